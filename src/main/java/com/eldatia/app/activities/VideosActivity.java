/*
 * Lists videos in AdapterVideos rows, a page at a time from the backend: the next page, named by
 * the last response's token, is fetched and appended when the list is scrolled to its end, until
 * a page comes without a token.
 */
package com.eldatia.app.activities;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.eldatia.app.R;
import com.eldatia.app.adapter.AdapterVideos;
import com.eldatia.app.api.VollyAPIManager;
import com.eldatia.app.pojo.PojoResponseVideos;
import com.eldatia.app.utils.Constants;

import java.util.ArrayList;

public class VideosActivity extends ActivityBase {

    private AdapterVideos adapterVideos;
    private RecyclerView videos_rv;
    /**
     * Null before the first response and again after a page without a token, and null stops the
     * scroll listener from fetching more.
     */
    private String nextPageToken;
    /**
     * True while a request is in flight, so scroll callbacks that keep firing at the bottom do not
     * start duplicate fetches for the same page.
     */
    private boolean loading;

    @Override
    protected void setWindowType() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_videos;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // An empty token asks for the first page ("?pagetoken="); the response arrives after
        // onCreate returns, by which time initViews has created the adapter.
        FetchVideos("");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setSupportActionBar(findViewById(R.id.toolbar));
        setTitle(R.string.videos);
        videos_rv = findViewById(R.id.videos_rv);
        adapterVideos = new AdapterVideos(this, R.layout.item_video_latest, new ArrayList<PojoResponseVideos.VideoItem>());
        videos_rv.setAdapter(adapterVideos);
    }

    @Override
    protected void initListeners() {
        videos_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false once the list cannot move further down, so the
                // next page loads only at the very end.
                if (!loading && nextPageToken != null && !recyclerView.canScrollVertically(1)) {
                    FetchVideos(nextPageToken);
                }
            }
        });
    }

    private void FetchVideos(String token) {
        VollyAPIManager.OnServerResponseListener onServerResponseListener = new VollyAPIManager.OnServerResponseListener() {
            @Override
            public void onComplete(Object result) {
                hideProgress();
                loading = false;
                PojoResponseVideos mresponse = (PojoResponseVideos) result;
                nextPageToken = mresponse.getNextPageToken();
                // Appends rather than replaces, so the list grows page by page.
                adapterVideos.items.addAll(mresponse.getItems());
                adapterVideos.notifyDataSetChanged();
            }

            @Override
            public void onError(String reason) {
                hideProgress();
                loading = false;
                SnakBar(404, reason);
            }
        };
        // Set before the request is sent, so a scroll event arriving in between cannot start a
        // second fetch.
        loading = true;
        new VollyAPIManager("Videos", VideosActivity.this).postApiCall(Constants.GET_SHOWS + "?pagetoken=" + token, PojoResponseVideos.class, onServerResponseListener);
        showProgress();
    }
}
