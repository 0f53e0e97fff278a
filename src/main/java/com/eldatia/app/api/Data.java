/*
 * Builds fixed in-memory lists from pairs of static string arrays. Each getter creates a wrapper,
 * gives it a new ArrayList, adds one item per title carrying the image name at the same index, and
 * returns only that list. Each call builds a fresh list, so a caller that modifies its result does
 * not affect later calls.
 */
package com.eldatia.app.api;

import com.eldatia.app.pojo.PojoResponseCategories;
import com.eldatia.app.pojo.PojoResponseChef;
import com.eldatia.app.pojo.PojoResponseShows;

import java.util.ArrayList;
import java.util.List;

public class Data {

    /**
     * Titles and image names pair by index; the image array must be at least as long as the title
     * array, or the loop throws ArrayIndexOutOfBoundsException.
     */
    private static String chef_titles[] = {"Shireen Anwar", "Zarnak Sidhwa", "Chef Mehboob", "Rida Aftab", "Chef Gulzar", "Basim Akhund", "Tahir Chaudhary"};
    private static String chef_dps[] = {"sheren.jpg", "zarnak.png",
            "mehboob.png", "rida.png", "gulzar.png", "basim.png",
            "tahir.png"};

    public static List<PojoResponseChef.WorcipeApp> getChefs() {
        PojoResponseChef objList = new PojoResponseChef();
        objList.setWorcipeApp(new ArrayList<PojoResponseChef.WorcipeApp>());
        for (int i = 0; i < chef_titles.length; i++) {
            // The objList.new syntax is required because WorcipeApp is an inner class and needs an
            // enclosing instance.
            PojoResponseChef.WorcipeApp pojo = objList.new WorcipeApp();
            pojo.setTitle(chef_titles[i]);
            pojo.setPic(chef_dps[i]);
            objList.getWorcipeApp().add(pojo);
        }
        return objList.getWorcipeApp();
    }

    /**
     * Eight titles and eight images, so getShows returns eight items in this order.
     */
    private static String show_titles[] = {"Evening With Shireen", "Mehbbob's Kitchen", "Dawat", "Food Diaries", "Tarka", "Lazzat", "Chaska Pakanay Ka", "Flame on Hai"};
    private static String show_dps[] = {"evening.png", "kitchen.png", "dawat.png", "food.png", "tarka.png", "lazzat.png", "chaska.png", "flame.png"};

    public static List<PojoResponseShows.WorcipeApp> getShows() {
        PojoResponseShows objList = new PojoResponseShows();
        objList.setWorcipeApp(new ArrayList<PojoResponseShows.WorcipeApp>());
        for (int i = 0; i < show_titles.length; i++) {
            PojoResponseShows.WorcipeApp pojo = objList.new WorcipeApp();
            pojo.setTitle(show_titles[i]);
            pojo.setPic(show_dps[i]);
            objList.getWorcipeApp().add(pojo);
        }
        return objList.getWorcipeApp();
    }

    /**
     * Nine entries in each array, so getCats returns nine categories in this order.
     */
    private static String cat_titles[] = {"MAIN-COURSE", "DESSERTS", "APPETIZERS", "SIDE-DISHES", "BREAK FAST", "FAST FOOD", "COOKIES & CAKES", "BEVERAGES", "BBQ"};
    private static String cat_dps[] = {"1-64.jpg", "1-66.jpg", "appitizer.png", "J-485.jpg", "J-497.jpg", "371.jpg", "J-312.jpg", "J-220.jpg", "pork-souvlaki-grilling-recipe-500x332.jpg"};

    public static List<PojoResponseCategories.WorcipeApp> getCats() {
        PojoResponseCategories objList = new PojoResponseCategories();
        objList.setWorcipeApp(new ArrayList<PojoResponseCategories.WorcipeApp>());
        for (int i = 0; i < cat_titles.length; i++) {
            PojoResponseCategories.WorcipeApp pojo = objList.new WorcipeApp();
            pojo.setCategoryName(cat_titles[i]);
            pojo.setCategoryImage(cat_dps[i]);
            objList.getWorcipeApp().add(pojo);
        }
        return objList.getWorcipeApp();
    }
}
