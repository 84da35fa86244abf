/*
 * Saves and restores whole objects by Java serialization, in files named by key. A write in
 * MODE_PRIVATE replaces any earlier file for that key, and try-with-resources closes each stream.
 */
package com.obdetro.actioroaster.utills;

import android.content.Context;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps Serializable objects in the app's private files, one file per key.
 */
public class InternalStorage {

    public static void writeObject(Context context, String key, Object object) throws IOException {
        try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(key, Context.MODE_PRIVATE))) {
            out.writeObject(object);
        }
    }

    /**
     * openFileInput throws when nothing was ever written under the key.
     */
    public static Object readObject(Context context, String key) throws IOException, ClassNotFoundException {
        try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(key))) {
            return in.readObject();
        }
    }
}
