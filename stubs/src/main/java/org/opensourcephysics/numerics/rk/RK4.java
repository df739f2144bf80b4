// Stand-in for Open Source Physics' RK4: hands the step on to commons-math3's ClassicalRungeKuttaIntegrator.
package org.opensourcephysics.numerics.rk;

import org.apache.commons.math3.ode.FirstOrderIntegrator;
import org.apache.commons.math3.ode.nonstiff.ClassicalRungeKuttaIntegrator;
import org.opensourcephysics.numerics.ODE;

public class RK4 extends CommonsSolver {
  public RK4(ODE ode) { super(ode); }

  protected FirstOrderIntegrator integrator(double step) { return new ClassicalRungeKuttaIntegrator(step); }
}
