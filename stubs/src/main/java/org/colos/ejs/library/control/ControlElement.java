// Stand-in for the EJS runtime's ControlElement: knows only the properties this model sets.
package org.colos.ejs.library.control;

import java.awt.Component;
import java.awt.Frame;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;

public class ControlElement {
  private final Object object;

  public ControlElement(Object object) { this.object = object; }

  public Object getObject() { return object; }

  public ControlElement setProperty(String property, String value) {
    // Any other property is ignored in this stub; EJS elements accept many more, such as visible.
    switch (property) {
      case "title": ((Frame) object).setTitle(value); break;
      case "size":
        String[] size = value.split(",");
        ((Component) object).setSize(Integer.parseInt(size[0].trim()), Integer.parseInt(size[1].trim()));
        break;
      case "image": case "imageOn": ((AbstractButton) object).setIcon(icon(value)); break;
      case "imageOff": ((AbstractButton) object).setSelectedIcon(icon(value)); break;
    }
    return this;
  }

  private static ImageIcon icon(String resource) { return new ImageIcon(ControlElement.class.getResource(resource)); }
}
