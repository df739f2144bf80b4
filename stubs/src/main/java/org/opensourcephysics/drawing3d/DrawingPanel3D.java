// Stand-in for Open Source Physics' 3D drawing panel: not a renderer; it draws its elements looking along y onto the x-z plane.
package org.opensourcephysics.drawing3d;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
 * The [min, max] square fills the panel's shorter side, centered: min -1 and max 1 on a 400 by 300
 * panel give scale 150, so x 0.5 is pixel 275. A press picks the first ElementPoint with actions
 * within its size; a drag moves it through worldX and worldZ.
 */
public class DrawingPanel3D extends JPanel {
  /** What the panel draws. */
  public interface Element { void draw(Graphics2D g, DrawingPanel3D panel); }

  private final double min, max;
  private final List<Element> elements = new ArrayList<Element>();
  private ElementPoint dragged = null;

  public DrawingPanel3D(double min, double max) {
    this.min = min;
    this.max = max;
    setBackground(Color.WHITE);
    MouseAdapter mouse = new MouseAdapter() {
      public void mousePressed(MouseEvent e) { dragged = pick(e.getX(), e.getY()); }
      public void mouseDragged(MouseEvent e) { if (dragged != null) dragged.dragTo(worldX(e.getX()), worldZ(e.getY())); }
      public void mouseReleased(MouseEvent e) { if (dragged != null) dragged.release(); dragged = null; }
    };
    addMouseListener(mouse);
    addMouseMotionListener(mouse);
  }

  public void addElement(Element element) { elements.add(element); }

  private double scale() { return Math.min(getWidth(), getHeight()) / (max - min); }
  int screenX(double x) { return (int) Math.round(getWidth() / 2. + (x - (min + max) / 2) * scale()); }
  int screenY(double z) { return (int) Math.round(getHeight() / 2. - (z - (min + max) / 2) * scale()); }
  double worldX(int x) { return (min + max) / 2 + (x - getWidth() / 2.) / scale(); }
  double worldZ(int y) { return (min + max) / 2 - (y - getHeight() / 2.) / scale(); }

  private ElementPoint pick(int x, int y) {
    for (Element element : elements) {
      if (element instanceof ElementPoint && ((ElementPoint) element).isUnder(x, y, this)) return (ElementPoint) element;
    }
    return null;
  }

  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    g.setColor(Color.LIGHT_GRAY);
    g.drawLine(screenX(min), screenY(0), screenX(max), screenY(0));
    g.drawLine(screenX(0), screenY(min), screenX(0), screenY(max));
    g.drawString("x", screenX(max) - 12, screenY(0) - 4);
    g.drawString("z", screenX(0) + 4, screenY(max) + 12);
    for (Element element : elements) element.draw((Graphics2D) g, this);
  }
}
