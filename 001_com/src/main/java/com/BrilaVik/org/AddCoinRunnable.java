/*
 * Runs on the GL thread to pass its coin index and the manager's last pay type to native code.
 */
package com.BrilaVik.org;

final class AddCoinRunnable implements Runnable {
	
	private DelayedCoinThread delayThread;
	private final int coinIndex;

	AddCoinRunnable(DelayedCoinThread delayThread, int index) {
		this.delayThread = delayThread;
		coinIndex = index;
	}

	public final void run() {
		jniUtils.nativeAddCoinByIndex(coinIndex, delayThread.manager.getLastPayType());
	}
}
