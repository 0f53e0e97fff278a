/*
 * The application: keeps the application context for code that runs outside any screen (the push
 * handlers) and registers the push handlers with OneSignal at start.
 */
package com.eldatia.app.app;

import android.app.Application;
import android.content.Context;

import com.eldatia.app.onesignal.NotificationOpenedHandler;
import com.eldatia.app.onesignal.NotificationReceivedHandler;
import com.onesignal.OneSignal;

public class MasalaApp extends Application {

    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        OneSignal.startInit(this)
                .setNotificationReceivedHandler(new NotificationReceivedHandler())
                .setNotificationOpenedHandler(new NotificationOpenedHandler())
                .init();
    }
}
