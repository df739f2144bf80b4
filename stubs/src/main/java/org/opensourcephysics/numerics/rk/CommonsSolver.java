// Stand-in helper, not an Open Source Physics class: steps an ODE's state in place with a commons-math3 integrator.
package org.opensourcephysics.numerics.rk;

import org.apache.commons.math3.ode.FirstOrderDifferentialEquations;
import org.apache.commons.math3.ode.FirstOrderIntegrator;
import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ODESolverInterpolator;

public abstract class CommonsSolver implements ODESolverInterpolator, FirstOrderDifferentialEquations {
  private final ODE ode;
  private double stepSize = 0.1;
  protected double absoluteTolerance = 1e-6, relativeTolerance = 1e-6;

  protected CommonsSolver(ODE ode) { this.ode = ode; }

  /** The integrator for one step of the given size. */
  protected abstract FirstOrderIntegrator integrator(double step);

  public ODE getODE() { return ode; }
  public double getInternalStepSize() { return stepSize; }
  public void setInternalStepSize(double stepSize) { this.stepSize = stepSize; }

  public void setTolerances(double absolute, double relative) {
    absoluteTolerance = absolute;
    relativeTolerance = relative;
  }

  public double internalStep(double max) {
    double[] state = ode.getState();
    double step = Math.min(stepSize, max);
    integrator(step).integrate(this, 0, state, step, state);
    return step;
  }

  public int getDimension() { return ode.getState().length; }
  public void computeDerivatives(double t, double[] y, double[] yDot) { ode.getRate(y, yDot); }
}
