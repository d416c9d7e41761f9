/*
 * A runnable that does nothing when run; ResultCallback posts it.
 */
package com.BrilaVik.org;

final class EmptyRunnable implements Runnable {

  public void run() {
  }
}
