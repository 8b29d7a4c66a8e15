package futo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;
import java.util.TreeMap;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.SpinnerNumberModel;

public class FutoshikiGui {
	public static void main(String[] args) {
		new FutoshikiGui().new Gui();
	}

	class Gui extends JFrame {
		private class myDialog extends JDialog {
			JLabel		label;
			JSpinner		input;
			JButton		ok;
			FlowLayout	fl;
			int			nSol				= 5;

			myDialog() {
				fl = new FlowLayout(FlowLayout.CENTER);
				label = new JLabel("Choose how many solutions you want find");
				input = new JSpinner(new SpinnerNumberModel(nSol, // value
						1, // min
						nSol, // max
						1));// step
				ok = new JButton("ok");
				ok.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						nSol = (Integer) input.getValue();
						ProblemaFutoshiki fp = new ProblemaFutoshiki(nSol, futo);
						setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
						fp.risolvi();
						soluzioni = fp.getSoluzioni();
						setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
						show.reset(soluzioni);
						editorVisibile = false;
						switchPanel();
						setVisible(false);
					}
				});
				setVisible(true);
				setBounds(100, 100, 280, 140);
				setResizable(false);
				setTitle("Solutions");
				setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
				setLayout(fl);
				add(label);
				add(input);
				add(ok);
				setAlwaysOnTop(true);
			}
		}


		// file menu
		private JMenuBar		bar					= new JMenuBar();
		private JMenu			futoshiki			= new JMenu("Futoshiki");
		private JMenuItem		nuovo					= new JMenuItem("New");
		private JMenuItem		risolvi				= new JMenuItem("Show Solutions");
		private JMenuItem		info					= new JMenuItem("Info");
		// button
		private JButton		next					= new JButton();
		private JButton		prec					= new JButton();
		// altro
		private TreeMap<Character, ImageIcon> ico;
		// gioco
		private Futoshiki										futo;
		private LinkedList<Futoshiki>						soluzioni;
		// main panel
		private FutoEditor									futoEd;
		private ShowSolution									show;
		private boolean										editorVisibile			= true;

		public Gui() {
			futo = new Futoshiki();
			ico = new TreeMap<Character, ImageIcon>();
			ico.put('1', new ImageIcon(FutoshikiGui.class.getResource("img/1.png")));
			ico.put('2', new ImageIcon(FutoshikiGui.class.getResource("img/2.png")));
			ico.put('3', new ImageIcon(FutoshikiGui.class.getResource("img/3.png")));
			ico.put('4', new ImageIcon(FutoshikiGui.class.getResource("img/4.png")));
			ico.put('5', new ImageIcon(FutoshikiGui.class.getResource("img/5.png")));
			ico.put('<', new ImageIcon(FutoshikiGui.class.getResource("img/ltLine.png")));
			ico.put('>', new ImageIcon(FutoshikiGui.class.getResource("img/gtLine.png")));
			ico.put('^', new ImageIcon(FutoshikiGui.class.getResource("img/ltColumn.png")));
			ico.put('v', new ImageIcon(FutoshikiGui.class.getResource("img/gtColumn.png")));
			ico.put('_', new ImageIcon(FutoshikiGui.class.getResource("img/void.png")));
			ico.put('!', new ImageIcon(FutoshikiGui.class.getResource("img/noRelation.png")));
			//icons shown when the mouse enters an empty cell
			ico.put('?', new ImageIcon(FutoshikiGui.class.getResource("img/inte.jpg")));
			ico.put('r', new ImageIcon(FutoshikiGui.class.getResource("img/inte_rel.jpg")));

			futoEd = new FutoEditor(ico, futo);
			//the panel where to show the solutions of the game
			show = new ShowSolution(ico);
			// set Visible the solutionsPanel false
			show.setVisible(!editorVisibile);

			nuovo.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					resettaFutoshiki();
				}
			});
			risolvi.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					new myDialog();
				}
			});

			info.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					JDialog t = new JDialog();
					Font font = new Font("Comic Sans MS", Font.BOLD, 13);
					// a simple text in a dialog
					JTextArea text = new JTextArea(3, 3);
					text.setLineWrap(true);
					text.setFont(font);
					text.setForeground(Color.BLUE);
					text
							.setText("\n For win the game, you have to fill the numbers in the box, making sure to insert once a number in a row or in a column. /n You can insert the numbers in the box,"
									+ " and the inequality constraints in between. ");
					text.append("\n \n To get the solution press 'Solutions'");
					t.add(text, BorderLayout.CENTER);
					t.setAlwaysOnTop(true);
					t.setBounds(50, 50, 500, 200);
					t.setResizable(false);
					t.setVisible(true);
					t.setTitle("Info");
					t.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
				}
			});

			//buttons
			next.setIcon(new ImageIcon(FutoshikiGui.class.getResource("img/next.png")));
			next.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					if (show.hasNext())
						show.next();
					next.setEnabled(show.hasNext());
					prec.setEnabled(true);
				}
			});
			prec.setIcon(new ImageIcon(FutoshikiGui.class.getResource("img/prec.png")));
			prec.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					if (show.hasPrevious())
						show.previous();
					prec.setEnabled(show.hasPrevious());
					next.setEnabled(true);
				}
			});

			futoshiki.add(nuovo);
			futoshiki.add(risolvi);
			futoshiki.add(info);

			bar.add(futoshiki);

			setTitle("Futoshiki");
			setBounds(100, 150, 380, 490);
			setResizable(false);
			add(show);
			add(futoEd);

			add(bar);

			setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			setJMenuBar(bar);
			bar.setVisible(true);
			repaint();
			setVisible(true);
		}

		private void switchPanel() {
			if (editorVisibile) {
				remove(show);
				getContentPane().add(futoEd);
				bar.remove(prec);
				bar.remove(next);
			} else {
				remove(futoEd);
				getContentPane().add(show);
				bar.add(prec);
				bar.add(next);
				show.setVisible(true);
				prec.setEnabled(false);
				next.setEnabled(show.hasNext());
			}
			repaint();
			validate();
		}

		public void resettaFutoshiki() {
			remove(futoEd);
			futo = new Futoshiki();
			futoEd = new FutoEditor(ico, futo);
			add(futoEd);
			repaint();
			validate();
			if (!editorVisibile) {
				remove(show);
				getContentPane().add(futoEd);
				bar.remove(prec);
				bar.remove(next);
				editorVisibile = true;
				repaint();
				validate();
			}
		}
	}// Gui
}// FutoshikiGui
