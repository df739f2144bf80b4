/*
 * JUnit tests that drive the field line tracer end to end. They build the model, run it step by
 * step or through the play timer, click its buttons on the Swing event thread, and read back the
 * model's variables, trace point counts and open windows. The helpers keep this short: start()
 * runs the static setup before each new model, steps() calls the simulation synchronously, click()
 * waits until the listeners have run, and visibleFrame() and find() look up windows and
 * components. Windows and locale items are shared by the whole JVM, so tests look them up by title
 * or compare counts taken before and after.
 */
package lanmeDor;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.util.Arrays;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;

import org.colos.ejs.library.utils.LocaleItem;
import org.junit.Test;
import org.opensourcephysics.drawing3d.DrawingPanel3D;
import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ODEInterpolatorEventSolver;
import org.opensourcephysics.numerics.rk.CashKarp45;

public class fieldlines_3DTest {

  static fieldlines_3D start() {
    String[] args = new String[0];
    // start() runs the static setup before every constructor call, so no test depends on another
    // having run it first.
    fieldlines_3D._common_initialization(args);
    return new fieldlines_3D(args);
  }

  static void steps(fieldlines_3D model, int n) {
    // Steps run on the caller's thread and skip the play timer, so step counts are exact; in the
    // Simulation shown, each step also updates the view.
    for (int i = 0; i < n; i++) model._simulation.step();
  }

  static void click(javax.swing.AbstractButton button) throws Exception {
    // invokeAndWait returns only after the listener and its update() have finished on the event
    // thread, so the assertions that follow see the result.
    SwingUtilities.invokeAndWait(button::doClick);
  }

  static Frame visibleFrame(String title) {
    // Frames left open by earlier tests are still listed, so a title must be unique among visible
    // frames; this gives null when none matches.
    for (Frame frame : Frame.getFrames()) if (frame.isVisible() && title.equals(frame.getTitle())) return frame;
    return null;
  }

  static long visibleTracers() {
    return Arrays.stream(Frame.getFrames()).filter(f -> f.isVisible() && "Field Line Tracer".equals(f.getTitle())).count();
  }

  /**
   * Walks the children depth-first and in order, so the first match in that walk wins; the
   * container itself is never tested.
   */
  static <T> T find(Container container, Class<T> type) {
    for (Component child : container.getComponents()) {
      if (type.isInstance(child)) return type.cast(child);
      T found = child instanceof Container ? find((Container) child, type) : null;
      if (found != null) return found;
    }
    return null;
  }

  static double distance(double x, double y, double z, double[] from) {
    return Math.sqrt(Math.pow(x - from[0], 2) + Math.pow(y - from[1], 2) + Math.pow(z - from[2], 2));
  }

  @Test
  public void mainOpensTheTracerAndTheIntroPage() {
    fieldlines_3D.main(new String[] { "-_lookAndFeel", "Nimbus" });
    assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
    assertEquals(532, visibleFrame("Field Line Tracer").getWidth());
    assertEquals(540, visibleFrame("Field Line Tracer").getHeight());
    JEditorPane page = find(visibleFrame("Description"), JEditorPane.class);
    // The space in the page's file name appears as %20 in the URL.
    assertTrue(page.getPage().toString().endsWith("fieldlines_3D_Intro%201.html"));
  }

  @Test
  public void playGrowsBothTracesAndPauseStopsThem() throws Exception {
    fieldlines_3D model = start();
    double[] start = { 0.5, 0, 0 };
    assertArrayEquals(start, model.handle, 0);
    // Construction has already drawn the start point once.
    assertEquals(1, model._view.fieldline_trail3D.getNumberOfPoints());
    click(model._view.playPauseButton);
    assertTrue(model._simulation.isPlaying());
    Thread.sleep(600);
    click(model._view.playPauseButton);
    assertFalse(model._simulation.isPlaying());
    double t = model.t;
    // The points past the first one count the steps taken while playing.
    int n = model._view.fieldline_trail3D.getNumberOfPoints() - 1;
    assertTrue(n > 0);
    // Each step advances t by 0.01: for example, 30 points mean 29 steps and t = 0.29.
    assertEquals(n * 0.01, t, 1e-9);
    assertEquals(n + 1, model._view.fieldline_trail3Dm.getNumberOfPoints());
    // From (0.5, 0, 0) the plus trace heads to negative z and the minus trace to positive z.
    assertTrue(model.zp < 0 && model.zm > 0);
    // A straight-line distance never exceeds the path length, so this holds as long as the traced
    // direction has length at most 1.
    assertTrue(distance(model.xp, model.yp, model.zp, start) <= t);
    assertTrue(distance(model.xm, model.ym, model.zm, start) <= t);
    Thread.sleep(200);
    // No step may happen once the simulation is paused.
    assertEquals(t, model.t, 0);
  }

