/*
 * Checks the class search screen as user 101 against the stub server: a tapped hot word and a
 * typed query both run searches, and the result line is compared with text built from the app's
 * own format strings. ClassScreens opens the activities, taps on-screen text and polls, and the
 * @After closes whatever was opened so no screen outlives a test.
 */
package com.norroto.syvavel.ui.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.norroto.syvavel.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.StubServerRunner;

@RunWith(StubServerRunner.class)
public class SearchActivityTest {

    @After
    public void close() {
        ClassScreens.closeAll();
    }

    /** A hot word searches the classes, shows how many were found, and is listed with their number. */
    @Test
    public void searchesByAHotWord() {
        ClassScreens.signIn("101");
        SearchActivity activity = ClassScreens.open(SearchActivity.class);
        // Hot words arrive from the server, so the tap waits until the word is actually on screen.
        ClassScreens.until(() -> ClassScreens.shows(activity, "艾灸"));

        ClassScreens.tap(activity, "艾灸");
        ClassScreens.until(() -> ClassScreens.shows(activity, "艾灸入门"));
        TextView result = activity.findViewById(R.id.resultInfo);
        // The expected line is formatted from the same resource with the counts 1 and 1, so only
        // the counts are checked, not the wording.
        assertEquals(activity.getString(R.string.search_result, 1, 1), result.getText().toString());
    }

    /** A search that finds nothing says so and offers the recommended classes instead. */
    @Test
    public void aSearchWithoutResultsShowsTheRecommendedClasses() {
        ClassScreens.signIn("101");
        SearchActivity activity = ClassScreens.open(SearchActivity.class);
        ClassScreens.until(() -> ClassScreens.shows(activity, "艾灸"));

        ((TextView) activity.findViewById(R.id.searchEdit)).setText("人参");
        activity.findViewById(R.id.search).performClick();
        TextView result = activity.findViewById(R.id.resultInfo);
        // Both the zero-count line and a recommended class must be showing before the wait ends,
        // which also covers the server round trip.
        ClassScreens.until(() -> result.getText().toString().equals(activity.getString(R.string.search_no_result, 0))
                && ClassScreens.shows(activity, "四季养生"));
    }
}
