package com.lanvifen.hiohl;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.b;

public class MyHomeFragment_ViewBinding implements Unbinder {

    public MyHomeFragment_ViewBinding(MyHomeFragment target, View source) {
        View view;
        view = butterknife.b.c.b(source, R.id.sbxx, "");
        target.sbxx = butterknife.b.c.a(view, R.id.sbxx, "", ImageView.class);
        view.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });

        target.sbxxll = butterknife.b.c.c(source, R.id.sbxxll, "", LinearLayout.class);
        target.sjxhtv = butterknife.b.c.c(source, R.id.sjxhtv, "", TextView.class);
        target.sbmingtv = butterknife.b.c.c(source, R.id.sbmingtv, "", TextView.class);
        target.androidbanbentv = butterknife.b.c.c(source, R.id.androidbanbentv, "", TextView.class);
        target.csmtv = butterknife.b.c.c(source, R.id.csmtv, "", TextView.class);
        target.sbidtv = butterknife.b.c.c(source, R.id.sbidtv, "", TextView.class);

        view = butterknife.b.c.b(source, R.id.dcxx, "");
        target.dcxx = butterknife.b.c.a(view, R.id.dcxx, "", ImageView.class);
        view.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });
        target.dcxxll = butterknife.b.c.c(source,  R.id.dcxxll, "", LinearLayout.class);
        target.zhuangtaitv = butterknife.b.c.c(source, R.id.zhuangtaitv, "", TextView.class);
        target.dcdltv = butterknife.b.c.c(source, R.id.dcdltv, "", TextView.class);
        target.yjkytv = butterknife.b.c.c(source, R.id.yjkytv, "", TextView.class);

        view = butterknife.b.c.b(source, R.id.ncxx, "");
        target.ncxx = butterknife.b.c.a(view, R.id.ncxx, "", ImageView.class);
        view.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });
        target.ncxxll = butterknife.b.c.c(source, R.id.ncxxll, "", LinearLayout.class);
        target.ncdxtv = butterknife.b.c.c(source, R.id.ncdxtv, "", TextView.class);
        target.kongxiantv = butterknife.b.c.c(source, R.id.kongxiantv, "", TextView.class);

        view = butterknife.b.c.b(source, R.id.cpuxx, "");
        target.cpuxx = butterknife.b.c.a(view, R.id.cpuxx, "", ImageView.class);
        view.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });
        target.cpuxxll = butterknife.b.c.c(source, R.id.cpuxxll, "", LinearLayout.class);
        target.cpumztv = butterknife.b.c.c(source, R.id.cpumztv, "", TextView.class);
        target.cpudqpltv = butterknife.b.c.c(source, R.id.cpudqpltv, "", TextView.class);
        target.cpuzdpltv = butterknife.b.c.c(source, R.id.cpuzdpltv, "", TextView.class);
        target.cpuzxpltv = butterknife.b.c.c(source, R.id.cpuzxpltv, "", TextView.class);

    }
}
