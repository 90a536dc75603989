/*
 * Drives the profile screen: onViewCreated routes taps on seven items to onClick and loads a
 * banner ad, and onClick opens the share chooser, the store page, or PrivacyActivity and
 * AboutContentActivity with a mode number. The clear-cache branch only shows a loading dialog that
 * a Timer task closes 3000 ms later, with a one-time toast guarded by the clearing flag. The Timer
 * is made on the first clear tap and cancelled in onDestroyView, so pending ticks are dropped with
 * the view.
 */
package com.lanvifen.hiohl;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lanvifen.hiohl.activity.PrivacyActivity;
import com.lanvifen.hiohl.advertise.AboutContentActivity;
import com.lanvifen.hiohl.advertise.AdDisplayHelper;
import com.lanvifen.hiohl.advertise.BannerAdHelper;
import com.lanvifen.hiohl.advertise.ToastUtils;
import com.lanvifen.hiohl.advertise.dialog.LoadingDialog;
import com.lzy.okgo.utils.HttpUtils;

import java.util.Timer;
import java.util.TimerTask;

public class MeFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    /**
     * True means the next tick to run still owes the completion toast; a tick clears it and each
     * clear tap sets it again.
     */
    private boolean clearing = true;
    /**
     * Points at the newest dialog only; older dialogs are closed through the copy each task
     * captures.
     */
    private LoadingDialog progressDialog;
    /**
     * Closes the clear-cache dialogs; made on the first tap and cancelled with the view.
     */
    private Timer timer;


    private void rateApp() {

        try {
            // The market: URI needs an installed store app; without one startActivity throws
            // ActivityNotFoundException, caught below to show a toast instead.
            Uri uri = Uri.parse("market://details?id=" + getContext().getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception ex) {
            ToastUtils.showToast(MeFragment.this.getContext(), "您的手机没有安装Android应用市场");
            ex.printStackTrace();
        }
    }

    private void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The chooser makes the user pick a share target each time instead of using a saved
        // default.
        startActivity(Intent.createChooser(intent, getString(R.string.friend_share)));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return rootView = inflater.inflate(R.layout.fragment_me, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (timer != null) {
            timer.cancel();
            // A cancelled Timer cannot schedule again, so the field is cleared and the next clear
            // tap builds a fresh one.
            timer = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.share_app).setOnClickListener(this);
        view.findViewById(R.id.feed_back).setOnClickListener(this);
        view.findViewById(R.id.goto_score).setOnClickListener(this);
        view.findViewById(R.id.privacy).setOnClickListener(this);
        view.findViewById(R.id.user_protocal).setOnClickListener(this);
        view.findViewById(R.id.about_us).setOnClickListener(this);
        view.findViewById(R.id.clear_cache).setOnClickListener(this);
        AdDisplayHelper.init(requireActivity());
        BannerAdHelper.loadBanner(
                requireActivity(),
                view.findViewById(R.id.bannerView31)
        );
    }

    @Override
    public void onClick(View v) {
        // Runs before the switch on every click, including ids that fall to the default branch.
        AdDisplayHelper.init(requireActivity());
        switch (v.getId()) {
            case R.id.share_app:
                shareApp();
                break;
            case R.id.feed_back:
                AboutContentActivity.start(getContext(), 5);
                break;
            case R.id.goto_score:
                rateApp();
                break;
            case R.id.privacy:
                // Modes 0 and 1 match the arguments passed by PrivacyDialog's privacy-policy and
                // user-agreement links.
                PrivacyActivity.start(getContext(), 0);
                break;
            case R.id.user_protocal:
                PrivacyActivity.start(getContext(), 1);
                break;
            case R.id.about_us:
                AboutContentActivity.start(getContext(), 4);
                break;
            case R.id.clear_cache:
                // The flag is reset on every tap so that the first tick after it can finish this
                // round.
                clearing = true;
                progressDialog = new LoadingDialog("正在清除...");
                progressDialog.show(getActivity().getSupportFragmentManager(), "");
                // Without this copy each task would close whatever progressDialog holds when it
                // fires: taps at 0 and 1000 ms would both dismiss the second dialog and leave the
                // first open.
                final LoadingDialog dialog = progressDialog;
                // Each tap's task fires once, 3000 ms later, and closes that tap's dialog. Only the
                // first tick that finds clearing true shows the toast.
                if (timer == null) {
                    timer = new Timer();
                }
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // TimerTask runs on the Timer's background thread, so the dialog and toast
                        // work is handed to the UI thread.
                        HttpUtils.runOnUiThread(new Runnable() {
                            public void run() {
                                if (clearing) {
                                    clearing = false;
                                    ToastUtils.showToast(MeFragment.this.getContext(), "缓存清理完成！");
                                }
                                dialog.dismiss();
                            }
                        });
                    }
                }, 3000);
                break;
            default:
                break;
        }
    }
}
