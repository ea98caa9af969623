package com.mobcent.base.android.ui.activity.service;

import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the forum SDK's sign-in check, whose sign-in service is not part of this code:
 * nobody is signed in, so it answers false, until a test's own call to setSignedIn.
 */
public class LoginInterceptor {

    private static boolean signedIn = false;

    public static void setSignedIn(boolean signedIn) {
        LoginInterceptor.signedIn = signedIn;
    }

    /** True when the user may go on to goToClass; the forum's sign-in page is not opened here. */
    public static boolean doInterceptor(Context context, Class<?> goToClass, Bundle goToExtras) {
        return signedIn;
    }
}
