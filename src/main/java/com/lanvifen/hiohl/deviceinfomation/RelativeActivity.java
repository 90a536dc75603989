package com.lanvifen.hiohl.deviceinfomation;

import androidx.appcompat.app.AppCompatActivity;

public class RelativeActivity extends AppCompatActivity {
}
