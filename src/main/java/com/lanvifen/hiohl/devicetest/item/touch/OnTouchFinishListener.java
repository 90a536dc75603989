/*
 * Callback through which a touch test view reports completion, passing itself.
 */
package com.lanvifen.hiohl.devicetest.item.touch;

import android.view.View;

public interface OnTouchFinishListener {
    public abstract void onTouchFinish(View v);
}
