/*
 * Custom view that draws a solid center circle with rings that spread outward from its edge and
 * fade as they grow. onDraw paints the rings and also advances them, growing each radius and
 * lowering each alpha by spreadStep. It then schedules the next frame with postInvalidateDelayed,
 * so the animation runs for as long as the view keeps being drawn. ringRadii and ringAlphas hold
 * one index-aligned entry per ring. A new ring starts once the newest one passes maxRadius, and
 * the oldest is dropped once eight are held.
 */
package com.lanvifen.hiohl;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class SpreadView extends View {
    /**
     * 圆的画笔
     */
    private final Paint centerPaint;
    /**
     * 扩散圆的画笔
     */
    private final Paint ringPaint;
    /**
     * 圆的半径
     */
    private int radius = 300;
    /**
     * 扩散效果中，半径增加的速度值
     */
    private int spreadStep = 5;
    /**
     * 最新的扩散圆超过该距离后生成新的扩散圆
     */
    private int maxRadius = 90;
    /**
     * 透明度
     */
    private final List<Integer> ringAlphas;
    /**
     * Growth of each ring beyond radius, at the same index as ringAlphas. It starts with one entry
     * so the last-element check in onDraw never sees an empty list.
     */
    private final List<Integer> ringRadii;

    private float centerX;
    private float centerY;

    /**
     * 刷新间隔
     */
    private int frameDelay = 35;

    public SpreadView(Context context) {
        this(context, null);
    }

    public SpreadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpreadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringRadii = new ArrayList<>();
        ringAlphas = new ArrayList<>();

        // Each attribute falls back to the field's current default when it is absent from the
        // layout.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SpreadView, defStyleAttr, 0);
        int color = typedArray.getColor(R.styleable.SpreadView_spread_center_color, Color.WHITE);
        radius = typedArray.getInt(R.styleable.SpreadView_spread_radius, radius);

        int spreadColor = typedArray.getColor(R.styleable.SpreadView_spread_spread_color, Color.WHITE);
        spreadStep = typedArray.getInt(R.styleable.SpreadView_spread_distance, spreadStep);

        maxRadius = typedArray.getInt(R.styleable.SpreadView_spread_max_radius, maxRadius);


        frameDelay = typedArray.getInt(R.styleable.SpreadView_spread_delay_milliseconds, frameDelay);
        typedArray.recycle();

        // 中心圆
        centerPaint = new Paint();
        centerPaint.setColor(color);
        centerPaint.setAntiAlias(true);

        // 扩散的圆
        ringAlphas.add(255);
        ringRadii.add(0);
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setAlpha(255);
        ringPaint.setColor(spreadColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < ringRadii.size(); i++) {
            int currentAlpha = ringAlphas.get(i);
            ringPaint.setAlpha(currentAlpha);
            int spreadRadius = ringRadii.get(i);
            canvas.drawCircle(centerX, centerY, radius + spreadRadius, ringPaint);
            if (currentAlpha > 0) {
                // Growth stops at 300 whatever maxRadius is, and alpha is floored at 1. With step
                // 5, alpha goes from 5 to 1 instead of 0 and then stays at 1.
                if (spreadRadius < 300) {
                    if (currentAlpha - spreadStep > 0) {
                        ringAlphas.set(i, currentAlpha - spreadStep);
                    } else {
                        ringAlphas.set(i, 1);
                    }
                    ringRadii.set(i, spreadRadius + spreadStep);
                }
            }
        }
        // With the defaults (step 5, maxRadius 90), the newest ring reaches 95 after 19 frames, so
        // a new ring starts about every 19 frames.
        if (ringRadii.get(ringRadii.size() - 1) > maxRadius) {
            ringRadii.add(0); // 应该画的圆的半径
            ringAlphas.add(255);
        }
        // Removing one entry when the count reaches 8 leaves at most seven rings after each frame.
        if (ringRadii.size() >= 8) {
            // 减少内存占用
            ringAlphas.remove(0);
            ringRadii.remove(0);
        }
        // Drawn last so the center circle covers the inner part of every ring.
        canvas.drawCircle(centerX, centerY, radius, centerPaint);
        postInvalidateDelayed(frameDelay);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recomputed on every size change; until the first layout the center is at 0,0.
        centerX = w / 2.0F;
        centerY = h / 2.0F;
    }
}
