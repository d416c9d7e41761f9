package com.google.a;

import android.content.Context;

import java.util.Random;

/**
 * Stand-in for the pay SDK's request helper: the app context and fresh request ids.
 */
public class h {

	public static Context a;

	/** A fresh random request id of the given number of bits. */
	public static int a(int bits) {
		return new Random().nextInt(1 << bits);
	}
}
