/*
 * Reads little-endian Fortran plot output by reusing the big-endian parent's static stream and
 * byte-swapping each integer it reads.
 */
import java.io.IOException;

final class LittleEndianFortranReader extends BigEndianFortranReader {

    public void openFile(String file) {
        report();
        openBEFile(file);
    }

    private void report() {
        System.err.println("Opening Little Endian Fortran meshoutput ...");
    }

    public int readInt() throws IOException {
        int b[] = new int[4];
        int i = BigEndianFortranReader.din.readInt();
        b[0] = i & 255;
        b[1] = (i >> 8) & 255;
        b[2] = (i >> 16) & 255;
        b[3] = (i >> 24) & 255;
        // Reverses the byte order: a raw 0x01020304 gives 0x04030201.
        return ( (b[0] << 24) + (b[1] << 16) + (b[2] << 8) + b[3]);
    }
}
