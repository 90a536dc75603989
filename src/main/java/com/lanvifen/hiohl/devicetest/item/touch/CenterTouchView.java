/*
 * Touch test view that draws the two diagonals of a rectangle inset by hitRadius. A diagonal is
 * marked done when a drag runs from near one of its ends to near the other. A stroke starts only
 * within hitRadius of an end point, and its path is drawn as the finger moves. On finger up the
 * start and end points are matched to a diagonal, and once both are done the listener is told.
 */
package com.lanvifen.hiohl.devicetest.item.touch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class CenterTouchView extends View {

    /**
     * Static, so all instances share these points and the one sized last sets them; onDraw and the
     * touch handlers need onSizeChanged to have filled them.
     */
    private static final Point[][] diagonals = new Point[2][2];
    private Paint fillPaint;
    private Paint strokePaint;
    private Paint gridPaint;
    private Path path;
    private int lastX;
    private int lastY;
    /**
     * Indexed like diagonals; once set, an entry stays set.
     */
    private boolean[] lineDone = new boolean[2];
    private int hitRadius;
    private Point activePoint;
    private OnTouchFinishListener listener;

    public CenterTouchView(Context context) {
        this(context, null);
    }

    public CenterTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        path = new Path();

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setColor(0xff00ff00);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);

        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(0xff888888);
        gridPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0xffffffff);

        // 100 dp, used both as the touch tolerance around an end point and as the inset of the
        // diagonals' ends from the view edges.
        hitRadius = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());
    }

    private boolean allLinesDone() {
        for (int i = 0; i<2; i++) {
            if (!lineDone[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Accepts either direction, so a diagonal can be traced from either end; a null start or end
     * matches nothing and gives -1.
     */
    private int findLine(Point start, Point end) {
        for (int i = 0; i < 2; ++i) {
            if ((diagonals[i][0].equals(start) && diagonals[i][1].equals(end))
                    || (diagonals[i][0].equals(end) && diagonals[i][1].equals(start))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The tolerance is a square of side 2 * hitRadius, not a circle. With hitRadius 300, a touch
     * at (550, 100) hits the end at (300, 300). Diagonal 0 is tried first.
     */
    private Point findEndpoint(int x, int y) {
        for (int i=0; i<2; i++) {
            // first endpoint of the diagonal
            if ((Math.abs(x - diagonals[i][0].x) < hitRadius) && (Math.abs(y - diagonals[i][0].y) < hitRadius)) {
                return diagonals[i][0];
            }
            // second endpoint of the diagonal
            if((Math.abs(x - diagonals[i][1].x) < hitRadius && Math.abs(y - diagonals[i][1].y) < hitRadius)) {
                return diagonals[i][1];
            }
        }
        return null;
    }
    private void startStroke(int x, int y) {
        path.reset();

        activePoint = findEndpoint(x, y);
        if(activePoint != null) {
            path.moveTo(x, y);
            lastX = x;
            lastY = y;

        }

    }
    private void continueStroke(int x, int y) {
        // A stroke that did not start at an end point draws nothing.
        if(activePoint == null) return;

        // Curving to the midpoint of the last two points smooths the line, so the drawn path
        // trails the finger by half a move.
        path.quadTo(lastX, lastY, (lastX+x)/2, (lastY+y)/2);
        lastX = x;
        lastY = y;

    }
    private void endStroke() {
        // Uses the last move position, not the lift position, to find the end point.
        Point endPoint = findEndpoint(lastX, lastY);
        int line = findLine(activePoint, endPoint);
        if(line > -1) {
            lineDone[line] = true;
        }
        // Cleared so only the stroke in progress is drawn; finished diagonals show through
        // lineDone instead.
        path.reset();
        if(listener != null && allLinesDone()) {
            listener.onTouchFinish(this);
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xff000000);

        canvas.drawRect(hitRadius, hitRadius, getWidth() - hitRadius, getHeight() - hitRadius, fillPaint);

        for (int i = 0; i < 2; i++) {
            gridPaint.setColor(lineDone[i] ? 0xff00ff00 : 0xff888888);
            canvas.drawLine(diagonals[i][0].x, diagonals[i][0].y, diagonals[i][1].x, diagonals[i][1].y,
                    gridPaint);
        }

        canvas.drawPath(path, strokePaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        int r = hitRadius;
        // End points sit hitRadius in from each corner, e.g. w 1080, h 1920 and r 300 give (300,
        // 300) to (780, 1620).
        diagonals[0] = new Point[]{new Point(r, r), new Point(w-r, h-r)};
        diagonals[1] = new Point[]{new Point(w-r, r), new Point(r, h-r)};
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startStroke(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                continueStroke(x, y);
                break;
            case MotionEvent.ACTION_UP:
                endStroke();
                break;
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
