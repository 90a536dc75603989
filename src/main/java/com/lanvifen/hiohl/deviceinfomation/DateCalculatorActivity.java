/*
 * Works out the number of days between two dates, or moves a date forward or back by a number of
 * days. Input must be in yyyy-MM-dd form and is parsed strictly in UTC into milliseconds. Plain
 * millisecond arithmetic with a fixed day length is then exact.
 */
package com.lanvifen.hiohl.deviceinfomation;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvifen.hiohl.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateCalculatorActivity extends AppCompatActivity {

    /**
     * 86,400,000 ms; the L suffix makes the product a long.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /** Strict yyyy-MM-dd in UTC, so every day is exactly DAY long (no daylight saving). */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    private EditText startEdit;
    private EditText endEdit;
    private EditText daysEdit;
    private TextView resultText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_calculator);
        // Strict parsing rejects day 32 instead of rolling it into the next month.
        format.setLenient(false);
        // Set before any parse; formatting uses it too, so shifted dates come back as the same
        // calendar day.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));

        startEdit = findViewById(R.id.et_start);
        endEdit = findViewById(R.id.et_end);
        daysEdit = findViewById(R.id.et_days);
        resultText = findViewById(R.id.tv_result);
        findViewById(R.id.btn_between).setOnClickListener(v -> showDaysBetween());
        findViewById(R.id.btn_add).setOnClickListener(v -> shiftStart(1));
        findViewById(R.id.btn_sub).setOnClickListener(v -> shiftStart(-1));
    }

    private long parse(EditText edit) throws ParseException {
        return format.parse(edit.getText().toString().trim()).getTime();
    }

    private void showDaysBetween() {
        try {
            // The order of the dates does not matter. Two UTC midnights one day apart give 1.
            long days = Math.abs(parse(endEdit) - parse(startEdit)) / DAY;
            resultText.setText("相差 " + days + " 天");
        } catch (ParseException e) {
            Toast.makeText(this, "请按 yyyy-MM-dd 输入正确的日期", Toast.LENGTH_SHORT).show();
        }
    }

    /** Shows the start date moved by the entered number of days, forward (1) or back (-1). */
    private void shiftStart(int direction) {
        try {
            long days = Long.parseLong(daysEdit.getText().toString().trim());
            // A negative count with direction 1 moves the date back.
            resultText.setText(format.format(new Date(parse(startEdit) + direction * days * DAY)));
        } catch (ParseException | NumberFormatException e) {
            Toast.makeText(this, "请输入正确的日期和天数", Toast.LENGTH_SHORT).show();
        }
    }
}
