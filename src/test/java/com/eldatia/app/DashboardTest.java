package com.eldatia.app;

import android.support.v7.widget.RecyclerView;

import com.eldatia.app.activities.DashboardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    @Test
    public void loadChainFillsEveryList() throws Exception {
        final DashboardActivity activity = Robolectric.setupActivity(DashboardActivity.class);
        final RecyclerView shows = activity.findViewById(R.id.shows_rv);
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shows.getAdapter().getItemCount() > 0;
            }
        });
        assertEquals(5, shows.getAdapter().getItemCount());
        assertEquals(8, ((RecyclerView) activity.findViewById(R.id.recipes_rv)).getAdapter().getItemCount());
        assertEquals(9, ((RecyclerView) activity.findViewById(R.id.categories_rv)).getAdapter().getItemCount());
        assertEquals(7, ((RecyclerView) activity.findViewById(R.id.chefs_rv)).getAdapter().getItemCount());
        assertEquals(5, ((RecyclerView) activity.findViewById(R.id.totkay_rv)).getAdapter().getItemCount());
    }
}
