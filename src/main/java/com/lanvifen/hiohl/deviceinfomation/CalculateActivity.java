/*
 * A simple calculator. Button taps type an expression into the display, and the equals key
 * evaluates it. evaluate handles × and ÷ before + and −, and works in doubles with no parentheses.
 * Any error shows as "错误", and the next typed key clears it.
 */
package com.lanvifen.hiohl.deviceinfomation;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvifen.hiohl.R;

import java.math.BigDecimal;

import butterknife.ButterKnife;

public class CalculateActivity extends AppCompatActivity {
    androidx.appcompat.widget.Toolbar toolbar;

    private TextView display;

    /** Buttons whose text is appended to the display as typed. */
    private static final int[] INPUT_IDS = {R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3,
            R.id.btn_4, R.id.btn_5, R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9, R.id.btn_point,
            R.id.btn_add, R.id.btn_sub, R.id.btn_mul, R.id.btn_div};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculate);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        display = findViewById(R.id.tv_display);
        for (int id : INPUT_IDS) {
            // Each button adds its own label, so the add, subtract, multiply and divide buttons
            // must use the same sign characters that evaluate splits on.
            findViewById(id).setOnClickListener(this::append);
        }
        findViewById(R.id.btn_clear).setOnClickListener(v -> display.setText(""));
        // The empty check avoids substring(0, -1).
        findViewById(R.id.btn_del).setOnClickListener(v -> {
            String text = display.getText().toString();
            if (!text.isEmpty()) {
                display.setText(text.substring(0, text.length() - 1));
            }
        });
        findViewById(R.id.btn_equal).setOnClickListener(v -> {
            try {
                double result = evaluate(display.getText().toString());
                // 14.0 shows as 14
                display.setText(BigDecimal.valueOf(result).stripTrailingZeros().toPlainString());
            } catch (ArithmeticException | NumberFormatException e) {
                // append clears this text when the next key is typed.
                display.setText("错误");
            }
        });
    }

    private void append(View button) {
        String text = display.getText().toString();
        if (text.equals("错误")) {
            text = "";
        }
        // Appends to whatever is shown, so an input like "2++3" can be typed; evaluate then
        // rejects it with NumberFormatException.
        display.setText(text + ((Button) button).getText());
    }

    /**
     * Sums the terms split at + and −; each term is a product split at × and ÷, so those bind
     * first. Throws ArithmeticException on a division by zero, NumberFormatException on a
     * malformed expression.
     */
    private static double evaluate(String expr) {
        double sum = 0;
        // The lookahead splits before each sign and keeps the sign with its term. For "2+3×4" this
        // gives "2" and "+3×4", and the result is 2 + 12 = 14. An empty display gives one empty
        // term, which fails to parse.
        for (String term : expr.split("(?=[+−])")) {
            double sign = term.startsWith("−") ? -1 : 1;
            // A trailing "−" leaves an empty term here, so the parse below throws.
            if (term.startsWith("+") || term.startsWith("−")) {
                term = term.substring(1);
            }
            // "3×4" becomes "3" and "×4", each operator kept at the front of its factor.
            String[] factors = term.split("(?=[×÷])");
            double value = Double.parseDouble(factors[0]);
            for (int i = 1; i < factors.length; i++) {
                // Drops the operator character and parses the number after it.
                double factor = Double.parseDouble(factors[i].substring(1));
                if (factors[i].charAt(0) == '×') {
                    value *= factor;
                } else if (factor == 0) {
                    throw new ArithmeticException("division by zero");
                } else {
                    value /= factor;
                }
            }
            sum += sign * value;
        }
        return sum;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
