/*
 * Builds the frame's menu bar with File, View and Export menus and a Help menu, and installs it on
 * the frame. It also shows a bold title and the current file name. ViewCanvas reads the ViewMenu
 * made here through frame.header.mview, so the header must be built before the canvas.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.MenuBar;
import java.awt.Panel;

class ViewHeader extends Panel {

  JsepView frame;
  MenuBar  mbar;
  ViewMenu mview;
  FileMenu mfile;
  ExportMenu mexport;
  HelpMenu mhelp;
  Label title = new Label("    Sepran Mesh viewer      ", Label.LEFT);
  Label current = new Label("  **************************", Label.RIGHT);
  Font bold = new Font("Helvetica", Font.BOLD, 18);	

  public ViewHeader(JsepView frame) {
    this.frame = frame;
    mbar  = new MenuBar();
    mfile = new FileMenu("File", frame);
    mview = new ViewMenu("View", frame);
    mexport = new ExportMenu("Export", frame);
    mhelp = new HelpMenu("Help", frame.helpfile, frame.helpmode);
    mbar.add(mfile);
    mbar.add(mview);
    mbar.add(mexport);
    mbar.setHelpMenu(mhelp);
    add(title);
    add(current);
    frame.setMenuBar(mbar);
    // The labels were first added under the Panel's default layout; adding them again here moves
    // them to the west and east BorderLayout slots.
    setLayout(new BorderLayout());
    add(title,BorderLayout.WEST);
    add(current,BorderLayout.EAST);
    title.setFont(bold);
  }

  public void setCurrentName(String cname) {
    current.setForeground(Color.blue);
    current.setText(cname);
    // Marks the layout invalid so the new label width is taken into account at the next
    // validation.
    invalidate();
  }

} // class ViewHeader
