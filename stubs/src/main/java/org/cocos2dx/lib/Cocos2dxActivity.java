package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the cocos2d-x engine's activity: it only creates the engine's GL view.
 */
public class Cocos2dxActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Unlike this stub, the engine's activity also sets up its renderer and helpers.
		setContentView(new Cocos2dxGLSurfaceView(this));
	}
}
