/*
 * Models a recipe response for Gson: an outer object holding a list of recipes under the
 * "WorcipeApp" key, and an inner class whose fields map one-to-one to a recipe's JSON keys. The
 * inner class is also used on its own, built straight from a push payload and put into a Bundle as
 * a Serializable so RecipeDetailActivity can receive it. Fields declared as Object accept any JSON
 * value, since Gson fills them with whatever type the value has.
 */
package com.eldatia.app.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable lets the object be placed in Intent extras and Bundles.
 */
public class PojoResponseRecipes implements Serializable {
    /**
     * Starts as null and stays null when the response has no "WorcipeApp" key.
     */
    @SerializedName("WorcipeApp")
    @Expose
    private List<WorcipeApp> worcipeApp = null;

    public List<WorcipeApp> getWorcipeApp() {
        return worcipeApp;
    }

    public void setWorcipeApp(List<WorcipeApp> worcipeApp) {
        this.worcipeApp = worcipeApp;
    }

    /**
     * Declared as a non-static inner class, so an instance built with new needs an enclosing
     * PojoResponseRecipes.
     */
    public class WorcipeApp implements Serializable {

        /**
         * Fixes the serialization version so a change to the class body alone does not change the
         * stream identity Java checks.
         */
        private static final long serialVersionUID = 1684773081402206574L;
        /**
         * Kept as a String, so a numeric id in the JSON is read into its text form.
         */
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("title_en")
        @Expose
        private String titleEn;
        @SerializedName("method_en")
        @Expose
        private String methodEn;
        @SerializedName("image")
        @Expose
        private String image;
        @SerializedName("method_image")
        @Expose
        private String methodImage;
        @SerializedName("url")
        @Expose
        private String url;
        /**
         * Typed as Object so a null, string or structured value under "video" can all be read;
         * callers must check its runtime type.
         */
        @SerializedName("video")
        @Expose
        private Object video;
        @SerializedName("cooking")
        @Expose
        private String cooking;
        /**
         * The Java field keeps the same spelling as the "prepration" JSON key.
         */
        @SerializedName("prepration")
        @Expose
        private String prepration;
        @SerializedName("servings")
        @Expose
        private String servings;
        /**
         * Holds the ingredient text exactly as sent under "ingrediants_en"; the JSON key must
         * match this spelling for the value to be read.
         */
        @SerializedName("ingrediants_en")
        @Expose
        private String ingrediantsEn;
        @SerializedName("status")
        @Expose
        private String status;
        /**
         * Like the other Urdu fields below, typed as Object so a null or any other JSON value
         * under this key is accepted.
         */
        @SerializedName("title_ur")
        @Expose
        private Object titleUr;
        @SerializedName("method_ur")
        @Expose
        private Object methodUr;
        @SerializedName("ingrediants_ur")
        @Expose
        private Object ingrediantsUr;
        @SerializedName("category")
        @Expose
        private String category;
        /**
         * Stored as the raw string from the JSON; no date parsing happens in this class.
         */
        @SerializedName("date")
        @Expose
        private String date;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitleEn() {
            return titleEn;
        }

        public void setTitleEn(String titleEn) {
            this.titleEn = titleEn;
        }

        public String getMethodEn() {
            return methodEn;
        }

        public void setMethodEn(String methodEn) {
            this.methodEn = methodEn;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getMethodImage() {
            return methodImage;
        }

        public void setMethodImage(String methodImage) {
            this.methodImage = methodImage;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public Object getVideo() {
            return video;
        }

        public void setVideo(Object video) {
            this.video = video;
        }

        public String getCooking() {
            return cooking;
        }

        public void setCooking(String cooking) {
            this.cooking = cooking;
        }

        public String getPrepration() {
            return prepration;
        }

        public void setPrepration(String prepration) {
            this.prepration = prepration;
        }

        public String getServings() {
            return servings;
        }

        public void setServings(String servings) {
            this.servings = servings;
        }

        public String getIngrediantsEn() {
            return ingrediantsEn;
        }

        public void setIngrediantsEn(String ingrediantsEn) {
            this.ingrediantsEn = ingrediantsEn;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public Object getTitleUr() {
            return titleUr;
        }

        public void setTitleUr(Object titleUr) {
            this.titleUr = titleUr;
        }

        public Object getMethodUr() {
            return methodUr;
        }

        public void setMethodUr(Object methodUr) {
            this.methodUr = methodUr;
        }

        public Object getIngrediantsUr() {
            return ingrediantsUr;
        }

        public void setIngrediantsUr(Object ingrediantsUr) {
            this.ingrediantsUr = ingrediantsUr;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        /**
         * Carries no SerializedName or Expose annotation, so it is read only under its own field
         * name, and a Gson set to keep only Expose fields skips it. Instances made with new start
         * at 1.
         */
        int Viewtype = 1;

        public int getViewtype() {
            return Viewtype;
        }

        public void setViewtype(int Viewtype) {
            this.Viewtype = Viewtype;
        }
    }
}
