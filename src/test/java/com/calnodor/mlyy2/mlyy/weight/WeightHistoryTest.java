/*
 * Tests the weight history screen against the stub server: the month's list, a tapped row opening
 * its report, and the retry of a month whose request failed. The first test seeds a weigh-in with
 * body data as quota JSON and follows the row's MyWeight extra into TargetDialogActivity. The
 * second reroutes the list endpoint to throw, records each month asked for, and expects the same
 * month to be asked again. Its finally block restores the normal endpoints.
 */
package com.calnodor.mlyy2.mlyy.weight;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.calnodor.mlyy2.R;
import com.calnodor.mlyy2.mlyy.been.MyWeight;
import com.calnodor.mlyy2.mlyy.dialog.TargetDialogActivity;
import com.calnodor.mlyy2.mlyy.tools.MlyyTestSupport;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubserver.Idle;
import stubserver.MlyyEndpoints;
import stubserver.StubServer;
import stubserver.StubServerRunner;

/** This month's weigh-ins from the server, newest first; one opens its report. */
@RunWith(StubServerRunner.class)
public class WeightHistoryTest {

    @Test
    public void theMonthsWeighInsAreListedAndOneOpensItsReport() {
        // quotaJson holds the report values as one JSON string; the report below reads fatRate
        // 31.5 from it.
        MlyyTestSupport.serverWeight(66.2, 0, "{\"bmr\":\"1320\",\"fatRate\":\"31.5\",\"bzWeight\":\"55.2\",\"fpdj\":\"肥胖\",\"bodyAge\":\"36\",\"muscle\":\"42.0\",\"moisture\":\"48.5\",\"boneMass\":\"2.3\",\"proteinRate\":\"16.0\",\"visceralFat\":\"7.0\",\"fatmass\":\"21.1\",\"cutfatmass\":\"25.5\",\"musclemass\":\"28.1\",\"proteinmass\":\"10.5\",\"adc\":512}");
        MlyyTestSupport.pull("u1000");
        WeightActivity history = Robolectric.buildActivity(WeightActivity.class).setup().get();
        ListView list = history.findViewById(R.id.weight_list);
        // The list fills asynchronously, and more than one row means the weigh-in has arrived
        // after the start-weight row.
        Idle.until(() -> list.getAdapter().getCount() > 1);

        // row 0 is the start weight, row 1 the newest weigh-in
        TextView start = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_weight);
        assertEquals("68.0KG", start.getText().toString());
        // Position 1 with id 1 is the newest weigh-in, passed on as a serializable MyWeight extra.
        list.performItemClick(null, 1, 1);
        Intent toReport = MlyyTestSupport.nextStarted();
        assertEquals(TargetDialogActivity.class.getName(), toReport.getComponent().getClassName());
        assertEquals(66.2, ((MyWeight) toReport.getSerializableExtra("weight")).getWeight(), 0.01);

        TargetDialogActivity report = Robolectric.buildActivity(TargetDialogActivity.class, toReport).setup().get();
        assertEquals("今日体重:66.2kg", ((TextView) report.findViewById(R.id.target_weight)).getText().toString());
        // Only the first nine characters are compared: the label and the rate.
        assertEquals("体脂率:31.5%", ((TextView) report.findViewById(R.id.target_bmi)).getText().toString()
                .substring(0, 9));
    }

    @Test
    public void aMonthThatFailedToLoadIsAskedForAgainOnTheNextTap() {
        MlyyTestSupport.serverWeight(66.2, 0, "");
        MlyyTestSupport.pull("u1000");
        WeightActivity history = Robolectric.buildActivity(WeightActivity.class).setup().get();
        ListView list = history.findViewById(R.id.weight_list);
        Idle.until(() -> list.getAdapter().getCount() > 1);
        // A thread-safe list, since both the route handler and the wait conditions touch it.
        List<String> asked = new CopyOnWriteArrayList<>();
        StubServer.get().route("app-server/mlyyWeight/mobile/listWeightByMlyyUserId", request -> {
            asked.add(request.param("month"));
            throw new IllegalStateException("server down");
        });
        try {
            // Each wait needs the request recorded and isNetData back at false before the next
            // tap.
            MlyyTestSupport.click(history.findViewById(R.id.btn_left));
            Idle.until(() -> asked.size() == 1 && !history.isNetData);
            MlyyTestSupport.click(history.findViewById(R.id.btn_left));
            Idle.until(() -> asked.size() == 2 && !history.isNetData);
        } finally {
            new MlyyEndpoints().register(StubServer.get());
        }
        // Both taps asked for the same month, so the failed month was requested again.
        assertEquals(asked.get(0), asked.get(1));
    }
}
