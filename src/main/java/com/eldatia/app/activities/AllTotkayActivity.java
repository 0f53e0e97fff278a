/*
 * Shows totkay items one per swipeable page and keeps extending the list from the server as the
 * user pages. initData wires a ViewPager to SectionsPagerAdapter and makes the first FetchTotkay
 * request, and selecting the last loaded page advances offset and fetches again. Each response is
 * appended to the adapter's list, and the static totkayList then refers to that same list. This
 * lets the static PlaceholderFragment pages, which cannot reach the adapter, read their item by
 * position.
 */
package com.eldatia.app.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldatia.app.R;
import com.eldatia.app.api.VollyAPIManager;
import com.eldatia.app.pojo.PojoResponseTotkay;
import com.eldatia.app.utils.Constants;
import com.eldatia.app.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class AllTotkayActivity extends ActivityBase {

    /**
     * Sent as the offset query parameter; it starts at 0 and rises by one each time the last loaded
     * page is selected, e.g. open (fetch 0), swipe to page 4 of 5 (fetch 1); other pages fetch
     * nothing.
     */
    int offset=0;


    /**
     * The {@link android.support.v4.view.PagerAdapter} that will provide
     * fragments for each of the sections. We use a
     * {@link FragmentPagerAdapter} derivative, which will keep every
     * loaded fragment in memory. If this becomes too memory intensive, it
     * may be best to switch to a
     * {@link android.support.v4.app.FragmentStatePagerAdapter}.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;

    /**
     * The {@link ViewPager} that will host the section contents.
     */
    private ViewPager mViewPager;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_all_totkay;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Set up the ViewPager with the sections adapter.
        setSupportActionBar(findViewById(R.id.toolbar));
        // The adapter must exist before FetchTotkay runs, since its callback appends to
        // mSectionsPagerAdapter.totkayList.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == mSectionsPagerAdapter.getCount() - 1) {
                    offset++;
                    FetchTotkay();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Initial request with offset still 0, before any page has been selected.
        FetchTotkay();
    }

    /**
     * Posts a request for Constants.GET_TOTKAY with the current offset appended, then shows
     * progress; the listener hides it on either outcome.
     */
    private void FetchTotkay() {
        VollyAPIManager.OnServerResponseListener onServerResponseListener=new VollyAPIManager.OnServerResponseListener() {
            @Override
            public void onComplete(Object result) {
                PojoResponseTotkay mresponse=(PojoResponseTotkay)result;
                Log.i("Totkay",""+mresponse.getWorcipeApp().size());
                // Appends rather than replaces, so earlier batches keep their positions and pages
                // already created still index the right item.
                mSectionsPagerAdapter.totkayList.addAll(mresponse.getWorcipeApp());
                // fragments index into every page loaded so far
                totkayList=mSectionsPagerAdapter.totkayList;
                // Makes the pager re-read getCount so newly appended items become reachable pages.
                mSectionsPagerAdapter.notifyDataSetChanged();
                hideProgress();
            }

            @Override
            public void onError(String reason) {
                hideProgress();
                // On failure the list is left unchanged and the offset goes back, so the next
                // selection of the last page asks for the same batch again.
                offset--;
                SnakBar(404,reason);
            }
        };

        new VollyAPIManager("Totkay",AllTotkayActivity.this)
                .postApiCall(Constants.GET_TOTKAY+"&offset="+offset,PojoResponseTotkay.class,onServerResponseListener);
        showProgress();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The pages are rebuilt from a new fetch, so no saved page fragment is restored to read
        // the static list before it is loaded again.
        super.onCreate(null);
    }

    @Override
    protected void setWindowType() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners() {

    }


    /**
     * Null until the first successful response; afterwards it is the same list object as the
     * adapter's, so later appends show here without reassignment.
     */
    static List<PojoResponseTotkay.WorcipeApp> totkayList;

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        public PlaceholderFragment() {
        }

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            // The stored argument is sectionNumber minus one; getItem passes position + 1, so page
            // 3 gets newInstance(4), stores 3 and reads totkayList.get(3).
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber-1);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_all_totkay, container, false);
            ImageView imageView=rootView.findViewById(R.id.totkay_image);
            TextView lable=rootView.findViewById(R.id.lable);
            // Builds the image address by prefixing the item's image value with
            // Constants.MEDIA_TOTKAY_URL and hands it to Util.setRemoteImage as a one-element
            // array, together with R.mipmap.placeholder_photo.
            Util.setRemoteImage(getActivity(), imageView, new String[]{Constants.MEDIA_TOTKAY_URL+totkayList.get(getArguments().getInt(ARG_SECTION_NUMBER)).getImage()}, R.mipmap.placeholder_photo, 0, 0);
            lable.setText(totkayList.get(getArguments().getInt(ARG_SECTION_NUMBER)).getTitle_en());
            return rootView;
        }
    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        /**
         * The only place items accumulate; FetchTotkay appends each batch here.
         */
        public List<PojoResponseTotkay.WorcipeApp> totkayList=new ArrayList<>();


        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            // Return a PlaceholderFragment (defined as a static inner class).
            return PlaceholderFragment.newInstance(position + 1);
        }

        @Override
        public int getCount() {
            // The field is initialised at its declaration, so this returns its size; a count of 0
            // before the first batch keeps the pager from creating fragments that would read the
            // still-null static list.
            return totkayList==null?0:totkayList.size();
        }

    }
}
