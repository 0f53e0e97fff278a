/*
 * Gson model of the categories response: a top-level "WorcipeApp" array whose items each pair a
 * category_name with a category_image. The Java fields use camelCase names, and @SerializedName
 * maps them to the snake_case JSON keys. Both classes are Serializable, so a parsed list can be
 * passed between screens in a Bundle or Intent.
 */
package com.eldatia.app.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of a list of recipe categories, each a name and an image path under MEDIA_URL.
 */
public class PojoResponseCategories implements Serializable {
    @SerializedName("WorcipeApp")
    @Expose
    private List<WorcipeApp> worcipeApp = null;

    public List<WorcipeApp> getWorcipeApp() {
        return worcipeApp;
    }

    public void setWorcipeApp(List<WorcipeApp> worcipeApp) {
        this.worcipeApp = worcipeApp;
    }

    public class WorcipeApp implements Serializable {
        @SerializedName("category_name")
        @Expose
        private String categoryName;
        /**
         * A relative path that is appended to MEDIA_URL to form the image address.
         */
        @SerializedName("category_image")
        @Expose
        private String categoryImage;

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getCategoryImage() {
            return categoryImage;
        }

        public void setCategoryImage(String categoryImage) {
            this.categoryImage = categoryImage;
        }
    }
}
