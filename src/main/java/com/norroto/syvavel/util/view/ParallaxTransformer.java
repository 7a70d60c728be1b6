/*
 * Page transformer for a ViewPager. It shifts chosen child views of each page sideways and, when
 * enabled, fades pages as they move away from the centre.
 */
package com.norroto.syvavel.util.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 轮播图翻页效果：页内的 ids 控件以 parallax 倍速移动（视差）；fade 时翻出的页逐渐透明，最低到 minAlpha。
 */
public class ParallaxTransformer implements ViewPager.PageTransformer {
    private final float parallax;
    private final float minAlpha;
    private final int[] ids;
    private final boolean fade;

    public ParallaxTransformer(float parallax, float minAlpha, int[] ids, boolean fade) {
        this.parallax = parallax;
        this.minAlpha = minAlpha;
        this.ids = ids;
        this.fade = fade;
    }

    @Override
    public void transformPage(View page, float position) {
        // Position is clamped to [-1, 1], so pages further off keep the end offset and alpha.
        // Example: parallax 0.5, width 1000 and position 0.4 shift each listed view by -200 px.
        // With fade on, alpha becomes 0.6 unless minAlpha is higher.
        float visible = Math.max(-1f, Math.min(1f, position));
        for (int id : ids) {
            // Ids not found in a page are skipped.
            View view = page.findViewById(id);
            if (view != null) {
                view.setTranslationX(-visible * page.getWidth() * parallax);
            }
        }
        if (fade) {
            page.setAlpha(Math.max(minAlpha, 1f - Math.abs(visible)));
        }
    }
}
