package com.google.a;

/**
 * Stand-in for the pay SDK's callback for a loaded pay configuration.
 */
public interface f {
	void a();
}
