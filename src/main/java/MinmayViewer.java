import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

/**
 * Stands in for the page that hosts the Minmay applet: a window with the applet at 300x200
 * between the two frames "left" and "right" that it opens its pages in, and a status line below.
 * Run with no argument it takes the folder or jar that holds Minmay.class as the code base, or
 * else the folder given as the one argument.
 */
public class MinmayViewer implements AppletStub, AppletContext
{
  Frame frame = new Frame("Minmay");
  Label status = new Label();
  JEditorPane left = pane("left");
  JEditorPane right = pane("right");
  Applet applet;
  URL codeBase;

  public MinmayViewer(Applet applet, URL codeBase)
  {
    this.applet = applet;
    this.codeBase = codeBase;
    applet.setStub(this);
    applet.setPreferredSize(new Dimension(300,200));
    frame.add(new JScrollPane(left),BorderLayout.WEST);
    frame.add(applet,BorderLayout.CENTER);
    frame.add(new JScrollPane(right),BorderLayout.EAST);
    frame.add(status,BorderLayout.SOUTH);
    frame.addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        applet.stop();
        applet.destroy();
        frame.dispose();
        System.exit(0);
      }
    });
    frame.pack();
  }

  static JEditorPane pane(String name)
  {
    JEditorPane p = new JEditorPane();
    p.setName(name);
    p.setEditable(false);
    p.setPreferredSize(new Dimension(200,200));
    return p;
  }

  // The window is shown first: run() takes the applet's graphics and size once
  public void play()
  {
    frame.setVisible(true);
    applet.init();
    applet.start();
  }

  public static void main(String[] args) throws IOException
  {
    URL base = args.length>0 ? new File(args[0]).toURI().toURL() : new URL(Minmay.class.getResource("Minmay.class"),".");
    new MinmayViewer(new Minmay(),base).play();
  }

  public boolean isActive() { return true; }
  public URL getDocumentBase() { return codeBase; }
  public URL getCodeBase() { return codeBase; }
  public String getParameter(String name) { return null; }
  public AppletContext getAppletContext() { return this; }
  public void appletResize(int width, int height) { }

  public AudioClip getAudioClip(URL url) { return Applet.newAudioClip(url); }
  public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
  public Applet getApplet(String name) { return null; }
  public Enumeration<Applet> getApplets() { return Collections.enumeration(Collections.singleton(applet)); }
  public void showDocument(URL url) { showDocument(url,"right"); }

  public void showDocument(URL url, String target)
  {
    JEditorPane p = "left".equals(target) ? left : right;
    EventQueue.invokeLater(() ->
    {
      try { p.setPage(url); } catch(IOException e) { status.setText("Cannot open "+url); }
    });
  }

  public void showStatus(String text) { status.setText(text); }
  public void setStream(String key, InputStream stream) { }
  public InputStream getStream(String key) { return null; }
  public Iterator<String> getStreamKeys() { return Collections.emptyIterator(); }
}
