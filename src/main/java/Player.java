/*
 * Animates through the viewer's file list in a background thread. Each step advances the shared
 * current index, updates the header and repaints, then sleeps for a delay set by a slider in a
 * small dialog. The Stop button calls back to togglePlay, which in turn calls stop here to end the
 * thread and close the dialog.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.text.NumberFormat;

public class Player extends Dialog implements Runnable, AdjustmentListener, ActionListener{

  static final  int SBMIN = 5;
  static final  int SBMAX = 1000;
  static final  int SBDEF = 400;
  /**
   * The scrollbar maximum is SBMAX+SBSIZE because the reachable value is the maximum minus the
   * visible amount, giving values from 5 to 1000.
   */
  static final  int SBSIZE = 199;  // thumb size

  JsepView applet;
  Thread  thread;
  Scrollbar slider;
  Label  value;
  Button button;
  NumberFormat formatter;

  public Player(JsepView app) {
    super(app.getParentFrame(app), "Playing speed");
    applet = app;
    thread = new Thread(this);
    formatter = NumberFormat.getInstance();
    formatter.setMinimumFractionDigits(2);
    formatter.setMaximumFractionDigits(2);
    createSlider();
    // Started after createSlider so that run never reads a slider that does not exist yet.
    thread.start();
  }

//Create all the UI Components
  private void createSlider() {
    Panel panel = new Panel();
    slider = new Scrollbar(Scrollbar.HORIZONTAL, SBDEF, SBSIZE, SBMIN, SBMAX+SBSIZE);
    button = new Button("Stop");
    value = new Label(formatter.format(SBDEF / 100.0) + " sec");
    slider.setBlockIncrement(20);
    slider.addAdjustmentListener(this);
    button.addActionListener(this);
    setSize( 200, 100);
    setLayout(new BorderLayout());
    add(slider, BorderLayout.NORTH);
    panel.add(value, BorderLayout.EAST);
    panel.add(button, BorderLayout.WEST);
    add(panel, BorderLayout.SOUTH);
    setVisible(true);
  }

//do the animation
  public void run() {
    try {
      while (true) {
        // After the last file the index wraps to 0, so play loops until it is stopped.
        if( applet.current < applet.filelist.length - 1) {
          applet.current++;
        }
        else {
          applet.current =0;
        }
        applet.header.setCurrentName(applet.filelist[applet.current]);
        applet.canvas.repaint();
        // The slider value is in hundredths of a second: the default 400 sleeps 4000 ms and is
        // shown as "4.00 sec".
        Thread.sleep(slider.getValue() * 10);
      }
    }
    catch (InterruptedException e) {}
  }

  public void stop(){
    thread.stop();
    setVisible(false);
    dispose();
  }

//Respond to actions of the Scrollbars
  public void adjustmentValueChanged(AdjustmentEvent e){
    value.setText( formatter.format(slider.getValue() / 100.0) + " sec");
  }

//Stop all animation
  public void actionPerformed(ActionEvent e){
    applet.togglePlay();
  }

}
