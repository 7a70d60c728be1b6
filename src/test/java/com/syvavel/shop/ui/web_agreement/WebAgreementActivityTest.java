/*
 * Opens the rule-text screen with supId "returnAgreement" and no signed-in user. It waits until
 * the title is filled in, then checks that both the title and the HTML loaded into the WebView
 * belong to the return rules.
 */
package com.syvavel.shop.ui.web_agreement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.Idle;
import stubserver.StubServerRunner;

@RunWith(StubServerRunner.class)
public class WebAgreementActivityTest {

    /** A rule text of the shop (here the return rules) opens under its name. */
    @Test
    public void showsTheRuleTextItWasOpenedFor() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebAgreementActivity.class)
                .putExtra("supId", "returnAgreement");
        WebAgreementActivity activity = Robolectric.buildActivity(WebAgreementActivity.class, intent).setup().get();

        // The title stays empty until the server's answer has been applied, so a non-empty title
        // marks the end of the load.
        Idle.until(() -> activity.tvTitel.getText().length() > 0);
        assertEquals("退货须知", activity.tvTitel.getText().toString());
        // The rule text reaches the WebView through loadDataWithBaseURL, whose last data the
        // shadow records.
        assertTrue(shadowOf(activity.myWeb).getLastLoadDataWithBaseURL().data.contains("签收七日内可申请退货"));
    }
}
