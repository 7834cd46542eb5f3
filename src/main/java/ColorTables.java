/*
 * Maps integer sepplot colour codes to AWT colours from four prebuilt 41-slot palettes, and sets a
 * colour on a Graphics only when the code changes. BuildColorTables must run before any nonzero
 * code is looked up, since the arrays exist only after it.
 */
import java.awt.Color;
import java.awt.Graphics;

class ColorTables {
	static final int COLSIZ=41;
	static final int NRSETS=4;
	private Color[][] colors;
	protected  boolean fixedTable=false;
	protected  int colorset;
	int lastcolor;

	public void BuildColorTables() {
	// color scales as array of rgb tripples
		int j1=0;
		int nstep2; 
		colors = new Color[NRSETS][COLSIZ];
		int incr;
		//kelvin scale
		incr=256/(nstep2=10);
		colors[0][j1++]=Color.white;
		for(int j2=0; j2<nstep2; j2++) {
			colors[0][j1] = new Color(incr*j2,0,255-incr*j2);
			colors[0][j1+nstep2] = new Color(255,incr*j2,0);
			j1++;
		}
		colors[0][j1+nstep2]=Color.yellow;
		j1=0;
		//rainbow scale
		incr=256/(nstep2=20);
		for(int j2=0; j2<nstep2; j2++) {
			colors[1][j1] = new Color(incr*j2,0,255-incr*j2);
			colors[1][j1+nstep2] = new Color(255,incr*j2,0);
			j1++;
		}
		colors[1][j1+nstep2]=Color.yellow;
		j1=0;
		//green/red scale
		incr=256/(nstep2=20);
		for(int j2=0; j2<nstep2; j2++) {
			colors[2][j1] = new Color(incr*j2,255,0);
			colors[2][j1+nstep2] = new Color(255,255-incr*j2,0);
			j1++;
		}
		colors[2][j1+nstep2]=Color.red;
		j1=0;
		//grayscale
		incr=256/(COLSIZ-1);
		for(int j2=0; j2<COLSIZ-1; j2++) {
			int v=255-incr*j2;
			colors[3][j1++] = new Color(v,v,v);
		}
	}

        public void setColor(Graphics g, int sepcolor) {
                if (sepcolor != lastcolor) {
                        g.setColor(translateColor(sepcolor));
                        lastcolor=sepcolor;
                }
        }

	private Color translateColor(int c) {
		if (c==0) return Color.black;
		if (fixedTable) {
			// In fixed mode, codes fold into the chosen set; e.g. 70 becomes 48 and then 7, which
			// gives slot 6.
			if (c > 22) c = c - 22;
			while (c > COLSIZ ) c = c -COLSIZ;
			return(colors[colorset][c-1]);
		} else {
			if (c <= 22) return (colors[0][c-1]);
			if (c <= 63) return (colors[1][c-22-1]);
			if (c <= 104) return (colors[2][c-63-1]);
			return (colors[3][c-104-1]);
		}
	}
}
