/*
 * Holds a weak reference to the context passed to init, and hands out that context's application
 * context.
 */
package com.lanmedor.ui.custommodules.iknowandroidutils;

import android.content.Context;

import java.lang.ref.WeakReference;

public class BaseUtils {

    public static WeakReference contextRef;

    public static void init(Context context) {
        // Only a weak reference is kept, so this holder does not keep the passed context alive.
        contextRef = new WeakReference(context);
    }

    public static Context getContext() {
        if (contextRef != null) {
            return ((Context) contextRef.get()).getApplicationContext();
        } else {
            throw new IllegalArgumentException("Initialize BaseUtils with invoke init()");
        }
    }
}
