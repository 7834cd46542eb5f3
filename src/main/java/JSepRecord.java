/*
 * Holds one plot record (type code, position, angle, height and character count) with a one-line
 * text form.
 */
import java.io.Serializable;

final class JSepRecord implements Serializable {
	public byte type;
	public float xcrd;
	public float ycrd;
	public float angle;
	public float height;
	public byte nchar;

	public String toString() { 
		return("Record:TYPE=" + type
		+ " (X,Y)=(" + xcrd + "," + ycrd + ")"
		+ " ANGLE=" + angle
		+ " HEIGHT=" + height
		+ " NCHAR=" + nchar);
	}

}
