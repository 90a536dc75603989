/*
 * Shows either an about page or a feedback page, both built by PrivacyActivity.showText from
 * strings.
 */
package com.lanvifen.hiohl.advertise;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvifen.hiohl.R;
import com.lanvifen.hiohl.activity.PrivacyActivity;

/** Type 4 shows the about page (app name and version), type 5 the feedback page. */
public class AboutContentActivity extends AppCompatActivity {

    public static void start(Context context, int type) {
        context.startActivity(new Intent(context, AboutContentActivity.class).putExtra("type", type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra counts as 4, and every value except 5 gives the about page.
        if (getIntent().getIntExtra("type", 4) == 5) {
            PrivacyActivity.showText(this, "意见反馈", getString(R.string.feedback_text));
        } else {
            PrivacyActivity.showText(this, "关于我们",
                    getString(R.string.app_name) + "\n版本 " + AppInfoUtils.getVersion(this));
        }
    }
}
