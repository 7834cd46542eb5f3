/*
 * Builds the File menu and routes each item, matched by its label, to the JsepView or its canvas.
 */
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FileMenu extends Menu implements ActionListener {
	/**
	 * These are indices into titles, so their order must follow the array.
	 */
	private static final int NEWWIN=0;
	private static final int OPENPLOT=1;
	private static final int CLOSE=2;
	private static final int QUIT=3;
	private String[] titles = { "New Window" , "Open Plot", "Close","Quit"};
	private MenuItem[] items;
	private JsepView applet;

	public FileMenu(String label, JsepView app) {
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
		if (arg.equals(titles[NEWWIN]) ) {
			applet.newWindow();
		} else if (arg.equals(titles[OPENPLOT])) {
			applet.canvas.openPlotSelector();
		} else if (arg.equals(titles[CLOSE])) {
			applet.stop();
		} else if (arg.equals(titles[QUIT])) {
			// Quit exits here, so only the other choices reach the repaint and log below.
			System.exit(0);
		}
		// The canvas is repainted after every other command, matched or not, including Close.
		applet.canvas.repaint();
		System.err.println("Action Event : " + e);
	}
}
