/*
 * Draws two millimetre scales each time the view is drawn, one along the top edge and one down the
 * left edge. Each scale takes its spacing from the physical dpi of its own axis, so a screen whose
 * pixels are not square still measures true. Stroke width, tick lengths and label size all follow
 * the display density, so the ruler looks the same on any screen.
 */
package com.lanvifen.hiohl.deviceinfomation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * Millimetre ticks along the top edge (spaced by xdpi) and the left edge (spaced by ydpi), so
 * 10 mm on screen are 10 mm. Longer ticks every 5 and 10 mm, the centimetre number at each 10 mm.
 */
public class RulerView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is one density-independent pixel wide. The text size uses scaledDensity, so
        // the centimetre numbers also follow the user's font scale.
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // One inch is 25.4 mm.
        drawScale(canvas, metrics.xdpi / 25.4f, getWidth(), false);
        drawScale(canvas, metrics.ydpi / 25.4f, getHeight(), true);
    }

    private void drawScale(Canvas canvas, float pxPerMm, int length, boolean vertical) {
        float shortTick = 4 * getResources().getDisplayMetrics().density;
        // The loop keeps going while a tick still falls inside the view, including one that lands
        // exactly on the far edge. For example, an xdpi of 254 gives 10 px/mm, so a 1080 px width
        // draws millimetres 0 to 108.
        for (int mm = 0; mm * pxPerMm <= length; mm++) {
            float at = mm * pxPerMm;
            // A tick is three short ticks long at every 10 mm, two at every 5 mm and one
            // otherwise; with density 2 that gives 24, 16 and 8 px.
            float tick = mm % 10 == 0 ? shortTick * 3 : mm % 5 == 0 ? shortTick * 2 : shortTick;
            if (vertical) {
                canvas.drawLine(0, at, tick, at, paint);
            } else {
                canvas.drawLine(at, 0, at, tick, paint);
            }
            // Millimetre 0 gets no label. Each label's baseline sits one text size past the end of
            // its long tick, measured from the edge.
            if (mm % 10 == 0 && mm > 0) {
                String cm = String.valueOf(mm / 10);
                float gap = tick + paint.getTextSize();
                canvas.drawText(cm, vertical ? gap : at, vertical ? at : gap, paint);
            }
        }
    }
}
