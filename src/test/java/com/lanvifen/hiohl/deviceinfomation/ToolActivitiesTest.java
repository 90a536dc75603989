/*
 * Tests three tool activities, each built directly with Robolectric. click presses the given views
 * in order and then drains the main looper once, and text reads back a TextView. The calculator
 * must respect operator precedence, show an error text on division by zero, and finish on the home
 * item. The date calculator must count days and shift dates across a leap day, and reject dates
 * that do not exist. The relation screen builds a chain from button presses and names it, or shows
 * a not-found text.
 */
package com.lanvifen.hiohl.deviceinfomation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvifen.hiohl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToolActivitiesTest {

    private static void click(Activity activity, int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
        // There is only one idle, after all clicks, so anything the handlers posted shows up
        // before the display is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void calculatorMultipliesBeforeAddingAndBackCloses() {
        CalculateActivity activity = Robolectric.buildActivity(CalculateActivity.class).setup().get();
        // Entered as 2 + 3 × 4: precedence gives 2 + 12 = 14, while left-to-right evaluation would
        // give 20.
        click(activity, R.id.btn_2, R.id.btn_add, R.id.btn_3, R.id.btn_mul, R.id.btn_4, R.id.btn_equal);
        assertEquals("14", text(activity, R.id.tv_display));

        // android.R.id.home is the up button in the action bar; handling it must finish the
        // activity.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void calculatorShowsErrorOnDivisionByZero() {
        CalculateActivity activity = Robolectric.buildActivity(CalculateActivity.class).setup().get();
        click(activity, R.id.btn_8, R.id.btn_div, R.id.btn_0, R.id.btn_equal);
        assertEquals("错误", text(activity, R.id.tv_display));
    }

    @Test
    public void daysBetweenAndShiftCrossLeapDay() {
        DateCalculatorActivity activity = Robolectric.buildActivity(DateCalculatorActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_start)).setText("2024-02-28");
        ((EditText) activity.findViewById(R.id.et_end)).setText("2024-03-01");
        click(activity, R.id.btn_between);
        assertEquals("相差 2 天", text(activity, R.id.tv_result));

        ((EditText) activity.findViewById(R.id.et_days)).setText("2");
        click(activity, R.id.btn_add);
        assertEquals("2024-03-01", text(activity, R.id.tv_result));
    }

    @Test
    public void invalidDateShowsMessage() {
        DateCalculatorActivity activity = Robolectric.buildActivity(DateCalculatorActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_start)).setText("2023-02-29");
        ((EditText) activity.findViewById(R.id.et_end)).setText("2023-03-01");
        click(activity, R.id.btn_between);
        assertEquals("请按 yyyy-MM-dd 输入正确的日期", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(activity, R.id.tv_result));
    }

    @Test
    public void relationChainGivesFormOfAddress() {
        RelativeActivity activity = Robolectric.buildActivity(RelativeActivity.class).setup().get();
        // Each relation button extends the chain shown in tv_chain, and tv_result names the whole
        // chain; father's elder brother maps to one term, but adding wife finds none.
        click(activity, R.id.btn_father);
        assertEquals("爸爸", text(activity, R.id.tv_result));

        click(activity, R.id.btn_elder_brother);
        assertEquals("我的父亲的哥哥", text(activity, R.id.tv_chain));
        assertEquals("伯父", text(activity, R.id.tv_result));

        click(activity, R.id.btn_wife);
        assertEquals("未找到对应称呼", text(activity, R.id.tv_result));
    }
}
