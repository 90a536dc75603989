/*
 * Passes camera preview frames to a handler one at a time. onPreviewFrame asks the
 * PreviewSizeSource for the current camera resolution and posts a message with code what. The
 * message carries the width and height as arg1 and arg2, and the raw frame as obj. A handler set
 * with setHandler serves one frame and is then cleared, so it must be set again before each frame
 * that is wanted.
 */
package com.lanvifen.hiohl.deviceinfomation.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public final class CameraPreviewCallback implements Camera.PreviewCallback {
    private static final String TAG = CameraPreviewCallback.class.getSimpleName();

    private final boolean oneShot;
    private final PreviewSizeSource previewSizeSource;
    private Handler handler;
    private int what;

    public CameraPreviewCallback(PreviewSizeSource activity, boolean oneShot) {
        this.previewSizeSource = activity;
        this.oneShot = oneShot;

    }

    public void setHandler(Handler handler, int what) {
        this.handler = handler;
        this.what = what;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Point cameraResolution = previewSizeSource.getCameraResolution();
        if (!oneShot) {
            camera.setPreviewCallback(null);
        }
        Handler thePreviewHandler = this.handler;

        if (thePreviewHandler != null) {
            Message message = thePreviewHandler.obtainMessage(what, cameraResolution.x,
                    cameraResolution.y, data);
            message.sendToTarget();
            this.handler = null;
        } else {
            // Frames that arrive with no handler are dropped after this log line.
            Log.d(TAG, "Got preview callback, but no handler for it");
        }
    }


}
