/*
 * Touch test view that splits a band along each edge into cells and colours a cell green once a
 * drag passes over it. onSizeChanged builds the cells from the view size, touch events mark them,
 * and on finger up the listener is told if every cell of all four bands is marked. Top and bottom
 * bands span the full width, and the side bands cover only the height between them.
 */
package com.lanvifen.hiohl.devicetest.item.touch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class BorderTouchView extends View {
    private Paint paint;
    /**
     * Band thickness in pixels, 100 dp: 300 px at density 3.
     */
    private int borderSize;

    private Rect[] topRects;
    private boolean[] topHit;
    private Rect[] bottomRects;
    private boolean[] bottomHit;
    private Rect[] leftRects;
    private boolean[] leftHit;
    private Rect[] rightRects;
    private boolean[] rightHit;
    /**
     * Pixel width of one cell in each band, used to turn a touch coordinate back into a cell
     * index.
     */
    private int topStep, bottomStep, leftStep, rightStep;
    private int lastX = 0;
    private int lastY = 0;
    private int cellSize;
    private boolean touching;
    private OnTouchFinishListener listener;

    public BorderTouchView(Context context) {
        this(context, null);
    }

    public BorderTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        borderSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, metrics);
        // 40 dp, cut to whole pixels: 2.625 gives 105 px, 0.75 gives 30.
        cellSize = (int) (metrics.density * 40);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xffffffff);
    }

    /**
     * Returns false at the first unmarked cell; the arrays exist only after onSizeChanged.
     */
    private boolean allHit() {
        for(int i=0; i < topHit.length; i++) {
            if(!topHit[i]) return false;
        }
        for(int i=0; i < bottomHit.length; i++) {
            if(!bottomHit[i]) return false;
        }
        for(int i=0; i < leftHit.length; i++) {
            if(!leftHit[i]) return false;
        }
        for(int i=0; i < rightHit.length; i++) {
            if(!rightHit[i]) return false;
        }
        return true;
    }

    private void markHit(int x, int y) {
        int width = getWidth();
        int height = getHeight();

        // The checks run in this order, so in a corner the top or bottom band takes the touch, and
        // a point outside all bands marks nothing. Example: topStep 108 and x 250 give top cell 2.
        if(y < borderSize) {
            int i = x / topStep;
            if(i > -1 && i < topHit.length) {
                topHit[i] = true;
            }
        } else if(y > height - borderSize) {
            int i = x / bottomStep;
            if(i > -1 && i < bottomHit.length) {
                bottomHit[i] = true;
            }
        } else if(x < borderSize) {
            // Side cells count from the lower edge of the top band. The integer step can leave a
            // few pixels past the last cell, and a touch there gives an index one past the end
            // that the bounds check drops. For example, with 1000 px left, a step of 111 and 9
            // cells, offset 999 gives index 9.
            int i = (y - borderSize) / leftStep;
            if(i > -1 && i < leftHit.length) {
                leftHit[i] = true;
            }
        } else if(x > width - borderSize) {
            int i = (y - borderSize) / rightStep;
            if(i > -1 && i < rightHit.length) {
                rightHit[i] = true;
            }
        }
    }

    private void startTouch(int x, int y) {
        touching = true;
        lastX = x;
        lastY = y;
    }
    private void moveTouch(int x, int y) {
        int dx = Math.abs(x - lastX);
        int dy = Math.abs(y - lastY);

        lastX = x;
        lastY = y;
        // Only move events mark cells, so a touch that goes down and up without moving marks
        // nothing.
        if(touching) {
            markHit(x, y);
        }
    }
    private void finishIfDone() {
        if(listener == null) return;
        // Checked only on finger up, so the listener learns of completion when the stroke that
        // marks the last cell ends.
        if(allHit()) {
            listener.onTouchFinish(this);
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xff000000);

        for(int i=0; i < topRects.length; i++) {
            paint.setColor(topHit[i] ? 0xff00ff00 : 0xffffffff);
            canvas.drawRect(topRects[i], paint);
        }
        for(int i=0; i < bottomRects.length; i++) {
            paint.setColor(bottomHit[i] ? 0xff00ff00 : 0xffffffff);
            canvas.drawRect(bottomRects[i], paint);
        }
        for(int i=0; i < leftRects.length; i++) {
            paint.setColor(leftHit[i] ? 0xff00ff00 : 0xffffffff);
            canvas.drawRect(leftRects[i], paint);
        }
        for(int i=0; i < rightRects.length; i++) {
            paint.setColor(rightHit[i] ? 0xff00ff00 : 0xffffffff);
            canvas.drawRect(rightRects[i], paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Cell counts come from integer division, e.g. width 1080 and cellSize 105 give 10 top
        // cells with a step of 108. Each band needs at least one cell, since the steps divide by
        // these counts.
        topRects = new Rect[w/ cellSize];
        topHit = new boolean[topRects.length];
        bottomRects = new Rect[topRects.length];
        bottomHit = new boolean[bottomRects.length];
        leftRects = new Rect[(h-borderSize*2)/ cellSize];
        leftHit = new boolean[leftRects.length];
        rightRects = new Rect[leftRects.length];
        rightHit = new boolean[rightRects.length];

        topStep = w / topRects.length;
        for(int i=0; i < topRects.length; i++) {
            int left = i * topStep + 1;
            // The last cell stretches to the view edge to take the division remainder, and the 1
            // px inset on each side leaves a thin gap between cells.
            int right = (i == topRects.length - 1) ? w : (left + topStep - 1);
            topRects[i] = new Rect(left, 1, right-1, borderSize - 1);
        }
        bottomStep = w / bottomRects.length;
        for(int i=0; i < bottomRects.length; i++) {
            int left = i * bottomStep + 1;
            int right = (i == bottomRects.length - 1) ? w : (left + bottomStep - 1);
            bottomRects[i] = new Rect(left, h - borderSize+1, right-1, h-1);
        }
        leftStep = (h-borderSize*2) / leftRects.length;
        for(int i=0; i < leftRects.length; i++) {
            int top = borderSize + i * leftStep + 1;
            // Side cells end where the bottom band begins, and the last one takes any remainder.
            int bottom = i == leftRects.length - 1 ? (h-borderSize) : (top + leftStep - 1);
            leftRects[i] = new Rect(1, top, borderSize-1, bottom-1);
        }
        rightStep = (h - borderSize*2) / rightRects.length;
        for(int i=0; i < rightRects.length; i++) {
            int top = borderSize + i * rightStep + 1;
            int bottom = i == rightRects.length - 1 ? (h-borderSize) : (top + rightStep - 1);
            rightRects[i] = new Rect(w-borderSize+1, top, w-1, bottom-1);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                moveTouch(x, y);
                break;
            case MotionEvent.ACTION_UP:
                finishIfDone();
                break;
            // Other actions, such as cancel, are consumed without a redraw.
            default:
                return true;
        }
        invalidate();
        return true;
    }


    public void setOnTouchFinishListener(OnTouchFinishListener listener) {
        this.listener = listener;

    }

}
