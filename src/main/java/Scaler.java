import java.awt.Dimension;
import java.awt.Point;

/**
 *
 * This class implements a scaling/zooming scheme that takes data
 * coordinates and maps them to screen
 */

final class Scaler {

    /**
     * Using 95% of the screen leaves a 5% margin around the model.
     */
    static final float inset = 0.95f;
    static final float zoomStep = 1.5f;

    static final int CLIPMIN=-32767;  // cliprectangle for drawing operations
    static final int CLIPMAX=32767;

    ScrollCanvas viewport;          /* the abstract viewport*/
    Vertex min, max;                   /* the model boundaries in world coordinates */
    double  dw, dh;                /* delta width and height of mouse coordinates */
    Point   soff;                  /* the model screen offset */
    Dimension   sdim;                /* the current screen width/height */
    Vertex  scale;              /* the model scalar to screen size */

    Vertex  zmf;
    Point   zmul;
    Point   zoff;
    Point       toff;
    boolean fixedRatio;           //aspect ratio of model

    public Scaler(ScrollCanvas vp) {
        viewport=vp;
        min=new Vertex(0.,0.);
        max=new Vertex(1.,1.);
        soff=new Point(0,0);
        sdim=new Dimension(300,300);
        scale=new Vertex(1.,1.);
        zmf=new Vertex(1.,1.); //treat zoomfactor separately from scaling data
        zmul=new Point();
        zoff=new Point(0,0);
        toff=new Point();
    }

    // calculate the origin based on the data set
    public void setDataRange(final Vertex mn, final Vertex mx) {
        min.x = mn.x;
        max.x = mx.x;
        min.y = mn.y;
        max.y = mx.y;
        setNewScale();
    }

    public void setScreenSize(final Dimension canvassize) {
        sdim.width=canvassize.width;
        sdim.height=canvassize.height;
        setNewScale();
        resetZoom();
    }

    public void setOriginOffset(final int w,  final int h) {
        soff.x=w;
        soff.y=h;
        setNewScale();
        resetZoom();
    }

    public void setParameters(final Vertex mn, final Vertex mx, final Dimension sd) {
        setDataRange(mn,mx);
        setScreenSize(sd);
        setNewScale();
    }

    private void setNewScale() {
        // Example: width 400, offset 0, data x from 0 to 10 gives 400 / 10 * 0.95 = 38 pixels per
        // unit. Equal min and max divide by zero and give a non-finite scale.
        scale.x = (sdim.width  - soff.x)/ (max.x - min.x) * inset;
        scale.y = (sdim.height - soff.y)/ (max.y - min.y) * inset;
        checkFixedAspectRatio();
        String report = "Scalefactor :" + scale + "\n"
                        + "ScreenOffset:" + soff;
        System.err.println(report);
    }

    public boolean getFixedRatioState() {
        return fixedRatio;
    }

    public void toggleFixedRatio() {
        fixedRatio = !fixedRatio;
        checkFixedAspectRatio();
    }

    private void checkFixedAspectRatio() {
        if(fixedRatio) {
            // Fixed ratio keeps the smaller scale on both axes so the whole model still fits.
            if(scale.x > scale.y)
                scale.x = scale.y;
            else
                scale.y = scale.x;

            if(zmf.x > zmf.y)
                zmf.x = zmf.y;
            else
                zmf.y = zmf.x;

            // The offset depends on the scale and must be recomputed after it changes.
            setZoomOffset(zoff.x, zoff.y);
            viewport.setVisibleAmount(zmf.x, zmf.y);
        }
    }

    // compute the translation offset from the data origin and zoom offset
    public void setZoomOffset(final int xoff,  final int yoff) {
        zoff.x=xoff;
        zoff.y=yoff;
        // The y term has the opposite sign because yVal subtracts v * scale.y from the screen
        // height to flip the axis.
        toff.x=(int)(-min.x * scale.x + soff.x - zoff.x);
        toff.y=(int)( min.y * scale.y - soff.y - zoff.y);
    }

    // set defaults zooming
    public void resetZoom() {
        zmf.x = zmf.y = 1.0f;
        zoff.x = zoff.y = 0;
        setZoomOffset(zoff.x,zoff.y);
        viewport.setVisibleAmount(zmf.x,zmf.y);
    }

    // scale mouse coordinates to a rectangle spanning data window
    // and set screen to resulting zoom box
    public void setZoom(final Point ll, final Point ur) {
        // The offset accumulates in unzoomed pixels, so mouse positions are divided by the current
        // zoom first.
        zoff.x +=(int)(ll.x / zmf.x);
        zoff.y +=(int)(ur.y / zmf.y);
        // Example: canvas width 400, selection 100 wide at zoom 1 gives zoom 4. Callers must pass
        // ll.x < ur.x and ll.y > ur.y, or the factor is infinite or negative.
        zmf.x=(float)(sdim.width  - soff.x) / (ur.x - ll.x) * zmf.x;
        zmf.y=(float)(sdim.height - soff.y) / (ll.y - ur.y) * zmf.y;

        checkFixedAspectRatio();
        viewport.setVisibleAmount(zmf.x,zmf.y);
        viewport.setScrollPosition(zoff.x,zoff.y);
        setZoomOffset(zoff.x,zoff.y);
        String report = "Zoomfactor :" + zmf   + "\n"
                        + "Zoomoffset :" + zoff.x  + "," +zoff.y;
        System.err.println(report);
    }

    // zoom in
    public void zoomIn() {
        // Offsets are left unchanged; since xVal and yVal multiply by zmf, zooming scales about
        // the screen origin.
        zmf.x *= zoomStep;
        zmf.y *= zoomStep;
        viewport.setVisibleAmount(zmf.x,zmf.y);
        String report = "Zoomfactor :" + zmf   + "\n"
                        + "Zoomoffset :" + zoff.x  + "," + zoff.y;
        System.err.println(report);
    }

    // zoom out one step or reset zoom
    public void zoomOut() {
        // At or below 1 on both axes it snaps back to the default zoom instead of shrinking
        // further.
        if( (zmf.x <= 1.0f) && (zmf.y <= 1.0f)) {
            resetZoom();
            return;
        }
        zmf.x /= zoomStep;
        zmf.y /= zoomStep;
        viewport.setVisibleAmount(zmf.x,zmf.y);
        String report = "Zoomfactor :" + zmf   + "\n"
                        + "Zoomoffset :" + zoff.x  + "," +zoff.y;
        System.err.println(report);
    }

    // calculates coordinates to screen coordinates
    // taking model scale values and linear zooming in account
    public int xVal(final double v) {
        // Example: v = 2, scale 38, toff 10, zoom 2 gives (76 + 10) * 2 = 172.
        return (int)((v * scale.x + toff.x) * zmf.x);
    }

    public int yVal(final double v) {
        // Subtracting from the screen height makes data y grow upward on screen.
        return (int)((sdim.height - v * scale.y + toff.y) * zmf.y);
    }

}
