/*
 * Launches whichever activity the package manager's launch intent names, builds it with that
 * intent and takes it through setup. BackendServer is started first. The run then polls the main
 * looper until the videos list holds a row. After that it reads each list's adapter by view id and
 * casts it to its concrete adapter class, so a changed layout id or adapter type surfaces here as
 * a NullPointerException or ClassCastException.
 */
package com.eldatia.app;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.eldatia.app.adapter.AdapterCategories;
import com.eldatia.app.adapter.AdapterChefs;
import com.eldatia.app.adapter.AdapterRecipes;
import com.eldatia.app.adapter.AdapterTotkay;
import com.eldatia.app.adapter.AdapterVideos;
import com.eldatia.app.pojo.PojoResponseCategories;
import com.eldatia.app.pojo.PojoResponseChef;
import com.eldatia.app.pojo.PojoResponseRecipes;
import com.eldatia.app.pojo.PojoResponseTotkay;
import com.eldatia.app.pojo.PojoResponseVideos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/**
 * The start (not a test): runs the app in Robolectric as Android would, from the manifest's
 * launcher activity with the app's own Application, after starting the backend stand-in, then
 * prints what the dashboard shows. Run it with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * Runs as a JUnit test only so Robolectric's runner supplies the Android environment; nothing
     * is asserted except that the wait succeeds.
     */
    @Test
    public void start() throws Exception {
        // Started before the activity is built so that any request sent while setup runs finds the
        // server listening.
        TestSupport.startBackend();
        // The launch intent comes from the package manager rather than a named class, so the
        // activity built is the one the device would open; launch is null if the package has no
        // launcher entry, and getComponent below then throws.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() drives create, start, post-create, resume and visible in order; asSubclass
        // throws a ClassCastException early if the named class is not an Activity.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        final RecyclerView shows = activity.findViewById(R.id.shows_rv);
        // Rows in the videos list are taken as the sign that loading is done; waitFor fails the
        // run after ten seconds.
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // If the list has no adapter by setup time, this throws a NullPointerException on
                // the first poll.
                return shows.getAdapter().getItemCount() > 0;
            }
        });
        System.out.println("== " + activity.getTitle() + " (" + activity.getClass().getSimpleName() + ")");
        System.out.println("Latest recipes:");
        // The adapter's recipes field is read directly from another package, so it has to stay
        // public.
        for (PojoResponseRecipes.WorcipeApp recipe : ((AdapterRecipes) list(activity, R.id.recipes_rv)).recipes) {
            System.out.println("  " + recipe.getTitleEn() + " (" + recipe.getCategory() + ")");
        }
        // Only a count is printed for the health list, taken from getItemCount rather than from a
        // field.
        System.out.println("Health: " + list(activity, R.id.health_rv).getItemCount() + " recipes");
        System.out.println("Categories:");
        for (PojoResponseCategories.WorcipeApp category : ((AdapterCategories) list(activity, R.id.categories_rv)).categoriesList) {
            System.out.println("  " + category.getCategoryName());
        }
        System.out.println("Chefs:");
        for (PojoResponseChef.WorcipeApp chef : ((AdapterChefs) list(activity, R.id.chefs_rv)).chefsList) {
            System.out.println("  " + chef.getTitle());
        }
        System.out.println("Totkay:");
        for (PojoResponseTotkay.WorcipeApp totka : ((AdapterTotkay) list(activity, R.id.totkay_rv)).totkayList) {
            System.out.println("  " + totka.getTitle_en());
        }
        System.out.println("Videos:");
        for (PojoResponseVideos.VideoItem video : ((AdapterVideos) list(activity, R.id.shows_rv)).items) {
            System.out.println("  " + video.getSnippet().getTitle());
        }
    }

    /**
     * Returns the list's adapter uncast; each caller casts it to the adapter class it expects.
     */
    private static RecyclerView.Adapter list(Activity activity, int id) {
        return ((RecyclerView) activity.findViewById(id)).getAdapter();
    }
}
