// Stand-in for Open Source Physics' Dopri853: hands the step on to commons-math3's DormandPrince853Integrator.
package org.opensourcephysics.numerics.rk;

import org.apache.commons.math3.ode.FirstOrderIntegrator;
import org.apache.commons.math3.ode.nonstiff.DormandPrince853Integrator;
import org.opensourcephysics.numerics.ODE;

public class Dopri853 extends CommonsSolver {
  public Dopri853(ODE ode) { super(ode); }

  protected FirstOrderIntegrator integrator(double step) { return new DormandPrince853Integrator(0, step, absoluteTolerance, relativeTolerance); }
}
