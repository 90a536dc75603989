/*
 * A protractor that reads the arm's angle from the finger's position relative to the view's
 * centre. Angles above the centre run from 0° to 180°; touches below it clamp to the nearer end.
 * onDraw draws the ticks, the labels every 10°, the arm and its value.
 */
package com.lanvifen.hiohl.deviceinfomation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A half dial from 0° (right) to 180° (left) with a mark every degree, and an arm from the centre
 * that follows the finger. The arm's angle is written under the centre.
 */
public class ProtractorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts at 90, so the arm points straight up.
     */
    private float angle = 90;

    public ProtractorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2 * density);
        paint.setTextSize(16 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Only down and move set the angle, so lifting the finger leaves the arm where it was.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // The screen's y axis points down, so it is flipped to count angles anticlockwise.
            float a = (float) Math.toDegrees(Math.atan2(getHeight() / 2f - event.getY(), event.getX() - getWidth() / 2f));
            // Below the centre the arm stays on the nearer end of the dial.
            angle = a >= 0 ? a : a < -90 ? 180 : 0;
            // Redraws for the new arm angle.
            invalidate();
        }
        // Returns true for every event, so the view keeps receiving the moves that follow a down.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) * 0.9f;
        // The upper half of the dial starts at 0° on the right, with sin giving the upward offset.
        for (int deg = 0; deg <= 180; deg++) {
            double rad = Math.toRadians(deg);
            float cos = (float) Math.cos(rad);
            float sin = (float) Math.sin(rad);
            // Tick lengths are 12% of the radius at every 10°, 8% at every 5°, and 5% otherwise.
            float inner = radius * (deg % 10 == 0 ? 0.88f : deg % 5 == 0 ? 0.92f : 0.95f);
            canvas.drawLine(cx + inner * cos, cy - inner * sin, cx + radius * cos, cy - radius * sin, paint);
            if (deg % 10 == 0) {
                // Labels sit at 80% of the radius, inside the longest ticks.
                float r = radius * 0.8f;
                canvas.drawText(String.valueOf(deg), cx + r * cos, cy - r * sin, paint);
            }
        }
        double rad = Math.toRadians(angle);
        canvas.drawLine(cx, cy, cx + radius * (float) Math.cos(rad), cy - radius * (float) Math.sin(rad), paint);
        // Uses the default locale, as in LevelActivity.
        canvas.drawText(String.format("%.1f°", angle), cx, cy + paint.getTextSize() * 1.5f, paint);
    }
}
