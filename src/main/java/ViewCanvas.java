/*
 * Redraws the current plot file on every paint. It opens the file with a RecordReader and reads
 * records in a loop. Each record's type code is sent to PlotItem, TextItem or PolygonItem, which
 * draw into an offscreen image. Axes are then drawn and the image is copied to the screen. A START
 * record sets the Scaler's data range, and the ViewMenu picks the colour table through
 * setFixedTable and setNormalTable.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Graphics;
import java.awt.Image;
import java.io.File;
import java.io.IOException;

final class ViewCanvas extends Canvas {
  JSepRecord record;
  JsepView tool;
  RecordReader reader;
  ScrollCanvas viewport;
  ViewMenu mview;
  Scaler  scaler;
  /**
   * These offsets go to the Scaler as its origin offset, and drawAxes also starts the horizontal
   * axis at data x = -xOffset.
   */
  int xOffset = 40;
  int yOffset = 40;
  PlotItem plot;
  TextItem text;
  PolygonItem poly;
  Vertex start, end;
  ColorTables coltab;
  PerfTimer timer;
  boolean initialized = false;

  /**
   * Codes compared with record.type in paint; EMPTY, SYMBOL and any other code reach the default
   * case and are skipped.
   */
  public static final int START   = 1;
  public static final int PLOT    = 2;
  public static final int MOVE    = 3;
  public static final int EMPTY   = 4;
  public static final int CLOSE   = 5;
  public static final int TEXT    = 6;
  public static final int POLYGON = 7;
  public static final int SYMBOL  = 8;
  /**
   * od holds the size the offscreen image was made at; it is compared with the current size on
   * each paint.
   */
  private Dimension od;
  private Graphics og;
  private Image osImage;
  
  public ViewCanvas(JsepView frame, Scaler scaler) {
    this.tool      = frame;
    this.reader    = new RecordReader().setReaderType(tool.recordType);
    this.mview     = frame.header.mview;
    this.scaler    = scaler;
    coltab   = new ColorTables();
    coltab.BuildColorTables();
    setBackground(Color.white);
    plot = new PlotItem(coltab, reader, this.scaler);
    text = new TextItem(coltab, reader, this.scaler);
    poly = new PolygonItem(coltab, reader, this.scaler);
    // start stays at the origin; initPlot fills in end from the START record.
    start = new Vertex(0.0, 0.0);
    end   = new Vertex();
    this.scaler.setOriginOffset(xOffset, yOffset);
  }

  public void setNormalTable() {
    coltab.fixedTable = false;
    coltab.colorset   = 0;
  }

  public void setFixedTable(int table) {
    coltab.fixedTable = true;
    coltab.colorset   = table;
  }

  /**
   * Returns -1 when the normal, unfixed table is in use.
   */
  public int getFixedTable() {
    if (coltab.fixedTable)
      return coltab.colorset;
    else
      return -1;
  }

  public void openPlotSelector() {
    // open the plotfile with the FileDialog selector
    FileDialog d;
    String name;

    // get the FileDialog on the screen
    d = new FileDialog(tool.getParentFrame(tool));
    d.show();
    // A cancelled dialog leaves the current file unchanged, but the canvas is still repainted.
    if (d.getFile() != null) {
      name = (d.getDirectory()+File.separator)+d.getFile();
      tool.header.setCurrentName(name);
      tool.current = 0;
      tool.filelist[0] = name;
    }
    repaint();
  }

  private void initPlot(JSepRecord rec) {
    start.y = 0;
    start.x = 0;
    // With xcrd equal to 1.0, end.x is 21+4 = 25, otherwise 29+4 = 33; ycrd 20 gives end.y 22.
    end.x = (rec.xcrd == 1.0F ? 21 : 29)+4;
    end.y = rec.ycrd+2.0F;
    scaler.setDataRange(start, end);
    // The screen size is passed to the Scaler only on the first START record; the Reset button in
    // ViewControl passes it again.
    if (!initialized) {
      initialized = true;
      scaler.setScreenSize(getSize());
    }
    
  }

  public void paint(Graphics g) {

    String current = tool.getCurrent();
    PerfTimer.setStartTime();
    if (current == null)
      return;
    Dimension d = getSize();
    // od is null only while osImage is null, so the short-circuit keeps od from being read before
    // it is set; the buffer is rebuilt whenever the canvas is resized.
    if (osImage == null || d.width != od.width || d.height != od.height) {
      osImage = createImage(d.width, d.height);
      od = d;
      og = osImage.getGraphics();
    }
    og.clearRect(0, 0, d.width, d.height);
    try {
      System.err.println("Reading tokens from file "+current);
      reader.openFile(current);
      // A failed open returns before the buffer is copied or the timer is reported.
      if (RecordReader.status < 0)
        return;
      // Clears TextItem's cached height so the first text record sets its font again, and clears
      // coltab.lastcolor.
      text.oldheight = -1;
      coltab.lastcolor = -1;
      while(true) {
        record = reader.readRecord();
        // Status -1 ends the switch and falls through to close; -3 skips the record; any other
        // status dispatches on the record type.
        switch (RecordReader.status) {
          // end of file: close it and draw the axes
          case -1 : break;       
          // invalid record
          case -3 : System.err.println("Error: invalid token ! ");
                    continue;
          // normal record, parse it
          default : 
          switch (record.type) {
            case START : initPlot(record);
                         continue;
            case PLOT  : plot.drawLine(og,record);
                         continue;
            // MOVE draws nothing; it only sets plot.start to the record's coordinates.
            case MOVE  : plot.start.x = record.xcrd;
                         plot.start.y = record.ycrd;
                         continue;
            case TEXT  : text.draw(og,record);
                         continue;
            case CLOSE : break;
            case POLYGON : poly.draw(og,record);
                           continue;
            default    : continue;
          }
          // Reached after CLOSE, whose break leaves only the inner switch; this break leaves the
          // outer one so the file is closed.
          break;
        }
        // Runs only at end of file or on CLOSE; an exception skips the close and the axes, but the
        // buffer is still shown.
        reader.close(); 
        drawAxes(og, start, end);
        // break out of the "while" loop
        break;
      }
    }
    catch(NumberFormatException e) {
      System.err.println("Badly formatted number in plot :" + e);
    }
    catch(IOException e) {
      System.err.println("IO Exception : " + e);
    } 
    g.drawImage(osImage,0,0,null);
    PerfTimer.showElapsedTime("paint");
  }

  /** Draw an horizontal and a vertical scale.
   */

  private void drawAxes(Graphics g, Vertex minPoint, Vertex maxPoint){
    Color[] color = {Color.lightGray, Color.gray};
    // A fifth of each range gives about six labels: x from 0 to 25 steps by 5 and labels 0, 5, 10,
    // 15, 20, while 25 is skipped because that loop uses <.
    double stepyValue = (maxPoint.y-minPoint.y)/5;
    double stepxValue = (maxPoint.x-minPoint.x)/5;
    int zeroXpos = scaler.xVal(0.0);
    int zeroYpos = scaler.yVal(0.0);
    // draw the horizontal axis
    g.setColor(color[0]);
    g.drawLine(scaler.xVal(-xOffset), 
               zeroYpos, 
               scaler.xVal(maxPoint.x), 
               zeroYpos);

   // draw the labels along the vertical axis
   for ( double i = minPoint.y; i <= maxPoint.y ; i += stepyValue ) {
      g.setColor(color[1]);
      // Labels are placed 30 pixels left of the vertical axis and 1 pixel above their y value.
      g.drawString(String.valueOf((int)i),  zeroXpos-30, scaler.yVal(i)-1);
    }

    // draw the vertical axis
    g.setColor(color[0]);
    g.drawLine(zeroXpos, 
               scaler.yVal(minPoint.y), 
               zeroXpos, 
               scaler.yVal(maxPoint.y));

    // draw the labels along the horizontal axis
    for ( double i = minPoint.x; i < maxPoint.x ; i += stepxValue ) {
      g.setColor(color[1]);
      g.drawString(String.valueOf((int)i), scaler.xVal(i)-20, zeroYpos + 10);
    } 
  }

} // class ViewCanvas
