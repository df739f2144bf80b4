// Stand-in for Open Source Physics' EJSODE interface: only the members this model calls.
package org.opensourcephysics.numerics;

public interface EJSODE extends ODE {
  void initializeSolver();
  ODEInterpolatorEventSolver getEventSolver();
  void setSolverClass(Class<?> solverClass);
  String setSolverClass(String solverClassName);
}
