package futo;

import java.util.LinkedList;
import java.util.ListIterator;

public class ProblemaFutoshiki extends Problema<Punto, Character> {
	Futoshiki							futo;
	LinkedList<Futoshiki>			soluzioni	= new LinkedList<Futoshiki>();
	LinkedList<Punto>					punti;
	ListIterator<Punto>				corrente;
	Character							sceltaCorrente;
	int									index			= 0;
	boolean								avanti		= false;

	public ProblemaFutoshiki(int num_max_soluzioni, Futoshiki f) {
		super(num_max_soluzioni);
		punti = new LinkedList<Punto>();
		soluzioni = new LinkedList<Futoshiki>();
		futo = f;
		// raccolgo le caselle numeriche ancora vuote
		for (int i = 0; i < Futoshiki.Length; i++)
			for (int j = 0; j < Futoshiki.Length; j++)
				if (f.get(i, j) == '_')
					punti.add(new Punto(i, j));
		// punto dove partono i conti;
		corrente = punti.listIterator();
	}

	public LinkedList<Futoshiki> getSoluzioni() {
		return soluzioni;
	}

	@Override
	protected Punto primoPuntoDiScelta() {
		return punti.peekFirst();
	}

	@Override
	protected Punto prossimoPuntoDiScelta(Punto ps) {
		if (!avanti)
			corrente.next();
		avanti = true;
		return corrente.next();
	}

	@Override
	protected Punto ultimoPuntoDiScelta() {
		return punti.getLast();
	}

	@Override
	protected Character primaScelta(Punto ps) {
		return new Character('1');
	}

	@Override
	protected Character prossimaScelta(Character s) {
		char c = (char) (s.charValue() + 1);
		if (c > '5')
			c = '5';
		return new Character(c);
	}

	@Override
	protected Character ultimaScelta(Punto ps) {
		return new Character('5');
	}

	@Override
	protected boolean assegnabile(Character scelta, Punto puntoDiScelta) {
		return futo.assegnabile(puntoDiScelta.X, puntoDiScelta.Y, scelta.charValue());
	}

	@Override
	protected void assegna(Character scelta, Punto puntoDiScelta) {
		futo.settaCasellaNumerica(puntoDiScelta.X, puntoDiScelta.Y, scelta.charValue());
	}

	@Override
	protected void deassegna(Character scelta, Punto puntoDiScelta) {
		futo.settaCasellaNumerica(puntoDiScelta.X, puntoDiScelta.Y, '_');
	}

	@Override
	protected Punto precedentePuntoDiScelta(Punto puntoDiScelta) {
		if (avanti)
			corrente.previous();
		avanti = false;
		return corrente.previous();
	}

	@Override
	protected Character ultimaSceltaAssegnataA(Punto puntoDiScelta) {
		return futo.get(puntoDiScelta.X, puntoDiScelta.Y);
	}

	@Override
	protected void scriviSoluzione(int nr_sol) {
		soluzioni.add(new Futoshiki(futo));
	}
}
