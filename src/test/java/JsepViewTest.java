/*
 * Runs the viewer end to end. Each test writes a small plot file in one of four encodings, opens
 * it with JsepView as main() would, and paints the canvas into an off-screen image. It then checks
 * pixel colours at plot coordinates through the canvas's scaler. Buttons, menu items, mouse drags
 * and scrollbars are driven by dispatching AWT events on the event dispatch thread with
 * invokeAndWait, so each step has been handled before the next assertion reads the view's state.
 * After each test, every open frame is disposed.
 */
import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.CheckboxMenuItem;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.MenuItem;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;

/** Each test opens JsepView as main() does and paints its canvas into an image. */
public class JsepViewTest {

    /**
     * Colours as at returns them, with the alpha byte masked off; AXIS is the grey that the tests
     * expect on both axes.
     */
    static final int BLUE = 0x0000ff, RED = 0xff0000, ORANGE = 0xffb700, AXIS = 0xc0c0c0;

    // records {type, x, y, angle, height, nchar}; a TEXT is followed by its string,
    // a POLYGON by its vertices {x0, y0, x1, y1, ...}
    static final Object[] MESH = {
        new float[] {1, 1, 20, 0, 0, 0},
        new float[] {3, 2, 2, 0, 0, 0},
        new float[] {2, 18, 2, 0, 0, 2},
        new float[] {2, 18, 16, 0, 0, 12},
        new float[] {7, 90, 0, 0, 0, 4},
        new float[] {11, 10, 17, 10, 17, 15, 11, 15},
        new float[] {6, 2, 17, 0, 0.5f, 0},
        "Sepran",
        new float[] {5, 0, 0, 0, 0, 0}};

    /**
     * A move to (4,12) and one line to (16,12) whose last field is 12, the same field as MESH's
     * vertical line, so it is expected RED at its midpoint (10,12). It differs in place from MESH,
     * which is how a test tells which file is on screen.
     */
    static final Object[] OTHER = {
        new float[] {1, 1, 20, 0, 0, 0},
        new float[] {3, 4, 12, 0, 0, 0},
        new float[] {2, 16, 12, 0, 0, 12},
        new float[] {5, 0, 0, 0, 0, 0}};

    @After
    public void closeWindows() {
        // Frame.getFrames also lists the second window and the manual window that some tests open,
        // so these are disposed as well.
        for (Frame f : Frame.getFrames())
            f.dispose();
    }

    /** Writes a plot as "asc", Java binary "jbin", or Fortran unformatted "be" or "le". */
    static String write(String format, Object... plot) throws IOException {
        File file = File.createTempFile("plot", "." + format);
        file.deleteOnExit();
        // In ASCII each record becomes one line of comma-separated floats: {3, 2, 2, 0, 0, 0}
        // prints as "[3.0, 2.0, 2.0, 0.0, 0.0, 0.0]" and loses its brackets. A string is written
        // as it stands.
        if (format.equals("asc")) {
            StringBuilder s = new StringBuilder();
            for (Object o : plot)
                s.append(o instanceof String ? o : Arrays.toString((float[]) o).replaceAll("[\\[\\]]", "")).append('\n');
            Files.writeString(file.toPath(), s);
            return file.getPath();
        }
        // vertices is true only while the array being written is the vertex list that follows a
        // type-7 record; such a list is written as bare floats with no record header.
        boolean java = format.equals("jbin"), le = format.equals("le"), vertices = false;
        try (DataOutputStream d = new DataOutputStream(new FileOutputStream(file))) {
            // The Java binary form starts with a writeUTF marker. Each header record then takes
            // one type byte, four big-endian floats and one count byte, which is 10 bytes.
            if (java)
                d.writeUTF("jbinsep");
            for (Object o : plot) {
                if (o instanceof String) {
                    byte[] b = ((String) o).getBytes();
                    if (java) {
                        d.writeUTF((String) o);
                    } else {
                        // In the Fortran forms the string's byte length frames its bytes on both
                        // sides, as in a sequential unformatted record.
                        writeInt(d, le, b.length);
                        d.write(b);
                        writeInt(d, le, b.length);
                    }
                    continue;
                }
                float[] r = (float[]) o;
                if (vertices) {
                    // Vertex floats go out as their raw int bits, so a Fortran record of 8 floats
                    // is framed by 32. The Java form writes the same bits big-endian, which is
                    // what writeFloat would produce.
                    if (!java)
                        writeInt(d, le, 4 * r.length);
                    for (float f : r)
                        writeInt(d, le, Float.floatToIntBits(f));
                    if (!java)
                        writeInt(d, le, 4 * r.length);
                } else if (java) {
                    d.writeByte((int) r[0]);
                    for (int i = 1; i < 5; i++)
                        d.writeFloat(r[i]);
                    d.writeByte((int) r[5]);
                } else {
                    // 24 is the payload length, six 4-byte ints, and it frames the record before
                    // and after.
                    writeInt(d, le, 24);
                    writeInt(d, le, (int) r[0]);
                    for (int i = 1; i < 5; i++)
                        writeInt(d, le, Float.floatToIntBits(r[i]));
                    writeInt(d, le, (int) r[5]);
                    writeInt(d, le, 24);
                }
                // A type-7 record switches vertex mode on for exactly one following array. After
                // that array the flag drops back to false, even if the array's first value happens
                // to be 7.
                vertices = !vertices && r[0] == 7;
            }
        }
        return file.getPath();
    }

