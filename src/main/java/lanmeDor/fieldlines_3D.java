/*
 * Traces a field line of a dipole field pointing along z, starting from the position of a handle
 * marker and integrating in both directions at once. Two endpoints are kept: (xp,yp,zp) follows
 * the unit field direction and (xm,ym,zm) follows its opposite, with t as the shared parameter.
 * The inner ODE class copies these fields into a seven-element solver state, advances it with an
 * adaptive event solver (Cash–Karp by default), and copies the result back after every step.
 * Releasing the handle marker pauses the run, moves both endpoints to the handle and clears both
 * trails, so the next step reinitializes the solver from the new point. Static helpers set up look
 * and feel, the library path and the locale-keyed page registry before any instance is built.
 */
package lanmeDor;

import java.awt.Dimension;
import java.awt.Frame;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Model;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.swing.ControlWindow;
import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.TranslatorUtil;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.numerics.EJSODE;
import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ODEInterpolatorEventSolver;
import org.opensourcephysics.numerics.ODESolverInterpolator;
import org.opensourcephysics.numerics.rk.CashKarp45;
import org.opensourcephysics.tools.ResourceLoader;

/**
 * A simulation created with Easy Java Simulations (EJS).
 */
public class fieldlines_3D extends Model {

	/**
	 * Set during construction: the simulation's constructor writes both fields itself, and the
	 * model constructor then assigns them again. The event methods below depend on _view being
	 * non-null.
	 */
	public fieldlines_3DSimulation _simulation = null;
  public fieldlines_3DView _view = null;
  public fieldlines_3D _model = this;

// --------------------------------------------------------------
// Initialization methods
// --------------------------------------------------------------

  private static Map<String,Set<HtmlPageInfo>> __htmlPagesMap = new HashMap<String,Set<HtmlPageInfo>>();

  static {
    __translatorUtil = new TranslatorUtil();
  }

  /**
   * Registers one localized version of a description page. A locale that getLocaleItem does not
   * recognise returns null, and that entry is dropped without notice. Repeated calls add to the
   * same set and do not replace it.
   */
  public static void _addHtmlPageInfo(String page, String locale, String name, String file) {
    Set<HtmlPageInfo> pages = __htmlPagesMap.get(page);
    if (pages == null) { pages = new HashSet<HtmlPageInfo>(); __htmlPagesMap.put(page, pages); }
    LocaleItem item = LocaleItem.getLocaleItem(locale);
    if (item!=null) pages.add(new HtmlPageInfo(item,name,file));
  }
  /**
   * Returns the entry whose locale equals the requested one as soon as it is found. Otherwise it
   * returns the last default-locale entry seen, or null if the page is unknown. Example: with only
   * the _default_ intro page registered, any requested locale yields that default entry.
   */
  public static HtmlPageInfo _getHtmlPageClassInfo(String page, LocaleItem locale) {
    Set<HtmlPageInfo> pages = __htmlPagesMap.get(page);
    if (pages==null) return null;
    HtmlPageInfo defaultItem = null;
    for (HtmlPageInfo info: pages) {
      if (info.getLocaleItem().isDefaultItem()) defaultItem = info;
      if (info.getLocaleItem().equals(locale)) return info;
    }
    return defaultItem;
  }
  public HtmlPageInfo _getHtmlPageInfo(String page, LocaleItem locale) { return _getHtmlPageClassInfo(page,locale); }
  public static String _getEjsModel() { return "/fieldlines_3D.ejs"; }
  public static String _getModelDirectory() { return ""; }
  public static Dimension _getEjsAppletDimension() {return new Dimension(532,563);}
  public static Set<String> _getEjsResources() {
    return new HashSet<String>();
  }

