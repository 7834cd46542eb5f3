/*
 * Opens a window that shows the text of a local file or a URL in a read-only monospaced area. The
 * constructor builds the widgets, opens a BufferedReader through openUrl or openFile, copies every
 * line into the text area while echoing it to standard error, and then shows the frame. The
 * Dismiss button and the window's close box both dispose it.
 */
import java.awt.Button;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

class FileViewer extends WindowAdapter implements ActionListener {
	static final int USEFILE=0;
	static final int USEURL=1;
	static final int BUFFERSIZE=1024;
	String line;
	BufferedReader bin;
	Frame frame;	
	TextArea text;

	public FileViewer(String filename, String title, int displaymode) {
		this.createWidgets(title);
		frame.setSize(800,600);
		frame.addWindowListener(this);
		// Any mode other than USEURL, including an unknown value, reads a local file.
		switch(displaymode) {
			case USEURL:
				this.openUrl(filename);
			break;
			case USEFILE:
			default:
				this.openFile(filename);
		}
		// A read error ends the copy quietly, and the lines already appended stay visible.
		try {
			// If opening failed, bin stays null and the window appears empty.
			if (bin != null) {
				while ((line=bin.readLine()) != null) {
					System.err.println(line);
					text.append(line+"\n");
				}
				bin.close();
			}
		}
		catch (IOException e) {};
		frame.setVisible(true);
	}

	private void createWidgets(String title) {
		Font f = new Font("MonoSpaced",Font.PLAIN,14);
		frame = new Frame(title);
		Panel panel = new Panel();
		text = new TextArea();
		Button b1 = new Button("Dismiss");
		frame.add(text,"Center");
		panel.add(b1);
		frame.add(panel,"South");
		b1.addActionListener(this);
		text.setEditable(false);
		text.setFont(f);
	}

	private void openUrl(String filename) {
        	System.err.println("Now using a URL ...");
		// A malformed address throws MalformedURLException, a subclass of IOException, so it is
		// caught and logged like a read failure.
		try {
                /* 	Create a URL for the desired page */
	        	URL url = new URL(filename);
              		InputStream in = url.openStream();
              		// Bytes are decoded with the platform default charset.
              		InputStreamReader isr = new InputStreamReader(in);
              		bin = new BufferedReader(isr,BUFFERSIZE);
		} catch (IOException e) {
			System.err.println("IO Error for "+filename+": "+e);
		}
        }
        

	private void openFile(String filename) {
        	System.err.println("Now using a local file ...");
		try {
         		FileReader fr = new FileReader(filename);
              		bin = new BufferedReader(fr,BUFFERSIZE);
		} catch (FileNotFoundException e) {
			System.err.println("File "+filename+" not found :"+e);
		}catch (IOException e) {
			System.err.println("IO Error for "+filename+": "+e);
		}
        }
        

	private void removeWindow() {
		frame.setVisible(false);
		frame.dispose();
	}

	public void windowClosing(WindowEvent e) {
		frame.setVisible(false);
		frame.dispose();
	}

	public void actionPerformed(ActionEvent e) {
		frame.setVisible(false);
		frame.dispose();

	}
}
