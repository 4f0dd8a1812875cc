import java.applet.Applet;

// Applet that draws lines, circles and z-buffered polygons into its pixel buffers.
public class Minmay extends Applet implements Runnable{

int picxsize,picysize;
int pix[];
int zbuffer[];  //3d Zbuffer.
int pix1[];
/**
 * Entries start null and must hold PL objects before zpoly3 runs. Rows from -199 to picysize-1 are
 * stored, so picysize must stay at or below 3800.
 */
PL poly_hullxs[]=new PL[4000]; //Span start edges of a polygon, indexed by y+200.
PL poly_hullxe[]=new PL[4000]; //Span end edges of a polygon, indexed by y+200.
int x;
/**
 * Bresenham line, three pixels wide along x, drawn into pix as opaque ARGB. Each colour part must
 * be 0..255 or it spills into the next. The start point itself is never plotted, and a zero-length
 * line draws nothing.
 */
public void line(int xp1,int yp1,int xp2,int yp2,int rcol,int gcol,int bcol)
{
	int xi,yi,dx,dy,count,d,x1,x2,y1,y2;
	x1=xp1;
	y1=yp1;
	x2=xp2;
	y2=yp2;
	dx = x2 - x1;
	dy = y2 - y1;
	if (dx<0) dx=-dx;
	if (dy<=0) dy=-dy;

	// Error term for the major axis. Example dx=5, dy=2: d=-1, count=4, dcrit_extra=-6.
	if (dx>dy) d=2*dy-dx; else d=2*dx-dy;
	count = (dx>dy) ? 2*dy : 2*dx; //Inc for step.
	xi=x1;
	yi=y1;

	// Added when x is the major axis and subtracted when y is, so a diagonal step always lowers d
	// by twice the major minus minor length.
	int dcrit_extra = 2*(dy-dx);
	// Equal dx and dy take this branch only, since the y-major test below is strict.
	if (dx>=dy)
	{
		if (x1<x2)
		while(xi<x2)
		{
			if(d<=0)
				{ d=d+count; xi++; }
			else
			{
				d=d+dcrit_extra;
				xi++;
				if(y1<y2) yi++; else yi--;
			}
			// Each pixel is bounds-checked on its own, so a line may run partly or wholly off
			// screen.
			if(xi>=0 && xi<picxsize && yi>=0 && yi<picysize) pix[xi+yi*picxsize]=0xff000000+(rcol<<16)+(gcol<<8)+bcol;
			if(xi+1>=0 && xi+1<picxsize && yi>=0 && yi<picysize) pix[xi+1+yi*picxsize]=0xff000000+(rcol<<16)+(gcol<<8)+bcol;
			if(xi-1>=0 && xi-1<picxsize && yi>=0 && yi<picysize) pix[xi-1+yi*picxsize]=0xff000000+(rcol<<16)+(gcol<<8)+bcol;
		}
		if (x1>x2)
		while(xi>x2)
		{
			if(d<=0)
				{ d=d+count; xi--; }
			else
			{
				d=d+dcrit_extra;
				xi--;
				if(y1<y2) yi++; else yi--;
			}
			if(xi>=0 && xi<picxsize && yi>=0 && yi<picysize) pix[xi+yi*picxsize]=0xff000000+(rcol<<16)+(gcol<<8)+bcol;
			if(xi+1>=0 && xi+1<picxsize && yi>=0 && yi<picysize) pix[xi+1+yi*picxsize]=0xff000000+(rcol<<16)+(gcol<<8)+bcol;
			if(xi-1>=0 && xi-1<picxsize && yi>=0 && yi<picysize) pix[xi-1+yi*picxsize]=0xff000000+(rcol<<16)+(gcol<<8)+bcol;
		}
	}
	if (dy>dx)
	{
		if(yi<y2)
		while(yi<y2)
		{
			if(d<=0)
				{ d=d+count; yi++; }
			else
			{
				d=d-dcrit_extra;
				yi++;
				if(x1>x2) xi--; else xi++;
			}
			if(xi>=0 && xi<picxsize && yi>=0 && yi<picysize) pix[xi+yi*picxsize]=0xff000000+(rcol<<16)+(gcol<<8)+bcol;
			if(xi+1>=0 && xi+1<picxsize && yi>=0 && yi<picysize) pix[xi+1+yi*picxsize]=0xff000000+(rcol<<16)+(gcol<<8)+bcol;
			if(xi-1>=0 && xi-1<picxsize && yi>=0 && yi<picysize) pix[xi-1+yi*picxsize]=0xff000000+(rcol<<16)+(gcol<<8)+bcol;
		}
		if(yi>y2)
		while(yi>y2)
		{
			if(d<=0)
				{ d=d+count; yi--; }
			else
			{
				d=d-dcrit_extra;
				yi--;
				if(x1>x2) xi--; else xi++;
			}
			if(xi>=0 && xi<picxsize && yi>=0 && yi<picysize) pix[xi+yi*picxsize]=0xff000000+(rcol<<16)+(gcol<<8)+bcol;
			if(xi+1>=0 && xi+1<picxsize && yi>=0 && yi<picysize) pix[xi+1+yi*picxsize]=0xff000000+(rcol<<16)+(gcol<<8)+bcol;
			if(xi-1>=0 && xi-1<picxsize && yi>=0 && yi<picysize) pix[xi-1+yi*picxsize]=0xff000000+(rcol<<16)+(gcol<<8)+bcol;
		}
	}

}
/**
 * Only the projected 2D coordinates are used; depth plays no part.
 */
public void Line3d(point3d a,point3d b,int rcol,int gcol,int bcol)
{
	line(a.x2d,a.y2d,b.x2d,b.y2d,rcol,gcol,bcol);
}
public void Circ3d(point3d a,int rcol,int gcol,int bcol)
{
	int ci;
	// One more ring per 1024 of distance between z3d and 8192. z3d=12288 gives 4 rings, and any
	// z3d within 1023 of 8192 draws nothing.
	for(ci=0;ci<Math.abs(a.z3d-8192)>>10;ci++)
	{
		ZCircle(a.x2d,a.y2d,a.z3d,ci,rcol,gcol,bcol);
		// A second copy one pixel to the right thickens every ring.
		ZCircle(a.x2d+1,a.y2d,a.z3d,ci,rcol,gcol,bcol);
	}
}


/**
 * Same stepping as line, but writes rcol unchanged into pix1.
 */
public void lline(int xp1,int yp1,int xp2,int yp2,int rcol)
{
	int xi,yi,dx,dy,count,d,x1,x2,y1,y2;
	x1=xp1;
	y1=yp1;
	x2=xp2;
	y2=yp2;
	dx = x2 - x1;
	dy = y2 - y1;
	if (dx<0) dx=-dx;
	if (dy<=0) dy=-dy;

	if (dx>dy) d=2*dy-dx; else d=2*dx-dy;
	count = (dx>dy) ? 2*dy : 2*dx; //Inc for step.
	xi=x1;
	yi=y1;

	int dcrit_extra = 2*(dy-dx);
	if (dx>=dy)
	{
		if (x1<x2)
		while(xi<x2)
		{
			if(d<=0)
				{ d=d+count; xi++; }
			else
			{
				d=d+dcrit_extra;
				xi++;
				if(y1<y2) yi++; else yi--;
			}
			if(xi>=0 && xi<picxsize && yi>=0 && yi<picysize) pix1[xi+yi*picxsize]=rcol;
			if(xi+1>=0 && xi+1<picxsize && yi>=0 && yi<picysize) pix1[xi+1+yi*picxsize]=rcol;
			if(xi-1>=0 && xi-1<picxsize && yi>=0 && yi<picysize) pix1[xi-1+yi*picxsize]=rcol;
		}
		if (x1>x2)
		while(xi>x2)
		{
			if(d<=0)
				{ d=d+count; xi--; }
			else
			{
				d=d+dcrit_extra;
				xi--;
				if(y1<y2) yi++; else yi--;
			}
			if(xi>=0 && xi<picxsize && yi>=0 && yi<picysize) pix1[xi+yi*picxsize]=rcol;
			if(xi+1>=0 && xi+1<picxsize && yi>=0 && yi<picysize) pix1[xi+1+yi*picxsize]=rcol;
			if(xi-1>=0 && xi-1<picxsize && yi>=0 && yi<picysize) pix1[xi-1+yi*picxsize]=rcol;
		}
	}
	if (dy>dx)
	{
		if(yi<y2)
		while(yi<y2)
		{
			if(d<=0)
				{ d=d+count; yi++; }
			else
			{
				d=d-dcrit_extra;
				yi++;
				if(x1>x2) xi--; else xi++;
			}
			if(xi>=0 && xi<picxsize && yi>=0 && yi<picysize) pix1[xi+yi*picxsize]=rcol;
			if(xi+1>=0 && xi+1<picxsize && yi>=0 && yi<picysize) pix1[xi+1+yi*picxsize]=rcol;
			if(xi-1>=0 && xi-1<picxsize && yi>=0 && yi<picysize) pix1[xi-1+yi*picxsize]=rcol;
		}
		if(yi>y2)
		while(yi>y2)
		{
			if(d<=0)
				{ d=d+count; yi--; }
			else
			{
				d=d-dcrit_extra;
				yi--;
				if(x1>x2) xi--; else xi++;
			}
			if(xi>=0 && xi<picxsize && yi>=0 && yi<picysize) pix1[xi+yi*picxsize]=rcol;
			if(xi+1>=0 && xi+1<picxsize && yi>=0 && yi<picysize) pix1[xi+1+yi*picxsize]=rcol;
			if(xi-1>=0 && xi-1<picxsize && yi>=0 && yi<picysize) pix1[xi-1+yi*picxsize]=rcol;
		}
	}

}

/**
 * Triangle fill into pix1. Edges are walked into per-row start and end tables, then each row is
 * filled where the value interpolated from u0..u2 is below the z-buffer.
 */
void zpoly3(POLY3_2 poly,int u0,int u1,int u2,int color)
{
	int i;
	int r0,r1,r2,flags;
	int ytop,ybottom;
	int x0_x1,x1_x2,x0_x2;
	int z0_z1,z1_z2,z0_z2;
	int dx0_dy0,dx1_dy1;
	int xslope,uslope,step,xpos;
	int xi,yi,sx;
	int px0,px1;
	r2=2;
	flags=0;
	if(poly.y[0]<poly.y[1])
	{
		r0=0;
		r1=1;
	}
	else
	{
		r0=1;
		r1=0;
	}
	// After these swaps r0, r1 and r2 index the top, middle and bottom vertex by y.
	if(poly.y[r1]>poly.y[r2]) { i=r2; r2=r1; r1=i; }
	if(poly.y[r0]>poly.y[r1]) { i=r0; r0=r1; r1=i; }
	ytop=poly.y[r0];
	ybottom=poly.y[r2];
	// Slopes from the top vertex in 16.16 fixed point; the +1 keeps an edge with equal y values
	// from dividing by zero.
	dx0_dy0=((poly.x[r1]-poly.x[r0])<<16)/(poly.y[r1]-poly.y[r0]+1);
	dx1_dy1=((poly.x[r2]-poly.x[r0])<<16)/(poly.y[r2]-poly.y[r0]+1);
	// Each flag bit (1 for edge 0-1, 2 for edge 1-2, 4 for edge 2-0) sends that edge to the span
	// ends. Both edges through the middle vertex go there, and the long top-to-bottom edge goes to
	// the starts.
	if(r0==0 && r2==1)  flags=6 ;
	if(r0==0 && r2==2)  flags=3 ;
	if(r0==1 && r2==0)  flags=6 ;
	if(r0==1 && r2==2)  flags=5 ;
	if(r0==2 && r2==0)  flags=3 ;
	if(r0==2 && r2==1)  flags=5 ;
	// When the long edge leans further right than the top-to-middle edge, every edge swaps tables,
	// so the long edge becomes the span end.
	if( dx1_dy1>dx0_dy0 ) flags^=0xff; //Opposite flag.
	x0_x1=poly.x[1]-poly.x[0];
	z0_z1=Math.abs(poly.y[1]-poly.y[0]);
	// x and the interpolated value are 24.8 fixed point. Rows outside the table are skipped, but
	// the walk keeps stepping so later rows stay in line.
	if((flags&1)==0) //Edge 0-1 goes to the span starts.
	{
		i=poly.y[0];
		if(i+200>0 && i+200<picysize+200) poly_hullxs[i+200].x=poly.x[0];
		yi=(u0)<<8; //Texture start, 8 bit fraction.
		if(i+200>0 && i+200<picysize+200) poly_hullxs[i+200].mapx=yi;
		if(z0_z1>0)
		{
			xslope=(x0_x1<<8)/z0_z1;
			if (poly.y[1]>poly.y[0]) step=1; else step=-1;
			xpos=(poly.x[0]<<8);
			uslope=((u1-u0)<<8)/z0_z1;
			while(i!=poly.y[1])
			{
				i+=step;
				xpos+=xslope;
				if(i+200>0 && i+200<picysize+200) poly_hullxs[i+200].x=(xpos>>8);
				yi+=uslope;
				if(i+200>0 && i+200<picysize+200) poly_hullxs[i+200].mapx=yi;
			}
		}
	}
	else //Edge 0-1 goes to the span ends.
	{
		i=poly.y[0];
		if(i+200>0 && i+200<picysize+200) poly_hullxe[i+200].x=poly.x[0];
		yi=(u0)<<8; //Texture start, 8 bit fraction.
		if(i+200>0 && i+200<picysize+200) poly_hullxe[i+200].mapx=yi;
		if(z0_z1>0)
		{
			xslope=(x0_x1<<8)/z0_z1;
			if (poly.y[1]>poly.y[0]) step=1; else step=-1;
			xpos=(poly.x[0]<<8);
			uslope=((u1-u0)<<8)/z0_z1;
			while(i!=poly.y[1])
			{
				i+=step;
				xpos+=xslope;
				if(i+200>0 && i+200<picysize+200) poly_hullxe[i+200].x=(xpos>>8);
				yi+=uslope;
				if(i+200>0 && i+200<picysize+200) poly_hullxe[i+200].mapx=yi;
			}
		}
	}
	x1_x2=poly.x[2]-poly.x[1];
	z1_z2=Math.abs(poly.y[2]-poly.y[1]);
	if((flags&2)==0) //Edge 1-2 goes to the span starts.
	{
		i=poly.y[1];
		if(i+200>0 && i+200<picysize+200) poly_hullxs[i+200].x=poly.x[1];
		yi=(u1)<<8; //Texture start, 8 bit fraction.
		if(i+200>0 && i+200<picysize+200) poly_hullxs[i+200].mapx=yi;
		if(z1_z2>0)
		{
			xslope=(x1_x2<<8)/z1_z2;
			if (poly.y[2]>poly.y[1]) step=1; else step=-1;
			xpos=(poly.x[1]<<8);
			uslope=((u2-u1)<<8)/z1_z2;
			while(i!=poly.y[2])
			{
				i+=step;
				xpos+=xslope;
				if(i+200>0 && i+200<picysize+200) poly_hullxs[i+200].x=(xpos>>8);
				yi+=uslope;
				if(i+200>0 && i+200<picysize+200) poly_hullxs[i+200].mapx=yi;
			}
		}
	}
	if((flags&2)!=0) //Edge 1-2 goes to the span ends.
	{
		i=poly.y[1];
		if(i+200>0 && i+200<picysize+200) poly_hullxe[i+200].x=poly.x[1];
		yi=(u1)<<8; //Texture start, 8 bit fraction.
		if(i+200>0 && i+200<picysize+200) poly_hullxe[i+200].mapx=yi;
		if(z1_z2>0)
		{
			xslope=(x1_x2<<8)/z1_z2;
			if (poly.y[2]>poly.y[1]) step=1; else step=-1;
			xpos=(poly.x[1]<<8);
			uslope=((u2-u1)<<8)/z1_z2;
			while(i!=poly.y[2])
			{
				i+=step;
				xpos+=xslope;
				if(i+200>0 && i+200<picysize+200) poly_hullxe[i+200].x=(xpos>>8);
				yi+=uslope;
				if(i+200>0 && i+200<picysize+200) poly_hullxe[i+200].mapx=yi;
			}
		}
	}
	x0_x2=poly.x[0]-poly.x[2];
	z0_z2=Math.abs(poly.y[0]-poly.y[2]);
	if((flags&4)==0) //Edge 2-0 goes to the span starts.
	{
		i=poly.y[2];
		if(i+200>0 && i+200<picysize+200) poly_hullxs[i+200].x=poly.x[2];
		yi=(u2)<<8; //Texture start, 8 bit fraction.
		if(i+200>0 && i+200<picysize+200) poly_hullxs[i+200].mapx=yi;
		if(z0_z2>0)
		{
			xslope=(x0_x2<<8)/z0_z2;
			if (poly.y[0]>poly.y[2]) step=1; else step=-1;
			xpos=(poly.x[2]<<8);
			uslope=((u0-u2)<<8)/z0_z2;
			while(i!=poly.y[0])
			{
				i+=step;
				xpos+=xslope;
				if(i+200>0 && i+200<picysize+200) poly_hullxs[i+200].x=(xpos>>8);
				yi+=uslope;
				if(i+200>0 && i+200<picysize+200) poly_hullxs[i+200].mapx=yi;
			}
		}
	}
	else //Edge 2-0 goes to the span ends.
	{
		i=poly.y[2];
		if(i+200>0 && i+200<picysize+200) poly_hullxe[i+200].x=poly.x[2];
		yi=(u2)<<8; //Texture start, 8 bit fraction.
		if(i+200>0 && i+200<picysize+200) poly_hullxe[i+200].mapx=yi;
		if(z0_z2>0)
		{
			xslope=(x0_x2<<8)/z0_z2;
			if (poly.y[0]>poly.y[2]) step=1; else step=-1;
			xpos=(poly.x[2]<<8);
			uslope=((u0-u2)<<8)/z0_z2;
			while(i!=poly.y[0])
			{
				i+=step;
				xpos+=xslope;
				if(i+200>0 && i+200<picysize+200) poly_hullxe[i+200].x=(xpos>>8);
				yi+=uslope;
				if(i+200>0 && i+200<picysize+200) poly_hullxe[i+200].mapx=yi;
			}
		}
	}

	//Fill the spans, drawing only pixels in front of the z-buffer.
	for(i=ytop;i<=ybottom;i++)
	{
		if(i>0 && i<picysize+100)
		{
			yi=(i*picxsize);
			// Shifting the 8-bit fraction by 8 more gives 16.16, matching the per-pixel step xi.
			px1=(poly_hullxs[i+200].mapx+127)<<8;
			px0=poly_hullxe[i+200].x-poly_hullxs[i+200].x;
			// A zero or negative width leaves the step at 0, and a negative width draws nothing.
			if(px0>0)
				xi=((poly_hullxe[i+200].mapx-poly_hullxs[i+200].mapx)<<8)/px0;
			else xi=0;
			for(sx=poly_hullxs[i+200].x;sx<=poly_hullxe[i+200].x;sx++)
			{
				if(sx>0 && sx<picxsize && i>0 && i<picysize) //1 pixel border.
				{
					// Only strictly smaller values win; an equal depth keeps the pixel already
					// there.
					if((px1>>16)<zbuffer[sx+yi])
					{
						pix1[sx+yi]=color;
					}
				}
				px1+=xi;
			}
		}
	}
}


}
