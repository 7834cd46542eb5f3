/**
 * Writes debug messages to standard error; LEVEL is a constant.
 */
final class Debug{
        static final int LEVEL=1;
	public static final void print(String s) {
		System.err.println(s);	
	}
}
