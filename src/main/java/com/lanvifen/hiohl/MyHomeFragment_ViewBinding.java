/*
 * Binder that assigns MyHomeFragment's view fields from source and sends clicks on the four tab
 * images to the fragment's onClick. Each required lookup throws if its id is missing from the
 * layout or has the wrong view type, so the layout must contain every id used here. All
 * assignments happen in the constructor, and unbind leaves fields and listeners untouched.
 */
package com.lanvifen.hiohl;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyHomeFragment_ViewBinding implements Unbinder {

    public MyHomeFragment_ViewBinding(MyHomeFragment target, View source) {
        View view;
        // Each tab image is first fetched as a plain View so the same reference can be cast into
        // the field and also receive the click listener.
        view = Utils.findRequiredView(source, R.id.sbxx, "");
        target.sbxx = Utils.castView(view, R.id.sbxx, "", ImageView.class);
        // The debouncing listener ignores a tap that comes before the previous click's posted
        // reset has run, so rapid taps across the tabs reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on, so onClick tells the tabs apart by v.getId().
                target.onClick(v);
            }
        });

        // Panel container and text fields for the device tab; these get no listeners and are only
        // assigned.
        target.sbxxll = Utils.findRequiredViewAsType(source, R.id.sbxxll, "", LinearLayout.class);
        target.sjxhtv = Utils.findRequiredViewAsType(source, R.id.sjxhtv, "", TextView.class);
        target.sbmingtv = Utils.findRequiredViewAsType(source, R.id.sbmingtv, "", TextView.class);
        target.androidbanbentv = Utils.findRequiredViewAsType(source, R.id.androidbanbentv, "", TextView.class);
        target.csmtv = Utils.findRequiredViewAsType(source, R.id.csmtv, "", TextView.class);
        target.sbidtv = Utils.findRequiredViewAsType(source, R.id.sbidtv, "", TextView.class);

        view = Utils.findRequiredView(source, R.id.dcxx, "");
        target.dcxx = Utils.castView(view, R.id.dcxx, "", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.dcxxll = Utils.findRequiredViewAsType(source,  R.id.dcxxll, "", LinearLayout.class);
        target.zhuangtaitv = Utils.findRequiredViewAsType(source, R.id.zhuangtaitv, "", TextView.class);
        target.dcdltv = Utils.findRequiredViewAsType(source, R.id.dcdltv, "", TextView.class);
        target.yjkytv = Utils.findRequiredViewAsType(source, R.id.yjkytv, "", TextView.class);

        view = Utils.findRequiredView(source, R.id.ncxx, "");
        target.ncxx = Utils.castView(view, R.id.ncxx, "", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ncxxll = Utils.findRequiredViewAsType(source, R.id.ncxxll, "", LinearLayout.class);
        target.ncdxtv = Utils.findRequiredViewAsType(source, R.id.ncdxtv, "", TextView.class);
        target.kongxiantv = Utils.findRequiredViewAsType(source, R.id.kongxiantv, "", TextView.class);

        view = Utils.findRequiredView(source, R.id.cpuxx, "");
        target.cpuxx = Utils.castView(view, R.id.cpuxx, "", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.cpuxxll = Utils.findRequiredViewAsType(source, R.id.cpuxxll, "", LinearLayout.class);
        target.cpumztv = Utils.findRequiredViewAsType(source, R.id.cpumztv, "", TextView.class);
        target.cpudqpltv = Utils.findRequiredViewAsType(source, R.id.cpudqpltv, "", TextView.class);
        target.cpuzdpltv = Utils.findRequiredViewAsType(source, R.id.cpuzdpltv, "", TextView.class);
        target.cpuzxpltv = Utils.findRequiredViewAsType(source, R.id.cpuzxpltv, "", TextView.class);

    }

    @Override
    public void unbind() {
    }
}
