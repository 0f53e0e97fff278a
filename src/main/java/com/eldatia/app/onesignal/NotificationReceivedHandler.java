/*
 * Turns each incoming push payload into a notification built and posted locally.
 * notificationReceived logs the additional data's keys, then ShowNotification reads the "ad" flag:
 * ad payloads are mapped with Gson to PojoResponseAd.Data and passed to SetAdViewToOpen, while
 * payloads with "type" 1 are mapped to a recipe and passed to SetViewToOpen. Both routes load
 * images on the calling thread, choose what a tap opens, take a fresh id from the shared static
 * counter and, on Android 8.0 and later, post on one fixed channel. A JSONException from reading
 * "ad" or "type" ends the call with nothing shown.
 */
package com.eldatia.app.onesignal;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.google.gson.Gson;
import com.eldatia.app.R;
import com.eldatia.app.activities.RecipeDetailActivity;
import com.eldatia.app.app.MasalaApp;
import com.eldatia.app.pojo.PojoResponseAd;
import com.eldatia.app.pojo.PojoResponseRecipes;
import com.eldatia.app.utils.BitmapUtils;
import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {

  /**
   * Shared by both posting paths and by every instance, since it is static; the first notification
   * gets id 1. Because each post takes a new id, a later notification never replaces an earlier
   * one still on screen.
   */
  private final static AtomicInteger notificationCounter = new AtomicInteger(0);

  @Override
  public void notificationReceived(OSNotification notification) {

    JSONObject data = notification.payload.additionalData;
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
    // Called even when data is null; ShowNotification returns at once in that case.
    ShowNotification(data);
  }

  private void ShowNotification(JSONObject data) {
    if (data == null) {
      return;
    }
    try {
      // getBoolean throws JSONException when "ad" is missing or not a boolean, which jumps to the
      // catch at the end, so such payloads show nothing and "type" is never read.
      if (data.getBoolean("ad")) {
        // The whole payload is serialized back to a string so Gson can map its keys onto the ad
        // model's fields.
        PojoResponseAd.Data adData = new Gson().fromJson(data.toString(), PojoResponseAd.Data.class);
        String title = adData.getTitle();
        String promo = adData.getPromo();
        String subtext = "";
        // The ad's url field is used as an Android package name here and in SetAdViewToOpen, which
        // is why the same lookup decides the tap target there.
        if (appInstalledOrNot(adData.getUrl())) {
          subtext = "Click to watch now";
        } else {
          subtext = "Click to install now";
        }
        // Stays null if the icon download fails, and the notification is then built without a
        // large icon.
        Bitmap bitmap = null;
        try {
          // The icon is fetched over the network on the calling thread before any notification is
          // built.
          URL url = new URL(adData.getIcon());
          InputStream iconStream = url.openStream();
          bitmap = BitmapFactory.decodeStream(iconStream);
          iconStream.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
        Bitmap bigpic = BitmapUtils.loadBitmap(adData.getCaption_image());
        NotificationCompat.BigPictureStyle bigPictureStyle;
        // Falls back to the ad icon as the expanded picture when loadBitmap yields no caption
        // image.
        if (bigpic == null) {
          bigPictureStyle = new NotificationCompat.BigPictureStyle().bigPicture(bitmap);
        } else {
          bigPictureStyle = new NotificationCompat.BigPictureStyle().bigPicture(bigpic);
        }
        // The vibrate array alternates pause and vibration in milliseconds: 1000 wait, 1000 buzz,
        // 1000 wait, 1000 buzz, 1000 wait. setLights asks for the LED to be on 3000 ms and off
        // 3000 ms.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(MasalaApp.context)
                .setSmallIcon(R.mipmap.livemakkah)
                .setLargeIcon(bitmap)
                .setContentTitle(title)
                .setContentText(promo)
                .setSubText(subtext)
                .setContentInfo("click to see details")
                .setStyle(bigPictureStyle)
                .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                .setLights(Color.GREEN, 3000, 3000)
                .setAutoCancel(true);
        // Set action on Click
        SetAdViewToOpen(notificationBuilder, adData);
      } else {
        // getInt throws JSONException when "type" is missing or not numeric; only type 1 builds a
        // notification, and any other value returns silently.
        int type = data.getInt("type");
        if (type == 1) {
          PojoResponseRecipes.WorcipeApp recipeOfTheDayData = new Gson().fromJson(data.toString(), PojoResponseRecipes
                  .WorcipeApp.class);
          String title = recipeOfTheDayData.getTitleEn();

          // The app's launcher icon serves as the large icon and as the fallback expanded picture
          // when the recipe image can't be loaded.
          Bitmap bitmap = BitmapFactory.decodeResource(MasalaApp.context.getResources(), R.mipmap.ic_launcher);
          Bitmap bigpic = BitmapUtils.loadBitmap(recipeOfTheDayData.getImage());

          NotificationCompat.BigPictureStyle bigPictureStyle;
          if (bigpic == null) {
            bigPictureStyle = new NotificationCompat.BigPictureStyle().bigPicture(bitmap);
          } else {
            bigPictureStyle = new NotificationCompat.BigPictureStyle().bigPicture(bigpic);
          }

          NotificationCompat.Builder notificationBuilder =
                  new NotificationCompat.Builder(MasalaApp.context)
                          .setSmallIcon(R.mipmap.ic_notification)
                          .setLargeIcon(bitmap)
                          .setContentTitle("Recipe of the day")
                          .setContentText(title)
                          .setContentInfo("click to see details")
                          .setStyle(bigPictureStyle)
                          .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                          .setLights(Color.GREEN, 3000, 3000)
                          .setAutoCancel(true);
          // Set action on Click
          SetViewToOpen(notificationBuilder, type, recipeOfTheDayData);
        }
      }


    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * Adds a tap target only for type 1, then posts the builder. getId returns a String, so a null
   * id passes through String.valueOf as "null" and all such recipes share one request code; an id
   * of "42" gives request code "42".hashCode(), which is 52*31+50 = 1662.
   */
  private void SetViewToOpen(NotificationCompat.Builder nBuilder, int type, PojoResponseRecipes.WorcipeApp recipe){
    if (type == 1) {
      Intent resultIntent = new Intent(MasalaApp.context.getApplicationContext(), RecipeDetailActivity.class);
      Bundle bundle = new Bundle();
      bundle.putSerializable("recipe", recipe);
      resultIntent.putExtra("bundle", bundle);
      // The parent stack means pressing back from RecipeDetailActivity goes to its declared parent
      // activity rather than leaving the app.
      TaskStackBuilder stackBuilder = TaskStackBuilder.create(MasalaApp.context);
      stackBuilder.addNextIntentWithParentStack(resultIntent);
      // The request code follows the recipe id, so a newer recipe notification does not replace
      // the extras seen by earlier ones still shown.
      PendingIntent resultPendingIntent =
              stackBuilder.getPendingIntent(
                      String.valueOf(recipe.getId()).hashCode(),
                      PendingIntent.FLAG_UPDATE_CURRENT
              );
      nBuilder.setContentIntent(resultPendingIntent);
    }
    // A null manager skips both branches below, so nothing is posted.
    NotificationManager mNotificationManager = (NotificationManager)
            MasalaApp.context.getSystemService(Context.NOTIFICATION_SERVICE);
    int mNotificationId = notificationCounter.incrementAndGet();
    // Channels exist only from Android 8.0; there, the channel id must be on the builder before it
    // is built or the notification is not shown.
    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && mNotificationManager !=
            null) {
      int importance = NotificationManager.IMPORTANCE_HIGH;
      NotificationChannel mChannel = new NotificationChannel("21c1caf9-cde5-4565-8954-6fe68d7f10bc", "Masala",
              importance);
      // setChannelId changes the builder in place, so the notification built two lines below
      // carries the channel.
      nBuilder.setChannelId("21c1caf9-cde5-4565-8954-6fe68d7f10bc").build();
      // Creating a channel that already exists with the same id does not create a second one, so
      // repeating this on each notification is allowed.
      mNotificationManager.createNotificationChannel(mChannel);
      mNotificationManager.notify(mNotificationId, nBuilder.build());
    } else if (mNotificationManager != null) {
      mNotificationManager.notify(mNotificationId, nBuilder.build());
    }
  }

  /**
   * Chooses the tap target by whether the advertised package is installed, then posts the
   * notification the same way as SetViewToOpen does.
   */
  private void SetAdViewToOpen(NotificationCompat.Builder notificationBuilder, PojoResponseAd.Data adData) {
    if (appInstalledOrNot(adData.getUrl())) {
      // getLaunchIntentForPackage returns the package's main launcher activity intent, or null if
      // it has none.
      Intent intent = MasalaApp.context.getPackageManager().getLaunchIntentForPackage(adData.getUrl());
      PendingIntent launchIntent = PendingIntent.getActivity(MasalaApp.context, 0, intent, PendingIntent
              .FLAG_UPDATE_CURRENT);
      notificationBuilder.setContentIntent(launchIntent);
    } else {
      // For a package not installed, the tap opens its store page in whatever app handles
      // ACTION_VIEW for that link.
      String link = "https://play.google.com/store/apps/details?id=" + adData.getUrl();
      Intent myIntent = new Intent(Intent.ACTION_VIEW);
      myIntent.setData(Uri.parse(link));
      PendingIntent myPendingIntent = PendingIntent.getActivity(MasalaApp.context, 0, myIntent, 0);
      notificationBuilder.setContentIntent(myPendingIntent);
    }
    NotificationManager mNotificationManager = (NotificationManager)
            MasalaApp.context.getSystemService(Context.NOTIFICATION_SERVICE);
    int mNotificationId = notificationCounter.incrementAndGet();
    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && mNotificationManager !=
            null) {
      int importance = NotificationManager.IMPORTANCE_HIGH;
      NotificationChannel mChannel = new NotificationChannel("21c1caf9-cde5-4565-8954-6fe68d7f10bc", "Masala",
              importance);
      notificationBuilder.setChannelId("21c1caf9-cde5-4565-8954-6fe68d7f10bc").build();
      mNotificationManager.createNotificationChannel(mChannel);
      mNotificationManager.notify(mNotificationId, notificationBuilder.build());
    } else if (mNotificationManager != null) {
      mNotificationManager.notify(mNotificationId, notificationBuilder.build());
    }
  }

  /**
   * getPackageInfo throws NameNotFoundException for a package that is not installed, so true is
   * returned only when the lookup succeeds.
   */
  private boolean appInstalledOrNot(String packageName) {
    PackageManager pm = MasalaApp.context.getPackageManager();
    try {
      pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
      return true;
    } catch (PackageManager.NameNotFoundException e) {
    }
    return false;
  }
}
