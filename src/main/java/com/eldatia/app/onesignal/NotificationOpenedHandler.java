/*
 * Logs what a tapped notification carried: each key and value of its additional data, the value
 * under the "afaf" key, and, when an action button was tapped, that button's id. It only writes to
 * the log and keeps no state.
 */
package com.eldatia.app.onesignal;

import android.util.Log;

import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {

  // This fires when a notification is opened by tapping on it.
  @Override
  public void notificationOpened(OSNotificationOpenResult result) {

    OSNotificationAction.ActionType actionType = result.action.type;
    JSONObject data = result.notification.payload.additionalData;

    // Everything that reads the payload sits inside this check, so a notification without an
    // additional data object logs nothing from it.
    if (data != null) {
      Iterator<String> iterator = data.keys();
      while (iterator.hasNext()) {
        String key = iterator.next();
        try {
          Log.i("NotificationReceived", "Key: " + key + " Value: " + data.get(key));
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }

      String customKey = data.optString("afaf");
      if (customKey != null){
        Log.i("NotificationReceived", "customkey set with value: " + customKey);
      }
    }

    // ActionTaken marks a tap on an action button; an ordinary tap on the body logs only the data
    // above.
    if (actionType == OSNotificationAction.ActionType.ActionTaken) {
      Log.i("OneSignalExample", "Button pressed with id: " + result.action.actionID);
    }
  }
}
