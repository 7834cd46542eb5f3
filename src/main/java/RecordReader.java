import java.io.IOException;

/**
 *
 * This base class defines methods to read basic types
 * and types used for geometrical plotdata, i.e. vertex, plotitem & records
 * Subsequent complex readers use these methods to parse a plotfile
 * Reading a plotfile can be achieved by i.e. a binary reader or an ascii reader
 * with different implementations that derive from this class
 */

class RecordReader{

    /**
     * These codes are chosen by the JsepView command-line options and mapped to readers by
     * setReaderType.
     */
    public static final byte AUTO        = 0;  // plottype == Auto detect
    public static final byte ASCII       = 1;  // plottype == ASCII SEPRAN Plotfile
    public static final byte BINARY      = 2;  // plottype == JAVA portable binary Plotfile
    public static final byte NETBINARY   = 3;  // plottype == Network access Java portable binaries
    public static final byte FORTRANBE   = 4;  // plottype = BigEndian Fortran Unformatted output
    public static final byte FORTRANLE   = 5;  // plottype = LittleEndian Fortran Unformatted output

    /**
     * Static, so one status is shared by all readers; NetRecordReader sets 0 on success and -1 on
     * failure.
     */
    public static int status;           // used status of remote load

    public JSepRecord record;


    /**
     * Base defaults return 0 or null; the subclasses supply real reads.
     */
    public int readInt() throws IOException {return 0;}

    public String readString() throws IOException {return null;}

    public Vertex readVertex() throws IOException {return null;}

    public Vertex[] readVertices(int nrvertex) throws IOException {return null;}

    public JSepRecord readRecord() throws IOException {return null;}

    public void openFile(final String fnm) throws IOException {}

    /**
     * The base class always throws, so close() on a reader without a real stream reports failure.
     */
    public void close() throws IOException {
        throw new IOException();
    }

    /**
     * Returns a new reader and leaves this one unchanged; an unknown type returns this instance.
     */
    public RecordReader setReaderType(byte type) {
        switch (type) {  // determine plottype
            case AUTO      : return new AutoDetectingReader();
            case ASCII     : return new AsciiRecordReader();
            case BINARY    : return new BinaryRecordReader();
            case NETBINARY : return new NetRecordReader();
            case FORTRANBE : return new BigEndianFortranReader();
            case FORTRANLE : return new LittleEndianFortranReader();
        }
        return this;  // default
    }
}
