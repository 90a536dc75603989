/*
 * Full-screen clock that hides the system bars, keeps the display on, and refreshes a ticker time
 * and a date line once per second. A Timer thread fires each tick and posts the update to the UI
 * thread, because views may only be touched there. Tapping the root layout flips the inverted flag
 * and animates background and text colours between black and white. The timer is stopped in
 * onDestroy.
 */
package com.lanvifen.hiohl.deviceinfomation;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.robinhood.ticker.TickerUtils;
import com.robinhood.ticker.TickerView;
import com.lanvifen.hiohl.R;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class ClockActivity extends AppCompatActivity {

    private CoordinatorLayout rootLayout;
    private TickerView tickerView;
    private TextView textView;

    private final Timer timer = new Timer();
    /**
     * False means the next tap fades the background from white to black and the texts from black
     * to white; each tap flips it.
     */
    private boolean inverted = false;

    private void toggleColors(View clickView) {
        int primaryColor;
        int secondaryColor;
        if (inverted) {
            inverted = false;
            primaryColor = Color.BLACK;
            secondaryColor = Color.WHITE;
        } else {
            inverted = true;
            primaryColor = Color.WHITE;
            secondaryColor = Color.BLACK;
        }

        // The property names resolve to setBackgroundColor and setTextColor; ArgbEvaluator blends
        // each colour channel, so halfway the colour is grey rather than a colour from averaging
        // the packed ints.
        ObjectAnimator bgColorAnim = ObjectAnimator.ofInt(rootLayout,
                "BackgroundColor",
                primaryColor,
                secondaryColor);
        bgColorAnim.setDuration(800);
        bgColorAnim.setEvaluator(new ArgbEvaluator());
        bgColorAnim.setRepeatMode(ValueAnimator.RESTART);
        bgColorAnim.start();

        ObjectAnimator timeColorAnim = ObjectAnimator.ofInt(tickerView,
                "TextColor",
                secondaryColor,
                primaryColor);
        timeColorAnim.setDuration(800);
        timeColorAnim.setEvaluator(new ArgbEvaluator());
        timeColorAnim.setRepeatMode(ValueAnimator.RESTART);
        timeColorAnim.start();

        ObjectAnimator dateColorAnim = ObjectAnimator.ofInt(textView,
                "TextColor",
                secondaryColor,
                primaryColor);
        dateColorAnim.setDuration(800);
        dateColorAnim.setEvaluator(new ArgbEvaluator());
        dateColorAnim.setRepeatMode(ValueAnimator.RESTART);
        dateColorAnim.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock);

        // 隐藏状态栏和导航栏
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.hideBar(BarHide.FLAG_HIDE_BAR);
        immersionBar.fitsSystemWindows(true);
        immersionBar.init();
        //保持屏幕长亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        rootLayout = findViewById(R.id.root);
        tickerView = findViewById(R.id.tickerView);
        textView = findViewById(R.id.textView);
        tickerView.setAnimationInterpolator(new OvershootInterpolator());
        // Sets the characters the ticker animates between when a digit changes.
        tickerView.setCharacterLists(TickerUtils.provideNumberList());

        TimerTask task = new TimerTask() {

            @SuppressLint("SimpleDateFormat")
            @Override
            public void run() {
                ClockActivity.this.runOnUiThread(()->updateTime());
            }

            private void updateTime() {
                // New formatters are made on each tick; HH gives a 24-hour time such as 14:05:09,
                // and the date line uses a year, month and day pattern.
                tickerView.setText(new SimpleDateFormat("HH:mm:ss").format(new Date()));
                textView.setText(new SimpleDateFormat("yyyy年MM月dd日").format(new Date()));
            }
        };

        // The first run has no delay, so the clock fills at once, and after that it runs every
        // 1000 ms at a fixed rate.
        timer.scheduleAtFixedRate(task, 0, 1000);

        rootLayout.setOnClickListener(view -> toggleColors(view));
    }

    @Override
    protected void onDestroy() {
        // Ends the timer's thread, which would otherwise tick on for the closed screen.
        timer.cancel();
        super.onDestroy();
    }
}
