/*
 * Reads the instagram.json asset once into a string held by a lazily created singleton.
 * getInstance is synchronized, so concurrent first calls build one instance, and contexts passed
 * on later calls are ignored.
 */
package com.pellera.english.kids.french;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class MyJsonSingleton {

    private static MyJsonSingleton sInstance;
    private String sString;

    private MyJsonSingleton(Context c) {
        initialize(c);
    }

    public static synchronized MyJsonSingleton getInstance(Context c) {
        if (null == sInstance) {
            sInstance = new MyJsonSingleton(c);
        }
        return sInstance;
    }

    public void initialize(Context c) {
        InputStream is = null;
        try {
            is = c.getAssets().open("instagram.json");

            // The buffer is sized from available() and filled with one read. On IOException the
            // held string becomes empty rather than the error propagating.
            int sizeOfJSONFile = is.available();
            byte[] bytes = new byte[sizeOfJSONFile];
            is.read(bytes);
            is.close();
            sString = new String(bytes, "UTF-8");
        } catch (IOException e) {
            sString = "";
        }
    }

    public String getString() {
        return sString;
    }

    public void release() {
        sString = "";
    }
}
