package futo;

/**
 * Punto di scelta: le coordinate di una casella numerica nella tabella
 */
public class Punto {
	/**
	 * Plain fields set by the constructor, with no range check here.
	 */
	int	X, Y;

	public Punto(int x, int y) {
		X = x;
		Y = y;
	}
}
