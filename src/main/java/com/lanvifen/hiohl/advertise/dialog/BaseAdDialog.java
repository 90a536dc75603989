/*
 * Base for small dialog fragments whose subclasses supply a layout id, a dismiss view id, a
 * placement string and a bindView hook. onCreateView inflates the layout and returns whatever
 * bindView returns as the dialog content. onStart runs once that view is inside the dialog, and it
 * wires the dismiss click and sizes and places the window.
 */
package com.lanvifen.hiohl.advertise.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

public abstract class BaseAdDialog extends DialogFragment {

    /**
     * A value of zero or less makes onCreateView fall back to the default DialogFragment view.
     */
    public abstract int getLayoutId();

    /**
     * Zero or less means no view dismisses on click; a positive id must exist in the layout, since
     * onStart calls setOnClickListener on the lookup result.
     */
    public abstract int getDismissViewId();

    /**
     * 设置底部对话框还是居中对话框
     * @return TOP / CENTER / BOTTOM
     */
    public abstract String getGravity();

    public abstract View bindView(View view);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Done here because a window feature must be requested before content is set, and the view
        // returned below becomes the dialog content only afterwards.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        int layoutId = getLayoutId();
        if (layoutId > 0) {
            View inflate = inflater.inflate(layoutId, container, false);
            return bindView(inflate);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDismissViewId() > 0) {
            getDialog().findViewById(getDismissViewId()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getDialog().dismiss();
                }
            });
        }

        Window window = getDialog().getWindow();
        if (window != null) {
            // Zero padding and a transparent background let the inflated layout reach the window
            // edges without the default dialog frame.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // CENTER also shrinks the width to the content. Any other value, including null, falls
            // to BOTTOM.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            if ("TOP".equals(getGravity())) {
                params.gravity = Gravity.TOP;
            } else if ("CENTER".equals(getGravity())) {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER;
            } else {
                params.gravity = Gravity.BOTTOM;
            }
            params.windowAnimations = android.R.style.Animation_InputMethod;
            window.setAttributes(params);
        }
    }
}
