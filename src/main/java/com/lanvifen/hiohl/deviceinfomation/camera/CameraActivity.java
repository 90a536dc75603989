/*
 * Ties the default camera's preview to a surface through the SurfaceHolder callbacks.
 * surfaceCreated opens the camera, starts the preview and then calls the onPreviewStarted hook for
 * subclasses; surfaceDestroyed stops and frees it. Subclasses share the camera field, which is
 * null before the surface exists and again after it is destroyed.
 */
package com.lanvifen.hiohl.deviceinfomation.camera;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

/**
 * Shows the back camera's live preview on the surface it is the callback of: opened when the
 * surface is created, released when it is destroyed. Without a back camera the activity closes.
 */
public abstract class CameraActivity extends AppCompatActivity implements SurfaceHolder.Callback {
    protected Camera camera;

    /** The preview runs on camera. */
    protected void onPreviewStarted() {
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        camera = Camera.open();
        if (camera == null) {
            finish();
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        camera.startPreview();
        onPreviewStarted();
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            // Clearing the field makes a second destroy a no-op and shows subclasses that the
            // camera may no longer be used.
            camera = null;
        }
    }
}
