// Stand-in for Open Source Physics' 3D trail element: a polyline in the panel's x-z view.
package org.opensourcephysics.drawing3d;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ElementTrail implements DrawingPanel3D.Element {
  private final List<double[]> points = new ArrayList<double[]>();
  private final Color color;

  public ElementTrail(Color color) { this.color = color; }

  /** A point equal to the last one adds nothing to the line and is not kept. */
  public synchronized void addPoint(double x, double y, double z) {
    double[] point = { x, y, z };
    if (points.isEmpty() || !Arrays.equals(point, points.get(points.size() - 1))) points.add(point);
  }

  public synchronized void clear() { points.clear(); }

  public synchronized int getNumberOfPoints() { return points.size(); }

  public synchronized void draw(Graphics2D g, DrawingPanel3D panel) {
    g.setColor(color);
    for (int i = 1; i < points.size(); i++) {
      double[] a = points.get(i - 1), b = points.get(i);
      g.drawLine(panel.screenX(a[0]), panel.screenY(a[2]), panel.screenX(b[0]), panel.screenY(b[2]));
    }
  }
}
