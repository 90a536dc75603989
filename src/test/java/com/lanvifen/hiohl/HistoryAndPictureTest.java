/*
 * Robolectric tests for several smaller pieces. They cover the history fragments' lists against
 * what ConfigStore holds, PicFragment showing its picture again after recreation, SpreadView's
 * centre circle drawn from XML attributes, and Md5Util. The fragments are hosted in a bare
 * FragmentActivity, so no screen of the app is involved.
 */
package com.lanvifen.hiohl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvifen.hiohl.advertise.ConfigStore;
import com.lanvifen.hiohl.devicetest.util.Md5Util;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCanvas;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class HistoryAndPictureTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static View host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so requireView works on return; the idle
        // afterwards lets any posted work run first.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TestSupport.idle();
        return fragment.requireView();
    }

    @Test
    public void storedHistoryShowsOneRowPerEntry() {
        // History is stored as a list under the key "IpSiteActivity". The fragment must read that
        // key and show one row per entry, in stored order.
        ConfigStore.getInstance(RuntimeEnvironment.getApplication())
                .putObject("IpSiteActivity", new ArrayList<>(List.of("1.2.3.4", "example.com")));
        View root = host(new IpSiteHistoryFragment());
        RecyclerView list = root.findViewById(R.id.recyclerView);
        // The RecyclerView is measured and laid out by hand at 320x480 so that its child rows
        // exist to be counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 480);
        assertEquals(2, list.getChildCount());
        assertEquals("1.2.3.4", ((TextView) list.getChildAt(0).findViewById(R.id.contentTv)).getText().toString());
        assertEquals("example.com", ((TextView) list.getChildAt(1).findViewById(R.id.contentTv)).getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.no_history).getVisibility());
    }

    @Test
    public void noHistoryShowsNoHistory() {
        // Nothing is stored for this fragment, so the placeholder must be visible and the adapter
        // must report no items.
        View root = host(new PhoneAttributionHistoryFragment());
        assertEquals(View.VISIBLE, root.findViewById(R.id.no_history).getVisibility());
        assertEquals(0, ((RecyclerView) root.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void picFragmentShowsThePictureAgainWhenRecreated() throws Exception {
        File png = folder.newFile("pic.png");
        // A 40x20 PNG written with ImageIO. The drawable's intrinsic size must match it, which
        // shows the actual file was decoded.
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", png);
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new PicFragment(png.getAbsolutePath())).commitNow();
        // Recreation builds a new fragment instance that never received the constructor argument,
        // so the test passes only if the path is carried across.
        controller.recreate();
        ImageView image = controller.get().findViewById(R.id.picImage);
        // The image may arrive after recreation returns, so the test polls for the drawable.
        assertTrue(TestSupport.await(() -> image.getDrawable() != null));
        Drawable drawable = image.getDrawable();
        assertEquals(40, drawable.getIntrinsicWidth());
        assertEquals(20, drawable.getIntrinsicHeight());
    }

    @Test
    public void spreadViewDrawsTheCentreWithTheGivenRadiusAndColour() {
        // Attributes are given as raw strings: the radius 40 and the colour #ff0000 must come out
        // as 40f and opaque 0xffff0000.
        SpreadView view = new SpreadView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.spread_radius, "40")
                .addAttribute(R.attr.spread_center_color, "#ff0000")
                .build());
        view.layout(0, 0, 200, 200);
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        ShadowCanvas shadow = shadowOf(canvas);
        // The last circle drawn is taken to be the centre, so it has to be drawn after any others;
        // in a 200x200 layout its x is 100.
        ShadowCanvas.CirclePaintHistoryEvent centre = shadow.getDrawnCircle(shadow.getCirclePaintHistoryCount() - 1);
        assertEquals(40f, centre.radius, 0f);
        assertEquals(100f, centre.centerX, 0f);
        assertEquals(0xffff0000, centre.paint.getColor());
    }

    @Test
    public void md5OfAbc() {
        // Compares the digest of "abc" against its lowercase hex form.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.md5("abc"));
    }
}
