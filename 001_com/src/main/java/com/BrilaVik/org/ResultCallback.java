/*
 * Callback passed into com.google.a.d at init; a() posts an EmptyRunnable to the UI thread, so it
 * needs an Activity context.
 */
package com.BrilaVik.org;

import android.app.Activity;
import android.content.Context;

final class ResultCallback implements com.google.a.f {
  private final Context context;

  ResultCallback(Context context) {
    this.context = context;
  }

  @Override
  public final void a() {
    ((Activity) this.context).runOnUiThread(new EmptyRunnable());
  }
}
