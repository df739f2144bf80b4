// Stand-in for Open Source Physics' Euler: hands the step on to commons-math3's EulerIntegrator.
package org.opensourcephysics.numerics.rk;

import org.apache.commons.math3.ode.FirstOrderIntegrator;
import org.apache.commons.math3.ode.nonstiff.EulerIntegrator;
import org.opensourcephysics.numerics.ODE;

public class Euler extends CommonsSolver {
  public Euler(ODE ode) { super(ode); }

  protected FirstOrderIntegrator integrator(double step) { return new EulerIntegrator(step); }
}
