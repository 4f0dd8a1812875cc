import java.applet.Applet;

// Circle-drawing routines that plot pixels into the picture buffers,
// plus helpers that draw circles for 3D points.
public class Minmay extends Applet implements Runnable
{
	int i;
	/**
	 * pix, zbuffer and pix1 are indexed x + y*picxsize. Each must hold at least picxsize*picysize
	 * entries for the bounds tests to keep writes inside the array.
	 */
	int[] pix;
	int[] zbuffer;
	int[] pix1;
	int picxsize;
	int picysize;

    /////////////////////////////////////////////////////////////
    public void Circle(int xcoord, int ycoord, int iRadius, int rd1, int gr1, int bl1)
    {
    	// Draws a one-pixel circle outline into pix with no depth test. The colour is packed as
    	// opaque ARGB, and each of rd1, gr1 and bl1 must be 0..255 or it spills into the next
    	// channel. With radius 0 all eight writes hit the centre and the loop is skipped.
    	int sx = 0;
    	int sy = iRadius;
    	
    	// Plots the eight mirror images of (sx, sy). The bounds test uses > 0, so column 0 and row
    	// 0 are never written. The upper limits are picxsize-1 and picysize-1. At sx == 0 or sx ==
    	// sy some of the eight points coincide and are written twice.
    	if (xcoord+sx >0 && xcoord+sx < picxsize && ycoord+sy >0 && ycoord+sy < picysize) pix[xcoord+sx + (ycoord+sy)*picxsize] = (255<<24) + (rd1<<16) + (gr1<<8) + bl1;
      	if (xcoord-sx >0 && xcoord-sx < picxsize && ycoord+sy >0 && ycoord+sy < picysize) pix[xcoord-sx + (ycoord+sy)*picxsize] = (255<<24) + (rd1<<16) + (gr1<<8) + bl1;
	    if (xcoord+sx >0 && xcoord+sx < picxsize && ycoord-sy >0 && ycoord-sy < picysize) pix[xcoord+sx + (ycoord-sy)*picxsize] = (255<<24) + (rd1<<16) + (gr1<<8) + bl1;
      	if (xcoord-sx >0 && xcoord-sx < picxsize && ycoord-sy >0 && ycoord-sy < picysize) pix[xcoord-sx + (ycoord-sy)*picxsize] = (255<<24) + (rd1<<16) + (gr1<<8) + bl1;

      	if (xcoord+sy >0 && xcoord+sy < picxsize && ycoord+sx >0 && ycoord+sx < picysize) pix[xcoord+sy + (ycoord+sx)*picxsize] = (255<<24) + (rd1<<16) + (gr1<<8) + bl1;
      	if (xcoord-sy >0 && xcoord-sy < picxsize && ycoord+sx >0 && ycoord+sx < picysize) pix[xcoord-sy + (ycoord+sx)*picxsize] = (255<<24) + (rd1<<16) + (gr1<<8) + bl1;
      	if (xcoord+sy >0 && xcoord+sy < picxsize && ycoord-sx >0 && ycoord-sx < picysize) pix[xcoord+sy + (ycoord-sx)*picxsize] = (255<<24) + (rd1<<16) + (gr1<<8) + bl1;
        if (xcoord-sy >0 && xcoord-sy < picxsize && ycoord-sx >0 && ycoord-sx < picysize) pix[xcoord-sy + (ycoord-sx)*picxsize] = (255<<24) + (rd1<<16) + (gr1<<8) + bl1;

		// This is the midpoint decision term for the octant from (0, r) to the diagonal. For
		// radius 3 it starts at -2. Step one moves to (1,3) and d becomes 1. Step two moves
		// diagonally to (2,2) and d becomes 2, and the loop stops since sx == sy. The plotted
		// octant points are (0,3), (1,3) and (2,2).
		int iDecision = 1-iRadius;

		while( sx < sy ) {
			// This branch leaves iDecision unchanged, so the update below tests the same value.
			// That update uses sx and sy after they have advanced.
			if( iDecision < 0 ) sx++;
			else { sx++; sy--; }
			
			if( iDecision < 0 ) iDecision = iDecision + 2*(sx)+1;
			else iDecision = iDecision + 2*( sx-sy ) + 1;
			
			if (xcoord+sx >0 && xcoord+sx < picxsize && ycoord+sy >0 && ycoord+sy < picysize) pix[xcoord+sx + (ycoord+sy)*picxsize] = (255<<24) + (rd1<<16) + (gr1<<8) + bl1;
			if (xcoord-sx >0 && xcoord-sx < picxsize && ycoord+sy >0 && ycoord+sy < picysize) pix[xcoord-sx + (ycoord+sy)*picxsize] = (255<<24) + (rd1<<16) + (gr1<<8) + bl1;
			if (xcoord+sx >0 && xcoord+sx < picxsize && ycoord-sy >0 && ycoord-sy < picysize) pix[xcoord+sx + (ycoord-sy)*picxsize] = (255<<24) + (rd1<<16) + (gr1<<8) + bl1;
			if (xcoord-sx >0 && xcoord-sx < picxsize && ycoord-sy >0 && ycoord-sy < picysize) pix[xcoord-sx + (ycoord-sy)*picxsize] = (255<<24) + (rd1<<16) + (gr1<<8) + bl1;

			if (xcoord+sy >0 && xcoord+sy < picxsize && ycoord+sx >0 && ycoord+sx < picysize) pix[xcoord+sy + (ycoord+sx)*picxsize] = (255<<24) + (rd1<<16) + (gr1<<8) + bl1;
			if (xcoord-sy >0 && xcoord-sy < picxsize && ycoord+sx >0 && ycoord+sx < picysize) pix[xcoord-sy + (ycoord+sx)*picxsize] = (255<<24) + (rd1<<16) + (gr1<<8) + bl1;
			if (xcoord+sy >0 && xcoord+sy < picxsize && ycoord-sx >0 && ycoord-sx < picysize) pix[xcoord+sy + (ycoord-sx)*picxsize] = (255<<24) + (rd1<<16) + (gr1<<8) + bl1;
			if (xcoord-sy >0 && xcoord-sy < picxsize && ycoord-sx >0 && ycoord-sx < picysize) pix[xcoord-sy + (ycoord-sx)*picxsize] = (255<<24) + (rd1<<16) + (gr1<<8) + bl1;
		}
    }	


