/*
 * Centered loading dialog that plays a frame animation with an optional message under it, using
 * the base dialog's inflate-then-bind flow.
 */
package com.lanvifen.hiohl.advertise.dialog;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvifen.hiohl.R;

@SuppressLint("ValidFragment")
public class LoadingDialog extends BaseAdDialog {

    private TextView messageView;
    private ImageView animationView;
    private AnimationDrawable animationDrawable;
    public String message = "";

    /**
     * The fragment manager recreates the dialog through this one, after a rotation or a restored
     * process; it then shows no message.
     */
    public LoadingDialog() {
    }

    /**
     * A null or empty message hides the text view in bindView.
     */
    public LoadingDialog(String message) {
        this.message = message;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public int getDismissViewId() {
        // The message text doubles as the dismiss target; when the message is empty that view is
        // gone, so no view in the layout dismisses the dialog on tap.
        return R.id.msgtext;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_loading_layout;
    }

    @Override
    public String getGravity() {
        return "CENTER";
    }

    @Override
    public View bindView(View view) {
        messageView = view.findViewById(R.id.msgtext);
        animationView = view.findViewById(R.id.animIv);
        animationView.setImageResource(R.drawable.progress_drawable_white2);
        // The drawable set just above must be an animation list or this cast throws; it starts
        // playing as soon as the view is bound.
        animationDrawable = (AnimationDrawable) animationView.getDrawable();
        animationDrawable.start();
        if (message == null || message.length() == 0) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
