/*
 * Sleeps 100 ms on its own thread, then queues an AddCoinRunnable on the Cocos2d-x GL thread; that
 * runnable reads the pay type through manager.
 */
package com.BrilaVik.org;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

final class DelayedCoinThread extends Thread {
	
	private final int coinIndex;
    PayManager manager;

	DelayedCoinThread(PayManager manager, int coinIndex) {
        this.manager = manager;
		this.coinIndex = coinIndex;
	}

	@Override
	public final void run() {
		try {
			Thread.sleep(100);
			Cocos2dxGLSurfaceView.getInstance().queueEvent(new AddCoinRunnable(this, coinIndex));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
