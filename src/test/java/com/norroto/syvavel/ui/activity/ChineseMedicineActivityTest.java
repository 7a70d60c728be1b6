/*
 * Checks the category class list against the stub server. Opened with type 1, the screen lists
 * that category's classes but not another's. A keyword submitted through the editor action narrows
 * the list, and tapping a remaining class starts ClassDetailActivity with that class's id.
 */
package com.norroto.syvavel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.norroto.syvavel.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServerRunner;

@RunWith(StubServerRunner.class)
public class ChineseMedicineActivityTest {

    /**
     * Ends the screens this test opened, newest first, so none carries into the next test.
     */
    @After
    public void close() {
        ClassScreens.closeAll();
    }

    /** 中医听课 lists the classes of its category; a keyword narrows them; a class opens its page. */
    @Test
    public void listsTheClassesOfATopicAndSearchesThem() {
        ClassScreens.signIn("101");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChineseMedicineActivity.class).putExtra("type", 1);
        ChineseMedicineActivity activity = ClassScreens.open(ChineseMedicineActivity.class, open);
        // until runs a frame before each check, so the list's rows exist and are bound before
        // their text is looked for.
        ClassScreens.until(() -> ClassScreens.shows(activity, "黄芪的用法") && ClassScreens.shows(activity, "艾灸入门"));
        assertFalse(ClassScreens.shows(activity, "四季养生"));

        EditText search = activity.findViewById(R.id.searchEdit);
        search.setText("艾灸");
        // The test sends the search action as the keyboard would, after setting the text.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ClassScreens.until(() -> !ClassScreens.shows(activity, "黄芪的用法"));

        // tap climbs from the matched text to its nearest clickable parent, usually the row.
        ClassScreens.tap(activity, "艾灸入门");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClassDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("id"));
    }
}