  /**
   * Process-wide setup shared by main and getModelPane. In the shown code it returns true on every
   * path, so the failure branches in its callers are never taken.
   */
  public static boolean _common_initialization(String[] args) {
    // --- look and feel
    String _lookAndFeel_ = null;
    boolean _decorateWindows_ = true;
    if (args != null) {
      for (int j=0; j<args.length; j++) {
        // The look-and-feel flag consumes the next argument as its value by advancing j, so that
        // value is not checked again as a flag. Window decoration defaults to true and only has an
        // effect when a look and feel is given.
        if (args[j].equals("-_lookAndFeel")) _lookAndFeel_ = args[++j];
        else if (args[j].equals("-_decorateWindows")) _decorateWindows_ = true;
        else if (args[j].equals("-_doNotDecorateWindows")) _decorateWindows_ = false;
      }
    }
    if (_lookAndFeel_ != null) OSPRuntime.setLookAndFeel(_decorateWindows_,_lookAndFeel_);
    // --- end of look and feel
    // --- begin of search path
    ResourceLoader.addSearchPath(".");
    boolean _searchpath_set_ = false;
    try {
      // The osp_ejs property sets the library path whenever it is present, whatever its value.
      String p_str = System.getProperty("osp_ejs");
      if (p_str!=null) { _searchpath_set_ = true; Simulation.setPathToLibrary("C:/Users/user/Documents/ejs/EJS_4.3.7_120613/bin/config/"); }
    } catch (Exception exc) { }
    // A missing or non-numeric screen property is ignored, and the default screen stays unchanged.
    try { EjsControl.setDefaultScreen(Integer.parseInt(System.getProperty("screen"))); } catch (Exception exc) { }
    if (!_searchpath_set_) Simulation.setPathToLibrary("C:/Users/user/Documents/ejs/EJS_4.3.7_120613/bin/config/");
    // --- end of search path
    _addHtmlPageInfo("Intro Page","_default_","Intro Page","./fieldlines_3D_Intro 1.html");
    return true;
  }

  /**
   * Standalone entry point. If initialization fails under the launcher, it returns quietly rather
   * than exiting the JVM.
   */
  public static void main(String[] args) {
   if (!_common_initialization(args)) {
      if (OSPRuntime.isLauncherMode())
        return;
      System.exit(-1);
   }
   new fieldlines_3D(args);
  }

  public static JComponent getModelPane(String[] args, JFrame frame) {
    if (!_common_initialization(args)) return null;
    // Builds the model with drawingFrame as the start page and returns that window's component, so
    // a host frame can embed it.
    return (JComponent)(new fieldlines_3D("drawingFrame",frame,null,null,args,true))._getView().getComponent("drawingFrame");
  }

  public fieldlines_3D() { this(null,null,null,null,null,false); }
  public fieldlines_3D(String[] args) { this(null,null,null,null,args,true); }
  /**
   * Every other constructor ends here. The simulation created below also builds the view and
   * resets the model, so the state fields are set before processArguments runs.
   */
  public fieldlines_3D(String _page,Frame startPanel,URL codeBase,LauncherApplet enclosingApplet, String[] args, boolean resetFirst) {
    // Control windows stay hidden while the simulation, view and arguments are set up, and are
    // shown only at the end.
    ControlWindow.setKeepHidden(true);
    __theArguments = args;
    __theApplet = enclosingApplet;
    NumberFormat _mainFormat_ = NumberFormat.getInstance();
    if (_mainFormat_ instanceof DecimalFormat) {
      DecimalFormatSymbols _symbols_ = ((DecimalFormat)_mainFormat_).getDecimalFormatSymbols();
      _symbols_.setDecimalSeparator('.');
      ((DecimalFormat)_mainFormat_).setDecimalFormatSymbols(_symbols_);
    }
    _simulation = new fieldlines_3DSimulation(this,_page,startPanel,codeBase,resetFirst);
    _view = (fieldlines_3DView) _simulation.getView();
    _simulation.processArguments(args);
    ControlWindow.setKeepHidden(false);
  }

  public String _getClassEjsModel()      { return _getEjsModel(); }
  public Set<String> _getClassEjsResources() { return _getEjsResources(); }
  public String _getClassModelDirectory() { return _getModelDirectory(); }
  public View _getView() { return _view; }
  public Simulation _getSimulation() { return _simulation; }

// ------------------------------------------
// Preferences of the simulation
// ------------------------------------------
  public int _getPreferredStepsPerDisplay() { return 1; }

// --------------------------------------------------------------
// Model methods
// --------------------------------------------------------------

  public void _resetModel() {
    // Restores the start point (0.5,0,0) for the handle and both endpoints and sets t to 0. It
    // then builds a fresh ODE wrapper, whose constructor replaces the Evol Page entry in
    // _privateOdesList.
    _isEnabled_evolution1 = true;
    handle = new double[3];
    handle[0] = 0.5;
    handle[1] = 0.;
    handle[2] = 0.;
    xp = 0.5;
    yp = 0.;
    zp = 0.;
    t = 0.;
    xm = 0.5;
    ym = 0.;
    zm = 0.;
    _ODEi_evolution1 = new _ODE_evolution1();
  }

