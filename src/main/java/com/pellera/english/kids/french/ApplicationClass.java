/*
 * Keeps the app's process-wide objects: onCreate records the running application for get() and
 * builds the shared TinyDB, while the Checkout Billing object is built lazily on the first
 * getBilling call with the public key from Utility. getTinyDBInstance also builds a TinyDB if it
 * is asked before onCreate has set one.
 */
package com.pellera.english.kids.french;

import android.app.Application;
import android.content.Context;

import com.pellera.english.kids.french.utils.Utility;

import org.solovyev.android.checkout.Billing;

/**
 * The manifest's application: holds the one Checkout billing instance and the one TinyDB.
 */
public class ApplicationClass extends Application {

    private static ApplicationClass sInstance;
    private static TinyDB sTinyDB;
    private Billing mBilling;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        sTinyDB = new TinyDB(this);
    }

    public static ApplicationClass get() {
        return sInstance;
    }

    public Billing getBilling() {
        if (mBilling == null) {
            mBilling = new Billing(this, new Billing.DefaultConfiguration() {
                @Override
                public String getPublicKey() {
                    return Utility.BILLING_PUBLIC_KEY;
                }
            });
        }
        return mBilling;
    }

    public static TinyDB getTinyDBInstance(Context context) {
        // Falls back to the application context so the shared instance is not built from an
        // activity.
        if (sTinyDB == null) {
            sTinyDB = new TinyDB(context.getApplicationContext());
        }
        return sTinyDB;
    }
}
