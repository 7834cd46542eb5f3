/*
 * Four checkbox items behave as a radio group of colour sets. Checking one unchecks the others and
 * fixes the canvas's colour table to that index. Unchecking one returns the canvas to its normal
 * table. nextState moves the checkmark to the next item cyclically.
 */
import java.awt.CheckboxMenuItem;
import java.awt.Menu;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ViewMenu extends Menu implements ItemListener {

  private JsepView applet;
  public static final int COLSET1 = 0;
  public static final int COLSET2 = 1;
  public static final int COLSET3 = 2;
  public static final int COLSET4 = 3;

  private String[] titles = {
    "Colorset 1",
    "Colorset 2",
    "Colorset 3",
    "Colorset 4"
  };

  /**
   * All items start unchecked, matching the canvas's normal table.
   */
  private boolean[] states = { false, false, false, false };
  private int  radioStart  = COLSET1;
  private int  radioEnd    = COLSET4;
  private CheckboxMenuItem[] items = 
  	new CheckboxMenuItem[titles.length];


  public ViewMenu(String title, JsepView applet)
	{
  	super(title);
  	this.applet = applet;
	for(int i = 0; i < titles.length; i++)
	{
	    items[i] = new CheckboxMenuItem();
	    items[i].setLabel(titles[i]);
	    items[i].setState(states[i]);
	    items[i].addItemListener(this);
	    add(items[i]);
 	}

  }

  public int length() {
  	return titles.length;
  }

  public void setState(int itemNr, boolean state) {
  	items[itemNr].setState(state);
  }

  public boolean getState(int itemNr) {
  	return items[itemNr].getState();
  }

  /**
   * Does nothing when no item is checked, and changes only checkmarks without calling
   * setFixedTable itself.
   */
  public void nextState() {
    for (int i = radioStart; i <= radioEnd; i++) {
      if (getState(i)) {
        setState(i, false);
        // Wraps after the last item: i = 3 gives (3+1) % 4 = 0; this relies on radioStart being 0.
        int next = (i+1)%(radioEnd-radioStart+1);
        setState(next, true);
        break;
      }
    }
  }

  public void itemStateChanged(ItemEvent evt) {
    int i;
    ViewCanvas canvas = applet.canvas;
    boolean flag = false;

    for (i = 0; i < items.length; i++)
      if (evt.getItem().equals(titles[i])) {
        flag = items[i].getState();
        break;
      }
    // An unchecked or unmatched item falls to the else branch and restores the normal table.
    if (flag && i >= radioStart && i <= radioEnd) {
      for (int j = radioStart; j <= radioEnd; j++)
        if (j != i)
          setState(j, false);
      canvas.setFixedTable(i);
    }
    else { 
      canvas.setNormalTable();
    }
    canvas.repaint(); 
    System.err.println("Item : "+evt.getItem()+" Itemnr : "+i);
  }
} // class ViewMenu
