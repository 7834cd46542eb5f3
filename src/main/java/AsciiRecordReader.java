/*
 * Reads sepplot data from a text file as a stream of numeric tokens: openFile builds a
 * StreamTokenizer over a buffered reader, and each read method takes the next numbers in the order
 * the caller asks. Both the reader and the tokenizer are static fields, so the latest openFile on
 * any instance sets what every instance reads.
 */
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.StreamTokenizer;

final class AsciiRecordReader extends RecordReader {
	private JSepRecord record = new JSepRecord();
	private static BufferedReader bin;
	private static StreamTokenizer tin;


	public int readInt() throws IOException {
		// At end of input nextToken returns StreamTokenizer.TT_EOF, which is stored in status,
		// while nval still holds the previous number.
		status=tin.nextToken();
		return((int)tin.nval);
	}

	public String readString() throws IOException {
		return(bin.readLine());
	}

	public Vertex readVertex() throws IOException {
		Vertex v = new Vertex();
		tin.nextToken();
		v.x = (float) tin.nval;
		tin.nextToken();
		v.y = (float) tin.nval;
		return(v);
	}

	public Vertex[] readVertices(int n) throws IOException {
		Vertex[] vav = new Vertex[n];
		int i;
		for (i=0; i<n; i++) {
			vav[i] = new Vertex();
			tin.nextToken();
			vav[i].x = (float) tin.nval;
			tin.nextToken();
			vav[i].y = (float) tin.nval;
		}
		return(vav);
	}

	public JSepRecord readRecord() throws IOException {
		// Refills and returns the same JSepRecord on each call, so callers must copy it before the
		// next read; the byte casts wrap, e.g. 300 becomes 44.
		status=tin.nextToken();
		record.type = (byte) tin.nval;
		tin.nextToken();
		record.xcrd = (float) tin.nval;
		tin.nextToken();
		record.ycrd = (float) tin.nval;
		tin.nextToken();
		record.angle = (float) tin.nval;
		tin.nextToken();
		record.height = (float) tin.nval;
		tin.nextToken();
		record.nchar = (byte) tin.nval;
		return(record);
	}

	public void openFile(String filename) {
		FileReader fin;
		status = -1;
		try {
			fin = new FileReader(filename);
			bin = new BufferedReader(fin,100000);
			tin = new StreamTokenizer(bin);
			tin.slashSlashComments(true);
			tin.parseNumbers();
			// Every character from space through comma counts as a separator, so values may be
			// split by blanks or by commas.
			tin.whitespaceChars(' ', ',');
			status = 0;
			System.err.println("Opening a Standard ASCII sepplot ...");
		}
	       	catch(FileNotFoundException e) {
			System.err.println("Ascii file not found : "+e);
		}
	       	catch(IOException e) {
			System.err.println("Error opening Ascii file : "+e);
		} 
	}

	public void close() throws IOException {
		bin.close();	
	}
}
