/*
 * Gson model of the totkay response: a "WorcipeApp" array whose items each carry title_en and
 * image. The model has getters only, so its contents come only from parsing.
 */
package com.eldatia.app.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of the totkay list response, each a title and an image path under MEDIA_TOTKAY_URL.
 */
public class PojoResponseTotkay implements Serializable {
    @SerializedName("WorcipeApp")
    @Expose
    private List<WorcipeApp> worcipeApp = null;

    public List<WorcipeApp> getWorcipeApp() {
        return worcipeApp;
    }

    public class WorcipeApp implements Serializable {
        /**
         * Only the English title is mapped, so any other keys in an item are ignored during
         * parsing.
         */
        @SerializedName("title_en")
        @Expose
        private String title_en;
        @SerializedName("image")
        @Expose
        private String image;

        public String getTitle_en() {
            return title_en;
        }

        public String getImage() {
            return image;
        }
    }
}
