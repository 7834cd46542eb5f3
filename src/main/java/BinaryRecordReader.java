/*
 * Reads the Java binary sepplot layout in DataInputStream form: big-endian floats, single-byte
 * type and count fields, and modified UTF-8 strings. openFile checks a leading magic string, and
 * only when it matches does it leave status at 0 with the static DataInputStream ready for the
 * read methods.
 */
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

final class BinaryRecordReader extends RecordReader {
	private JSepRecord record = new JSepRecord();
	private static FileInputStream fin;
	private static BufferedInputStream bin;
	private static DataInputStream din;

	public int readInt() throws IOException {
		return(din.readInt());
	}

	public String readString() throws IOException {
		return(din.readUTF());
	}

	public Vertex readVertex() throws IOException {
		Vertex v = new Vertex();
		v.x = din.readFloat();
		v.y = din.readFloat();
		return(v);
	}

	public Vertex[] readVertices(int n) throws IOException {
		Vertex[] vav = new Vertex[n];
		int i;
		for (i=0; i<n; i++) {
			vav[i] = new Vertex();
			vav[i].x = din.readFloat();
			vav[i].y = din.readFloat();
		}
		return(vav);
	}

	public JSepRecord readRecord() throws IOException {
		// Each record is 18 bytes (one byte, four floats, one byte), and the same JSepRecord
		// object is refilled on every call.
		record.type = din.readByte();
		record.xcrd = din.readFloat();
		record.ycrd = din.readFloat();
		record.angle = din.readFloat();
		record.height = din.readFloat();
		record.nchar = din.readByte();
		return(record);
	}

	public void openFile(String filename) {
		status = -1;
		try {
			fin = new FileInputStream(filename);
			bin = new BufferedInputStream(fin,100000);
			din = new DataInputStream(bin);
			String magic = din.readUTF();
			if (magic.equals("jbinsep")) {
				System.err.println("Opening a Java binary sepplot ...");
				status = 0;
			} else {	
				System.err.println("Not a Java binary sepplot: skipping "+filename);
				status = -1;
				// After a wrong magic string or an I/O error, status stays -1 and din is cleared,
				// so callers must check status before reading.
				din = null;
			}
		}
	       	catch(FileNotFoundException e) {
			System.err.println("Binary file not found : "+e);
		}
	       	catch(IOException e) {
			System.err.println("Error opening binary file : "+e);
			din = null;
		} 
	}

	public void close() throws IOException {
		fin.close();	
	}
}
