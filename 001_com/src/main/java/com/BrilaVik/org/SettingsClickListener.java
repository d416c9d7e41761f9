/*
 * Keeps the context given at construction and, on a click of any button of any dialog, starts the
 * wireless settings screen through it; the dialog and which arguments are ignored.
 */
package com.BrilaVik.org;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * Positive button of the network dialog; it opens the system's network settings.
 */
final class SettingsClickListener implements DialogInterface.OnClickListener {
	private final Context context;

	SettingsClickListener(Context context) {
		this.context = context;
	}

	public final void onClick(DialogInterface dialog, int which) {
		context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
	}
}