    /////////////////////////////////////////////////////////////
    public void ZCircle(int xcoord, int ycoord, int zcoord, int iRadius, int rd1, int gr1, int bl1)
    {
    	// Same outline as Circle, but each pixel is drawn only where zcoord is strictly less than
    	// the zbuffer entry.
    	int sx = 0;
    	int sy = iRadius;
    	
    	// Depth is only read here, never written. Later draws at any depth can still overwrite
    	// these pixels.
    	if (xcoord+sx >0 && xcoord+sx < picxsize && ycoord+sy >0 && ycoord+sy < picysize && zcoord<zbuffer[xcoord+sx + (ycoord+sy)*picxsize]) pix[xcoord+sx + (ycoord+sy)*picxsize] = (255<<24) + (rd1<<16) + (gr1<<8) + bl1;
      	if (xcoord-sx >0 && xcoord-sx < picxsize && ycoord+sy >0 && ycoord+sy < picysize && zcoord<zbuffer[xcoord-sx + (ycoord+sy)*picxsize]) pix[xcoord-sx + (ycoord+sy)*picxsize] = (255<<24) + (rd1<<16) + (gr1<<8) + bl1;
	    if (xcoord+sx >0 && xcoord+sx < picxsize && ycoord-sy >0 && ycoord-sy < picysize && zcoord<zbuffer[xcoord+sx + (ycoord-sy)*picxsize]) pix[xcoord+sx + (ycoord-sy)*picxsize] = (255<<24) + (rd1<<16) + (gr1<<8) + bl1;
      	if (xcoord-sx >0 && xcoord-sx < picxsize && ycoord-sy >0 && ycoord-sy < picysize && zcoord<zbuffer[xcoord-sx + (ycoord-sy)*picxsize]) pix[xcoord-sx + (ycoord-sy)*picxsize] = (255<<24) + (rd1<<16) + (gr1<<8) + bl1;

      	if (xcoord+sy >0 && xcoord+sy < picxsize && ycoord+sx >0 && ycoord+sx < picysize && zcoord<zbuffer[xcoord+sy + (ycoord+sx)*picxsize]) pix[xcoord+sy + (ycoord+sx)*picxsize] = (255<<24) + (rd1<<16) + (gr1<<8) + bl1;
      	if (xcoord-sy >0 && xcoord-sy < picxsize && ycoord+sx >0 && ycoord+sx < picysize && zcoord<zbuffer[xcoord-sy + (ycoord+sx)*picxsize]) pix[xcoord-sy + (ycoord+sx)*picxsize] = (255<<24) + (rd1<<16) + (gr1<<8) + bl1;
      	if (xcoord+sy >0 && xcoord+sy < picxsize && ycoord-sx >0 && ycoord-sx < picysize && zcoord<zbuffer[xcoord+sy + (ycoord-sx)*picxsize]) pix[xcoord+sy + (ycoord-sx)*picxsize] = (255<<24) + (rd1<<16) + (gr1<<8) + bl1;
        if (xcoord-sy >0 && xcoord-sy < picxsize && ycoord-sx >0 && ycoord-sx < picysize && zcoord<zbuffer[xcoord-sy + (ycoord-sx)*picxsize]) pix[xcoord-sy + (ycoord-sx)*picxsize] = (255<<24) + (rd1<<16) + (gr1<<8) + bl1;

		int iDecision = 1-iRadius;

		while( sx < sy ) {
			if( iDecision < 0 ) sx++;
			else { sx++; sy--; }
			
			if( iDecision < 0 ) iDecision = iDecision + 2*(sx)+1;
			else iDecision = iDecision + 2*( sx-sy ) + 1;
			
			if (xcoord+sx >0 && xcoord+sx < picxsize && ycoord+sy >0 && ycoord+sy < picysize && zcoord<zbuffer[xcoord+sx + (ycoord+sy)*picxsize]) pix[xcoord+sx + (ycoord+sy)*picxsize] = (255<<24) + (rd1<<16) + (gr1<<8) + bl1;
			if (xcoord-sx >0 && xcoord-sx < picxsize && ycoord+sy >0 && ycoord+sy < picysize && zcoord<zbuffer[xcoord-sx + (ycoord+sy)*picxsize]) pix[xcoord-sx + (ycoord+sy)*picxsize] = (255<<24) + (rd1<<16) + (gr1<<8) + bl1;
			if (xcoord+sx >0 && xcoord+sx < picxsize && ycoord-sy >0 && ycoord-sy < picysize && zcoord<zbuffer[xcoord+sx + (ycoord-sy)*picxsize]) pix[xcoord+sx + (ycoord-sy)*picxsize] = (255<<24) + (rd1<<16) + (gr1<<8) + bl1;
			if (xcoord-sx >0 && xcoord-sx < picxsize && ycoord-sy >0 && ycoord-sy < picysize && zcoord<zbuffer[xcoord-sx + (ycoord-sy)*picxsize]) pix[xcoord-sx + (ycoord-sy)*picxsize] = (255<<24) + (rd1<<16) + (gr1<<8) + bl1;

			if (xcoord+sy >0 && xcoord+sy < picxsize && ycoord+sx >0 && ycoord+sx < picysize && zcoord<zbuffer[xcoord+sy + (ycoord+sx)*picxsize]) pix[xcoord+sy + (ycoord+sx)*picxsize] = (255<<24) + (rd1<<16) + (gr1<<8) + bl1;
			if (xcoord-sy >0 && xcoord-sy < picxsize && ycoord+sx >0 && ycoord+sx < picysize && zcoord<zbuffer[xcoord-sy + (ycoord+sx)*picxsize]) pix[xcoord-sy + (ycoord+sx)*picxsize] = (255<<24) + (rd1<<16) + (gr1<<8) + bl1;
			if (xcoord+sy >0 && xcoord+sy < picxsize && ycoord-sx >0 && ycoord-sx < picysize && zcoord<zbuffer[xcoord+sy + (ycoord-sx)*picxsize]) pix[xcoord+sy + (ycoord-sx)*picxsize] = (255<<24) + (rd1<<16) + (gr1<<8) + bl1;
			if (xcoord-sy >0 && xcoord-sy < picxsize && ycoord-sx >0 && ycoord-sx < picysize && zcoord<zbuffer[xcoord-sy + (ycoord-sx)*picxsize]) pix[xcoord-sy + (ycoord-sx)*picxsize] = (255<<24) + (rd1<<16) + (gr1<<8) + bl1;
		}
    }	


