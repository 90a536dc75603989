package com.robinhood.ticker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.TextView;

/** Stand-in for an animated ticker text view: shows its text at once, without the rolling animation. */
public class TickerView extends TextView {
    public TickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimationInterpolator(Interpolator interpolator) {
    }

    public void setCharacterLists(String... characterLists) {
    }
}
