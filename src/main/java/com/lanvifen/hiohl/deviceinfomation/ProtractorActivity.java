/*
 * Shows the protractor over the back camera's preview, using the SurfaceView from its layout.
 */
package com.lanvifen.hiohl.deviceinfomation;

import android.os.Bundle;
import android.view.SurfaceView;

import com.lanvifen.hiohl.R;
import com.lanvifen.hiohl.deviceinfomation.camera.CameraActivity;

/** A protractor over the back camera's live preview. The caller has asked for the permission. */
public class ProtractorActivity extends CameraActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protractor);
        SurfaceView preview = findViewById(R.id.preview);
        // Registering this activity as the holder's callback gives the surface to CameraActivity.
        preview.getHolder().addCallback(this);
    }
}
