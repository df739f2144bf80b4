// Stand-in for Open Source Physics' ODE interface.
package org.opensourcephysics.numerics;

public interface ODE {
  double[] getState();
  void getRate(double[] state, double[] rate);
}
