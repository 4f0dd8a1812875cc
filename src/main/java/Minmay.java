/*
 * Runs a timed animation in an applet. init builds sine tables, noise and plasma textures and the
 * pixel, mask and depth buffers, and then LoadData reads the zipped models and builds point sets.
 * The thread started by start loops in run and calls one Show method per frame, chosen by partnr.
 * Each Show method clears pix, pix1 and zbuffer, rasterizes visible triangles through Shade_poly
 * and Flat_poly, moves the models and counts timer up; at a set frame it repositions the models
 * and moves partnr on. pix feeds the Img image through a MemoryImageSource, which run draws
 * off-screen, copies to the screen, then sleeps to hold a fixed delay per frame.
 */
import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.zip.ZipInputStream;

// Applet that draws lines, circles and z-buffered polygons into its pixel buffers.
// Circle-drawing routines that plot pixels into the picture buffers,
// plus helpers that draw circles for 3D points.
public class Minmay
  extends Applet
  implements Runnable
{

  // Noise table
  int noise_table[] = new int[262144];

  // Marble
  int tex[];

  // Pictures
  //Banner
  Image banner;
  /**
   * Second banner picture. During part 20, run draws banner behind the rendered frame while timer
   * is below 5, and this one afterwards.
   */
  Image banner1;
  Image lights[] = new Image[5];
  /**
   * Copies a loaded picture's pixels into pix1. ShowMLogo uses it for one picture and ShowPresents
   * for the next; grabPixels blocks until the pixels have arrived.
   */
  PixelGrabber grab;

  // Camera
  // init camera
  viewPoint camera = new viewPoint(1);

  // Sine / Cosine tables
  // init the sin & cos tables
  SinCos sincos = new SinCos();


  // Actual image           
  MemoryImageSource source;

  // ToolKit
  Toolkit t = getToolkit();

  // Threads
  Thread killme;

  /**
   * cnt is a swing counter stepped up or down by pos. cnt2 is the number of object1 entries, the
   * stored count plus one. cnter counts frames in the logo, title and end parts. cnt1 is the first
   * ologo entry that ShowOLogo draws.
   */
  int cnt,cnt1,cnt2,cnter;
  /**
   * timer counts frames inside the current part and is set back to 0 at each change of partnr.
   * timer1 drives the cloud fade in ShowTitel, rising by 8 per frame until it reaches 192.
   */
  int timer,timer1;

  // Double buffering
  Dimension offDimension;
  /**
   * Off-screen image and its Graphics. run or paint recreates them when the applet size differs
   * from offDimension, and every frame is composed here before a single drawImage to the screen.
   */
  Image offImage;
  Graphics offGraphics;

  // Image Tracer
  MediaTracker tracer = new MediaTracker(this);
  //Image
  Image Img,Img1;
  int frameNumber = -1;

  /**
   * Direction of the back-and-forth motions: true steps cnt up and false steps it down, and each
   * part flips it when cnt passes that part's limits. ShowPresents uses it to turn timer from
   * rising to falling.
   */
  boolean pos = false;
  /**
   * Milliseconds per frame, taken as 1000/fps. The 15 fps in init gives 66; ShowTitel later
   * switches to 6 fps (166) and ShowPart18 to 30 fps (33).
   */
  int delay;
  /**
   * Frame size, set to 300 by 200 in init. Every buffer is picxsize*picysize long, stored row
   * after row, and every clipping test in the drawing routines uses these two values.
   */
  int picxsize,picysize;

  /**
   * Colour of the text that run writes over the last frames of ShowOLogo.
   */
  Color c = new Color(0.82f,0.72f,0.44f);

  int yturn = -1,xturn;
  /**
   * tcnt steps the leg dance in ShowPart. scnt, mcnt, olcnt, vcnt, thcnt and mlcnt hold the entry
   * counts read from the model files, each the stored value plus one. lcnt is a ray count in
   * ShowPart and a fan angle offset in ShowPart7.
   */
  int tcnt,scnt,lcnt,mcnt,olcnt,vcnt,thcnt,mocnt,mlcnt;

  /**
   * Pivot for the vfs2 entries 34 to 39, which ShowTitel tilts about the z axis during frames 13
   * to 23.
   */
  point3d vfshead = new point3d(-50,0,-800);
  /**
   * Pivot at the origin. It is used for whole-body turns, and with zero angles after ResetTurn2
   * when a piece's pose is reset.
   */
  point3d origin = new point3d(0,0,0);
  /**
   * 256*256 entries, the same size as the array CalcMarble returns.
   */
  //cloud array
  int cloud[] = new int [256*256];
  int cloud1[] = new int[256*256];

  // Objects
  int addx[] = new int[560];
  /**
   * Per-fragment motion state for EndPart, one slot per polygon of theend counted across all its
   * entries, so theend may hold at most 560 polygons. LoadData gives each fragment random
   * velocities and advances it 30 steps. EndPart subtracts one step per frame for its first 30
   * frames, so every fragment ends at zero offset. Example: addz 50 puts zpos at 1500, and 30
   * frames later zpos is back at 0.
   */
  int addy[] = new int[560];
  int addz[] = new int[560];
  int rotx[] = new int[560];
  int roty[] = new int[560];
  int rotz[] = new int[560];
  int xpos[] = new int[560];
  int ypos[] = new int[560];
  int zpos[] = new int[560];
  int adrotx[] = new int[560];
  int adroty[] = new int[560];
  int adrotz[] = new int[560];
  
  /**
   * Pivot for the z-axis swing of the whole figure in part 2, 150 units up the y axis from the
   * origin.
   */
  point3d origin2 = new point3d(0,-150,0);
  /**
   * Pivot points passed to AroundpRotate. arml2 and armr2 are replaced with new points when parts
   * 8 and 9 start.
   */
  // rotation coordinates for Minmay
  point3d leg = new point3d(0,0,-55);
  point3d arml = new point3d(-40,0,-250);
  point3d armr = new point3d(40,0,-250);
  point3d arml2 = new point3d(-20,0,-250);
  point3d armr2 = new point3d(20,0,-250);
  point3d head = new point3d(0,0,-300);
  point3d add = new point3d(0,0,-1500);
  point3d horg= new point3d(0,0,0);
  point3d armlorg= new point3d(0,0,0);
  point3d armrorg= new point3d(0,0,0);

  obj3d midlogo[] = new obj3d[1];
  /**
   * Pieces of the main figure, reallocated by LoadData and ReNewData to cnt2+2 entries. The Show
   * methods move them in fixed groups: 4 and 20 to 22 about arml or arml2; 5 and 15 to 17 about
   * armr or armr2; 2, 3, 6, 7 and 9 to 12 about head; 23 and 24 about leg.
   */
  obj3d object1[] = new obj3d[4];

  obj3d object2[] = new obj3d[1];
  /**
   * Untouched copy of the figure as loaded. Several part changes copy its source and local point
   * coordinates back into object1, which drops every pose built up in the parts before.
   */
  obj3d backup[] = new obj3d[1];
  /**
   * Triangles that Flat_poly draws into pix1 as mask labels after the scene is drawn, so a pixel
   * is marked only where the triangle lies in front of the scene. The tint pass of each part then
   * brightens the marked pixels. Several part changes replace these with new triangles or point
   * lists.
   */
  obj3d spots[] = new obj3d[3];

  obj3d stage[] = new obj3d[1];
  obj3d ologo[] = new obj3d[1];
  obj3d theend[] = new obj3d[1];

  /**
   * Ring of points that ShowOLogo draws as single depth-tested pixels while it turns and rises.
   */
  obj3d parts[] = new obj3d[1];

  obj3d vfs2[] = new obj3d[1];
  /**
   * Points of the star field that EndPart draws with Circle3d_2 and turns 3 degrees about z per
   * frame.
   */
  obj3d stars[] = new obj3d[1];
  obj3d mokona[] = new obj3d[1];

  /**
   * Entries start null and must hold PL objects before zpoly3 runs. Rows from -199 to picysize-1 are
   * stored, so picysize must stay at or below 3800.
   */
  //Span start edges of a polygon, indexed by y+200.
  PL poly_hullxs[] = new PL[4000];
  //Span end edges of a polygon, indexed by y+200.
  PL poly_hullxe[] = new PL[4000];

  // Messages
  String msgs[] = new String[14];
  /**
   * Screen values reused by several parts: blob centres in ShowPart7, sun height in ShowPart9,
   * blinder radii in ShowPart13 and flake positions in ShowPart17. No index above 49 is used.
   */
  int wx[] = new int[100];
  int wy[] = new int[100];
  /**
   * Vertical centre of the ring in ShowPart. It starts above the frame and moves down one row per
   * frame while timer is 6 to 31.
   */
  int cy = -145;

  // Sine / Cosine tables (per degree)
  /**
   * The sine and cosine tables have 361 entries. The code here indexes them 0..360.
   */
  // sin /cos table
  double Stab[] = new double[361];
  double Ctab[] = new double[361];

  // Int rand gen
  public int Rand1(int seed, int range)
  {
    // Adds a random offset of about -range/2 to +range/2, then clamps the result to 0..255.
    // Example: seed 100 with range 20 gives a value from 90 to 109.
    seed += (int)(Math.random()*range) - range/2;
    if(seed < 0) seed = 0;
    if(seed > 255) seed = 255;
    return(seed);
  }

  //3d Zbuffer.
  //Zbuffer for picture
  int zbuffer[];
  /**
   * pix, pix1 and zbuffer are indexed as x + y * picxsize, one row of picxsize pixels after
   * another.
   */
  //pixels
  int pix[];
  int pix1[];
  int i,i1, x,y , color;

  int display=1;
  /**
   * Selects which part run draws each frame. LoadData sets it to -5 before run starts, and the
   * parts then hand over in order: -5, -4, -3, -2, -1, 0, 1 and onward to 23. EndPart repeats
   * until the applet stops.
   */
  int partnr=1;

  // Double buffering
  Image pic1;

  /**
   * Played once at the end of init and stopped in stop.
   */
  AudioClip song;

  // Text
  String text[] = new String[10];

  // Init noise

  public void init_noise()
  {

       // Fills all 64*64*64 cells with random values 0 to 9999. The index a + 64b + 4096c reaches
       // 262143 at a = b = c = 63, which is the last slot of the table.
       for(int a=0;a<64;++a)
       for(int b=0;b<64;++b)
       for(int c=0;c<64;++c)
       {
         noise_table[a+(b<<6)+(c<<12)] = (int)(Math.random()*10000);

         int x1=a==64?0:a;
         int y1=b==64?0:b;
         int z1=c==64?0:c;

         noise_table[a+(b<<6)+(c<<12)] = noise_table[x1+(y1<<6)+(z1<<12)];

       }

  }

  // Fractional part
  public double frac(double f)
  {
    // Casting truncates toward zero, so a negative f yields a negative fraction; noise2 shifts its
    // input positive before calling this.
    return(f-((int)f));
  }
  

  // Noise
  public double noise2(double x,double y, double z)
  {
    int ii,jj,kk;

    // The shift keeps inputs from about -15000 upward positive, so the int cast and frac below act
    // as floor and fractional part.
    x+=15000;
    y+=15000;
    z+=15000;
    
    // Position on unit array
    int i = (int)x%63;
    int j = (int)y%63;
    int k = (int)z%63;

    double x1 = frac(x);
    double y1 = frac(y);
    double z1 = frac(z);

    // Trilinear interpolation. X1 to X4 blend along x at four y/z corners, Y1 and Y2 blend those
    // along y, and the return blends along z. Table values of 0..9999, scaled by 0.0001, give a
    // result near 0..1.
    ii = noise_table[i+(j<<6)+(k<<12)];
    double X1 = ii+x1*(noise_table[i+1+(j<<6)+(k<<12)] - ii);

    jj = noise_table[i+(j<<6)+((k+1)<<12)];
    double X2 = jj+x1*(noise_table[i+1+(j<<6)+((k+1)<<12)] - jj);

    kk = noise_table[i+((j+1)<<6)+(k<<12)];
    double X3 = kk+x1*(noise_table[i+1+((j+1)<<6)+(k<<12)] - kk);

    ii = noise_table[i+((j+1)<<6)+((k+1)<<12)];
    double X4 = ii+x1*(noise_table[i+1+((j+1)<<6)+((k+1)<<12)] - ii);

    double Y1 = X1+y1*(X3-X1);
    double Y2 = X2+y1*(X4-X2);

    return (Y1+z1*(Y2-Y1))*0.0001;

  }


  // Plasma marble

  public int[] CalcMarble(int seed, int range)
  {
    // Builds a 256x256 plasma by midpoint displacement. Each pass splits squares of side ps into
    // four and sets the centre and edge midpoints to the average of their corners plus noise. The
    // spread of that noise shrinks with ps: with seed 4 and range 7 the first pass uses 4*256+7 =
    // 1031 and the last (ps 2) uses 15. The array starts at zero, and every cell has been written
    // once the ps=2 pass ends.
    int ps = 256;
    int A,B,C,D,x1,y1;
    int sample[] = new int[65536];

    while(ps>1)
    {
      int half=ps/2;
      int size = ps*seed+range;
      for(int x=0;x<256;x+=ps)
      for(int y=0;y<256;y+=ps)
      {
        // &255 wraps the far corner to 0 at the right and bottom edges, so the texture tiles
        // without a seam.
        x1 = (x + ps) & 255;
        y1 = (y + ps) & 255;

        A = sample[(x<<8)+y];
        B = sample[(x1<<8)+y];
        C = sample[(x<<8)+y1];
        D = sample[(x1<<8)+y1];

        sample[((x+half)<<8)+(y+half)] = Rand1((A+B+C+D)/4,size);

        // Left and top edge midpoints are set only for the first column or row. For every other
        // square those points were already written as the right or bottom midpoints of its
        // neighbour.
        if(x == 0)
        sample[((x+half)<<8)+y] = Rand1((A+B)/2,size);
        if(y == 0)
        sample[(x<<8)+((y+half))] = Rand1((A+C)/2,size);

        sample[(x1<<8)+(y+half)] = Rand1((B+D)/2,size);
        sample[((x+half)<<8)+y1] = Rand1((C+D)/2,size);

      }
      ps/=2;
    }
    return(sample);
  }

  /**
   * Integer dot product of the rotated coordinates. Shade_poly uses it between a vertex normal and
   * the light.
   */
  int dotProduct(point3d p1, point3d p2)
  {
    return(
    (p1.rotoX*p2.rotoX)+
    (p1.rotoY*p2.rotoY)+
    (p1.rotoZ*p2.rotoZ));
  }

  // Gouraud-z-linear

  void gzpoly3(POLY3_2 plane,int u0,int v0,int u1,int v1,int u2,int v2,int r,int g, int b)
  {
    // Fills a screen triangle with two values interpolated from its vertices: u, the shade, and v,
    // the depth. Each edge is walked row by row into the start or end hull tables at index y+200.
    // Each row is then filled from the start x to the end x wherever the depth is nearer than
    // zbuffer.
    int j,k,klist[] = new int[3];
    int rs=0,temp;
    int dys,dye,m1,m2,c1,c2,dx,dy,du,dv;

    // Sort the vertex indices by y
    klist[2] = 2;
    if(plane.y[0]<plane.y[1])
    {
      klist[0] = 0;klist[1] = 1;
    }else{
      klist[0] = 1;klist[1] = 0;
    }

    // Three compare-and-swaps leave klist[0] as the topmost vertex, klist[2] as the lowest and
    // klist[1] as the middle one.
    if(plane.y[klist[1]]>plane.y[klist[2]])
    {
      temp = klist[2];
      klist[2] = klist[1];
      klist[1] = temp;
    }

    if(plane.y[klist[0]]>plane.y[klist[1]])
    {
      temp = klist[0];
      klist[0] = klist[1];
      klist[1] = temp;
    }

    int minY = plane.y[klist[0]];
    int maxY = plane.y[klist[2]];

    // Fixed-point 16.16 x slopes from the top vertex to the middle vertex and to the bottom
    // vertex; the +1 keeps a flat edge from dividing by zero. Only the order of the two slopes is
    // used, to decide which side the long edge lies on.
    m1 = ((plane.x[klist[1]]-plane.x[klist[0]])<<16)/(plane.y[klist[1]]-plane.y[klist[0]]+1);
    m2 = ((plane.x[klist[2]]-plane.x[klist[0]])<<16)/(plane.y[klist[2]]-plane.y[klist[0]]+1);

    // Bit n of rs set: edge n goes into the end hull, otherwise into the start hull
    switch(klist[0]*3+klist[2])
    {
      case 1:
      {
        rs = 6;
        break;
      }
      case 2:
      {
        rs = 3;
        break;
      }
      case 3:
      {
        rs = 6;
        break;
      }
      case 5:
      {
        rs = 5;
        break;
      }
      case 6:
      {
        rs = 3;
        break;
      }
      case 7:
      {
        rs = 5;
        break;
      }
    }

    // When the long edge's slope is the greater, all bits flip, so the long edge and the short
    // ones swap hull tables. Only bits 1, 2 and 4 are tested later.
    if(m2>m1) rs ^= 0xff;

    // Edge 0-1. dx keeps its sign and dy is the row count; the walk steps one row at a time from
    // y[0] toward y[1], in whichever direction that lies.
    dx = plane.x[1]-plane.x[0];
    dy = Math.abs(plane.y[1]-plane.y[0]);

    int tempi;
    if((rs&1)==0)
    {
      tempi = plane.y[0];

      if(tempi+200>0 && tempi+200<picysize+200)
      poly_hullxs[tempi+200].x = plane.x[0];

      temp = (u0<<8);
      m1 = (v0<<8);

      if(tempi+200>0 && tempi+200<picysize+200)
      poly_hullxs[tempi+200].mapx = temp;
      if(tempi+200>0 && tempi+200<picysize+200)
      poly_hullxs[tempi+200].mapy = m1;

      if(dy>0)
      {
        // x step per row with 8 fraction bits. Example: x going from 10 to 30 over 10 rows gives
        // c1 = 5120/10 = 512, which is two pixels per row.
        c1 = (dx<<8)/dy;

        if(plane.y[1]>plane.y[0]) dys=1; else dys=-1;

        c2 = plane.x[0]<<8;

        k = ((u1-u0)<<8)/dy;
        j = ((v1-v0)<<8)/dy;

        while(tempi!=plane.y[1])
        {
          tempi+=dys;
          c2+=c1;

          if(tempi+200>0 && tempi+200<picysize+200)
          poly_hullxs[tempi+200].x = c2/256;


          temp+=k;
          m1+=j;

          if(tempi+200>0 && tempi+200<picysize+200)
          poly_hullxs[tempi+200].mapx = temp ;
          if(tempi+200>0 && tempi+200<picysize+200)
          poly_hullxs[tempi+200].mapy = m1 ;

        }

      }
    }else{

      tempi = plane.y[0];

      if(tempi+200>0 && tempi+200<picysize+200)
      poly_hullxe[tempi+200].x = plane.x[0];

      temp = (u0<<8);
      m1 = (v0<<8);

      if(tempi+200>0 && tempi+200<picysize+200)
      poly_hullxe[tempi+200].mapx = temp;
      if(tempi+200>0 && tempi+200<picysize+200)
      poly_hullxe[tempi+200].mapy = m1;


      // A dy of 0 means a horizontal edge, and only its first vertex is stored.
      if(dy>0)
      {
        c1 = (dx<<8)/dy;

        if(plane.y[1]>plane.y[0]) dye=1; else dye=-1;

        c2 = plane.x[0]<<8;

        k = ((u1-u0)<<8)/dy;
        j = ((v1-v0)<<8)/dy;

        while(tempi!=plane.y[1])
        {
          tempi+=dye;
          c2+=c1;

          if(tempi+200>0 && tempi+200<picysize+200)
          poly_hullxe[tempi+200].x = c2>>8;

          temp+=k;
          m1+=j;

          if(tempi+200>0 && tempi+200<picysize+200)
          poly_hullxe[tempi+200].mapx = temp;
          if(tempi+200>0 && tempi+200<picysize+200)
          poly_hullxe[tempi+200].mapy = m1;

        }
      }
    }

    // Edge 1-2, walked the same way with u1, v1 to u2, v2.
    dx = plane.x[2]-plane.x[1];
    dy = Math.abs(plane.y[2]-plane.y[1]);

    if((rs&2)==0)
    {
      tempi = plane.y[1];

      if(tempi+200>0 && tempi+200<picysize+200)
      poly_hullxs[tempi+200].x = plane.x[1];

      temp = (u1<<8);
      m1 = (v1<<8);

      if(tempi+200>0 && tempi+200<picysize+200)
      poly_hullxs[tempi+200].mapx = temp;
      if(tempi+200>0 && tempi+200<picysize+200)
      poly_hullxs[tempi+200].mapy = m1;

      if(dy>0)
      {
        c1 = (dx<<8)/dy;

        if(plane.y[2]>plane.y[1]) dys=1; else dys=-1;
  
        c2 = plane.x[1]<<8;

        k = ((u2-u1)<<8)/dy;
        j = ((v2-v1)<<8)/dy;

        while(tempi!=plane.y[2])
        {
          tempi+=dys;
          c2+=c1;

          if(tempi+200>0 && tempi+200<picysize+200)
          poly_hullxs[tempi+200].x = c2>>8;

          temp+=k;
          m1+=j;

          if(tempi+200>0 && tempi+200<picysize+200)
          poly_hullxs[tempi+200].mapx = temp;
          if(tempi+200>0 && tempi+200<picysize+200)
          poly_hullxs[tempi+200].mapy = m1;
        }
      }
    }else{

      tempi = plane.y[1];

      if(tempi+200>0 && tempi+200<picysize+200)
      poly_hullxe[tempi+200].x = plane.x[1];

      temp = (u1<<8);
      m1 = (v1<<8);

      if(tempi+200>0 && tempi+200<picysize+200)
      poly_hullxe[tempi+200].mapx = temp;
      if(tempi+200>0 && tempi+200<picysize+200)
      poly_hullxe[tempi+200].mapy = m1;

      if(dy>0)
      {
        c1 = (dx<<8)/dy;

        if(plane.y[2]>plane.y[1]) dye = 1;else dye = -1;

        c2 = plane.x[1]<<8;

        k = ((u2-u1)<<8)/dy;
        j = ((v2-v1)<<8)/dy;

        while(tempi!=plane.y[2])
        {
          tempi+=dye;

          c2+=c1;

          if(tempi+200>0 && tempi+200<picysize+200)
          poly_hullxe[tempi+200].x = c2>>8;

          temp+=k;
          m1+=j;

          if(tempi+200>0 && tempi+200<picysize+200)
          poly_hullxe[tempi+200].mapx = temp;
          if(tempi+200>0 && tempi+200<picysize+200)
          poly_hullxe[tempi+200].mapy = m1;
        }
      }
    }

    // Edge 2-0, which closes the triangle.
    dx = plane.x[0]-plane.x[2];
    dy = Math.abs(plane.y[0]-plane.y[2]);

    if((rs&4)==0)
    {
      tempi = plane.y[2];

      if(tempi+200>0 && tempi+200<picysize+200)
      poly_hullxs[tempi+200].x = plane.x[2];

      temp = (u2<<8);
      m1 = (v2<<8);

      if(tempi+200>0 && tempi+200<picysize+200)
      poly_hullxs[tempi+200].mapx = temp;
      if(tempi+200>0 && tempi+200<picysize+200)
      poly_hullxs[tempi+200].mapy = m1;

      if(dy>0)
      {
        c1 = (dx<<8)/dy;

        if(plane.y[0]>plane.y[2]) dys = 1; else dys = -1;

        c2 = plane.x[2]<<8;

        k = ((u0-u2)<<8)/dy;
        j = ((v0-v2)<<8)/dy;

        while(tempi!=plane.y[0])
        {
          tempi+=dys;

          c2+=c1;

          if(tempi+200>0 && tempi+200<picysize+200)
          poly_hullxs[tempi+200].x = c2>>8;

          temp+=k;
          m1+=j;

          if(tempi+200>0 && tempi+200<picysize+200)
          poly_hullxs[tempi+200].mapx = temp;
          if(tempi+200>0 && tempi+200<picysize+200)
          poly_hullxs[tempi+200].mapy = m1;
        }
      }
    }else{

      tempi = plane.y[2];

      if(tempi+200>0 && tempi+200<picysize+200)
      poly_hullxe[tempi+200].x = plane.x[2];

      temp = (u2<<8);
      m1 = (v2<<8);

      if(tempi+200>0 && tempi+200<picysize+200)
      poly_hullxe[tempi+200].mapx = temp;
      if(tempi+200>0 && tempi+200<picysize+200)
      poly_hullxe[tempi+200].mapy = m1;

      if(dy>0)
      {
        c1 = (dx<<8)/dy;

        if(plane.y[0]>plane.y[2]) dye=1;else dye=-1;

        c2 = plane.x[2]<<8;

        k = (((u0-u2)<<8))/dy;
        j = (((v0-v2)<<8))/dy;

        while(tempi!=plane.y[0])
        {
          tempi+=dye;
          c2+=c1;

          if(tempi+200>0 && tempi+200<picysize+200)
          poly_hullxe[tempi+200].x = c2>>8;

          temp+=k;
          m1+=j;

          if(tempi+200>0 && tempi+200<picysize+200)
          poly_hullxe[tempi+200].mapx = temp;
          if(tempi+200>0 && tempi+200<picysize+200)
          poly_hullxe[tempi+200].mapy = m1;
        }
      }
    }

    // Fill the spans between the start and end hulls
    for(int y=minY;y<=maxY;y++)
    {
      // Rows at or above 0 are skipped; the pixel test below also keeps rows inside the frame.
      if(y>0 && y<picysize+100)
      {
      int i2=y*picxsize;


      // mapx and mapy already carry 8 fraction bits. Adding 127 and shifting 8 more gives 16
      // fraction bits with rounding, so temp>>16 is the shade and m1>>16 is the depth.
      temp = poly_hullxs[y+200].mapx+127;
      m1 = poly_hullxs[y+200].mapy+127;

      temp = temp<<8;
      m1 = m1<<8;

      // du and dv are per-pixel steps in 16.16. For a one-pixel or empty span they stay zero.
      dx = poly_hullxe[y+200].x-poly_hullxs[y+200].x;

      if(dx>0)
      {
        du = ((poly_hullxe[y+200].mapx-poly_hullxs[y+200].mapx)<<8)/dx;
        dv = ((poly_hullxe[y+200].mapy-poly_hullxs[y+200].mapy)<<8)/dx;
      }else{
        du = 0;
        dv = 0;
      }

        int x=poly_hullxs[y+200].x;
        int c=0;
        while(x<=poly_hullxe[y+200].x)
        {
          // Column 0 and row 0 are never written, which leaves a one-pixel border.
          if(x>0 && x<picxsize && y>0 && y<picysize)
          {
          // A smaller depth is nearer. zbuffer is reset to 0xff0000 every frame, so the first
          // surface at a pixel passes this test.
          if(m1>>16<zbuffer[x+i2])
          {
                 c = temp>>16;
                 if(c>255) c=255;

                 // Each channel is half the polygon colour plus half the shade, clamped to 255.
                 // Example: red 200 with shade 100 gives 100+50 = 150.
                 int red = (r>>1)+(c>>1);
                 int green = (g>>1)+(c>>1);
                 int blue = (b>>1)+(c>>1);

                 if(red>255) red=255;
                 if(green>255) green=255;
                 if(blue>255) blue=255;

                 zbuffer[x+i2]=m1>>16;
                 pix[x+i2] = 0xff000000+(red<<16)+(green<<8)+blue;
          }
          }
          temp+=du;
          m1+=dv;
          x++;
        }
      }
    }
  }

/**
 * Draws a line three pixels wide (xi-1, xi, xi+1) into pix, using an integer decision variable.
 * While d is not positive it grows by 2*minor; otherwise it grows by 2*(minor-major) and the minor
 * axis steps too. The start point itself is not plotted. Example (0,0) to (4,2): d runs 0, 4, 0,
 * 4, 0 and the centres plotted are (1,0), (2,1), (3,1), (4,2).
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

	if (dx>dy) d=2*dy-dx; else d=2*dx-dy;
	count = (dx>dy) ? 2*dy : 2*dx; //Inc for step.
	xi=x1;
	yi=y1;

	// Negative for x-major lines. The y-major branch subtracts it, which adds 2*(dx-dy).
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
			// Each of the three pixels is clipped to the frame separately, so a line may start or
			// end off screen.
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
	// When dx equals dy the first branch has already drawn the diagonal, so this test is strict.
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
 * Draws between the two projected screen positions, with no depth test.
 */
public void Line3d(point3d a,point3d b,int rcol,int gcol,int bcol)
{
	line(a.x2d,a.y2d,b.x2d,b.y2d,rcol,gcol,bcol);
}
/**
 * Draws filled rings at a point, the ring count falling as z3d nears 8192. Example: z3d 4096 gives
 * 4096>>10 = 4 rings of radius 0 to 3, and z3d 8192 gives none. The second call at x+1 fills gaps
 * between the rings.
 */
public void Circ3d(point3d a,int rcol,int gcol,int bcol)
{
	int ci;
	for(ci=0;ci<Math.abs(a.z3d-8192)>>10;ci++)
	{
		ZCircle(a.x2d,a.y2d,a.z3d,ci,rcol,gcol,bcol);
		ZCircle(a.x2d+1,a.y2d,a.z3d,ci,rcol,gcol,bcol);
	}
}


/**
 * Same stepping as line, but it writes the raw value rcol into the pix1 mask, so it marks pixels
 * with a label rather than a colour.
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
 * filled where the value interpolated from u0..u2 is below the z-buffer, and that value is stored
 * there.
 */
void zpoly3(POLY3_2 poly,int u0,int u1,int u2,int color)
{
	int i;
	int r0,r1,r2,flags;
	int ytop,ybottom;
	int x0_x1,x1_x2,x0_x2;
	int y0_y1,y1_y2,y0_y2;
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
	if(poly.y[r1]>poly.y[r2]) { i=r2; r2=r1; r1=i; }
	if(poly.y[r0]>poly.y[r1]) { i=r0; r0=r1; r1=i; }
	ytop=poly.y[r0];
	ybottom=poly.y[r2];
	// Same 16.16 slopes and +1 guard as in gzpoly3, used only to choose which side each edge goes
	// to.
	dx0_dy0=((poly.x[r1]-poly.x[r0])<<16)/(poly.y[r1]-poly.y[r0]+1);
	dx1_dy1=((poly.x[r2]-poly.x[r0])<<16)/(poly.y[r2]-poly.y[r0]+1);
	// Same side table as in gzpoly3: the two edges touching the middle vertex get their bits set.
	if(r0==0 && r2==1)  flags=6 ;
	if(r0==0 && r2==2)  flags=3 ;
	if(r0==1 && r2==0)  flags=6 ;
	if(r0==1 && r2==2)  flags=5 ;
	if(r0==2 && r2==0)  flags=3 ;
	if(r0==2 && r2==1)  flags=5 ;
	if( dx1_dy1>dx0_dy0 ) flags^=0xff; //Opposite flag.
	x0_x1=poly.x[1]-poly.x[0];
	y0_y1=Math.abs(poly.y[1]-poly.y[0]);
	if((flags&1)==0) //Edge 0-1 goes to the span starts.
	{
		i=poly.y[0];
		if(i+200>0 && i+200<picysize+200) poly_hullxs[i+200].x=poly.x[0];
		yi=(u0)<<8; //Texture start, 8 bit fraction.
		if(i+200>0 && i+200<picysize+200) poly_hullxs[i+200].mapx=yi;
		if(y0_y1>0)
		{
			xslope=(x0_x1<<8)/y0_y1;
			if (poly.y[1]>poly.y[0]) step=1; else step=-1;
			xpos=(poly.x[0]<<8);
			uslope=((u1-u0)<<8)/y0_y1;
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
		if(y0_y1>0)
		{
			xslope=(x0_x1<<8)/y0_y1;
			if (poly.y[1]>poly.y[0]) step=1; else step=-1;
			xpos=(poly.x[0]<<8);
			uslope=((u1-u0)<<8)/y0_y1;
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
	y1_y2=Math.abs(poly.y[2]-poly.y[1]);
	if((flags&2)==0) //Edge 1-2 goes to the span starts.
	{
		i=poly.y[1];
		if(i+200>0 && i+200<picysize+200) poly_hullxs[i+200].x=poly.x[1];
		yi=(u1)<<8; //Texture start, 8 bit fraction.
		if(i+200>0 && i+200<picysize+200) poly_hullxs[i+200].mapx=yi;
		if(y1_y2>0)
		{
			xslope=(x1_x2<<8)/y1_y2;
			if (poly.y[2]>poly.y[1]) step=1; else step=-1;
			xpos=(poly.x[1]<<8);
			uslope=((u2-u1)<<8)/y1_y2;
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
	// Tests the bit again instead of using else; the two branches exclude each other either way.
	if((flags&2)!=0) //Edge 1-2 goes to the span ends.
	{
		i=poly.y[1];
		if(i+200>0 && i+200<picysize+200) poly_hullxe[i+200].x=poly.x[1];
		yi=(u1)<<8; //Texture start, 8 bit fraction.
		if(i+200>0 && i+200<picysize+200) poly_hullxe[i+200].mapx=yi;
		if(y1_y2>0)
		{
			xslope=(x1_x2<<8)/y1_y2;
			if (poly.y[2]>poly.y[1]) step=1; else step=-1;
			xpos=(poly.x[1]<<8);
			uslope=((u2-u1)<<8)/y1_y2;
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
	y0_y2=Math.abs(poly.y[0]-poly.y[2]);
	if((flags&4)==0) //Edge 2-0 goes to the span starts.
	{
		i=poly.y[2];
		if(i+200>0 && i+200<picysize+200) poly_hullxs[i+200].x=poly.x[2];
		yi=(u2)<<8; //Texture start, 8 bit fraction.
		if(i+200>0 && i+200<picysize+200) poly_hullxs[i+200].mapx=yi;
		if(y0_y2>0)
		{
			xslope=(x0_x2<<8)/y0_y2;
			if (poly.y[0]>poly.y[2]) step=1; else step=-1;
			xpos=(poly.x[2]<<8);
			uslope=((u0-u2)<<8)/y0_y2;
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
		if(y0_y2>0)
		{
			xslope=(x0_x2<<8)/y0_y2;
			if (poly.y[0]>poly.y[2]) step=1; else step=-1;
			xpos=(poly.x[2]<<8);
			uslope=((u0-u2)<<8)/y0_y2;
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
			// Only mapx, the depth, is interpolated here. The +127 rounds, and the shift gives 16
			// fraction bits.
			px1=(poly_hullxs[i+200].mapx+127)<<8;
			px0=poly_hullxe[i+200].x-poly_hullxs[i+200].x;
			if(px0>0)
				xi=((poly_hullxe[i+200].mapx-poly_hullxs[i+200].mapx)<<8)/px0;
			else xi=0;
			for(sx=poly_hullxs[i+200].x;sx<=poly_hullxe[i+200].x;sx++)
			{
				if(sx>0 && sx<picxsize && i>0 && i<picysize) //1 pixel border.
				{
					// Depth test against the scene already drawn: the label lands in pix1 only
					// where this triangle is nearer. Its depth is then kept, so overlapping mask
					// triangles also hide one another.
					if((px1>>16)<zbuffer[sx+yi])
					{
						pix1[sx+yi]=color;
						zbuffer[sx+yi]=px1>>16;
					}
				}
				px1+=xi;
			}
		}
	}
}

    /////////////////////////////////////////////////////////////
    public void Circle(int xcoord, int ycoord, int iRadius, int rd1, int gr1, int bl1)
    {
    	// Midpoint circle. Each step plots eight mirrored points, so only one octant is computed,
    	// and radius 0 plots just the centre. Channels are added without masking, so each must be
    	// 0 to 255 or it borrows from the channel above.
    	int sx = 0;
    	int sy = iRadius;
    	
    	// Points on row or column 0 are skipped by the >0 tests, matching the border the polygon
    	// fills keep.
    	if (xcoord+sx >0 && xcoord+sx < picxsize && ycoord+sy >0 && ycoord+sy < picysize) pix[xcoord+sx + (ycoord+sy)*picxsize] = (255<<24) + (rd1<<16) + (gr1<<8) + bl1;
      	if (xcoord-sx >0 && xcoord-sx < picxsize && ycoord+sy >0 && ycoord+sy < picysize) pix[xcoord-sx + (ycoord+sy)*picxsize] = (255<<24) + (rd1<<16) + (gr1<<8) + bl1;
	    if (xcoord+sx >0 && xcoord+sx < picxsize && ycoord-sy >0 && ycoord-sy < picysize) pix[xcoord+sx + (ycoord-sy)*picxsize] = (255<<24) + (rd1<<16) + (gr1<<8) + bl1;
      	if (xcoord-sx >0 && xcoord-sx < picxsize && ycoord-sy >0 && ycoord-sy < picysize) pix[xcoord-sx + (ycoord-sy)*picxsize] = (255<<24) + (rd1<<16) + (gr1<<8) + bl1;

      	if (xcoord+sy >0 && xcoord+sy < picxsize && ycoord+sx >0 && ycoord+sx < picysize) pix[xcoord+sy + (ycoord+sx)*picxsize] = (255<<24) + (rd1<<16) + (gr1<<8) + bl1;
      	if (xcoord-sy >0 && xcoord-sy < picxsize && ycoord+sx >0 && ycoord+sx < picysize) pix[xcoord-sy + (ycoord+sx)*picxsize] = (255<<24) + (rd1<<16) + (gr1<<8) + bl1;
      	if (xcoord+sy >0 && xcoord+sy < picxsize && ycoord-sx >0 && ycoord-sx < picysize) pix[xcoord+sy + (ycoord-sx)*picxsize] = (255<<24) + (rd1<<16) + (gr1<<8) + bl1;
        if (xcoord-sy >0 && xcoord-sy < picxsize && ycoord-sx >0 && ycoord-sx < picysize) pix[xcoord-sy + (ycoord-sx)*picxsize] = (255<<24) + (rd1<<16) + (gr1<<8) + bl1;

		// The decision value starts at 1-r. While it is negative sy stays put; otherwise sy steps
		// inward. Example r = 3: points (0,3), (1,3), (2,2) and their mirrors.
		int iDecision = 1-iRadius;

		while( sx < sy ) {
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
    	// Same circle as Circle, but a pixel is drawn only where zcoord is nearer than zbuffer.
    	// zbuffer itself is left unchanged, so later geometry can still cover these pixels.
    	int sx = 0;
    	int sy = iRadius;
    	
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
    	// Writes the value color into the pix1 mask with no depth test; ShowPart7 stamps label 1
    	// this way.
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
		// A pixel passes only where zbuffer holds a larger value than z, so a point at equal depth
		// is not redrawn.
		int sx = 0;
		int sy = iRadius;
		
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
	public void Circle3d(point3d point)
	{
		// Only radius 0 is drawn: one depth-tested pixel per point, in a fixed gold colour.
		for(int r=0;r<1;r++)
		{
			ZCircle2(point.x2d,point.y2d,r,point.z3d,210,184,113);
		}
	}
	
	/**
	 * Ring count and brightness grow with |localZ+15|/8. Example: localZ 17 gives tmp 4, colour
	 * (224,224,128) and radii 0 to 3, while localZ -15 gives tmp 0 and draws nothing. Blue reaches
	 * its clamp at tmp 8; red and green reach theirs at tmp 5.
	 */
	public void Circle3d_2(point3d point)
	{
		int tmp=Math.abs(point.localZ+15)>>3;
		int blue=tmp<<5;
		int green=96+(tmp<<5);
		int red=96+(tmp<<5);
		if(blue>255)blue=255;
		if(green>255)green=255;
		if(red>255)red=255;
		for(int r=0;r<tmp;r++)
		{
			ZCircle2(point.x2d,point.y2d,r,point.z3d,red,green,blue);
			ZCircle2(point.x2d+1,point.y2d,r,point.z3d,red,green,blue);
		}
	}

	/**
	 * Lit path. A triangle is skipped only when all three projected vertices lie outside the frame
	 * widened by 20 pixels on the left and top. A triangle whose vertices lie beyond different
	 * edges is therefore skipped even if it crosses the frame. Otherwise each vertex gets a light
	 * term, and gzpoly3 fills with colour plus term as the shade and z3d as the depth.
	 */
	public void Shade_poly(polygon poly)
	{
	int i;
	int ii=0;
	int i1=0;
		int i2=0;
	POLY3_2 p3 = new POLY3_2();
		p3.x[0]=poly.p1.x2d;	p3.y[0]=poly.p1.y2d;
		p3.x[1]=poly.p2.x2d;	p3.y[1]=poly.p2.y2d;
		p3.x[2]=poly.p3.x2d;	p3.y[2]=poly.p3.y2d;
		i=0;
		for(i=0;i<3;i++)
		{
			if(p3.x[i]<-20 || p3.x[i]>picxsize || p3.y[i]<-20 || p3.y[i]>picysize)ii++;
		}
	if(ii<3)
	{	
		ii=0;
	i1=0;
		i2=0;
		poly.p1.normal.calcLength();
		poly.p2.normal.calcLength();
		poly.p3.normal.calcLength();
		// Adding one to each length keeps the divisor nonzero for a zero normal.
		double s1=(1+poly.p1.normal.length);
		double s2=(1+ poly.p2.normal.length);
		double s3=(1+ poly.p3.normal.length);
				for(i=0;i<1;i++)
		{
			// Light term of about 256 times the cosine between normal and light. Example: parallel
			// vectors of lengths 100 and 50 give (5000<<8)/(50*101) = 253. The dot product must
			// stay below 2^23 for the shift to fit in an int. Negative terms, from faces turned
			// away, are dropped, and the sums are clamped to 255 below.
			int em1= (int)((dotProduct(poly.p1.normal,camera.lights[i])<<8)/ (camera.lights[i].length*s1 ));
			int em2= (int)((dotProduct(poly.p2.normal,camera.lights[i])<<8)/ (camera.lights[i].length*s2 ));
			int em3= (int)((dotProduct(poly.p3.normal,camera.lights[i])<<8)/ (camera.lights[i].length*s3 ));
			
			if(em1>0)ii = ii + em1;
			if(em2>0)i1 = i1 + em2;
			if(em3>0)i2 = i2 + em3;
		}
		if(ii>255)ii=255;
			if(i1>255)i1=255;
				if(i2>255)i2=255;
		// u is the shade at each vertex and v is its depth; the polygon's red, green and blue are
		// mixed with the shade inside gzpoly3.
		gzpoly3(p3,poly.color+ii,poly.p1.z3d,poly.color+i1,poly.p2.z3d,poly.color+i2,poly.p3.z3d,poly.red,poly.green,poly.blue);
	}
	}
	/**
	 * Mask path. The triangle is skipped only when all three vertices lie outside the frame with
	 * no margin; otherwise zpoly3 stamps the label rgb into pix1 wherever the triangle is in
	 * front.
	 */
	public void Flat_poly(polygon poly,int rgb)
	{		int i=0;
			int j=0;
		POLY3_2 p3 = new POLY3_2();
		p3.x[0]=poly.p1.x2d;	p3.y[0]=poly.p1.y2d;
		p3.x[1]=poly.p2.x2d;	p3.y[1]=poly.p2.y2d;
		p3.x[2]=poly.p3.x2d;	p3.y[2]=poly.p3.y2d;
		for(i=0;i<3;i++)
		{
			if(p3.x[i]<0 || p3.x[i]>picxsize || p3.y[i]<0 || p3.y[i]>picysize)j++;
		}
		if(j<3)
		zpoly3(p3,poly.p1.z3d,poly.p2.z3d,poly.p3.z3d,rgb);
	}
        
	/**
	 * Setup in a fixed order: plasma textures, noise and sine tables first, then buffers,
	 * pictures, hull tables and the noise texture, with LoadData last. The loaders build the ring
	 * and star points from Stab and Ctab, and every drawing call needs the hull objects.
	 */
	public void init() {
		setBackground(Color.black);
		int i;
               int fps=15;
		offGraphics=null;
		// Two plasma textures with different spreads, read by the cloud effects in ShowTitel and
		// ShowPresents.
		cloud=CalcMarble(4,7);
		cloud1=CalcMarble(6,10);
		init_noise();
		song = getAudioClip(getCodeBase(),"minmay.au");
                // 15 fps gives a delay of 66 ms.
                if (fps > 0) 
                delay=(1000/fps);
                else
                delay=100;
               
       		// The tables are filled for whole degrees 0 to 360.
       		for (i=0; i<=360; i++)
		{
			// Stab and Ctab hold whole-degree values from 0 to 360, so every index used elsewhere
			// must stay in that range; the Show methods reduce angles with % 360.
			Stab[i] = (Math.sin(Math.PI*i/180.0));
			Ctab[i] = (Math.cos(Math.PI*i/180.0));
		}
	
		picxsize=300;
		picysize=200;
	
		pix = new int[picxsize*picysize];
		pix1 = new int[picxsize*picysize];
		tex = new int[picxsize*picysize];
		zbuffer = new int[picxsize*picysize];
		// pix becomes the pixel source of Img. run flushes Img after each frame so that the next
		// drawImage picks up the new pixels.
		source=new MemoryImageSource(picxsize,picysize,pix,0,picxsize);
		source.setAnimated(true);
		source.setFullBufferUpdates(true);
		// One light source. Shade_poly divides by its length, so calcLength follows every change
		// to it.
		camera.setLight(0,0,-400,80);
		camera.lights[0].calcLength();		
		Img = createImage(source);
		pic1=getImage(getCodeBase(),"and.gif");
		banner=getImage(getCodeBase(),"minmay6.jpg");
            banner1=getImage(getCodeBase(),"minmay7.jpg");
		// Waits until the three pictures are loaded; an interrupt ends the wait without a message.
		tracer.addImage(banner,0);
             tracer.addImage(banner1,1);
		tracer.addImage(pic1,2);
		try
		{tracer.waitForAll();}catch(InterruptedException e){}

		// Every hull slot needs an object before the first polygon is drawn, because the edge
		// walks write into the slots' fields.
		for(i=0;i<4000;i++)
		{
			poly_hullxs[i]= new PL();
			poly_hullxe[i]= new PL();
		}

		cnt=0;
		Font ft = new Font("Arial",Font.BOLD,10);
		getFontMetrics(ft);
		setFont(ft);
		// Noise sampled every quarter pixel and scaled to about 0..254; EndPart uses it to offset
		// the colour channels.
		for(int ii=0;ii<picysize;ii++)
		{
			for(int p=0;p<picxsize;p++)
			{
				tex[p+ii*picxsize]=(int)(noise2((float)p/4,(float)ii/4,0)*255);
			}
		}
		// Starting ray count for ShowPart, which grows by 4 per frame.
		lcnt=10;
		getAppletContext().showStatus("Please be patient, loading ....");
		URL url1;
		try
		{url1 = new URL(getCodeBase(), "text1.html");
		getAppletContext().showDocument(url1,"right");
		}
		catch (MalformedURLException e){}
		try
		{url1 = new URL(getCodeBase(), "staff.html");
		getAppletContext().showDocument(url1,"left");
		}
		catch (MalformedURLException e){}
		// LoadData sets partnr to -5, so run starts with ShowOLogo. It also sets timer to -20,
		// which the assignment just below overwrites.
		LoadData();
		song.play();
		timer=0;
	}

	/**
	 * Reloads the main model file into a new object1 array and leaves backup as it was. ShowPart14
	 * calls this when part 18 ends, so later parts start from the loaded pose instead of the
	 * accumulated one.
	 */
	public void ReNewData()
	{	int i=0;
		int j=0;
		int k=0;
		int green=0;
		int blue=0;
		int vn1=0;
		int vn2=0;
		int red=0;
		int ii=0;
		try{
		URL url = new URL(getCodeBase(), "minmay.dat");
		// The file is a zip whose first entry holds big-endian ints. It starts with the entry
		// count minus one; each entry then gives a point count and a polygon count, the points as
		// x, y, z (z negated on load), and the polygons as three point indices plus red, green and
		// blue.
		ZipInputStream z = new ZipInputStream( (InputStream) url.getContent());
		z.getNextEntry();
		DataInputStream d = new DataInputStream(z);
		cnt2=d.readInt();
		cnt2=cnt2+1;
		object1 = new obj3d[cnt2+2];
		for(int z1=0;z1<cnt2;z1++)
				{
				vn1=d.readInt(); vn2=d.readInt();
					object1[z1] = new obj3d(0,-180,7000,vn1,vn2);
					for(i=0;i<vn1;i++)
					{ii=d.readInt(); j=d.readInt(); k=-d.readInt();
						object1[z1].addLocalPoint(ii,j,k);
					}
					for(i=0;i<vn2;i++)
					{ii=d.readInt(); j=d.readInt(); k=d.readInt();
					 red=d.readInt(); green=d.readInt(); blue=d.readInt();
						object1[z1].addLocalPoly(ii,j,k,red,green,blue);
					}
				}
				d.close();
		}
		catch(IOException e){getAppletContext().showStatus("FILE-ERROR");}
		// Each model gets its smooth normals and a 90-degree turn about x before use, the same as
		// in LoadData.
		for(int z1=0;z1<cnt2;z1++){object1[z1].setGNormals();object1[z1].localRotate(90,0,0,sincos);}
}

    /**
     * Reads six zipped model files in one shared format, then builds the procedural point sets,
     * the fragment state and the spotlight triangles. Each array is sized count+2, and each set is
     * followed by setGNormals and a fixed localRotate. A read error shows a status message and is
     * not rethrown.
     */
    public void LoadData() {
        int pcnt  = 0;
        int tcnt  = 0;
        int i     = 0;
        try {
            URL satzobjurl = new URL(getCodeBase(), "minmay.dat");
            ZipInputStream bytes = new ZipInputStream((InputStream) satzobjurl.getContent());
            bytes.getNextEntry();
            DataInputStream datas = new DataInputStream(bytes);
            cnt2 = datas.readInt();
            cnt2++;
            object1 = new obj3d[cnt2 + 2];
            // backup gets identical data, so a part change can copy its coordinates back into
            // object1.
            backup = new obj3d[cnt2 + 2];
            while (i < cnt2) {
                pcnt = datas.readInt();
                tcnt = datas.readInt();
                int pcnt2 = 0;
                int tcnt2 = 0;
                object1[i] = new obj3d(0, -180, 7000, pcnt, tcnt);
                backup[i] = new obj3d(0, -180, 7000, pcnt, tcnt);
                while (pcnt2 < pcnt) {
                    int x = datas.readInt();
                    int y = datas.readInt();
                    int z = datas.readInt();
                    object1[i].addLocalPoint(x, y, -z);
                    backup[i].addLocalPoint(x, y, -z);
                    pcnt2++;
                }
                while (tcnt2 < tcnt) {
                    int p1 = datas.readInt();
                    int p2 = datas.readInt();
                    int p3 = datas.readInt();
                    int red = datas.readInt();
                    int green = datas.readInt();
                    int blue = datas.readInt();
                    object1[i].addLocalPoly(p1, p2, p3, red, green, blue);
                    backup[i].addLocalPoly(p1, p2, p3, red, green, blue);
                    tcnt2++;
                }
                i++;
            }
            datas.close();
        } catch (IOException e) {
            getAppletContext().showStatus("FILE-ERROR");
        }
        for (i = 0; i < cnt2; i++) {
            object1[i].setGNormals();
            backup[i].setGNormals();
            object1[i].localRotate(90, 0, 0, sincos);
            backup[i].localRotate(90, 0, 0, sincos);
        }
        i = 0;
        try {
            URL stageurl = new URL(getCodeBase(), "stage.dat");
            ZipInputStream bytes = new ZipInputStream((InputStream) stageurl.getContent());
            bytes.getNextEntry();
            DataInputStream datas = new DataInputStream(bytes);
            scnt = datas.readInt();
            scnt++;
            stage = new obj3d[scnt + 2];
            while (i < scnt) {
                pcnt = datas.readInt();
                tcnt = datas.readInt();
                int pcnt2 = 0;
                int tcnt2 = 0;
                stage[i] = new obj3d(0, -180, 7000, pcnt, tcnt);
                while (pcnt2 < pcnt) {
                    int x = datas.readInt();
                    int y = datas.readInt();
                    int z = datas.readInt();
                    stage[i].addLocalPoint(x, y, -z);
                    pcnt2++;
                }
                while (tcnt2 < tcnt) {
                    int p1 = datas.readInt();
                    int p2 = datas.readInt();
                    int p3 = datas.readInt();
                    int red = datas.readInt();
                    int green = datas.readInt();
                    int blue = datas.readInt();
                    stage[i].addLocalPoly(p1, p2, p3, red, green, blue);
                    tcnt2++;
                }
                i++;
            }
            datas.close();
        } catch (IOException e) {
            getAppletContext().showStatus("FILE-ERROR");
        }
        for (i = 0; i < scnt; i++) {
            stage[i].setGNormals();
            stage[i].localRotate(90, 0, 0, sincos);
        }
        i = 0;
        pcnt = 0;
        tcnt = 0;
        try {
            URL satzobjurl = new URL(getCodeBase(), "minmay2.dat");
            ZipInputStream bytes = new ZipInputStream((InputStream) satzobjurl.getContent());
            bytes.getNextEntry();
            DataInputStream datas = new DataInputStream(bytes);
            mcnt = datas.readInt();
            mcnt++;
            object2 = new obj3d[mcnt + 2];
            while (i < mcnt) {
                pcnt = datas.readInt();
                tcnt = datas.readInt();
                int pcnt2 = 0;
                int tcnt2 = 0;
                object2[i] = new obj3d(0, -180, 7000, pcnt, tcnt);
                while (pcnt2 < pcnt) {
                    int x = datas.readInt();
                    int y = datas.readInt();
                    int z = datas.readInt();
                    object2[i].addLocalPoint(x, y, -z);
                    pcnt2++;
                }
                while (tcnt2 < tcnt) {
                    int p1 = datas.readInt();
                    int p2 = datas.readInt();
                    int p3 = datas.readInt();
                    int red = datas.readInt();
                    int green = datas.readInt();
                    int blue = datas.readInt();
                    object2[i].addLocalPoly(p1, p2, p3, red, green, blue);
                    tcnt2++;
                }
                i++;
            }
            datas.close();
        } catch (IOException e) {
            getAppletContext().showStatus("FILE-ERROR");
        }
        for (i = 0; i < mcnt; i++) {
            object2[i].setGNormals();
            object2[i].localRotate(90, 0, 0, sincos);
        }
        i = 0;
        pcnt = 0;
        tcnt = 0;
        try {
            URL ologourl = new URL(getCodeBase(), "pioneerl.dat");
            ZipInputStream bytes = new ZipInputStream((InputStream) ologourl.getContent());
            bytes.getNextEntry();
            DataInputStream datas = new DataInputStream(bytes);
            olcnt = datas.readInt();
            olcnt++;
            ologo = new obj3d[olcnt + 2];
            while (i < olcnt) {
                pcnt = datas.readInt();
                tcnt = datas.readInt();
                int pcnt2 = 0;
                int tcnt2 = 0;
                // Each set starts at its own position; this one is also scaled by 1.5 while being
                // read, so x = 10 becomes 15.
                ologo[i] = new obj3d(0, 0, 3600, pcnt, tcnt);
                while (pcnt2 < pcnt) {
                    int x = datas.readInt();
                    int y = datas.readInt();
                    int z = datas.readInt();
                    ologo[i].addLocalPoint((int)(x * 1.5D), (int)(y * 1.5D), (int)(-z * 1.5D));
                    pcnt2++;
                }
                while (tcnt2 < tcnt) {
                    int p1 = datas.readInt();
                    int p2 = datas.readInt();
                    int p3 = datas.readInt();
                    int red = datas.readInt();
                    int green = datas.readInt();
                    int blue = datas.readInt();
                    ologo[i].addLocalPoly(p1, p2, p3, red, green, blue);
                    tcnt2++;
                }
                i++;
            }
            datas.close();
        } catch (IOException e) {
            getAppletContext().showStatus("FILE-ERROR");
        }
        for (i = 0; i < olcnt; i++) {
            ologo[i].setGNormals();
            ologo[i].localRotate(180, 0, 0, sincos);
        }
        // 72 angles times the radii 120, 128, 136, 144 and 152 give 360 points, within the 3000
        // reserved. Each radius starts j degrees further round, so the rings are offset from one
        // another.
        parts[0] = new obj3d(0, 200, 3600, 3000, 0);
        for (i = 0; i < 72; i++) {
            for (int j = 120; j < 155; j += 8) {
                parts[0].addLocalPoint((int)(j * Ctab[((j + i * 5) % 360)]), 0, (int)(j * Stab[((j + i * 5) % 360)]));
            }
        }
        parts[0].localRotate(5, 0, 0, sincos);
        i = 0;
        pcnt = 0;
        tcnt = 0;
        try {
            URL vfsurl = new URL(getCodeBase(), "cvfs2.dat");
            ZipInputStream bytes = new ZipInputStream((InputStream) vfsurl.getContent());
            bytes.getNextEntry();
            DataInputStream datas = new DataInputStream(bytes);
            vcnt = datas.readInt();
            vcnt++;
            vfs2 = new obj3d[vcnt + 2];
            while (i < vcnt) {
                pcnt = datas.readInt();
                tcnt = datas.readInt();
                int pcnt2 = 0;
                int tcnt2 = 0;
                vfs2[i] = new obj3d(0, -550, 6000, pcnt, tcnt);
                while (pcnt2 < pcnt) {
                    int x = datas.readInt();
                    int y = datas.readInt();
                    int z = datas.readInt();
                    vfs2[i].addLocalPoint(x, y, -z);
                    pcnt2++;
                }
                while (tcnt2 < tcnt) {
                    int p1 = datas.readInt();
                    int p2 = datas.readInt();
                    int p3 = datas.readInt();
                    int red = datas.readInt();
                    int green = datas.readInt();
                    int blue = datas.readInt();
                    vfs2[i].addLocalPoly(p1, p2, p3, red, green, blue);
                    tcnt2++;
                }
                i++;
            }
            datas.close();
        } catch (IOException e) {
            getAppletContext().showStatus("FILE-ERROR");
        }
        for (i = 0; i < vcnt; i++) {
            vfs2[i].setGNormals();
            vfs2[i].localRotate(90, 180, 0, sincos);
        }
        i = 0;
        pcnt = 0;
        tcnt = 0;
        try {
            URL Midurl = new URL(getCodeBase(), "midlogo.dat");
            ZipInputStream bytes3 = new ZipInputStream((InputStream) Midurl.getContent());
            bytes3.getNextEntry();
            DataInputStream datas2 = new DataInputStream(bytes3);
            mlcnt = datas2.readInt();
            mlcnt++;
            midlogo = new obj3d[mlcnt + 2];
            while (i < mlcnt) {
                pcnt = datas2.readInt();
                tcnt = datas2.readInt();
                int pcnt2 = 0;
                int tcnt2 = 0;
                midlogo[i] = new obj3d(0, 0, 4096, pcnt, tcnt);
                while (pcnt2 < pcnt) {
                    int x = datas2.readInt();
                    int y = datas2.readInt();
                    int z = datas2.readInt();
                    midlogo[i].addLocalPoint(x, y, -z);
                    pcnt2++;
                }
                while (tcnt2 < tcnt) {
                    int p1 = datas2.readInt();
                    int p2 = datas2.readInt();
                    int p3 = datas2.readInt();
                    int red = datas2.readInt();
                    int green = datas2.readInt();
                    int blue = datas2.readInt();
                    midlogo[i].addLocalPoly(p1, p2, p3, red, green, blue);
                    tcnt2++;
                }
                i++;
            }
            datas2.close();
        } catch (IOException e) {
            getAppletContext().showStatus("FILE-ERROR");
        }
        for (i = 0; i < mlcnt; i++) {
            midlogo[i].setGNormals();
            midlogo[i].localRotate(90, 0, 0, sincos);
        }
        i = 0;
        pcnt = 0;
        tcnt = 0;
        try {
            URL endurl = new URL(getCodeBase(), "theend.dat");
            ZipInputStream bytes4 = new ZipInputStream((InputStream) endurl.getContent());
            bytes4.getNextEntry();
            DataInputStream datas3 = new DataInputStream(bytes4);
            thcnt = datas3.readInt();
            thcnt++;
            theend = new obj3d[thcnt + 2];
            while (i < thcnt) {
                pcnt = datas3.readInt();
                tcnt = datas3.readInt();
                int pcnt2 = 0;
                int tcnt2 = 0;
                theend[i] = new obj3d(0, 0, 2300, pcnt, tcnt);
                while (pcnt2 < pcnt) {
                    int x = datas3.readInt();
                    int y = datas3.readInt();
                    int z = datas3.readInt();
                    theend[i].addLocalPoint(x, y, -z);
                    pcnt2++;
                }
                while (tcnt2 < tcnt) {
                    int p1 = datas3.readInt();
                    int p2 = datas3.readInt();
                    int p3 = datas3.readInt();
                    int red = datas3.readInt();
                    int green = datas3.readInt();
                    int blue = datas3.readInt();
                    theend[i].addLocalPoly(p1, p2, p3, red, green, blue);
                    tcnt2++;
                }
                i++;
            }
            datas3.close();
        } catch (IOException e) {
            getAppletContext().showStatus("FILE-ERROR");
        }
        for (i = 0; i < thcnt; i++) {
            theend[i].setGNormals();
            theend[i].localRotate(150, 180, 0, sincos);
        }
        // Start with ShowOLogo.
        partnr = -5;
        for (i = 0; i < 560; i++) {
            rotx[i] = 150;
            roty[i] = 180;
            rotz[i] = (xpos[i] = ypos[i] = zpos[i] = 0);
            addy[i] = (-4 + (int)(Math.random() * 8.0D));
            addz[i] = (-40 + (int)(Math.random() * 100.0D));
            addx[i] = (-4 + (int)(Math.random() * 8.0D));
            adrotx[i] = (-3 + (int)(Math.random() * 6.0D));
            adroty[i] = (-3 + (int)(Math.random() * 6.0D));
            adrotz[i] = (-3 + (int)(Math.random() * 6.0D));
        }
        // advance every fragment 30 steps ahead
        for (int k = 0; k < 30; k++) {
            for (int j = 0; j < 560; j++) {
                rotx[j] += adrotx[j];
                roty[j] += adroty[j];
                rotz[j] += adrotz[j];
                xpos[j] += addx[j];
                ypos[j] += addy[j];
                zpos[j] += addz[j];
            }
        }
        // Three beam triangles, each with its apex at the origin and an 80-wide base 250 away,
        // turned 210, 150 and 180 degrees about z. ShowPart stamps them as labels 1, 2 and 3.
        spots[0] = new obj3d(-150, 150, 1024, 3, 1);
        spots[0].addLocalPoint(0, 0, 0);
        spots[0].addLocalPoint(-40, 250, 0);
        spots[0].addLocalPoint(40, 250, 0);
        spots[0].addLocalPoly(0, 1, 2, 0, 0, 0);
        spots[0].localRotate(0, 0, 210, sincos);
        spots[1] = new obj3d(150, 150, 1024, 3, 1);
        spots[1].addLocalPoint(0, 0, 0);
        spots[1].addLocalPoint(-40, 250, 0);
        spots[1].addLocalPoint(40, 250, 0);
        spots[1].addLocalPoly(0, 1, 2, 0, 0, 0);
        spots[1].localRotate(0, 0, 150, sincos);
        spots[2] = new obj3d(0, 150, 1024, 3, 1);
        spots[2].addLocalPoint(0, 0, 0);
        spots[2].addLocalPoint(-40, 230, 0);
        spots[2].addLocalPoint(40, 230, 0);
        spots[2].addLocalPoly(0, 1, 2, 0, 0, 0);
        spots[2].localRotate(0, 0, 180, sincos);
        int j = 0;
        timer = -20;
        // 10 passes of 90 angles, with four points each at 90-degree offsets, fill exactly the
        // 3600 slots. j<<2 is at most 356. The radius, 2j minus up to 19, can go negative near the
        // centre, which mirrors the point.
        stars[0] = new obj3d(0, 0, 1000, 3600, 0);
        for (int k = 0; k < 10; k++) {
            for (j = 0; j < 90; j++) {
                int k2 = (j << 1) - (int)(Math.random() * 20.0D);
                int k3 = -10 + (int)(Math.random() * 20.0D);
                stars[0].addLocalPoint((int)(k2 * Stab[(j << 2)]), (int)(k2 * Ctab[(j << 2)]), k3);
                stars[0].addLocalPoint((int)(k2 * Stab[((90 + (j << 2)) % 360)]), (int)(k2 * Ctab[((90 + (j << 2)) % 360)]), k3);
                stars[0].addLocalPoint((int)(k2 * Stab[((180 + (j << 2)) % 360)]), (int)(k2 * Ctab[((180 + (j << 2)) % 360)]), k3);
                stars[0].addLocalPoint((int)(k2 * Stab[((270 + (j << 2)) % 360)]), (int)(k2 * Ctab[((270 + (j << 2)) % 360)]), k3);
            }
        }
        stars[0].localRotate(75, 0, 0, sincos);
    }

    /**
     * Creates the animation thread only when none is running, so a second start call does not
     * start a second loop.
     */
    public void start() {
        if (killme == null) {
            killme = new Thread(this);
            killme.setPriority(Thread.MIN_PRIORITY);
            killme.start();
        }
    }

    /**
     * Overrides the default update, which clears the area first, and only calls paint.
     */
    public void update(Graphics g) {
        paint(g);
    }

    /**
     * Part 1, one frame. The stage and figure are drawn with back-face culling, and a ring with
     * random rays is drawn around (150, cy). While timer is below 8 the three beam triangles mark
     * pix1, and marked pixels are tinted by label. Meanwhile the stage and figure move and tcnt
     * steps a leg dance. After 41 frames the models are repositioned for part 2.
     */
    public void ShowPart() {
	// clear frame, light mask and z-buffer
	for (int y=0; y<picysize; y++)
	    for (int x=0; x<picxsize; x++)
		{
		    pix[x+y*picxsize]=0;
		    pix1[x+y*picxsize]=0;
		    // 0xff0000 is the far value; any depth below it gets drawn.
		    zbuffer[x+y*picxsize]=0x00ff0000;
		}

	for (int o=0; o<scnt; o++)
	    {
		// Only faces whose rotated normal z is not negative are drawn.
		for (int k=0; k<stage[o].numPolys; k++)
		    if (stage[o].poly[k].normal.rotoZ>=0) {
			Shade_poly(stage[o].poly[k]);
		    }

		// 26 frames of 3 units each move the stage 78 units.
		if ((timer>5) && (timer<32)) stage[o].translate(0,-3,0);
	    }


	for (int p=140; p<143; p++) {
	    // Radii 140 to 142, with the colour stepping by 2 per ring; the copy at x+1 fills gaps.
	    Circle(150,cy,p,255,176+((p-140)<<1),112+((p-140)<<1));
	    Circle(151,cy,p,255,176+((p-140)<<1),112+((p-140)<<1));
	}
	if ((timer>5) && (timer<32)) cy++;

	if (timer>8) {
	    // The ray count grows by 4 per frame up to 140 to 143. Each ray starts at radius 141, on
	    // the ring, and ends at radius 281, beyond the frame edge.
	    if (lcnt<140) lcnt+=4;
	    for (int p=0; p<lcnt; p++) {
		int angle=(int)(Math.random()*360);

		int x1=150+(int)(141*Ctab[angle]);
		int y1=cy+(int)(141*Stab[angle]);

		int x2=150+(int)(281*Ctab[angle]);
		int y2=cy+(int)(281*Stab[angle]);

		int xs=(int)(64*Math.random());

		line(x1,y1,x2,y2,255,176+xs,112+xs);
	    }
	}


	for (int o=0; o<cnt2; o++) {
	    for (int k=0; k<object1[o].numPolys; k++) 
		if (object1[o].poly[k].normal.rotoZ>=0) {
		    Shade_poly(object1[o].poly[k]);
		}
	    
	    if ((timer>5) && (timer<32)) object1[o].translate(0,-3,-130);

	    // Pieces 13, 23 and 24 do not sway; the rest turn 3 degrees about the origin in the
	    // direction pos gives.
	    if ((o!=13) && (o!=23) && (o!=24) && (timer<6)) {
		if (pos)
		    object1[o].AroundpRotate(0,3,0,origin,sincos);
		else 
		    object1[o].AroundpRotate(0,-3,0,origin,sincos);
		object1[o].localRotate(0,0,0,sincos);
	    }
	}

	// cnt moves between -1 and 1, so pos flips every second frame and the sway reverses.
	if ((timer<6)) {
	    if (pos) cnt++; else cnt--;
	    if (cnt >0) pos=false;
	    if (cnt <0) pos=true;
	}

	// tcnt 6 lifts leg 23 and turns the body one way. tcnt 7 swaps the legs and turns back twice
	// as far, and tcnt 8 swaps them again. At tcnt 9 the count returns to 6 while timer is below
	// 32, so steps 6 to 8 repeat.
	if ((tcnt>5) && (tcnt<7)) {
	    object1[23].AroundpRotate(20,0,0,leg,sincos);
	    object1[23].localRotate(0,0,0,sincos);
	    for (int k=0; k<23; k++) 
		if (k!=13) {
		    object1[k].localRotate(0,-4,0,sincos);
		}
	}
	if ((tcnt>6) && (tcnt<8)) {
	    object1[23].AroundpRotate(-20,0,0,leg,sincos);
	    object1[23].localRotate(0,0,0,sincos);
	    object1[24].AroundpRotate(20,0,0,leg,sincos);
	    object1[24].localRotate(0,0,0,sincos);
	    for (int k=0; k<23; k++) 
		if (k!=13) {
		    object1[k].localRotate(0,8,0,sincos);
		}
	}
	if ((tcnt>7) && (tcnt<9)) {
	    object1[23].AroundpRotate(20,0,0,leg,sincos);
	    object1[23].localRotate(0,0,0,sincos);
	    object1[24].AroundpRotate(-20,0,0,leg,sincos);
	    object1[24].localRotate(0,0,0,sincos);

	    for (int k=0; k<23; k++) 
		if (k!=13){
		    object1[k].localRotate(0,-8,0,sincos);
		}
	}

	// The else belongs to the inner if: at tcnt 9 with timer 32 or more, tcnt becomes 0.
	if (tcnt==9) if (timer<32) tcnt=6;
	else tcnt=0;


	// The beam triangles get labels 1, 2 and 3, which the tint pass below turns into three
	// colours.
	if (timer<8) {
	    for (int k=0; k<3; k++) {
		Flat_poly(spots[k].poly[0],k+1);
	    }
	}


	// tint pixels covered by the spotlights
	for (int y=0; y<picysize; y++)
	    for (int x=0; x<picxsize; x++)
		if (pix1[x+y*picxsize]>0) {
		    int r1=((pix[x+y*picxsize])>>16)&0xff;
		    int b1=(pix[x+y*picxsize])&0xff;
		    int g1=((pix[x+y*picxsize])>>8)&0xff;
		    int no=pix1[x+y*picxsize];

		    // Label 1 adds red and blue, label 2 adds a little of each with more blue, and label 3
		    // adds red and green; every channel clamps at 255.
		    if (no==1) {
			b1+=96;
			r1+=128;
			if (r1>255) r1=255;
			if (b1>255) b1=255;
		    }

		    if (no==2) {
			g1+=8;
			b1+=64;
			r1+=8;
			if (r1>255) r1=255;
			if (g1>255) g1=255;
			if (b1>255) b1=255;
		    }

		    if (no==3) {
			g1+=128;
			r1+=128;
			if (r1>255) r1=255;
			if (g1>255) g1=255;
		    }


		    pix[x+y*picxsize]= 0xff000000 + (r1<<16)+(g1<<8)+b1;
		}

	timer++;

	
	// tcnt stops growing after timer 35.
	if (timer<36) tcnt++;

	// Part 1 lasts 41 frames. The figure is turned and moved and the stage rotated for part 2, and
	// spots[0] becomes a single triangle fanning out from the origin.
	if (timer>40) {
	    partnr=2;

	    timer=0;
	    tcnt=0;
	    
	    for (int k=0; k<cnt2; k++) {
		object1[k].localRotate(0,-180,0,sincos);
		object1[k].translate(0,-10,150);
	    }
	    pos=true;
	    cnt=0;

	    for (int o=0; o<scnt; o++)
		stage[o].localRotate(0,-270,0,sincos);

	    spots[0]= new obj3d(0,0,0x1000,3,1);
	    spots[0].addLocalPoint(0,0,0);
	    spots[0].addLocalPoint(480,200,-1000);
	    spots[0].addLocalPoint(480,-200,-1000);
	    spots[0].addLocalPoly(0,1,2,0,0,0);	

	}

	// Every part turns the light 6 degrees about y per frame and refreshes its length, which
	// Shade_poly divides by.
	camera.lights[0].localRotate(0,6,0,sincos);
	camera.lights[0].calcLength();
    }

    /**
     * Shared by parts 2, 13 and 16, which differ by partnr. Part 2 swings the figure about
     * origin2, part 13 bobs it up and down, and part 16 draws it without culling and raises an
     * arm. The spot triangle is stamped four times, 90 degrees apart, and marked pixels are
     * brightened. Parts 2 and 13 end after 16 frames and part 16 after 10.
     */
    public void ShowPart2() {
	// clear frame, light mask and z-buffer
	for (int y=0; y<picysize; y++)
	    for (int x=0; x<picxsize; x++)
		{
		    pix[x+y*picxsize]=0;
		    pix1[x+y*picxsize]=0;
		    zbuffer[x+y*picxsize]=0x00ff0000;
		}

	for (int o=0; o<scnt; o++)
	    {
		for (int k=0; k<stage[o].numPolys; k++)
		    if (stage[o].poly[k].normal.rotoZ>=0) {
			Shade_poly(stage[o].poly[k]);
		    }
	    }

	if  (partnr!=16)
	    for (int o=0; o<cnt2; o++) {
		for (int k=0; k<object1[o].numPolys; k++) 
		    if (object1[o].poly[k].normal.rotoZ>=0) {
			Shade_poly(object1[o].poly[k]);
		    }
	

		// Turns ±10 degrees about z per frame, the direction taken from pos.
		if (partnr==2) {
		    if (pos)
			object1[o].AroundpRotate(0,0,10,origin2,sincos);
		    else 
			object1[o].AroundpRotate(0,0,-10,origin2,sincos);
		    object1[o].localRotate(0,0,0,sincos);
		}
		// Moves ±25 units in y per frame.
		if (partnr==13) {
		    if (pos)
			object1[o].translate(0,25,0);
		    else 
			object1[o].translate(0,-25,0);
		}
	    }

	if (partnr ==16) 
	    for (int o=0; o<cnt2; o++) {
		for (int k=0; k<object1[o].numPolys; k++) 
		    Shade_poly(object1[o].poly[k]);
		// Part 16 slides the figure during its first 10 frames.
		if (timer<10) object1[o].translate(5,0,-150);
	    }

	for (int k=0; k<4; k++) {
	    // Each copy is turned by k*90 and turned back after drawing, so the four beams form a
	    // cross. The final turn of 20 spins the cross a little further each frame.
	    spots[0].localRotate(0,0,k*90,sincos);
	    Flat_poly(spots[0].poly[0],1);
	    spots[0].localRotate(0,0,-k*90,sincos);
	}
	spots[0].localRotate(0,0,20,sincos);	


	// brighten pixels covered by the spotlights
	for (int y=0; y<picysize; y++)
	    for (int x=0; x<picxsize; x++)
		if (pix1[x+y*picxsize]>0){
		    int r1=((pix[x+y*picxsize])>>16)&0xff;
		    int b1=(pix[x+y*picxsize])&0xff;
		    int g1=((pix[x+y*picxsize])>>8)&0xff;

		    // Adding 196 to each channel and clamping brings marked pixels close to white.
		    g1+=196;
		    b1+=196;
		    r1+=196;

		    if (r1>255) r1=255;
		    if (g1>255) g1=255;
		    if (b1>255) b1=255;


		    pix[x+y*picxsize]= 0xff000000 + (r1<<16)+(g1<<8)+b1;
		}

	timer++;

	if (partnr==16) {
	    if (timer<7) {

		object1[5].AroundpRotate(-5,5,0,armr,sincos);
		object1[5].localRotate(0,0,0,sincos);

		for (int k=15; k<18; k++) {
		    object1[k].AroundpRotate(-5,5,0,armr,sincos);
		    object1[k].localRotate(0,0,0,sincos);
		}
	    }

	    // End of part 16: the figure turns 90 degrees and moves, the arm pieces are reset, and the
	    // head pieces tilt 15 degrees about head.
	    if (timer==10) {
		partnr=17;
		timer=0;


		for (int k=0; k<cnt2; k++) {
		    object1[k].localRotate(0,90,0,sincos);
		    object1[k].translate(-70,-35,-200);
		}

		object1[5].ResetTurn2();
		object1[5].AroundpRotate(0,0,0,armr,sincos);
		object1[5].localRotate(0,0,0,sincos);
		
		for (int k=15; k<18; k++) {
		    object1[k].ResetTurn2();
		    object1[k].AroundpRotate(0,0,0,armr,sincos);
		    object1[k].localRotate(0,0,0,sincos);
		}
		for (int k=0; k<2; k++) {
		    object1[k+2].AroundpRotate(15,0,0,head,sincos);
		    object1[k+6].AroundpRotate(15,0,0,head,sincos);

		    object1[k+2].localRotate(0,0,0,sincos);
		    object1[k+6].localRotate(0,0,0,sincos);
		}
		
		for (int k=9; k<13; k++) {
		    object1[k].AroundpRotate(15,0,0,head,sincos);
		    object1[k].localRotate(0,0,0,sincos);
		}

	    }
	}


	// After 16 frames, part 2 hands over to 3 and part 13 to 14.
	if (timer>15) {
	    if (partnr==2) {
		timer=0;

		for (int k=0; k<cnt2; k++) {
		    object1[k].ResetTurn2();
		    object1[k].AroundpRotate(0,0,0,origin,sincos);		    

		    object1[k].localRotate(0,-180,0,sincos);
		    object1[k].translate(0,0,300);
		}
		pos=true;
		cnt=0;
		partnr=3;

		for (int o=0; o<scnt; o++)
		    stage[o].localRotate(0,270,0,sincos);
	    }

	   if (partnr==13) {
		timer=0;
		partnr=14;

		for (int k=0; k<cnt2; k++) {
		    object1[k].localRotate(0,180,0,sincos);
		    object1[k].translate(0,-150,-750);
		}
		
		for (int k=20; k<23; k++) {
		    object1[k].AroundpRotate(-180,0,0,arml,sincos);
		    object1[k].localRotate(0,0,0,sincos);
		}

		object1[4].AroundpRotate(-180,0,0,arml,sincos);
		object1[4].localRotate(0,0,0,sincos);
		object1[5].AroundpRotate(-180,0,0,armr,sincos);
		object1[5].localRotate(0,0,0,sincos);

		for (int k=15; k<18; k++) {
		    object1[k].AroundpRotate(-180,0,0,armr2,sincos);
		    object1[k].localRotate(0,0,0,sincos);
		}
		
		object1[5].AroundpRotate(0,65,0,armr2,sincos);
		object1[5].localRotate(0,0,0,sincos);
		
		for (int k=15; k<18; k++) {
		    object1[k].AroundpRotate(0,65,0,armr2,sincos);
		    object1[k].localRotate(0,0,0,sincos);
		}
		
		object1[24].AroundpRotate(20,0,0,leg,sincos);
		object1[24].localRotate(0,0,0,sincos);
		
		for (int k=0; k<2; k++) {
		    object1[k+2].AroundpRotate(0,0,20,head,sincos);
		    object1[k+6].AroundpRotate(0,0,20,head,sincos);
		    
		    object1[k+2].localRotate(0,0,0,sincos);
		    object1[k+6].localRotate(0,0,0,sincos);
		}
		
		for (int k=9; k<13; k++) {
		    object1[k].AroundpRotate(0,0,20,head,sincos);
		    object1[k].localRotate(0,0,0,sincos);
		}
		
		// Line field for part 14: 8 pairs of points 1000 apart in x, at depths from 4096 down to
		// -3072 in steps of 1024. ShowPart12 draws and scrolls them.
		spots[0]=new obj3d(0,0,0x1000,100,0);
		
		for (int k=0; k<8; k++) {
		    spots[0].addLocalPoint(-500,0,0x1000-k*1024);
		    spots[0].addLocalPoint(500,0,0x1000-k*1024);
		}			
		spots[0].localRotate(190,0,15,sincos);
	    }
        }

	if (pos) cnt++;
	else cnt--;

	// Part 2 swings with cnt between -3 and 3, part 13 with cnt between -2 and 2.
	if (partnr==2 ) {
	    if (cnt >2) pos=false;
	    if (cnt <-2) pos=true;
	}
	
	if (partnr==13) {
	    if (cnt > 1) pos=false;
	    if (cnt < -1) pos=true;
	}
	

	camera.lights[0].localRotate(0,6,0,sincos);
	camera.lights[0].calcLength();
    }

    /**
     * Part 3 shows the stage, nine flickering lamps and the figure. The left arm (pieces 4 and 20
     * to 22) rises 180 degrees in four steps and partly lowers, the body turns, and the arm
     * finally swings about arml2. After 20 frames object1 is restored from backup and placed for
     * part 4.
     */
    public void ShowPart3() 
    {  
           // clear colour buffers and reset the depth buffer to far
           for (int j = 0; j < picysize; j++) 
           {
               int start = j * picxsize;
               for (int i = 0; i < picxsize; i++) 
               {
                   pix[i + start] = 0;
                   pix1[i + start] = 0;
                   // 16711680 is 0xff0000, the same far depth the other parts use.
                   zbuffer[i + start] = 16711680;
               }
           }
           
           for(int i0 = 0; i0 < scnt; i0++)
           {
			   for(int ii = 0; ii < stage[i0].numPolys; ii++)
			   {
					if(stage[i0].poly[ii].normal.rotoZ >= 0)
					{
						Shade_poly(stage[i0].poly[ii]);
					}
	           	}
	       }
	       
		// Each lamp is a stack of 6 to 11 circles, a count chosen anew every frame, which makes it
		// flicker; the colour darkens outward by 8 per ring.
		int cc1 = 6 + (int)(Math.random() * 6);
		for(int i = 0; i < cc1; i++)
	     {
			 Circle(195, 55, i, 84 - (i<<3), 191 - (i<<3), 240);
			 Circle(196, 55, i, 84 - (i<<3), 191 - (i<<3), 240);
		 }
		 
		 int cc2 = 6 + (int)(Math.random() * 6);
		 for(int i = 0; i < cc2; i++)
	     {
			 Circle(195, 80, i, 255, 143 - (i<<3), 89 - (i<<3));
			 Circle(196, 80, i, 255, 143 - (i<<3), 89 - (i<<3));
		 }
		 
		 int cc3 = 6 + (int)(Math.random() * 6);
		 for(int i = 0; i < cc3; i++)
	     {
			 Circle(215, 90, i, 255 - (i<<2), 255 - (i<<2), 255 - (i<<4));
			 Circle(216, 90, i, 255 - (i<<2), 255 - (i<<2), 255 - (i<<4));
		 }
		 
		 int cc4 = 6 + (int)(Math.random() * 6);
		 for(int i = 0; i < cc4; i++)
	     {
			 Circle(215, 65, i, 255 - (i<<3), 255 - (i<<2), 255);
			 Circle(216, 65, i, 255 - (i<<3), 255 - (i<<2), 255);
		 }
		 int cc5 = 6 + (int)(Math.random() * 6);
		 for(int i = 0; i < cc5; i++)
	     {
			 Circle(115, 65, i, 255 - (i<<3), 255 - (i<<2), 255);
			 Circle(116, 65, i, 255 - (i<<3), 255 - (i<<2), 255);
		 }
		 
		 int cc6 = 6 + (int)(Math.random() * 6);
		 for(int i = 0; i < cc6; i++)
	     {
			 Circle(95, 80, i, 84 - (i<<3), 191 - (i<<3), 240);
			 Circle(96, 80, i, 84 - (i<<3), 191 - (i<<3), 240);
		 }
		 
		 int cc7 = 6 + (int)(Math.random() * 6);
		 for(int i = 0; i < cc7; i++)
	     {
			 Circle(95, 55, i, 255, 143 - (i<<3), 89 - (i<<3));
			 Circle(96, 55, i, 255, 143 - (i<<3), 89 - (i<<3));
		 }
		 
		 int cc8 = 6 + (int)(Math.random() * 6);
		 for(int i = 0; i < cc8; i++)
	     {
			 Circle(115, 90, i, 255 - (i<<2), 255 - (i<<2), 255 - (i<<4));
			 Circle(116, 90, i, 255 - (i<<2), 255 - (i<<2), 255 - (i<<4));
		 }
		 
		 int cc9 = 6 + (int)(Math.random() * 6);
		 for(int i = 0; i < cc9; i++)
	     {
			 Circle(115, 65, i, 255 - (i<<3), 255 - (i<<2), 255);
			 Circle(116, 65, i, 255 - (i<<3), 255 - (i<<2), 255);
		 }
		 
       // objects 20..22 are drawn without back-face culling
       for(int i = 0; i < cnt2; i++)
       {
		   for(int ii = 0; ii < object1[i].numPolys; ii++)
		   {
				if(i == 20 || i == 21 || i == 22)
				{
					Shade_poly(object1[i].poly[ii]);
				} 
				else 
				{
					if(object1[i].poly[ii].normal.rotoZ >= 0)
					{
						Shade_poly(object1[i].poly[ii]);
					}
				}
           	}
       }
       
       // Four steps of 45 degrees about the shoulder pivot. arml2 turns with the arm, so it moves
       // along with it.
       if(timer < 4)
       {
		   for(int i = 20; i < 23; i++)
		   {
			   object1[i].AroundpRotate(45, 0, 0, arml, sincos); 
			   object1[i].localRotate(0, 0, 0, sincos);
		   }
		   
			object1[4].AroundpRotate(45, 0, 0, arml, sincos); 
		    object1[4].localRotate(0, 0, 0, sincos);
		    
		    arml2.AroundpRotate(45, 0, 0, arml, sincos); 
	   }
		   
	   // Two steps of -45 leave the arm raised 90 degrees, while the body pieces turn -12 per
	   // frame.
	   if(timer > 5 && timer < 8)
	   {
		   for(int i = 20; i < 23; i++)
		   {
			   object1[i].AroundpRotate(-45, 0, 0, arml, sincos); 
			   object1[i].localRotate(0, 0, 0, sincos);
		   }
		   
			object1[4].AroundpRotate(-45, 0, 0, arml, sincos); 
		    object1[4].localRotate(0, 0, 0, sincos);
		    
		    for(int i = 0; i < 2; i++)
		    { 
			   object1[i].localRotate(0, -12, 0, sincos);
			   object1[i + 4].localRotate(0, -12, 0, sincos);
		    }
		    
		    object1[8].localRotate(0, -10, 0, sincos);
		    for(int i = 13; i < cnt2; i++)
			   object1[i].localRotate(0, -12, 0, sincos);
	   }
	   
	   if(timer > 7 && timer < 10)
	   {
		    for(int i = 0; i < 2; i++)
		    { 
			   object1[i].localRotate(0, -12, 0, sincos);
			   object1[i + 4].localRotate(0, -12, 0, sincos);
		    }
			
			object1[8].localRotate(0, -12, 0, sincos);
			for(int i = 13; i < cnt2; i++)
			    object1[i].localRotate(0, -12, 0, sincos);
		    
	    }
	   
	   // Four frames of +12 undo, for most pieces, the -48 turned over the two previous phases.
	   if(timer > 9 && timer < 14)
	   {
		    for(int i = 0; i < 2; i++)
		    { 
			   object1[i].localRotate(0, 12, 0, sincos);
			   object1[i + 4].localRotate(0, 12, 0, sincos);
		    }
			
			object1[8].localRotate(0, 12, 0, sincos);
			for(int i = 13; i < cnt2; i++)
			    object1[i].localRotate(0, 12, 0, sincos);
		    
	    }
	   
	   if(timer > 14 && timer < 18)
	   {
		   for(int i = 20; i < 23; i++)
		   {
			   object1[i].AroundpRotate(0, 0, -30, arml2, sincos); 
			   object1[i].localRotate(0, 0, 0, sincos);
		   }
		   
			object1[4].AroundpRotate(0, 0, -30, arml2, sincos); 
		    object1[4].localRotate(0, 0, 0, sincos);
	   }
	   
	   // bake the current pose into the source coordinates
	   if(timer == 14)
	   {
		   // Copies each point's local coordinates into its source coordinates and resets the
		   // piece's turn state. arml2's x3d, y3d and z3d get its local values in the same way, so
		   // the swing from frame 15 starts from the pose and pivot reached here.
		   for(int i = 20; i < 23; i++)
		   {
			   for(int ii = 0; ii < object1[i].numPoints; ii++)
			   {
				   object1[i].point[ii].srcX = object1[i].point[ii].localX;
				   object1[i].point[ii].srcY = object1[i].point[ii].localY;
				   object1[i].point[ii].srcZ = object1[i].point[ii].localZ; 
			   }
			   
			   object1[i].ResetTurn2();
		   }
		   
		   for(int i = 0; i < object1[4].numPoints; i++)
		   {
			   object1[4].point[i].srcX = object1[4].point[i].localX;
			   object1[4].point[i].srcY = object1[4].point[i].localY;
			   object1[4].point[i].srcZ = object1[4].point[i].localZ; 
		   }
		   
		   object1[4].ResetTurn2();
		   
		   arml2.x3d = arml2.localX;
		   arml2.y3d = arml2.localY;
		   arml2.z3d = arml2.localZ;
	   }
		   
		// Incremented before the end test, so the part runs 20 frames.
		timer++;
	   
 	   if(timer == 20)
 	   {
		   timer = 0;
		   partnr = 4;
		   for(int i = 0; i < cnt2; i++)
		   {
			   
				// Both source and local coordinates come from backup, which drops every pose built
				// during this part.
				for(int ii = 0; ii < backup[i].numPoints; ii++)
				{
					object1[i].point[ii].srcX = backup[i].point[ii].srcX;
					object1[i].point[ii].srcY = backup[i].point[ii].srcY;
					object1[i].point[ii].srcZ = backup[i].point[ii].srcZ;
					
					object1[i].point[ii].localX = backup[i].point[ii].localX;
					object1[i].point[ii].localY = backup[i].point[ii].localY;
					object1[i].point[ii].localZ = backup[i].point[ii].localZ;
				}
			    object1[i].ResetTurn2();
				object1[i].AroundpRotate(0, 0, 0, origin, sincos); 
				object1[i].localRotate(0, 75, 0, sincos);		
				// Part 4 view: each piece is turned 75 degrees about y and moved by (50, -70,
				// -3200).
				object1[i].translate(50, -70, -3200);
		   }
		   try
		   {
        		// Loads a side page into the frame named right; a malformed address is ignored.
        		URL myURL = new URL(getCodeBase(), "text2.html");
        		getAppletContext().showDocument(myURL, "right");
        	} 
        	catch (MalformedURLException e) { }
		}	    
	   
       camera.lights[0].localRotate(0, 6, 0, sincos);
       camera.lights[0].calcLength();
    }
    
    /**
     * Part 4: no stage. The figure rocks about x and moves 15 units in z on frames 4 to 6. After 8
     * frames it is moved back and posed with both arms raised for part 5.
     */
    public void ShowPart4() 
    {
		// clear colour buffers and reset the depth buffer to far
		for (int j = 0; j < picysize; j++) 
        {
           int start = j * picxsize;
           for (int i = 0; i < picxsize; i++) 
           {
               pix[i + start] = 0;
               pix1[i + start] = 0;
               zbuffer[i + start] = 16711680;
           }
        }
       for(int i = 0; i < cnt2; i++)
       {
		   for(int ii = 0; ii < object1[i].numPolys; ii++)
		   {
				if(i == 20 || i == 21 || i == 22)
				{
					Shade_poly(object1[i].poly[ii]);
				} 
				else 
				{
					if(object1[i].poly[ii].normal.rotoZ >= 0)
					{
						Shade_poly(object1[i].poly[ii]);
					}
				}
           	}
           	
           if(timer < 3)
			   object1[i].localRotate(-2, 0, 0, sincos);
		   if(timer > 2 && timer < 7)
			   object1[i].localRotate(2, 0, 0, sincos);
		   if(timer > 3 && timer < 7)
				object1[i].translate(0, 0, -15);
       }
       
       timer++;
	
		if(timer == 8)
		{
			timer = 0;
			partnr = 5;
			
			for(int i = 0; i < cnt2; i++)
			{
				object1[i].localRotate(-4, -75, 0, sincos);		
				// Undoes the move made in part 3: x and y reverse, and z adds back 3200 plus the
				// three steps of 15.
				object1[i].translate(-50, 70, 3245);
		    }
		    
		    for(int i = 20; i < 23; i++)
		    {
				object1[i].AroundpRotate(90, 0, 0, arml, sincos); 
		        object1[i].localRotate(0, 0, 0, sincos);
			}
			
			object1[4].AroundpRotate(90, 0, 0, arml, sincos); 
		    object1[4].localRotate(0, 0, 0, sincos);
		    
		    object1[5].AroundpRotate(90, 0, 0, armr, sincos); 
		    object1[5].localRotate(0, 0, 0, sincos);
		    
		    for(int i = 15; i < 18; i++)
		    {
				object1[i].AroundpRotate(90, 0, 0, armr, sincos); 
		        object1[i].localRotate(0, 0, 0, sincos);
			}
			
			object1[24].AroundpRotate(0, 10, 0, leg, sincos); 
		    object1[24].localRotate(0, 0, 0, sincos);
		    
		    // arml2 is rebuilt at its starting position and turned with the arm, so it again sits
		    // on the raised arm.
		    arml2 = new point3d(-20, 0, -250);
		    arml2.AroundpRotate(90, 0, 0, arml, sincos);
		    armr2.AroundpRotate(90, 0, 0, armr, sincos);
		}
		
		camera.lights[0].localRotate(0, 6, 0, sincos);
        camera.lights[0].calcLength();
	} 
	
	/**
	 * Part 5: stage and figure move 75 units in z per frame for five frames, and the lamps switch
	 * on a pair at a time from frame 7. Both arms rise 90 degrees in five steps, are baked at
	 * frame 5, then swing in opposite directions about arml2 and armr2. At frame 11 the figure is
	 * restored and placed for part 6, along with two beam triangles.
	 */
	public void ShowPart5() 
    {  
           // clear colour buffers and reset the depth buffer to far
           for (int j = 0; j < picysize; j++) 
           {
               int start = j * picxsize;
               for (int i = 0; i < picxsize; i++) 
               {
                   pix[i + start] = 0;
                   pix1[i + start] = 0;
                   zbuffer[i + start] = 16711680;
               }
           }
       for(int i0 = 0; i0 < scnt; i0++)
 	   {
             for(int ii = 0; ii < stage[i0].numPolys; ii++)
             {
                if(stage[i0].poly[ii].normal.rotoZ >= 0)
                {
                   Shade_poly(stage[i0].poly[ii]);
                }
             }
             if(timer < 5)
	         	   stage[i0].translate(0, 10, 75);
	     }
		 
		 // cc1 is chosen every frame but used only from frame 7 on.
		 int cc1 = 6 + (int)(Math.random() * 6);
		 if(timer > 6)
		 {
		 for(int i = 0; i < cc1; i++)
	     {
			 Circle(195, 55, i, 84 - (i<<3), 191 - (i<<3), 240);
			 Circle(196, 55, i, 84 - (i<<3), 191 - (i<<3), 240);
		 }
		 }
		 
		 if(timer > 8)
		 {
		 int cc2 = 6 + (int)(Math.random() * 6);
		 for(int i = 0; i < cc2; i++)
	     {
			 Circle(195, 80, i, 255, 143 - (i<<3), 89 - (i<<3));
			 Circle(196, 80, i, 255, 143 - (i<<3), 89 - (i<<3));
		 }
		 }
		 
		 if(timer > 9)
		 {
		 int cc3 = 6 + (int)(Math.random() * 6);
		 for(int i = 0; i < cc3; i++)
	     {
			 Circle(215, 90, i, 255 - (i<<2), 255 - (i<<2), 255 - (i<<4));
			 Circle(216, 90, i, 255 - (i<<2), 255 - (i<<2), 255 - (i<<4));
		 }
		 }
		 
		 if(timer > 7)
		 {
		 int cc4 = 6 + (int)(Math.random() * 6);
		 for(int i = 0; i < cc4; i++)
	     {
			 Circle(215, 65, i, 255 - (i<<3), 255 - (i<<2), 255);
			 Circle(216, 65, i, 255 - (i<<3), 255 - (i<<2), 255);
		 }
		 int cc5 = 6 + (int)(Math.random() * 6);
		 for(int i = 0; i < cc5; i++)
	     {
			 Circle(115, 65, i, 255 - (i<<3), 255 - (i<<2), 255);
			 Circle(116, 65, i, 255 - (i<<3), 255 - (i<<2), 255);
		 }
		 }
		 
		 if(timer > 8)
		 {
		 int cc6 = 6 + (int)(Math.random() * 6);
		 for(int i = 0; i < cc6; i++)
	     {
			 Circle(95, 80, i, 84 - (i<<3), 191 - (i<<3), 240);
			 Circle(96, 80, i, 84 - (i<<3), 191 - (i<<3), 240);
		 }
		 }
		 
		 if(timer > 6)
		 {
		 int cc7 = 6 + (int)(Math.random() * 6);
		 for(int i = 0; i < cc7; i++)
	     {
			 Circle(95, 55, i, 255, 143 - (i<<3), 89 - (i<<3));
			 Circle(96, 55, i, 255, 143 - (i<<3), 89 - (i<<3));
		 }
		 }
		 
		 if(timer > 9)
		 {
		 int cc8 = 6 + (int)(Math.random() * 6);
		 for(int i = 0; i < cc8; i++)
	     {
			 Circle(115, 90, i, 255 - (i<<2), 255 - (i<<2), 255 - (i<<4));
			 Circle(116, 90, i, 255 - (i<<2), 255 - (i<<2), 255 - (i<<4));
		 }
		 }
		 
		 if(timer > 7)
		 {
		 int cc9 = 6 + (int)(Math.random() * 6);
		 for(int i = 0; i < cc9; i++)
	     {
			 Circle(115, 65, i, 255 - (i<<3), 255 - (i<<2), 255);
			 Circle(116, 65, i, 255 - (i<<3), 255 - (i<<2), 255);
		 }
		 }
       // objects 15..17 and 20..22 are drawn without back-face culling
       for(int i = 0; i < cnt2; i++)
       {
		   for(int ii = 0; ii < object1[i].numPolys; ii++)
		   {
				if(i == 20 || i == 21 || i == 22 || i == 15 || i == 16 || i == 17)
				{
					Shade_poly(object1[i].poly[ii]);
				} 
				else 
				{
					if(object1[i].poly[ii].normal.rotoZ >= 0)
					{
						Shade_poly(object1[i].poly[ii]);
					}
				}
           	}
           	
           	if(timer < 5)
	         	   object1[i].translate(0, 10, 75);
       }
       
       // Five steps of 18 raise the arms 90 degrees; the arml2 and armr2 pivots turn with them.
       if(timer < 5)
       {
		   for(int i = 20; i < 23; i++)
		   {
			   object1[i].AroundpRotate(18, 0, 0, arml, sincos); 
			   object1[i].localRotate(0, 0, 0, sincos);
		   }
		   
			object1[4].AroundpRotate(18, 0, 0, arml, sincos); 
		    object1[4].localRotate(0, 0, 0, sincos);
		    
		    object1[5].AroundpRotate(18, 0, 0, armr, sincos); 
		    object1[5].localRotate(0, 0, 0, sincos);
		    
		    for(int i = 15; i < 18; i++)
		    {
				object1[i].AroundpRotate(18, 0, 0, armr, sincos); 
		        object1[i].localRotate(0, 0, 0, sincos);
			}
			
			object1[24].AroundpRotate(0, 3, 0, leg, sincos); 
		    object1[24].localRotate(0, 0, 0, sincos);
		    
		    arml2.AroundpRotate(18, 0, 0, arml, sincos); 
		    armr2.AroundpRotate(18, 0, 0, armr, sincos); 
	   }
	   
	   // Left-arm pieces turn +7 and right-arm pieces -7 per frame about the pivots baked at frame
	   // 5.
	   if(timer > 5 && timer < 11)
       {
		   for(int i = 20; i < 23; i++)
		   {
			   object1[i].AroundpRotate(0, 7, 0, arml2, sincos); 
			   object1[i].localRotate(0, 0, 0, sincos);
		   }
		   
			object1[4].AroundpRotate(0, 7, 0, arml2, sincos); 
		    object1[4].localRotate(0, 0, 0, sincos);
		    
		    object1[5].AroundpRotate(0, -7, 0, armr2, sincos); 
		    object1[5].localRotate(0, 0, 0, sincos);
		    
		    for(int i = 15; i < 18; i++)
		    {
				object1[i].AroundpRotate(0, -7, 0, armr2, sincos); 
		        object1[i].localRotate(0, 0, 0, sincos);
			}
	   }   
	   
	   // bake the current arm poses into the source coordinates
	   if(timer == 5)
	   {
		   for(int i = 20; i < 23; i++)
		   {
			   for(int ii = 0; ii < object1[i].numPoints; ii++)
			   {
				   object1[i].point[ii].srcX = object1[i].point[ii].localX;
				   object1[i].point[ii].srcY = object1[i].point[ii].localY;
				   object1[i].point[ii].srcZ = object1[i].point[ii].localZ; 
			   }
			   
			   object1[i].ResetTurn2();
		   }
		   
		   for(int i = 0; i < object1[4].numPoints; i++)
		   {
			   object1[4].point[i].srcX = object1[4].point[i].localX;
			   object1[4].point[i].srcY = object1[4].point[i].localY;
			   object1[4].point[i].srcZ = object1[4].point[i].localZ; 
		   }
		   
		   object1[4].ResetTurn2();
		   arml2.x3d = arml2.localX;
		   arml2.y3d = arml2.localY;
		   arml2.z3d = arml2.localZ;
		   
		   for(int i = 15; i < 18; i++)
		   {
			   for(int ii = 0; ii < object1[i].numPoints; ii++)
			   {
				   object1[i].point[ii].srcX = object1[i].point[ii].localX;
				   object1[i].point[ii].srcY = object1[i].point[ii].localY;
				   object1[i].point[ii].srcZ = object1[i].point[ii].localZ; 
			   }
			   
			   object1[i].ResetTurn2();
		   }
		   
		   for(int i = 0; i < object1[5].numPoints; i++)
		   {
			   object1[5].point[i].srcX = object1[5].point[i].localX;
			   object1[5].point[i].srcY = object1[5].point[i].localY;
			   object1[5].point[i].srcZ = object1[5].point[i].localZ; 
		   }
		   
		   object1[5].ResetTurn2();
		   armr2.x3d = armr2.localX;
		   armr2.y3d = armr2.localY;
		   armr2.z3d = armr2.localZ;
	   }
	   
	   if(timer == 11)
 	   {
		   timer = 0;
		   partnr = 6;
		   for(int i = 0; i < cnt2; i++)
		   {
			   
				for(int ii = 0; ii < backup[i].numPoints; ii++)
				{
					object1[i].point[ii].srcX = backup[i].point[ii].srcX;
					object1[i].point[ii].srcY = backup[i].point[ii].srcY;
					object1[i].point[ii].srcZ = backup[i].point[ii].srcZ;
					
					object1[i].point[ii].localX = backup[i].point[ii].localX;
					object1[i].point[ii].localY = backup[i].point[ii].localY;
					object1[i].point[ii].localZ = backup[i].point[ii].localZ;
				}
			    object1[i].ResetTurn2();
				object1[i].AroundpRotate(0, -5, 0, origin, sincos); 
				object1[i].localRotate(0, 0, 0, sincos);		
				object1[i].translate(0, 75, 2000);
		   }
		   
		   // arml2 and leg are turned -5 about the origin like the body, and piece 23 is baked, so
		   // the leg pivot and the leg agree in part 6.
		   arml2 = new point3d(-20, 0, -250);
		   arml2.ResetTurn2();
		   
		   leg.AroundpRotate(0, -5, 0, origin, sincos); 
		   arml2.AroundpRotate(0, -5, 0, origin, sincos); 
		   
		   for(int i = 0; i < object1[23].numPoints; i++)
		   {
			   object1[23].point[i].srcX = object1[23].point[i].localX;
			   object1[23].point[i].srcY = object1[23].point[i].localY;
			   object1[23].point[i].srcZ = object1[23].point[i].localZ; 
		   }
		   
		   object1[23].ResetTurn2();
		   leg.x3d = leg.localX;
		   leg.y3d = leg.localY;
		   leg.z3d = leg.localZ;
		   
		   for(int i = 0; i < scnt; i++)
		   {
				stage[i].translate(0, 75, 500);
		    }
		   
		   // two triangles forming the spotlight beam
		   spots[0] = new obj3d(0, 0, 4096, 3, 1);
    	   spots[1] = new obj3d(0, 0, 4096, 3, 1);
    	   spots[0].addLocalPoint(-110, -600, 3200);
    	   spots[0].addLocalPoint(200, 80, 3700);
    	   spots[0].addLocalPoint(-200, 80, 3700);
    	   spots[0].addLocalPoly(0, 1, 2, 0, 0, 0);
    	   
    	   spots[1].addLocalPoint(200, 80, 3700);
    	   spots[1].addLocalPoint(75, -600, 3200);
    	   spots[1].addLocalPoint(-110, -600, 3200);
    	   spots[1].addLocalPoly(0, 1, 2, 0, 0, 0);
    	   
    	   // Both halves are turned and shifted together, so they stay joined.
    	   spots[0].localRotate(0, 0, -40, sincos);		
		   spots[1].localRotate(0, 0, -40, sincos);
		   
		   spots[0].translate(-210, 0, 0);		
	   	   spots[1].translate(-210, 0, 0);
		}	  
		timer++;
       camera.lights[0].localRotate(0, 6, 0, sincos);
       camera.lights[0].calcLength();
    }

  /**
   * Part 6 draws the stage and the figure, with the arm pieces unculled. The body turns 3 degrees
   * per frame for five frames while leg 23 turns back, and the left arm is baked at frame 5 and
   * swings -5 on frames 6 to 8. At frame 9 everything is restored and pushed 3000 back for part 7.
   * The two beam triangles are stamped every frame, and marked pixels get red and green raised by
   * 128.
   */
  public void ShowPart6() {
    int counter, subcounter;
    int r, g, b;

    for (counter = 0; counter < picysize; counter++) {
      for (subcounter = 0; subcounter < picxsize; subcounter++) {
        pix[subcounter + counter * picxsize] = 0;
        pix1[subcounter + counter * picxsize] = 0;
        zbuffer[subcounter + counter * picxsize] = 0xff0000;
      }
    }
    for (counter = 0; counter < scnt; counter++) {
      for (subcounter = 0; subcounter < stage[counter].numPolys; subcounter++) {
        if (stage[counter].poly[subcounter].normal.rotoZ >= 0) {
          Shade_poly(stage[counter].poly[subcounter]);
        }
      }
    }
    for (counter = 0; counter < cnt2; counter++) {
      for (subcounter = 0; subcounter < object1[counter].numPolys; subcounter++) {
        if ((counter != 20) && (counter != 21) && (counter != 22) && (counter != 15) && (counter != 16)
            && (counter != 17)) {
          if (object1[counter].poly[subcounter].normal.rotoZ >= 0) {
            Shade_poly(object1[counter].poly[subcounter]);
          }
        } else {
          Shade_poly(object1[counter].poly[subcounter]);
        }
      }
    }
    if (timer < 5) {
      for (counter = 0; counter < 23; counter++) {
        object1[counter].AroundpRotate(0, 3, 0, origin, sincos);
        object1[counter].localRotate(0, 0, 0, sincos);
      }
      arml2.AroundpRotate(0, 3, 0, origin, sincos);
      object1[23].AroundpRotate(0, -3, 0, leg, sincos);
      object1[23].localRotate(0, 0, 0, sincos);
    }
    if (timer == 5) {
      for (counter = 20; counter < 23; counter++) {
        for (subcounter = 0; subcounter < object1[counter].numPoints; subcounter++) {
          object1[counter].point[subcounter].srcX = object1[counter].point[subcounter].localX;
          object1[counter].point[subcounter].srcY = object1[counter].point[subcounter].localY;
          object1[counter].point[subcounter].srcZ = object1[counter].point[subcounter].localZ;
        }
        object1[counter].ResetTurn2();
      }
      for (subcounter = 0; subcounter < object1[4].numPoints; subcounter++) {
        object1[4].point[subcounter].srcX = object1[4].point[subcounter].localX;
        object1[4].point[subcounter].srcY = object1[4].point[subcounter].localY;
        object1[4].point[subcounter].srcZ = object1[4].point[subcounter].localZ;
      }
      object1[4].ResetTurn2();
      arml2.x3d = arml2.localX;
      arml2.y3d = arml2.localY;
      arml2.z3d = arml2.localZ;
    }
    if ((timer > 5) && (timer < 9)) {
      for (counter = 20; counter < 23; counter++) {
        object1[counter].AroundpRotate(0, -5, 0, arml2, sincos);
        object1[counter].localRotate(0, 0, 0, sincos);
      }
      object1[4].AroundpRotate(0, -5, 0, arml2, sincos);
      object1[4].localRotate(0, 0, 0, sincos);
    }
    if (timer == 9) {
      timer = 0;
      partnr = 7;
      for (counter = 0; counter < cnt2; counter++) {
        for (subcounter = 0; subcounter < backup[counter].numPoints; subcounter++) {
          object1[counter].point[subcounter].srcX = backup[counter].point[subcounter].srcX;
          object1[counter].point[subcounter].srcY = backup[counter].point[subcounter].srcY;
          object1[counter].point[subcounter].srcZ = backup[counter].point[subcounter].srcZ;
          object1[counter].point[subcounter].localX = backup[counter].point[subcounter].localX;
          object1[counter].point[subcounter].localY = backup[counter].point[subcounter].localY;
          object1[counter].point[subcounter].localZ = backup[counter].point[subcounter].localZ;
        }
        object1[counter].ResetTurn2();
        object1[counter].AroundpRotate(0, 0, 0, origin, sincos);
        object1[counter].localRotate(0, 0, 0, sincos);
        object1[counter].translate(0, 0, 3000);

      } // end of copy backup to object
      for (counter = 0; counter < scnt; counter++) {
        stage[counter].translate(0, 0, 3000);
      }
      // Five blob centres 16 pixels apart from x 110, at random heights from 100 to 119, for
      // ShowPart7.
      for (counter = 0; counter < 5; counter++) {
        wx[counter] = 110 + counter * 16;
        wy[counter] = 100 + (int) (Math.random() * 20);
      }
      try {
        URL url = new URL(getCodeBase(), "greets.html");
        getAppletContext().showDocument(url, "left");
      } catch (MalformedURLException err) {
      }
      // Starting angle of the ray fan in ShowPart7.
      lcnt = 210;
    }

    // The beams are stamped after the scene, so they mark only the pixels where they lie in front.
    for (counter = 0; counter < 2; counter++) {
      Flat_poly(spots[counter].poly[0], 1);
    }

    // brighten the pixels marked in pix1
    for (counter = 0; counter < picysize; counter++) {
      for (subcounter = 0; subcounter < picxsize; subcounter++) {
        if (pix1[subcounter + counter * picxsize] > 0) {
          r = (pix[subcounter + counter * picxsize] >> 16) & 0xff;
          b = pix[subcounter + counter * picxsize] & 0xff;
          g = (pix[subcounter + counter * picxsize] >> 8) & 0xff;
          g += 128;
          r += 128;
          if (r > 255) {
            r = 255;
          }
          if (g > 255) {
            g = 255;
          }

          pix[subcounter + counter * picxsize] = (0xff000000) + (r << 16) + (g << 8) + b;

        }
      }
    }
    timer++;
    camera.lights[0].localRotate(0, 6, 0, sincos);
    camera.lights[0].calcLength();
  } // end showPart6

  /**
   * Shared by parts 7 and 12. Draws stage and figure, stamps five wandering blobs as label 1 and a
   * fan of rays as label 2 into pix1, then tints the marked pixels. After 14 frames part 7 moves
   * on to 8 and part 12 to 13.
   */
  public void ShowPart7() {
    int counter, subcounter;
    int x1, y1;
    int x2, y2;
    int r, g, b;

    for (counter = 0; counter < picysize; counter++) {
      for (subcounter = 0; subcounter < picxsize; subcounter++) {
        pix[subcounter + counter * picxsize] = 0;
        pix1[subcounter + counter * picxsize] = 0;
        zbuffer[subcounter + counter * picxsize] = 0xff0000;
      }
    }

    for (counter = 0; counter < scnt; counter++) {
      for (subcounter = 0; subcounter < stage[counter].numPolys; subcounter++) {
        if (stage[counter].poly[subcounter].normal.rotoZ >= 0) {
          Shade_poly(stage[counter].poly[subcounter]);
        }
      }
    }
    for (counter = 0; counter < cnt2; counter++) {
      for (subcounter = 0; subcounter < object1[counter].numPolys; subcounter++) {
        if ((counter != 20) && (counter != 21) && (counter != 22)

            && (counter != 15) && (counter != 16) && (counter != 17)) {
          if (object1[counter].poly[subcounter].normal.rotoZ >= 0) {
            Shade_poly(object1[counter].poly[subcounter]);
          }
        } else {
          Shade_poly(object1[counter].poly[subcounter]);
        }
      }
    }

    // Blobs are filled discs of radius up to 34; their centres then wander by -3 to +3 pixels each
    // frame.
    for (counter = 0; counter < 5; counter++) {
      for (subcounter = 0; subcounter < 35; subcounter++) {
        OCircle(wx[counter], wy[counter], subcounter, 1);
        OCircle(wx[counter] + 1, wy[counter], subcounter, 1);
      }
      wx[counter] += -3 + (int) (Math.random() * 7);
      wy[counter] += -3 + (int) (Math.random() * 7);
    }

    // Until frame 8, 14 rays from (150,100) at angles lcnt to lcnt+78 in steps of 6, kept only
    // when they point upward. Example lcnt 210: angles 210 to 288 all have a negative sine, so all
    // 14 are drawn.
    if (timer < 8) {
      for (counter = 0; counter < 80; counter += 6) {
        x1 = (150 + (int) (Ctab[(counter + lcnt) % 360] * 140));
        y1 = (100 + (int) (Stab[(counter + lcnt) % 360] * 140));
        if (y1 < 100) {
          lline(150, 100, x1, y1, 2);
        }
      }
    }

    // From frame 8 a fan opens from (150,125): counter runs below (timer-7)*15 in steps of 4, with
    // mirrored rays at angles 180+counter and 360-counter. Example timer 10: counter 0 to 44, 12
    // pairs. 360-counter stays inside the 361-entry tables.
    if (timer > 7) {
      for (counter = 0; counter < ((timer - 7) * 15); counter += 4) {
        x1 = (150 + (int) (Ctab[(counter + 180) % 360] * 180));
        y1 = (125 + (int) (Stab[(counter + 180) % 360] * 180));
        x2 = (150 + (int) (Ctab[360 - counter] * 180));
        y2 = (125 + (int) (Stab[360 - counter] * 180));
        lline(150, 125, x1, y1, 2);
        lline(150, 125, x2, y2, 2);
      }
    }

    for (counter = 0; counter < picysize; counter++) {
      for (subcounter = 0; subcounter < picxsize; subcounter++) {
        if (pix1[subcounter + counter * picxsize] > 0) {
          r = (pix[subcounter + counter * picxsize] >> 16) & 0xff;
          b = pix[subcounter + counter * picxsize] & 0xff;
          g = (pix[subcounter + counter * picxsize] >> 8) & 0xff;
          // Label 1 pushes toward yellow-white and label 2 toward light blue. A later label
          // overwrites an earlier one, so rays win over blobs.
          if (pix1[subcounter + counter * picxsize] == 1) {
            g += 228;
            b += 128;
            r += 228;
          }
          if (pix1[subcounter + counter * picxsize] == 2) {
            g += 200;
            b += 255;
            r += 160;
          }
          if (r > 255) {
            r = 255;
          }
          if (b > 255) {
            b = 255;
          }
          if (g > 255) {
            g = 255;
          }
          pix[subcounter + counter * picxsize] = (0xff000000) + (r << 16) + (g << 8) + b;
        }
      }
    }
    timer++;
    if (timer == 14) {

      if (partnr == 7) {
        partnr = 8;
        timer = 0;
        for (counter = 0; counter < scnt; counter++) {
          stage[counter].translate(0, 0, -6000);
        }
        for (counter = 0; counter < cnt2; counter++) {
          object1[counter].translate(40, -210, -8000);
          object1[counter].localRotate(0, 25, 0, sincos);
        }
        arml2 = new point3d(-40, 0, -260);
        armr2 = new point3d(40, 0, -260);
      }
      if (partnr == 12) {
        partnr = 13;
        timer = 0;
        cnt = 0;
        pos = true;
        for (counter = 0; counter < scnt; counter++) {
          stage[counter].translate(0, 50, -6000);
          stage[counter].localRotate(0, 90, 0, sincos);
        }
        for (counter = 0; counter < cnt2; counter++) {
          object1[counter].translate(0, 0, -5000);
          object1[counter].localRotate(0, 190, 0, sincos);
        }
        // turn head
        for (counter = 0; counter < 2; counter++) {
          object1[counter + 2].AroundpRotate(-10, 0, 10, head, sincos);
          object1[counter + 6].AroundpRotate(-10, 0, 10, head, sincos);
          object1[counter + 2].localRotate(0, 0, 0, sincos);
          object1[counter + 6].localRotate(0, 0, 0, sincos);
        }
        for (counter = 9; counter < 13; counter++) {
          object1[counter].AroundpRotate(-10, 0, 10, head, sincos);
          object1[counter].localRotate(0, 0, 0, sincos);
        }

        for (counter = 20; counter < 23; counter++) {
          object1[counter].AroundpRotate(110, 0, 0, arml, sincos);
          object1[counter].localRotate(0, 0, 0, sincos);
        }
        object1[4].AroundpRotate(110, 0, 0, arml, sincos);
        object1[4].localRotate(0, 0, 0, sincos);
        object1[5].AroundpRotate(110, 0, 0, armr, sincos);
        object1[5].localRotate(0, 0, 0, sincos);
        for (counter = 15; counter < 18; counter++) {
          object1[counter].AroundpRotate(110, 0, 0, armr2, sincos);
          object1[counter].localRotate(0, 0, 0, sincos);
        }
        spots[0] = new obj3d(0, 0, 6096, 3, 1);
        spots[0].addLocalPoint(0, 0, 0);
        spots[0].addLocalPoint(480, 200, -1000);
        spots[0].addLocalPoint(480, -200, -1000);
        spots[0].addLocalPoly(0, 1, 2, 0, 0, 0);
      }

    }

    // The fan angle jumps on frames 2 to 6; each value takes effect in the next frame, since timer
    // has already moved on.
    if (timer == 2) {
      lcnt = 300;
    }
    if (timer == 3) {
      lcnt = 120;
    }
    if (timer == 4) {
      lcnt = 190;
    }
    if (timer == 5) {
      lcnt = 250;
    }
    if (timer == 6) {
      lcnt = 20;
    }

    camera.lights[0].localRotate(0, 6, 0, sincos);
    camera.lights[0].calcLength();
  } // end showPart7

  /**
   * Part 8 shows the stage, one random lamp per frame, and the figure walking in, turning and
   * swinging both arms in timed phases. After 25 frames the figure is posed for part 9 and wy[0]
   * is set to 20, the sun height ShowPart9 starts from.
   */
  public void ShowPart8() {
    int counter, subcounter;
    int kind;
    int tcount;

    for (counter = 0; counter < picysize; counter++) {
      for (subcounter = 0; subcounter < picxsize; subcounter++) {
        pix[subcounter + counter * picxsize] = 0;
        pix1[subcounter + counter * picxsize] = 0;
        zbuffer[subcounter + counter * picxsize] = 0xff0000;
      }
    }
    for (counter = 0; counter < scnt; counter++) {
      for (subcounter = 0; subcounter < stage[counter].numPolys; subcounter++) {
        if (stage[counter].poly[subcounter].normal.rotoZ >= 0) {
          Shade_poly(stage[counter].poly[subcounter]);
        }
      }
    }

    tcount = 6 + (int) (Math.random() * 6);
    // kind picks one of eight lamps; kind 3 lights two of them.
    kind = (int) (Math.random() * 8);
    if (kind == 0) {
      for (counter = 0; counter < tcount; counter++) {
        Circle(195, 55, counter, 84 - (counter << 3), 191 - (counter << 3), 240);
        Circle(196, 55, counter, 84 - (counter << 3), 191 - (counter << 3), 240);
      }
    }
    if (kind == 1) {
      tcount = 6 + (int) (Math.random() * 6);
      for (counter = 0; counter < tcount; counter++) {
        Circle(195, 80, counter, 255, 143 - (counter << 3), 89 - (counter << 3));
        Circle(196, 80, counter, 255, 143 - (counter << 3), 89 - (counter << 3));
      }
    }
    if (kind == 2) {
      tcount = 6 + (int) (Math.random() * 6);
      for (counter = 0; counter < tcount; counter++) {
        Circle(215, 90, counter, 255 - (counter << 2), 255 - (counter << 2), 255 - (counter << 4));
        Circle(216, 90, counter, 255 - (counter << 2), 255 - (counter << 2), 255 - (counter << 4));
      }
    }
    if (kind == 3) {
      tcount = 6 + (int) (Math.random() * 6);
      for (counter = 0; counter < tcount; counter++) {
        Circle(215, 65, counter, 255 - (counter << 3), 255 - (counter << 2), 255);
        Circle(216, 65, counter, 255 - (counter << 3), 255 - (counter << 2), 255);
      }
      tcount = 6 + (int) (Math.random() * 6);
      for (counter = 0; counter < tcount; counter++) {
        Circle(115, 65, counter, 255 - (counter << 3), 255 - (counter << 2), 255);
        Circle(116, 65, counter, 255 - (counter << 3), 255 - (counter << 2), 255);
      }
    }
    if (kind == 4) {
      tcount = 6 + (int) (Math.random() * 6);
      for (counter = 0; counter < tcount; counter++) {
        Circle(95, 80, counter, 84 - (counter << 3), 191 - (counter << 3), 240);
        Circle(96, 80, counter, 84 - (counter << 3), 191 - (counter << 3), 240);
      }
    }
    if (kind == 5) {
      tcount = 6 + (int) (Math.random() * 6);
      for (counter = 0; counter < tcount; counter++) {
        Circle(95, 55, counter, 255, 143 - (counter << 3), 89 - (counter << 3));
        Circle(96, 55, counter, 255, 143 - (counter << 3), 89 - (counter << 3));
      }
    }
    if (kind == 6) {
      tcount = 6 + (int) (Math.random() * 6);
      for (counter = 0; counter < tcount; counter++) {
        Circle(115, 90, counter, 255 - (counter << 2), 255 - (counter << 2), 255 - (counter << 4));
        Circle(116, 90, counter, 255 - (counter << 2), 255 - (counter << 2), 255 - (counter << 4));
      }
    }
    if (kind == 7) {
      tcount = 6 + (int) (Math.random() * 6);
      for (counter = 0; counter < tcount; counter++) {
        Circle(115, 65, counter, 255 - (counter << 3), 255 - (counter << 2), 255);
        Circle(116, 65, counter, 255 - (counter << 3), 255 - (counter << 2), 255);
      }
    }

    for (counter = 0; counter < cnt2; counter++) {
      for (subcounter = 0; subcounter < object1[counter].numPolys; subcounter++) {
        if ((counter != 20) && (counter != 21) && (counter != 22) && (counter != 15) && (counter != 16)
            && (counter != 17)) {
          if (object1[counter].poly[subcounter].normal.rotoZ >= 0) {
            Shade_poly(object1[counter].poly[subcounter]);
          }
        } else {
          Shade_poly(object1[counter].poly[subcounter]);
        }
      }

      // Frames 0 to 4 walk in, frames 5 to 8 turn 20 degrees per frame, and frames 9 to 11 turn 82
      // and drift.
      if (timer < 5) {
        object1[counter].translate(-15, 0, 175);
      }

      if ((timer > 4) && (timer < 9)) {
        object1[counter].localRotate(0, 20, 0, sincos);
      }
      if ((timer > 8) && (timer < 12)) {
        object1[counter].localRotate(0, 82, 0, sincos);
        object1[counter].translate(9, 0, 30);
      }
    }
    if ((timer > 8) && (timer < 12)) {
      for (counter = 20; counter < 23; counter++) {
        object1[counter].AroundpRotate(0, -26, 0, arml2, sincos);
        object1[counter].localRotate(0, 0, 0, sincos);
      }
      object1[4].AroundpRotate(0, -26, 0, arml2, sincos);
      object1[4].localRotate(0, 0, 0, sincos);
      object1[5].AroundpRotate(0, 26, 0, armr2, sincos);
      object1[5].localRotate(0, 0, 0, sincos);
      for (counter = 15; counter < 18; counter++) {
        object1[counter].AroundpRotate(0, 26, 0, armr2, sincos);
        object1[counter].localRotate(0, 0, 0, sincos);
      }
    }
    if ((timer > 11) && (timer < 14)) {
      for (counter = 20; counter < 23; counter++) {
        object1[counter].AroundpRotate(0, 15, 0, arml2, sincos);
        object1[counter].localRotate(0, 0, 0, sincos);
      }
      object1[4].AroundpRotate(0, 15, 0, arml2, sincos);
      object1[4].localRotate(0, 0, 0, sincos);
      object1[5].AroundpRotate(0, -15, 0, armr2, sincos);
      object1[5].localRotate(0, 0, 0, sincos);
      for (counter = 15; counter < 18; counter++) {
        object1[counter].AroundpRotate(0, -15, 0, armr2, sincos);
        object1[counter].localRotate(0, 0, 0, sincos);
      }
    }
    if ((timer > 13) && (timer < 19)) {
      for (counter = 20; counter < 23; counter++) {
        object1[counter].AroundpRotate(0, -15, 0, arml, sincos);
        object1[counter].localRotate(0, 0, 0, sincos);
      }
      object1[4].AroundpRotate(0, -15, 0, arml2, sincos);
      object1[4].localRotate(0, 0, 0, sincos);
      object1[5].AroundpRotate(0, 15, 0, armr2, sincos);
      object1[5].localRotate(0, 0, 0, sincos);
      for (counter = 15; counter < 18; counter++) {
        object1[counter].AroundpRotate(0, 15, 0, armr, sincos);
        object1[counter].localRotate(0, 0, 0, sincos);
      }
    }
    if ((timer > 18) && (timer < 25)) {
      for (counter = 20; counter < 23; counter++) {
        object1[counter].AroundpRotate(0, 15, 0, arml, sincos);
        object1[counter].localRotate(0, 0, 0, sincos);
      }
      object1[4].AroundpRotate(0, 15, 0, arml2, sincos);
      object1[4].localRotate(0, 0, 0, sincos);
      object1[5].AroundpRotate(0, -15, 0, armr2, sincos);
      object1[5].localRotate(0, 0, 0, sincos);
      for (counter = 15; counter < 18; counter++) {
        object1[counter].AroundpRotate(0, -15, 0, armr, sincos);
        object1[counter].localRotate(0, 0, 0, sincos);
      }
    }
    timer++;
    if (timer == 25) {

      partnr = 9;
      timer = 0;
      cnt = 0;
      for (counter = 0; counter < scnt; counter++) {
        stage[counter].translate(0, 0, -950);
      }
      for (counter = 0; counter < cnt2; counter++) {
        object1[counter].ResetTurn2();
        object1[counter].translate(0, 10, -1200);
        object1[counter].localRotate(0, 10, 0, sincos);
      }
      // turn head
      for (counter = 0; counter < 2; counter++) {
        object1[counter + 2].AroundpRotate(0, -10, 0, head, sincos);
        object1[counter + 6].AroundpRotate(0, -10, 0, head, sincos);
        object1[counter + 2].localRotate(0, 0, 0, sincos);
        object1[counter + 6].localRotate(0, 0, 0, sincos);
      }
      for (counter = 9; counter < 13; counter++) {
        object1[counter].AroundpRotate(0, -10, 0, head, sincos);
        object1[counter].localRotate(0, 0, 0, sincos);
      }
      // New pivots for part 9; armr2 differs from arml2 by 20 units in z as well as in x.
      arml2 = new point3d(-40, 0, -260);
      armr2 = new point3d(40, 0, -240);
      for (counter = 20; counter < 23; counter++) {
        object1[counter].AroundpRotate(60, 15, 0, arml, sincos);
        object1[counter].localRotate(0, 0, 0, sincos);
      }
      object1[4].AroundpRotate(20, 0, 0, arml, sincos);
      object1[4].localRotate(0, 0, 0, sincos);
      object1[5].AroundpRotate(20, 0, 0, armr2, sincos);
      object1[5].localRotate(0, 0, 0, sincos);
      for (counter = 15; counter < 18; counter++) {
        object1[counter].AroundpRotate(60, -15, 0, armr2, sincos);
        object1[counter].localRotate(0, 0, 0, sincos);
      }
      wy[0] = 20;

    } // end if timer
    camera.lights[0].localRotate(0, 6, 0, sincos);
    camera.lights[0].calcLength();
  } // end showPart8

    /**
     * Part 9: the stage and sun rise for seven frames. Lamps alternate sides every two frames
     * while a small lamp hops between three spots. The figure approaches, then rocks side to side
     * with its head bobbing, and from frame 14 the right arm rises. At frame 25 the figure is
     * restored and placed for part 10, with a new beam triangle and stage position.
     */
    public void ShowPart9()
    {
    	for (int y=0;y<picysize;y++)
		{
			int y0=y*picxsize;
			for (int x=0;x<picxsize;x++)
			{
				pix[x+y0]=0x000000;
				pix1[x+y0]=0x000000;
				zbuffer[x+y0]=0xff0000;
			}
		}
		// Sunset
		for (int i=0;i<scnt;i++)
		{
			for (int i1=0;i1<stage[i].numPolys;i1++)
			{
				if (stage[i].poly[i1].normal.rotoZ>=0)
					Shade_poly(stage[i].poly[i1]);
			}
			if (timer<7)
				stage[i].translate(0,-4,0);
		}
		// wy[0] goes from 20 to -8, in step with the stage moving 4 per frame.
		if (timer<7)
			wy[0]=wy[0]-4;
		// When timer%4 is below 2 the left pair is drawn, otherwise the right pair, so they switch
		// every two frames.
		if (timer%4<2)
		{
			for (int i=0;i<15;i++)
			{
				Circle(70,wy[0],i,255,255-(i<<2),255-(i<<2));
				Circle(71,wy[0],i,255,255-(i<<2),255-(i<<2));
			}
			for (int i=0;i<15;i++)
			{
				Circle(70,wy[0]+60,i,255,255-(i<<2),255-(i<<2));
				Circle(71,wy[0]+60,i,255,255-(i<<2),255-(i<<2));
			}
		}
		else
		{
			for (int i=0;i<15;i++)
			{
				Circle(230,wy[0],i,255,255-(i<<2),255-(i<<2));
				Circle(231,wy[0],i,255,255-(i<<2),255-(i<<2));
			}
			for (int i=0;i<15;i++)
			{
				Circle(230,wy[0]+60,i,255,255-(i<<2),255-(i<<2));
				Circle(231,wy[0]+60,i,255,255-(i<<2),255-(i<<2));
			}
		}
		// timer%3 cycles the small lamp through three positions.
		if (timer%3==0)
		{
			for (int i=0;i<5;i++)
			{
				Circle(140,wy[0]+50,i,255,255-(i<<2),255-(i<<2));
				Circle(141,wy[0]+50,i,255,255-(i<<2),255-(i<<2));
			}
		}
		if (timer%3==1)
		{
			for (int i=0;i<5;i++)
			{
				Circle(145,wy[0]+45,i,255,255-(i<<2),255-(i<<2));
				Circle(146,wy[0]+45,i,255,255-(i<<2),255-(i<<2));
			}
		}
		if (timer%3==2)
		{
			for (int i=0;i<5;i++)
			{
				Circle(150,wy[0]+50,i,255,255-(i<<2),255-(i<<2));
				Circle(151,wy[0]+50,i,255,255-(i<<2),255-(i<<2));
			}
		}
		for (int i=0;i<cnt2;i++)
		{
			for (int i1=0;i1<object1[i].numPolys;i1++)
			{
				if ((i==20)||(i==21)||(i==22)||(i==15)||(i==16)||(i==17))
				{
					// shoulders of the two guys
					Shade_poly(object1[i].poly[i1]);
				}
				else
				{
					if ((object1[i].poly[i1].normal.rotoZ>=0))
						Shade_poly(object1[i].poly[i1]);
				}
			}
			// Seven steps of 225 move the figure 1575 units in z.
			if (timer<7)
				object1[i].translate(0,0,225);
			if (timer>6)
			{
				// la reta turning
				if (pos==true)
				{
					object1[i].localRotate(0,7,0,sincos);
					object1[i].translate(15,0,0);
				}
				else
				{
					object1[i].localRotate(0,-7,0,sincos);
					object1[i].translate(-15,0,0);			
				}
			}
		}
		// The head turns +7 for four frames and then -5 for three, ending 13 degrees round.
		if (timer<4)
		{
			// bottom of support
			for (int i=0;i<2;i++)
			{
				object1[i+2].AroundpRotate(0,7,0,head,sincos);
				object1[i+6].AroundpRotate(0,7,0,head,sincos);
				object1[i+2].localRotate(0,0,0,sincos);
				object1[i+6].localRotate(0,0,0,sincos);
			}
			for (int i=9;i<13;i++)
			{
				object1[i].AroundpRotate(0,7,0,head,sincos);
				object1[i].localRotate(0,0,0,sincos);
			}
		}
		if ((timer>3)&&(timer<7))
		{
			// bottom of support
			for (int i=0;i<2;i++)
			{
				object1[i+2].AroundpRotate(0,-5,0,head,sincos);
				object1[i+6].AroundpRotate(0,-5,0,head,sincos);
				object1[i+2].localRotate(0,0,0,sincos);
				object1[i+6].localRotate(0,0,0,sincos);
			}
			for (int i=9;i<13;i++)
			{
				object1[i].AroundpRotate(0,-5,0,head,sincos);
				object1[i].localRotate(0,0,0,sincos);
			}
		}
		// Incremented before the bob test, so bobbing starts in the frame where timer was 6.
		timer++;
		if (timer>6)
		{
			// bottom of support
			for (int i=0;i<2;i++)
			{
				if (pos==true)
				{
					object1[i+2].AroundpRotate(3,0,0,head,sincos);
					object1[i+6].AroundpRotate(3,0,0,head,sincos);
				}
				else
				{
					object1[i+2].AroundpRotate(-3,0,0,head,sincos);
					object1[i+6].AroundpRotate(-3,0,0,head,sincos);			
				}
				object1[i+2].localRotate(0,0,0,sincos);
				object1[i+6].localRotate(0,0,0,sincos);
			}
			for (int i=9;i<13;i++)
			{
				if (pos==true)
				{
					object1[i].AroundpRotate(3,0,0,head,sincos);
				}
				else
				{
					object1[i].AroundpRotate(-3,0,0,head,sincos);			
				}
				object1[i].localRotate(0,0,0,sincos);
			}
			if (pos==true)
				cnt++;
			else
				cnt--;
			// cnt moves between -3 and 3, flipping pos at each end.
			if (cnt>2)
				pos=false;
			if (cnt<-2)
				pos=true;
		}
		if (timer==14)
		{
			// Mount gun
			object1[5].AroundpRotate(-20,0,0,armr2,sincos);
			object1[5].localRotate(0,0,0,sincos);
			for (int i=15;i<18;i++)
			{
				object1[i].AroundpRotate(-60,0,0,armr2,sincos);
				object1[i].localRotate(0,0,0,sincos);
			}
		}
		if ((timer>14)&&(timer<19))
		{
			// Raise gun
			object1[5].AroundpRotate(0,10,0,armr2,sincos);
			object1[5].localRotate(0,0,0,sincos);
			for (int i=15;i<18;i++)
			{
				object1[i].AroundpRotate(0,20,0,armr2,sincos);
				object1[i].localRotate(0,0,0,sincos);
			}
		}
		if (timer==25)
		{
			partnr=10;
			timer=0;
			// position object
			try {
               URL u= new URL(this.getCodeBase(),"text3.html");
               this.getAppletContext().showDocument(u,"right");
            }
            catch (MalformedURLException e) {
            }
			for (int i=0;i<cnt2;i++)
			{
				for (int i1=0;i1<backup[i].numPoints;i1++)
				{
					object1[i].point[i1].srcX=backup[i].point[i1].srcX;
					object1[i].point[i1].srcY=backup[i].point[i1].srcY;
					object1[i].point[i1].srcZ=backup[i].point[i1].srcZ;
					object1[i].point[i1].localX=backup[i].point[i1].localX;
					object1[i].point[i1].localY=backup[i].point[i1].localY;
					object1[i].point[i1].localZ=backup[i].point[i1].localZ;
				}
				object1[i].ResetTurn2();
				object1[i].AroundpRotate(0,0,0,origin,sincos);
				object1[i].localRotate(0,120,0,sincos);
				object1[i].translate(0,225,8000);
			}
			// Setup spotlight
			spots[0]=new obj3d(0,0,4096,3,1);
			spots[0].addLocalPoint(0,-600,0);
			spots[0].addLocalPoint(100,200,0);
			spots[0].addLocalPoint(-100,200,0);
			spots[0].addLocalPoly(0,1,2,0,0,0);
			spots[0].localRotate(0,0,200,sincos);
			spots[0].translate(-40,0,0);
			// Setup stage
			for (int i=0;i<scnt;i++)
			{		
				stage[i].localRotate(0,120,0,sincos);
				stage[i].translate(0,50,6000);
			}
			for (int i=20;i<23;i++)
			{
				// Lift up arms from drums
				object1[i].AroundpRotate(70,0,0,arml,sincos);
				object1[i].localRotate(0,0,0,sincos);
			}
			object1[4].AroundpRotate(70,0,0,arml,sincos);
			object1[4].localRotate(0,0,0,sincos);
			object1[5].AroundpRotate(70,0,0,armr,sincos);
			object1[5].localRotate(0,0,0,sincos);
			for (int i=15;i<18;i++)
			{
				object1[i].AroundpRotate(70,0,0,armr2,sincos);
				object1[i].localRotate(0,0,0,sincos);
			}
			for (int i=23;i<25;i++)
			{
				object1[i].AroundpRotate(15,0,0,leg,sincos);
				object1[i].localRotate(0,0,0,sincos);
			}
		}
		camera.lights[0].localRotate(0,6,0,sincos);
		camera.lights[0].calcLength();
    }

    /**
     * Part 10: stage and figure, with one leg turned -5 on three frames; a beam triangle is
     * stamped and marked pixels are raised in red and green. At frame 3 the figure is turned and
     * moved far off for part 11.
     */
    public void ShowPart10()
    {
    	for (int y=0;y<picysize;y++)
		{
			int y0=y*picxsize;
			for (int x=0;x<picxsize;x++)
			{
				pix[x+y0]=0x000000;
				pix1[x+y0]=0x000000;
				zbuffer[x+y0]=0xff0000;
			}
		}
		for (int i=0;i<scnt;i++)
		{
			for (int i1=0;i1<stage[i].numPolys;i1++)
			{
				if (stage[i].poly[i1].normal.rotoZ>=0)
					Shade_poly(stage[i].poly[i1]);
			}
		}
		for (int i=0;i<cnt2;i++)
		{
			for (int i1=0;i1<object1[i].numPolys;i1++)
			{
				if ((i==20)||(i==21)||(i==22)||(i==15)||(i==16)||(i==17))
				{
					// shoulders of the two guys
					Shade_poly(object1[i].poly[i1]);
				}
				else
				{
					if ((object1[i].poly[i1].normal.rotoZ>=0))
						Shade_poly(object1[i].poly[i1]);
				}
			}
		}
		if (timer<3)
		{
			object1[24].AroundpRotate(-5,0,0,leg,sincos);
			object1[24].localRotate(0,0,0,sincos);
		}
		if (timer==3)
		{
			partnr=11;
			timer=0;
			object1[23].AroundpRotate(-15,0,0,leg,sincos);
			for (int i=0;i<cnt2;i++)
			{
				object1[i].localRotate(0,210,0,sincos);
				object1[i].translate(0,-210,-8500);
			}
			for (int i=0;i<2;i++)
			{
				object1[i+2].AroundpRotate(-10,0,0,head,sincos);
				object1[i+6].AroundpRotate(-10,0,0,head,sincos);
				object1[i+2].localRotate(0,0,0,sincos);
				object1[i+6].localRotate(0,0,0,sincos);
			}
			for (int i=9;i<13;i++)
			{
				object1[i].AroundpRotate(-10,0,0,head,sincos);
				object1[i].localRotate(0,0,0,sincos);
			}
		}
		for (int i=0;i<1;i++)
			Flat_poly(spots[i].poly[0],1);
		// brighten red and green where the spotlight was drawn
		for (int y=0;y<picysize;y++)
		{
			int y0=y*picxsize;
			for (int x=0;x<picxsize;x++)
			{
				if (pix1[x+y0]>0)
				{
					int r=(pix[x+y0]>>16)&0xff;
					int b=pix[x+y0]&0xff;
					int g=(pix[x+y0]>>8)&0xff;
					g=g+128;
					r=r+128;
					if (r>255)
						r=255;
					if (g>255)
						g=255;
					pix[x+y0]=0xff000000+(r<<16)+(g<<8)+b;
				}
			}
		}
		timer++;
		camera.lights[0].localRotate(0,6,0,sincos);
		camera.lights[0].calcLength();
    }

    /**
     * Part 11: the figure alone, each piece shifted by 10 times the sine and cosine of timer*60
     * degrees, so the figure circles once every six frames. At frame 12 the figure and stage are
     * moved back, and the blob and fan state is reset for part 12.
     */
    public void ShowPart11()
    {
    	for (int y=0;y<picysize;y++)
		{
			int y0=y*picxsize;
			for (int x=0;x<picxsize;x++)
			{
				pix[x+y0]=0x000000;
				pix1[x+y0]=0x000000;
				zbuffer[x+y0]=0xff0000;
			}
		}
		for (int i=0;i<cnt2;i++)
		{
			for (int i1=0;i1<object1[i].numPolys;i1++)
			{
				if ((i==20)||(i==21)||(i==22)||(i==15)||(i==16)||(i==17))
				{
					// shoulders of the two guys
					Shade_poly(object1[i].poly[i1]);
				}
				else
				{
					if ((object1[i].poly[i1].normal.rotoZ>=0))
						Shade_poly(object1[i].poly[i1]);
				}
			}
			object1[i].translate((int) (10*Stab[(timer*60)%360]),(int) (10*Ctab[(timer*60)%360]),0);
		}
		timer++;
		if (timer==12)
		{
			partnr=12;
			timer=0;
			for (int i=0;i<cnt2;i++)
			{
				// Parts 9 and 10 turned the figure by 120 and 210 degrees; this 30 brings the sum
				// to 360, and the move cancels the earlier (0,-210,-8500).
				object1[i].localRotate(0,30,0,sincos);
				object1[i].translate(0,210,8500);
			}
			for (int i=0;i<scnt;i++)
			{
				stage[i].localRotate(0,-120,0,sincos);
				stage[i].translate(0,0,-250);
				// These resets run once per stage entry; each run sets the same ranges of values.
				for (int i1=0;i1<5;i1++)
				{
					wx[i1]=110+i1*16;
					wy[i1]=100+(int) (Math.random()*20);
				}
				lcnt=210;
			}
		}
		camera.lights[0].localRotate(0,6,0,sincos);
		camera.lights[0].calcLength();
    }

    /**
     * Part 14 draws the scrolling line field from spots[0] and the figure with both legs stepping.
     * After 11 frames it poses the figure for part 15, resetting the arm and head and setting
     * wx[0] and wx[1] to 25 as the blinder radii.
     */
    public void ShowPart12()
    {
    	for (int y=0;y<picysize;y++)
		{
			int y0=y*picxsize;
			for (int x=0;x<picxsize;x++)
			{
				pix[x+y0]=0x000000;
				pix1[x+y0]=0x000000;
				zbuffer[x+y0]=0xff0000;
			}
		}
		// Each point pair forms one line. Both ends advance 100 in local z and wrap from above
		// 5120 back to -4096, a loop of 9216 units.
		for (int i=0;i<(spots[0].numPoints-1);i=i+2)
		{
			Line3d(spots[0].point[i],spots[0].point[i+1],0,0x80,0xff);
			spots[0].point[i].localZ=spots[0].point[i].localZ+100;
			spots[0].point[i+1].localZ=spots[0].point[i+1].localZ+100;
			if (spots[0].point[i].localZ>5120)
				spots[0].point[i].localZ=-4096;
			if (spots[0].point[i+1].localZ>5120)
				spots[0].point[i+1].localZ=-4096;
		}
		spots[0].localRotate(0,0,0,sincos);
		for (int i=0;i<cnt2;i++)
		{
			for (int i1=0;i1<object1[i].numPolys;i1++)
			{
				if ((i==20)||(i==21)||(i==22)||(i==15)||(i==16)||(i==17))
				{
					// shoulders of the two guys
					Shade_poly(object1[i].poly[i1]);
				}
				else
				{
					if ((object1[i].poly[i1].normal.rotoZ>=0))
						Shade_poly(object1[i].poly[i1]);
				}
			}
		}
		// The legs swing ±10 degrees in opposite directions, switching every two frames.
		if (timer%4<2)
		{
			object1[23].AroundpRotate(10,0,0,leg,sincos);
			object1[24].AroundpRotate(-10,0,0,leg,sincos);
			for (int i=23;i<25;i++)
				object1[i].localRotate(0,0,0,sincos);
		}
		else
		{
			object1[23].AroundpRotate(-10,0,0,leg,sincos);
			object1[24].AroundpRotate(10,0,0,leg,sincos);
			for (int i=23;i<25;i++)
				object1[i].localRotate(0,0,0,sincos);
		}
		timer++;
		if (timer>10)
		{
			partnr=15;
			timer=0;
			for (int i=0;i<cnt2;i++)
			{
				object1[i].translate(0,-40,-2500);
				object1[i].localRotate(0,15,0,sincos);
			}
			for (int i=0;i<2;i++)
			{
				object1[i+2].ResetTurn2();
				object1[i+6].ResetTurn2();
				object1[i+2].AroundpRotate(0,0,35,head,sincos);
				object1[i+6].AroundpRotate(0,0,35,head,sincos);
				object1[i+2].localRotate(0,0,0,sincos);
				object1[i+6].localRotate(0,0,0,sincos);
			}
			for (int i=0;i<scnt;i++)
			{
				stage[i].localRotate(0,-90,0,sincos);
			}
			object1[5].AroundpRotate(0,-65,0,armr2,sincos);
			object1[5].localRotate(0,0,0,sincos);
			for (int i=15;i<18;i++)
			{
				object1[i].AroundpRotate(0,-65,0,armr2,sincos);
				object1[i].localRotate(0,0,0,sincos);
			}
			object1[5].AroundpRotate(155,0,0,armr,sincos);
			object1[5].localRotate(0,0,0,sincos);
			for (int i=15;i<18;i++)
			{
				object1[i].AroundpRotate(155,0,0,armr,sincos);
				object1[i].localRotate(0,0,0,sincos);
			}
			for (int i=9;i<13;i++)
			{
				object1[i].ResetTurn2();
				object1[i].AroundpRotate(0,0,35,head,sincos);
				object1[i].localRotate(0,0,0,sincos);
			}
			wx[0]=25;
			wx[1]=25;
		}
		camera.lights[0].localRotate(0,6,0,sincos);
		camera.lights[0].calcLength();
	}

//////////////////**************************************
	public void ShowPart13(){
	// Part 15: stage, shrinking blinder discs and timed lamp flashes, and the figure with one arm
	// turning -2 degrees for seven frames. From frame 7 a blue cast covers the whole frame. At
	// frame 8 object1 is fully restored and posed for part 16 with a new beam.
	for (int y=0;y<picysize;y++)
	{
		int y0=y*picxsize;
		for (int x = 0;x<picxsize;x++){
			pix[x+y0]=0;//BG
			// From frame 7 every pix1 entry is 1, so the tint pass below raises blue by 196 across
			// the whole frame.
			if (timer<7) pix1[x+y0]=0;
			else		 pix1[x+y0]=1;
			zbuffer[x+y0]=0xFF0000;//BG
		}
	}//y
	
	for (int c=0;c<scnt;c++){
	for (int f=0;f<stage[c].numPolys;f++)
		if (stage[c].poly[f].normal.rotoZ>=0)					
			Shade_poly(stage[c].poly[f]);
	}
	/* blinders */
	if (timer<3)
	{
	// Discs of radius up to wx[0] (25, 20 and 15) on frames 0 to 2; the second disc uses wx[1] on
	// frames 2 and 3.
	for (int c2=0;c2<wx[0];c2++)
	{
		Circle(145,120,c2,255,255-c2,255-(c2<<2));
		Circle(146,120,c2,255,255-c2,255-(c2<<2));
	}
	wx[0]-=5;
	}
	if ((timer>1)&&(timer<4))
	{
	for (int c2=0;c2<wx[1];c2++)
	{
		Circle(25,120,c2,255,255-c2,255-(c2<<2));
		Circle(26,120,c2,255,255-c2,255-(c2<<2));
	}
	wx[1]-=5;
	}
	if (timer==1){
		for (int c2=0;c2<15;c2++){
		Circle(40,25,c2,255-c2,255-(c2<<4),0);
		Circle(41,25,c2,255-c2,255-(c2<<4),0);
		}
		for (int c2=0;c2<15;c2++){
		Circle(40,50,c2,0,255-c2,255-(c2<<2));
		Circle(41,50,c2,0,255-c2,255-(c2<<2));
		}
		for (int c2=0;c2<15;c2++){
		Circle(15,38,c2,255-(c2<<3),255-(c2<<3),255);
		Circle(16,38,c2,255-(c2<<3),255-(c2<<3),255);
		}
		for (int c2=0;c2<12;c2++){
		Circle(145,90,c2,0,255-c2,255-(c2<<2));
		Circle(146,90,c2,0,255-c2,255-(c2<<2));
		}
		for (int c2=0;c2<12;c2++){
		Circle(120,105,c2,255-c2,255-(c2<<4),0);
		Circle(121,105,c2,255-c2,255-(c2<<4),0);
		}
		
	}
	if (timer==3)
		for (int c2=0;c2<20;c2++){
		Circle(15,38,c2,255-(c2<<3),255-(c2<<3),255);
		Circle(16,38,c2,255-(c2<<3),255-(c2<<3),255);
	}
	if (timer==4){
		for (int c2=0;c2<20;c2++){
		Circle(145,90,c2,0,255-c2,255-(c2<<2));
		Circle(146,90,c2,0,255-c2,255-(c2<<2));
	}
		for (int c2=0;c2<20;c2++){
		Circle(145,120,c2,255,255-c2,255-(c2<<2));
		Circle(146,120,c2,255,255-c2,255-(c2<<2));
		}
		for (int c2=0;c2<15;c2++){
		Circle(145,90,c2,0,255-c2,255-(c2<<2));
		Circle(146,90,c2,0,255-c2,255-(c2<<2));
		}
	}
	if (timer==5){
		for (int c2=0;c2<25;c2++){
		Circle(15,38,c2,255-(c2<<3),255-(c2<<3),255);
		Circle(16,38,c2,255-(c2<<3),255-(c2<<3),255);
		}
		for (int c2=0;c2<15;c2++){
		Circle(145,120,c2,255,255-c2,255-(c2<<2));
		Circle(146,120,c2,255,255-c2,255-(c2<<2));
		}
		for (int c2=0;c2<15;c2++){
		Circle(120,105,c2,255-c2,255-(c2<<4),0);
		Circle(121,105,c2,255-c2,255-(c2<<4),0);
		}
		for (int c2=0;c2<15;c2++){
		Circle(40,25,c2,255-c2,255-(c2<<4),0);
		Circle(41,25,c2,255-c2,255-(c2<<4),0);
		}
	}
	if (timer==6)
	{
		for (int c2=0;c2<15;c2++){
		Circle(40,25,c2,255-c2,255-(c2<<4),0);
		Circle(41,25,c2,255-c2,255-(c2<<4),0);
		}
		for (int c2=0;c2<15;c2++){
		Circle(40,50,c2,0,255-c2,255-(c2<<2));
		Circle(41,50,c2,0,255-c2,255-(c2<<2));
		}
		for (int c2=0;c2<15;c2++){
		Circle(15,38,c2,255-(c2<<3),255-(c2<<3),255);
		Circle(16,38,c2,255-(c2<<3),255-(c2<<3),255);
		
		}
		for (int c2=0;c2<15;c2++){
		Circle(15,38,c2,255-(c2<<3),255-(c2<<3),255);
		Circle(16,38,c2,255-(c2<<3),255-(c2<<3),255);
		}
		for (int c2=0;c2<25;c2++){
		Circle(145,120,c2,255,255-c2,255-(c2<<2));
		Circle(146,120,c2,255,255-c2,255-(c2<<2));
		}
	}			

	for (int c=0;c<cnt2;c++){
	for (int f=0;f<object1[c].numPolys;f++)
		if ((c==20)||(c==21)||(c==22)||(c==15)||(c==16)||(c==17))
			Shade_poly(object1[c].poly[f]);
		else {
			if (object1[c].poly[f].normal.rotoZ>=0)					
				Shade_poly(object1[c].poly[f]);
		}		
	}
	if (timer<7)
	{
	object1[5].AroundpRotate(0,-2,0,armr,sincos);
	object1[5].localRotate(0,0,0,sincos);
	for (int c=15;c<18;c++)
	{
	object1[c].AroundpRotate(0,-2,0,armr,sincos);
	object1[c].localRotate(0,0,0,sincos);
	}
	}

	/*****blue tint on the pixels marked in pix1*****/
	for (int y=0;y<picysize;y++)
	{
		int y0=y*picxsize;
		for (int x = 0;x<picxsize;x++){
			if (pix1[x+y0]>0){
			int rr = (pix[x+y0]>>16)&0xFF;
			int bb = pix[x+y0]&0xFF ;
			int gg = (pix[x+y0]>>8)&0xFF;
			bb+=196;
			if (bb>255)  bb=255;
			pix[x+y0] =(255<<24)+(rr<<16)+(gg<<8)+bb;
			}
		}} //y
	/*************************************/

	timer++;
	if (timer==8)
	{
	partnr=16;
	timer=0;
	
	//restore object1
	for (int i=0;i<cnt2;i++)
	{
		for (int j=0;j<backup[i].numPoints;j++)
		{
			object1[i].point[j].srcX=backup[i].point[j].srcX;
			object1[i].point[j].srcY=backup[i].point[j].srcY;
			object1[i].point[j].srcZ=backup[i].point[j].srcZ;

			object1[i].point[j].localX=backup[i].point[j].localX;
			object1[i].point[j].localY=backup[i].point[j].localY;
			object1[i].point[j].localZ=backup[i].point[j].localZ;
			// Unlike the other restores, this one also zeroes yDeg and zDeg of each point.
			object1[i].point[j].yDeg=0;
			object1[i].point[j].zDeg=0;
		}
		
			object1[i].ResetTurn2();
			object1[i].AroundpRotate(0,0,0,origin,sincos);
			object1[i].localRotate(0,180,0,sincos);
	}
	object1[5].AroundpRotate(155,-10,0,armr,sincos);
	object1[5].localRotate(0,0,0,sincos);
	for (int c3=15;c3<18;c3++){
	object1[c3].AroundpRotate(155,-10,0,armr,sincos);
	object1[c3].localRotate(0,0,0,sincos);
		}
	for (int c3=0;c3<scnt;c3++) 
		stage[c3].localRotate(0,90,0,sincos);
	//putting on the light
			spots[0]=new obj3d(0,0,6096,3,1); //light intensity here!
			spots[0].addLocalPoint(0,0,0);
			spots[0].addLocalPoint(480,200,-1000); //the x,y defines side of triangle
			spots[0].addLocalPoint(480,-200,-1000);
			spots[0].addLocalPoly(0,1,2,0,0,0);
	}
	/* rotate the light */
	camera.lights[0].localRotate(0,6,0,sincos);
	camera.lights[0].calcLength();
	}

//////////////////**************************************
    public void ShowPart14(){
	// Parts 17 and 18: the figure alone, with no culling. Part 17 nods the head -4 degrees for ten
	// frames and moves the body 5 units in y per frame on frames 5 to 9. Part 18 turns and moves
	// the figure and raises the arm for five frames. When part 18 ends, ReNewData reloads the
	// figure and it is placed for part 19.
	for (int y=0;y<picysize;y++)
	{
		int y0=y*picxsize;
		for (int x = 0;x<picxsize;x++){
			pix[x+y0]=0;//BG
			pix1[x+y0]=0;
			zbuffer[x+y0]=0xFF0000;//BG
		}
	}//y		
		
		for (int c=0;c<cnt2;c++)
		{
			for (int f=0;f<object1[c].numPolys;f++)
				Shade_poly(object1[c].poly[f]);
			if ((timer>4)&&(timer<10)&&(partnr==17))
				object1[c].translate(0,5,0);
			if ((timer<5)&&(partnr==18)){
				object1[c].localRotate(0,3,0,sincos);
				object1[c].translate(9,0,-75);
			}
		}
		if ((timer<10)&&(partnr==17))
		for (int c=0;c<2;c++)
		{
		object1[c+2].AroundpRotate(-4,0,0,head,sincos);
		object1[c+6].AroundpRotate(-4,0,0,head,sincos);
		object1[c+2].localRotate(0,0,0,sincos);
		object1[c+6].localRotate(0,0,0,sincos);
		}
		if ((timer<10)&&(partnr==17))
		for (int c=9;c<13;c++)
		{
			object1[c].AroundpRotate(-4,0,0,head,sincos);
			object1[c].localRotate(0,0,0,sincos);
		}
		if ((timer<5)&&(partnr==18))
		{
		object1[5].AroundpRotate(3,0,0,armr,sincos);
		object1[5].localRotate(0,0,0,sincos);
		for (int c=15;c<18;c++){
		object1[c].AroundpRotate(3,0,0,armr,sincos);
		object1[c].localRotate(0,0,0,sincos);
		}
		}
	
	if ((timer==10)&&(partnr==17))
	{ 
	partnr=18;
	timer=0;
	for (int c=0;c<cnt2;c++){
	object1[c].translate(0,-190,250);
	object1[c].localRotate(0,-40,0,sincos);
	}

	object1[5].ResetTurn2();
	object1[5].AroundpRotate(165,0,0,armr,sincos);
	object1[5].localRotate(0,0,0,sincos);
	for (int c=15;c<18;c++){
	object1[c].ResetTurn2();
	object1[c].AroundpRotate(165,0,0,armr,sincos);
	object1[c].localRotate(0,0,0,sincos);
	}
	} 
	
	if ((timer==5)&&(partnr==18))
	{ 
	partnr=19;
	timer=0;
	// Fresh models replace object1, dropping the poses of the earlier parts; backup is left
	// untouched.
	ReNewData();
		for (int c=0;c<cnt2;c++)
		{
		object1[c].translate(0,35,-5000);
		object1[c].localRotate(0,60,0,sincos);
		}
		for (int c=0;c<scnt;c++)
		{
		stage[c].localRotate(0,-30,0,sincos);
		stage[c].translate(0,35,1000);
		}	

	object1[5].AroundpRotate(90,0,0,armr,sincos);
	object1[5].localRotate(0,0,0,sincos);
	for (int c=15;c<18;c++){
	object1[c].ResetTurn2();
	object1[c].AroundpRotate(90,0,0,armr,sincos);
	object1[c].localRotate(0,0,0,sincos);
	}
		
	}
	timer++;
	/* rotate the light */
	camera.lights[0].localRotate(0,6,0,sincos);
	camera.lights[0].calcLength();
	}


//////////////////**************************************
    public void ShowPart15(){
	// Part 19: stage and figure rise and turn together for ten frames, then the stage slides right
	// and back, the arm swings, and the body sways about the origin on frames 11 to 16. At frame
	// 21 the figure is turned away, a side page is shown and partnr becomes 20. pix1 is not
	// cleared, because no mask is used in this part.
	for (int y=0;y<picysize;y++)
	{
		int y0=y*picxsize;
		for (int x = 0;x<picxsize;x++){
			pix[x+y0]=0;//BG
			zbuffer[x+y0]=0xFF0000;//BG
		}
	}//y		

		for (int c=0;c<scnt;c++)
		{
			for (int f=0;f<stage[c].numPolys;f++)
				if  (stage[c].poly[f].normal.rotoZ>=0)					
					Shade_poly(stage[c].poly[f]);
		if (timer<10)
			stage[c].translate(4,-12,0);
		if ((timer>4)&&(timer<10))
			stage[c].localRotate(0,-5,0,sincos);
		// Five steps of 75 right and then five of 90 left leave the stage 75 left of where it
		// stood at frame 10.
		if ((timer>10)&&(timer<16))
			stage[c].translate(75,0,0);
		if ((timer>15)&&(timer<21))
			stage[c].translate(-90,0,0);
		}
		for (int c=0;c<cnt2;c++)
		{
			for (int f=0;f<object1[c].numPolys;f++)
				if ((c==20)||(c==21)||(c==22)||(c==15)||(c==16)||(c==17))
					Shade_poly(object1[c].poly[f]);
				else {
				if  (object1[c].poly[f].normal.rotoZ>=0)					
					Shade_poly(object1[c].poly[f]);	
				}
			if (timer<10)
				object1[c].translate(4,-10,0);
			if ((timer>4)&&(timer<10))
				object1[c].localRotate(0,-5,0,sincos);
		}	

		if (timer<5)
		{
		object1[5].AroundpRotate(-15,0,0,armr,sincos);
		object1[5].localRotate(0,  0,0,sincos);
		for (int c4=15;c4<18;c4++)
		{
			object1[c4].AroundpRotate(-15,0,0,armr,sincos);
			object1[c4].localRotate(0,  0,0,sincos);
		}
		}
		if ((timer>4)&&(timer<10))
		{
		object1[5].AroundpRotate(0,15,0,armr,sincos);
		object1[5].localRotate(0,0,0,sincos);
		for (int c4=15;c4<18;c4++)
		{
			object1[c4].AroundpRotate(0,15,0,armr,sincos);
			object1[c4].localRotate(0,0,0,sincos);
		}
		}
		if ((timer>10)&&(timer<17))
		{
			for (int c=0;c<cnt2;c++) //not eyes& nose
				if ((c!=23)&&(c!=24))
				{
				object1[c].AroundpRotate(0,5,0,origin,sincos);
				object1[c].localRotate(0,0,0,sincos);
				}
		}
		if (timer==10)
		{
		for (int c=0;c<scnt;c++)
		{
		stage[c].localRotate(0,-30,0,sincos);
		stage[c].translate(0,0,1000);
		}
		for (int c=0;c<cnt2;c++)
		{
		object1[c].localRotate(0,-30,0,sincos);
		object1[c].translate(0,0,1000);
		}	

		object1[5].ResetTurn2();
		object1[5].AroundpRotate(0,0,0,armr,sincos);
		object1[5].localRotate(0,0,0,sincos);
		for (int c4=15;c4<18;c4++){
			object1[c4].ResetTurn2();
			object1[c4].AroundpRotate(0,0,0,armr,sincos);
			object1[c4].localRotate(0,  0,0,sincos);
			}
		for (int c=0;c<cnt2;c++) //not eyes& nose
			if ((c!=23)&&(c!=24))
			{
			object1[c].AroundpRotate(0,-15,0,origin,sincos);
			object1[c].localRotate(0,0,0,sincos);
			}
		}
		if (timer==21) {
			partnr=20;timer=0;
			for (int c=0;c<cnt2;c++) //not eyes& nose
				if ((c!=23)&&(c!=24))
				{
				object1[c].AroundpRotate(-15,-15,0,origin,sincos);
				object1[c].localRotate(0,0,0,sincos);
				}
		//open the greets page
			try{
		   URL demo=new URL(getCodeBase(), "cgreets.html");
			getAppletContext().showDocument(demo, "left");
			}catch(MalformedURLException err){}

			for (int c=0;c<cnt2;c++)
			{
			object1[c].localRotate(0,60,0,sincos);
			object1[c].translate(0,0,250);
			}			

		}
		
		timer++;
		/* rotate the light */
		camera.lights[0].localRotate(0,6,0,sincos);
		camera.lights[0].calcLength();
	
	}

    /**
     * Part 21: the stage slides, flakes cross the frame, and the figure turns and then morphs.
     * From frame 19 pieces switch from object1 to object2, starting from the last index, with both
     * sets turning together. At frame 38 the second set, the stage and a ring of tunnel points are
     * set up for part 22.
     */
    public void ShowPart17() {
        for (int i1 = 0; i1 < picysize; i1++) {
            for (int i = 0; i < picxsize; i++) {
                pix[i + i1 * picxsize] = 0;
                zbuffer[i + i1 * picxsize] = 0xff0000;
            }
        }
        for (int i1 = 0; i1 < scnt; i1++) {
            for (int i = 0; i < stage[i1].numPolys; i++) {
                if (stage[i1].poly[i].normal.rotoZ >= 0) {
                    Shade_poly(stage[i1].poly[i]);
                }
            }
            // 12 steps of 60 move the stage 720, which the part change at frame 38 reverses.
            if ((timer > 3) && (timer < 16)) {
                stage[i1].translate(60, 0, 0);
            }
        }
        if (timer > 18) {
            for (int l = 0; l < 20; l++) {
                for (int l1 = 0; l1 < 6; l1++) {
                    Circle(wx[l], wy[l], l1, 255, 255, 255);
                    Circle(wx[l] + 1, wy[l], l1, 255, 255, 255);
                }
                wx[l] += 12;
                // Flakes 0 to 19 move 12 pixels right and wrap from past 320 back to -50.
                if (wx[l] > 320) {
                    wx[l] = -50;
                }
            }
        }
        if (timer < 19) {
            for (int i1 = 0; i1 < cnt2; i1++) {
                for (int i = 0; i < object1[i1].numPolys; i++) {
                    if ((i1 == 20) || (i1 == 21) || (i1 == 22) || (i1 == 15) || (i1 == 16) || (i1 == 17)) {
                        Shade_poly(object1[i1].poly[i]);
                    } else {
                        if (object1[i1].poly[i].normal.rotoZ >= 0) {
                            Shade_poly(object1[i1].poly[i]);
                        }
                    }
                }
                if ((timer > 3) && (timer < 16)) {
                    object1[i1].localRotate(0, 15, 0, sincos);
                }
                if ((timer > 15) && (timer < 20)) {
                    object1[i1].translate(0, 0, 150);
                }
            }
        }
        if (timer > 18) {
            for (int i1 = 0; i1 < cnt2; i1++) {
                // Pieces above cnt2 - 2*(timer-18) come from object2. Example timer 20: indices
                // above cnt2-4, the last three pieces. object2 needs at least cnt2 entries, and
                // its entries from cnt2 up to mcnt are drawn below.
                if (i1 > (cnt2 - ((timer - 18) << 1))) {
                    for (int i = 0; i < object2[i1].numPolys; i++) {
                        if (object2[i1].poly[i].normal.rotoZ >= 0) {
                            Shade_poly(object2[i1].poly[i]);
                        }
                    }
                } else {
                    for (int i = 0; i < object1[i1].numPolys; i++) {
                        if (object1[i1].poly[i].normal.rotoZ >= 0) {
                            Shade_poly(object1[i1].poly[i]);
                        }
                    }
                }
                object1[i1].localRotate(0, 20, 0, sincos);
                object2[i1].localRotate(0, 20, 0, sincos);
            }
            for (int i1 = cnt2; i1 < mcnt; i1++) {
                for (int i = 0; i < object2[i1].numPolys; i++) {
                    if (object2[i1].poly[i].normal.rotoZ >= 0) {
                        Shade_poly(object2[i1].poly[i]);
                    }
                }
                object2[i1].localRotate(0, 15, 0, sincos);
            }
        }

        if ((timer < 3) || ((timer > 8) && (timer < 13))) {
            for (int i = 0; i < 2; i++) {
                object1[i + 2].AroundpRotate(0, 0, -5, head, sincos);
                object1[i + 6].AroundpRotate(0, 0, -5, head, sincos);
                object1[i + 2].localRotate(0, 0, 0, sincos);
                object1[i + 6].localRotate(0, 0, 0, sincos);
            }
            for (int i = 9; i < 13; i++) {
                object1[i].AroundpRotate(0, 0, -5, head, sincos);
                object1[i].localRotate(0, 0, 0, sincos);
            }
        }

        if ((timer > 13) && (timer < 18)) {
            object1[5].AroundpRotate(0, 10, 0, armr, sincos);
            object1[5].localRotate(0, 0, 0, sincos);
            for (int i = 15; i < 18; i++) {
                object1[i].AroundpRotate(0, 10, 0, armr, sincos);
                object1[i].localRotate(0, 0, 0, sincos);
            }
        }
        if (timer > 18) {
            for (int l = 20; l < 50; l++) {
                for (int l1 = 0; l1 < 10; l1++) {
                    Circle(wx[l], wy[l], l1, 255, 255, 255);
                    Circle(wx[l] + 1, wy[l], l1, 255, 255, 255);
                }
                wx[l] += 14;
                if (wx[l] > 220) {
                    wx[l] = -50;
                }
            }
        }

        if (timer == 38) {
            partnr = 22;
            timer = 0;
            for (int i = 0; i < mcnt; i++) {
                object2[i].translate(0, 200, 15000);
                object2[i].localRotate(-65, -20, 0, sincos);
            }
            for (int i = 0; i < scnt; i++) {
                stage[i].translate(-720, 75, 15000);
                stage[i].localRotate(-60, 0, 0, sincos);
            }
            for (int i = 2; i < 4; i++) {
                object2[i].AroundpRotate(50, 0, 35, head, sincos);
                object2[i].localRotate(0, 0, 0, sincos);
            }
            for (int i = 6; i < 9; i++) {
                object2[i].AroundpRotate(50, 0, 35, head, sincos);
                object2[i].localRotate(0, 0, 0, sincos);
            }
            for (int i = 10; i < 14; i++) {
                object2[i].AroundpRotate(50, 0, 35, head, sincos);
                object2[i].localRotate(0, 0, 0, sincos);
            }
            object2[1].AroundpRotate(0, -40, 0, arml, sincos);
            object2[1].localRotate(0, 0, 0, sincos);
            for (int i = 21; i < 24; i++) {
                object2[i].AroundpRotate(0, -40, 0, arml, sincos);
                object2[i].localRotate(0, 0, 0, sincos);
            }
            // 80 points: 8 directions 45 degrees apart at radius 40, times 10 depths 850 apart,
            // within the 100 reserved.
            spots[0] = new obj3d(0, 0, 8192, 100, 0);
            for (int l1 = 0; l1 < 8; l1++) {
                for (int l = 0; l < 10; l++) {
                    spots[0].addLocalPoint((int) (Ctab[l1 * 45] * 40.0), (int) (Stab[l1 * 45] * 40.0), -l * 850);
                }
            }
            try {
                URL url = new URL(getCodeBase(), "pgreets.html");
                getAppletContext().showDocument(url, "left");
            } catch (MalformedURLException m) {
            }
        }
        timer++;
        camera.lights[0].localRotate(0, 6, 0, sincos);
        camera.lights[0].calcLength();
    }

    /**
     * Part 22: the tunnel points are drawn as depth-scaled rings while timer is below 11, moving
     * 150 units in z per frame, and the stage and second figure fly in and turn. After 46 frames a
     * side page is shown and the end part starts at 30 fps.
     */
    public void ShowPart18() {
        for (int i1 = 0; i1 < picysize; i1++) {
            for (int i = 0; i < picxsize; i++) {
                pix[i + i1 * picxsize] = 0;
                zbuffer[i + i1 * picxsize] = 0xff0000;
            }
        }
        for (int i1 = 0; i1 < scnt; i1++) {
            for (int i = 0; i < stage[i1].numPolys; i++) {
                if (stage[i1].poly[i].normal.rotoZ >= 0) {
                    Shade_poly(stage[i1].poly[i]);
                }
            }
            if ((timer > 9) && (timer < 15)) {
                stage[i1].localRotate(15, 10, 0, sincos);
                stage[i1].translate(0, -450, 0);
            }
        }
        if (timer < 11) {
            for (int i1 = 0; i1 < spots[0].numPoints; i1++) {
                Circ3d(spots[0].point[i1], 255, 255, 255);
            }
        }
        spots[0].translate(0, 0, -150);
        for (int i1 = 0; i1 < cnt2; i1++) {
            for (int i = 0; i < object2[i1].numPolys; i++) {
                Shade_poly(object2[i1].poly[i]);
            }
            if (timer < 11) {
                object2[i1].translate(-3, 25, -1550);
            }
            if ((timer > 9) && (timer < 13)) {
                object2[i1].localRotate(15, 10, 0, sincos);
                object2[i1].translate(0, -35, 0);
            }
            if ((timer > 12) && (timer < 23)) {
                object2[i1].localRotate(0, 10, 0, sincos);
            }
            if ((timer > 12) && (timer < 15)) {
                object2[i1].translate(0, 70, 0);
            }
            if ((timer > 14) && (timer < 23)) {
                object2[i1].translate(0, 40, 600);
            }
            if ((timer > 12) && (timer < 23)) {
                object2[i1].localRotate(-2, 0, 0, sincos);
            }
            if ((timer > 23)) {
                object2[i1].translate(0, 67, 1000);
            }
        }
        timer++;
        camera.lights[0].localRotate(0, 6, 0, sincos);
        camera.lights[0].calcLength();
        if (timer > 45) {
            try {
                URL url = new URL(getCodeBase(), "text4.html");
                getAppletContext().showDocument(url, "right");
            } catch (MalformedURLException m) {
            }
            partnr = 23;
            timer = 0;
            cnter = 0;
            int fps = 30;
            delay = (fps > 0) ? (1000 / fps) : 100;
        }
    }

    /**
     * Part 23, repeated until the applet stops. It draws a rotating star field and the end text,
     * which assembles from flying fragments over its first 30 frames. From frame 10 a colour split
     * moves each channel by an offset taken from the noise texture.
     */
    public void EndPart() {
        for (int i1 = 0; i1 < picysize; i1++) {
            for (int i = 0; i < picxsize; i++) {
                pix[i + i1 * picxsize] = 0;
                zbuffer[i + i1 * picxsize] = 0xff0000;
            }
        }
        for (int i1 = 0; i1 < stars[0].numPoints; i1++) {
            Circle3d_2(stars[0].point[i1]);
        }
        stars[0].localRotate(0, 0, 3, sincos);

        int l2 = 0;
        for (int l = 0; l < thcnt; l++) {
            for (int l1 = 0; l1 < theend[l].numPolys; l1++) {
                // Each polygon gets its fragment's rotation and offset, is drawn, and then
                // receives the negated values; l2 counts polygons across all entries.
                theend[l].poly[l1].localRotate(rotx[l2], roty[l2], rotz[l2], sincos);
                theend[l].poly[l1].translate(xpos[l2], ypos[l2], zpos[l2]);
                if (theend[l].poly[l1].normal.rotoZ >= 0) {
                    Shade_poly(theend[l].poly[l1]);
                }
                theend[l].poly[l1].localRotate(-rotx[l2], -roty[l2], -rotz[l2], sincos);
                theend[l].poly[l1].translate(-xpos[l2], -ypos[l2], -zpos[l2]);
                if (timer < 30) {
                    xpos[l2] -= addx[l2];
                    ypos[l2] -= addy[l2];
                    zpos[l2] -= addz[l2];
                    rotx[l2] -= adrotx[l2];
                    roty[l2] -= adroty[l2];
                    rotz[l2] -= adrotz[l2];
                }
                l2++;
            }
        }

        if (timer > 9) {
            // shift each colour channel by its own texture-driven offset
            for (int i1 = 0; i1 < picysize; i1++) {
                for (int i = 0; i < picxsize; i++) {
                    // o = tex>>4 is 0 to 15. Red reads from (i-8+o, i1-4+o/2), green from
                    // (i-4+o/2, i1-8+o) and blue from (i-8+o, i1-8+o), each clamped to the frame.
                    // Example o = 8: all three read (i, i1).
                    int offsetx = tex[i + i1 * picxsize] >> 4;
                    int j = i - 8 + offsetx, j1 = i1 - 4 + (offsetx >> 1);
                    if (j < 0) {
                        j = 0;
                    }
                    if (j > picxsize - 1) {
                        j = picxsize - 1;
                    }
                    if (j1 < 0) {
                        j1 = 0;
                    }
                    if (j1 > picysize - 1) {
                        j1 = picysize - 1;
                    }
                    int r = pix[j + j1 * picxsize];
                    r = (r >> 16) & 255;
                    offsetx = tex[i + i1 * picxsize] >> 4;
                    j = i - 4 + (offsetx >> 1);
                    j1 = i1 - 8 + offsetx;
                    if (j < 0) {
                        j = 0;
                    }
                    if (j > picxsize - 1) {
                        j = picxsize - 1;
                    }
                    if (j1 < 0) {
                        j1 = 0;
                    }
                    if (j1 > picysize - 1) {
                        j1 = picysize - 1;
                    }
                    int g = pix[j + j1 * picxsize];
                    g = (g >> 8) & 255;
                    offsetx = tex[i + i1 * picxsize] >> 4;
                    j = i - 8 + offsetx;
                    j1 = i1 - 8 + offsetx;
                    if (j < 0) {
                        j = 0;
                    }
                    if (j > picxsize - 1) {
                        j = picxsize - 1;
                    }
                    if (j1 < 0) {
                        j1 = 0;
                    }
                    if (j1 > picysize - 1) {
                        j1 = picysize - 1;
                    }
                    int b = pix[j + j1 * picxsize];
                    b = b & 255;
                    // Results go to pix1 and are copied back after the pass, so every read sees
                    // the unshifted frame.
                    pix1[i + i1 * picxsize] = 0xff000000 + (r << 16) + (g << 8) + b;
                }
            }
            for (int i1 = 0; i1 < picysize; i1++) {
                for (int i = 0; i < picxsize; i++) {
                    pix[i + i1 * picxsize] = pix1[i + i1 * picxsize];
                }
            }
        }
        timer++;
    }


    /**
     * Part 20, drawn over the banner picture: the figure turns and steps through timed poses. At
     * frame 11 the figure, the stage and the second model set are repositioned, and 50 flake
     * positions are scattered for part 21.
     */
    public void ShowPart16() {
        for (int i1 = 0; i1 < picysize; i1++) {
            for (int i = 0; i < picxsize; i++) {
                pix[i + i1 * picxsize] = 0;
                zbuffer[i + i1 * picxsize] = 0xff0000;
            }
        }
        for (int i1 = 0; i1 < cnt2; i1++) {
            for (int i = 0; i < object1[i1].numPolys; i++) {
                if ((i1 == 20) || (i1 == 21) || (i1 == 22) || (i1 == 15) || (i1 == 16) || (i1 == 17)) {
                    Shade_poly(object1[i1].poly[i]);
                } else {
                    if (object1[i1].poly[i].normal.rotoZ >= 0) {
                        Shade_poly(object1[i1].poly[i]);
                    }
                }
            }
            if ((timer < 5)) {
                object1[i1].localRotate(0, -14, 0, sincos);
            }
            if (timer == 7) {
                object1[i1].translate(-20, 0, 0);
            }
            if (timer == 10) {
                object1[i1].translate(20, 0, 0);
            }
        }
        if (timer < 5) {
            for (int i1 = 0; i1 < cnt2; i1++) {
                if ((i1 != 23) && (i1 != 24)) {
                    object1[i1].AroundpRotate(3, 0, 0, origin, sincos);
                    object1[i1].localRotate(0, 0, 0, sincos);
                }
            }
        }
        if ((timer > 4) && (timer < 7)) {
            for (int i1 = 0; i1 < cnt2; i1++) {
                if ((i1 != 23) && (i1 != 24)) {
                    object1[i1].AroundpRotate(0, -5, 0, origin, sincos);
                    object1[i1].localRotate(0, 0, 0, sincos);
                }
            }
            object1[23].AroundpRotate(0, -10, 0, leg, sincos);
            object1[23].localRotate(0, 0, 0, sincos);
        }
        if (timer == 7) {
            for (int i1 = 0; i1 < cnt2; i1++) {
                if ((i1 != 23) && (i1 != 24)) {
                    object1[i1].AroundpRotate(0, 10, 0, origin, sincos);
                    object1[i1].localRotate(0, 0, 0, sincos);
                }
            }
            object1[23].AroundpRotate(0, 20, 0, leg, sincos);
            object1[24].AroundpRotate(0, 10, 0, leg, sincos);
            object1[24].localRotate(0, 0, 0, sincos);
            object1[5].AroundpRotate(45, -30, 0, armr, sincos);
            object1[5].localRotate(0, 0, 0, sincos);
            for (int i = 15; i < 18; i++) {
                object1[i].AroundpRotate(45, -30, 0, armr, sincos);
                object1[i].localRotate(0, 0, 0, sincos);
            }
        }
        if (timer == 8) {
            object1[24].AroundpRotate(0, 10, 0, leg, sincos);
        }
        if (timer == 9) {
            object1[24].AroundpRotate(0, -20, 0, leg, sincos);
            object1[5].AroundpRotate(-45, 30, 0, armr, sincos);
            object1[5].localRotate(0, 0, 0, sincos);
            for (int i = 15; i < 18; i++) {
                object1[i].AroundpRotate(-45, 30, 0, armr, sincos);
                object1[i].localRotate(0, 0, 0, sincos);
            }
        }
        if (timer == 10) {
            for (int i1 = 0; i1 < cnt2; i1++) {
                if ((i1 != 23) && (i1 != 24)) {
                    object1[i1].AroundpRotate(0, 5, 0, origin, sincos);
                    object1[i1].localRotate(0, 0, 0, sincos);
                }
            }
            object1[23].AroundpRotate(0, -20, 0, leg, sincos);
        }
        if (timer == 11) {
            partnr = 21;
            timer = 0;
            for (int i1 = 0; i1 < cnt2; i1++) {
                if ((i1 != 23) && (i1 != 24)) {
                    object1[i1].AroundpRotate(0, -5, 0, origin, sincos);
                    object1[i1].localRotate(0, 0, 0, sincos);
                }
            }
            object1[23].AroundpRotate(0, 20, 0, leg, sincos);
            for (int i1 = 0; i1 < cnt2; i1++) {
                object1[i1].localRotate(0, 180, 0, sincos);
                object1[i1].translate(0, -100, -1750);
            }
            for (int i1 = 0; i1 < scnt; i1++) {
                stage[i1].translate(0, -100, -1750);
            }
            for (int i1 = 0; i1 < mcnt; i1++) {
                object2[i1].translate(40, -155, -4700);
            }
            for (int i = 2; i < 4; i++) {
                object2[i].AroundpRotate(0, 0, -35, head, sincos);
                object2[i].localRotate(0, 0, 0, sincos);
            }
            for (int i = 6; i < 9; i++) {
                object2[i].AroundpRotate(0, 0, -35, head, sincos);
                object2[i].localRotate(0, 0, 0, sincos);
            }
            for (int i = 10; i < 14; i++) {
                object2[i].AroundpRotate(0, 0, -35, head, sincos);
                object2[i].localRotate(0, 0, 0, sincos);
            }
            object2[0].AroundpRotate(0, 40, 0, armr, sincos);
            object2[0].localRotate(0, 0, 0, sincos);
            for (int i = 16; i < 19; i++) {
                object2[i].AroundpRotate(0, 40, 0, armr, sincos);
                object2[i].localRotate(0, 0, 0, sincos);
            }
            for (int l = 0; l < 50; l++) {
                // x from -50 to 199 and y from 0 to 166.
                wx[l] = -50 + (int) (Math.random() * 250);
                wy[l] = (int) (Math.random() * 167);
            }
        }
        timer++;
        camera.lights[0].localRotate(0, 6, 0, sincos);
        camera.lights[0].calcLength();
    }

    /**
     * Part -5: draws ologo entries cnt1 to 2 unculled and the ring of dots, spins the light, and
     * turns and raises the ring; the logo then moves on frames 29 to 41. After 56 frames the light
     * is reset and partnr becomes -4. ologo must hold at least three entries.
     */
    public void ShowOLogo() {
        for (int i1 = 0; i1 < picysize; i1++) {
            for (int i = 0; i < picxsize; i++) {
                pix[i + i1 * picxsize] = 0;
                zbuffer[i + i1 * picxsize] = 0xff0000;
            }
        }
        for (int i1 = cnt1; i1 < 3; i1++) {
            for (int i = 0; i < ologo[i1].numPolys; i++) {
                Shade_poly(ologo[i1].poly[i]);
            }
            if ((cnter > 28) && (cnter < 42)) {
                ologo[i1].translate(-20, 20, 150);
            }
        }
        if (cnter < 28) {
            for (int i1 = 0; i1 < parts[0].numPoints; i1++) {
                Circle3d(parts[0].point[i1]);
            }
        }
        if (cnter < 28) {
            // The light turns 23 units per frame while the ring shows, and is then fixed at 10.
            camera.lights[0].rotoY += 23;
        }
        if (cnter == 28) camera.lights[0].rotoY = 10;
        camera.lights[0].calcLength();
        if (cnter < 19) {
            parts[0].localRotate(0, 4, 0, sincos);
        }
        if (cnter < 19) {
            parts[0].translate(0, -10, 0);
        }
        if (cnter < 7) {
            parts[0].localRotate(2, 0, 0, sincos);
        }
        if ((cnter > 18) && (cnter < 28)) {
            parts[0].localRotate(8, 8, 0, sincos);
        }
        cnter++;
        if (cnter == 28) {
            cnt1 = 0;
        }
        if (cnter > 55) {
            cnter = 0;
            partnr = -4;
            timer = 0;
            camera.setLight(0, 10, 50, 40);
            camera.lights[0].calcLength();
        }
    }

  /**
   * Part -1: draws the vfs2 model as it moves, with a head group tilting. For 24 frames the frame
   * is blended with a moving cloud texture, and after that it is cross-faded toward the picture in
   * pix1. After 41 frames partnr becomes 0 and the delay becomes 166 ms.
   */
  public void  ShowTitel()
  {
    for (int y=0; y<picysize; y++)
      {
      int y0=y*picxsize;
      for (int x=0; x<picxsize; x++)
      {
      pix[x+y0] = 0;
      zbuffer[x+y0] = 0xFF0000;  //Farthest possible
      }
      }

    for(int k=0; k<vcnt; k++)
    {
     for(int i=0 ; i<vfs2[k].numPolys; i++)
          {

         // Strict >0 here, so faces seen edge-on are skipped, unlike the >=0 tests elsewhere.
         if (vfs2[k].poly[i].normal.rotoZ>0)
              {
              Shade_poly(vfs2[k].poly[i]);
            }
       }
       if(timer<23)vfs2[k].translate(0,-10,-100);
       }

       if(timer>12 && timer<24)
        for(int k=34; k<40; k++)
        {
         vfs2[k].AroundpRotate(0,0,4,vfshead,sincos);
         vfs2[k].localRotate(0,0,0,sincos);
         }

         // Fade from the cloud texture into the rendered scene
         if(timer1<192)
         for (int y=0; y<picysize; y++)
      {
      int y0=y*picxsize;
        for (int x=0; x<picxsize; x++)
      {
      // Average of four cloud samples scrolled by cnter and timer; y stays below 200, inside the
      // 256 texture rows.
      int col = (cloud[(x+cnter)%256+(y<<8)]+
                                             cloud1[x%256+(((y+cnter)%256)<<8)]+
                                             cloud[x%256+(((y+timer)%256)<<8)]+
                                             cloud1[x%256+(y<<8)])>>2;

    int R = ((pix[x+y0])>>16)&0xff;

    int G = ((pix[x+y0])>>8)&0xff;
    int B = ((pix[x+y0]))&0xff;

    // The scene's weight is timer1/256. Example timer1 64: r = (R*64 + col*191)>>8.
    int r = (R*timer1+col*(255-timer1))>>8;
    int g = (G*timer1+col*(255-timer1))>>8;
    int b = (B*timer1+col*(255-timer1))>>8;

      pix[x+y0] = 0xff000000 + (r<<16)+(g<<8)+b;
      }
      }
      else

      // Cross-fade the rendered scene into the title picture
      for (int y=0; y<picysize; y++)
      {
      int y0=y*picxsize;
        for (int x=0; x<picxsize; x++)
      {
      int R = ((pix[x+y0])>>16)&0xff;

      int G = ((pix[x+y0])>>8)&0xff;
      int B = ((pix[x+y0]))&0xff;

      int R1 = ((pix1[x+y0])>>16)&0xff;

      int G1= ((pix1[x+y0])>>8)&0xff;
      int B1 = ((pix1[x+y0]))&0xff;


      // t = 12*(timer-20), which is 48 at timer 24, when this branch first runs, and 240 by timer
      // 40.
      int t=12*(timer-20);


      int r = (t*R1+(255-t)*R)>>8;
      int g = (t*G1+(255-t)*G)>>8;
      int b = (t*B1+(255-t)*B)>>8;

      pix[x+y0] = 0xff000000 + (r<<16)+(g<<8)+b;
      }
      }


       if(timer1<192) timer1+=8;
       if(timer>(40)) {timer=0; cnter=0; partnr = 0;
      int  fps = 6;

      delay = (fps > 0) ? (1000 / fps) : 100;

       }
       cnter+=2; timer++;

  }

  /**
   * Part -3: draws midlogo entries from index 1 and spins entries 1 and 2 in opposite directions,
   * 5 degrees per frame. At frame 72, after a full turn, it loads the next picture into pix1 and
   * switches to -2.
   */
  public void  ShowMLogo()
  {
    for (int y=0; y<picysize; y++)
      {
      int y0=y*picxsize;
      for (int x=0; x<picxsize; x++)
      {
      pix[x+y0] = 0;
      zbuffer[x+y0] = 0xFF0000;  //Farthest possible
      }
    }

    for(int k=1; k<mlcnt; k++)
    {
     for(int i=0 ; i<midlogo[k].numPolys; i++)
          {

         if (midlogo[k].poly[i].normal.rotoZ>0)
              {
              Shade_poly(midlogo[k].poly[i]);
              }
      }
     }

     midlogo[1].localRotate(0,5,0,sincos);
     midlogo[2].localRotate(0,-5,0,sincos);

     timer++;

    if(timer==72) {Img1=getImage(getCodeBase(),"presents.jpg");
      grab = new PixelGrabber(Img1, 0, 0, picxsize, picysize, pix1, 0, picxsize);
      try { grab.grabPixels();}catch(InterruptedException e) {};
      partnr = -2;
      cnter=0; timer=0;
      pos=true;
    }
  }



  /**
   * Part -2: shows the picture in pix1 shifted by a cloud value and darkened by an amount that
   * falls while timer rises to 31 and grows again as timer falls back. After 61 frames it loads
   * the title picture into pix1 and switches to -1.
   */
  public void  ShowPresents()
  {
  for (int y=0; y<picysize; y++)
  {
  int y0=y*picxsize;
  for (int x=0; x<picxsize; x++)
  {
  int col = (cloud[(x+cnter)%256+(y<<8)]+
                                             cloud1[x%256+(((y+cnter)%256)<<8)]+
                                             cloud[x%256+(((y+timer)%256)<<8)]+
                                             cloud1[x%256+(y<<8)])>>2;
  // cl is 0 to 31, so the lookup moves by -16 to +15 pixels.
  int cl = col>>3;

  // Distort the picture lookup by the cloud value
  int nx = x-16+cl;
  int ny = y-16+cl;

  if(nx<0) nx=0;
  if(nx>picxsize-1) nx = picxsize-1;

  if(ny<0) ny=0;
  if(ny>picysize-1) ny=picysize-1;

 int B1=pix1[nx+ny*picxsize]&0xff;

  int G1= (pix1[nx+ny*picxsize]>>8)&0xff;

  int R1= (pix1[nx+ny*picxsize]>>16)&0xff;

  // Example timer 10, cl 16: dark = 255-80-16 = 159, which is subtracted from each channel before
  // clamping.
  int dark = 255-(timer<<3)-(cl);

  R1 = R1-dark;
  G1 = G1-dark;
  B1 = B1-dark;

  if(R1<0) R1 =0;
  if(R1>255) R1 =255;
  if(G1<0) G1 =0;
  if(G1>255) G1 =255;
  if(B1<0) B1 =0;
  if(B1>255) B1 =255;

  pix[x+y0] = 0xff000000 + (R1<<16)+(G1<<8)+B1;
  }

  }

      // timer climbs to 31, then pos turns false and timer falls; cnter reaches 122 on the 61st
      // frame, with timer back at 1.
      if(pos==true)timer++; else timer--;

      if(timer>30) pos=false;

       cnter+=2;

       if(cnter==122) {partnr=-1; cnter=0;
       timer=0;  Img1=getImage(getCodeBase(),"title2.jpg");
      grab = new PixelGrabber(Img1, 0, 0, picxsize, picysize, pix1, 0, picxsize);
      try { grab.grabPixels();}catch(InterruptedException e) {}

       }

     }


  /**
   * Part 0: draws lights[0] on the off-screen buffer on frames 1 to 3, and switches to part 1 at
   * frame 19.
   */
  public void Lights()
  {
  if(timer>0){
     if(timer<4){
                   offGraphics.drawImage(lights[0], 0, 0, this);
                  }
                 if(timer==19){partnr=1; timer=0;}

   }

    timer++;
  }

/**
 * Only keeps the off-screen buffer sized to the applet; run draws the frame itself.
 */
public void paint(Graphics g)
  {
  
  Dimension d = size();
        if ((offGraphics == null)
        || (d.width != offDimension.width)
        || (d.height != offDimension.height))
        {
            offDimension = d;
            offImage = createImage(d.width, d.height);
            offGraphics = offImage.getGraphics();
        }

}

  /**
   * Animation loop. Each pass sizes the buffer, clears it or draws a background, runs the current
   * part and puts Img on top. It then draws the overlays of parts -4, 0 and -5, copies the result
   * to the screen and sleeps until the next deadline.
   */
  public void run()
  {
  long tm = System.currentTimeMillis();
   Graphics g=getGraphics();

   while (killme!=null)
    {
    frameNumber++;

   Dimension d = size();
        if ((offGraphics == null)
        || (d.width != offDimension.width)
        || (d.height != offDimension.height))
        {
            offDimension = d;
            offImage = createImage(d.width, d.height);
            offGraphics = offImage.getGraphics();
        }
         offGraphics.setColor(Color.black);
         
         // Part 20 uses a banner picture as its background instead of black.
         if(partnr!=20)
         {
         offGraphics.fillRect(0, 0, d.width, d.height);
         }
         else
         {
         if(timer<5)
         offGraphics.drawImage(banner, 0,0, this);
         else
         offGraphics.drawImage(banner1, 0,0, this);
         }
             // Parts 12, 13, 16 and 18 reuse earlier methods, which branch on partnr; -4 and 0
             // have no case here and are handled below.
             switch(partnr)
                  {
             case -5: ShowOLogo();
                     break;
             case -3: ShowMLogo();
                     break;
             case -2: ShowPresents();
                     break;
             case -1: ShowTitel();
                     break;
             case 1: ShowPart();
                     break;
             case 2: ShowPart2();
                     break;
            case 3: ShowPart3();
                  break;
            case 4: ShowPart4();
                  break;
            case 5: ShowPart5();
                  break;
            case 6: ShowPart6();
                  break;
            case 7: ShowPart7();
                  break;
            case 8: ShowPart8();
                  break;
            case 9: ShowPart9();
                  break;
            case 10: ShowPart10();
                  break;
             case 11: ShowPart11();
                  break;
             case 12: ShowPart7();
                  break;
             case 13: ShowPart2();
                  break;
             case 14: ShowPart12();
                  break;
             case 15: ShowPart13();
                  break;
              case 16: ShowPart2();
                  break;
              case 17: ShowPart14();
                  break;
               case 18: ShowPart14();
                  break;
               case 19: ShowPart15();
                  break;
              case 20: ShowPart16();
                  break;
              case 21: ShowPart17();
                  break;
              case 22: ShowPart18();
                  break;
              case 23: EndPart();
                  break;

               }

     // Cleared pixels are 0, which is fully transparent, so the black background colour fills
     // them.
     if(partnr!=0 && partnr!=20)
     offGraphics.drawImage(Img, 0,0,picxsize,picysize, Color.black,this);

  // The picture stays up for 16 frames, then part -3 begins.
  if(partnr==-4)
  {
           offGraphics.drawImage(pic1, 0,0, this);
            timer++;
            if(timer>15){timer=0; partnr = -3;}
  }

  // With no background colour, the banner shows through every pixel left at 0.
  if(partnr==20)
     offGraphics.drawImage(Img, 0,0,picxsize,picysize, null,this);

  if(partnr==0) Lights();

  if(cnter>=42 && partnr==-5)
  {
                  offGraphics.setColor(c);
 Font font = new Font("Arial",Font.BOLD,25);
 offGraphics.setFont(font);

                  offGraphics.drawString("Novaworks",135,60);
  }

     getAppletContext().showStatus("Transportation to the galaxy-core");
      g.drawImage(offImage,0,0,this);

        // Discards the cached image data, so the next drawImage reads pix again.
        Img.flush();

      try {
                // Deadlines advance by delay from the start time, so a slow frame shortens the
                // next sleep instead of delaying every later frame; the wait is never negative.
                tm += delay;
                Thread.sleep(Math.max(0, tm - 
                System.currentTimeMillis()));
            } catch (InterruptedException evt) {
                 getAppletContext().showStatus("EXCEPTION");
             }
    }
  }

/**
 * Stops the music and the thread, and clears killme so a later start creates a new thread.
 */
public void stop()
{ song.stop();
killme.stop();killme=null;}
}
