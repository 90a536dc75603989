/*
 * Application subclass that stores itself in a static field during onCreate so other code can
 * reach it through getContext, and installs multidex before onCreate runs. Its helpers build
 * public external-storage paths ending in the app name, and showToast and initUmeng are standalone
 * helpers for callers. requestAppConfig fetches a JSON configuration. When the response's code
 * field is 0 it saves the response as an AdControlBean through ConfigStore. Two seconds after the
 * request starts, it posts to mainHandler, which initializes the ad SDK whether or not the request
 * has finished.
 */
package com.lanvifen.hiohl;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import androidx.multidex.MultiDex;

import com.google.gson.Gson;
import com.hjq.permissions.XXPermissions;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.lanvifen.hiohl.advertise.AdSdkInitializer;
import com.lanvifen.hiohl.advertise.AppInfoUtils;
import com.lanvifen.hiohl.advertise.ConfigStore;
import com.lanvifen.hiohl.entity.AdControlBean;
import com.lanvifen.hiohl.utils.PathFormatter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class App extends Application {
    /**
     * Set only in onCreate, so getContext returns null for any caller that runs before the
     * framework calls onCreate, such as code in attachBaseContext.
     */
    private static App instance;

    public static App getContext() {
        return instance;
    }

    /**
     * Built with the default constructor while App is created, so it is bound to the main looper
     * and runs there; any message, whatever its what value, starts ad SDK initialization.
     */
    @SuppressLint("HandlerLeak")
    Handler mainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 初始化广告 SDK
            AdSdkInitializer.init(getApplicationContext());
            Log.i("TTAdManagerHolder", "");
        }
    };

    /**
     * The whole response object, not a nested field, is mapped onto AdControlBean and saved under
     * the key adConfig, replacing any earlier value.
     */
    private void saveAdConfig(JSONObject jsonObject) {
        AdControlBean adControlBean = new Gson().fromJson(jsonObject.toString(), AdControlBean.class);
        ConfigStore.getInstance(this).putObject("adConfig", adControlBean);
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes in secondary dex files can be
        // loaded by the time the rest of the app starts.
        MultiDex.install(this);
    }

    /**
     * 获取下载路径
     */
    public String getDownloadPath() {
        // The path is only concatenated; the directory is not created here, so callers must create
        // it before writing. The formatted form is printed, but the raw path is returned.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(PathFormatter.format(path));
        return path;
    }

    public String getPicturesPath() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(PathFormatter.format(path));
        return path;
    }

    /**
     * A type of 1 selects DCIM/Screenshots and any other value selects Pictures/Screenshots. The
     * returned string is the raw path, not PathFormatter's output.
     */
    public String getScreenshotPath(int type) {
        String dirName;
        if (type == 1) {
            dirName = Environment.DIRECTORY_DCIM;
        } else {
            dirName = Environment.DIRECTORY_PICTURES;
        }

        String screenshotPath = Environment.getExternalStoragePublicDirectory(dirName).getAbsolutePath() + "/Screenshots";
        System.out.println("getSystemScreenshotPath: " + screenshotPath);
        PathFormatter.format(screenshotPath);
        return screenshotPath;
    }

    /**
     * 获取下载的视频地址
     */
    public String getMoviesPath() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(PathFormatter.format(path));
        return path;
    }


    public void requestAppConfig() {
        // OkGo is initialized with this Application right before OkGo.get, so this method does not
        // depend on OkGo being set up elsewhere.
        OkGo.getInstance().init(this);
        String url = "https://api.example/api/getAppConfig?version=" + AppInfoUtils.getVersion(this) + "&pkgName=" + AppInfoUtils.getPackageName(this);
        Request request = OkGo.get(url);
        // The request-level converter reads the body text once and parses it into a JSONObject for
        // the callbacks.
        request.converter(new Converter<JSONObject>() {
            @Override
            public JSONObject convertResponse(okhttp3.Response response) throws JSONException, IOException {
                return new JSONObject(response.body().string());
            }
        });
        request.cacheMode(CacheMode.DEFAULT);
        request.execute(new Callback<JSONObject>() {

            @Override
            public void uploadProgress(Progress progress) {
            }

            @Override
            public JSONObject convertResponse(okhttp3.Response response) {
                return null;
            }

            @Override
            public void onError(Response<JSONObject> response) {

            }


            @Override
            public void onSuccess(Response<JSONObject> response) {
                JSONObject jsonObject = response.body();
                // optInt yields 0 when code is absent, so a response that has no code field is
                // saved as well.
                if (jsonObject.optInt("code") == 0) {
                    saveAdConfig(jsonObject);
                }

            }

            @Override
            public void onStart(Request<JSONObject, ? extends Request> request) {

            }

            @Override
            public void onCacheSuccess(Response<JSONObject> response) {
                JSONObject jsonObject = response.body();
                if (jsonObject.optInt("code") == 0) {
                    saveAdConfig(jsonObject);
                }

            }

            @Override
            public void onFinish() {

            }
        });
        // The delay starts when the request is sent, not when it completes, so ad SDK
        // initialization after 2000 ms does not wait for the config to be saved.
        mainHandler.sendEmptyMessageDelayed(0, 2000);
    }


    // 初始化umeng
    public void initUmeng() {
        // app_key,channel,
        UMConfigure.preInit(getApplicationContext(), "", "");
        UMConfigure.init(this, "", "", UMConfigure.DEVICE_TYPE_PHONE, "");
        //设置页面统计方式为自动
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    public void showToast(String text) {
        // A new Handler on the main looper is created on each call, so the toast shows on the main
        // thread even when called from a worker thread. It uses App.getContext, so onCreate must
        // already have run.
        @SuppressLint("HandlerLeak")
        Handler handler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Toast.makeText(App.getContext(), text, Toast.LENGTH_SHORT).show();
            }
        };
        handler.sendEmptyMessage(0);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so getContext is valid for the library initializers that follow and for
        // everything after onCreate.
        instance = this;
        QMUISwipeBackActivityManager.init(this);
        XXPermissions.setDebugMode(true);
    }
}