  /**
   * Initializes every registered ODE. In this model that is only the Evol Page entry.
   */
  public void _initializeSolvers() {
    for(java.util.Enumeration<EJSODE> e=_privateOdesList.elements();e.hasMoreElements();)
      e.nextElement().initializeSolver();
  }

  public void _initializeModel() {
    __shouldBreak = false;
    _initializeSolvers();
  }

/**
 * Neither reset method steps the solver. The automatic reset only flags a plain reinitialization
 * for the next step, while _resetSolvers requests a user reinitialization, which takes priority.
 */
public void _automaticResetSolvers() {
    _ODEi_evolution1.automaticResetSolver();
    }

public void _resetSolvers() {
    _ODEi_evolution1.resetSolver();
    }

  public void _stepModel() {
    __shouldBreak = false;
    // Integration runs only while Evol Page is enabled. When disabled, every state field keeps its
    // value.
    if(_isEnabled_evolution1) _ODEi_evolution1.step();
  }

  public void _updateModel() {
    __shouldBreak = false;
  }

  /**
   * After this, handle and the ODE are null, so _resetModel must run before any further stepping
   * or set_new_point.
   */
  public void _freeMemory() {
    handle = null;
    _ODEi_evolution1 = null;
    System.gc();
  }

  protected Hashtable<String,EJSODE> _privateOdesList = new Hashtable<String,EJSODE>();

  /**
   * Hashtable throws on a null key and the catch absorbs it, so a null name and an unknown name
   * both yield null.
   */
  public EJSODE _getODE(String _name_) {
    try {
      return _privateOdesList.get(_name_);
    } catch(Exception e) {
      return null;
    }
  }

  /**
   * For an unknown name, get returns null and the chained call throws. The catch turns that into a
   * null result.
   */
  public ODEInterpolatorEventSolver _getEventSolver(String _name_) {
    try {
      return _privateOdesList.get(_name_).getEventSolver();
    } catch(Exception e) {
      return null;
    }
  }

  public void _setSolverClass(String _name_,Class<?> _solverClass_) {
    try {
      _privateOdesList.get(_name_).setSolverClass(_solverClass_);
    } catch(Exception e) {
      System.err.println("There is no ODE with this name " + _name_);
    }
  }

  /**
   * Maps a free-form solver name to a solver class. It returns the resolved class name, or null
   * when the name is null, matches no solver, or no ODE has that key.
   */
  public String _setSolverClass(String _name_,String _solverClassName_) {
    if(_solverClassName_==null)  {
      System.err.println("Null solver class name!");
      return null;
    }
    try {
      return _privateOdesList.get(_name_).setSolverClass(_solverClassName_);
    } catch(Exception e) {
      System.err.println("There is no ODE with this name " + _name_);
      return null;
    }
  }

/**
 * handle is the three-coordinate start point, read by set_new_point. xp..zp and xm..zm are the
 * forward and backward endpoints of the traced line, and t is the integrated parameter.
 */
public double[] handle;
public double xp = 0.5;
public double yp = 0.;
public double zp = 0.;
public double t = 0.;
public double xm = 0.5;
public double ym = 0.;
public double zm = 0.;
  /**
   * Toggled through _setPageEnabled and checked by _stepModel. It is separate from the ODE's own
   * __isEnabled flag.
   */
  private boolean _isEnabled_evolution1 = true;
  private _ODE_evolution1 _ODEi_evolution1;
  /**
   * Only the name Evol Page is recognised; any other name prints a warning and changes nothing. A
   * change flags a reinitialization, so the solver restarts from the current fields.
   */
  public void _setPageEnabled(String page, boolean enable) {
    int _pagesEnabled_ = 0;
    if("Evol Page".equals(page)) {
      _pagesEnabled_++;
      _isEnabled_evolution1 = enable;
       _automaticResetSolvers();
    }
    if(_pagesEnabled_<=0)
      System.out.println("_setPageEnabled() warning. Page not found: "+page);
  }
  /**
   * Adapts the model fields to the solver. The state array holds xp, yp, zp, xm, ym, zm, t in that
   * order. getState hands that same array to the solver to advance, and __privateStep copies it
   * back into the fields.
   */
  private class _ODE_evolution1 implements EJSODE {
    private Class<?> __solverClass;
    private ODESolverInterpolator __solver = null;
    private ODEInterpolatorEventSolver __eventSolver = null;
    private double[] __state = null;
    /**
     * Set when the user answers Yes in the error dialog; after that, every later error is skipped.
     */
    private boolean __ignoreErrors = false;
    /**
     * __mustInitialize makes the next step call initializeSolver. __mustReinitialize asks for a
     * plain reinitialize after the state changed. __mustUserReinitialize, set by resetSolver, is
     * checked first and also clears the plain flag.
     */
    private boolean __mustInitialize = true;
    private boolean __isEnabled = true;
    private boolean __mustUserReinitialize = false;
    private boolean __mustReinitialize = true;

