/*
 * Reads a flag from the same preferences file that holds the privacy consent.
 */
package com.lanvifen.hiohl.advertise;

import android.content.Context;

import com.lanvifen.hiohl.App;

/** Flags kept in the app's "LuckyPrivacy" preferences, where PrivacyDialog stores consent. */
public final class PrefsHelper {

    public static boolean getBoolean(String key, boolean defValue) {
        // Uses the application context, so callers need no Context of their own; returns defValue
        // when the key is absent.
        return App.getContext().getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE).getBoolean(key, defValue);
    }
}
