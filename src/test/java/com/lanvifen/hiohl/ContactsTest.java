/*
 * Robolectric tests for ContactsActivity and ScanActivity. A stub ContentProvider registered under
 * the contacts authority supplies four phone rows. The tests check that each distinct number is
 * listed once and that unticked rows are left out of the JSON sent over TCP to 127.0.0.1. They
 * also cover the failure dialog and the permission-denied prompt, and check that ScanActivity
 * turns a camera frame holding a QR code into an ipAddress result.
 */
package com.lanvifen.hiohl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lanvifen.hiohl.activity.ContactsActivity;
import com.lanvifen.hiohl.activity.ScanActivity;
import com.lanvifen.hiohl.transmission.TransmissionData;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    /** The host's contacts: one name with two numbers, and a repeated row. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // addRow needs exactly as many values as there are projection columns, so the
            // activity's query must ask for four columns; each value lands by position.
            MatrixCursor cursor = new MatrixCursor(projection);
            String phone = ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE;
            // The space inside this number matters: the send test expects "1111", so the number
            // must reach the JSON with its spaces removed.
            cursor.addRow(new Object[]{"Alice", "111 1", 1, phone});
            cursor.addRow(new Object[]{"Alice", "222", 1, phone});
            cursor.addRow(new Object[]{"Bob", "333", 2, phone});
            // An exact duplicate of the row above; the list test expects it to appear only once.
            cursor.addRow(new Object[]{"Bob", "333", 2, phone});
            return cursor;
        }

        /**
         * The remaining provider operations are inert stubs: nothing is stored, and writes have no
         * effect.
         */
        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private FragmentActivity host;
    private ViewGroup list;

    @Before
    public void setUp() {
        // Runs before each test, so every query on the contacts authority reaches the stub.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
    }

    /**
     * With granted true, both contact permissions are granted before launch, and the method waits
     * until the list has at least five children. It then sleeps briefly and idles again so that
     * late work settles. With false, the activity starts without permission and nothing is waited
     * for.
     */
    private void open(boolean granted) throws Exception {
        if (granted) {
            shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        }
        host = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        TestSupport.idle();
        list = host.findViewById(R.id.groupListView);
        if (granted) {
            assertTrue(TestSupport.await(() -> list.getChildCount() >= 5));
            Thread.sleep(200);
            TestSupport.idle();
        }
    }

    /** Picks the scanned address 127.0.0.1 and returns the dialog that ends the send. */
    private AlertDialog sendTo127() throws Exception {
        // The top-bar text starts ScanActivity for a result. The test answers in its place with
        // RESULT_OK and an ipAddress extra, which is the same shape the last test expects from
        // ScanActivity, so no camera is involved here.
        host.findViewById(R.id.top_bar_right_text).performClick();
        Intent scan = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(host).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("ipAddress", "127.0.0.1"));
        // The outcome dialog appears asynchronously, so the test polls for it.
        assertTrue(TestSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void grantedContactsShowOnceAllChecked() throws Exception {
        open(true);
        assertEquals(5, list.getChildCount());
        int rows = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof QMUICommonListItemView) {
                rows++;
                // Assumes the row layout: the CheckBox is the first child of each list item's
                // second child. Every row is expected to start ticked.
                assertTrue(((CheckBox) ((ViewGroup) ((ViewGroup) list.getChildAt(i)).getChildAt(1)).getChildAt(0)).isChecked());
            }
        }
        // Four provider rows give three list rows: Bob's repeated row is dropped, while Alice
        // keeps both of her numbers. The other two of the five children are not list items.
        assertEquals(3, rows);
    }

    @Test
    public void untickedContactIsLeftOutOfTheSentJson() throws Exception {
        open(true);
        for (int i = 0; i < list.getChildCount(); i++) {
            android.view.View row = list.getChildAt(i);
            // Rows are matched by the text of their first child; tapping the row that reads "222"
            // unticks it.
            if (row instanceof QMUICommonListItemView && "222".equals(((TextView) ((ViewGroup) row).getChildAt(0)).getText().toString())) {
                row.performClick();
            }
        }
        // A real server socket on loopback at TransmissionData.PORT, with a backlog of 1, plays
        // the other device. It has to be listening before the send starts, or the connect is
        // refused.
        try (ServerSocket other = new ServerSocket(TransmissionData.PORT, 1, InetAddress.getByName("127.0.0.1"))) {
            CompletableFuture<String> received = CompletableFuture.supplyAsync(() -> {
                try (Socket s = other.accept(); InputStream in = s.getInputStream()) {
                    // readAllBytes returns only once the sender closes its socket, which send does
                    // after writing, so the whole JSON arrives as one string. Any error is
                    // returned as text so that it shows up in the assertion message.
                    return new String(in.readAllBytes(), StandardCharsets.UTF_8);
                } catch (Exception e) {
                    return e.toString();
                }
            });
            AlertDialog done = sendTo127();
            String json = received.get(10, TimeUnit.SECONDS);
            // The JSON must contain Alice's first number with its space removed and Bob's number.
            // The JSON itself is the assertion message, so a failure prints what was received.
            assertTrue(json, json.contains("\"content\":\"1111\"") && json.contains("\"content\":\"333\""));
            assertFalse(json.contains("222"));
            assertEquals("发送完成~", shadowOf(done).getMessage().toString());
            // On success, the dialog's positive button closes ContactsActivity.
            done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            TestSupport.idle();
            assertTrue(host.isFinishing());
        }
    }

    @Test
    public void closedPortShowsFailureDialog() throws Exception {
        open(true);
        // Nothing listens on the port in this test, so the connect is refused and the failure
        // dialog must show.
        assertEquals("发送失败！请检查两台设备是否在同一网络下！", shadowOf(sendTo127()).getMessage().toString());
    }

    @Test
    public void refusedPermissionShowsPrompt() throws Exception {
        open(false);
        TestSupport.idle();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(host).getLastRequestedPermission();
        // Answers the activity's recorded permission request with two denials, one for each
        // contact permission.
        host.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        TestSupport.idle();
        // The empty view must show both prompt texts: the denial message and the label of the
        // button that asks again.
        assertTrue(textShown(host.findViewById(R.id.emptyView), "未授予访问联系人权限，无法选择联系人"));
        assertTrue(textShown(host.findViewById(R.id.emptyView), "去授权"));
    }

    /**
     * Looks only at direct children, so view must be a ViewGroup. A match needs a shown TextView
     * whose text equals the given string exactly.
     */
    private static boolean textShown(android.view.View view, String text) {
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            android.view.View child = group.getChildAt(i);
            if (child instanceof TextView && child.isShown() && text.equals(((TextView) child).getText().toString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void refusedCameraFinishesTheScanWithNoResult() {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        TestSupport.idle();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(scan).getLastRequestedPermission();
        // Denying the camera must show a toast, finish the scan and leave RESULT_CANCELED, so the
        // caller gets no address.
        scan.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        TestSupport.idle();
        assertEquals("获取权限失败", ShadowToast.getTextOfLatestToast());
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scan).getResultCode());
    }

    @Test
    public void scannedQrCodeComesBackAsIpAddress() throws Exception {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // The SurfaceView is taken as the first child of the content frame. Robolectric never
        // creates a real surface, so the test calls surfaceCreated on every registered callback
        // itself; that is what opens the camera in CameraActivity.
        SurfaceView preview = (SurfaceView) ((ViewGroup) scan.findViewById(android.R.id.content)).getChildAt(0);
        SurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // camera is protected in another package, so it is read through reflection in order to
        // drive Robolectric's shadow camera.
        Field field = com.lanvifen.hiohl.deviceinfomation.camera.CameraActivity.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(scan);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // width*height*3/2 bytes is the size of a YUV 4:2:0 frame, a full luma plane followed by
        // half as many chroma bytes; 640x480 gives 460800. A blank frame holds no code, so the
        // scan has to keep running.
        shadowOf(camera).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
        TestSupport.idle();
        assertFalse(scan.isFinishing());
        // The QR code is rendered at the full frame size. Only the luma plane is written, with
        // dark modules as 0 and light ones as 255, row by row at y*width+x; the chroma half is
        // left at zero.
        BitMatrix code = new QRCodeWriter().encode("127.0.0.1", BarcodeFormat.QR_CODE, size.width, size.height);
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                frame[y * size.width + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        TestSupport.idle();
        // Decoding must end the scan with RESULT_OK and the decoded text as the ipAddress extra,
        // which is the shape sendTo127 feeds ContactsActivity.
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("127.0.0.1", shadowOf(scan).getResultIntent().getStringExtra("ipAddress"));
    }
}