    /**
     * Defaults to Cash–Karp 4(5). It registers itself under Evol Page, the key that
     * _setPageEnabled and _getODE use.
     */
    _ODE_evolution1() {
      __solverClass = CashKarp45.class;
      __instantiateSolver();
      _privateOdesList.put("Evol Page",this);
    }

    public ODEInterpolatorEventSolver getEventSolver() { return __eventSolver; }

    public void setSolverClass(Class<?> _solverClass_) { __solverClass = _solverClass_; __instantiateSolver(); }

    /**
     * Matches substrings of the trimmed, lower-case name in this order, and the first match wins.
     * Examples: Euler-Richardson gives rk.EulerRichardson; Fehlberg 7(8) gives rk.Fehlberg78
     * because it contains a 7; Dormand-Prince 8(5,3) gives rk.Dopri853; Runge-Kutta gives rk.RK4.
     */
    public String setSolverClass(String _solverClassName_) {
      String solverPrefix = "org.opensourcephysics.numerics.";
      String _solverName = _solverClassName_.trim().toLowerCase();
      String solver;
      if(_solverName.indexOf("euler")>=0) {
        if(_solverName.indexOf("rich")>=0) solver = solverPrefix+"rk.EulerRichardson";
           else solver = solverPrefix+"rk.Euler";
      } else if(_solverName.indexOf("verlet")>=0) {
        solver = solverPrefix+"symplectic.VelocityVerlet";
      } else if(_solverName.indexOf("runge")>=0) {
        solver = solverPrefix+"rk.RK4";
      } else if(_solverName.indexOf("rk4")>=0) {
        solver = solverPrefix+"rk.RK4";
      } else if(_solverName.indexOf("boga")>=0) {
        solver = solverPrefix+"rk.BogackiShampine23";
      } else if(_solverName.indexOf("cash")>=0) {
        solver = solverPrefix+"rk.CashKarp45";
      } else if(_solverName.indexOf("fehl")>=0) {
        if(_solverName.indexOf("7")>=0) solver = solverPrefix+"rk.Fehlberg78";
           else solver = solverPrefix+"rk.Fehlberg8";
      } else if((_solverName.indexOf("dorm")>=0)||(_solverName.indexOf("dopri")>=0)) {
        if(_solverName.indexOf("8")>=0) solver = solverPrefix+"rk.Dopri853";
           else solver = solverPrefix+"rk.Dopri5";
      } else if(_solverName.indexOf("radau")>=0) {
        solver = solverPrefix+"rk.Radau5";
      } else if(_solverName.indexOf("qss")>=0) {
        solver = solverPrefix+"qss.Qss3";
      } else {
        System.err.println("There is no solver with this name "+_solverName);
        return null;
      }
      // If the class cannot be loaded, the stack trace is printed, the current solver stays in
      // place, and the name is still returned.
      try { setSolverClass(Class.forName(solver)); } catch(Exception exc) { exc.printStackTrace(); }
      return solver;
    }

    /**
     * Starts from a new zeroed state and pushes the fields into it, so any non-zero field flags a
     * reinitialization. The solver is built through its constructor that takes an ODE, and a fresh
     * event solver wraps it.
     */
    private void __instantiateSolver() {
      __state = new double[7];
      __pushState();
      try {
        Class<?>[] parameterTypes = { ODE.class };
        Object[] initargs = { this };
        __solver = (ODESolverInterpolator) __solverClass.getDeclaredConstructor(parameterTypes).newInstance(initargs);
      } catch (Exception exc) { exc.printStackTrace(); }
      __eventSolver = new ODEInterpolatorEventSolver(__solver);
      __mustInitialize = true;
    }

    public void setEnabled(boolean _enabled_) { __isEnabled = _enabled_; }

    public double getIndependentVariableValue() { return __eventSolver.getIndependentVariableValue(); }

