/*
 * Fragment that shows one of four device-information panels (device, battery, storage, CPU),
 * chosen by tapping the matching image tab. Every tap goes through onClick. onClick shows an ad,
 * hides all panels and resets every tab icon, then reveals the chosen panel and fills it from
 * DeviceInfo or from storage statistics. Battery fields are filled separately by a receiver that
 * is registered for ACTION_BATTERY_CHANGED in onActivityCreated and unregistered in onDestroyView.
 * Each time the fragment is shown again, it requests fine and coarse location permission.
 */
package com.lanvifen.hiohl;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lanvifen.hiohl.advertise.AdDisplayHelper;
import com.lanvifen.hiohl.advertise.ToastUtils;
import com.lanvifen.hiohl.base.BaseFragment;
import com.lanvifen.hiohl.utils.DeviceInfo;

import java.io.File;
import java.util.List;

public class MyHomeFragment extends BaseFragment {

    @BindView(R.id.sbxxll)
    LinearLayout sbxxll;
    @BindView(R.id.dcxxll)
    LinearLayout dcxxll;
    @BindView(R.id.ncxxll)
    LinearLayout ncxxll;
    @BindView(R.id.cpuxxll)
    LinearLayout cpuxxll;

    @BindView(R.id.sbxx)
    ImageView sbxx;
    @BindView(R.id.dcxx)
    ImageView dcxx;
    @BindView(R.id.ncxx)
    ImageView ncxx;
    @BindView(R.id.cpuxx)
    ImageView cpuxx;

    @BindView(R.id.sjxhtv)
    TextView sjxhtv;
    @BindView(R.id.sbmingtv)
    TextView sbmingtv;
    @BindView(R.id.androidbanbentv)
    TextView androidbanbentv;
    @BindView(R.id.csmtv)
    TextView csmtv;

    @BindView(R.id.zhuangtaitv)
    TextView zhuangtaitv;
    @BindView(R.id.dcdltv)
    TextView dcdltv;
    @BindView(R.id.yjkytv)
    TextView yjkytv;

    @BindView(R.id.ncdxtv)
    TextView ncdxtv;
    @BindView(R.id.kongxiantv)
    TextView kongxiantv;

    @BindView(R.id.cpumztv)
    TextView cpumztv;
    @BindView(R.id.cpudqpltv)
    TextView cpudqpltv;
    @BindView(R.id.cpuzdpltv)
    TextView cpuzdpltv;
    @BindView(R.id.cpuzxpltv)
    TextView cpuzxpltv;

    @BindView(R.id.sbidtv)
    TextView sbidtv;

    /**
     * Created once in the constructor so the same instance is registered and later unregistered.
     * It writes to bound views, so it may receive broadcasts only while the view exists.
     */
    private BroadcastReceiver batteryReceiver;

    public MyHomeFragment() {
        batteryReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // level is shown directly as a percent; a missing extra shows 0%.
                int level = intent.getIntExtra("level", 0);
                dcdltv.setText(level + "%");
                // Integer math truncates: level 50 gives 50*24/100 = 12, and level 99 gives
                // 2376/100 = 23.
                int power = level * 24 / 100;
                yjkytv.setText(power + "");
                // Status values other than charging, discharging or full, such as not charging or
                // unknown, leave the status text as it was.
                int status = intent.getIntExtra("status", BatteryManager.BATTERY_STATUS_UNKNOWN);
                switch (status) {
                    case BatteryManager.BATTERY_STATUS_CHARGING:
                        zhuangtaitv.setText("");
                        break;
                    case BatteryManager.BATTERY_STATUS_DISCHARGING:
                        zhuangtaitv.setText("");
                        break;
                    case BatteryManager.BATTERY_STATUS_FULL:
                        zhuangtaitv.setText("");
                        break;
                }
            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view) {
        AdDisplayHelper.showAd(requireActivity());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The simulated click selects the device panel by default through the same onClick path,
        // so it also shows an ad.
        sbxx.performClick();
        IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is sticky, so the current battery state reaches the receiver
        // right after registration, filling the battery panel before it is opened.
        requireActivity().registerReceiver(batteryReceiver, batteryFilter);
    }

