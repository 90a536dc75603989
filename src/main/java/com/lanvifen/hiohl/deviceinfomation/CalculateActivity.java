package com.lanvifen.hiohl.deviceinfomation;

import androidx.appcompat.app.AppCompatActivity;

public class CalculateActivity extends AppCompatActivity {
    androidx.appcompat.widget.Toolbar toolbar;
}
