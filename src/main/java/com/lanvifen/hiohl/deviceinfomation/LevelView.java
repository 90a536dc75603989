/*
 * Draws the level's vial: an outer ring, a centre ring the size of the bubble, and a green bubble.
 * The bubble is moved by the tilt, scaled so that 90° reaches the rim.
 */
package com.lanvifen.hiohl.deviceinfomation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A round vial whose bubble drifts from the centre towards the raised side, 90° at the rim. */
public class LevelView extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * In degrees, as set by setAngles.
     */
    private float angleX;
    private float angleY;

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        bubblePaint.setColor(Color.GREEN);
    }

    /** The tilt in degrees about the device's x and y axes. */
    public void setAngles(float x, float y) {
        angleX = x;
        angleY = y;
        // Requests a redraw for the new tilt.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) * 0.9f;
        // The bubble is a sixth of the ring's radius.
        float bubble = radius / 6;
        // Subtracting the bubble's radius keeps it inside the ring. With a radius of 300, the
        // bubble is 50 and the travel 250, so 45° moves the bubble 125 px.
        float travel = radius - bubble;
        canvas.drawCircle(cx, cy, radius, ringPaint);
        canvas.drawCircle(cx, cy, bubble, ringPaint);
        // The screen's y axis points down, the sensor's up.
        canvas.drawCircle(cx + travel * Math.max(-1, Math.min(1, angleX / 90)),
                cy - travel * Math.max(-1, Math.min(1, angleY / 90)), bubble, bubblePaint);
    }
}