    /**
     * Shared by all four tabs. Resetting every panel and icon before the switch leaves exactly one
     * panel visible and one icon highlighted.
     */
    @OnClick         /*点击事件*/
    void onClick(View v) {
        AdDisplayHelper.showAd(requireActivity());
        sbxxll.setVisibility(View.GONE);
        dcxxll.setVisibility(View.GONE);
        ncxxll.setVisibility(View.GONE);
        cpuxxll.setVisibility(View.GONE);
        sbxx.setImageResource(R.mipmap.sbxx_nor);
        dcxx.setImageResource(R.mipmap.dcxx_nor);
        ncxx.setImageResource(R.mipmap.ncxx_nor);
        cpuxx.setImageResource(R.mipmap.cpuxx_nor);
        switch (v.getId()) {
            case R.id.sbxx:           /*设备信息*/
                sbxxll.setVisibility(View.VISIBLE);
                sbxx.setImageResource(R.mipmap.sbxx);
                sjxhtv.setText(DeviceInfo.getModel());
                sbmingtv.setText(DeviceInfo.getDeviceName());
                csmtv.setText(DeviceInfo.getManufacturer());
                androidbanbentv.setText(DeviceInfo.getAndroidVersion());
                sbidtv.setText(DeviceInfo.getDeviceId(requireActivity()));
                break;
            case R.id.dcxx:          /*电池信息*/
                dcxxll.setVisibility(View.VISIBLE);
                dcxx.setImageResource(R.mipmap.dcxx);
                break;
            case R.id.ncxx:         /*内存信息*/
                ncxxll.setVisibility(View.VISIBLE);
                ncxx.setImageResource(R.mipmap.ncxx);
                // Storage is read again on each tap, so the values reflect free space at that
                // moment; the returned array is not used here.
                updateStorageInfo();
                break;
            case R.id.cpuxx:        /*CPU信息*/
                cpuxxll.setVisibility(View.VISIBLE);
                cpuxx.setImageResource(R.mipmap.cpuxx);
                cpumztv.setText(DeviceInfo.getCpuName() + "+" + DeviceInfo.getCpuAbi());
                cpudqpltv.setText(DeviceInfo.getCurrentCpuFreq());
                cpuzdpltv.setText(DeviceInfo.getMaxCpuFreq());
                cpuzxpltv.setText(DeviceInfo.getMinCpuFreq());
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in onActivityCreated on the same activity. It is needed because
        // the receiver updates views that are gone after this point.
        requireActivity().unregisterReceiver(batteryReceiver);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a change to visible asks for permissions; onHiddenChanged fires on show and hide
        // transactions, not when the fragment is first added.
        if (!hidden) {
            XXPermissions permissions = XXPermissions.with(requireActivity());
            permissions.permission(Manifest.permission.ACCESS_FINE_LOCATION);
            permissions.permission(Manifest.permission.ACCESS_COARSE_LOCATION);
            permissions.request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean allGranted) {
                }

                @Override
                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                    // When the user has chosen not to be asked again, the toast is followed by the
                    // permission settings screen for the denied permissions; otherwise only a
                    // toast is shown.
                    if (doNotAskAgain) {
                        ToastUtils.show(requireContext(), "被永久拒绝授权，请手动授予权限");
                        XXPermissions.startPermissionActivity(requireActivity(), permissions);
                    } else {
                        ToastUtils.show(requireContext(), "");
                    }
                }
            });
        }
    }


    /**
     * Divides by 1024 up to three times. For example, 5,368,709,120 bytes becomes 5,242,880, then
     * 5120, then 5.0, which prints 5.00. A size under 1024 is printed as is, so 512 gives 512.00,
     * and suffix stays null so nothing is appended.
     */
    public String formatSize(long size){
        String suffix = null;
        float fSize = 0;

        if (size >= 1024) {
            suffix = "";
            fSize = size / 1024f;

            if (fSize >= 1024) {
                suffix = "";
                fSize /= 1024;
            }
            if (fSize >= 1024) {
                suffix = "";
                fSize /= 1024;
            }
        } else {
            fSize = size;
        }

        // The #0.00 pattern always gives two decimals and at least one integer digit, so 0.5
        // prints as 0.50.
        java.text.DecimalFormat df = new java.text.DecimalFormat("#0.00");
        StringBuilder resultBuffer = new StringBuilder(df.format(fSize));
        if (suffix != null) {
            resultBuffer.append(suffix);
        }
        return resultBuffer.toString();
    }
    /**
     * 返回存储的总大小和可用大小
     */
    public long[] updateStorageInfo() {
        long[] ss = new long[2];
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            // The int results are widened into long locals before multiplying, so the product does
            // not overflow. For example, 4096 × 2,000,000 blocks gives 8,192,000,000 bytes.
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            long availableBlocks = stat.getAvailableBlocks();
            ss[0] = blockSize * totalBlocks;
            String des1 = formatSize(ss[0]);
            ncdxtv.setText(des1);
            ss[1] = blockSize * availableBlocks;
            String des2 = formatSize(ss[1]);
            kongxiantv.setText(des2);
            long availablePercent = ss[1] * 100 / ss[0];
        }
        return ss;
    }
}
