package com.eldatia.app.onesignal;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;

public class BaseNotificationExtenderService extends NotificationExtenderService {


  /**
   * Returning true suppresses OneSignal's own display, so only notifications this app builds
   * appear.
   */
  @Override
  protected boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult) {
    // Return true to stop the notification from displaying.
    return true;
  }
}
