package futo;

public class Futoshiki {
	/**
	 * dimensione del gioco 9
	 */
	public static final int	Length		= 9;
	/**
	 * Tipo di casella numerica
	 */
	public static final int	CasellaNum	= 1;
	/**
	 * Tipo di casella relazionale
	 */
	public static final int	CasellaRel	= 0;
	/**
	 * Tipo di casella 'void'
	 */
	public static final int	CasellaVoid	= -1;
	public static final int	F				= Length / 2 + 1;
	private char[][]			tabella		= new char[Length][Length];

	public Futoshiki() {
		for (int i = 0; i < Length; i++)
			for (int j = 0; j < Length; j++) {
				tabella[i][j] = '_';
				if (tipoCasella(i, j) == CasellaRel | tipoCasella(i, j) == CasellaVoid)
					tabella[i][j] = '!';
			}
	}

	public Futoshiki(Futoshiki b) {
		for (int i = 0; i < Length; i++)
			for (int j = 0; j < Length; j++)
				tabella[i][j] = b.tabella[i][j];
	}

	/**
	 * dati delle coordinate restituisce il tipo di casella relativa
	 *
	 * @param xa
	 *           x
	 * @param ya
	 *           y
	 * @return ritorna il tipo di cella
	 */
	public int tipoCasella(int xa, int ya) {
		if (xa > Length | xa < 0 | ya > Length | ya < 0)
			return CasellaVoid;
		else
			// entrambe le coordinate pari: casella numerica
			if (xa % 2 == 0 && ya % 2 == 0)
				return CasellaNum;
			else if ((xa % 2 == 0 && ya % 2 == 1) | (xa % 2 == 1 && ya % 2 == 0))
				return CasellaRel;
			// degli altri casi in realta' ne e' possibile solo uno
			// ma per comodita' metto tutti i sequenti casi
			else
				return CasellaVoid;
	}

	/**
	 * Dato un numero e le coordinate della casella numerica nella tabella, ne
	 * stabilisce se il numero puo' essere assegnato in quella posizione relativamente
	 * alle condizioni date
	 *
	 * @param coordinataX
	 *           la x
	 * @param coordinataY
	 *           la y
	 * @param num
	 *           il numero corrispondente
	 * @return true se il numero e' assegnabile
	 */
	public boolean assegnabile(int coordinataX, int coordinataY, char num) {
		if (tipoCasella(coordinataX, coordinataY) != CasellaNum)
			throw new IllegalArgumentException();
		// controllo se e' compreso tra 1 e 5
		if (num <= '1' && num >= '5')
			return false;
		for (int i = 0; i < Length; i++) {
			// verifico che num non sia gia' presente nella riga
			if (tabella[coordinataX][i] == num)
				return false;
			// verifico che num non sia gia' presente nella colonna
			if (tabella[i][coordinataY] == num)
				return false;
		}
		char lesser = '0';
		char greater = '6';
		// verifico la presenza di caselle con condizioni in qualsiasi direzione
		if (coordinataY + 1 < Length && tabella[coordinataX][coordinataY + 1] == '>') {
			if (tabella[coordinataX][coordinataY + 2] == '_') {
				if (lesser == '0')
					lesser = '1';
			} else if (lesser <= tabella[coordinataX][coordinataY + 2])
				lesser = tabella[coordinataX][coordinataY + 2];
		}
		if (coordinataY - 1 > 0 && tabella[coordinataX][coordinataY - 1] == '>') {
			if (tabella[coordinataX][coordinataY - 2] == '_') {
				if (greater == '6')
					greater = '5';
			} else if (greater >= tabella[coordinataX][coordinataY - 2])
				greater = tabella[coordinataX][coordinataY - 2];
		}

		if (coordinataX + 1 < Length && tabella[coordinataX + 1][coordinataY] == 'v') {
			if (tabella[coordinataX + 2][coordinataY] == '_') {
				if (lesser == '0')
					lesser = '1';
			} else if (lesser <= tabella[coordinataX + 2][coordinataY])
				lesser = tabella[coordinataX + 2][coordinataY];
		}
		if (coordinataX - 1 > 0 && tabella[coordinataX - 1][coordinataY] == 'v') {
			if (tabella[coordinataX - 2][coordinataY] == '_') {
				if (greater == '6')
					greater = '5';
			} else if (greater >= tabella[coordinataX - 2][coordinataY])
				greater = tabella[coordinataX - 2][coordinataY];
		}

		if (coordinataY + 1 < Length && tabella[coordinataX][coordinataY + 1] == '<') {
			if (tabella[coordinataX][coordinataY + 2] == '_') {
				if (greater == '6')
					greater = '5';
			} else if (greater >= tabella[coordinataX][coordinataY + 2])
				greater = tabella[coordinataX][coordinataY + 2];
		}
		if (coordinataY - 1 > 0 && tabella[coordinataX][coordinataY - 1] == '<') {
			if (tabella[coordinataX][coordinataY - 2] == '_') {
				if (lesser == '0')
					lesser = '1';
			} else if (lesser <= tabella[coordinataX][coordinataY - 2])
				lesser = tabella[coordinataX][coordinataY - 2];
		}

		if (coordinataX + 1 < Length && tabella[coordinataX + 1][coordinataY] == '^') {
			if (tabella[coordinataX + 2][coordinataY] == '_') {
				if (greater == '6')
					greater = '5';
			} else if (greater >= tabella[coordinataX + 2][coordinataY])
				greater = tabella[coordinataX + 2][coordinataY];
		}
		if (coordinataX - 1 > 0 && tabella[coordinataX - 1][coordinataY] == '^') {
			if (tabella[coordinataX - 2][coordinataY] == '_') {
				if (lesser == '0')
					lesser = '1';
			} else if (lesser <= tabella[coordinataX - 2][coordinataY])

				lesser = tabella[coordinataX - 2][coordinataY];
		}
		if (num > lesser & num < greater)
			return true;
		else
			return false;
	}

