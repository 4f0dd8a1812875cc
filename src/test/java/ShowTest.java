/*
 * Plays two whole shows side by side at real speed, then checks what each told its host: part
 * order, pages opened and frames drawn. Run records statuses and opened documents, plus the part
 * number of every frame drawn on the show thread, and it copies the frame buffer at fixed points.
 * order() collapses repeats into the sequence of parts. Setup waits until both runs have drawn 40
 * frames of part 23, so each test reads finished records. The second run's code base lacks
 * theend.dat.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The show's jobs, through Minmay as MinmayViewer hosts it: one run from the shipped code base and
 * one from a code base without theend.dat, both at the show's own pace until the end scene has
 * gone on for a while.
 */
public class ShowTest
{
  // A hosted show and what it tells its host
  static class Run extends MinmayViewer
  {
    Minmay m;
    List<String> statuses = Collections.synchronizedList(new ArrayList<>());
    List<String> documents = Collections.synchronizedList(new ArrayList<>());
    List<Integer> parts = Collections.synchronizedList(new ArrayList<>());
    int logo[], end[];
    volatile int endFrames;

    Run(Minmay m, URL codeBase)
    {
      super(m,codeBase);
      this.m = m;
    }

    // run() tells the status once a frame, after drawing it
    public void showStatus(String text)
    {
      super.showStatus(text);
      // Only changes are kept, so a status repeated every frame is stored once.
      if(statuses.isEmpty() || !statuses.get(statuses.size()-1).equals(text)) statuses.add(text);
      // Calls from any thread but the show's, such as those during init(), record the text only.
      if(Thread.currentThread()!=m.killme) return;
      parts.add(m.partnr);
      // The logo is copied at the 20th frame of part -5, counted over every frame recorded so far.
      if(m.partnr==-5 && logo==null && Collections.frequency(parts,-5)==20) logo = m.pix.clone();
      // endFrames counts frames of part 23, and the end frame is copied at the 8th.
      if(m.partnr==23 && ++endFrames==8) end = m.pix.clone();
    }

    public void showDocument(URL url, String target)
    {
      super.showDocument(url,target);
      // Each entry is the file name, the target and the part running when the page was asked for,
      // such as "text1.html right 1".
      documents.add(new File(url.getPath()).getName()+" "+target+" "+m.partnr);
    }

    List<Integer> order()
    {
      List<Integer> o = new ArrayList<>();
      // parts is locked because the show thread may still be adding to it. For example, -5,-5,-4
      // becomes -5,-4.
      synchronized(parts) { for(int p : parts) if(o.isEmpty() || o.get(o.size()-1)!=p) o.add(p); }
      return o;
    }
  }

  static Run shipped, noEnd;

  @BeforeClass
  public static void play() throws Exception
  {
    URL base = new URL(Minmay.class.getResource("Minmay.class"),".");
    File dir = Files.createTempDirectory("codebase").toFile();
    // Everything but class files and theend.dat is copied, so the second show finds its other data
    // but not that file, while its classes still load from the classpath.
    for(File f : new File(base.toURI()).listFiles())
      if(!f.getName().endsWith(".class") && !f.getName().equals("theend.dat")) Files.copy(f.toPath(),new File(dir,f.getName()).toPath());
    shipped = new Run(new Minmay(),base);
    noEnd = new Run(new Minmay(),dir.toURI().toURL());
    shipped.play();
    noEnd.play();
    // The wait lasts at most 300000 ms; after that the tests check whatever was recorded.
    long deadline = System.currentTimeMillis()+300000;
    while((shipped.endFrames<40 || noEnd.endFrames<40) && System.currentTimeMillis()<deadline) Thread.sleep(200);
  }

  @AfterClass
  public static void close()
  {
    for(Run r : new Run[] {shipped,noEnd})
    {
      if(r.m.killme!=null) r.m.stop();
      // The frames are disposed directly, so windowClosing and its System.exit are never reached.
      r.frame.dispose();
    }
  }

