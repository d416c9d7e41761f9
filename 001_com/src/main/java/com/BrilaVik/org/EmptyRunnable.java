package com.BrilaVik.org;

/**
 * Does nothing; posting it only hops onto the UI thread.
 */
final class EmptyRunnable implements Runnable {

  EmptyRunnable(ResultCallback paramResultCallback) {
  }

  public void run() {
  }
}
