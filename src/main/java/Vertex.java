/**
 *
 * A point of the plot in world coordinates (centimetres)
 */

final class Vertex {
	public float x;
	public float y;

	public Vertex() {}

	public Vertex(double x, double y) {
		this.x = (float) x;
		this.y = (float) y;
	}

	public String toString() {
		return("(" + x + "," + y + ")");
	}
}
