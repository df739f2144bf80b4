// Stand-in for Open Source Physics' CashKarp45: the adaptive embedded Runge-Kutta 4(5) of Cash and Karp.
package org.opensourcephysics.numerics.rk;

import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ODESolverInterpolator;

/**
 * internalStep tries h = min(stepSize, max) and rescales stepSize by 0.9·error^-0.2, kept in [0.1,
 * 5]. The error is the largest fourth-to-fifth-order gap over absolute plus relative tolerance
 * times |state|. It retries until that error is at most 1, then copies the fifth-order result into
 * the ODE state.
 */
public class CashKarp45 implements ODESolverInterpolator {
  private static final double[][] A = { {}, { 1 / 5. }, { 3 / 40., 9 / 40. }, { 3 / 10., -9 / 10., 6 / 5. },
      { -11 / 54., 5 / 2., -70 / 27., 35 / 27. },
      { 1631 / 55296., 175 / 512., 575 / 13824., 44275 / 110592., 253 / 4096. } };
  private static final double[] B5 = { 37 / 378., 0, 250 / 621., 125 / 594., 0, 512 / 1771. };
  private static final double[] B4 = { 2825 / 27648., 0, 18575 / 48384., 13525 / 55296., 277 / 14336., 1 / 4. };
  private final ODE ode;
  private double stepSize = 0.1, absoluteTolerance = 1e-6, relativeTolerance = 1e-6;

  public CashKarp45(ODE ode) { this.ode = ode; }

  public ODE getODE() { return ode; }
  public double getInternalStepSize() { return stepSize; }
  public void setInternalStepSize(double stepSize) { this.stepSize = stepSize; }

  public void setTolerances(double absolute, double relative) {
    absoluteTolerance = absolute;
    relativeTolerance = relative;
  }

  public double internalStep(double max) {
    double[] state = ode.getState(), next = new double[state.length];
    while (true) {
      double h = Math.min(stepSize, max);
      double error = tryStep(state, next, h);
      double factor = error == 0 ? 5 : Math.max(0.1, Math.min(5, 0.9 * Math.pow(error, -0.2)));
      stepSize = h * factor;
      if (!(error > 1)) {
        System.arraycopy(next, 0, state, 0, state.length);
        return h;
      }
    }
  }

  /** Puts the fifth-order result in next and returns the scaled error estimate. */
  private double tryStep(double[] state, double[] next, double h) {
    int n = state.length;
    double[][] k = new double[6][n];
    double[] stage = new double[n];
    for (int s = 0; s < 6; s++) {
      for (int i = 0; i < n; i++) {
        stage[i] = state[i];
        for (int j = 0; j < s; j++) stage[i] += h * A[s][j] * k[j][i];
      }
      ode.getRate(stage, k[s]);
    }
    double error = 0;
    for (int i = 0; i < n; i++) {
      double fifth = 0, fourth = 0;
      for (int s = 0; s < 6; s++) {
        fifth += B5[s] * k[s][i];
        fourth += B4[s] * k[s][i];
      }
      next[i] = state[i] + h * fifth;
      error = Math.max(error, Math.abs(h * (fifth - fourth)) / (absoluteTolerance + relativeTolerance * Math.abs(state[i])));
    }
    return error;
  }
}
