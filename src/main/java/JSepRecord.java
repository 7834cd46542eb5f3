import java.io.Serializable;

final class JSepRecord implements Serializable {
	public byte type;
	public float xcrd;
	public float ycrd;
	public float angle;
	public float height;
	public byte nchar;

	public String toString() { 
		return(new StringBuffer().append("Record:")
		.append("TYPE="+type)
		.append(" (X,Y)=(")
		.append(xcrd).append(",").append(ycrd).append(")")
		.append(" ANGLE="+angle)
		.append(" HEIGHT="+height)
		.append(" NCHAR="+nchar).toString());
	}

}
