/*
 * Stand-in for Sepran's spl2any plotfile converter, which can't be had here.
 * Run through the spl2any script beside it: spl2any -f 2|3|4 plotfile
 * writes the plot to standard output as 2 Encapsulated PostScript, 3 HPGL
 * or 4 Xfig 3.2: its lines, filled polygons and texts; colours are left out.
 * The plot is read through JsepView's own RecordReader (auto-detection).
 */
import java.io.EOFException;
import java.io.IOException;
import java.util.Locale;

class Spl2Any {
	static final float PT = 72 / 2.54f;     // PostScript points per cm
	static final float PLU = 400;           // HPGL plotter units per cm
	static final float FIG = 1200 / 2.54f;  // Xfig units per cm (1200 dpi)
	static int format;
	static float width = 21, height = 29.7f, cx, cy;
	static StringBuilder body = new StringBuilder();

	public static void main(String[] argv) throws IOException {
		if (argv.length != 3 || !argv[0].equals("-f") || !argv[1].matches("[234]")) {
			System.err.println("Usage: spl2any -f 2|3|4 plotfile");
			System.exit(1);
		}
		format = Integer.parseInt(argv[1]);
		RecordReader reader = new RecordReader().setReaderType(RecordReader.AUTO);
		reader.openFile(argv[2]);
		if (RecordReader.status < 0)
			System.exit(1);
		try {
			while (true) {
				JSepRecord rec = reader.readRecord();
				if (RecordReader.status == -1 || rec.type == ViewCanvas.CLOSE)
					break;
				switch (rec.type) {
					case ViewCanvas.START : width = rec.xcrd == 1.0F ? 21 : 29;
					                        height = rec.ycrd;
					                        break;
					case ViewCanvas.PLOT  : polyline(false, new float[] {cx, cy, rec.xcrd, rec.ycrd});
					                        // and its end is the new current point
					case ViewCanvas.MOVE  : cx = rec.xcrd;
					                        cy = rec.ycrd;
					                        break;
					case ViewCanvas.TEXT  : text(rec.xcrd, rec.ycrd, reader.readString());
					                        break;
					case ViewCanvas.POLYGON :
						Vertex[] v = reader.readVertices(rec.nchar);
						float[] xy = new float[2 * v.length];
						for (int i = 0; i < v.length; i++) {
							xy[2 * i] = v[i].x;
							xy[2 * i + 1] = v[i].y;
						}
						polyline(true, xy);
				}
			}
		} catch (EOFException e) {}
		reader.close();
		if (format == 2)
			out("%%!PS-Adobe-3.0 EPSF-3.0\n%%%%BoundingBox: 0 0 %d %d\n/Helvetica findfont 12 scalefont setfont\n%sshowpage\n%%%%EOF\n",
			    Math.round(width * PT), Math.round(height * PT), body);
		else if (format == 3)
			out("IN;SP1;\n%sSP0;\n", body);
		else
			out("#FIG 3.2\nLandscape\nCenter\nMetric\nA4\n100.00\nSingle\n-2\n1200 2\n%s", body);
		System.out.flush();
	}

	static void polyline(boolean filled, float[] xy) {
		int n = xy.length / 2;
		if (format == 2) {
			for (int i = 0; i < n; i++)
				add("%.2f %.2f %s ", xy[2 * i] * PT, xy[2 * i + 1] * PT, i == 0 ? "moveto" : "lineto");
			add(filled ? "closepath fill\n" : "stroke\n");
		} else if (format == 3) {
			add("PU%d,%d;%s", (int) (xy[0] * PLU), (int) (xy[1] * PLU), filled ? "PM0;" : "");
			for (int i = 1; i < n; i++)
				add("PD%d,%d;", (int) (xy[2 * i] * PLU), (int) (xy[2 * i + 1] * PLU));
			add(filled ? "PM2;FP;\n" : "\n");
		} else {
			add("2 %d 0 1 0 0 50 -1 %d 0.000 0 0 -1 0 0 %d\n\t", filled ? 3 : 1, filled ? 20 : -1, filled ? n + 1 : n);
			for (int i = 0; i < n; i++)
				add(" %d %d", (int) (xy[2 * i] * FIG), (int) ((height - xy[2 * i + 1]) * FIG));
			if (filled)
				add(" %d %d", (int) (xy[0] * FIG), (int) ((height - xy[1]) * FIG));
			add("\n");
		}
	}

	static void text(float x, float y, String s) {
		if (format == 2)
			add("%.2f %.2f moveto (%s) show\n", x * PT, y * PT, s.replaceAll("([()\\\\])", "\\\\$1"));
		else if (format == 3)
			add("PU%d,%d;LB%s\003;\n", (int) (x * PLU), (int) (y * PLU), s);
		else
			add("4 0 0 50 -1 0 12 0.0000 4 180 %d %d %d %s\\001\n", s.length() * 120, (int) (x * FIG), (int) ((height - y) * FIG), s);
	}

	static void add(String f, Object... a) {
		body.append(String.format(Locale.ROOT, f, a));
	}

	static void out(String f, Object... a) {
		System.out.print(String.format(Locale.ROOT, f, a));
	}
}
