/*
 * Seeds user 101's viewing history from the first two courses of app-screens, opens the history
 * screen and checks the keyword filter typed into editContent. One test clears the history through
 * the confirmation dialog and checks both the server list and the screen. The other refreshes
 * while the keyword is set and checks that the list stays narrowed.
 */
package com.norroto.syvavel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.norroto.syvavel.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Idle;
import stubserver.StubServer;
import stubserver.StubServerRunner;

@RunWith(StubServerRunner.class)
public class ScanHistoryActivityTest {

    @After
    public void close() {
        ClassScreens.closeAll();
    }

    /**
     * Each row copies a course, moves its id to courseId and takes its own id, h1 or h2. The map
     * is stored under history in ClassScreens.data and returned, so a test can watch user 101's
     * list on the server side.
     */
    private static JSONObject seedHistory() {
        JSONArray courses = StubServer.get().seed("app-screens").getJSONArray("courses");
        JSONArray seen = new JSONArray();
        for (int i = 0; i < 2; i++) {
            JSONObject row = new JSONObject();
            row.putAll(courses.getJSONObject(i));
            row.put("courseId", row.getString("id"));
            row.put("id", "h" + (i + 1));
            seen.add(row);
        }
        JSONObject history = new JSONObject();
        history.put("101", seen);
        ClassScreens.data().put("history", history);
        return history;
    }

    /** My viewing history is listed, narrowed by a keyword, and cleared after a confirmation. */
    @Test
    public void listsFiltersAndClearsMyHistory() {
        JSONObject history = seedHistory();
        ClassScreens.signIn("101");
        ScanHistoryActivity activity = ClassScreens.open(ScanHistoryActivity.class);
        ClassScreens.until(() -> ClassScreens.shows(activity, "黄芪的用法") && ClassScreens.shows(activity, "艾灸入门"));

        ((EditText) activity.findViewById(R.id.editContent)).setText("艾灸");
        // The keyword typed just above must narrow the list by itself, with no search action; the
        // wait ends when only the matching title remains.
        ClassScreens.until(() -> !ClassScreens.shows(activity, "黄芪的用法") && ClassScreens.shows(activity, "艾灸入门"));

        ClassScreens.click(activity.findViewById(R.id.clear));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm != null && confirm.isShowing());
        confirm.findViewById(R.id.ok).performClick();
        ClassScreens.until(() -> "删除所有记录成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The returned map is the one stored, so its empty 101 list shows the server cleared it.
        assertEquals(0, history.getJSONArray("101").size());
        assertTrue(!ClassScreens.shows(activity, "艾灸入门"));
    }

    /** Pulling to refresh while a keyword narrows the history keeps it narrowed. */
    @Test
    public void refreshKeepsTheKeyword() {
        seedHistory();
        ClassScreens.signIn("101");
        ScanHistoryActivity activity = ClassScreens.open(ScanHistoryActivity.class);
        ClassScreens.until(() -> ClassScreens.shows(activity, "黄芪的用法") && ClassScreens.shows(activity, "艾灸入门"));
        ((EditText) activity.findViewById(R.id.editContent)).setText("艾灸");
        ClassScreens.until(() -> !ClassScreens.shows(activity, "黄芪的用法") && ClassScreens.shows(activity, "艾灸入门"));

        ((TwinklingRefreshLayout) activity.findViewById(R.id.fom_refresh_layout)).startRefresh();
        // The refresh was started on the layout itself, as a pull would start it; the list is then
        // checked again with the keyword still in the field.
        Idle.quiet();
        ClassScreens.until(() -> ClassScreens.shows(activity, "艾灸入门"));
        assertTrue(!ClassScreens.shows(activity, "黄芪的用法"));
    }
}
