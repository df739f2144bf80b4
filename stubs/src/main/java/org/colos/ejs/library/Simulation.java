// Stand-in for the EJS runtime's Simulation: no options, translation, video or detachable windows.
package org.colos.ejs.library;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.Timer;

import org.colos.ejs.library.control.swing.ControlWindow;
import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtil;
import org.opensourcephysics.tools.ResourceLoader;

public abstract class Simulation {
  private static String pathToLibrary;
  protected VideoUtil videoUtil;
  private boolean stepping = false;
  private final Timer timer = new Timer(0, e -> { if (!stepping) step(); });
  private final List<Object[]> descriptionPages = new ArrayList<Object[]>();
  private JFrame descriptionWindow;
  private Model model;
  private View view;
  private URL codebase;
  private int stepsPerDisplay = 1;
  private boolean autoplay, underEjs;
  private LocaleItem localeItem = LocaleItem.getLocaleItem("_default_");

  public static void setPathToLibrary(String path) { pathToLibrary = path; }

  public static String getEjsString(String key) {
    // This stub knows only two keys and returns any other key unchanged, whereas EJS looks its
    // strings up in its resource bundle.
    if ("Error".equals(key)) return "Error";
    if ("ODEError.Continue".equals(key)) return "The ODE solver failed. Yes: ignore further errors; No: continue; Cancel: pause.";
    return key;
  }

  public void setFPS(int fps) { timer.setDelay(1000 / fps); }
  public void setStepsPerDisplay(int steps) { stepsPerDisplay = steps; }
  public void setAutoplay(boolean play) { autoplay = play; }
  public void setUnderEjs(boolean under) { underEjs = under; }
  public void setCodebase(URL url) { codebase = url; }
  public void setModel(Model model) { this.model = model; }
  public Model getModel() { return model; }
  public void setView(View view) { this.view = view; }
  public View getView() { return view; }

  public void play() { timer.start(); }
  public void pause() { timer.stop(); }
  public boolean isPlaying() { return timer.isRunning(); }

  /** A step that waits on a dialog holds back the timer's next steps. */
  public void step() {
    stepping = true;
    try {
      for (int i = 0; i < stepsPerDisplay; i++) model._stepModel();
      model._updateModel();
      view.update();
    } finally { stepping = false; }
  }

  public void reset() {
    pause();
    model._resetModel();
    view.reset();
    initialize();
    if (autoplay) play();
  }

  public void initialize() {
    model._initializeModel();
    view.update();
  }

  public void onExit() {
    pause();
    model._freeMemory();
  }

  public void processArguments(String[] args) { }
  public void initEmersion() { }

  public LocaleItem getLocaleItem() { return localeItem; }

  public void setLocaleItem(LocaleItem item, boolean keepLocale) {
    if (item != null) localeItem = item;
    setViewLocale();
  }

  protected void setViewLocale() { }

  public void addDescriptionPage(String name, int width, int height, boolean visible) {
    descriptionPages.add(new Object[] { name, width, height, visible });
  }

  public void recreateDescriptionPanel() {
    if (descriptionWindow == null) descriptionWindow = new JFrame("Description");
    JTabbedPane tabs = new JTabbedPane();
    boolean visible = false;
    for (Object[] page : descriptionPages) {
      HtmlPageInfo info = model._getHtmlPageInfo((String) page[0], getLocaleItem());
      if (info == null) continue;
      tabs.addTab(info.getTitle(), new JScrollPane(pagePane(ResourceLoader.getURL(info.getLink()))));
      descriptionWindow.setSize((Integer) page[1], (Integer) page[2]);
      visible |= (Boolean) page[3];
    }
    descriptionWindow.setContentPane(tabs);
    descriptionWindow.setLocation(540, 0);
    if (visible) ControlWindow.show(descriptionWindow);
  }

  private static JEditorPane pagePane(URL url) {
    JEditorPane pane = new JEditorPane();
    pane.setEditable(false);
    try { pane.setPage(url); } catch (IOException exc) { pane.setText(exc.toString()); }
    return pane;
  }
}
