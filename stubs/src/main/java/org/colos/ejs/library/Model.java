// Stand-in for the EJS runtime's Model: no translation, video or export tools.
package org.colos.ejs.library;

import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.TranslatorUtil;

/**
 * Subclasses supply the simulation and the view. _play, _pause, _reset and _initialize only
 * forward to the simulation, and _isApplet tests __theApplet for null.
 */
public abstract class Model {
  protected static TranslatorUtil __translatorUtil;
  protected String[] __theArguments;
  protected LauncherApplet __theApplet;
  protected boolean __shouldBreak;

  public abstract Simulation _getSimulation();
  public abstract View _getView();
  public abstract void _resetModel();
  public abstract void _initializeModel();
  public abstract void _stepModel();
  public abstract void _updateModel();
  public abstract void _freeMemory();
  public abstract HtmlPageInfo _getHtmlPageInfo(String page, LocaleItem locale);

  public Simulation getSimulation() { return _getSimulation(); }
  public boolean _isApplet() { return __theApplet != null; }
  public LauncherApplet _getApplet() { return __theApplet; }

  public void _play() { getSimulation().play(); }
  public void _pause() { getSimulation().pause(); }
  public void _reset() { getSimulation().reset(); }
  public void _initialize() { getSimulation().initialize(); }
}
