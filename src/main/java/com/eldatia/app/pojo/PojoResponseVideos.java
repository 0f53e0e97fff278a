package com.eldatia.app.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of one page of videos: the items, each a snippet with title, thumbnail and video id,
 * and the token of the next page (none on the last page).
 */
public class PojoResponseVideos implements Serializable {
    @SerializedName("items")
    @Expose
    private List<VideoItem> items = null;
    @SerializedName("nextPageToken")
    @Expose
    private String nextPageToken;

    public List<VideoItem> getItems() {
        return items;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }

    public class VideoItem implements Serializable {
        @SerializedName("snippet")
        @Expose
        private Snippet snippet;
        /**
         * 1 makes an ad row in AdapterVideos; the backend sends none, so items are video rows.
         */
        int viewType = 0;

        public Snippet getSnippet() {
            return snippet;
        }

        public int getViewType() {
            return viewType;
        }
    }

    public class Snippet implements Serializable {
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("thumbnails")
        @Expose
        private Thumbnails thumbnails;
        @SerializedName("resourceId")
        @Expose
        private ResourceId resourceId;

        public String getTitle() {
            return title;
        }

        public Thumbnails getThumbnails() {
            return thumbnails;
        }

        public ResourceId getResourceId() {
            return resourceId;
        }
    }

    public class Thumbnails implements Serializable {
        @SerializedName("high")
        @Expose
        private Thumbnail high;

        public Thumbnail getHigh() {
            return high;
        }
    }

    public class Thumbnail implements Serializable {
        @SerializedName("url")
        @Expose
        private String url;

        public String getUrl() {
            return url;
        }
    }

    public class ResourceId implements Serializable {
        @SerializedName("videoId")
        @Expose
        private String videoId;

        public String getVideoId() {
            return videoId;
        }
    }
}
