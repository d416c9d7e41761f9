/*
 * Ties pay handling to the engine activity's lifecycle: once created it initializes the PayManager
 * singleton with itself, then relays resume, pause and activity results to that singleton, each
 * only after the engine's own handler in super has run.
 */
package org.cocos2dx.hellocpp;

import android.content.Intent;
import android.os.Bundle;

import com.BrilaVik.org.PayManager;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's start: the engine's activity, which sets up pay and forwards its lifecycle to it.
 */
public class HelloCpp extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PayManager.getInstance().init(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		PayManager.getInstance().onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		PayManager.getInstance().onPause();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		PayManager.getInstance().onActivityResult(requestCode, resultCode, data);
	}
}
