// Stand-in for Open Source Physics' Dopri5: hands the step on to commons-math3's DormandPrince54Integrator.
package org.opensourcephysics.numerics.rk;

import org.apache.commons.math3.ode.FirstOrderIntegrator;
import org.apache.commons.math3.ode.nonstiff.DormandPrince54Integrator;
import org.opensourcephysics.numerics.ODE;

public class Dopri5 extends CommonsSolver {
  public Dopri5(ODE ode) { super(ode); }

  protected FirstOrderIntegrator integrator(double step) { return new DormandPrince54Integrator(0, step, absoluteTolerance, relativeTolerance); }
}
