/*
 * Keeps one process-wide Volley RequestQueue behind a synchronized, lazily created instance, so
 * every caller shares the queue built from the first caller's application context. The
 * one-argument addToRequestQueue applies the timeout policy before queueing. The tagged overload
 * only sets a tag, which cancelPendingRequests can later match.
 */
package com.eldatia.app.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;

public class VolleySingleton {

    private static final String TAG = VolleySingleton.class.getSimpleName();
    /**
     * Milliseconds for DefaultRetryPolicy; with RETRY at 0, a request that times out fails
     * straight to its error listener with no second attempt.
     */
    private static final int TIME_OUT = 7000;
    private static final int RETRY = 0;
    private static VolleySingleton sInstance = null;
    private Context mCtx;
    private RequestQueue mRequestQueue;

    private VolleySingleton(Context context) {
        mCtx = context.getApplicationContext();
        mRequestQueue = getRequestQueue();
    }

    /**
     * Only the first caller's application context is kept; later calls ignore their argument.
     */
    public static synchronized VolleySingleton getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new VolleySingleton(context);
        }
        return sInstance;
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(mCtx.getApplicationContext());
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        req.setRetryPolicy(new DefaultRetryPolicy(TIME_OUT, RETRY, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue().add(req);
    }

    /**
     * Leaves the request's retry policy unchanged; an empty or null tag falls back to the class
     * name.
     */
    public <T> void addToRequestQueue(Request<T> req, String tag) {
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    /**
     * Returns a new empty map on each call, so callers may add to it without affecting other
     * requests.
     */
    public HashMap<String, String> getVolleyHeader() {
        return new HashMap<>();
    }

    public void cancelPendingRequests(Object tag) {
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }
}
