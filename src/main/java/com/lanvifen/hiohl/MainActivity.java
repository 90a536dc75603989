/*
 * Sets up the app's main screen. Until privacy consent is given it does nothing; after consent it
 * starts the app-wide services and places four tab fragments in one container. onAgree is the only
 * path into that setup. onCreate calls it at once when no dialog is pending; otherwise
 * PrivacyDialog calls it later. The fragments are tagged "0" to "3" to match their positions in
 * TAB_BUTTONS. showTab shows the fragment whose tag equals the index and hides all the others.
 */
package com.lanvifen.hiohl;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanvifen.hiohl.deviceinfomation.DeviceInfoFragment;

/**
 * The launcher. Until the privacy terms are agreed only the consent dialog shows; then the start-up
 * services run and the four tabs show, switched by hide/show from the bottom bar.
 */
public class MainActivity extends AppCompatActivity implements PrivacyDialog.PrivacyDialogCallback {
    /**
     * Order matters: the button at position i opens the fragment tagged String.valueOf(i).
     */
    private static final int[] TAB_BUTTONS = {R.id.tab_home, R.id.tab_tools, R.id.tab_me, R.id.tab_more};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A true result means consent needs no dialog, so setup runs now; otherwise the dialog
        // calls onAgree or onDisagree later through the callback.
        if (PrivacyDialog.showIfNeeded(this, this)) {
            onAgree();
        }
    }

    @Override
    public void onAgree() {
        App app = (App) getApplication();
        app.initUmeng();
        app.requestAppConfig();
        FragmentManager manager = getSupportFragmentManager();
        // After a recreation the fragment manager restores the tagged tabs itself, so adding them
        // again would stack duplicates in the container.
        if (manager.findFragmentByTag("0") == null) {
            // commitNow rather than commit, so that showTab on the next line can already find all
            // four fragments by tag.
            manager.beginTransaction()
                    .add(R.id.main_container, new MyHomeFragment(), "0")
                    .add(R.id.main_container, new ToolsFragment(), "1")
                    .add(R.id.main_container, new MeFragment(), "2")
                    .add(R.id.main_container, new DeviceInfoFragment(), "3")
                    .commitNow();
            showTab(0);
        }
        // Runs on every call, including after a recreation, because the new activity's buttons
        // have no listeners yet.
        for (int i = 0; i < TAB_BUTTONS.length; i++) {
            // A copy per pass, because the lambda can only capture an effectively final local.
            int index = i;
            findViewById(TAB_BUTTONS[i]).setOnClickListener(v -> showTab(index));
        }
    }

    @Override
    public void onDisagree() {
        finish();
    }

    /**
     * Tags "0" to "3" must all exist by now, because every one is passed to show or hide.
     */
    private void showTab(int index) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < TAB_BUTTONS.length; i++) {
            if (i == index) {
                transaction.show(manager.findFragmentByTag(String.valueOf(i)));
            } else {
                transaction.hide(manager.findFragmentByTag(String.valueOf(i)));
            }
        }
        transaction.commit();
    }
}
