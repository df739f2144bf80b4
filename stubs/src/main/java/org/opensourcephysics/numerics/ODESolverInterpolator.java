// Stand-in for Open Source Physics' ODESolverInterpolator: a solver that steps its ODE's state array in place.
package org.opensourcephysics.numerics;

public interface ODESolverInterpolator {
  ODE getODE();
  double getInternalStepSize();
  void setInternalStepSize(double stepSize);
  void setTolerances(double absoluteTolerance, double relativeTolerance);
  /** Takes one step of at most max and returns its size. */
  double internalStep(double max);
}
