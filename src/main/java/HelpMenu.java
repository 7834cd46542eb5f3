/*
 * Adds a single Manual item; each click opens a new FileViewer for the help file, titled with its
 * path and opened in the mode given at construction.
 */
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HelpMenu extends Menu implements ActionListener {
	MenuItem ihelp = new MenuItem();
	String helpfile;
	int viewmode;

	public HelpMenu(String label, String manual, int method) {
		super(label);
		helpfile = manual;
		viewmode = method;	
		ihelp.setLabel("Manual");
                ihelp.addActionListener(this);
                ihelp.setActionCommand("Manual");
                this.add(ihelp);
	}

	public void actionPerformed(ActionEvent e) {
		new FileViewer(helpfile, helpfile,viewmode);
	}
}
