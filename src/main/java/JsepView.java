/*
 * Runs the plot-file viewer as an AWT window. Leading dash options choose the reader format or the
 * help path, and the remaining arguments become the list of plot files. The window is laid out
 * with a header, a scrolling canvas and a control bar. The index current into filelist is the
 * shared cursor that setNext, setPrevious and the Player thread all move before updating the
 * header name and repainting the canvas. The static nrOfThreads counts windows built through init,
 * so stop exits the process only when the last one closes. Helpers print a component centred on
 * the page and run an external command, piping its output to a stream.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.PrintJob;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Properties;

/**
 * <p>Title: Sepran Plotfile Viewer</p>
 */

public class JsepView extends Frame implements Runnable, WindowListener {

    static final String TITLE = "Java Sepran Plotfile Viewer";
    static final String VERSION = "version : 1.3";
    static final String AUTHOR = "(c) Piet Voorbeeld";
    static final String DATE = "April 2000";

    String helppath = "file:/opt/java/";
    /**
     * Built from helppath when the object is created; the -m option replaces this whole path, not
     * just the directory.
     */
    String helpfile = helppath + "jsepview.1";
    int helpmode = FileViewer.USEURL;

    /**
     * Default format type match the reader constants
     */
    byte recordType = RecordReader.AUTO;

    ViewHeader header;
    ViewCanvas canvas;
    ViewControl control;
    ScrollCanvas viewport;
    Dimension canvasSize;
    String[] argv;
    String[] filelist;
    /**
     * Index into filelist of the plot being shown; Player.run also advances it and wraps it back
     * to zero.
     */
    int current;
    Thread thread;
    Player player;
    boolean playmode = false;

    /**
     * Counts windows created through init across the whole process; stop decrements it to choose
     * between exiting and disposing a single window.
     */
    static int nrOfThreads;

    public JsepView(String[] argv) {
        int i = 0;
        this.argv = argv;
        // Options are read only while arguments start with a dash; the first plain argument ends
        // option parsing, and it and everything after it are file names. An unknown option prints
        // usage and exits.
        while ((argv.length - i > 0) && (argv[i].charAt(0) == '-')) {
            if (argv[i].equals("-j")) {
                recordType = RecordReader.BINARY;
            } else if (argv[i].equals("-a")) {
                recordType = RecordReader.ASCII;
            } else if (argv[i].equals("-l")) {
                recordType = RecordReader.FORTRANLE;
            } else if (argv[i].equals("-n")) {
                recordType = RecordReader.NETBINARY;
            } else if (argv[i].equals("-m")) {
                // Consumes the following argument as the help file, so the loop's own increment
                // then moves past both.
                helpfile = argv[++i];
            } else {
                usage();
            }
            i = i + 1;
        }
        // Example: {"-a","p1","p2"} leaves i at 1, sets recordType to ASCII and gives filelist
        // {"p1","p2"}.
        filelist = new String[argv.length - i];
        for (int f = 0; f < argv.length - i; f++) {
            filelist[f] = argv[f + i];
        }
        init();
        if (argv.length - i > 0) {
            start(filelist[current]);
        } else {
            // With no file arguments a one-slot list with a null entry is kept so that indexing by
            // current stays in range, and the plot selector is opened instead.
            filelist = new String[1];
            start();
        }
    }

    public void usage() {
        System.err.print(
                "\n" +
                TITLE + ", " + VERSION + "; " + AUTHOR + ", " + DATE + "\n\n" +
                "Usage  : jsepview [-j|f|n] [plotfile(s)]\n" +
                "Options: -l Force Fortran binary format (little endian)\n" +
                "         -a Force ASCII file format from Sepran\n" +
                "         -j Force Java portable binary format\n" +
                "         -n Use Network access (only Java portable binaries)\n" +
                "         -m <path> Override the precompiled manual path\n" +
                "            (currently set to " + helpfile + ")\n" +
                "\n" +
                "Default format is autodetect which is somewhat slower.\n ");
        System.exit(0);
    }

    public void init() {
        current = 0;
        thread = new Thread(this);
        // Every window counts itself here, including ones opened through newWindow.
        nrOfThreads++;
        header = new ViewHeader(this);
        canvasSize = new Dimension(400, 400);
        viewport = new ScrollCanvas(this, canvasSize);
        canvas = viewport.canvas;
        control = new ViewControl(this);
        add(header, "North");
        add(viewport, "Center");
        add(control, "South");
        setSize(450, 450);
        addWindowListener(this);
        setTitle(TITLE);
        // pack resizes the frame to its children's preferred sizes, so it overrides the 450x450
        // size set above.
        pack();
    }

