/*
 * Binds the toolbar of CalculateActivity from a source view hierarchy in the Butter Knife manner.
 */
package com.lanvifen.hiohl.deviceinfomation;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvifen.hiohl.R;

public class CalculateActivity_ViewBinding implements Unbinder {

    public CalculateActivity_ViewBinding(CalculateActivity target, View source) {
        // Fails with an error naming field toolbar if the id is absent or the view is not a
        // Toolbar.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        // Nothing is held by this binding
    }
}
