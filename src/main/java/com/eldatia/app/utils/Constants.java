/*
 * Addresses of the backend. All rest on one base address, a setting (system property "backend")
 * that points at this machine unless it is given.
 */
package com.eldatia.app.utils;

public class Constants {

    public static final String BASE_URL = System.getProperty("backend", "http://localhost:8089/");

    public static final String LATEST_RECIPES = BASE_URL + "recipes/latest";
    public static final String RANDOM_RECIPES = BASE_URL + "recipes/random";
    // The recipes screen appends "?category=", "?chef=" or "?urdu=1".
    public static final String RECIPES = BASE_URL + "recipes";
    public static final String GET_TOTKAY_HOME = BASE_URL + "totkay/home";
    public static final String GET_TOTKAY = BASE_URL + "totkay?limit=5";
    public static final String GET_SHOWS = BASE_URL + "shows";

    public static final String MEDIA_URL = BASE_URL + "media/";
    public static final String MEDIA_TOTKAY_URL = MEDIA_URL + "totkay/";
    public static final String CHEFS_URL = MEDIA_URL + "chefs/";
    public static final String SHOWS_URL = MEDIA_URL + "shows/";
}
