package futo;

import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.TreeMap;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class FutoEditor extends JPanel {
	private TreeMap<Character, ImageIcon> ico;
	private Futoshiki							futo;
	private FutoLabel[][]					label;

	public FutoEditor(TreeMap<Character, ImageIcon> ico, Futoshiki futo) {
		this.ico = ico;
		this.futo = futo;
		label = new FutoLabel[Futoshiki.Length][Futoshiki.Length];
		for (int i = 0; i < label.length; i++)
			for (int j = 0; j < label.length; j++) {
				label[i][j] = new FutoLabel(i, j);
				add(label[i][j]);
			}

		setBounds(0, 0, 370, 370);
		setMaximumSize(new Dimension(370, 370));
		setMinimumSize(new Dimension(370, 370));
	}

	public void reset(Futoshiki futo) {
		this.futo = futo;
	}

	private class FutoLabel extends JLabel implements MouseListener {
		private static final long	serialVersionUID	= 1L;
		/**
		 * coordinate della label
		 */
		int								x, y, type;
		boolean							mouseOver;

		public FutoLabel(int x, int y) {
			this.x = x;
			this.y = y;
			type = futo.tipoCasella(x, y);
			setIcon(ico.get(futo.get(x, y)));
			addMouseListener(this);
			setBounds(x * 35 + 25, y * 35 + 15, 35, 35);
		}

		@Override
		public void mouseClicked(MouseEvent e) {
			char c = futo.get(x, y);
			if (type == Futoshiki.CasellaNum) {
				futo.settaCasellaNumerica(x, y);
				setIcon(ico.get(futo.get(x, y)));
			}
			if (type == Futoshiki.CasellaRel) {
				if (x % 2 == 1) {
					if (c == '!')
						futo.settaCasellaRelazione(x, y, '^');
					if (c == '^')
						futo.settaCasellaRelazione(x, y, 'v');
					if (c == 'v')
						futo.settaCasellaRelazione(x, y, '!');
				} else {
					if (c == '!')
						futo.settaCasellaRelazione(x, y, '<');
					if (c == '<')
						futo.settaCasellaRelazione(x, y, '>');
					if (c == '>')
						futo.settaCasellaRelazione(x, y, '!');
				}
				setIcon(ico.get(futo.get(x, y)));
				for (int i = 0; i < label.length; i++)
					for (int j = 0; j < label.length; j++)
						if (futo.get(i, j) == '_')
							label[i][j].setIcon(ico.get('_'));
			}
		}

		@Override
		public void mousePressed(MouseEvent e) {
		}

		@Override
		public void mouseReleased(MouseEvent e) {
		}

		@Override
		public void mouseEntered(MouseEvent e) {
			if (type == Futoshiki.CasellaVoid)
				return;
			if (type == Futoshiki.CasellaNum && futo.get(x, y) == '_')
				setIcon(ico.get('?'));
			if (type == Futoshiki.CasellaRel && futo.get(x, y) == '!')
				setIcon(ico.get('r'));
			mouseOver = true;
		}

		@Override
		public void mouseExited(MouseEvent e) {
			if (type == Futoshiki.CasellaVoid)
				return;
			setIcon(ico.get(futo.get(x, y)));
			if (type == Futoshiki.CasellaNum && futo.get(x, y) == '_')
				setIcon(ico.get('_'));
			mouseOver = false;
		}
	}// FutoLabel

	public void aggiorna() {
		repaint();
		validate();
	}
}
