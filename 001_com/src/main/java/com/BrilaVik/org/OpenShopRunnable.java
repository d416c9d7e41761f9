/*
 * Tells native code to open the quick shop; OpenShopThread queues it.
 */
package com.BrilaVik.org;

final class OpenShopRunnable implements Runnable {

  public final void run() {
    jniUtils.nativeOpenQuickShop();
  }
}
