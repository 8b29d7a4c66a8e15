package futo;

import java.awt.Font;
import java.awt.Graphics;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.TreeMap;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class ShowSolution extends JPanel {

	LinkedList<Futoshiki>					soluzioni;
	ListIterator<Futoshiki>					iterator;
	Futoshiki									corrente						= new Futoshiki();
	boolean										avanti						= true;
	private TreeMap<Character, ImageIcon>	ico;

	@Override
	public void paintComponent(Graphics g) {
		if (corrente == null) {
			Font f = new Font("Comic Sans", Font.BOLD, 13);
			g.setFont(f);
			g.drawString("No solutions found", 140, 376);
			return;
		}
		for (int i = 0; i < Futoshiki.Length; i++)
			for (int j = 0; j < Futoshiki.Length; j++) {
				g.drawImage(ico.get(corrente.get(j, i)).getImage(), i * 35 + 30, j * 35 + 15, null);
			}
		Font f = new Font("Comic Sans", Font.BOLD, 13);
		g.setFont(f);
		g.drawString("Found " + soluzioni.size() + " solutions", 140, 376);
	}

	public ShowSolution(TreeMap<Character, ImageIcon> ico) {
		this.ico = ico;
	}

	public void reset(LinkedList<Futoshiki> list) {
		soluzioni = list;
		iterator = soluzioni.listIterator();
		avanti = true;
		if (iterator.hasNext())
			corrente = new Futoshiki(iterator.next());
		else
			corrente = null;
		repaint();
	}

	public boolean hasNext() {
		return iterator.hasNext();
	}

	public boolean hasPrevious() {
		// after moving forwards the iterator sits after the shown solution
		return avanti ? iterator.previousIndex() > 0 : iterator.hasPrevious();
	}

	public void next() {
		// after moving backwards the iterator sits before the shown solution
		if (!avanti)
			iterator.next();
		avanti = true;
		corrente = iterator.next();
		repaint();
	}

	public void previous() {
		if (avanti)
			iterator.previous();
		avanti = false;
		corrente = iterator.previous();
		repaint();
	}
}