    public void run() {
        start();
    }

    public void start() {
        setVisible(true);
        canvas.openPlotSelector();
    }

    public void start(String file) {
        setVisible(true);
        // Shows the name at current, which init has just reset to 0, so the first file is
        // displayed.
        header.setCurrentName(filelist[current]);
    }

    public void stop() {
        setVisible(false);
        nrOfThreads--;
        // Only the last open window ends the JVM; earlier ones just release their native
        // resources.
        if (nrOfThreads < 1) {
            System.exit(0);
        } else {
            dispose();
        }
    }

    public void newWindow() {
        // Reuses the original arguments, so the new window parses the same options and opens the
        // same file list.
        new JsepView(argv);
    }

    public void setPrevious() {
        // Stops at the first file; unlike Player it does not wrap around.
        if (current > 0) {
            current--;
            header.setCurrentName(filelist[current]);
            canvas.repaint();
        }
    }

    public void togglePlay() {
        playmode = !playmode;
        // Starting play creates a Player whose thread begins cycling files at once; stopping keeps
        // the player reference but stops its thread and closes its dialog.
        if (playmode) {
            control.but[ViewControl.PLAY].setBackground(Color.red);
            player = new Player(this);
        } else {
            if (player != null) {
                control.but[ViewControl.PLAY].setBackground(Color.white);
                player.stop();
            }
        }
    }

    public void setNext() {
        if (current < filelist.length - 1) {
            current++;
            header.setCurrentName(filelist[current]);
            canvas.repaint();
        }
    }

    public Frame getParentFrame(Component component) {
        // Walks up the container chain until a Frame is reached; for this window itself it returns
        // at once.
        while (!(component instanceof Frame)) {
            component = component.getParent();
        }
        return (Frame) component;
    }

    public String getCurrent() {
        return filelist[current];
    }

    public void printMainWindow(Properties prop) {
        printComponent(prop, this);
    }

    public void printComponent(Properties prop, Component component) {
        // getPrintJob returns null when the print dialog is cancelled, and then nothing is
        // printed.
        PrintJob printJob = getToolkit().getPrintJob(this, "JsepView", prop);
        if (printJob != null) {
            Graphics graphics = printJob.getGraphics();
            Dimension printSize = component.getSize();
            Dimension pageSize = printJob.getPageDimension();
            // Centres the component on the page: a 450x450 window on a 612x792 page is shifted by
            // (81,171).
            graphics.translate((pageSize.width - printSize.width) / 2,
                               (pageSize.height - printSize.height) / 2);
            component.printAll(graphics);
            graphics.dispose();
            printJob.end();
        }
        System.err.println("Printing window " + component + " ....");
    }

    public void execCommand(String[] cmd_array, PrintStream output) {
        Process process;
        System.err.print("Executing system command : ");
        for (int i = 0; i < cmd_array.length; i++) {
            System.err.print(cmd_array[i] + " ");
        }
        System.err.println();

        try {
            // Copies the process's standard output line by line to output, and waits for the exit
            // status only after end of stream; the process's error stream is not read.
            process = Runtime.getRuntime().exec(cmd_array);

            InputStreamReader isread = new InputStreamReader(process.getInputStream());
            BufferedReader bread = new BufferedReader(isread);

            String line;
            while ( (line = bread.readLine()) != null) {
                output.println(line);
            }
            int status = process.waitFor();
            System.err.println("Exit status : " + status);
        }
        catch (IOException iox) {
            // Failures to start or read the process are shown in a dialog rather than thrown.
            new DialogBox("IOException :" + iox, this);
        }
        catch (InterruptedException iox) {
            new DialogBox("Interrupted Exception :" + iox, this);
        }
    }

    private void removeWindow() {
        setVisible(false);
        System.exit(0);
    }

    public void windowClosing(WindowEvent event) {
        // Closing any window exits the whole process directly, without going through stop and the
        // window count.
        setVisible(false);
        System.exit(0);
    }

    public void windowActivated(WindowEvent event) {}

    public void windowClosed(WindowEvent event) {}

    public void windowDeactivated(WindowEvent event) {}

    public void windowDeiconified(WindowEvent event) {}

    public void windowIconified(WindowEvent event) {}

    public void windowOpened(WindowEvent event) {}

    public static void main(String[] args) {
        // All work happens in the constructor, which builds and shows the window.
        new JsepView(args);
    }
}
