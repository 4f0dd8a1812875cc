/*
 * Calls one Minmay's drawing routines directly and checks the pixels, depths or ranges they leave.
 * The Minmay is built once into a static field and hosted without play(), so no show thread runs,
 * and the song that init() sets up is stopped. Each test starts from zeroed pixel buffers and a
 * depth buffer filled with 0xff0000.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.URL;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;

/**
 * The rasterisers, the marble and the noise, on a Minmay that MinmayViewer hosts and init() has
 * set up.
 */
public class RasterTest
{
  static Minmay m;

  @Before
  public void setUp() throws Exception
  {
    if(m==null)
    {
      m = new Minmay();
      new MinmayViewer(m,new URL(Minmay.class.getResource("Minmay.class"),"."));
      m.init();
      m.song.stop();
    }
    Arrays.fill(m.pix,0);
    Arrays.fill(m.pix1,0);
    // 0xff0000 is larger than every depth these tests draw, so a first triangle always passes.
    Arrays.fill(m.zbuffer,0xff0000);
  }

  /**
   * This is a right triangle with legs of 50 from (50,50). (60,60) lies inside it, and (90,90)
   * lies beyond the hypotenuse since 90+90 > 150.
   */
  static POLY3_2 triangle()
  {
    POLY3_2 t = new POLY3_2();
    t.x[0] = 50; t.y[0] = 50;
    t.x[1] = 100; t.y[1] = 50;
    t.x[2] = 50; t.y[2] = 100;
    return t;
  }

  /**
   * pix, pix1 and zbuffer share one row-major layout, picxsize wide.
   */
  int at(int pix[], int x, int y) { return pix[x+y*m.picxsize]; }

  @Test
  public void gzpoly3DrawsOnlyInFrontOfTheDepthBuffer()
  {
    // The second value of each vertex pair is the depth stored. At 200 the triangle is behind the
    // 100 and is not drawn. At 50 it replaces both colour and depth.
    m.gzpoly3(triangle(),200,100,200,100,200,100,255,0,0);
    assertEquals(0xffe36464,at(m.pix,60,60));
    assertEquals(100,at(m.zbuffer,60,60));
    m.gzpoly3(triangle(),0,200,0,200,0,200,0,0,255);
    assertEquals(0xffe36464,at(m.pix,60,60));
    m.gzpoly3(triangle(),0,50,0,50,0,50,0,0,255);
    assertEquals(0xff00007f,at(m.pix,60,60));
    assertEquals(50,at(m.zbuffer,60,60));
    assertEquals(0,at(m.pix,90,90));
  }

  @Test
  public void zpoly3MarksOnlyInFrontOfTheDepthBuffer()
  {
    Arrays.fill(m.zbuffer,100);
    // Depth 150 is behind the buffer's 100, so no mark is written.
    m.zpoly3(triangle(),150,150,150,9);
    assertEquals(0,at(m.pix1,60,60));
    m.zpoly3(triangle(),50,50,50,7);
    assertEquals(7,at(m.pix1,60,60));
    assertEquals(50,at(m.zbuffer,60,60));
    // a farther triangle drawn second stays behind the nearer one
    m.zpoly3(triangle(),80,80,80,5);
    assertEquals(7,at(m.pix1,60,60));
  }

  @Test
  public void lineIsThreeWideAndSkipsItsStart()
  {
    // The line from (10,10) to (10,20) covers rows 11 to 20, each three pixels wide from x 9 to
    // 11, for 30 pixels; row 10 is left blank.
    m.line(10,10,10,20,255,0,0);
    int n = 0;
    for(int y=0;y<m.picysize;y++)
    for(int x=0;x<m.picxsize;x++)
    if(at(m.pix,x,y)!=0)
    {
      n++;
      assertTrue(x>=9 && x<=11 && y>=11 && y<=20);
      assertEquals(0xffff0000,at(m.pix,x,y));
    }
    assertEquals(30,n);
  }

  @Test
  public void circlePlotsTheEightOctants()
  {
    // Radius 3 yields 16 pixels over the eight octants, each at squared distance 9 or 10 or on the
    // diagonal (2,2).
    m.Circle(50,50,3,1,2,3);
    int n = 0;
    for(int y=0;y<m.picysize;y++)
    for(int x=0;x<m.picxsize;x++)
    if(at(m.pix,x,y)!=0)
    {
      n++;
      int dx = Math.abs(x-50), dy = Math.abs(y-50);
      assertTrue(dx*dx+dy*dy==9 || dx*dx+dy*dy==10 || dx==2 && dy==2);
      assertEquals(0xff010203,at(m.pix,x,y));
    }
    assertEquals(16,n);
  }

  @Test
  public void sineTablesReachThreeHundredSixtyDegrees()
  {
    assertEquals(m.Ctab[0],m.Ctab[360],1e-9);
    assertEquals(m.Stab[0],m.Stab[360],1e-9);
  }

  @Test
  public void marbleAndNoiseStayInTheirRanges()
  {
    int marble[] = m.CalcMarble(4,7);
    assertEquals(65536,marble.length);
    assertTrue(Arrays.stream(marble).allMatch(v -> v>=0 && v<=255));
    assertTrue(Arrays.stream(marble).distinct().count()>1);
    // Steps of 997.3 from -14000.5 sample negative, fractional and large coordinates.
    for(double v=-14000.5;v<20000;v+=997.3)
    {
      double n = m.noise2(v,-v/3,v/7);
      assertTrue(n>=0 && n<1);
    }
  }
}
