/*
 * Checks HealthQueryPersenter's two calls in order. getHealthQueryResult loads the questions from
 * the stub into the view's onSuccess. saveHealthQuery checks the answers and posts the
 * consultation. The first save has question 2 unanswered and must stop with a toast, adding
 * nothing to the stub's inquiries, which are seeded with one entry. The second save, with both
 * questions answered, adds an entry whose answers pair each question id with its checked answer's
 * code.
 */
package com.norroto.syvavel.persenter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norroto.syvavel.View.HealthQueryView;
import com.norroto.syvavel.bean.HealthQueryBean;
import com.norroto.syvavel.bean.OutLoginBean;
import com.norroto.syvavel.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.Idle;
import stubserver.StubServer;
import stubserver.StubServerRunner;

/**
 * A health consultation is sent with each question's id and the code of its checked answer; a question
 * left unanswered stops it and says which one.
 */
@RunWith(StubServerRunner.class)
public class HealthQueryPersenterTest {
    /**
     * saveHealthQuery reads the form from views, so each value is wrapped in its own EditText.
     */
    private static EditText text(Activity activity, String value) {
        EditText edit = new EditText(activity);
        edit.setText(value);
        return edit;
    }

    @Test
    public void theAnswersGoByQuestionAndAnUnansweredOneStopsTheSave() {
        Utils.setUserId("t-101");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One-element arrays let the anonymous view store the beans it receives for the assertions
        // below.
        final OutLoginBean[] saved = {null};
        final HealthQueryBean[] asked = {null};
        HealthQueryPersenter presenter = new HealthQueryPersenter(activity, new HealthQueryView() {
            @Override
            public void onFailure(String error_code, String error_reason) {
            }

            @Override
            public void onSuccess(HealthQueryBean bean) {
                asked[0] = bean;
            }

            @Override
            public void onSaveSuccess(OutLoginBean bean) {
                saved[0] = bean;
            }
        });
        presenter.getHealthQueryResult();
        Idle.until(() -> asked[0] != null);
        List<HealthQueryBean.DataBean.DataListBean> questions = asked[0].getData().getDataList();
        TextView sex = new TextView(activity);
        sex.setText("女");
        // Only question 1 gets an answer (its first), leaving question 2 unanswered for the
        // refused save.
        questions.get(0).getAnswers().get(0).setCheck(true);

        presenter.saveHealthQuery(text(activity, "李四"), sex, text(activity, "35"), text(activity, "165"),
                text(activity, "55"), text(activity, "最近睡不好"), questions);
        assertEquals("第2个问题没有选择答案", ShadowToast.getTextOfLatestToast());
        JSONArray inquiries = StubServer.get().seed("app-classes").getJSONArray("inquiries");
        // The list already held its one seeded entry, so a size of 1 shows the refused save posted
        // nothing.
        assertEquals(1, inquiries.size());

        questions.get(1).getAnswers().get(1).setCheck(true);
        presenter.saveHealthQuery(text(activity, "李四"), sex, text(activity, "35"), text(activity, "165"),
                text(activity, "55"), text(activity, "最近睡不好"), questions);
        Idle.until(() -> saved[0] != null);
        assertEquals(0, saved[0].getCode());
        // The new inquiry follows the seeded one, at index 1.
        JSONObject inquiry = inquiries.getJSONObject(1);
        assertEquals("101", inquiry.getString("userId"));
        // Question 1's first answer and question 2's second are checked, giving "iq1$1" and
        // "iq2$2", each as question id, "$", answer code.
        assertEquals("[iq1$1,iq2$2]", inquiry.getString("answers"));
        assertEquals("最近睡不好", inquiry.getString("content"));
    }
}
