/*
 * Sends JSON requests through the shared Volley queue and hands results to an
 * OnServerResponseListener. Each call first checks connectivity through ConnectionUtils and, when
 * that check fails, returns without calling either listener method. The POST calls send a
 * Gson-serialized body or an empty object and convert the whole response to castClass through
 * Util. The GET call converts only one named array from the response. Every Volley failure goes
 * through getVolleyErrorMessage, which turns the VolleyError into a user-facing string using the
 * activity's string resources.
 */
package com.eldatia.app.api;

import android.app.Activity;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.eldatia.app.R;
import com.eldatia.app.utils.ConnectionUtils;
import com.eldatia.app.utils.Util;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VollyAPIManager extends BaseRequest {

    private static final String TAG = VollyAPIManager.class.getSimpleName();
    /**
     * Holds the same object as the base context, typed as Activity, for connectivity checks and
     * string lookups.
     */
    private Activity context;

    public VollyAPIManager(Object tag, Activity context) {
        super(tag, context);
        this.context = context;
    }

    /**
     * The body is serialized with Gson and reparsed into a JSONObject for Volley. If the reparse
     * fails, "Parsing Error." is reported synchronously on the calling thread and nothing is
     * queued.
     */
    public void postApiCall(final String urlTag, final Object obj, final Class castClass, final OnServerResponseListener listener) {
        String jsonString = new Gson().toJson(obj);
        JSONObject jsonObject;
        if (!ConnectionUtils.getInstance().isNetworkConnected(context, true)) {
            return;
        }
        try {
            // JSONObject accepts only an object: a List passed as obj serializes to a JSON array,
            // so the constructor throws and the parsing error path runs.
            jsonObject = new JSONObject(jsonString);

        } catch (JSONException e) {
            e.printStackTrace();
            listener.onError("Parsing Error.");
            return;
        }

        Log.i(TAG, "Request: " + urlTag + ": " + jsonString);

        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.POST, urlTag, jsonObject, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Object object = Util.fromJSON(Util.toJSON(response.toString()), castClass);
                        // The listener runs before the response is logged, so an exception thrown
                        // inside onComplete skips the log line.
                        listener.onComplete(object);

                        Log.i(TAG, "Response: " + urlTag + ": " + response.toString());
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.i(TAG, "Response: " + urlTag + ": onError");
                        listener.onError(getVolleyErrorMessage(error));
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        return volleySingleton.getVolleyHeader();
                    }
                };

        // Goes through the one-argument overload, so the 7000 ms no-retry policy applies and the
        // tag given to the constructor is never attached to the request.
        volleySingleton.addToRequestQueue(jsObjRequest);
    }

    /**
     * Same flow as the other overload, but the body is always an empty JSON object, so there is no
     * reparse step and no "Parsing Error." path.
     */
    public void postApiCall(final String urlTag, final Class castClass, final OnServerResponseListener listener) {
        if (!ConnectionUtils.getInstance().isNetworkConnected(context, true)) {
            return;
        }

        Log.i(TAG, "Request: " + urlTag);

        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.POST, urlTag, new JSONObject(), new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Object object = Util.fromJSON(Util.toJSON(response.toString()), castClass);
                        listener.onComplete(object);

                        Log.i(TAG, "Response: " + urlTag + ": " + response.toString());
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.i(TAG, "Response: " + urlTag + ": onError");
                        listener.onError(getVolleyErrorMessage(error));
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        return volleySingleton.getVolleyHeader();
                    }
                };

        volleySingleton.addToRequestQueue(jsObjRequest);
    }

    /**
     * Callers here pass the raw type, so onComplete receives a plain Object built from castClass.
     */
    public interface OnServerResponseListener<T> {
        void onComplete(T pojoResponse);

        void onError(String errorMessage);
    }

    public interface OnS3ResponseListener<T> {
        void onComplete(T pojoResponse);

        void onProgress(int progress);

        void onError(String errorMessage);
    }

    /**
     * Connectivity is checked with isInternetConnectionAvailable here instead of
     * isNetworkConnected. Only the array stored under key is converted. Example: with key "items"
     * and a response {"items":[...]}, the array text goes to Util.fromJSON. If "items" is missing
     * or is not an array, getJSONArray throws, jsonString stays null, and the generic retry
     * message is reported.
     */
    public void getApiCall(final String urlTag, final Class castClass, final OnServerResponseListener listener, final String key, final Map<String, String> headers) {
        if (!ConnectionUtils.getInstance().isInternetConnectionAvailable(context, true)) {
            return;
        }

        Log.i(TAG, "Request: " + urlTag);

        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.GET, urlTag, null, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        String jsonString = null;
                        try {
                            jsonString = response.getJSONArray(key).toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (jsonString == null) {
                            listener.onError("Something went wrong please try again.");
                            return;
                        }

                        Object object = Util.fromJSON(jsonString, castClass);
                        Log.i(TAG, "Response: " + urlTag + ": " + Util.toJSON(object));
                        listener.onComplete(object);
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.i(TAG, "Response: " + urlTag + ": onError");
                        listener.onError(getVolleyErrorMessage(error));
                    }
                }) {
                    // Non-null caller headers replace the default map entirely, while null falls
                    // back to the singleton's empty map.
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        if (headers == null)
                            return volleySingleton.getVolleyHeader();
                        else
                            return headers;
                    }

                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        return super.getParams();
                    }
                };

        volleySingleton.addToRequestQueue(jsObjRequest);
    }

    /**
     * A null error gives the general string. An error without a network response gives its
     * message, or a fixed network text if the message is null. A server response body is decoded
     * as UTF-8 JSON and read from its "errors" object. Any decoding or JSON failure, such as a
     * non-JSON body or a missing "errors" key, falls back to the general string.
     */
    private String getVolleyErrorMessage(VolleyError volleyError) {
        StringBuilder errorMessage = new StringBuilder();

        if (volleyError == null) {
            errorMessage = new StringBuilder(context.getResources().getString(R.string.error_general));
        } else {
            try {
                if (volleyError.networkResponse == null) {
                    if (volleyError.getMessage() != null)
                        errorMessage = new StringBuilder(volleyError.getMessage());
                    else
                        errorMessage = new StringBuilder("Network error, please try again.");
                } else {
                    String jsonError = new String(volleyError.networkResponse.data, "UTF-8");

                    JSONObject jObj = new JSONObject(jsonError);

                    // Example: {"errors":{"violations":{"email":"invalid"}}} yields "\nemail:
                    // invalid", with a leading newline because every violation entry is prefixed
                    // by one.
                    if (jObj.getJSONObject("errors").has("violations")) {
                        JSONObject jViolations = jObj.getJSONObject("errors").getJSONObject("violations");

                        for (Iterator iter = jViolations.keys(); iter.hasNext(); ) {
                            String key = (String) iter.next();
                            errorMessage.append("\n").append(key).append(": ").append(jViolations.getString(key));
                        }
                    } else {
                        errorMessage = new StringBuilder(jObj.getJSONObject("errors").getString("message"));
                    }
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                errorMessage = new StringBuilder(context.getResources().getString(R.string.error_general));
            } catch (JSONException e) {
                e.printStackTrace();
                errorMessage = new StringBuilder(context.getResources().getString(R.string.error_general));
            }
        }

        // With no context held, returns an empty string and skips the resource lookups below.
        if (context == null) {
            return "";
        }

        // The server's own message is kept; any other detail becomes one of two fixed strings: the
        // connectivity message when it contains "ConnectException", otherwise the general error.
        if (errorMessage.toString().contains("ConnectException")) {
            errorMessage = new StringBuilder(context.getResources().getString(R.string.error_no_connectivity));
        } else if (volleyError == null || volleyError.networkResponse == null) {
            errorMessage = new StringBuilder(context.getResources().getString(R.string.error_general));
        }

        return errorMessage.toString();
    }

}
