/*
 * Builds the model's window and ties each user action to a model method followed by a redraw.
 * createControl registers every widget by name in the inherited EjsControl registry. It places the
 * two traces, the source point and the draggable handle marker in the 3D panel, and wires the
 * toggle, the reset button and the marker to fieldlines_3D callbacks. update() is the one path
 * from model to screen: it adds the model's plus point (xp, yp, zp) and minus point (xm, ym, zm)
 * to their traces, moves the marker to model.handle, matches the toggle to the play state and
 * repaints.
 */
package lanmeDor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.swing.ControlWindow;
import org.opensourcephysics.drawing3d.DrawingPanel3D;
import org.opensourcephysics.drawing3d.ElementPoint;
import org.opensourcephysics.drawing3d.ElementTrail;

/**
 * The view of the fieldlines_3D model: the drawing window with the start point, the dipole, both
 * traces and the play/pause and reset buttons.
 */
class fieldlines_3DView extends EjsControl implements View {
  private fieldlines_3DSimulation _simulation;
  private fieldlines_3D _model;

  public JFrame drawingFrame;
  public DrawingPanel3D drawingPanel3D;
  public ElementPoint fieldline_handle_marker;
  public ElementPoint source;
  public ElementTrail fieldline_trail3D;
  public ElementTrail fieldline_trail3Dm;
  public JPanel buttonsPanel;
  public JToggleButton playPauseButton;
  public JButton resetButton;

  public fieldlines_3DView(fieldlines_3DSimulation _sim, String _replaceName, Frame _replaceOwnerFrame) {
    _simulation = _sim;
    // The simulation must already hold a fieldlines_3D model when this view is built, since _model
    // is used right below.
    _model = (fieldlines_3D) _sim.getModel();
    createControl();
    // Only a standalone run with no replacement name shows this frame and exits on close; under an
    // applet the frame stays hidden.
    if (_replaceName == null && !_model._isApplet()) {
      drawingFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      ControlWindow.show(drawingFrame);
    }
  }

  private void createControl() {
    drawingFrame = (JFrame) addElement(new JFrame(), "drawingFrame").getObject();
    drawingPanel3D = (DrawingPanel3D) addElement(new DrawingPanel3D(-1, 1), "drawingPanel3D").getObject();
    fieldline_handle_marker = (ElementPoint) addElement(new ElementPoint(Color.BLUE, 10), "fieldline_handle_marker").getObject();
    // A drag copies the marker into model.handle; a release lets the model act on the new handle,
    // and update() then draws whatever the model set.
    fieldline_handle_marker.setActions(this::_dragMarker, () -> {
      _model._method_for_fieldline_handle_marker_releaseAction();
      update();
    });
    source = (ElementPoint) addElement(new ElementPoint(Color.RED, 8), "source").getObject();
    fieldline_trail3D = (ElementTrail) addElement(new ElementTrail(Color.MAGENTA), "fieldline_trail3D").getObject();
    fieldline_trail3Dm = (ElementTrail) addElement(new ElementTrail(Color.GREEN.darker()), "fieldline_trail3Dm").getObject();
    // Panel order is drawing order: the traces go first and the marker last, so it lies on top.
    drawingPanel3D.addElement(fieldline_trail3D);
    drawingPanel3D.addElement(fieldline_trail3Dm);
    drawingPanel3D.addElement(source);
    drawingPanel3D.addElement(fieldline_handle_marker);
    buttonsPanel = (JPanel) addElement(new JPanel(), "buttonsPanel").getObject();
    playPauseButton = (JToggleButton) addElement(new JToggleButton(), "playPauseButton").getObject();
    // doClick has already flipped the selection when this runs, so selected means play was asked
    // for; update() then sets the toggle to the real play state.
    playPauseButton.addActionListener(e -> {
      if (playPauseButton.isSelected()) _model._method_for_playPauseButton_actionOn();
      else _model._method_for_playPauseButton_actionOff();
      update();
    });
    resetButton = (JButton) addElement(new JButton(), "resetButton").getObject();
    resetButton.addActionListener(e -> {
      _model._method_for_resetButton_action();
      update();
    });
    buttonsPanel.add(playPauseButton);
    buttonsPanel.add(resetButton);
    drawingFrame.add(drawingPanel3D, BorderLayout.CENTER);
    drawingFrame.add(buttonsPanel, BorderLayout.SOUTH);
  }

  private void _dragMarker() {
    // Copies x, y and z into the model's existing handle array, which must hold at least three
    // values.
    System.arraycopy(fieldline_handle_marker.getPosition(), 0, _model.handle, 0, 3);
    update();
  }

  public void update() {
    fieldline_trail3D.addPoint(_model.xp, _model.yp, _model.zp);
    fieldline_trail3Dm.addPoint(_model.xm, _model.ym, _model.zm);
    fieldline_handle_marker.setPosition(_model.handle);
    // Keeps the toggle right when play stops elsewhere, such as on reset.
    playPauseButton.setSelected(_simulation.isPlaying());
    drawingPanel3D.repaint();
  }

  /**
   * The Simulation shown runs initialize() right after this, and its update() puts the start point
   * back as each trace's first point.
   */
  public void reset() {
    fieldline_trail3D.clear();
    fieldline_trail3Dm.clear();
  }
}
