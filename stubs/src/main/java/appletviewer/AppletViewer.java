// Stand-in for a browser's applet host: a frame, an AppletStub and the applet's life-cycle calls, nothing more.
package appletviewer;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;

public class AppletViewer implements AppletStub {
  private final Map<String,String> parameters = new HashMap<String,String>();

  /** Usage: AppletViewer className [name=value ...] */
  public static void main(String[] args) throws Exception {
    // Here the class and its parameters come from the command line; the JDK appletviewer reads
    // them from an applet tag in an HTML page.
    AppletViewer viewer = new AppletViewer();
    for (int i = 1; i < args.length; i++) {
      String[] pair = args[i].split("=", 2);
      viewer.parameters.put(pair[0], pair.length > 1 ? pair[1] : "");
    }
    Applet applet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
    applet.setStub(viewer);
    applet.setPreferredSize(new Dimension(viewer.size("width"), viewer.size("height")));
    JFrame frame = new JFrame(args[0]);
    frame.add(applet);
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        applet.stop();
        applet.destroy();
        System.exit(0);
      }
    });
    applet.init();
    frame.pack();
    frame.setVisible(true);
    applet.start();
  }

  private int size(String name) {
    return Integer.parseInt(parameters.getOrDefault(name, "400"));
  }

  public boolean isActive() { return true; }
  public URL getDocumentBase() { return getCodeBase(); }
  public String getParameter(String name) { return parameters.get(name); }
  public AppletContext getAppletContext() { return null; }
  public void appletResize(int width, int height) { }

  public URL getCodeBase() {
    try { return new File("").getAbsoluteFile().toURI().toURL(); }
    catch (MalformedURLException exc) { throw new IllegalStateException(exc); }
  }
}
