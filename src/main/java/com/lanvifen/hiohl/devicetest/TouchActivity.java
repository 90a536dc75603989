/*
 * Steps the touch test through its stages on the main thread. scheduleStep stores the step in
 * current and schedules run on a new executor, run posts current as arg1 to handler, and handler
 * swaps the visible view or ends the test. onCreate clears touchPassed and starts step 1 at once,
 * and each view's finish callback schedules the next step one second later.
 */
package com.lanvifen.hiohl.devicetest;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lanvifen.hiohl.R;
import com.lanvifen.hiohl.deviceinfomation.DeviceInfoFragment;
import com.lanvifen.hiohl.devicetest.item.touch.BorderTouchView;
import com.lanvifen.hiohl.devicetest.item.touch.CenterTouchView;
import com.lanvifen.hiohl.devicetest.item.touch.OnTouchFinishListener;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs the touch test in three steps: 1 shows the border grid, 2 shows the diagonal view, and 3
 * sets touchPassed to true and closes.
 */
@SuppressLint("HandlerLeak")
public class TouchActivity extends Activity implements OnTouchFinishListener,Runnable {
    private BorderTouchView borderView;
    private CenterTouchView centerView;
    /**
     * No step yet; run reads this from the executor thread.
     */
    protected int current =- 1;
    private ScheduledThreadPoolExecutor scheduler;

    /**
     * Built while the activity is created, so it handles messages on the main thread and is the
     * only way run reaches the views.
     */
    Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.arg1) {
                case 1:
                    // Each view is given the listener when it becomes visible.
                    borderView.setOnTouchFinishListener(TouchActivity.this);
                    borderView.setVisibility(View.VISIBLE);
                    centerView.setVisibility(View.GONE);
                    break;
                case 2:
                    borderView.setVisibility(View.GONE);
                    centerView.setOnTouchFinishListener(TouchActivity.this);
                    centerView.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    DeviceInfoFragment.touchPassed =true;
                    TouchActivity.this.finish();
                    break;
            }
        }
    };
    /**
     * Drops the pending step and stops the executor's threads; does nothing when no step is
     * scheduled.
     */
    public void cancelScheduled(){
        if(scheduler!=null){
            scheduler.remove(this);
            scheduler.shutdownNow();
            scheduler=null;
        }
    }
    /**
     * Any earlier pending step is cancelled first, so only the latest one runs; each call makes a
     * fresh executor with a core pool of 10 threads for a single task.
     */
    public void scheduleStep(int step, int delay){
        cancelScheduled();
        current=step;
        scheduler=new ScheduledThreadPoolExecutor(10);
        scheduler.schedule(this, delay, TimeUnit.MILLISECONDS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_touch);
        setTitle("触摸检测");
        DeviceInfoFragment.touchPassed =false;
        borderView =findViewById(R.id.touch_border);
        centerView =findViewById(R.id.touch_center);
        scheduleStep(1,0);
    }



    @Override
    protected void onDestroy() {
        // Step 3 and leaving both end here: the executor's thread and any pending step go too.
        cancelScheduled();
        super.onDestroy();
    }

    @Override
    public void onTouchFinish(View v) {
        // A finished border leads to step 2 and finished diagonals to step 3; any other view
        // leaves next at 0 and schedules nothing.
        int next = 0;
        if (v == borderView) {
            next = 2;
        } else if (v == centerView) {
            next = 3;
        }
        if (next > 0){
            scheduleStep(next,1000);
        }
    }

    @Override
    public void run() {
        Message message  = new Message();
        message.arg1 = current;
        handler.sendMessage(message);
    }
}
