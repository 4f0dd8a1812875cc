import java.applet.AudioClip;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.PixelGrabber;

public class Minmay extends java.applet.Applet implements Runnable
{
  Image Img,Img1;

int frameNumber = -1;

 int     i, i1;

Image banner,banner1,lights[] = new Image[5],pic1;

int cnter;

SinCos sincos = new SinCos();

 Thread killme;

 PixelGrabber grab;

Dimension offDimension;
Image offImage;
Graphics offGraphics;

boolean pos= false;
int delay;

int[] pix;
int[] zbuffer;
int[] pix1;

int[] cloud = new int[256*256];
int[] cloud1 = new int[256*256];
int timer,timer1;

obj3d vfs2[] = new obj3d[1];
int vcnt;

point3d vfshead = new point3d(-50,0, -800);

obj3d midlogo[] = new obj3d[1];
int mlcnt;

Color c = new Color(0.82f,0.72f,0.44f);

 int partnr = 1;
 int picxsize,picysize;

 AudioClip song;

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

         if (vfs2[k].poly[i].normal.rotoZ>0)
              {
              Shade_poly(vfs2[k].poly[i]);
            }
       }
       // The objects keep moving forward only for the first 23 frames.
       if(timer<23)vfs2[k].translate(0,-10,-100);
       }

       if(timer>12 && timer<24)
        for(int k=34; k<40; k++)
        {
         // This assumes vfs2 holds at least 40 objects. Objects 34..39 orbit around vfshead.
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
      // Four scrolling samples of the 256x256 cloud maps, averaged with >>2. The row is y<<8
      // without wrapping, so picysize must not exceed 256.
      int col = (cloud[(x+cnter)%256+(y<<8)]+
                                             cloud1[x%256+(((y+cnter)%256)<<8)]+
                                             cloud[x%256+(((y+timer)%256)<<8)]+
                                             cloud1[x%256+(y<<8)])>>2;

    int R = ((pix[x+y0])>>16)&0xff;

    int G = ((pix[x+y0])>>8)&0xff;
    int B = ((pix[x+y0]))&0xff;

    // timer1 weights the scene against the cloud value, and >>8 divides by 256. Example: R=200,
    // col=100, timer1=128 gives (25600+12700)>>8 = 149.
    int r = (R*timer1+col*(255-timer1))>>8;
    int g = (G*timer1+col*(255-timer1))>>8;
    int b = (B*timer1+col*(255-timer1))>>8;

      int color = 0xff000000 + (r<<16)+(g<<8)+b;

      pix[x+y0] = color;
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


      // t stays within 0..255 only while timer is 21..41. This branch is reached once timer1 hits
      // 192, which happens when timer is 24 if both counters started together.
      int t=12*(timer-20);


      int r = (t*R1+(255-t)*R)>>8;
      int g = (t*G1+(255-t)*G)>>8;
      int b = (t*B1+(255-t)*B)>>8;

      pix[x+y0] = 0xff000000 + (r<<16)+(g<<8)+b;
      }
      }


       if(timer1<192) timer1+=8;
       // The check runs before timer++, so the last blend uses timer 41 (t=252). Then Lights()
       // takes over at about 6 frames per second (delay 166 ms).
       if(timer>(40)) {timer=0; cnter=0; partnr = 0;
      int  fps = 6;

      delay = (fps > 0) ? (1000 / fps) : 100;

       }
       cnter+=2; timer++;

  }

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

    // Index 0 is skipped, and midlogo needs at least 3 entries for the rotations below.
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
      // grabPixels blocks until presents.jpg is in pix1. An interrupt is ignored, which can leave
      // pix1 partly filled.
      grab = new PixelGrabber(Img1, 0, 0, picxsize, picysize, pix1, 0, picxsize);
      try { grab.grabPixels();}catch(InterruptedException e) {};
      partnr = -2;
      cnter=0; timer=0;
      pos=true;
    }
  }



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
  // The averaged cloud value shifted right by 3 gives the distortion amount. Example: col 200
  // gives cl 25, so the lookup is shifted by 25-16 = +9 pixels.
  int cl = col>>3;

  // Distort the picture lookup by the cloud value
  int nx = x-16+cl;
  int ny = y-16+cl;

  // Clamping keeps the distorted lookup inside pix1.
  if(nx<0) nx=0;
  if(nx>picxsize-1) nx = picxsize-1;

  if(ny<0) ny=0;
  if(ny>picysize-1) ny=picysize-1;

 int col1=pix1[nx+ny*picxsize]&0xff;

  int G1= (pix1[nx+ny*picxsize]>>8)&0xff;

  int R1= (pix1[nx+ny*picxsize]>>16)&0xff;

  // This amount is subtracted from each channel. It shrinks as timer climbs, so the picture
  // brightens, and it grows again once timer falls.
  int R = 255-(timer<<3)-(cl);

  R1 = R1-R;
  G1 = G1-R;
  col1 = col1-R;

  if(R1<0) R1 =0;
  if(R1>255) R1 =255;
  if(G1<0) G1 =0;
  if(G1>255) G1 =255;
  if(col1<0) col1 =0;
  if(col1>255) col1 =255;

  pix[x+y0] = 0xff000000 + (R1<<16)+(G1<<8)+col1;
  }

  }

      if(pos==true)timer++; else timer--;

      // timer rises past 30 and then counts down, so the picture brightens and then darkens.
      if(timer>30) pos=false;

       cnter+=2;

       // cnter must stay even from 0 to hit 122 exactly. That takes 61 frames, after which the
       // title is loaded.
       if(cnter==122) {partnr=-1; cnter=0;
       timer=0;  Img1=getImage(getCodeBase(),"title2.jpg");
      grab = new PixelGrabber(Img1, 0, 0, picxsize, picysize, pix1, 0, picxsize);
      try { grab.grabPixels();}catch(InterruptedException e) {}

       }

     }


  public void Lights()
  {
  // lights[0] is shown only on frames 1..3. At 19 the sequence moves to part 1.
  if(timer>0){
     if(timer<4){
                   offGraphics.drawImage(lights[0], 0, 0, this);
                  }
                 if(timer==19){partnr=1; timer=0;}

   }

    timer++;
  }

