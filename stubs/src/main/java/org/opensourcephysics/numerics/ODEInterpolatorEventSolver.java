// Stand-in for Open Source Physics' ODEInterpolatorEventSolver: steps its solver to exact targets; it takes no events.
package org.opensourcephysics.numerics;

public class ODEInterpolatorEventSolver {
  private final ODESolverInterpolator solver;
  private double stepSize = 0.1;
  private int maximumInternalSteps = 10000;
  private boolean enableExceptions = true;
  private int errorCode = 0;
  private String errorMessage = null;

  public ODEInterpolatorEventSolver(ODESolverInterpolator solver) { this.solver = solver; }

  public ODESolverInterpolator getSolver() { return solver; }
  public void setStepSize(double stepSize) { this.stepSize = stepSize; }
  public void setInternalStepSize(double stepSize) { solver.setInternalStepSize(stepSize); }
  public void setMaximumInternalSteps(int steps) { maximumInternalSteps = steps; }
  public void setEnableExceptions(boolean enable) { enableExceptions = enable; }
  public void setTolerances(double absolute, double relative) { solver.setTolerances(absolute, relative); }
  public void removeAllEvents() { }
  /**
   * Both of these setters ignore their argument in this stub, while the library class uses them.
   */
  public void setBestInterpolation(boolean best) { }
  public void setEstimateFirstStep(boolean estimate) { }

  public void initialize(double stepSize) {
    setStepSize(stepSize);
    reinitialize();
  }

  public void reinitialize() {
    errorCode = 0;
    errorMessage = null;
  }

  public void userReinitialize() { reinitialize(); }

  public int getErrorCode() { return errorCode; }
  public String getErrorMessage() { return errorMessage; }

  public double getIndependentVariableValue() {
    double[] state = solver.getODE().getState();
    return state[state.length - 1];
  }

  public double maxStep() { return solver.internalStep(Double.POSITIVE_INFINITY); }

  /**
   * This stub shortens its last internal step so the state lands exactly on the target, while the
   * library class steps freely and interpolates the reported state.
   */
  public double step() {
    double remaining = stepSize;
    for (int steps = 0; remaining > 0; steps++) {
      if (steps >= maximumInternalSteps) {
        errorCode = 1;
        errorMessage = "More than " + maximumInternalSteps + " internal steps needed for a step of " + stepSize;
        if (enableExceptions) throw new IllegalStateException(errorMessage);
        break;
      }
      remaining -= solver.internalStep(remaining);
    }
    return stepSize - remaining;
  }
}
