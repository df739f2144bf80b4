// Stand-in for the EJS runtime's LauncherApplet: no launcher buttons or detachable windows.
package org.colos.ejs.library;

import java.awt.Container;
import java.awt.Frame;

import javax.swing.JApplet;
import javax.swing.SwingUtilities;

public class LauncherApplet extends JApplet {
  public Model _model;
  public Simulation _simulation;
  public View _view;

  public Frame getParentFrame() {
    return (Frame) SwingUtilities.getAncestorOfClass(Frame.class, this);
  }

  public void captureWindow(Model model, String name) {
    setContentPane((Container) model._getView().getComponent(name));
    validate();
  }
}
