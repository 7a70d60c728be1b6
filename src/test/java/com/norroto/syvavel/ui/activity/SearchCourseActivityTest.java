/*
 * Types a word into the course search screen as user 101 and checks that the stub server's
 * replayed classes are filtered by title: a matching class appears, and one without the word does
 * not.
 */
package com.norroto.syvavel.ui.activity;

import android.widget.EditText;

import com.norroto.syvavel.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.StubServerRunner;

@RunWith(StubServerRunner.class)
public class SearchCourseActivityTest {

    @After
    public void close() {
        ClassScreens.closeAll();
    }

    /** A query lists the replayed classes whose title holds it. */
    @Test
    public void queryListsMatchingClasses() {
        ClassScreens.signIn("101");
        SearchCourseActivity activity = ClassScreens.open(SearchCourseActivity.class);
        ((EditText) activity.findViewById(R.id.edit_course)).setText("艾灸");
        ClassScreens.click(activity.findViewById(R.id.tv_search));
        ClassScreens.until(() -> ClassScreens.shows(activity, "艾灸入门"));
        // The absence is checked only after the match is showing, so it cannot pass merely because
        // the list has not loaded yet.
        org.junit.Assert.assertFalse(ClassScreens.shows(activity, "黄芪的用法"));
    }
}
