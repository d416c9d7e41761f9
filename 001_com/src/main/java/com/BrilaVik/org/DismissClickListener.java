/*
 * Dialog button listener that only closes the dialog it belongs to.
 */
package com.BrilaVik.org;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
