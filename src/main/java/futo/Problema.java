package futo;

/**
 * Risolutore generico con backtracking: P e' il punto di scelta, S la scelta
 */
public abstract class Problema<P, S> {
	private int	num_max_soluzioni;

	public Problema(int num_max_soluzioni) {
		this.num_max_soluzioni = num_max_soluzioni;
	}

	protected abstract P primoPuntoDiScelta();

	protected abstract P prossimoPuntoDiScelta(P ps);

	protected abstract P ultimoPuntoDiScelta();

	protected abstract P precedentePuntoDiScelta(P ps);

	protected abstract S primaScelta(P ps);

	protected abstract S prossimaScelta(S s);

	protected abstract S ultimaScelta(P ps);

	protected abstract S ultimaSceltaAssegnataA(P ps);

	protected abstract boolean assegnabile(S scelta, P puntoDiScelta);

	protected abstract void assegna(S scelta, P puntoDiScelta);

	protected abstract void deassegna(S scelta, P puntoDiScelta);

	protected abstract void scriviSoluzione(int nr_sol);

	/**
	 * Cerca fino a num_max_soluzioni soluzioni; al ritorno i punti di scelta sono
	 * di nuovo liberi
	 */
	public void risolvi() {
		// A null first point means there is nothing to choose, so the problem is already its own
		// solution.
		P ps = primoPuntoDiScelta();
		// nessun punto di scelta: il problema e' gia' la sua soluzione
		if (ps == null) {
			scriviSoluzione(1);
			return;
		}
		S s = primaScelta(ps);
		int nr_sol = 0;
		while (nr_sol < num_max_soluzioni) {
			if (assegnabile(s, ps)) {
				assegna(s, ps);
				// Only a choice assigned to the last point completes a solution; otherwise move on
				// with the next point's first choice.
				if (!ps.equals(ultimoPuntoDiScelta())) {
					ps = prossimoPuntoDiScelta(ps);
					s = primaScelta(ps);
					continue;
				}
				scriviSoluzione(++nr_sol);
				// Unassign at once, so the search goes on past this solution.
				deassegna(s, ps);
			}
			// senza altre scelte torno indietro
			while (s.equals(ultimaScelta(ps))) {
				// Choices at the first point are exhausted: the search is over and nothing is left
				// assigned.
				if (ps.equals(primoPuntoDiScelta()))
					return;
				ps = precedentePuntoDiScelta(ps);
				s = ultimaSceltaAssegnataA(ps);
				// The previous point's choice is freed before its next choice is tried.
				deassegna(s, ps);
			}
			s = prossimaScelta(s);
		}
		// raggiunto il numero di soluzioni: libero i punti ancora assegnati
		while (!ps.equals(primoPuntoDiScelta())) {
			ps = precedentePuntoDiScelta(ps);
			deassegna(ultimaSceltaAssegnataA(ps), ps);
		}
	}
}
