/*
 * Implements InnerIdSupplier with every method except the constructor declared native, so the Java
 * side only keeps the Context passed in. The id getters, support check, listener registration and
 * shutdown all run in native code, along with static bridge methods that take an instance as their
 * first argument.
 */
package com.bun.miitmdid.c.d;

import android.content.Context;

import com.bun.supplier.InnerIdSupplier;
import com.bun.supplier.SupplierListener;

public class a implements InnerIdSupplier {
    private SupplierListener f;
    private boolean e = false;
    /**
     * The three String fields start as empty strings and e starts false, and no Java code here
     * changes them after construction.
     */
    private String b = "";
    private String c = "";
    private String d = "";
    private Context a;

    public a(Context context) {
        a = context;
    }

    static native Context access$2700(a supplier);

    static native String access$3500(a supplier, String value);

    private native void b();

    static native void access$3600(a supplier);

    @Override
    public native void a(SupplierListener listener);

    @Override
    public native boolean a();

    @Override
    public native String getAAID();

    @Override
    public native String getOAID();

    @Override
    public native String getUDID();

    @Override
    public native String getVAID();

    @Override
    public native boolean isSupported();

    @Override
    public native void shutDown();
}
