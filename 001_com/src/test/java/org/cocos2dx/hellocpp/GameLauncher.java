/*
 * Serves as a single JUnit test and as a helper class for the other tests. startGame fakes the
 * phone-state permission and the SIM subscriber id, then builds and sets up HelloCpp. nativeCall
 * resolves each call by reflection against jniUtils' static methods. run ends by printing what was
 * recorded. Every step finishes with settle, so work posted from other threads has landed before
 * anything is asserted or printed.
 */
package org.cocos2dx.hellocpp;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.BrilaVik.org.jniUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the game under Robolectric, doing the host's part only: the SIM's IMSI from the property
 * imsi, HelloCpp started, then the native calls of the property calls on jniUtils (such as
 * "payMsg 3 1000; viewMoreGamesMsg"), and a print of the toasts, dialogs and started intents.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {

	/** Lets the main looper and the GL thread run for a while. */
	static void settle() throws InterruptedException {
		// Ten rounds of idling with 50 ms sleeps, about half a second, give other threads time to
		// post back; the last idle runs whatever was posted during the final sleep.
		for (int i = 0; i < 10; i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(50);
		}
		ShadowLooper.idleMainLooper();
	}

	static ActivityController<HelloCpp> startGame(String imsi) throws InterruptedException {
		Application app = RuntimeEnvironment.getApplication();
		// Granted and set before setup, so code that reads the subscriber id while the activity
		// starts sees them; a null imsi models a phone without a SIM.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId(imsi);
		// setup drives create, start, post-create, resume and visible, so HelloCpp's onCreate and
		// onResume both run here.
		ActivityController<HelloCpp> game = Robolectric.buildActivity(HelloCpp.class).setup();
		settle();
		return game;
	}

	static void nativeCall(String call) throws Exception {
		// Splits on runs of whitespace: the first word is the method name and the rest are
		// arguments, so "payMsg 3 1000" gives payMsg with two arguments.
		String[] words = call.trim().split("\\s+");
		for (Method method : jniUtils.class.getMethods()) {
			// Matches by name and argument count only, so every overload of that arity is invoked;
			// a call that matches nothing is silently skipped and still settles.
			if (method.getName().equals(words[0]) && method.getParameterCount() == words.length - 1) {
				Object[] args = new Object[words.length - 1];
				for (int i = 0; i < args.length; i++) {
					// int parameters are parsed with Integer.valueOf, so "3" becomes 3 and a
					// non-number throws; every other parameter type receives the word as a String.
					args[i] = method.getParameterTypes()[i] == int.class ? (Object) Integer.valueOf(words[i + 1]) : words[i + 1];
				}
				// A null receiver works only for static methods; an instance method matched here
				// would throw.
				method.invoke(null, args);
			}
		}
		settle();
	}

	@Test
	public void run() throws Exception {
		// A missing imsi property passes null, the no-SIM case.
		startGame(System.getProperty("imsi"));
		// With no calls property the empty default splits into one blank entry, which the isBlank
		// check skips.
		for (String call : System.getProperty("calls", "").split(";")) {
			if (!call.isBlank()) {
				System.out.println("call: " + call.trim());
				nativeCall(call);
			}
		}
		Application app = RuntimeEnvironment.getApplication();
		for (Toast toast : shadowOf(app).getShownToasts()) {
			// The toast's text is read from the shadow's text field by reflection.
			System.out.println("toast: " + ReflectionHelpers.getField(shadowOf(toast), "text"));
		}
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// Every shown dialog is cast to AlertDialog, so any other kind of dialog would throw
			// ClassCastException here.
			System.out.println("dialog: " + shadowOf((AlertDialog) dialog).getTitle() + " / " + shadowOf((AlertDialog) dialog).getMessage());
		}
		// the latest started intent comes first
		List<Intent> intents = new ArrayList<>();
		for (Intent intent = shadowOf(app).getNextStartedActivity(); intent != null; intent = shadowOf(app).getNextStartedActivity()) {
			// Inserting at the front reverses the popping order, so intents print from the first
			// started to the last.
			intents.add(0, intent);
		}
		for (Intent intent : intents) {
			System.out.println("intent: " + intent);
		}
	}
}
