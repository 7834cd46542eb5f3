/*
 * Reads Fortran unformatted sequential binary data in big-endian order, where each record is
 * wrapped by a leading and a trailing four-byte marker. Integers come straight from a
 * DataInputStream, floats are the same four bytes reinterpreted as IEEE bits, and readString,
 * readVertices and readRecord each consume one whole record, including both markers. openFile must
 * run first, to build the static stream chain that every method reads.
 */
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

class BigEndianFortranReader extends RecordReader {
	protected static DataInputStream din;
	private JSepRecord record = new JSepRecord();
	private static FileInputStream fin;
	private static BufferedInputStream bin;

	public int readInt() throws IOException {
		return(din.readInt());
	}

	public String readString() throws IOException {
		int nbytes;
		// The leading marker doubles as the string's byte count, and a negative value is rejected
		// before any bytes are read.
		nbytes = this.readInt();
		if (nbytes < 0) {
			throw new IOException("Invalid string length in Fortran record: "+nbytes);
		}
		ByteArrayOutputStream bout = new ByteArrayOutputStream(Math.min(nbytes, 8192));
		byte[] buf = new byte[8192];
		int remaining = nbytes;
		while (remaining > 0) {
			int n = din.read(buf, 0, Math.min(remaining, buf.length));
			// At end of stream the loop stops early, so the string holds only the bytes that were
			// present.
			if (n < 0) {
				break;
			}
			bout.write(buf, 0, n);
			remaining -= n;
		}
		byte[] b = bout.toByteArray();
		// skip the trailing record marker
		din.readInt();
		// Bytes are decoded with the platform default charset.
		return(new String(b));
	}
	
	public float readFloat() throws IOException {
		int i = this.readInt();
		float f = Float.intBitsToFloat(i);
		return(f);
	}

	public Vertex readVertex() throws IOException {
		Vertex v = new Vertex();
		v.x = this.readFloat();
		v.y = this.readFloat();
		return(v);
	}

	public Vertex[] readVertices(int n) throws IOException {
		Vertex[] vav = new Vertex[n];
		int i;
		// leading record marker
		din.readInt();
		for (i=0; i<n; i++) {
			vav[i] = new Vertex();
			vav[i].x = this.readFloat();
			vav[i].y = this.readFloat();
		}
		// trailing record marker
		din.readInt();
		return(vav);
	}

	public JSepRecord readRecord() throws IOException {
		// A record is six four-byte values between the markers: type and nchar as ints narrowed to
		// byte, plus four floats.
		din.readInt();
		record.type = (byte) this.readInt();
		record.xcrd = this.readFloat();
		record.ycrd = this.readFloat();
		record.angle = this.readFloat();
		record.height = this.readFloat();
		record.nchar = (byte) this.readInt();
		din.readInt();
		return(record);
	}

	public void openFile(String filename) {
		report();
		openBEFile(filename);
	}

	private void report() {
		System.err.println("Opening Big Endian Fortran meshoutput ...");
	}

	public void openBEFile(String filename) {
		status = -1;
		try {
			fin = new FileInputStream(filename);
			bin = new BufferedInputStream(fin,100000);
			din = new DataInputStream(bin);
			System.err.println("Opening a Fortran binary sepplot ...");
			status = 0;
		}
	       	catch(FileNotFoundException e) {
			System.err.println("Fortran binary file not found : "+e);
		}
	       	catch(IOException e) {
			System.err.println("Error opening Fortran binary file : "+e);
		} 
	}

	public void close() throws IOException {
		bin.close();	
	}
}
