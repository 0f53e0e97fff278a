/*
 * Gson model of the shows response: a "WorcipeApp" array whose items each hold a title and a pic.
 * The layout matches PojoResponseChef field for field, and the two differ only in the base address
 * used for the pictures, SHOWS_URL.
 */
package com.eldatia.app.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of a list of shows, each a title and a picture path under SHOWS_URL.
 */
public class PojoResponseShows implements Serializable {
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
        @SerializedName("title")
        @Expose
        private String title;
        /**
         * Appended to SHOWS_URL to load the show's picture.
         */
        @SerializedName("pic")
        @Expose
        private String pic;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
