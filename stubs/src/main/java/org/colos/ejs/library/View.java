// Stand-in for the EJS runtime's View interface: only the members this model calls.
package org.colos.ejs.library;

import javax.swing.JComponent;

import org.colos.ejs.library.control.ControlElement;

public interface View {
  ControlElement getElement(String name);
  JComponent getComponent(String name);
  void reset();
  void update();
}
