package com.google.extra.remind;

/**
 * Stand-in for the pay SDK's reminder: it only keeps its flag.
 */
public class a {

	private static final a instance = new a();
	private boolean on;

	public static a a() {
		return instance;
	}

	public void a(boolean on) {
		this.on = on;
	}
}
