/*
 * JUnit tests that drive the Futoshiki grid model, its editor, the backtracking solver and the
 * Swing window. Numbered cells sit at even coordinates and relation cells between them, in a
 * square of side Futoshiki.Length. Clicks are simulated by dispatching mouse events straight to
 * editor children, and private fields are read by reflection. Any work that touches windows runs
 * on the event thread through inEdt. Grids are compared as the text built by testo, so two
 * solution lists match only when they have the same cells in the same order.
 */
package futo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.TreeMap;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSpinner;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

public class FutoshikiTest {

	/**
	 * Disposing every window keeps dialogo from finding a dialog left open by an earlier test,
	 * since it searches all windows by title.
	 */
	@AfterEach
	void chiudi() throws Exception {
		inEdt(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
		});
	}

	@Test
	void avvio() throws Exception {
		inEdt(() -> {
			// Gui is an inner class, so it needs an enclosing FutoshikiGui; the test expects it to
			// be visible as soon as it is built.
			FutoshikiGui.Gui g = new FutoshikiGui().new Gui();
			assertTrue(g.isShowing());
			assertEquals("Futoshiki", g.getTitle());
			assertTrue(((FutoEditor) campo(g, "futoEd")).isShowing());
			JMenu menu = g.getJMenuBar().getMenu(0);
			assertEquals("Futoshiki", menu.getText());
			assertEquals(Arrays.asList("New", "Show Solutions", "Info"), Arrays.asList(menu.getItem(0).getText(),
					menu.getItem(1).getText(), menu.getItem(2).getText()));
		});
	}

	@Test
	void numeri() {
		Futoshiki f = new Futoshiki();
		FutoEditor ed = new FutoEditor(new TreeMap<Character, ImageIcon>(), f);
		// A '<' relation at (0,1) between (0,0) and (0,2), a 4 at (0,2) and a 1 in the same column
		// at (2,0) limit the values that clicks on (0,0) may give.
		f.settaCasellaRelazione(0, 1, '<');
		f.settaCasellaNumerica(0, 2, '4');
		f.settaCasellaNumerica(2, 0, '1');
		String valori = "";
		for (int i = 0; i < 4; i++) {
			clicca(ed, 0, 0);
			valori += f.get(0, 0);
		}
		// 1 e' nella colonna, 4 e 5 non sono minori di 4
		assertEquals("23_2", valori);
	}

	@Test
	void relazioni() {
		Futoshiki f = new Futoshiki();
		FutoEditor ed = new FutoEditor(new TreeMap<Character, ImageIcon>(), f);
		String righe = "", colonne = "";
		// A relation cell in a number row cycles through <, >, ! and one in a number column
		// through ^, v, !, so the third click leaves each cell at '!'.
		for (int i = 0; i < 3; i++) {
			clicca(ed, 0, 1);
			righe += f.get(0, 1);
			clicca(ed, 1, 0);
			colonne += f.get(1, 0);
		}
		assertEquals("<>!", righe);
		assertEquals("^v!", colonne);
		// With 3 left of 2, the next click sets '<', which the pair breaks, and the test expects
		// only the left number to be cleared.
		f.settaCasellaNumerica(0, 0, '3');
		f.settaCasellaNumerica(0, 2, '2');
		clicca(ed, 0, 1); // 3 < 2: il 3 viene tolto
		assertEquals("_2", "" + f.get(0, 0) + f.get(0, 2));
		f.settaCasellaNumerica(0, 0, '1');
		f.settaCasellaNumerica(2, 0, '2');
		clicca(ed, 1, 0);
		clicca(ed, 1, 0); // 1 v 2: il 1 viene tolto
		assertEquals("_2", "" + f.get(0, 0) + f.get(2, 0));
	}

	@Test
	void mostraSoluzioni() throws Exception {
		inEdt(() -> {
			FutoshikiGui.Gui g = new FutoshikiGui().new Gui();
			FutoEditor ed = (FutoEditor) campo(g, "futoEd");
			// On an empty grid one click on (0,0) gives 1, one on (0,3) gives '<' and one on (3,2)
			// gives '^', which the loop below reads as upper less than lower.
			clicca(ed, 0, 0); // 1
			clicca(ed, 0, 3); // (0,2) < (0,4)
			clicca(ed, 3, 2); // (2,2) ^ (4,2)
			ShowSolution show = risolvi(g, 3);
			assertTrue(show.isShowing());
			assertFalse(ed.isShowing());
			assertEquals(3, show.soluzioni.size());
			HashSet<String> diverse = new HashSet<String>();
			for (Futoshiki s : show.soluzioni) {
				latino(s);
				assertEquals('1', s.get(0, 0));
				assertTrue(s.get(0, 2) < s.get(0, 4));
				assertTrue(s.get(2, 2) < s.get(4, 2));
				diverse.add(testo(s));
			}
			assertEquals(3, diverse.size());
			// Solving again with the same limit must list the same solutions in the same order.
			assertEquals(testi(show.soluzioni), testi(risolvi(g, 3).soluzioni));

			// relazioni in ciclo: (0,0) < (0,2) < (2,2) < (2,0) < (0,0)
			g = new FutoshikiGui().new Gui();
			ed = (FutoEditor) campo(g, "futoEd");
			// Clicks: '<' at (0,1), '^' at (1,2), '>' at (2,1) and 'v' at (1,0), so the four
			// corner numbers must each be smaller than the next in a loop, which no values
			// satisfy.
			for (int[] c : new int[][] { { 0, 1 }, { 1, 2 }, { 2, 1 }, { 2, 1 }, { 1, 0 }, { 1, 0 } })
				clicca(ed, c[0], c[1]);
			show = risolvi(g, 5);
			assertTrue(show.soluzioni.isEmpty());
			assertEquals(null, show.corrente); // "No solutions found"
			assertFalse(((JButton) campo(g, "next")).isEnabled());
		});
	}

	@Test
	void risolutore() {
		// quadrato latino senza la prima riga e la prima colonna: una sola soluzione
		Futoshiki f = new Futoshiki();
		// Value is '1' + ((i+j)/2) % 5; e.g. i=2, j=4 gives 3 % 5 = 3, so '4', and each row is the
		// one above shifted by one.
		for (int i = 2; i < Futoshiki.Length; i += 2)
			for (int j = 2; j < Futoshiki.Length; j += 2)
				f.settaCasellaNumerica(i, j, (char) ('1' + (i + j) / 2 % 5));
		// The snapshot checks that solving leaves the input grid unchanged.
		String prima = testo(f);
		ProblemaFutoshiki p = new ProblemaFutoshiki(5, f);
		p.risolvi();
		assertEquals(1, p.getSoluzioni().size());
		latino(p.getSoluzioni().getFirst());
		assertEquals(prima, testo(f));
		// senza caselle vuote la soluzione e' il Futoshiki stesso
		Futoshiki piena = p.getSoluzioni().getFirst();
		p = new ProblemaFutoshiki(5, piena);
		p.risolvi();
		assertEquals(testi(Arrays.asList(piena)), testi(p.getSoluzioni()));
	}

	@Test
	void sfoglia() throws Exception {
		inEdt(() -> {
			FutoshikiGui.Gui g = new FutoshikiGui().new Gui();
			ShowSolution show = risolvi(g, 4);
			// stato gives the index of the shown solution, then p if prec is enabled and n if next
			// is enabled, so next is off at the last solution and prec is off at the first.
			JButton next = (JButton) campo(g, "next"), prec = (JButton) campo(g, "prec");
			String passi = stato(show, prec, next);
			assertFalse(show.hasPrevious());
			for (JButton b : new JButton[] { next, next, next, prec, prec, prec, next, prec }) {
				b.doClick();
				passi += " " + stato(show, prec, next);
			}
			assertEquals("0n 1pn 2pn 3p 2pn 1pn 0n 1pn 0n", passi);
			// A fresh solve shows the first solution again, so one click on next gives 1pn.
			show = risolvi(g, 4);
			next.doClick();
			assertEquals("1pn", stato(show, prec, next));
		});
	}

	@Test
	void nuovo() throws Exception {
		inEdt(() -> {
			FutoshikiGui.Gui g = new FutoshikiGui().new Gui();
			clicca((FutoEditor) campo(g, "futoEd"), 0, 0);
			ShowSolution show = risolvi(g, 1);
			voce(g, "New").doClick();
			FutoEditor ed = (FutoEditor) campo(g, "futoEd");
			assertTrue(ed.isShowing());
			assertFalse(show.isShowing());
			// futo is read after New, so the test checks the grid that replaced the old one, which
			// must equal an empty Futoshiki and take edits.
			Futoshiki futo = (Futoshiki) campo(g, "futo");
			assertEquals(testo(new Futoshiki()), testo(futo));
			clicca(ed, 0, 0);
			assertEquals('1', futo.get(0, 0));
		});
	}

	@Test
	void info() throws Exception {
		inEdt(() -> {
			voce(new FutoshikiGui().new Gui(), "Info").doClick();
			assertNotNull(dialogo("Info"));
		});
	}

	@Test
	void caselleSbagliate() {
		Futoshiki f = new Futoshiki();
		// A number at a relation position, a check at (1,1) where both coordinates are odd, and a
		// relation that is not a relation sign must each throw.
		assertThrows(IllegalArgumentException.class, () -> f.settaCasellaNumerica(0, 1, '1'));
		assertThrows(IllegalArgumentException.class, () -> f.assegnabile(1, 1, '1'));
		assertThrows(IllegalArgumentException.class, () -> f.settaCasellaRelazione(0, 1, '1'));
	}

	private static void inEdt(Runnable r) throws Exception {
		try {
			SwingUtilities.invokeAndWait(r);
		} catch (InvocationTargetException e) {
			// invokeAndWait wraps anything thrown in the Runnable; rethrowing the cause lets JUnit
			// see assertion errors as failures, and a Runnable can only throw an Error or a
			// RuntimeException.
			if (e.getCause() instanceof Error)
				throw (Error) e.getCause();
			throw (RuntimeException) e.getCause();
		}
	}

	private static Object campo(Object o, String nome) {
		try {
			// getDeclaredField looks only at the runtime class, so fields of superclasses are not
			// found.
			Field f = o.getClass().getDeclaredField(nome);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	private static void clicca(FutoEditor ed, int x, int y) {
		// The child index x * Length + y assumes the editor holds one component per cell, added
		// row by row.
		Component c = ed.getComponent(x * Futoshiki.Length + y);
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
	}

	private static JMenuItem voce(FutoshikiGui.Gui g, String testo) {
		JMenu menu = g.getJMenuBar().getMenu(0);
		for (int i = 0; i < menu.getItemCount(); i++)
			if (menu.getItem(i).getText().equals(testo))
				return menu.getItem(i);
		// A missing item gives null, so the caller's doClick would throw NullPointerException.
		return null;
	}

	private static JDialog dialogo(String titolo) {
		for (Window w : Window.getWindows())
			if (w.isShowing() && w instanceof JDialog && titolo.equals(((JDialog) w).getTitle()))
				return (JDialog) w;
		return null;
	}

	/** Show Solutions, n soluzioni, ok */
	private static ShowSolution risolvi(FutoshikiGui.Gui g, int n) {
		voce(g, "Show Solutions").doClick();
		// The test expects the dialog's content pane to hold the count spinner at index 1 and the
		// OK button at index 2.
		Container d = dialogo("Solutions").getContentPane();
		((JSpinner) d.getComponent(1)).setValue(n);
		((JButton) d.getComponent(2)).doClick();
		return (ShowSolution) campo(g, "show");
	}

	/** la soluzione mostrata e i bottoni abilitati */
	private static String stato(ShowSolution show, JButton prec, JButton next) {
		int k = 0;
		// The shown grid is found by comparing text; if it matches no solution, get runs past the
		// end and throws IndexOutOfBoundsException.
		while (!testo(show.soluzioni.get(k)).equals(testo(show.corrente)))
			k++;
		return k + (prec.isEnabled() ? "p" : "") + (next.isEnabled() ? "n" : "");
	}

	private static String testo(Futoshiki f) {
		String s = "";
		for (int i = 0; i < Futoshiki.Length; i++)
			for (int j = 0; j < Futoshiki.Length; j++)
				s += f.get(i, j);
		return s;
	}

	private static String testi(List<Futoshiki> soluzioni) {
		String s = "";
		for (Futoshiki f : soluzioni)
			s += testo(f) + "\n";
		return s;
	}

	/** ogni riga e colonna di numeri contiene 1..5 */
	private static void latino(Futoshiki s) {
		// One loop variable walks rows and columns together; each is sorted and must read 12345,
		// which fails on any repeat or blank.
		for (int i = 0; i < Futoshiki.Length; i += 2) {
			char[] riga = new char[5], colonna = new char[5];
			for (int j = 0; j < Futoshiki.Length; j += 2) {
				riga[j / 2] = s.get(i, j);
				colonna[j / 2] = s.get(j, i);
			}
			Arrays.sort(riga);
			Arrays.sort(colonna);
			assertEquals("12345", new String(riga), "riga " + i);
			assertEquals("12345", new String(colonna), "colonna " + i);
		}
	}
}
