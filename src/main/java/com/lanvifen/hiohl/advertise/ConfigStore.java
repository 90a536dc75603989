/*
 * Stores values with Java serialization, one file per key, so the key is used as the file name.
 */
package com.lanvifen.hiohl.advertise;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/** Serializable objects kept across starts, one file per key under the app's files folder. */
public final class ConfigStore {
    /**
     * Holds the folder location; it is the only state an instance has.
     */
    private final File dir;

    private ConfigStore(Context context) {
        dir = new File(context.getFilesDir(), "config_store");
    }

    public static ConfigStore getInstance(Context context) {
        // Makes a new instance on every call. Any two instances work on the same folder, so they
        // can be used interchangeably.
        return new ConfigStore(context.getApplicationContext());
    }

    public void putObject(String key, Object value) {
        // Creates the folder before the first write.
        dir.mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, key)))) {
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The object stored under key, or null when there is none. */
    public Object get(String key) {
        File file = new File(dir, key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
