/*
 * Runs one of two jobs chosen by kind. Kind 0 delivers a message to a bridge channel for a
 * session. Kind 1 releases a Surface and clears the holder's references, but only where they still
 * point to this release.
 */
package app.ui2;

import android.view.Surface;

import cameraimpl.Disposable;
import preview.SurfaceTextureHolder;
import support.OutputHandle;
import support.Utils;
import surface.ReleaseRequest;

import java.util.LinkedHashMap;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class SurfaceReleaseTask implements Runnable {
	public final int kind;
	public final Object target;
	public final Object surface;
	public final Object second;
	public final Object third;

	public SurfaceReleaseTask(JsBridge bridge, String sessionId, LinkedHashMap context, String message) {
		this.kind = 0;
		this.target = bridge;
		this.surface = sessionId;
		this.second = context;
		this.third = message;
	}

	@Override
    public final void run() {
		switch (kind) {
			case 0:
				JsBridge bridge = (JsBridge) target;
				String sessionId = (String) surface;
				LinkedHashMap context = (LinkedHashMap) second;
				String message = (String) third;
				// MapsKt.plus returns a new map, so the caller's context is not modified. An
				// existing "raw" entry is replaced by the message.
				bridge.channel.deliver(sessionId, MapsKt.plus(context, new Pair("raw", message)));
				return;
			default:
				SurfaceTextureHolder surfaceTextureHolder = (SurfaceTextureHolder) target;
				Surface surface = (Surface) this.surface;
				ReleaseRequest releaseRequest = (ReleaseRequest) third;
				OutputHandle outputHandle = (OutputHandle) second;
				Utils.log("TextureViewImpl", "Safe to release surface.");
				// The disposable is cleared after dispose, so a later release does not dispose it
				// again.
				Disposable surfaceCompleter = surfaceTextureHolder.disposable;
				if (surfaceCompleter != null) {
					surfaceCompleter.dispose();
					surfaceTextureHolder.disposable = null;
				}
				surface.release();
				// Identity checks leave alone any newer request or output the holder has taken
				// since this task was queued.
				if (surfaceTextureHolder.request == releaseRequest) {
					surfaceTextureHolder.request = null;
				}
				if (surfaceTextureHolder.outputHolder == outputHandle) {
					surfaceTextureHolder.outputHolder = null;
				}
		}
	}

	/**
	 * The release request goes into third and the output handle into second, matching the casts in
	 * run.
	 */
	public SurfaceReleaseTask(SurfaceTextureHolder surfaceTextureHolder, Surface surface, ReleaseRequest releaseRequest, OutputHandle outputHandle) {
		this.kind = 1;
		this.target = surfaceTextureHolder;
		this.surface = surface;
		this.third = releaseRequest;
		this.second = outputHandle;
	}
}
