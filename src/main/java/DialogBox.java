/*
 * Shows a modal dialog with a centred message and OK and Cancel buttons, and disposes it on OK or
 * when the window is closed.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DialogBox extends WindowAdapter implements ActionListener {
	String message;
	Dialog dialog;
	Button[] but;
	String[] butText = { " OK ","Cancel" };
	int OK=0;
	int CANCEL=1;

	public DialogBox(String message, Frame parent) {
		dialog = new Dialog(parent);
		dialog.setLayout(new BorderLayout());
		this.createWidgets(message);
		dialog.addWindowListener(this);
		dialog.setModal(true);
		dialog.setSize(400,150);
		// Because the dialog is modal, this call blocks until the dialog is hidden, so the
		// constructor returns only after the user dismisses it.
		dialog.setVisible(true);
	}

	private void createWidgets(String message) {
		Font f = new Font("SansSerif",Font.PLAIN,14);
		Label label = new Label(message,Label.CENTER);
		Panel panel = new Panel();
		label.setFont(f);
		but = new Button[butText.length];
		for(int a = 0; a < butText.length; a++) {	
			panel.add(but[a] = new Button(butText[a]));
			but[a].addActionListener(this);
		}
		dialog.add(label,"North");
		dialog.add(panel,"South");	
	}		

	private void removeWindow() {
		dialog.setVisible(false);
		dialog.dispose();
	}

	public void windowClosing(WindowEvent e) {
		dialog.setVisible(false);
		dialog.dispose();
	}

	public void actionPerformed(ActionEvent e) {
		String arg = e.getActionCommand();
		// A button's action command is its label, so the comparison must use the exact padded
		// text, spaces included.
		if (arg.equals(butText[OK]) ) {
			dialog.setVisible(false);
			dialog.dispose();
		}
	}
}
