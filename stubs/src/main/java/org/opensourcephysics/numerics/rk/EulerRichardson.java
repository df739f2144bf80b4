// Stand-in for Open Source Physics' EulerRichardson: hands the step on to commons-math3's MidpointIntegrator.
package org.opensourcephysics.numerics.rk;

import org.apache.commons.math3.ode.FirstOrderIntegrator;
import org.apache.commons.math3.ode.nonstiff.MidpointIntegrator;
import org.opensourcephysics.numerics.ODE;

public class EulerRichardson extends CommonsSolver {
  public EulerRichardson(ODE ode) { super(ode); }

  protected FirstOrderIntegrator integrator(double step) { return new MidpointIntegrator(step); }
}
