/*
 * Runs the constitution questionnaire against the stub server's data. One test answers both
 * questions and submits. It then checks that the server stored a result of type 2 for user 101,
 * and that the result screen, opened from the started intent, shows the constitution and a
 * recommended product. The other test submits with nothing answered and expects a toast naming
 * question 1 and no stored results; @After hands cleanup to ClassScreens.closeAll.
 */
package com.norroto.syvavel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.norroto.syvavel.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.StubServerRunner;

@RunWith(StubServerRunner.class)
public class ConstitutionTestActivityTest {

    @After
    public void close() {
        ClassScreens.closeAll();
    }

    /** The answers are sent, the result screen shows my constitution and the goods recommended for it. */
    @Test
    public void answersTheTestAndSeesTheResult() {
        ClassScreens.signIn("101");
        ConstitutionTestActivity test = ClassScreens.open(ConstitutionTestActivity.class);
        ClassScreens.until(() -> ClassScreens.shows(test, "您容易疲乏吗？"));

        ClassScreens.tap(test, "经常");
        // Before the second tap, the wait checks that the next question is on screen and its
        // answer button is not yet checked; otherwise the same label could be tapped on the first
        // question again.
        ClassScreens.until(() -> ClassScreens.shows(test, "手脚") && ClassScreens.view(test, R.id.answer) != null
                && !((android.widget.RadioButton) ClassScreens.view(test, R.id.answer)).isChecked());
        ClassScreens.tap(test, "经常");
        ClassScreens.frame();
        ClassScreens.view(test, R.id.commit).performClick();

        ClassScreens.until(() -> shadowOf(test).peekNextStartedActivity() != null);
        Intent next = shadowOf(test).getNextStartedActivity();
        assertEquals(MyConstitutionActivity.class.getName(), next.getComponent().getClassName());
        JSONObject result = ClassScreens.data().getJSONObject("results").getJSONObject("101");
        assertEquals("2", result.getString("testTypeId"));

        MyConstitutionActivity mine = ClassScreens.open(MyConstitutionActivity.class, next);
        ClassScreens.until(() -> ClassScreens.shows(mine, "气虚质") && ClassScreens.shows(mine, "黄芪片"));
    }

    /** A required question left open names its number and sends nothing. */
    @Test
    public void anUnansweredRequiredQuestionIsNamed() {
        ClassScreens.signIn("101");
        ConstitutionTestActivity test = ClassScreens.open(ConstitutionTestActivity.class);
        ClassScreens.until(() -> ClassScreens.shows(test, "您容易疲乏吗？"));

        ClassScreens.view(test, R.id.commit).performClick();
        ClassScreens.frame();
        // The expected text is built from the same string resource with 1, the number of the first
        // question left unanswered.
        assertEquals(test.getString(R.string.un_answer_desc, 1), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertNull(ClassScreens.data().getJSONObject("results"));
    }
}
