/*
 * Stores a tag and a context for subclasses and, on construction, fetches the shared
 * VolleySingleton for that context.
 */
package com.eldatia.app.api;

import android.content.Context;

public class BaseRequest {

    protected Context context;
    protected Object tag;
    protected VolleySingleton volleySingleton;

    public BaseRequest(Object tag, Context context) {
        this.tag = tag;
        this.context = context;
        volleySingleton = VolleySingleton.getInstance(this.context);
    }

}
