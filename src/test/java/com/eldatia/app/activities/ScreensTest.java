/*
 * Robolectric tests of the remaining screens: the totkay pager with its paging and its restore
 * after process death, the paged videos list, the player's embed address, and the recipes list
 * with each filter. BackendServer starts before every test. Loading is asynchronous, so each check
 * waits through TestSupport.waitFor for an exact item or page count instead of reading it once.
 */
package com.eldatia.app.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.eldatia.app.R;
import com.eldatia.app.TestSupport;
import com.eldatia.app.adapter.AdapterRecipes;
import com.eldatia.app.pojo.PojoResponseRecipes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    /**
     * Waits for an exact count, so a list that overshoots also fails at the ten-second limit.
     */
    private static void waitForCount(final Activity activity, final int list, final int count) throws Exception {
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return TestSupport.count(activity, list) == count;
            }
        });
    }

    @Test
    public void totkayPagerFetchesTheNextBatchAtTheLastPage() throws Exception {
        final AllTotkayActivity activity = Robolectric.setupActivity(AllTotkayActivity.class);
        final ViewPager pager = activity.findViewById(R.id.container);
        // Five pages make one batch: BackendServer's totkay path defaults limit to 5, and offset
        // counts batches, so limit 5 with offset 1 starts at entry 5 (from = 1 * 5).
        waitForPages(pager, 5);
        assertEquals("Add a pinch of salt to milk to keep it fresh longer.", label(pager));
        pager.setCurrentItem(1);
        // The latest dialog, shown during the first load, must be gone, and moving to page 2 is
        // expected to start no fetch.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Soak rice for 30 minutes for longer grains.", label(pager));
        // Reaching the last of the five pages is expected to request the next batch, growing the
        // pager to ten.
        pager.setCurrentItem(4);
        waitForPages(pager, 10);
    }

    @Test
    public void totkayPagerComesBackAfterProcessDeath() throws Exception {
        ActivityController<AllTotkayActivity> first = Robolectric.buildActivity(AllTotkayActivity.class).setup();
        waitForPages(first.get().findViewById(R.id.container), 5);
        Bundle state = new Bundle();
        // The bundle is filled before the lifecycle goes down, as the system saves state before a
        // process is killed.
        first.saveInstanceState(state).pause().stop().destroy();
        // A new process starts with the static list unset.
        AllTotkayActivity.totkayList = null;
        // Restoring from the bundle with the static list null must still load the entries; the
        // first label shows the pager starts again at the first entry.
        ViewPager pager = Robolectric.buildActivity(AllTotkayActivity.class).setup(state).get().findViewById(R.id.container);
        waitForPages(pager, 5);
        assertEquals("Add a pinch of salt to milk to keep it fresh longer.", label(pager));
    }

    private static void waitForPages(final ViewPager pager, final int count) throws Exception {
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return pager.getAdapter().getCount() == count;
            }
        });
    }

    private static String label(ViewPager pager) {
        TestSupport.idle();
        AllTotkayActivity.SectionsPagerAdapter adapter = (AllTotkayActivity.SectionsPagerAdapter) pager.getAdapter();
        // The cast assumes the pager holds support fragments; getView is null and this throws if
        // the fragment has no view yet, hence the idle first.
        return ((TextView) ((android.support.v4.app.Fragment) adapter.instantiateItem(pager, pager.getCurrentItem()))
                .getView().findViewById(R.id.lable)).getText().toString();
    }

    @Test
    public void videosPageByTokenAndPlayOnTap() throws Exception {
        VideosActivity activity = Robolectric.setupActivity(VideosActivity.class);
        // The first shows page holds five videos. Scrolling to its last row is expected to request
        // the next page by token. The token "p5" starts at index 5, so with eight videos it
        // returns indexes 5 to 7. End 8 then equals the size, so no further token is sent.
        waitForCount(activity, R.id.videos_rv, 5);
        ((RecyclerView) activity.findViewById(R.id.videos_rv)).scrollToPosition(4);
        waitForCount(activity, R.id.videos_rv, 8);
        ((RecyclerView) activity.findViewById(R.id.videos_rv)).scrollToPosition(7);
        // The scroll is idled so that row 7 is laid out before tapRow reads its view holder.
        TestSupport.idle();
        TestSupport.tapRow(activity, R.id.videos_rv, 7);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(YoutubeActivity.class.getName(), intent.getComponent().getClassName());
        // Checks only that an eleven-character id was passed, without tying it to a row.
        assertEquals(11, intent.getStringExtra("videoid").length());
    }

    @Test
    public void videoScreenPlaysTheGivenId() {
        YoutubeActivity activity = Robolectric.buildActivity(YoutubeActivity.class,
                new Intent().putExtra("videoid", "BiZHFIlNYw4")).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        // getLastLoadedUrl reads what the WebView's loadUrl last received.
        assertEquals("https://www.youtube.com/embed/BiZHFIlNYw4", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void recipesScreenListsWhatItWasAskedFor() throws Exception {
        // BackendServer matches category ignoring case and chef exactly, and the urdu query keeps
        // only recipes whose title_ur is not blank.
        assertEquals("[2, 4]", ids(new Intent().putExtra("category", "DESSERTS"), "DESSERTS"));
        assertEquals("[5]", ids(new Intent().putExtra("category", "COOKIES & CAKES"), "COOKIES & CAKES"));
        assertEquals("[1, 2, 6]", ids(new Intent().putExtra("chef", "Shireen Anwar"), "Shireen Anwar"));
        assertEquals("[1, 2, 6]", ids(new Intent().putExtra("isurdu", true), "Urdu Recipes"));
        // No extra expects all eight ids in order and the title "All Recipes".
        assertEquals("[1, 2, 3, 4, 5, 6, 7, 8]", ids(new Intent(), "All Recipes"));
    }

    /**
     * Builds the screen, waits for any rows, checks the title, then joins the ids so a whole list
     * compares as one string; ids 2 and 4 give "[2, 4]".
     */
    private static String ids(Intent intent, String title) throws Exception {
        RecipiesActivity activity = Robolectric.buildActivity(RecipiesActivity.class, intent).setup().get();
        final AdapterRecipes adapter = (AdapterRecipes) ((RecyclerView) activity.findViewById(R.id.recipes_rv)).getAdapter();
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return adapter.getItemCount() > 0;
            }
        });
        assertEquals(title, activity.getTitle());
        StringBuilder ids = new StringBuilder();
        for (PojoResponseRecipes.WorcipeApp recipe : adapter.recipes) {
            // The separator goes only before the second and later ids, so the result never starts
            // with ", ".
            ids.append(ids.length() == 0 ? "" : ", ").append(recipe.getId());
        }
        return "[" + ids + "]";
    }
}
