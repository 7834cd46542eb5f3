import java.awt.Font;
import java.awt.Graphics;
import java.io.IOException;

/** A TextItem class, capable of drawing text to the ViewCanvas
 */

final class TextItem {

  float  oldheight;
  JSepRecord record;
  float  angle, newheight;
  String string;
  int    color;
  int    fontSize;
  ColorTables coltab;
  RecordReader reader;
  Scaler    scaler;
  static String fontName = "Dialog";
  static int    fontStyle = Font.PLAIN;
   
  public TextItem(ColorTables coltab, RecordReader reader,  Scaler scaler) {
    this.coltab = coltab;
    this.reader = reader;
    this.scaler = scaler;
    this.oldheight = -1;
  }
  /** Draw one text record to the screen.
   *  A new font is only created when the text height differs
   *  from the one of the previous text record.
   */
  public void draw(Graphics g, JSepRecord rec) throws IOException {
    record = rec;
    angle  = record.angle;
    newheight = record.height;
    // Negative nchar bytes are wrapped into 0..255, and the hundreds digit picks the color, e.g.
    // -56 gives 200, then 2.
    color  = record.nchar;
    if (color < 0)
      color = color+256;
    color = color/100;
    /* read the textstring following this textrecord */
    this.string = reader.readString();
    coltab.setColor(g, color);
    // An oldheight of -1 forces a font on the first record. Heights below 0.4 give 10 points,
    // below 0.8 give 12, otherwise 18.
    if (newheight != oldheight) {
      if (newheight < 0.4) { 
        fontSize = 10;
      }
      else if (newheight < 0.8) { 
        fontSize = 12;
      }
      else {
        fontSize = 18;  
      }
      g.setFont(new Font(fontName, fontStyle, fontSize));
      oldheight = newheight;
    }
    g.drawString(this.string, 
                 scaler.xVal(record.xcrd), 
                 scaler.yVal(record.ycrd));
  }

  /**
   * Makes the next draw set its font again.
   */
  public void resetHeight() {
    this.oldheight = -1;
  }

  public String toString() {
    return "Textstring :" + this.string;
  }
} // class TextItem
