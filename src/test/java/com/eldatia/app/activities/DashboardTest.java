/*
 * Robolectric tests of the dashboard: the full load chain, a failed load, the drawer entries, the
 * more links, the live item, the exit dialog and taps on list cards. Tests that need data go
 * through TestSupport.dashboard(), which returns once the videos list has rows. Navigation tests
 * only build the activity and wait for no data. The select and click helpers each perform one
 * action and then pop the intent it started from the activity's shadow.
 */
package com.eldatia.app.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.eldatia.app.R;
import com.eldatia.app.TestSupport;
import com.eldatia.app.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static com.eldatia.app.TestSupport.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * The address the rate, update and share actions are expected to carry; share only has to end
     * its text with it.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.eldatia.app";

    @Test
    public void loadChainFillsEveryList() throws Exception {
        // The counts below are read once the videos list has rows.
        DashboardActivity activity = TestSupport.dashboard();
        assertEquals("Masala Recipes", activity.getSupportActionBar().getTitle());
        // Eight latest recipes: BackendServer caps latest at ten, and the recipes list screen test
        // expects eight recipes in total.
        assertEquals(8, count(activity, R.id.recipes_rv));
        assertEquals(8, count(activity, R.id.health_rv));
        assertEquals(9, count(activity, R.id.categories_rv));
        assertEquals(7, count(activity, R.id.chefs_rv));
        // Five on each of these two lists: the totkay home path returns at most five entries, and
        // one page of shows holds five videos.
        assertEquals(5, count(activity, R.id.totkay_rv));
        assertEquals(5, count(activity, R.id.shows_rv));
    }

    @Test
    public void loadErrorShowsSnackbarAndStopsChain() throws Exception {
        TestSupport.startBackend();
        // A backend.data folder with no data files makes every data request answer 500 with a
        // message starting "Missing data file: ", and the app is expected to show it in a
        // snackbar. The property is read on each request, so setting it after the server starts
        // still works.
        System.setProperty("backend.data", "missing");
        try {
            final DashboardActivity activity = Robolectric.setupActivity(DashboardActivity.class);
            TestSupport.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return TestSupport.snackbarText(activity) != null;
                }
            });
            assertTrue(TestSupport.snackbarText(activity).startsWith("Missing data file: "));
            // BackendServer has no chefs path, so the seven chefs are not served by it and appear
            // even when requests fail. Categories staying empty shows that loading went no further
            // after the error.
            assertEquals(0, count(activity, R.id.categories_rv));
            assertEquals(7, count(activity, R.id.chefs_rv));
        } finally {
            // Cleared in finally so a failed assertion cannot leave later tests in this JVM
            // reading from the missing folder.
            System.clearProperty("backend.data");
        }
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        DashboardActivity activity = Robolectric.setupActivity(DashboardActivity.class);
        // The result is null when the action started nothing, and getComponent would then throw.
        Intent intent = select(activity, R.id.urdu_recipies);
        assertEquals(RecipiesActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("isurdu", false));
        assertTrue(select(activity, R.id.favourites).getBooleanExtra("fav", false));
        assertEquals(STORE, select(activity, R.id.rate_us).getDataString());
        assertEquals(STORE, select(activity, R.id.check_update).getDataString());
        intent = select(activity, R.id.share);
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("text/plain", intent.getType());
        assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE));
    }

    /**
     * performIdentifierAction runs the item's action as a tap would. getNextStartedActivity
     * removes the intent from the shadow's queue, so each call sees only its own action's intent.
     */
    private static Intent select(DashboardActivity activity, int item) {
        activity.navigationView.getMenu().performIdentifierAction(item, 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void moreLinksOpenAllRecipesVideosAndTotkay() {
        DashboardActivity activity = Robolectric.setupActivity(DashboardActivity.class);
        assertEquals(RecipiesActivity.class.getName(), click(activity, R.id.recipes_more).getComponent().getClassName());
        assertEquals(VideosActivity.class.getName(), click(activity, R.id.shows_more).getComponent().getClassName());
        assertEquals(AllTotkayActivity.class.getName(), click(activity, R.id.totky_more).getComponent().getClassName());
    }

    private static Intent click(DashboardActivity activity, int view) {
        // Lets pending main-thread work from setup run before the view is clicked.
        TestSupport.idle();
        activity.findViewById(view).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void liveItemOpensTheLiveVideo() {
        DashboardActivity activity = Robolectric.setupActivity(DashboardActivity.class);
        // clickMenuItem hands the item to the activity's options-item handler.
        shadowOf(activity).clickMenuItem(R.id.action_live);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(YoutubeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("BiZHFIlNYw4", intent.getStringExtra("videoid"));
    }

    /**
     * Three steps in order: declining finishes the activity; accepting opens the store page,
     * stores the rating and does not finish; once rated, back finishes at once with no new dialog.
     */
    @Test
    public void backAsksForARatingUntilRated() {
        DashboardActivity activity = Robolectric.setupActivity(DashboardActivity.class);
        activity.onBackPressed();
        exitDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.idle();
        assertTrue(activity.isFinishing());

        // A second activity is needed because the first is finishing; the stored rating carries
        // over to it within the test.
        activity = Robolectric.setupActivity(DashboardActivity.class);
        activity.onBackPressed();
        exitDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertEquals(STORE, shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(activity.isFinishing());
        assertTrue(new PreferenceManager(activity).getHasRated());

        // The dialog shown before is kept so the identity check below proves the last back press
        // opened none.
        Dialog shown = ShadowDialog.getLatestDialog();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertTrue(shown == ShadowDialog.getLatestDialog());
    }

    private static AlertDialog exitDialog() {
        // The cast fails unless the latest dialog is a support AlertDialog, and the assertion
        // fails unless it is still showing.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void categoryAndChefCardsOpenTheirRecipes() throws Exception {
        DashboardActivity activity = TestSupport.dashboard();
        // tapRow reads the view holder at that position; it is null and throws if the row has not
        // been laid out yet.
        TestSupport.tapRow(activity, R.id.categories_rv, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecipiesActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("DESSERTS", intent.getStringExtra("category"));
        TestSupport.tapRow(activity, R.id.chefs_rv, 0);
        assertEquals("Shireen Anwar", shadowOf(activity).getNextStartedActivity().getStringExtra("chef"));
        // Null here shows that the two taps queued exactly one intent each.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
