/*
 * Plain stand-in for Firebase's push service, which can't be had here: it receives and sends
 * nothing, so the auto-init setting has no effect.
 */
package com.google.firebase.messaging;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void setAutoInitEnabled(boolean enabled) {
    }
}
