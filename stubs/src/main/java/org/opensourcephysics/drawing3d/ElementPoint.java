// Stand-in for Open Source Physics' 3D point element: a dot in the panel's x-z view, draggable when given actions.
package org.opensourcephysics.drawing3d;

import java.awt.Color;
import java.awt.Graphics2D;

public class ElementPoint implements DrawingPanel3D.Element {
  private final double[] position = new double[3];
  private final Color color;
  private final int size;
  private Runnable dragAction = null, releaseAction = null;

  public ElementPoint(Color color, int size) {
    this.color = color;
    this.size = size;
  }

  public double[] getPosition() { return position.clone(); }
  public void setPosition(double[] xyz) { System.arraycopy(xyz, 0, position, 0, 3); }

  public void setActions(Runnable drag, Runnable release) {
    dragAction = drag;
    releaseAction = release;
  }

  /** Moves the point's x and z, as a mouse drag in the panel does. */
  public void dragTo(double x, double z) {
    position[0] = x;
    position[2] = z;
    dragAction.run();
  }

  public void release() { releaseAction.run(); }

  boolean isUnder(int x, int y, DrawingPanel3D panel) {
    return dragAction != null && Math.abs(panel.screenX(position[0]) - x) <= size && Math.abs(panel.screenY(position[2]) - y) <= size;
  }

  public void draw(Graphics2D g, DrawingPanel3D panel) {
    g.setColor(color);
    g.fillOval(panel.screenX(position[0]) - size / 2, panel.screenY(position[2]) - size / 2, size, size);
  }
}
