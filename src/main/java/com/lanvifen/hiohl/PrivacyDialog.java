/*
 * Shows a consent dialog that back press and outside touches cannot close, whose message carries
 * two blue tappable titles opening PrivacyActivity in mode 0 or 1. The agree button works only
 * with the checkbox ticked; it then stores privacy_policy_agree in the LuckyPrivacy preferences,
 * calls onAgree and closes, while the refuse button calls onDisagree and closes. showIfNeeded
 * reads the flag through PrefsHelper and shows the dialog only when it is false.
 */
package com.lanvifen.hiohl;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvifen.hiohl.activity.PrivacyActivity;
import com.lanvifen.hiohl.advertise.PrefsHelper;
import com.lanvifen.hiohl.advertise.ToastUtils;

public class PrivacyDialog extends Dialog {
    private TextView messageView;
    private Button positiveButton;
    private Button negativeButton;
    private CheckBox privacyCheckBox;
    /**
     * Must be non-null before either button is tapped, since both handlers call it without a
     * check.
     */
    public PrivacyDialogCallback listener;

    public PrivacyDialog(@NonNull Context context, PrivacyDialogCallback onPrivacyAnswerListener) {
        super(context, R.style.CustomDialog);
        this.listener = onPrivacyAnswerListener;
    }


    private void bindListeners() {
        positiveButton.setOnClickListener(this::onPositiveClick);
        negativeButton.setOnClickListener(this::onNegativeClick);
    }

    private void initViews() {
        negativeButton = findViewById(R.id.negtive);
        positiveButton = findViewById(R.id.positive);
        privacyCheckBox = findViewById(R.id.privacy_cb);
        messageView = findViewById(R.id.message);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("亲爱的用户,欢迎使用本软件!" +
                "为了保护您的隐私和个人信息在您使用本软件前请认真阅读《隐私政策》和《用户协议》" +
                "在您同意并接受这些条款后方可使用本软件,谢谢。");

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PrivacyActivity.start(getContext(), 0);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PrivacyActivity.start(getContext(), 1);
            }
        };
        // Offsets count UTF-16 chars: the first sentence fills 0 to 13, so 《 opens at 40 and 》
        // sits at 45, making 40 to 46 cover 《隐私政策》 and 47 to 53 cover 《用户协议》, with 和 at 46 left
        // out; any change to the wording moves them.
        spannableStringBuilder.setSpan(clickableSpan1, 40, 46, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(clickableSpan2, 47, 53, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageView.setText(spannableStringBuilder);
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#0000FF"));
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#0000FF"));
        spannableStringBuilder.setSpan(foregroundColorSpan1, 40, 46, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(foregroundColorSpan2, 47, 53, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the clickable spans receive no taps.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        // Setting the text again after the colour spans are added is what shows them; the earlier
        // call came before they existed.
        messageView.setText(spannableStringBuilder);
    }


    private void onPositiveClick(View view) {
        boolean selected = this.privacyCheckBox.isChecked();
        // Keeps the dialog open with a toast and saves nothing until the checkbox is ticked.
        if (!selected) {
            ToastUtils.showToast(getContext(), "请您认真阅读并确认是否同意条款");
            return;
        }
        // apply() writes in the background, so the flag may not be on disk yet when onAgree runs.
        getContext().getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE).edit().putBoolean("privacy_policy_agree", true).apply();
        this.listener.onAgree();
        dismiss();
    }

    private void onNegativeClick(View view) {
        this.listener.onDisagree();
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        // Only the two buttons can close the dialog, so every exit reports through the callback.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // initViews looks up views from the layout set above, so it must come before setupMessage
        // and bindListeners, which use them.
        initViews();
        setupMessage();
        bindListeners();
    }

    @Override
    public void show() {
        super.show();
        // super.show() runs onCreate on the first show, so messageView exists by now; calling
        // setupMessage before it would hit a null view.
        setupMessage();
    }

    /**
     * Builds the same text and spans as initViews, with the same offsets and order of setText
     * calls.
     */
    private void setupMessage() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("亲爱的用户,欢迎使用本软件!" +
                "为了保护您的隐私和个人信息在您使用本软件前请认真阅读《隐私政策》和《用户协议》" +
                "在您同意并接受这些条款后方可使用本软件,谢谢。");

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PrivacyActivity.start(getContext(), 0);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PrivacyActivity.start(getContext(), 1);
            }
        };
        spannableStringBuilder.setSpan(clickableSpan1, 40, 46, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(clickableSpan2, 47, 53, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageView.setText(spannableStringBuilder);
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#0000FF"));
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#0000FF"));
        spannableStringBuilder.setSpan(foregroundColorSpan1, 40, 46, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(foregroundColorSpan2, 47, 53, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setText(spannableStringBuilder);
    }

    public interface PrivacyDialogCallback {
        void onAgree();

        void onDisagree();
    }

    public static boolean showIfNeeded(Context context, PrivacyDialogCallback onPrivacyAnswerListener) {
        // The flag is read through PrefsHelper, while onPositiveClick writes it straight into the
        // LuckyPrivacy preferences.
        boolean isAgree = PrefsHelper.getBoolean("privacy_policy_agree", false);
        if (!isAgree) {
            new PrivacyDialog(context, onPrivacyAnswerListener).show();
        }
        // Returns the value read before showing: false means the dialog is now up and the answer
        // comes through the callback, so a later agreement does not change this result.
        return isAgree;
    }
}