    public double getInternalStepSize() { return __eventSolver.getSolver().getInternalStepSize(); }

    public boolean isAccelerationIndependentOfVelocity() { return false; }

    /**
     * Reached through _initializeModel or on the first step. It clears all events, uses an initial
     * step of 0.01 and both tolerances of 1e-5, and sets __mustReinitialize so the next step also
     * reinitializes.
     */
    public void initializeSolver() {
      __pushState();
      __eventSolver.removeAllEvents();
      __eventSolver.initialize(0.01);
      __eventSolver.setBestInterpolation(false);
      __eventSolver.setMaximumInternalSteps(10000);
      __eventSolver.setEstimateFirstStep(false);
      __eventSolver.setEnableExceptions(false);
      __eventSolver.setTolerances(1.0E-5,1.0E-5);
      __mustReinitialize = true;
      __mustInitialize = false;
    }

    /**
     * Copies the fields into the state in layout order. It sets __mustReinitialize when any slot
     * differs from what the solver last held. Example: after set_new_point moves xp from 0.8 back
     * to 0.5, the xp slot differs, so the next step reinitializes instead of continuing from
     * cached solver data.
     */
    private void __pushState() {
     int k = 0;
     if(__state[k]!=xp) __mustReinitialize = true;
     __state[k++] = xp;
     if(__state[k]!=yp) __mustReinitialize = true;
     __state[k++] = yp;
     if(__state[k]!=zp) __mustReinitialize = true;
     __state[k++] = zp;
     if(__state[k]!=xm) __mustReinitialize = true;
     __state[k++] = xm;
     if(__state[k]!=ym) __mustReinitialize = true;
     __state[k++] = ym;
     if(__state[k]!=zm) __mustReinitialize = true;
     __state[k++] = zm;
     if(__state[k]!=t) __mustReinitialize = true;
     __state[k++] = t;
    }

    /**
     * Deferred: only a flag is set here, and the next __privateStep acts on it.
     */
    public void resetSolver() { __mustUserReinitialize = true; }

    public void automaticResetSolver() { __mustReinitialize = true; }

    /**
     * Yes ignores all later errors, Cancel pauses the simulation, and No just continues. Unless
     * errors are being ignored, the next step always reinitializes.
     */
    private void __errorAction() {
      if(__ignoreErrors) return;
      System.err.println(__eventSolver.getErrorMessage());
      int opt = JOptionPane.showConfirmDialog(_view.getComponent(_simulation.getMainWindow()),
               Simulation.getEjsString("ODEError.Continue"),
               Simulation.getEjsString("Error"),JOptionPane.YES_NO_CANCEL_OPTION);
      if(opt==JOptionPane.YES_OPTION) {
        __ignoreErrors = true;
      } else if(opt==JOptionPane.CANCEL_OPTION) {
        _pause();
      }
      __mustReinitialize = true;
    }

    public double step() { return __privateStep(false); }

    public double solverStep() { return __privateStep(true); }

    /**
     * Order matters. It initializes if needed, reapplies step size, step limit and tolerances,
     * then pushes the fields so outside edits are seen. It reinitializes if flagged, advances with
     * step or, for solverStep, maxStep, and then copies the state back into the fields. It returns
     * the solver's result, or 0 when disabled.
     */
    private double __privateStep(boolean _usingSolverStep_) {
      if(!__isEnabled) return 0.0;
      if(__mustInitialize) initializeSolver();
      __eventSolver.setStepSize(0.01);
      __eventSolver.setInternalStepSize(0.01);
      __eventSolver.setMaximumInternalSteps(10000);
      __eventSolver.setTolerances(1.0E-5,1.0E-5);
      __pushState();
      if(__mustUserReinitialize) {
        __eventSolver.userReinitialize();
        __mustUserReinitialize = false;
        __mustReinitialize = false;
        if(__eventSolver.getErrorCode() != 0) __errorAction();
      } else if(__mustReinitialize) {
        __eventSolver.reinitialize();
        __mustReinitialize = false;
        if(__eventSolver.getErrorCode() != 0) __errorAction();
      }
      double res = 0;
      if(_usingSolverStep_)
        res = __eventSolver.maxStep();
      else
        res = __eventSolver.step();
      int k = 0;
      xp = __state[k++];
      yp = __state[k++];
      zp = __state[k++];
      xm = __state[k++];
      ym = __state[k++];
      zm = __state[k++];
      t = __state[k++];
      // The error check comes after the fields are written back, so the state the solver reached
      // is still shown.
      if(__eventSolver.getErrorCode() != 0) __errorAction();
      return res;
    }

