/*
 * Wraps a ViewCanvas in a BorderLayout panel with a horizontal scrollbar to the south and a
 * vertical one to the east, and attaches a MouseHandler to the canvas. The panel and the canvas
 * share one Scaler. Moving a scrollbar converts its value into a zoom offset on that Scaler and
 * repaints the canvas. setScrollPosition does the reverse and moves the bars to match a position
 * in scaler.sdim units. The scrollbar ranges are the canvas size given to the constructor.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class ScrollCanvas extends Panel implements AdjustmentListener {
  Scrollbar horz, vert;
  int horzsize, vertsize;
  MouseHandler mouse;
  ViewCanvas canvas;
  Scaler scaler;

  public ScrollCanvas(JsepView frame, Dimension dim) {
    // use a BorderLayout Manager
    setLayout(new BorderLayout());
    scaler = new Scaler(this);
    // The ViewCanvas constructor calls setOriginOffset again on this same Scaler, with its own
    // offsets of 40, 40.
    scaler.setOriginOffset(10, 10);
    canvas = new ViewCanvas(frame, scaler);
    canvas.setSize(dim);
    // These sizes must be set before addScrollbars, because the scrollbar maxima and visible
    // amounts are derived from them.
    horzsize = dim.width;
    vertsize = dim.height;
    mouse = new MouseHandler(this);
    canvas.addMouseListener(mouse);
    canvas.addMouseMotionListener(mouse);
    addScrollbars();
    add("Center", canvas);
  }

  public void addScrollbars() {
    // add horizontal and vertical scrollbars
    horz = new Scrollbar(Scrollbar.HORIZONTAL);
    vert = new Scrollbar(Scrollbar.VERTICAL);

    // set up minimum and maximum values
    horz.setMinimum(0);
    horz.setMaximum(horzsize); 
    vert.setMinimum(0);
    vert.setMaximum(vertsize); 

    setVisibleAmount(1.0, 1.0);
    add("South", horz);
    add("East", vert);
    // add the AdjustmentListener
    horz.addAdjustmentListener(this);
    vert.addAdjustmentListener(this);
  }

  public void setVisibleAmount(double zoomx, double zoomy) {
    // Guards calls made before addScrollbars has created the bars.
    if (horz != null && vert != null) {
      // set visible amount 
      int visx = (int)(horzsize/zoomx);
      int visy = (int)(vertsize/zoomy);
      horz.setVisibleAmount(visx);
      vert.setVisibleAmount(visy);
      System.err.println("Visible amount : "+visx+","+visy);
    }
  }

  public void setScrollPosition(int xpos, int ypos) {
    if (horz != null && vert != null) {
      // Scales a position from scaler.sdim units into scrollbar units by multiplying before the
      // integer division, so less precision is lost: xpos 200, horzsize 600 and sdim.width 1200
      // give 100.
      int xnew = (xpos*horzsize)/scaler.sdim.width;
      int ynew = (ypos*vertsize)/scaler.sdim.height;
      horz.setValue(xnew);
      vert.setValue(ynew);
      System.err.println("ScrollPosition : "+xnew+","+ynew);
    }
  }

  public void adjustmentValueChanged(AdjustmentEvent ae) {
    // move the zoomed view to the scrollbar position
    int xnew = (horz.getValue()*scaler.sdim.width)/horzsize;
    int ynew = (vert.getValue()*scaler.sdim.height)/vertsize;
    scaler.setZoomOffset(xnew, ynew);
    canvas.repaint();
    System.err.println("Bars: "+horz.getValue()+","+vert.getValue());
  }

} // class ScrollCanvas
