/*
 * Reuses the full consultation form, changing only the title.
 */
package com.norroto.syvavel.ui.activity;

/**
 * 再次问诊：从问诊结果页进入，同一份问诊表单
 */
public class HealthQueryBActivity extends HealthQueryActivity {

    @Override
    protected String getTitleText() {
        return "再次问诊";
    }
}
