package com.eldatia.app;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.eldatia.app.activities.DashboardActivity;

import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in and runs the main looper until a condition holds.
 */
public class TestSupport {

    public static void startBackend() {
        BackendServer.start();
    }

    /** Starts the dashboard and waits for its load chain to fill the videos, its last list. */
    public static DashboardActivity dashboard() throws Exception {
        startBackend();
        final DashboardActivity activity = Robolectric.setupActivity(DashboardActivity.class);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return count(activity, R.id.shows_rv) > 0;
            }
        });
        return activity;
    }

    public static int count(Activity activity, int recyclerId) {
        return ((RecyclerView) activity.findViewById(recyclerId)).getAdapter().getItemCount();
    }

    /** Taps the row at a position of a list that has been laid out. */
    public static void tapRow(Activity activity, int recyclerId, int position) {
        ((RecyclerView) activity.findViewById(recyclerId)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the snackbar on screen, or null when none shows. */
    public static String snackbarText(Activity activity) {
        idle();
        TextView text = activity.findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** Idles the main looper (with short sleeps, for Volley's threads) until the condition holds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("condition not met in time", condition.call());
    }
}
