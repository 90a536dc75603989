/*
 * Robolectric tests for the home tab of MainActivity, which is started through
 * TestSupport.launchAgreed with the home tab selected. Tapping a section icon must swap which
 * section layout is visible. The section's fields must then fill from the values the test fakes:
 * the Build model, a battery broadcast and StatFs numbers.
 */
package com.lanvifen.hiohl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    @Rule
    public final TestSupport.Server server = new TestSupport.Server();
    private MainActivity activity;

    @Before
    public void setUp() {
        // Set before launch, so the device section shows this model as soon as the activity
        // starts.
        ShadowBuild.setModel("Phone X1");
        activity = TestSupport.launchAgreed(R.id.tab_home).get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        TestSupport.idle();
    }

    @Test
    public void deviceSectionShowsBuildModel() {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sbxxll).getVisibility());
        assertEquals("Phone X1", text(R.id.sjxhtv));
    }

    @Test
    public void batteryIconShowsBatterySection() {
        tap(R.id.dcxx);
        assertEquals(View.GONE, activity.findViewById(R.id.sbxxll).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dcxxll).getVisibility());
        // The icon of the tapped section must switch to the dcxx mipmap, checked through the
        // resource the drawable was created from.
        assertEquals(R.mipmap.dcxx, shadowOf(((android.widget.ImageView) activity.findViewById(R.id.dcxx)).getDrawable()).getCreatedFromResId());
        // A battery-changed broadcast that carries only a level extra; the level text must read
        // 50%, and yjkytv is expected to show 12.
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 50));
        TestSupport.idle();
        assertEquals("50%", text(R.id.dcdltv));
        assertEquals("12", text(R.id.yjkytv));
    }

    @Test
    public void storageSectionShowsFormattedSizes() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers stats for the external storage directory: 2*1024*1024 total blocks, no free
        // blocks and 512*1024 available blocks.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2 * 1024 * 1024, 0, 512 * 1024);
        tap(R.id.ncxx);
        MyHomeFragment home = (MyHomeFragment) activity.getSupportFragmentManager().findFragmentByTag("0");
        // The expected total comes from the fragment's own formatSize applied to blocks times
        // BLOCK_SIZE, so this line checks the wiring rather than the format. The fragment is found
        // by its tag "0".
        assertEquals(home.formatSize(2L * 1024 * 1024 * ShadowStatFs.BLOCK_SIZE), text(R.id.ncdxtv));
        assertEquals("2.00", text(R.id.kongxiantv));
    }
}
