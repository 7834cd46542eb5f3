/*
 * Builds an export menu whose items dispatch by label to the JsepView: two entries print through
 * it, and three run the external spl2any tool on the current plot and write its output to standard
 * output.
 */
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

class ExportMenu extends Menu implements ActionListener {
	/**
	 * These indices must match the order of titles, since actionPerformed finds an entry by
	 * comparing against titles at them.
	 */
	private static final int PRCAN=0;
	private static final int PRWIN=1;
	private static final int PSOUT=2;
	private static final int HPGLOUT=3;
	private static final int FIGOUT=4;
	private String[] titles = { "Print Canvas", "Print Window" , "EPS output (ext.)", "HPGL output (ext.)", "Xfig output (ext.)" };
	private MenuItem[] items;
	private JsepView applet;
	/**
	 * One Properties object, shared by every ExportMenu, is passed to both print calls.
	 */
	private static Properties printprefs = new Properties();

	public ExportMenu(String label, JsepView app) {
		super(label);
		applet = app;
		items = new MenuItem[titles.length];
		for(int a = 0; a < titles.length; a++) {
			items[a] = new MenuItem();
			items[a].setLabel(titles[a]);
			items[a].addActionListener(this);
			items[a].setActionCommand(titles[a]);
			this.add(items[a]);
		}
	}

	public void actionPerformed(ActionEvent e) {
		// Get the action command
		String arg = e.getActionCommand();
		// Process the caption string
		if (arg.equals(titles[PRCAN]) ) {
			applet.printComponent(printprefs, applet.canvas);
		} else if (arg.equals(titles[PRWIN]) ) {
			applet.printMainWindow(printprefs);
		} else if (arg.equals(titles[PSOUT])) {
			// The three external commands differ only in the value after -f.
			String[] cmd = { "spl2any","-f","2",applet.getCurrent()};
			applet.execCommand(cmd,System.out);
		} else if (arg.equals(titles[HPGLOUT])) {
			String[] cmd = { "spl2any","-f","3",applet.getCurrent()};
			applet.execCommand(cmd,System.out);
		} else if (arg.equals(titles[FIGOUT])) {
			String[] cmd = { "spl2any","-f","4",applet.getCurrent()};
			applet.execCommand(cmd,System.out);
		}
		System.err.println("Action Event : " + e);
	}
}
