/*
 * Callback that reports the preview resolution as a Point.
 */
package com.lanvifen.hiohl.deviceinfomation.camera;

import android.graphics.Point;

/** Tells CameraPreviewCallback the size of the preview frames. */
public interface PreviewSizeSource {
    Point getCameraResolution();
}