  @Test
  public void resetPutsEverythingBack() throws Exception {
    fieldlines_3D model = start();
    // Kept to show that reset builds a new ODE object.
    Object ode = model._getODE("Evol Page");
    steps(model, 10);
    click(model._view.resetButton);
    assertEquals(0, model.t, 0);
    assertArrayEquals(new double[] { 0.5, 0, 0, 0.5, 0, 0 }, new double[] { model.xp, model.yp, model.zp, model.xm, model.ym, model.zm }, 0);
    assertEquals(1, model._view.fieldline_trail3D.getNumberOfPoints());
    assertEquals(1, model._view.fieldline_trail3Dm.getNumberOfPoints());
    assertNotSame(ode, model._getODE("Evol Page"));
    assertFalse(model._simulation.isPlaying());
  }

  @Test
  public void releasingTheMarkerRestartsBothTracesThere() throws Exception {
    fieldlines_3D model = start();
    steps(model, 10);
    // dragTo sets only x and z, so y keeps its 0.
    model._view.fieldline_handle_marker.dragTo(0.3, 0.2);
    assertArrayEquals(new double[] { 0.3, 0, 0.2 }, model.handle, 0);
    model._view.fieldline_handle_marker.release();
    assertEquals(0, model.t, 0);
    assertEquals(1, model._view.fieldline_trail3D.getNumberOfPoints());
    steps(model, 1);
    assertEquals(0.01, model.t, 1e-12);
    // After one step of 0.01, the displacement divided by 0.01 approximates the field direction at
    // the start. The plus trace follows that direction and the minus trace, checked on z, goes
    // against it. The 0.05 tolerance allows for the bend within the step.
    assertEquals(model.lambdax(0.3, 0, 0.2), (model.xp - 0.3) / 0.01, 0.05);
    assertEquals(model.lambdaz(0.3, 0, 0.2), (model.zp - 0.2) / 0.01, 0.05);
    assertEquals(-model.lambdaz(0.3, 0, 0.2), (model.zm - 0.2) / 0.01, 0.05);
  }

  /** Along a dipole field line r = L sin^2(theta); from (0.5,0,0), L = 0.5. */
  @Test
  public void cashKarpStaysOnTheExactFieldLineUntilTheDipole() {
    fieldlines_3D model = start();
    for (int i = 0; i < 150; i++) {
      steps(model, 1);
      for (double[] p : new double[][] { { model.xp, model.zp }, { model.xm, model.zm } }) {
        double r = Math.hypot(p[0], p[1]);
        // x/r is sin(theta), with theta measured from the z axis, so the line through (0.5, 0, 0)
        // needs r = 0.5 (x/r)^2; at the start this gives 0.5 * 1 = 0.5. Points within 0.02 of the
        // origin, where the dipole sits, are skipped.
        if (r > 0.02) assertEquals(0.5 * Math.pow(p[0] / r, 2), r, 1e-4);
      }
    }
    // 150 steps of 0.01 each.
    assertEquals(1.5, model.t, 1e-9);
    assertTrue(Math.hypot(model.xp, model.zp) <= 0.02 && Math.hypot(model.xm, model.zm) <= 0.02);
    assertEquals(0, model._getEventSolver("Evol Page").getErrorCode());
  }

  @Test
  public void moreInternalStepsThanAllowedSetTheErrorCode() {
    fieldlines_3D model = start();
    ODEInterpolatorEventSolver solver = model._getEventSolver("Evol Page");
    // A model step of 0.01 would need ten internal steps of 0.001, but only one is allowed, so the
    // solver stops after 0.001 and sets error code 1.
    solver.setMaximumInternalSteps(1);
    solver.setInternalStepSize(0.001);
    assertEquals(0.001, solver.step(), 1e-12);
    assertEquals(1, solver.getErrorCode());
    assertNotNull(solver.getErrorMessage());
    // reinitialize clears the error.
    solver.reinitialize();
    assertEquals(0, solver.getErrorCode());
  }

  @Test
  public void appletRunsInTheHostFrameWithItsLocaleAndStopEndsIt() throws Exception {
    // The stub viewer titles its frame with the class name, which is how visibleFrame finds it
    // below.
    appletviewer.AppletViewer.main(new String[] { "lanmeDor.fieldlines_3DApplet", "width=532", "height=563", "locale=es" });
    fieldlines_3DApplet applet = find(visibleFrame("lanmeDor.fieldlines_3DApplet"), fieldlines_3DApplet.class);
    fieldlines_3D model = (fieldlines_3D) applet._model;
    assertTrue(SwingUtilities.isDescendingFrom(model._view.drawingPanel3D, applet));
    assertFalse(model._view.drawingFrame.isVisible());
    // The locale cache gives one item per name, so the applet's item is the very same object.
    assertSame(LocaleItem.getLocaleItem("es"), applet._simulation.getLocaleItem());
    steps(model, 5);
    applet._reset();
    assertEquals(0, model.t, 0);
    applet._simulation.play();
    applet.stop();
    assertFalse(applet._simulation.isPlaying());
    assertNull(model.handle);
  }