    static void writeInt(DataOutputStream d, boolean le, int i) throws IOException {
        // DataOutputStream writes big-endian only, so the little-endian form swaps the bytes
        // first: 24 becomes 18 00 00 00 instead of 00 00 00 18.
        d.writeInt(le ? Integer.reverseBytes(i) : i);
    }

    static JsepView open(String... argv) throws Exception {
        JsepView view = new JsepView(argv);
        // An empty task run through invokeAndWait returns only after every event queued ahead of
        // it has been handled, including any the constructor posted.
        EventQueue.invokeAndWait(() -> {});
        return view;
    }

    /** What ViewCanvas.paint draws, on white. */
    static BufferedImage draw(JsepView view) throws Exception {
        // The image matches the canvas's current size, and paint is called directly with the
        // image's Graphics. So only what paint draws ends up on the white background.
        Dimension d = view.canvas.getSize();
        BufferedImage image = new BufferedImage(d.width, d.height, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(Color.white);
        g.fillRect(0, 0, d.width, d.height);
        // paint runs on the event thread so that it does not race the view's own event handling.
        EventQueue.invokeAndWait(() -> view.canvas.paint(g));
        return image;
    }

    /** The colour drawn at the plot point x, y (cm). */
    static int at(JsepView view, BufferedImage image, double x, double y) {
        // The scaler turns centimetres into canvas pixels. getRGB would throw if that point fell
        // outside the image.
        return image.getRGB(view.canvas.scaler.xVal(x), view.canvas.scaler.yVal(y)) & 0xffffff;
    }

    /**
     * True only if every pixel still holds the white fill, meaning paint drew nothing.
     */
    static boolean blank(BufferedImage image) {
        for (int x = 0; x < image.getWidth(); x++)
            for (int y = 0; y < image.getHeight(); y++)
                if ((image.getRGB(x, y) & 0xffffff) != 0xffffff)
                    return false;
        return true;
    }

    /**
     * Button and MenuItem share no event-dispatching superclass (MenuItem is not a Component), so
     * the same dispatch is written twice. Any other target throws ClassCastException.
     */
    static void click(Object target) throws Exception {
        EventQueue.invokeAndWait(() -> {
            if (target instanceof Button) {
                Button b = (Button) target;
                b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getActionCommand()));
            } else {
                MenuItem m = (MenuItem) target;
                m.dispatchEvent(new ActionEvent(m, ActionEvent.ACTION_PERFORMED, m.getActionCommand()));
            }
        });
    }

    static void mouse(JsepView view, int id, int x, int y) throws Exception {
        // The event has no modifiers, a click count of 1 and button 1; x and y are canvas pixels.
        EventQueue.invokeAndWait(() -> view.canvas.dispatchEvent(
            new MouseEvent(view.canvas, id, System.currentTimeMillis(), 0, x, y, 1, false, MouseEvent.BUTTON1)));
    }

    @Test
    public void drawsLinesInTheirColourTextPolygonAndAxes() throws Exception {
        JsepView view = open(write("asc", MESH));
        BufferedImage image = draw(view);
        // (10,2) lies on the line from (2,2) to (18,2), and (18,9) on the one from (18,2) to
        // (18,16). (14,13) is inside the polygon with corners (11,10) and (17,15).
        assertEquals(BLUE, at(view, image, 10, 2));
        assertEquals(RED, at(view, image, 18, 9));
        assertEquals(ORANGE, at(view, image, 14, 13));
        assertEquals(AXIS, at(view, image, 3, 0));
        assertEquals(AXIS, at(view, image, 0, 10));
        // The text is anchored at (2,17). Any non-white pixel in the 40 by 10 strip just above
        // that point counts as drawn.
        int x = view.canvas.scaler.xVal(2), y = view.canvas.scaler.yVal(17);
        assertFalse("text drawn", blank(image.getSubimage(x, y - 10, 40, 10)));
    }

    @Test
    public void autodetectsEachBinaryFormat() throws Exception {
        // ASCII is auto-detected in drawsLinesInTheirColourTextPolygonAndAxes
        for (String format : new String[] {"jbin", "be", "le"}) {
            // The same MESH is written in each binary encoding and opened with no option, so the
            // file's content alone has to select the reader.
            JsepView view = open(write(format, MESH));
            BufferedImage image = draw(view);
            assertEquals(format, BLUE, at(view, image, 10, 2));
            assertEquals(format, ORANGE, at(view, image, 14, 13));
            int x = view.canvas.scaler.xVal(2), y = view.canvas.scaler.yVal(17);
            assertFalse(format, blank(image.getSubimage(x, y - 10, 40, 10)));
        }
    }

    @Test
    public void optionsForceTheFormat() throws Exception {
        // Each option is paired with a file in the encoding it names. -n gets a file: URI rather
        // than a path.
        String[][] runs = {
            {"-a", write("asc", MESH)},
            {"-j", write("jbin", MESH)},
            {"-l", write("le", MESH)},
            {"-n", new File(write("jbin", MESH)).toURI().toString()}};
        for (String[] argv : runs) {
            JsepView view = open(argv);
            assertEquals(argv[0], BLUE, at(view, draw(view), 10, 2));
        }
    }

    @Test
    public void arrowsStepThroughTheFileList() throws Exception {
        JsepView view = open(write("asc", MESH), write("jbin", OTHER));
        // NEXT makes the second file current, so OTHER's red line must appear and MESH's blue line
        // must be gone.
        click(view.control.but[ViewControl.NEXT]);
        assertEquals(1, view.current);
        BufferedImage image = draw(view);
        assertEquals(RED, at(view, image, 10, 12));
        assertNotEquals(BLUE, at(view, image, 10, 2));
        click(view.control.but[ViewControl.PREV]);
        assertEquals(BLUE, at(view, draw(view), 10, 2));
    }

    @Test
    public void buttonsMouseBoxAndScrollbarsMoveTheView() throws Exception {
        JsepView view = open(write("asc", MESH));
        // The image is discarded; paint only has to run before the scaler is read.
        draw(view);
        Scaler scaler = view.canvas.scaler;
        int x0 = scaler.xVal(10);
        click(view.control.but[ViewControl.ZMIN]);
        // One zoom-in step multiplies the pixel position of x = 10 cm by zoomStep, allowing 1
        // pixel for rounding. Zooming out, or resetting after a zoom-in, must restore the exact
        // pixel.
        assertEquals((int) (x0 * Scaler.zoomStep), scaler.xVal(10), 1);
        click(view.control.but[ViewControl.ZMOUT]);
        assertEquals(x0, scaler.xVal(10));
        click(view.control.but[ViewControl.ZMIN]);
        click(view.control.but[ViewControl.ZRST]);
        assertEquals(x0, scaler.xVal(10));

        // a box from lower-left (100,300) to upper-right (300,100) fills the canvas
        mouse(view, MouseEvent.MOUSE_PRESSED, 100, 300);
        mouse(view, MouseEvent.MOUSE_DRAGGED, 300, 100);
        mouse(view, MouseEvent.MOUSE_RELEASED, 300, 100);
        double cm = (100 - x0) / scaler.scale.x + 10;
        // After the box zoom, the box's left edge must map to pixel 0 and its right edge to
        // sdim.width - soff.x, each within 2 pixels.
        assertEquals(0, scaler.xVal(cm), 2);
        assertEquals(scaler.sdim.width - scaler.soff.x, scaler.xVal(cm + 200 / scaler.scale.x), 2);

        int zoomed = scaler.xVal(10);
        // Scrollbar.setValue fires no AdjustmentEvent, so the event is dispatched by hand. Raising
        // the horizontal value by 50 must shift the same point to the left.
        EventQueue.invokeAndWait(() -> {
            view.viewport.horz.setValue(view.viewport.horz.getValue() + 50);
            view.viewport.horz.dispatchEvent(new AdjustmentEvent(view.viewport.horz,
                AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.TRACK, view.viewport.horz.getValue()));
        });
        assertTrue("panned left", scaler.xVal(10) < zoomed);

        // any other drag resets
        mouse(view, MouseEvent.MOUSE_PRESSED, 300, 100);
        // This drag runs from upper-right to lower-left, the opposite of the zooming box, and must
        // bring back the unzoomed pixel x0.
        mouse(view, MouseEvent.MOUSE_DRAGGED, 100, 300);
        mouse(view, MouseEvent.MOUSE_RELEASED, 100, 300);
        assertEquals(x0, scaler.xVal(10));
    }

    @Test
    public void colorsetFixesTheColourTable() throws Exception {
        JsepView view = open(write("asc", MESH));
        CheckboxMenuItem set3 = (CheckboxMenuItem) view.header.mview.getItem(ViewMenu.COLSET3);
        for (boolean on : new boolean[] {true, false}) {
            EventQueue.invokeAndWait(() -> {
                set3.setState(on);
                set3.dispatchEvent(new ItemEvent(set3, ItemEvent.ITEM_STATE_CHANGED, set3.getLabel(),
                                                 on ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
            });
            assertEquals(on ? 0x0cff00 : BLUE, at(view, draw(view), 10, 2));
        }
    }

    @Test
    public void playAdvancesAndStopEndsIt() throws Exception {
        JsepView view = open(write("asc", MESH), write("asc", OTHER));
        click(view.control.but[ViewControl.PLAY]);
        Player player = view.player;
        // The test polls for up to 50 × 100 ms, which is 5 s, for play to move past the first
        // file.
        for (int i = 0; i < 50 && view.current == 0; i++)
            Thread.sleep(100);
        assertEquals(1, view.current);
        assertTrue(player.isShowing());
        // Stop kills the thread (Thread.stop): wait until it sleeps, not while it holds the AWT lock
        while (player.thread.getState() != Thread.State.TIMED_WAITING)
            Thread.sleep(10);
        // The player's button stops playback. The thread must then end within the 2 s join, its
        // window must be hidden and playmode must be false.
        click(player.button);
        player.thread.join(2000);
        assertFalse(player.thread.isAlive());
        assertFalse(player.isShowing());
        assertFalse(view.playmode);
    }

    @Test
    public void fileMenuOpensAndClosesAWindow() throws Exception {
        String plot = write("asc", MESH);
        JsepView view = open(plot);
        // Item 0 of the file menu opens another JsepView on the current file. The new window is
        // found as the only other JsepView that is showing.
        click(view.header.mfile.getItem(0));
        JsepView second = (JsepView) Arrays.stream(Frame.getFrames())
            .filter(f -> f instanceof JsepView && f != view && f.isShowing()).findFirst().get();
        assertEquals(plot, second.getCurrent());
        // Item 2 in the second window must dispose only that window and leave the first one open.
        click(second.header.mfile.getItem(2));
        assertFalse(second.isDisplayable());
        assertTrue(view.isShowing());
    }

    @Test
    public void manualShowsTheShippedManual() throws Exception {
        // -m gives the manual's location. Help item 0 must open a frame titled with that location,
        // whose first component is a TextArea holding the manual text.
        JsepView view = open("-m", "file:doc/jsepview.1", write("asc", MESH));
        click(view.header.mhelp.getItem(0));
        Frame manual = Arrays.stream(Frame.getFrames())
            .filter(f -> f.getTitle().equals("file:doc/jsepview.1")).findFirst().get();
        String text = ((TextArea) manual.getComponent(0)).getText();
        assertTrue(text.contains("Java Sepran Plotfile Viewer"));
        assertTrue(text.contains("Drag a box"));
    }

    @Test
    public void exportWritesEpsThroughSpl2any() throws Exception {
        JsepView view = open(write("asc", MESH));
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Export output goes to standard output, so System.out is replaced by a buffer for the
        // click and restored in finally, even if the click throws.
        System.setOut(new PrintStream(out, true));
        try {
            click(view.header.mexport.getItem(2));
        } finally {
            System.setOut(stdout);
        }
        String eps = out.toString();
        assertTrue(eps, eps.startsWith("%!PS-Adobe-3.0 EPSF-3.0"));
        // This is the MESH line from (2,2) to (18,2) in points at 72/2.54 per cm: 2 cm gives 56.69
        // and 18 cm gives 510.24.
        assertTrue(eps, eps.contains("56.69 56.69 moveto 510.24 56.69 lineto stroke"));
    }

    /**
     * The timeout fails the test instead of letting it hang if a bad file stalls the reader.
     */
    @Test(timeout = 20000)
    public void badFilesStayBlankAndTheNextFileDraws() throws Exception {
        File garbage = File.createTempFile("garbage", ".dat");
        garbage.deleteOnExit();
        Files.writeString(garbage.toPath(), "no plot here\n");
        // A missing file and a text file that is not a plot must each leave the canvas blank
        // without stopping the viewer, so that the third file still draws.
        JsepView view = open("missing.asc", garbage.getPath(), write("asc", MESH));
        assertTrue(blank(draw(view)));
        click(view.control.but[ViewControl.NEXT]);
        assertTrue(blank(draw(view)));
        click(view.control.but[ViewControl.NEXT]);
        assertEquals(BLUE, at(view, draw(view), 10, 2));

        // a forced reader that can't read the file, then one it can
        view = open("-j", write("asc", MESH), write("jbin", MESH));
        assertTrue(blank(draw(view)));
        click(view.control.but[ViewControl.NEXT]);
        assertEquals(BLUE, at(view, draw(view), 10, 2));

        // an ASCII plot without CLOSE ends at the end of the file, with its axes
        view = open(write("asc", Arrays.copyOf(MESH, MESH.length - 1)));
        BufferedImage image = draw(view);
        assertEquals(BLUE, at(view, image, 10, 2));
        assertEquals(AXIS, at(view, image, 3, 0));
    }

    @Test
    public void firstColourSurvivesARepaint() throws Exception {
        JsepView view = open(write("asc", OTHER));
        // Painting twice must give RED both times, so the first line's colour still has to apply
        // on a second paint.
        assertEquals(RED, at(view, draw(view), 10, 12));
        assertEquals(RED, at(view, draw(view), 10, 12));
    }
}
