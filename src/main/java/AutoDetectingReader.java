/*
 * Picks a concrete RecordReader by peeking at the first bytes of the file, then forwards every
 * read and close call to it. openFile must choose a reader first; until then realReader is null
 * and the forwarding methods have nothing to call.
 */
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

final class AutoDetectingReader extends RecordReader {
	RecordReader realReader;

	private static FileInputStream fin;

	public int readInt() throws IOException {
		return this.realReader.readInt();
	}

	public String readString() throws IOException {
		return this.realReader.readString();
	}

	public Vertex readVertex() throws IOException {
		return this.realReader.readVertex();
	}

	public Vertex[] readVertices(int n) throws IOException {
		return this.realReader.readVertices(n);
	}

	public JSepRecord readRecord() throws IOException {
		return this.realReader.readRecord();
	}

	public void openFile(String filename) {
		byte[] header = new byte[4];
		status = -1;
		try {
			FileInputStream fis = new FileInputStream(filename);
			// On a file shorter than the header, the unread header bytes stay zero, and that
			// affects which case is chosen.
			fis.read(header);
			fis.close();
			switch(header[0]) {
				case 0:
					if (header[1] == 0x07) {
						this.realReader = new BinaryRecordReader();
						break;
					}
					if (header[3] == 0x18) {
						this.realReader = new BigEndianFortranReader();
						break;
					}
				// A leading zero byte that matches neither check above falls through to here and
				// leaves no reader.
				default: 
					this.realReader = null;
					System.err.println("Autodetect failed, format not recognized");
					break;
				case 0x31:
					this.realReader = new AsciiRecordReader();
				break;
				case 0x18:
					this.realReader = new LittleEndianFortranReader();
		        }
			if (this.realReader != null) {
				// The chosen reader opens the file again from the start, so it reads the header
				// bytes itself.
				this.realReader.openFile(filename);
			}
		}
	       	catch(FileNotFoundException e) {
			System.err.println("Autodetect failed, file not found : "+e);
		}
	       	catch(IOException e) {
			System.err.println("Autdetect failed, error opening file : "+e);
		} 

	}

	public void close() throws IOException {
		this.realReader.close();
	}
}
