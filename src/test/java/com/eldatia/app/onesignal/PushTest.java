/*
 * Tests of the OneSignal handlers. Each payload goes straight to the received handler read from
 * OneSignal's builder. The notifications then held by Robolectric's NotificationManager shadow are
 * checked for title, text, sub-text and the intent saved in their content PendingIntent. receive()
 * returns every notification posted so far in the test, so a later check indexes past earlier
 * ones.
 */
package com.eldatia.app.onesignal;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.eldatia.app.R;
import com.eldatia.app.TestSupport;
import com.eldatia.app.activities.RecipeDetailActivity;
import com.eldatia.app.pojo.PojoResponseRecipes;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationReceivedResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /** The handler that MasalaApp registered with OneSignal. */
    private OneSignal.NotificationReceivedHandler registeredHandler() throws Exception {
        // getDeclaredField throws NoSuchFieldException if this private field of the library is
        // renamed.
        Field field = OneSignal.Builder.class.getDeclaredField("mNotificationReceivedHandler");
        field.setAccessible(true);
        return (OneSignal.NotificationReceivedHandler) field.get(OneSignal.getCurrentOrNewInitBuilder());
    }

    private List<Notification> receive(String payload) throws Exception {
        OSNotification notification = new OSNotification();
        notification.payload = new com.onesignal.OSNotificationPayload();
        // A null payload becomes null additional data, which the handler must take without
        // posting.
        notification.payload.additionalData = payload == null ? null : new JSONObject(payload);
        registeredHandler().notificationReceived(notification);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Returns all notifications posted so far, not only the newest.
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void recipeOfTheDayOpensTheRecipe() throws Exception {
        TestSupport.startBackend();
        // The payload's image points at BackendServer's media path, which is why the backend is
        // started first.
        List<Notification> shown = receive("{\"ad\":false,\"type\":1,\"id\":\"7\",\"title_en\":\"Kheer\",\"image\":\"http://localhost:8089/media/r7.jpg\"}");
        assertEquals(1, shown.size());
        assertEquals("Recipe of the day", shadowOf(shown.get(0)).getContentTitle());
        assertEquals("Kheer", shadowOf(shown.get(0)).getContentText());
        Intent intent = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(RecipeDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The recipe travels as a Serializable under "recipe" inside the "bundle" extra, not as a
        // top-level extra.
        PojoResponseRecipes.WorcipeApp recipe = (PojoResponseRecipes.WorcipeApp) intent.getBundleExtra("bundle").getSerializable("recipe");
        assertEquals("7", recipe.getId());

        // After a second push for recipe 8, the first notification must still carry recipe 7, so
        // each notification keeps its own intent.
        shown = receive("{\"ad\":false,\"type\":1,\"id\":\"8\",\"title_en\":\"Tikka\"}");
        assertEquals("7", ((PojoResponseRecipes.WorcipeApp) shadowOf(shown.get(0).contentIntent).getSavedIntent()
                .getBundleExtra("bundle").getSerializable("recipe")).getId());
        // The pushed recipe has no video: its play icon opens nothing.
        RecipeDetailActivity detail = Robolectric.buildActivity(RecipeDetailActivity.class, intent).setup().get();
        detail.findViewById(R.id.playicon).performClick();
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void adOpensTheStoreOrTheInstalledApp() throws Exception {
        // For a package that is not installed, the notification links to its store page, whose
        // data ends in id= and the package name, with the install sub-text.
        List<Notification> shown = receive("{\"ad\":true,\"title\":\"Cook\",\"promo\":\"New app\",\"url\":\"com.example.missing\"}");
        assertEquals("Click to install now", shown.get(0).extras.getString(Notification.EXTRA_SUB_TEXT));
        assertTrue(shadowOf(shown.get(0).contentIntent).getSavedIntent().getData().toString().endsWith("id=com.example.missing"));
        // This app's own package is installed under Robolectric, so the watch wording is expected;
        // the new notification is index 1 because receive returns every one posted.
        shown = receive("{\"ad\":true,\"title\":\"Cook\",\"promo\":\"New app\",\"url\":\"com.eldatia.app\"}");
        assertEquals("Click to watch now", shown.get(1).extras.getString(Notification.EXTRA_SUB_TEXT));
    }

    @Test
    public void otherPayloadsShowNothing() throws Exception {
        // Null data, a type other than 1, and a payload with no ad flag are each expected to post
        // nothing.
        assertEquals(0, receive(null).size());
        assertEquals(0, receive("{\"ad\":false,\"type\":2}").size());
        assertEquals(0, receive("{\"type\":1}").size());
    }

    @Test
    public void openedIsLoggedAndOwnDisplayStopped() {
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification = new OSNotification();
        result.notification.payload = new com.onesignal.OSNotificationPayload();
        result.action = new OSNotificationAction();
        result.action.type = OSNotificationAction.ActionType.ActionTaken;
        // Runs the opened handler on an action-taken result with an empty payload; only that it
        // completes is checked.
        new NotificationOpenedHandler().notificationOpened(result);
        // Returning true from onNotificationProcessing tells OneSignal the app has handled the
        // notification, so OneSignal displays none of its own.
        assertTrue(new BaseNotificationExtenderService().onNotificationProcessing(new OSNotificationReceivedResult()));
    }
}
