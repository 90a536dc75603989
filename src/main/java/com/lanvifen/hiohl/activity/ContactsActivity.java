/*
 * Shows ContactsFragment alone by putting it straight into the window's content frame with a fixed
 * title.
 */
package com.lanvifen.hiohl.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvifen.hiohl.ContactsFragment;

/** The contacts page: ContactsFragment full screen, under its own top bar. */
public class ContactsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a recreation the manager restores the fragment, so it is added only on a fresh start.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, ContactsFragment.factory.newInstance("发送联系人"))
                    .commit();
        }
    }
}
