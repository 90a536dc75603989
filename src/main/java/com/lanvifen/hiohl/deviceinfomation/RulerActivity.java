/*
 * Shows the activity_ruler layout under a fixed title string; the activity keeps no state of its
 * own and does nothing else when created.
 */
package com.lanvifen.hiohl.deviceinfomation;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvifen.hiohl.R;

/** An on-screen ruler in millimetres; see RulerView. */
public class RulerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ruler);
        setTitle("尺子");
    }
}