    /////////////////////////////////////////////////////////////
	public void OCircle(int xcoord, int ycoord, int iRadius, int color)
    {
    	// Same outline as Circle, but it writes into pix1 and stores color exactly as given. The
    	// caller supplies any alpha bits.
    	int sx = 0;
    	int sy = iRadius;
    	
    	if (xcoord+sx >0 && xcoord+sx < picxsize && ycoord+sy >0 && ycoord+sy < picysize) pix1[xcoord+sx + (ycoord+sy)*picxsize] = color;
      	if (xcoord-sx >0 && xcoord-sx < picxsize && ycoord+sy >0 && ycoord+sy < picysize) pix1[xcoord-sx + (ycoord+sy)*picxsize] = color;
	    if (xcoord+sx >0 && xcoord+sx < picxsize && ycoord-sy >0 && ycoord-sy < picysize) pix1[xcoord+sx + (ycoord-sy)*picxsize] = color;
      	if (xcoord-sx >0 && xcoord-sx < picxsize && ycoord-sy >0 && ycoord-sy < picysize) pix1[xcoord-sx + (ycoord-sy)*picxsize] = color;

      	if (xcoord+sy >0 && xcoord+sy < picxsize && ycoord+sx >0 && ycoord+sx < picysize) pix1[xcoord+sy + (ycoord+sx)*picxsize] = color;
      	if (xcoord-sy >0 && xcoord-sy < picxsize && ycoord+sx >0 && ycoord+sx < picysize) pix1[xcoord-sy + (ycoord+sx)*picxsize] = color;
      	if (xcoord+sy >0 && xcoord+sy < picxsize && ycoord-sx >0 && ycoord-sx < picysize) pix1[xcoord+sy + (ycoord-sx)*picxsize] = color;
        if (xcoord-sy >0 && xcoord-sy < picxsize && ycoord-sx >0 && ycoord-sx < picysize) pix1[xcoord-sy + (ycoord-sx)*picxsize] = color;

		int iDecision = 1-iRadius;

		while( sx < sy ) {
			if( iDecision < 0 ) sx++;
			else { sx++; sy--; }
			
			if( iDecision < 0 ) iDecision = iDecision + 2*(sx)+1;
			else iDecision = iDecision + 2*( sx-sy ) + 1;
			
			if (xcoord+sx >0 && xcoord+sx < picxsize && ycoord+sy >0 && ycoord+sy < picysize) pix1[xcoord+sx + (ycoord+sy)*picxsize] = color;
			if (xcoord-sx >0 && xcoord-sx < picxsize && ycoord+sy >0 && ycoord+sy < picysize) pix1[xcoord-sx + (ycoord+sy)*picxsize] = color;
			if (xcoord+sx >0 && xcoord+sx < picxsize && ycoord-sy >0 && ycoord-sy < picysize) pix1[xcoord+sx + (ycoord-sy)*picxsize] = color;
			if (xcoord-sx >0 && xcoord-sx < picxsize && ycoord-sy >0 && ycoord-sy < picysize) pix1[xcoord-sx + (ycoord-sy)*picxsize] = color;

			if (xcoord+sy >0 && xcoord+sy < picxsize && ycoord+sx >0 && ycoord+sx < picysize) pix1[xcoord+sy + (ycoord+sx)*picxsize] = color;
			if (xcoord-sy >0 && xcoord-sy < picxsize && ycoord+sx >0 && ycoord+sx < picysize) pix1[xcoord-sy + (ycoord+sx)*picxsize] = color;
			if (xcoord+sy >0 && xcoord+sy < picxsize && ycoord-sx >0 && ycoord-sx < picysize) pix1[xcoord+sy + (ycoord-sx)*picxsize] = color;
			if (xcoord-sy >0 && xcoord-sy < picxsize && ycoord-sx >0 && ycoord-sx < picysize) pix1[xcoord-sy + (ycoord-sx)*picxsize] = color;
		}
    }	


