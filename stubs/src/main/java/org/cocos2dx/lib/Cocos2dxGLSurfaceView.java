package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the cocos2d-x engine's GL view: no renderer, but queued events run in order on one
 * GL thread of its own.
 */
public class Cocos2dxGLSurfaceView extends GLSurfaceView {

	private static final ExecutorService glThread = Executors.newSingleThreadExecutor(r -> new Thread(r, "GLThread"));
	private static Cocos2dxGLSurfaceView instance;

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
		instance = this;
	}

	public static Cocos2dxGLSurfaceView getInstance() {
		return instance;
	}

	/**
	 * Unlike GLSurfaceView, this needs no setRenderer first, and all views share one thread.
	 */
	@Override
	public void queueEvent(Runnable event) {
		glThread.execute(event);
	}
}
