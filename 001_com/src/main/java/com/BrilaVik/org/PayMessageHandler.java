package com.BrilaVik.org;

import android.os.Handler;
import android.os.Message;

/**
 * Pay requests reach PayManager through instance, so getInstance must have run before one arrives.
 * Unknown codes are ignored.
 */
final class PayMessageHandler extends Handler {
  @Override
  public final void handleMessage(Message msg) {
    switch (msg.what) {

      case 10:
        PayManager.openUrl((String) msg.obj);
        break;
      case 11:
        PayManager.openHeadlineWeb((String) msg.obj);
        break;

      case 12:
        PayManager.openBonusWeb((String) msg.obj);
        break;

      case 13:
        PayManager.openActivityWeb((String) msg.obj);
        break;

      case 1:
        PayManager.instance.handlePayRequest(msg.arg1, msg.arg2);
    }
  }
}
