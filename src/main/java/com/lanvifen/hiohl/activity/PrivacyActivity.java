/*
 * Shows one of two long texts from string resources on a simple scrolling page. showText builds
 * that page entirely in code, and AboutContentActivity uses it too.
 */
package com.lanvifen.hiohl.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvifen.hiohl.R;

/** Page 0 shows the privacy policy, page 1 the user agreement. */
public class PrivacyActivity extends AppCompatActivity {

    public static void start(Context context, int page) {
        // Only page 0 means the policy; any other value shows the agreement.
        context.startActivity(new Intent(context, PrivacyActivity.class).putExtra("page", page));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra defaults to 0, which gives the policy.
        boolean policy = getIntent().getIntExtra("page", 0) == 0;
        showText(this, policy ? "隐私政策" : "用户协议", getString(policy ? R.string.privacy_policy : R.string.user_agreement));
    }

    /** Shows the text in a scrolling view under the title. */
    public static void showText(Activity activity, String title, CharSequence text) {
        activity.setTitle(title);
        TextView textView = new TextView(activity);
        // Converts 16 dp to pixels; at density 2 that is 32 px.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(text);
        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(textView);
        // Replaces the whole content view, so the calling activity needs no layout of its own.
        activity.setContentView(scrollView);
    }
}