    public double[] getState() { return __state; }

    /**
     * Outside radius 0.02 both endpoints move at unit speed, so t equals the arc length each has
     * covered. Example: at the start point (0.5,0,0) the field is (0,0,-8) before normalisation.
     * That gives rates (0,0,-1) for the forward endpoint and (0,0,1) for the backward one.
     */
    public void getRate(double[] _state_,double[] _rate_) {
      _rate_[_rate_.length - 1] = 0;
      int k = -1;
      final double xp = _state_[++k];
      final double yp = _state_[++k];
      final double zp = _state_[++k];
      final double xm = _state_[++k];
      final double ym = _state_[++k];
      final double zm = _state_[++k];
        k = 0;
        _rate_[k++] = lambdax(xp, yp, zp);
        _rate_[k++] = lambday(xp, yp, zp);
        _rate_[k++] = lambdaz(xp, yp, zp);
        _rate_[k++] = -lambdax(xm, ym, zm);
        _rate_[k++] = -lambday(xm, ym, zm);
        _rate_[k++] = -lambdaz(xm, ym, zm);
        _rate_[k++] = 1;
    }

  }

    /**
     * Returns the x component of the unit direction of E = (3xz, 3yz, 3z² − r²)/r^5, a dipole
     * field along z. Within radius 0.02 of the origin it returns 0, so points there stop moving
     * and the singular origin is never evaluated.
     */
    public double lambdax(double x, double y, double z) {
		    double r = Math.sqrt(x*x + y*y + z*z);
		    if (r <= 0.02)
			    return 0; 
		    else {
			    double r5 = Math.pow(r,5);
			    double ex = 3.0 * x * z/r5;
			    double ey = 3.0 * y* z/r5;
			    double ez = 3.0 * z*z/r5 - Math.pow(r,-3.0);
			    double er = Math.sqrt(ex*ex + ey*ey + ez*ez);
			    return ex/er;
		    }

	    }
    
    	/**
    	 * Same field as lambdax, returning its y component. Each of the three functions recomputes
    	 * the whole field on every call.
    	 */
    	public double lambday(double x, double y, double z) {
		    double r = Math.sqrt(x*x + y*y + z*z);
		    if (r <= 0.02)
			    return 0;
		    else {
			    double r5 = Math.pow(r,5.0);
			    double ex = 3*x* z/r5;
			    double ey = 3*y*z/r5;
			    double ez = 3*z*z/r5 - Math.pow(r, -3.0);
			    double er = Math.sqrt(ex*ex + ey*ey + ez*ez);
			    return ey/er;
		    }

	    }
    /**
     * Example for the z component: at (0.5,0,0), r^5 is 0.03125, ex and ey are 0, and ez =
     * −1/0.125 = −8, so er is 8 and the result is −1.
     */
    public double lambdaz(double x, double y, double z) {
		    double r = Math.sqrt(x*x + y*y + z*z);
		    if (r <= 0.02)
			    return 0;
		    else {
			    double r5 = Math.pow(r,5.0);
			    double ex = 3*x*z/r5;
			    double ey = 3*y* z/r5;
			    double ez = 3*z*z/r5 - Math.pow(r, -3.0);
			    double er = Math.sqrt(ex*ex + ey*ey + ez*ez);
			    return ez/er;
		    }

	    }

	/**
	 * Pauses the run, puts both endpoints on the handle, sets t back to 0 and empties both trails.
	 * On the next step __pushState sees the changed fields and forces a solver reinitialization.
	 */
	public void set_new_point() {
		  _pause();
	      t=0;
	      xp = handle[0];
	      yp = handle[1];
	      zp = handle[2];
	      xm = handle[0];
	      ym = handle[1];
	      zm = handle[2];
	      _view.fieldline_trail3D.clear();
	      _view.fieldline_trail3Dm.clear();
	}

  /**
   * Runs when the handle marker is released and restarts the trace from the handle's position.
   */
  public void _method_for_fieldline_handle_marker_releaseAction() {
set_new_point();
  }

  public void _method_for_playPauseButton_actionOn() {
    _play();
  }

  public void _method_for_playPauseButton_actionOff() {
    _pause();
  }

  public void _method_for_resetButton_action() {
    _reset();
  }

}
