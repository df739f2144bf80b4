// Stand-in for the EJS runtime's ControlWindow: only the hold on showing windows while a model is built.
package org.colos.ejs.library.control.swing;

import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.control.EjsControl;

/**
 * While keepHidden is set, show queues windows. Clearing it reveals the queue in order, each
 * window offset to the default screen's origin when that screen exists.
 */
public class ControlWindow {
  private static boolean keepHidden = false;
  private static final List<Window> waiting = new ArrayList<Window>();

  public static void setKeepHidden(boolean hidden) {
    keepHidden = hidden;
    if (hidden) return;
    for (Window window : waiting) reveal(window);
    waiting.clear();
  }

  public static void show(Window window) {
    if (keepHidden) waiting.add(window);
    else reveal(window);
  }

  private static void reveal(Window window) {
    GraphicsDevice[] screens = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
    int screen = EjsControl.getDefaultScreen();
    if (screen >= 0 && screen < screens.length) {
      Rectangle bounds = screens[screen].getDefaultConfiguration().getBounds();
      window.setLocation(bounds.x + window.getX(), bounds.y + window.getY());
    }
    window.setVisible(true);
  }
}
