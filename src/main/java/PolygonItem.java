/*
 * Fills one polygon per record: the colour index is carried in xcrd and the vertex count in nchar.
 * The vertices are read from the reader straight after the record, so draw must run before any
 * further reads.
 */
import java.awt.Graphics;
import java.awt.Polygon;
import java.io.IOException;

final class PolygonItem{

    int nrVertices;
    int color;
    Polygon pol;
    ColorTables coltab;
    RecordReader reader;
    Scaler scaler;

    public PolygonItem(final ColorTables ctab, final RecordReader rd, final Scaler scal ) {
        coltab = ctab;
        reader = rd;
        scaler = scal;
    }

    public void draw(final Graphics g, final JSepRecord rec)  throws IOException {
        color=(int)rec.xcrd;
        nrVertices=rec.nchar;
        int[] xp = new int[nrVertices];
        int[] yp = new int[nrVertices];
        // Example: xcrd 3.0 and nchar 4 read four vertices and fill them in colour 3.
        Vertex[] v = reader.readVertices(nrVertices);

        for (int i=0;i<nrVertices;i++) {
            xp[i]=scaler.xVal(v[i].x);
            yp[i]=scaler.yVal(v[i].y);
        }
        pol = new Polygon(xp,yp,nrVertices);
        coltab.setColor(g,color);
        g.fillPolygon(pol);
    }

    public String toString() {
        return "Polygon nr of vertices="+nrVertices;
    }
}
