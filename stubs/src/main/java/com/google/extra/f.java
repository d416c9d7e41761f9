package com.google.extra;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the pay SDK's asset reader: the text of one asset, "" when it is missing.
 */
public class f {

	private String text = "";

	public void a(Context context, String name) {
		try (InputStream in = context.getAssets().open(name)) {
			text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			text = "";
		}
	}

	public String a() {
		return text;
	}
}
