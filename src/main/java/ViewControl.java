/*
 * A panel of six coloured buttons followed by a label. actionPerformed matches the action command
 * against butText through the index constants. It then zooms in, resets or zooms out on the
 * viewport's Scaler, or moves to the previous or next file, or toggles play. The canvas is
 * repainted after every button.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ViewControl extends Panel implements ActionListener {
 
  JsepView tool;
  Button[] but;
  
  static final int ZMIN = 0;
  static final int ZRST = 1;
  static final int ZMOUT = 2;
  static final int PREV = 3;
  static final int PLAY = 4;
  static final int NEXT = 5;
  /**
   * butText and butColor are parallel to the index constants ZMIN through NEXT; reordering one
   * without the others breaks the matching in actionPerformed.
   */
  String[] butText = {"Zoom in", "Reset", "Zoom Out", "<-", "Play","->"};
  Color[]  butColor = {Color.yellow, 
                       Color.yellow, 
                       Color.yellow, 
                       Color.blue, 
                       Color.white, 
                       Color.blue};
  Label author = new Label("(c) Example Author, 1999", Label.RIGHT);

  public ViewControl(JsepView toolFrame) {
    tool = toolFrame;
    but = new Button[butText.length];
    for (int i = 0; i < butText.length; i++) {
      // A Button's action command defaults to its label, which is what actionPerformed compares
      // against butText.
      add(but[i] = new Button(butText[i]));
      but[i].setBackground(butColor[i]); 
      but[i].addActionListener(this);
    }   
    add(author);
  }

  public void actionPerformed(ActionEvent evt) {

    String cb = evt.getActionCommand();
    Scaler sc = tool.viewport.scaler;
    ViewCanvas canvas = tool.viewport.canvas;

    if (cb.equals(butText[ZMIN]))
      sc.zoomIn();
    else if (cb.equals(butText[ZRST]))
      sc.setScreenSize(canvas.getSize());
    else if (cb.equals(butText[ZMOUT]))
      sc.zoomOut();
    else if (cb.equals(butText[PREV]))
      tool.setPrevious();
    else if (cb.equals(butText[NEXT]))
      tool.setNext();
    else if (cb.equals(butText[PLAY]))
      tool.togglePlay();
    // Runs for every button, including navigation and play.
    canvas.repaint(); 
  }
}
