/*
 * Offers a panel of tool buttons, each opening a tool activity, plus a flashlight toggle. Clicks
 * arrive through ToolsFragment_ViewBinding, and each click first asks AdDisplayHelper to show an
 * ad. The protractor needs the camera permission first. The flashlight reads torchOn, which a
 * CameraManager torch callback keeps current; onViewCreated creates the manager and registers that
 * callback, and onDestroyView removes it, so setTorchMode needs onViewCreated to have run.
 */
package com.lanvifen.hiohl;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lanvifen.hiohl.advertise.AdDisplayHelper;
import com.lanvifen.hiohl.advertise.BannerAdLoader;
import com.lanvifen.hiohl.advertise.ToastUtils;
import com.lanvifen.hiohl.base.BaseFragment;
import com.lanvifen.hiohl.deviceinfomation.CalculateActivity;
import com.lanvifen.hiohl.deviceinfomation.ClockActivity;
import com.lanvifen.hiohl.deviceinfomation.DateCalculatorActivity;
import com.lanvifen.hiohl.deviceinfomation.LevelActivity;
import com.lanvifen.hiohl.deviceinfomation.ProtractorActivity;
import com.lanvifen.hiohl.deviceinfomation.RelativeActivity;
import com.lanvifen.hiohl.deviceinfomation.RulerActivity;

import java.util.List;

public class ToolsFragment extends BaseFragment {
    /**
     * Mirrors the system torch state as the callback reports it, not the state setTorchMode last
     * asked for, so a torch turned on elsewhere is also seen.
     */
    private boolean torchOn = false;
    private CameraManager cameraManager;
    private CameraManager.TorchCallback torchCallback;

    public ToolsFragment() {
        // Created in the constructor, so the same instance is the one registered and later
        // unregistered.
        torchCallback = new CameraManager.TorchCallback() {
            @Override
            public void onTorchModeChanged(@NonNull String cameraId, boolean enabled) {
                super.onTorchModeChanged(cameraId, enabled);
                torchOn = enabled;
            }
        };
    }

    /**
     * The manager is fetched once and reused. A null handler makes callbacks arrive on the calling
     * thread's looper, which here is the main thread.
     */
    private void registerTorchCallback() {
        if (cameraManager == null) {
            cameraManager = (CameraManager) requireContext().getSystemService(Context.CAMERA_SERVICE);
        }
        cameraManager.registerTorchCallback(torchCallback, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tool;
    }

    @OnClick({R.id.keduchi, R.id.shuipingyi, R.id.liangjiaoqi, R.id.shijianpingmu, R.id.chenghu, R.id.shoudiantong, R.id.jisuanqi, R.id.riqijisuan})
    public void onClick(View view) {
        // Runs for every button before the switch, the flashlight included.
        AdDisplayHelper.show(requireActivity());
        Intent intent;
        switch (view.getId()) {
            case R.id.keduchi:
                intent = new Intent(getContext(), RulerActivity.class);
                startActivity(intent);
                break;
            case R.id.liangjiaoqi: {
                //相机权限申请
                XXPermissions permissionRequest = XXPermissions.with(this);
                permissionRequest.permission(Manifest.permission.CAMERA);
                permissionRequest.request(new OnPermissionCallback() {
                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // never means the user blocked the prompt for good, so the app's settings
                        // page is opened instead.
                        if (never) {
                            ToastUtils.show(requireContext(), "被永久拒绝授权，请手动授予权限");
                            //如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(requireActivity(), permissions);
                        } else {
                            ToastUtils.show(requireContext(), "获取权限失败");
                        }
                    }

                    @Override
                    public void onGranted(List<String> permissions, boolean granted) {
                        // granted is true only when every requested permission was given;
                        // otherwise nothing happens.
                        if (granted) {
                            Intent intent = new Intent(getContext(), ProtractorActivity.class);
                            startActivity(intent);
                        }
                    }
                });
                break;
            }
            case R.id.shijianpingmu:
                intent = new Intent(getContext(), ClockActivity.class);
                startActivity(intent);
                break;
            case R.id.chenghu:
                intent = new Intent(getContext(), RelativeActivity.class);
                startActivity(intent);
                break;
            case R.id.shoudiantong:
                if (isFlashAvailable()) {
                    // Toggles from the last reported state; torchOn changes only when the callback
                    // fires.
                    setTorchMode(!torchOn);
                } else {
                    ToastUtils.show(requireContext(), "手机无闪光灯！");
                }
                break;
            case R.id.jisuanqi:
                intent = new Intent(getContext(), CalculateActivity.class);
                startActivity(intent);
                break;
            case R.id.shuipingyi:
                intent = new Intent(getContext(), LevelActivity.class);
                getContext().startActivity(intent);
                break;
            case R.id.riqijisuan:
                intent = new Intent(getContext(), DateCalculatorActivity.class);
                startActivity(intent);
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering stops the callback from updating a fragment whose view is gone; the
        // manager is kept for a later onViewCreated.
        if (cameraManager != null && torchCallback != null) {
            cameraManager.unregisterTorchCallback(torchCallback);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AdDisplayHelper.show(requireActivity());
        BannerAdLoader.load(requireActivity(), view.findViewById(R.id.bannerView17));
        registerTorchCallback();
    }

    public boolean isFlashAvailable() {
        // Checks the device-wide flash feature; setTorchMode still searches for a back camera that
        // has a flash.
        PackageManager packageManager = requireContext().getPackageManager();
        return packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    public void setTorchMode(boolean enabled) {
        try {

            String[] cameraIdList = cameraManager.getCameraIdList();
            // Uses the first camera that has a flash and faces back; if none matches, nothing
            // changes and no message is shown.
            for (String cameraId : cameraIdList) {
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
                Boolean flashAvailable = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);

                if (flashAvailable != null && flashAvailable && facing != null && facing == CameraCharacteristics.LENS_FACING_BACK) {
                    cameraManager.setTorchMode(cameraId, enabled);
                    break;
                }
            }
        } catch (CameraAccessException e) {
            // Camera access errors are only printed.
            e.printStackTrace();
        }
    }


}
