package com.lanvifen.hiohl.deviceinfomation;

import androidx.appcompat.app.AppCompatActivity;

public class RulerActivity extends AppCompatActivity {
}
