/*
 * Robolectric tests of VollyAPIManager, Util and AdapterShows against a local backend that
 * TestSupport starts before each test. A YoutubeActivity is launched as the host for requests,
 * snackbars, dialogs and views. Asynchronous answers are awaited by polling through Answer.await.
 * Several asserted values, such as the 8 recipes, 5 videos and 8 shows, come from the backend's
 * canned data.
 */
package com.eldatia.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldatia.app.activities.YoutubeActivity;
import com.eldatia.app.adapter.AdapterShows;
import com.eldatia.app.api.Data;
import com.eldatia.app.api.VollyAPIManager;
import com.eldatia.app.pojo.PojoResponseRecipes;
import com.eldatia.app.pojo.PojoResponseVideos;
import com.eldatia.app.utils.Constants;
import com.eldatia.app.utils.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApiAndUtilTest {

    private Activity activity;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        // setup() runs the full onCreate, so the activity has a content view for attaching views
        // and showing snackbars; the "videoid" extra only gives the embed URL a value.
        activity = Robolectric.buildActivity(YoutubeActivity.class, new Intent().putExtra("videoid", "x")).setup().get();
    }

    /** Keeps what a call hands its listener. */
    private static class Answer implements VollyAPIManager.OnServerResponseListener<Object> {
        /**
         * Only one of result and error is expected to be set, and await returns as soon as either
         * is.
         */
        Object result;
        String error;

        public void onComplete(Object pojoResponse) {
            result = pojoResponse;
        }

        public void onError(String errorMessage) {
            error = errorMessage;
        }

        Answer await() throws Exception {
            TestSupport.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return result != null || error != null;
                }
            });
            return this;
        }
    }

    private VollyAPIManager api() {
        return new VollyAPIManager("test", activity);
    }

    @Test
    public void callsHandTheirAnswersToTheListener() throws Exception {
        Answer post = new Answer();
        // The map is sent as the request's parameters, and the parsed response is a
        // PojoResponseRecipes holding the backend's 8 recipes.
        api().postApiCall(Constants.RECIPES, Collections.singletonMap("page", "1"), PojoResponseRecipes.class, post);
        assertEquals(8, ((PojoResponseRecipes) post.await().result).getWorcipeApp().size());

        Answer get = new Answer();
        // "items" names the key whose array is parsed into VideoItem[], so the caller gets the 5
        // items without the wrapping page object.
        api().getApiCall(Constants.GET_SHOWS, PojoResponseVideos.VideoItem[].class, get, "items", null);
        PojoResponseVideos.VideoItem[] items = (PojoResponseVideos.VideoItem[]) get.await().result;
        assertEquals(5, items.length);
        // Checks that parsing reached the nested snippet, then resourceId, then videoId; the id
        // has 11 characters.
        assertEquals(11, items[0].getSnippet().getResourceId().getVideoId().length());

        Answer missingKey = new Answer();
        // Asking for a key that the response lacks ends in the generic error message, not in a
        // null result.
        api().getApiCall(Constants.GET_SHOWS, PojoResponseVideos.VideoItem[].class, missingKey, "videos", null);
        assertEquals("Something went wrong please try again.", missingKey.await().error);

        Answer notAnObject = new Answer();
        // Passing a list as the parameters is rejected during the call itself: the error is
        // checked without await, so onError must have run before postApiCall returned.
        api().postApiCall(Constants.RECIPES, new ArrayList<String>(), PojoResponseRecipes.class, notAnObject);
        assertEquals("Parsing Error.", notAnObject.error);
    }

    @Test
    public void errorsGiveTheServerMessageOrNoConnectivity() throws Exception {
        Answer notFound = new Answer();
        api().postApiCall(Constants.BASE_URL + "nowhere", PojoResponseRecipes.class, notFound);
        // For an unknown path, the server's own error text ("Not found: nowhere") reaches onError
        // unchanged.
        assertEquals("Not found: nowhere", notFound.await().error);

        Answer refused = new Answer();
        // Port 1 refuses the connection, and a refused connection is reported with the same
        // message as having no network at all.
        api().postApiCall("http://localhost:1/recipes", PojoResponseRecipes.class, refused);
        assertEquals(activity.getString(R.string.error_no_connectivity), refused.await().error);
    }

    @Test
    public void nothingIsSentWhenOffline() throws Exception {
        // Clearing the active network makes ConnectionUtils report offline for every later call.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Answer post = new Answer();
        Answer get = new Answer();
        api().postApiCall(Constants.RECIPES, PojoResponseRecipes.class, post);
        api().getApiCall(Constants.GET_SHOWS, PojoResponseVideos.VideoItem[].class, get, "items", null);
        // Waits long enough for any late callback, so the final assertion can show that neither
        // listener was ever called.
        Thread.sleep(300);
        assertEquals(activity.getString(R.string.error_no_connectivity), TestSupport.snackbarText(activity));
        assertTrue(post.result == null && post.error == null && get.result == null && get.error == null);
    }

    @Test
    public void jsonRoundTripsAndMalformedTextGivesNull() {
        // fromJSON accepts text after a complete object: "trailing" is ignored, and the recipe
        // still parses.
        PojoResponseRecipes.WorcipeApp recipe = Util.fromJSON("{\"id\":\"3\",\"title_en\":\"Pulao\"} trailing", PojoResponseRecipes.WorcipeApp.class);
        PojoResponseRecipes.WorcipeApp copy = Util.fromJSON(Util.toJSON(recipe), PojoResponseRecipes.WorcipeApp.class);
        assertEquals("Pulao", copy.getTitleEn());
        // Truncated JSON, and an array where an object is expected, both return null instead of
        // throwing.
        assertNull(Util.fromJSON("{\"id\":", PojoResponseRecipes.class));
        assertNull(Util.fromJSON("[1]", PojoResponseRecipes.class));
    }

    @Test
    public void remoteImagesGoPlainRoundOrToTheBackground() throws Exception {
        // The two int arguments of image choose the mode, and the URL name encodes them: image(1,
        // 0) loads "r10.jpg" into a round drawable, and image(0, 1) loads "r01.jpg" as the view's
        // background.
        final ImageView plain = image(0, 0);
        final ImageView round = image(1, 0);
        final ImageView background = image(0, 1);
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The plain view passes only once its drawable is no longer the placeholder
                // resource, which proves the remote bitmap replaced it.
                return shadowOf(plain.getDrawable()).getCreatedFromResId() != R.mipmap.placeholder && round.getDrawable() instanceof RoundedBitmapDrawable
                        && background.getBackground() instanceof BitmapDrawable;
            }
        });
        assertTrue(((RoundedBitmapDrawable) round.getDrawable()).isCircular());
        // In background mode the source stays empty, so the image goes only to the background.
        assertNull(background.getDrawable());
    }

    private ImageView image(int circular, int src) {
        ImageView view = new ImageView(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view, new FrameLayout.LayoutParams(40, 40));
        // Idling lets the new view be laid out at 40 by 40 before loading starts, so the image can
        // be sized to it.
        TestSupport.idle();
        Util.setRemoteImage(activity, view, new String[]{Constants.MEDIA_URL + "r" + circular + src + ".jpg"}, R.mipmap.placeholder, circular, src);
        return view;
    }

    @Test
    public void snackbarsShowForKnownCodesOnly() {
        // An unknown code such as 999 shows nothing, so snackbarText finds no snackbar.
        Util.ShowSnakBar(999, "unknown", activity);
        assertNull(TestSupport.snackbarText(activity));
        Util.ShowSnakBar(400, "info", activity);
        assertEquals("info", TestSupport.snackbarText(activity));
        Util.ShowSnakBar(200, "saved", activity);
        assertEquals("saved", TestSupport.snackbarText(activity));
    }

    @Test
    public void progressDialogShowsAndDpScalesWithDensity() {
        // createProgressDialog shows the dialog itself, so the dialog it returns is already the
        // latest one and already visible.
        assertTrue(Util.createProgressDialog(activity) == ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        RuntimeEnvironment.setQualifiers("xxhdpi");
        // xxhdpi has density 3, so 16 dp becomes 16 × 3 = 48 px.
        assertEquals(48, Util.dpToPx(RuntimeEnvironment.getApplication(), 16));
    }

    @Test
    public void showsAdapterListsTheShows() {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new AdapterShows(activity, Data.getShows()));
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(list, new FrameLayout.LayoutParams(400, 2000));
        TestSupport.idle();
        // Data.getShows() supplies the fixed list of 8 shows, with "Evening With Shireen" first.
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("Evening With Shireen", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recipe_title)).getText());
    }
}
