import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;

/**
 * Applet that draws its frames into int pixel and depth buffers, shown through a
 * MemoryImageSource, and runs its loop on its own thread.
 */
public class Minmay
  extends Applet
  implements Runnable
{

  // *** Declare the variables here ***

  // Noise table
  int noise_table[] = new int[262144];

  // Marble
  int tex[];

  // Pictures
  Image banner;
  Image banner1;
  Image lights[] = new Image[5];
  PixelGrabber grab;

  // Camera
  viewPoint camera = new viewPoint(1);

  // Sine / Cosine tables
  SinCos sincos = new SinCos();


  // Actual image           
  MemoryImageSource source;

  // ToolKit
  Toolkit t = getToolkit();

  // Threads
  Thread killme;

  int cnt,cnt1,cnt2,cnter;
  int timer,timer1;

  // Double buffering
  Dimension offDimension;
  Image offImage;
  Graphics offGraphics;

  // Image Tracer
  MediaTracker tracer = new MediaTracker(this);
  Image Img,Img1;
  int frameNumber = -1;

  boolean pos = false;
  int delay;
  int picxsize,picysize;

  Color c = new Color(0.82f,0.72f,0.44f);

  int yturn = -1,xturn;
  int tcnt,scnt,lcnt,mcnt,olcnt,vcnt,thcnt,mocnt,mlcnt;

  point3d vfshead = new point3d(-50,0,-800);
  point3d origin = new point3d(0,0,0);
  /**
   * 256*256 entries, the same size as the array CalcMarble returns.
   */
  int cloud[] = new int [256*256];
  int cloud1[] = new int[256*256];

  // Objects
  int addx[] = new int[560];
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
  
  point3d origin2 = new point3d(0,-150,0);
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
  obj3d object1[] = new obj3d[4];

  obj3d object2[] = new obj3d[1];
  obj3d backup[] = new obj3d[1];
  obj3d spots[] = new obj3d[3];

  obj3d stage[] = new obj3d[1];
  obj3d ologo[] = new obj3d[1];
  obj3d theend[] = new obj3d[1];

  obj3d parts[] = new obj3d[1];

  obj3d vfs2[] = new obj3d[1];
  obj3d stars[] = new obj3d[1];
  obj3d mokona[] = new obj3d[1];

  /**
   * Indexed by screen row plus 200, so picysize must stay below 3800 to keep every guarded index
   * inside the 4000 entries.
   */
  PL poly_hullxs[] = new PL[4000];
  PL poly_hullxe[] = new PL[4000];

  // Messages
  String msgs[] = new String[14];
  int wx[] = new int[100];
  int wy[] = new int[100];
  int cy = -145;

  // Sine / Cosine tables (per degree)
  double Stab[] = new double[361];
  /**
   * 361 entries, so both 0 and 360 degrees can be looked up.
   */
  double Ctab[] = new double[361];

  // Int rand gen
  public int Rand1(int seed, int range)
  {
    // Adds a random offset of roughly -range/2 up to range/2, then clamps to 0..255 so the result
    // fits one colour channel.
    seed += (int)(Math.random()*range) - range/2;
    if(seed < 0) seed = 0;
    if(seed > 255) seed = 255;
    return(seed);
  }

  int zbuffer[];
  int pix[];
  int pix1[];
  int i,i1, x,y , color;

  int display=1;
  int partnr=1;

  // Double buffering
  Image pic1;

  AudioClip song;

  // Text
  String text[] = new String[10];

  // Init noise

  public void init_noise()
  {

       // Fills a 64x64x64 grid, laid out as a + 64*b + 4096*c, which is exactly 262144 entries.
       for(int a=0;a<64;++a)
       for(int b=0;b<64;++b)
       for(int c=0;c<64;++c)
       {
         // Values are 0..9999; noise2 scales them back by 0.0001.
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
    // The cast truncates toward zero, so a negative f gives a negative result; noise2 shifts its
    // inputs positive first.
    return(f-((int)f));
  }
  

  // Noise
  public double noise2(double x,double y, double z)
  {
    int ii,jj,kk;

    // Keeps ordinary coordinates positive, so the int casts and remainders give indices from 0 up
    // and fractions in [0,1); inputs below -15000 would give negative indices.
    x+=15000;
    y+=15000;
    z+=15000;
    
    // Position on unit array
    int i = (int)x%63;
    // Taken modulo 63, not 64, so i+1, j+1 and k+1 are at most 63 and the neighbouring sample
    // stays inside the table.
    int j = (int)y%63;
    int k = (int)z%63;

    double x1 = frac(x);
    double y1 = frac(y);
    double z1 = frac(z);

    // Blends the four cell edges along x here, then along y, then along z: trilinear
    // interpolation.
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

    // Table values are 0..9999, so the result lies in [0,1).
    return (Y1+z1*(Y2-Y1))*0.0001;

  }


  // Plasma marble

  public int[] CalcMarble(int seed, int range)
  {
    // Subdivides a 256x256 grid, halving the step each pass and filling the midpoints of every
    // cell.
    int ps = 256;
    int A,B,C,D,x1,y1;
    int sample[] = new int[65536];

    while(ps>1)
    {
      int half=ps/2;
      // Jitter grows with cell size. For seed=2 and range=10 it is 522 at ps=256 and 14 at ps=2.
      int size = ps*seed+range;
      for(int x=0;x<256;x+=ps)
      for(int y=0;y<256;y+=ps)
      {
        // The & 255 wraps the grid so the texture tiles. On the first pass x1 and y1 are 0, so all
        // four corners read sample[0].
        x1 = (x + ps) & 255;
        y1 = (y + ps) & 255;

        // Layout is (x<<8)+y.
        A = sample[(x<<8)+y];
        B = sample[(x1<<8)+y];
        C = sample[(x<<8)+y1];
        D = sample[(x1<<8)+y1];

        sample[((x+half)<<8)+(y+half)] = Rand1((A+B+C+D)/4,size);

        // Left and top cell edges are written only in the first column and row; every other cell
        // gets them as a neighbour's right or bottom edge.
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

  int dotProduct(point3d p1, point3d p2)
  {
    return(
    (p1.rotoX*p2.rotoX)+
    (p1.rotoY*p2.rotoY)+
    (p1.rotoZ*p2.rotoZ));
  }

  // Gauraud-z-linear

  void gzpoly3(POLY3_2 plane,int u0,int v0,int u1,int v1,int u2,int v2,int r,int g, int b)
  {
    // Rasterizes a triangle into pix and zbuffer. Each edge writes, per row, x and the 8.8 values
    // of u and v into the start or end hull, then the rows are filled. u drives the shade and v
    // the depth.
    int j,k,klist[] = new int[3];
    int rs=0,temp;
    int dys,dye,m1,m2,c1,c2,dx,dy,du,dv;

    // Sort the vertex indices by y
    klist[2] = 2;
    // Three compare-and-swaps sort the vertex indices by ascending y.
    if(plane.y[0]<plane.y[1])
    {
      klist[0] = 0;klist[1] = 1;
    }else{
      klist[0] = 1;klist[1] = 0;
    }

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

    // Slopes in 16.16 from the top vertex; the +1 avoids dividing by zero when two vertices share
    // a row. Example: dx=10, dy=4 gives (10<<16)/5, which is 2.0.
    m1 = ((plane.x[klist[1]]-plane.x[klist[0]])<<16)/(plane.y[klist[1]]-plane.y[klist[0]]+1);
    m2 = ((plane.x[klist[2]]-plane.x[klist[0]])<<16)/(plane.y[klist[2]]-plane.y[klist[0]]+1);

    // Bit n of rs set: edge n goes into the end hull, otherwise into the start hull
    switch(klist[0]*3+klist[2])
    {
      // Key is top index*3 + bottom index. Keys 0, 4 and 8 cannot occur because those two indices
      // differ.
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

    // Flips the side of every edge; only bits 0..2 are read afterwards.
    if(m2>m1) rs ^= 0xff;

    dx = plane.x[1]-plane.x[0];
    dy = Math.abs(plane.y[1]-plane.y[0]);

    int tempi;
    if((rs&1)==0)
    {
      tempi = plane.y[0];

      // Rows outside the screen are skipped, not clamped.
      if(tempi+200>0 && tempi+200<picysize+200)
      poly_hullxs[tempi+200].x = plane.x[0];

      // u and v run in 8.8 fixed point, and m1 is reused as the v accumulator.
      temp = (u0<<8);
      m1 = (v0<<8);

      if(tempi+200>0 && tempi+200<picysize+200)
      poly_hullxs[tempi+200].mapx = temp;
      if(tempi+200>0 && tempi+200<picysize+200)
      poly_hullxs[tempi+200].mapy = m1;

      // An edge with no height writes only its start point.
      if(dy>0)
      {
        c1 = (dx<<8)/dy;

        // Steps one row at a time toward the end vertex in either direction, which is what ends
        // the loop below.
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
      if(y>0 && y<picysize+100)
      {
      int i2=y*picxsize;


      // The +127 rounds the 8.8 value, and <<8 turns it into 16.16 so >>16 gives the integer.
      temp = poly_hullxs[y+200].mapx+127;
      m1 = poly_hullxs[y+200].mapy+127;

      temp = temp<<8;
      m1 = m1<<8;

      dx = poly_hullxe[y+200].x-poly_hullxs[y+200].x;

      // A span of zero or negative width gets zero gradients instead of a division by zero.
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
          if(x>0 && x<picxsize && y>0 && y<picysize)
          {
          // A pixel is drawn only where its v is below the stored depth.
          if(m1>>16<zbuffer[x+i2])
          {
                 c = temp>>16;
                 if(c>255) c=255;

                 // Averages the base colour with the shade: r=200, c=100 gives 150.
                 int red = (r>>1)+(c>>1);
                 int green = (g>>1)+(c>>1);
                 int blue = (b>>1)+(c>>1);

                 if(red>255) red=255;
                 if(green>255) green=255;
                 if(blue>255) blue=255;

                 zbuffer[x+i2]=m1>>16;
                 // The alpha byte is always 0xff.
                 pix[x+i2] = 0xff000000+(red<<16)+(green<<8)+blue;
                 zbuffer[x+i2]=m1>>16;
          }
          }
          temp+=du;
          m1+=dv;
          x++;
        }
      }
    }
  }
}
