/*
 * Tells whether the device has a connected network, and when asked, tells the user when it has
 * none.
 */
package com.eldatia.app.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.eldatia.app.R;

public class ConnectionUtils {

    /**
     * Created lazily by getInstance; the class has no fields, so every caller shares the same
     * stateless object.
     */
    private static ConnectionUtils instance;

    /**
     * Synchronized so that two threads calling it for the first time do not build two instances.
     */
    public static synchronized ConnectionUtils getInstance() {
        if (instance == null) {
            instance = new ConnectionUtils();
        }
        return instance;
    }

    public boolean isNetworkConnected(Context context, boolean notify) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or a null active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        // The snackbar is shown only for an Activity; with an application context, the method
        // returns false silently even when notify is true.
        if (!connected && notify && context instanceof Activity) {
            final Activity activity = (Activity) context;
            // "Try again" opens the screen anew, which repeats its loads.
            Util.ShowSnakBar(activity.getString(R.string.error_no_connectivity), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.recreate();
                }
            }, activity);
        }
        return connected;
    }

    /**
     * Only delegates: it checks for a connected network, not whether any host can actually be
     * reached.
     */
    public boolean isInternetConnectionAvailable(Context context, boolean notify) {
        return isNetworkConnected(context, notify);
    }
}