  @Test
  public void modelPanePlaysInTheCallersFrame() throws Exception {
    // Counted first because tracer windows from other tests may still be open.
    long tracers = visibleTracers();
    JFrame frame = new JFrame();
    JComponent pane = fieldlines_3D.getModelPane(new String[0], frame);
    frame.setContentPane(pane);
    frame.setVisible(true);
    assertNotNull(find(pane, DrawingPanel3D.class));
    JToggleButton play = find(pane, JToggleButton.class);
    click(play);
    assertTrue(play.isSelected());
    click(play);
    // The pane runs inside the caller's frame without opening a tracer window of its own.
    assertEquals(tracers, visibleTracers());
  }

  @Test
  public void htmlPageInfoTakesTheLocaleElseTheDefault() {
    fieldlines_3D._addHtmlPageInfo("Test Page", "_default_", "Default", "default.html");
    fieldlines_3D._addHtmlPageInfo("Test Page", "es", "Spanish", "es.html");
    fieldlines_3D._addHtmlPageInfo("Test Page", "xx", "Unknown", "xx.html");
    assertEquals("Spanish", fieldlines_3D._getHtmlPageClassInfo("Test Page", LocaleItem.getLocaleItem("es")).getTitle());
    // en_US has no entry of its own, so the _default_ entry is used.
    assertEquals("Default", fieldlines_3D._getHtmlPageClassInfo("Test Page", LocaleItem.getLocaleItem("en_US")).getTitle());
    // xx is not an ISO language, so no locale item exists for it and its entry can never be
    // chosen.
    assertNull(LocaleItem.getLocaleItem("xx"));
    assertNull(fieldlines_3D._getHtmlPageClassInfo("No Page", LocaleItem.getLocaleItem("es")));
  }

  @Test
  public void aSolverChosenByNameTracesTheSameLine() {
    fieldlines_3D cashKarp = start();
    // Reference run with the default Cash-Karp solver.
    steps(cashKarp, 50);
    for (String name : new String[] { "RK4", "Dopri853" }) {
      fieldlines_3D model = start();
      // A short lowercase name is matched to the full class name, which is returned.
      assertEquals("org.opensourcephysics.numerics.rk." + name, model._setSolverClass("Evol Page", name.toLowerCase()));
      assertEquals(name, model._getEventSolver("Evol Page").getSolver().getClass().getSimpleName());
      steps(model, 50);
      assertEquals(cashKarp.t, model.t, 1e-9);
      // Different solvers must agree to within 1e-4 after 50 steps, that is, at t = 0.5.
      assertArrayEquals(new double[] { cashKarp.xp, cashKarp.zp, cashKarp.xm, cashKarp.zm }, new double[] { model.xp, model.zp, model.xm, model.zm }, 1e-4);
      // An unknown name gives null; the test expects neither this call nor the next to replace the
      // solver already in use.
      assertNull(model._setSolverClass("Evol Page", "no such solver"));
      assertEquals("org.opensourcephysics.numerics.rk.Radau5", model._setSolverClass("Evol Page", "radau"));
      assertEquals(name, model._getEventSolver("Evol Page").getSolver().getClass().getSimpleName());
    }
  }

  @Test
  public void aDisabledEvolutionPageLeavesTheVariablesAlone() {
    fieldlines_3D model = start();
    steps(model, 5);
    double zp = model.zp;
    model._setPageEnabled("Evol Page", false);
    steps(model, 5);
    // t stopped too: five more steps left it at 0.05.
    assertEquals(0.05, model.t, 1e-12);
    assertEquals(zp, model.zp, 0);
    model._setPageEnabled("Evol Page", true);
    steps(model, 5);
    // Once re-enabled, the page advances again: 0.05 + 5 × 0.01 = 0.1.
    assertEquals(0.1, model.t, 1e-12);
  }

  /** Takes steps so small that a step of the model needs more internal steps than allowed. */
  public static class TinySteps extends CashKarp45 {
    public TinySteps(ODE ode) { super(ode); }
    /**
     * Each internal step is cut to at most 1e-7, so a model step of 0.01 would need 100000 of
     * them.
     */
    public double internalStep(double max) { return super.internalStep(Math.min(max, 1e-7)); }
  }

  /**
   * The timeout stops the test if a dialog is never answered.
   */
  @Test(timeout = 20000)
  public void aSolverErrorAsksOnceWhenYesIgnoresLaterErrors() throws Exception {
    fieldlines_3D model = start();
    model._setSolverClass("Evol Page", TinySteps.class);
    int[] asked = { 0 };
    // Every 100 ms on the event thread, answers any visible dialog with Yes and counts it.
    Timer answer = new Timer(100, e -> {
      for (Window window : Window.getWindows()) {
        if (!(window instanceof JDialog) || !window.isVisible()) continue;
        asked[0]++;
        find((JDialog) window, JOptionPane.class).setValue(JOptionPane.YES_OPTION);
      }
    });
    answer.start();
    // The steps run on the event thread, so while the modal error dialog waits, its event loop
    // still fires the answering timer.
    SwingUtilities.invokeAndWait(() -> steps(model, 2));
    answer.stop();
    // Two failing steps bring one question, because Yes ignores the later error.
    assertEquals(1, asked[0]);
    assertEquals(1, model._getEventSolver("Evol Page").getErrorCode());
  }
}
