/*
 * Reads Java portable binary plot data from a URL. openFile must succeed first: it opens the
 * stream, checks a UTF header, and sets the inherited static status to 0 on success or leaves it
 * at -1. The read methods then decode big-endian primitives from the same buffered stream. That
 * stream is held in static fields, so all instances share it.
 */
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 *
 * This class can be used to read Java binary plotfiles from remote locations
 */
final class NetRecordReader extends RecordReader {

    /**
     * A single record object is reused, so each readRecord call overwrites and returns the same
     * instance.
     */
    private JSepRecord record = new JSepRecord();

    private static InputStream iin;
    private static BufferedInputStream bin;
    private static DataInputStream din;

    public int readInt() throws IOException {
        return din.readInt();
    }

    public String readString() throws IOException {
        return din.readUTF();
    }

    public Vertex readVertex() throws IOException {
        Vertex v = new Vertex();
        v.x = din.readFloat();
        v.y = din.readFloat();
        return v;
    }

    public Vertex[] readVertices(int nrvertex) throws IOException {
        Vertex[] v = new Vertex[nrvertex];
        for (int i = 0; i < nrvertex; i++) {
            v[i] = new Vertex();
            v[i].x = din.readFloat();
            v[i].y = din.readFloat();
        }
        return v;
    }

    public JSepRecord readRecord() throws IOException {

            // Each record is 18 bytes: a type byte, four floats for position, angle and height,
            // then a count byte.
            record.type = din.readByte();
            record.xcrd = din.readFloat();
            record.ycrd = din.readFloat();
            record.angle = din.readFloat();
            record.height = din.readFloat();
            record.nchar = din.readByte();
            return record;
    }

    public void openFile(String file) {
        status = -1;
        try {
            iin = (new URL(file)).openStream();
            bin = new BufferedInputStream(iin, 100000);
            din = new DataInputStream(bin); // make binary and buffered inputstream.
            // The stream must begin with the UTF string "jbinsep"; otherwise the stream reference
            // is dropped and status stays -1.
            if (din.readUTF().equals("jbinsep")) {
                System.err.println("Opening a remote Java binary sepplot ...");
                status = 0;
            } else {
                System.err.println("Remote not a Java binary sepplot : Skipping :" + file);
                status = -1;
                din = null;
            }
        } catch (FileNotFoundException e) {
            // Open failures are only reported; status remains the -1 set at the start of the
            // method.
            System.err.println("Binary network file not found : " + e);
        } catch (IOException e) {
            System.err.println("Error opening binary network file : " + e);
        }

    }

    public void close() throws IOException {
        din.close();
    }

}
