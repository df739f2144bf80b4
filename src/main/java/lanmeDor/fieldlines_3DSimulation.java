/*
 * Builds and drives the running simulation for the field-line model. The constructor links model
 * and view to each other, sets 20 frames per second with the model's preferred steps per display,
 * resets the model once, and adds the intro page and locale. drawingFrame is the only window and
 * the main one. setViewLocale applies the window title, size and button images before the
 * library's own locale handling.
 */
package lanmeDor;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtil;

/**
 * fieldlines_3DSimulation is the simulation class for the running of the visualization of the fieldlines_3D model
 */
class fieldlines_3DSimulation extends Simulation {
	public fieldlines_3DSimulation(fieldlines_3D _model, String _page,
			Frame _startPanel, URL _codeBase,
			boolean _resetFirst) {
	    videoUtil = new VideoUtil();
		try {
			// Counts as running under EJS only when osp_ejs equals true. Any exception while
			// reading the property counts as false.
			setUnderEjs("true".equals(System.getProperty("osp_ejs")));
		} catch (Exception exc) {
			setUnderEjs(false);
		}
		setCodebase(_codeBase);
		setModel(_model);
		_model._simulation = this;
		// The view is built only after setModel, and it is stored in the model here, so it exists
		// before reset runs.
		setView(_model._view = new fieldlines_3DView(this, _page, _startPanel));
		if (_model._isApplet())
			_model._getApplet().captureWindow(_model,
					"drawingFrame");
		setFPS(20);
		setStepsPerDisplay(_model._getPreferredStepsPerDisplay());
		// Both branches reset once and leave autoplay off; only the order of the two calls
		// differs.
		if (_resetFirst) {
			setAutoplay(false);
			reset();
		} else {
			reset();
			setAutoplay(false);
		}
		addDescriptionPage("Intro Page", 647, 512, true);
		recreateDescriptionPanel();
		// An applet locale parameter overrides the locale; otherwise the current locale item is
		// applied again.
		if (_model._getApplet() != null && _model._getApplet().getParameter("locale") != null) {
			setLocaleItem(LocaleItem.getLocaleItem(_model._getApplet().getParameter("locale")),false);
		} else { setLocaleItem(getLocaleItem(),false);
		}
	}

	public List<String> getWindowsList() {
		List<String> _list_ = new ArrayList<String>();
		_list_.add("drawingFrame");
		return _list_;
	}

	public String getMainWindow() {
		return "drawingFrame";
	}

	protected void setViewLocale() {
		getView().getElement("drawingFrame").setProperty("title","Field Line Tracer").setProperty("size","532,540");
		getView().getElement("drawingPanel3D");
		getView().getElement("fieldline_handle_marker");
		getView().getElement("fieldline_trail3D");
		getView().getElement("source");
		getView().getElement("fieldline_trail3Dm");
		getView().getElement("buttonsPanel");
		getView().getElement("playPauseButton").setProperty("imageOn","/org/opensourcephysics/resources/controls/images/play.gif").setProperty("imageOff","/org/opensourcephysics/resources/controls/images/pause.gif");
		getView().getElement("resetButton").setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif");
		super.setViewLocale();
	}

}
