/*
 * When run, invokes d on the object returned by com.google.extra.h.b().
 */
package com.BrilaVik.org;

final class ReportRunnable implements Runnable {

	public final void run() {
		com.google.extra.h.b().d();
	}
}
