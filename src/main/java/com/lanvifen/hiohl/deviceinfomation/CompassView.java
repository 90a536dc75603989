/*
 * Draws a compass dial and turns it by the azimuth it is given. N is red and drawn first at the
 * top. The canvas then turns 90° clockwise before each of the next marks, so E, S and W fall at
 * the right, bottom and left of the unrotated dial.
 */
package com.lanvifen.hiohl.deviceinfomation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A compass dial with N/E/S/W, turned so that north points to where the device's azimuth says. */
public class CompassView extends View {
    private static final String[] MARKS = {"N", "E", "S", "W"};
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * In degrees; the value is not clamped, because the rotation works for any angle.
     */
    private float directionAngle;

    public CompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(24 * getResources().getDisplayMetrics().density);
    }

    /** The azimuth in degrees; the dial turns the other way by as much. */
    public void setDirectionAngle(float angle) {
        directionAngle = angle;
        // Requests a redraw so the new angle shows.
        invalidate();
    }

    public float getDirectionAngle() {
        return directionAngle;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) * 0.9f;
        canvas.save();
        // Turns the dial against the azimuth. At 90 (facing east), N moves from the top to the
        // left, which is where north lies.
        canvas.rotate(-directionAngle, cx, cy);
        canvas.drawCircle(cx, cy, radius, ringPaint);
        for (int i = 0; i < MARKS.length; i++) {
            textPaint.setColor(i == 0 ? Color.RED : Color.BLACK);
            // Puts the baseline 1.2 text heights below the top of the ring, so the letter sits
            // inside it.
            canvas.drawText(MARKS[i], cx, cy - radius + textPaint.getTextSize() * 1.2f, textPaint);
            canvas.rotate(90, cx, cy);
        }
        // Undoes the rotations so that later drawing is not turned.
        canvas.restore();
    }
}
