/*
 * Lets the user drag out a zoom rectangle on the canvas. A press anchors all three points, each
 * drag redraws an XOR outline, and the release either zooms to the box or resets to the full view.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

final class MouseHandler implements MouseListener, MouseMotionListener {

    ViewCanvas canvas;
    private Point ll, ur, old_ur;
    Scaler scaler;

    public MouseHandler(ScrollCanvas vport) {
        canvas = vport.canvas;
        scaler = vport.scaler;
        ll = new Point();
        ur = new Point();
        old_ur = new Point();
    }

    public void mousePressed(final MouseEvent e) {
        ll.x = ur.x = old_ur.x = e.getX();
        ll.y = ur.y = old_ur.y = e.getY();
    }

    public void mouseReleased(final MouseEvent e) {
        // Zooms only when the drag went right and up (ur.x larger, ur.y smaller on screen); any
        // other release, including a plain click, resets scaling to the canvas size.
        if ( (ll.x < ur.x) && (ll.y > ur.y)) {
            scaler.setZoom(ll, ur);
        } else {
            scaler.setScreenSize(canvas.getSize());
        }
        canvas.repaint();
    }

    public void mouseClicked(final MouseEvent e) {}

    public void mouseMoved(final MouseEvent e) {}

    public void mouseEntered(final MouseEvent e) {}

    public void mouseExited(final MouseEvent e) {}

    public void mouseDragged(final MouseEvent e) {
        ur.x = e.getX();
        ur.y = e.getY();
        // XOR mode means drawing the previous outline again erases it before the new one is drawn;
        // for example, a press at (10,200) and a drag to (110,50) draw a 100x150 box at (10,50).
        if ( (old_ur.x == ur.x) && (old_ur.y == ur.y)) {
            return;
        }
        Graphics g = canvas.getGraphics();
        g.setXORMode(Color.white);
        g.drawRect(ll.x, old_ur.y, old_ur.x - ll.x, ll.y - old_ur.y);
        g.drawRect(ll.x, ur.y, ur.x - ll.x, ll.y - ur.y);
        old_ur.x = ur.x;
        old_ur.y = ur.y;
    }
}