public void paint(Graphics g)
  {
  
  Dimension d = size();
        // paint only (re)allocates the back buffer. All drawing happens in run().
        if ((offGraphics == null)
        || (d.width != offDimension.width)
        || (d.height != offDimension.height))
        {
            offDimension = d;
            offImage = createImage(d.width, d.height);
            offGraphics = offImage.getGraphics();
        }

}

  public void run()
  {
  long tm = System.currentTimeMillis();
   Graphics g=getGraphics();

   while (killme!=null)
    {
    frameNumber++;

   Dimension d = size();
        // The back buffer is rebuilt whenever the applet size changes.
        if ((offGraphics == null)
        || (d.width != offDimension.width)
        || (d.height != offDimension.height))
        {
            offDimension = d;
            offImage = createImage(d.width, d.height);
            offGraphics = offImage.getGraphics();
        }
         offGraphics.setColor(Color.black);
         
         // Part 20 draws a banner as its background instead of clearing to black.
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

     if(partnr!=0 && partnr!=20)
     offGraphics.drawImage(Img, 0,0,300,200, Color.black,this);

  if(partnr==-4)
  {
           offGraphics.drawImage(pic1, 0,0, this);
            timer++;
            // pic1 stays on screen for 16 frames before the logo part starts.
            if(timer>15){timer=0; partnr = -3;}
  }

  if(partnr==20)
     offGraphics.drawImage(Img, 0,0,300,200, null,this);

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

        Img.flush();

      try {
                // Deadlines advance by a fixed delay, so a slow frame shortens the next sleep.
                // max(0, …) avoids a negative sleep when running behind.
                tm += delay;
                Thread.sleep(Math.max(0, tm - 
                System.currentTimeMillis()));
            } catch (InterruptedException evt) {
                 getAppletContext().showStatus("EXCEPTION");
             }
    }
  }

public void stop()
{ song.stop();
// Clearing killme ends the run() loop.
killme.stop();killme=null;}

}