    /////////////////////////////////////////////////////////////
	// Unlike ZCircle above, this variant also stores z into zbuffer for every
	// pixel it draws.
	public void ZCircle2(int xcoord, int ycoord, int iRadius, int z, int rd1, int gr1, int bl1)
	{
		// The z test and the z write use the same index, so zbuffer must have the same layout and
		// size as pix.
		int sx = 0;
		int sy = iRadius;
		
		// The depth test is strict: smaller z wins, and a pixel at exactly the stored depth is
		// left alone. Writing z here makes later draws at equal or greater depth skip this pixel.
		if (xcoord+sx >0 && xcoord+sx < picxsize && ycoord+sy >0 && ycoord+sy < picysize && zbuffer[xcoord+sx + (ycoord+sy)*picxsize]>z) {pix[xcoord+sx + (ycoord+sy)*picxsize] = (255<<24) + (rd1<<16) + (gr1<<8) + bl1; zbuffer[xcoord+sx + (ycoord+sy)*picxsize]=z;}
		if (xcoord-sx >0 && xcoord-sx < picxsize && ycoord+sy >0 && ycoord+sy < picysize && zbuffer[xcoord-sx + (ycoord+sy)*picxsize]>z) {pix[xcoord-sx + (ycoord+sy)*picxsize] = (255<<24) + (rd1<<16) + (gr1<<8) + bl1; zbuffer[xcoord-sx + (ycoord+sy)*picxsize]=z;}
		if (xcoord+sx >0 && xcoord+sx < picxsize && ycoord-sy >0 && ycoord-sy < picysize && zbuffer[xcoord+sx + (ycoord-sy)*picxsize]>z) {pix[xcoord+sx + (ycoord-sy)*picxsize] = (255<<24) + (rd1<<16) + (gr1<<8) + bl1; zbuffer[xcoord+sx + (ycoord-sy)*picxsize]=z;}
		if (xcoord-sx >0 && xcoord-sx < picxsize && ycoord-sy >0 && ycoord-sy < picysize && zbuffer[xcoord-sx + (ycoord-sy)*picxsize]>z) {pix[xcoord-sx + (ycoord-sy)*picxsize] = (255<<24) + (rd1<<16) + (gr1<<8) + bl1; zbuffer[xcoord-sx + (ycoord-sy)*picxsize]=z;}

		if (xcoord+sy >0 && xcoord+sy < picxsize && ycoord+sx >0 && ycoord+sx < picysize && zbuffer[xcoord+sy + (ycoord+sx)*picxsize]>z) {pix[xcoord+sy + (ycoord+sx)*picxsize] = (255<<24) + (rd1<<16) + (gr1<<8) + bl1; zbuffer[xcoord+sy + (ycoord+sx)*picxsize]=z;}
		if (xcoord-sy >0 && xcoord-sy < picxsize && ycoord+sx >0 && ycoord+sx < picysize && zbuffer[xcoord-sy + (ycoord+sx)*picxsize]>z) {pix[xcoord-sy + (ycoord+sx)*picxsize] = (255<<24) + (rd1<<16) + (gr1<<8) + bl1; zbuffer[xcoord-sy + (ycoord+sx)*picxsize]=z;}
		if (xcoord+sy >0 && xcoord+sy < picxsize && ycoord-sx >0 && ycoord-sx < picysize && zbuffer[xcoord+sy + (ycoord-sx)*picxsize]>z) {pix[xcoord+sy + (ycoord-sx)*picxsize] = (255<<24) + (rd1<<16) + (gr1<<8) + bl1; zbuffer[xcoord+sy + (ycoord-sx)*picxsize]=z;}
		if (xcoord-sy >0 && xcoord-sy < picxsize && ycoord-sx >0 && ycoord-sx < picysize && zbuffer[xcoord-sy + (ycoord-sx)*picxsize]>z) {pix[xcoord-sy + (ycoord-sx)*picxsize] = (255<<24) + (rd1<<16) + (gr1<<8) + bl1; zbuffer[xcoord-sy + (ycoord-sx)*picxsize]=z;}

		int iDecision = 1-iRadius;

		while( sx < sy ) {
			if( iDecision < 0 ) sx++;
			else { sx++; sy--; }

			if( iDecision < 0 ) iDecision = iDecision + 2*(sx)+1;
			else iDecision = iDecision + 2*( sx-sy ) + 1;

			if (xcoord+sx >0 && xcoord+sx < picxsize && ycoord+sy >0 && ycoord+sy < picysize && zbuffer[xcoord+sx + (ycoord+sy)*picxsize]>z) {pix[xcoord+sx + (ycoord+sy)*picxsize] = (255<<24) + (rd1<<16) + (gr1<<8) + bl1; zbuffer[xcoord+sx + (ycoord+sy)*picxsize]=z;}
			if (xcoord-sx >0 && xcoord-sx < picxsize && ycoord+sy >0 && ycoord+sy < picysize && zbuffer[xcoord-sx + (ycoord+sy)*picxsize]>z) {pix[xcoord-sx + (ycoord+sy)*picxsize] = (255<<24) + (rd1<<16) + (gr1<<8) + bl1; zbuffer[xcoord-sx + (ycoord+sy)*picxsize]=z;}
			if (xcoord+sx >0 && xcoord+sx < picxsize && ycoord-sy >0 && ycoord-sy < picysize && zbuffer[xcoord+sx + (ycoord-sy)*picxsize]>z) {pix[xcoord+sx + (ycoord-sy)*picxsize] = (255<<24) + (rd1<<16) + (gr1<<8) + bl1; zbuffer[xcoord+sx + (ycoord-sy)*picxsize]=z;}
			if (xcoord-sx >0 && xcoord-sx < picxsize && ycoord-sy >0 && ycoord-sy < picysize && zbuffer[xcoord-sx + (ycoord-sy)*picxsize]>z) {pix[xcoord-sx + (ycoord-sy)*picxsize] = (255<<24) + (rd1<<16) + (gr1<<8) + bl1; zbuffer[xcoord-sx + (ycoord-sy)*picxsize]=z;}

			if (xcoord+sy >0 && xcoord+sy < picxsize && ycoord+sx >0 && ycoord+sx < picysize && zbuffer[xcoord+sy + (ycoord+sx)*picxsize]>z) {pix[xcoord+sy + (ycoord+sx)*picxsize] = (255<<24) + (rd1<<16) + (gr1<<8) + bl1; zbuffer[xcoord+sy + (ycoord+sx)*picxsize]=z;}
			if (xcoord-sy >0 && xcoord-sy < picxsize && ycoord+sx >0 && ycoord+sx < picysize && zbuffer[xcoord-sy + (ycoord+sx)*picxsize]>z) {pix[xcoord-sy + (ycoord+sx)*picxsize] = (255<<24) + (rd1<<16) + (gr1<<8) + bl1; zbuffer[xcoord-sy + (ycoord+sx)*picxsize]=z;}
			if (xcoord+sy >0 && xcoord+sy < picxsize && ycoord-sx >0 && ycoord-sx < picysize && zbuffer[xcoord+sy + (ycoord-sx)*picxsize]>z) {pix[xcoord+sy + (ycoord-sx)*picxsize] = (255<<24) + (rd1<<16) + (gr1<<8) + bl1; zbuffer[xcoord+sy + (ycoord-sx)*picxsize]=z;}
			if (xcoord-sy >0 && xcoord-sy < picxsize && ycoord-sx >0 && ycoord-sx < picysize && zbuffer[xcoord-sy + (ycoord-sx)*picxsize]>z) {pix[xcoord-sy + (ycoord-sx)*picxsize] = (255<<24) + (rd1<<16) + (gr1<<8) + bl1; zbuffer[xcoord-sy + (ycoord-sx)*picxsize]=z;}
		}
    }


/////////////////////////////////////////////////////////////
	public void Circle3d(point3d lpoint3d)
	{
		// The loop runs once with r=0, so only the centre pixel at (x2d, y2d) is drawn, and only
		// if it passes the depth test.
		for(int r=0;r<1;r++)
		{
			ZCircle2(lpoint3d.x2d,lpoint3d.y2d,r,lpoint3d.z3d,210,184,113);
		}
	}
	
