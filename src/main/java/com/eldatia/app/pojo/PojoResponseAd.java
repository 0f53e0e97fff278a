/*
 * Gson model of the data in an ad push. Data is a serializable inner class whose five string
 * fields Gson fills from the keys title, promo, url, icon and caption_image. It has getters only,
 * so its values come only from parsing. The outer class has no fields, so callers parse the
 * payload into Data itself.
 */
package com.eldatia.app.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of an ad push: the payload's keys map onto Data.
 */
public class PojoResponseAd implements Serializable {

    /**
     * None of the fields has a setter, so a parsed instance cannot be changed afterwards.
     */
    public class Data implements Serializable {
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("promo")
        @Expose
        private String promo;
        /**
         * The advertised app's package name.
         */
        @SerializedName("url")
        @Expose
        private String url;
        @SerializedName("icon")
        @Expose
        private String icon;
        /**
         * The field keeps the JSON key's underscore spelling, and so does its getter.
         */
        @SerializedName("caption_image")
        @Expose
        private String caption_image;

        public String getTitle() {
            return title;
        }

        public String getPromo() {
            return promo;
        }

        public String getUrl() {
            return url;
        }

        public String getIcon() {
            return icon;
        }

        public String getCaption_image() {
            return caption_image;
        }
    }
}
