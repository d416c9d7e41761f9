/*
 * Sleeps 100 ms on its own thread, then queues OpenShopRunnable on the GL thread; an interrupt
 * skips that.
 */
package com.BrilaVik.org;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

final class OpenShopThread extends Thread {

	public final void run() {
		try {
			Thread.sleep(100L);
			Cocos2dxGLSurfaceView.getInstance().queueEvent(new OpenShopRunnable());
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
