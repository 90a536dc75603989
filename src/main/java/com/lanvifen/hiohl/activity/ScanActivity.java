/*
 * Decodes QR codes from the back camera's preview, one frame at a time. A SurfaceView is created
 * only after CAMERA is granted. When the preview starts, the activity records the preview size and
 * asks for a single frame. CameraPreviewCallback sends that frame to decodeHandler as a message.
 * If the frame decodes, its text is returned and the activity finishes. If not, the activity asks
 * for the next frame, so only one decode is ever in flight.
 */
package com.lanvifen.hiohl.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lanvifen.hiohl.advertise.ToastUtils;
import com.lanvifen.hiohl.deviceinfomation.camera.CameraActivity;
import com.lanvifen.hiohl.deviceinfomation.camera.CameraPreviewCallback;
import com.lanvifen.hiohl.deviceinfomation.camera.PreviewSizeSource;

import java.util.List;

/**
 * Scans a QR code with the back camera once CAMERA is granted; a refusal finishes with no result.
 * Each preview frame is decoded; the first code read comes back as RESULT_OK with its text in the
 * "ipAddress" extra, an unreadable frame asks for the next.
 */
public class ScanActivity extends CameraActivity implements PreviewSizeSource {
    private static final int DECODE = 1;
    /**
     * Null until onPreviewStarted; it is handed out through PreviewSizeSource.
     */
    private Point cameraResolution;
    private final CameraPreviewCallback previewCallback = new CameraPreviewCallback(this, true);
    /**
     * Runs on the main thread. obj is the frame's bytes, and arg1 and arg2 are its width and
     * height, which is how decode reads them.
     */
    private final Handler decodeHandler = new Handler(Looper.getMainLooper(), message -> {
        decode((byte[]) message.obj, message.arg1, message.arg2);
        return true;
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("扫描二维码");
        XXPermissions permissionRequest = XXPermissions.with(this);
        permissionRequest.permission(Manifest.permission.CAMERA);
        permissionRequest.request(new OnPermissionCallback() {
            @Override
            public void onDenied(List<String> permissions, boolean never) {
                ToastUtils.show(ScanActivity.this, "获取权限失败");
                finish();
            }

            @Override
            public void onGranted(List<String> permissions, boolean granted) {
                SurfaceView preview = new SurfaceView(ScanActivity.this);
                // The surface exists only after the grant, so the camera is never opened without
                // permission.
                setContentView(preview);
                // Registering the activity as the holder's callback gives the surface to
                // CameraActivity.
                preview.getHolder().addCallback(ScanActivity.this);
            }
        });
    }

    @Override
    public Point getCameraResolution() {
        return cameraResolution;
    }

    @Override
    protected void onPreviewStarted() {
        // Reads the size actually used, which may differ from the size that was requested.
        Camera.Size size = camera.getParameters().getPreviewSize();
        cameraResolution = new Point(size.width, size.height);
        requestFrame();
    }

    private void requestFrame() {
        // Sets the target again before each one-shot request, so every frame goes to decodeHandler
        // as a DECODE message.
        previewCallback.setHandler(decodeHandler, DECODE);
        camera.setOneShotPreviewCallback(previewCallback);
    }

    private void decode(byte[] frame, int width, int height) {
        // Uses the whole frame with no crop offsets, not mirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(frame, width, height, 0, 0, width, height, false);
        try {
            String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            setResult(RESULT_OK, new Intent().putExtra("ipAddress", text));
            finish();
        } catch (ReaderException e) {
            // If the camera is already released, nothing is asked for and the loop stops.
            if (camera != null) {
                requestFrame();
            }
        }
    }
}