  static int count(int pix[], boolean grey)
  {
    int n = 0;
    for(int p : pix)
    {
      int r = p>>16&0xff, g = p>>8&0xff, b = p&0xff;
      // With grey set, this counts equal channels at 127 or more. Otherwise it counts red equal to
      // green, with blue above 0 but below them.
      if(grey ? r==g && g==b && r>=127 : r==g && b>0 && b<r) n++;
    }
    return n;
  }

  @Test
  public void startUpLoadsTheCodeBaseAndOpensTheFirstPages()
  {
    Minmay m = shipped.m;
    assertEquals("Please be patient, loading ....",shipped.statuses.get(0));
    assertFalse(shipped.statuses.contains("FILE-ERROR"));
    assertEquals(Arrays.asList("text1.html right 1","staff.html left 1"),shipped.documents.subList(0,2));
    assertEquals(Arrays.asList(25,25,1,3,40,3,6),Arrays.asList(m.cnt2,m.mcnt,m.scnt,m.olcnt,m.vcnt,m.mlcnt,m.thcnt));
    assertEquals(12,m.object1[24].numPolys);
    assertFalse(m.tracer.isErrorAny());
    assertEquals(300,m.banner.getWidth(null));
    assertTrue(m.song!=null);
  }

  @Test
  public void introRunsFromTheLogoToPartOne()
  {
    assertEquals(Arrays.asList(-5,-4,-3,-2,-1,0,1),shipped.order().subList(0,7));
    assertTrue(Arrays.stream(shipped.logo).anyMatch(p -> (p&0xffffff)!=0));
  }

  @Test
  public void concertHandsOverFromPartOneToNineteen()
  {
    List<Integer> concert = new ArrayList<>();
    for(int p=1;p<=19;p++) concert.add(p);
    // Part 1 is the seventh entry, so the sublist from index 6 holds parts 1 to 19 in turn.
    assertEquals(concert,shipped.order().subList(6,25));
    assertEquals(Arrays.asList("text2.html right 4","greets.html left 7","text3.html right 10","cgreets.html left 20"),
      shipped.documents.subList(2,6));
  }

  @Test
  public void finaleEndsInTheEndScene() throws Exception
  {
    List<Integer> order = shipped.order();
    // The show stays in part 23 once it gets there, so part 23 is the last part recorded.
    assertEquals(Arrays.asList(20,21,22,23),order.subList(order.size()-4,order.size()));
    assertEquals(Arrays.asList("pgreets.html left 22","text4.html right 22"),shipped.documents.subList(6,8));
    assertTrue(shipped.left.getPage().getPath().endsWith("pgreets.html"));
    assertTrue(shipped.right.getPage().getPath().endsWith("text4.html"));
  }

  @Test
  public void endSceneDrawsTheStarsAndTheEndPiecesAndGoesOn()
  {
    assertTrue(count(shipped.end,false)>0);
    assertTrue(count(shipped.end,true)>0);
    assertTrue(shipped.endFrames>=40);
  }

  @Test
  public void stopEndsTheThread() throws Exception
  {
    Thread t = noEnd.m.killme;
    assertTrue(t.isAlive());
    // Part 23 keeps running after setup's wait, so the thread is still alive until stop().
    noEnd.m.stop();
    t.join(5000);
    assertFalse(t.isAlive());
  }

  @Test
  public void missingEndPiecesShowFileErrorAndTheShowGoesOn()
  {
    assertTrue(noEnd.statuses.contains("FILE-ERROR"));
    List<Integer> order = noEnd.order();
    assertEquals(23,(int)order.get(order.size()-1));
    // Without theend.dat the end frame has no grey pixels, yet it still has the other colour, so
    // the scene keeps drawing without the file.
    assertEquals(0,count(noEnd.end,true));
    assertTrue(count(noEnd.end,false)>0);
  }
}
