/*
 * Draws line segments from a pen position. parseMove sets the start point from a move record. Each
 * drawLine scales both ends to screen, draws in the record's colour and advances the start, so
 * consecutive lines chain together.
 */
import java.awt.Graphics;
import java.io.IOException;

final class PlotItem{

    Vertex start;
    JSepRecord record;
    Scaler scaler;

    ColorTables coltab;
    RecordReader reader;

    public PlotItem(final ColorTables ctab, final RecordReader rd, final Scaler scal) {
        coltab = ctab;
        reader = rd;
        scaler=scal;
        start = new Vertex();
    }

    public void parseMove(final JSepRecord rec) throws IOException {
        start.x=rec.xcrd;
        start.y=rec.ycrd;
    }


    public void drawLine(final Graphics g, final JSepRecord rec) {
            record=rec;
            int sx=scaler.xVal(start.x);
            int sy=scaler.yVal(start.y);
            int ex=scaler.xVal(record.xcrd);
            int ey=scaler.yVal(record.ycrd);
            // skip lines whose screen coordinates fall outside the drawable range
            if(sx<-32000 || sy<-32000 ||
                ex>32000 || ey>32000) return;
            // The colour index comes from the record's nchar field; when the range check above
            // returns early, the start point is not advanced.
            coltab.setColor(g,record.nchar);
            g.drawLine(sx,sy,ex,ey);
            start.x=record.xcrd;
            start.y=record.ycrd;
    }

    public String toString() {
        return "Line :"+"start= "+start+", end= ("+record.xcrd+","+record.ycrd+")"+
               ", colornr="+record.nchar;
    }
}
