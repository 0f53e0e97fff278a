/*
 * Robolectric tests of the recipe detail screen, each opened with the exact intent a tap on a
 * dashboard recipe card starts. The screen therefore gets whatever extras the card adapter builds.
 * They cover the switch between a method image and text sections, adding and removing a favourite,
 * stepping to another recipe, and the play icon and up button. open() idles the looper after setup
 * so posted work has run before any assertion.
 */
package com.eldatia.app.activities;

import android.content.Intent;
import android.view.View;

import com.eldatia.app.R;
import com.eldatia.app.TestSupport;
import com.eldatia.app.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecipeDetailTest {

    /** The intent that a tap on a latest-recipe card sends (0: Gajar Ka Halwa, 1: Chicken Karahi). */
    private static Intent recipeCard(int position) throws Exception {
        // Builds a fresh dashboard on every call, so the load chain runs again; BackendServer's
        // latest path orders recipes by their date, newest first, which fixes what positions 0 and
        // 1 hold.
        DashboardActivity dashboard = TestSupport.dashboard();
        TestSupport.tapRow(dashboard, R.id.recipes_rv, position);
        return shadowOf(dashboard).getNextStartedActivity();
    }

    private static RecipeDetailActivity open(Intent intent) {
        RecipeDetailActivity activity = Robolectric.buildActivity(RecipeDetailActivity.class, intent).setup().get();
        TestSupport.idle();
        return activity;
    }

    @Test
    public void recipeCardShowsTheRecipe() throws Exception {
        RecipeDetailActivity activity = open(recipeCard(0));
        assertEquals("Gajar Ka Halwa", activity.collapsingToolbar.getTitle());
        // The first card's recipe is expected to show a method image, with the text method,
        // ingredient sections and top banner hidden; the second card is the opposite case.
        assertEquals(View.VISIBLE, activity.methodImageView.getVisibility());
        assertEquals(View.GONE, activity.methodView.getVisibility());
        assertEquals(View.GONE, activity.ingrediantsView.getVisibility());
        assertEquals(View.GONE, activity.bannerTop.getVisibility());
        // A drawable on the header shows an image was set; BackendServer answers every media path
        // with the same placeholder PNG.
        assertNotNull(activity.header.getDrawable());

        activity = open(recipeCard(1));
        assertEquals("Chicken Karahi", activity.collapsingToolbar.getTitle());
        assertEquals(View.GONE, activity.methodImageView.getVisibility());
        // Each entry of the text sections is expected to begin with "▣ ": at the very start of the
        // method, and after a line break inside the ingredients.
        assertTrue(activity.recipe_detail.getText().toString().startsWith("▣ "));
        assertTrue(activity.recipe_ingrediants.getText().toString().contains("\n▣ "));
    }

    @Test
    public void favouriteAddsAndRemovesAndTheListFollows() throws Exception {
        Intent card = recipeCard(1);
        // The favourites list is built before any change and kept open, so the later counts show
        // it updates while already on screen.
        RecipiesActivity favourites = Robolectric.buildActivity(RecipiesActivity.class,
                new Intent().putExtra("fav", true)).setup().get();
        assertEquals(0, TestSupport.count(favourites, R.id.recipes_rv));

        RecipeDetailActivity activity = open(card);
        activity.fav.performClick();
        assertEquals("Recipe added into your favorite recipes", TestSupport.snackbarText(activity));
        // getCreatedFromResId tells which icon resource the button shows: filled after adding,
        // outline after removing.
        assertEquals(R.mipmap.ic_favorite_white, shadowOf(activity.fav.getDrawable()).getCreatedFromResId());
        assertEquals(1, TestSupport.count(favourites, R.id.recipes_rv));

        // Reopening from the same card intent shows the favourite state is read back when the
        // screen opens.
        activity = open(card);
        assertEquals(R.mipmap.ic_favorite_white, shadowOf(activity.fav.getDrawable()).getCreatedFromResId());
        activity.fav.performClick();
        assertEquals("Recipe removed from your favorite recipes", TestSupport.snackbarText(activity));
        assertEquals(R.mipmap.ic_favorite_outline_white, shadowOf(activity.fav.getDrawable()).getCreatedFromResId());
        // The stored favourites are checked as well as the visible list.
        assertEquals(0, new PreferenceManager(activity).getFavouriteRecipes().size());
        assertEquals(0, TestSupport.count(favourites, R.id.recipes_rv));
    }

    @Test
    public void nextRecipeReplacesTheRecipeAndHidesTheHint() throws Exception {
        Intent card = recipeCard(1);
        final RecipeDetailActivity activity = open(card);
        assertEquals(View.VISIBLE, activity.morerecipeView.getVisibility());
        // Favouring the first recipe means the outline icon expected after the switch proves the
        // state is re-read for the new recipe.
        activity.fav.performClick();
        // Taps next up to 20 times until the title changes, allowing for a next recipe equal to
        // the current one; each wait ends once the recipe field holds a different object.
        for (int i = 0; i < 20 && "Chicken Karahi".equals(activity.collapsingToolbar.getTitle().toString()); i++) {
            final Object shown = activity.recipe;
            activity.nextRecipe.performClick();
            TestSupport.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return activity.recipe != shown;
                }
            });
        }
        assertEquals(activity.recipe.getTitleEn(), activity.collapsingToolbar.getTitle());
        assertTrue(!"Chicken Karahi".equals(activity.recipe.getTitleEn()));
        assertEquals(R.mipmap.ic_favorite_outline_white, shadowOf(activity.fav.getDrawable()).getCreatedFromResId());
        // The hint, hidden after one use, must also stay hidden on a new open, so the choice
        // outlives the activity.
        assertEquals(View.GONE, activity.morerecipeView.getVisibility());
        assertEquals(View.GONE, open(card).morerecipeView.getVisibility());
    }

    @Test
    public void playIconOpensTheVideoAndUpCloses() throws Exception {
        RecipeDetailActivity activity = open(recipeCard(1));
        // The second card's recipe is expected to send its video id in the videoid extra.
        activity.playicon.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(YoutubeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("abcDEF12345", intent.getStringExtra("videoid"));
        // android.R.id.home is the up button's item id; handling it is expected to finish the
        // screen.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
