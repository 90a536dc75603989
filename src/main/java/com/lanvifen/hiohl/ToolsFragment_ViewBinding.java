/*
 * Wires the eight tool buttons in ToolsFragment's layout to its onClick, in the form ButterKnife
 * generates for @OnClick. The constructor needs the inflated root view. findRequiredView throws
 * when an id is missing, so the layout must contain all eight views.
 */
package com.lanvifen.hiohl;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ToolsFragment_ViewBinding implements Unbinder {
    public ToolsFragment_ViewBinding(ToolsFragment fragment, View root) {
        // DebouncingOnClickListener ignores a click that arrives before the previous click's
        // posted reset has run, across all such listeners, so a fast double tap starts only one
        // activity.
        Utils.findRequiredView(root, R.id.keduchi, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        Utils.findRequiredView(root, R.id.shuipingyi, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        Utils.findRequiredView(root, R.id.liangjiaoqi, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        Utils.findRequiredView(root, R.id.shijianpingmu, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        Utils.findRequiredView(root, R.id.chenghu, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        Utils.findRequiredView(root, R.id.shoudiantong, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        Utils.findRequiredView(root, R.id.jisuanqi, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        // riqijisuan is the last id. Adding a tool button needs a matching line here as well as
        // its id in the @OnClick list.
        Utils.findRequiredView(root, R.id.riqijisuan, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
    }

    // No references are kept, so there is nothing to release.
    @Override
    public void unbind() {
    }
}
