/*
 * Walks the herb lookup. ZYZSActivity lists two herb types, and a tap on the first type's image
 * opens ZYSSDetailActivity with that type's herbs. The herbs are checked in order, covering the
 * sort by pinyin first letter. A tap on the middle herb must then open ZYZSwWebActivity titled
 * with that herb's name.
 */
package com.syvavel.home.ui.zyzs;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syvavel.home.HomeTestSupport;
import com.syvavel.home.ui.zyzs_detail.ZYSSDetailActivity;
import com.syvavel.home.ui.zyzs_web.ZYZSwWebActivity;
import com.syvavel.lib_home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubserver.Idle;
import stubserver.StubServerRunner;

import static org.junit.Assert.assertEquals;

@RunWith(StubServerRunner.class)
public class ZYZSActivityTest {

    /** Herb types, then a type's herbs in pinyin order, then a herb's page. */
    @Test
    public void looksUpAHerbByTypeAndLetter() {
        HomeTestSupport.startModule();
        ZYZSActivity types = Robolectric.buildActivity(ZYZSActivity.class).setup().get();
        Idle.until(() -> types.presenter.getData().size() == 2);
        View first = HomeTestSupport.row(types.recyclerView, 0);
        assertEquals("解表药", ((TextView) first.findViewById(R.id.item_titel)).getText().toString());

        // The tap goes to the row's im_bg image, the view that starts the detail screen.
        HomeTestSupport.tap(first.findViewById(R.id.im_bg));
        Intent open = HomeTestSupport.nextStarted();
        assertEquals(ZYSSDetailActivity.class.getName(), open.getComponent().getClassName());
        ZYSSDetailActivity herbs = Robolectric.buildActivity(ZYSSDetailActivity.class, open).setup().get();
        RecyclerView list = herbs.findViewById(R.id.rv_main);
        Idle.until(() -> list.getAdapter().getItemCount() == 3);
        // 桂枝 (G), 麻黄 (M), 紫苏 (Z)
        assertEquals("桂枝", name(list, 0));
        assertEquals("麻黄", name(list, 1));
        assertEquals("紫苏", name(list, 2));

        // Row 1 is the second herb after sorting, so the web page's title checks the sort and the
        // tap together.
        HomeTestSupport.tap(HomeTestSupport.row(list, 1));
        Intent page = HomeTestSupport.nextStarted();
        assertEquals(ZYZSwWebActivity.class.getName(), page.getComponent().getClassName());
        ZYZSwWebActivity herb = Robolectric.buildActivity(ZYZSwWebActivity.class, page).setup().get();
        TextView title = herb.findViewById(R.id.tv_titel);
        Idle.until(() -> "麻黄".equals(title.getText().toString()));
    }

    /**
     * Reads the item_titel text of the row at the given position, the same view id the type list
     * shows its names in.
     */
    private static String name(RecyclerView list, int position) {
        return ((TextView) HomeTestSupport.row(list, position).findViewById(R.id.item_titel)).getText().toString();
    }
}
