/*
 * The app's stored settings in SharedPreferences: whether the user has rated the app, whether the
 * next-recipe hint was used, and the favourite recipes as JSON.
 */
package com.eldatia.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.eldatia.app.pojo.PojoResponseRecipes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PreferenceManager {

    /**
     * The file is opened in MODE_PRIVATE, so only this app can read these keys.
     */
    private static final String PREFS = "masala_prefs";
    private static final String HAS_RATED = "has_rated";
    private static final String HAS_MORE_RECIPE_CLICKED = "has_more_recipe_clicked";
    private static final String FAVOURITE_RECIPES = "favourite_recipes";

    private SharedPreferences preferences;

    public PreferenceManager(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean getHasRated() {
        return preferences.getBoolean(HAS_RATED, false);
    }

    /**
     * apply() writes to disk in the background, but reads on the same SharedPreferences object see
     * the new value at once.
     */
    public void setHasRated(boolean hasRated) {
        preferences.edit().putBoolean(HAS_RATED, hasRated).apply();
    }

    public boolean getHasMoreRecpeClicked() {
        return preferences.getBoolean(HAS_MORE_RECIPE_CLICKED, false);
    }

    public void setHasMoreRecpeClicked(boolean clicked) {
        preferences.edit().putBoolean(HAS_MORE_RECIPE_CLICKED, clicked).apply();
    }

    /**
     * Returns a new, modifiable list on every call, so callers can add or remove items and then
     * pass the list back to setFavouriteRecipes.
     */
    public List<PojoResponseRecipes.WorcipeApp> getFavouriteRecipes() {
        String json = preferences.getString(FAVOURITE_RECIPES, null);
        if (json == null) {
            return new ArrayList<>();
        }
        // Wrapping the array in an ArrayList is needed because Arrays.asList gives a fixed-size
        // list whose add and remove throw.
        return new ArrayList<>(Arrays.asList(Util.fromJSON(json, PojoResponseRecipes.WorcipeApp[].class)));
    }

    /**
     * Replaces the whole stored array each time, so callers must pass the full list, not only the
     * recipes that changed.
     */
    public void setFavouriteRecipes(List<PojoResponseRecipes.WorcipeApp> recipes) {
        preferences.edit().putString(FAVOURITE_RECIPES, Util.toJSON(recipes)).apply();
    }
}