	/**
	 * Draws a point as a set of concentric rings whose count and brightness grow with |localZ+15|.
	 */
	public void Circle3d_2(point3d lpoint3d)
	{
		// tmp sets both brightness and ring count. For example localZ=17 gives |32|>>3 = 4, so
		// blue is 128, red and green are 224, and radii 0..3 are drawn. For localZ from -22 to -8,
		// tmp is 0 and nothing is drawn.
		int tmp=(int)(Math.abs(lpoint3d.localZ+15)>>3);
		int blue=tmp<<5;
		int green=96+(tmp<<5);
		int red=96+(tmp<<5);
		// These clamps are needed because ZCircle2 packs channels by shifting and adding with no
		// masking. Red and green pass 255 from tmp 5 on (96+160=256), and blue from tmp 8 on.
		if(blue>255)blue=255;
		if(green>255)green=255;
		if(red>255)red=255;
		for(int r=0;r<tmp;r++)
		{
			// Each radius is drawn twice, the second copy one column to the right, so the shape is
			// two pixels wide. Both calls use the same z. ZCircle2 stores z and tests strictly, so
			// the second call skips pixels the first one just drew.
			ZCircle2(lpoint3d.x2d,lpoint3d.y2d,r,lpoint3d.z3d,red,green,blue);
			ZCircle2(lpoint3d.x2d+1,lpoint3d.y2d,r,lpoint3d.z3d,red,green,blue);
		}
	}
}
