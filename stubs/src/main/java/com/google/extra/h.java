package com.google.extra;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the pay SDK's page host: it opens the headline, bonus and activity pages in the
 * browser and shows a plain user agreement.
 */
public class h {

	private static final h instance = new h();
	private Context context;

	public static h b() {
		return instance;
	}

	public void a(Context context) {
		this.context = context;
	}

	public void c() {
	}

	/** The headline page. */
	public void a(String url) {
		open(url);
	}

	/** The bonus page. */
	public void b(String url) {
		open(url);
	}

	/** The activity page. */
	public void c(String url) {
		open(url);
	}

	/** The user agreement. */
	public void d() {
		new AlertDialog.Builder(context).setTitle("用户协议").setMessage("用户协议").setPositiveButton("确定", null).show();
	}

	private void open(String url) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
