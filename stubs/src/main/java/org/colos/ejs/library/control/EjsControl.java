// Stand-in for the EJS runtime's EjsControl: a plain registry of named view elements.
package org.colos.ejs.library.control;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.RootPaneContainer;

/**
 * Elements are mapped by name, and a repeated name replaces the earlier element. getComponent
 * gives a window's content pane and throws on an unknown name.
 */
public class EjsControl {
  private static int defaultScreen = 0;
  private final Map<String,ControlElement> elements = new HashMap<String,ControlElement>();

  public static void setDefaultScreen(int screen) { defaultScreen = screen; }
  public static int getDefaultScreen() { return defaultScreen; }

  public ControlElement addElement(Object object, String name) {
    ControlElement element = new ControlElement(object);
    elements.put(name, element);
    return element;
  }

  public ControlElement getElement(String name) { return elements.get(name); }

  public JComponent getComponent(String name) {
    Object object = getElement(name).getObject();
    if (object instanceof RootPaneContainer) return (JComponent) ((RootPaneContainer) object).getContentPane();
    return (JComponent) object;
  }
}