	/**
	 * Setta la corrispondente casella con un numero
	 *
	 * @param coordinataX
	 *           la x
	 * @param coordinataY
	 *           la y
	 * @param num
	 *           il numero corrispondente
	 */
	public void settaCasellaNumerica(int coordinataX, int coordinataY, char num) {
		if (tipoCasella(coordinataX, coordinataY) != CasellaNum)
			throw new IllegalArgumentException();
		tabella[coordinataX][coordinataY] = num;
	}

	public void settaCasellaNumerica(int coordinataX, int coordinataY) {
		char c = tabella[coordinataX][coordinataY];
		if (c == '_')
			c = '1';
		while (c < '6') {
			if (assegnabile(coordinataX, coordinataY, c)) {
				tabella[coordinataX][coordinataY] = c;
				return;
			}
			c++;
		}
		tabella[coordinataX][coordinataY] = '_';
	}

	/**
	 * Setta la relazione in una casella aggiornando tutte le sue caselle relative
	 * numeriche
	 *
	 * @param coordinataX
	 * @param coordinataY
	 * @param arg
	 */
	public void settaCasellaRelazione(int coordinataX, int coordinataY, char arg) {
		if (tipoCasella(coordinataX, coordinataY) != CasellaRel
				| !(arg == '>' | arg == 'v' | arg == '^' | arg == '<' | arg == '!'))
			throw new IllegalArgumentException();
		tabella[coordinataX][coordinataY] = arg;
		for (int i = 0; i < Length; i++) {
			if (tipoCasella(coordinataX, i) == CasellaNum) {
				char p = tabella[coordinataX][i];
				settaCasellaNumerica(coordinataX, i, '_');
				if (assegnabile(coordinataX, i, p))
					settaCasellaNumerica(coordinataX, i, p);
			}
			if (tipoCasella(i, coordinataY) == CasellaNum) {
				char p = tabella[i][coordinataY];
				settaCasellaNumerica(i, coordinataY, '_');
				if (assegnabile(i, coordinataY, p))
					settaCasellaNumerica(i, coordinataY, p);
			}
		}
	}

	/**
	 * Dati due indici ritorna il corrispondente valore nella tabella
	 *
	 * @param x
	 * @param y
	 * @return
	 */
	public char get(int x, int y) {
		return tabella[x][y];
	}
}
