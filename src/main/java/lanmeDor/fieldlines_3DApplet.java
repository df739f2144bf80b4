/*
 * Runs the model inside an applet. The static block turns off optional tools before any instance
 * exists. init sets resource search paths, registers the intro page, builds the model and then
 * starts the simulation. Reset, initialize and stop are passed straight on to the model.
 */
package lanmeDor;

import org.colos.ejs.library.LauncherApplet;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

public class fieldlines_3DApplet extends LauncherApplet {
  static {
    OSPRuntime.loadTranslatorTool = false;
    OSPRuntime.loadVideoTool = false;
    OSPRuntime.loadDataTool = false;
    OSPRuntime.loadFourierTool = false;
    OSPRuntime.loadExportTool = false;
  }

  public void init() {
    super.init();
    ResourceLoader.addAppletSearchPath("/");
    ResourceLoader.addSearchPath(getCodeBase() + "");
    ResourceLoader.addSearchPath("");

    fieldlines_3D._addHtmlPageInfo("Intro Page", "_default_","Intro Page","./fieldlines_3D_Intro 1.html");
    // --- now create and set up the model
    if (getParentFrame() != null) {
      // With a parent frame, the model opens on the drawingFrame page; without one, no start page
      // is given.
      _model = new fieldlines_3D("drawingFrame",getParentFrame(),getCodeBase(), this, null, true);
      _simulation = _model._getSimulation();
      _view = _model._getView();
    }
    else {
      _model = new fieldlines_3D(null,null,getCodeBase(), this, null, true);
      _simulation = _model._getSimulation();
      _view = _model._getView();
    }
    _simulation.initEmersion();
  }

  public void _reset() {
    _model._reset();
  }

  public void _initialize() {
    _model._initialize();
  }

  public void stop() {
    _model.getSimulation().onExit();
  }

}
