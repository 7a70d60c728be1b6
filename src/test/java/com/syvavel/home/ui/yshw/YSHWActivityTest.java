/*
 * Opens the article list with Api.FIND_ARTICLE_BY_KEY as its url extra, then builds the first
 * article's detail page from the intent it starts. It checks the title and the favourite count
 * there. Two taps on btn_music_sc then raise the count from 20 to 21 and bring it back to 20,
 * which shows that the button toggles.
 */
package com.syvavel.home.ui.yshw;

import android.content.Intent;

import com.syvavel.home.HomeTestSupport;
import com.syvavel.home.tools.Api;
import com.syvavel.home.ui.yshw_detail.YSHWDetailActivity;
import com.syvavel.lib_home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import android.widget.TextView;

import stubserver.Idle;
import stubserver.StubServerRunner;

import static org.junit.Assert.assertEquals;

@RunWith(StubServerRunner.class)
public class YSHWActivityTest {

    /** The article list, an article's page, and keeping it as a favourite. */
    @Test
    public void readsAnArticleAndKeepsIt() {
        HomeTestSupport.signIn();
        // The list fetches its articles from the address in the url extra; two are expected.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), YSHWActivity.class)
                .putExtra("titel", "养生好文").putExtra("url", Api.FIND_ARTICLE_BY_KEY);
        YSHWActivity articles = Robolectric.buildActivity(YSHWActivity.class, open).setup().get();
        Idle.until(() -> articles.presenter.getData().size() == 2);

        // Row 0 is opened through the list's touch handling rather than a click on a child view.
        HomeTestSupport.touch(articles.recyclerView, 0);
        Intent page = HomeTestSupport.nextStarted();
        assertEquals(YSHWDetailActivity.class.getName(), page.getComponent().getClassName());
        YSHWDetailActivity article = Robolectric.buildActivity(YSHWDetailActivity.class, page).setup().get();
        TextView title = article.findViewById(R.id.tv_titel);
        TextView favourites = article.findViewById(R.id.tv_sc_num);
        // the title is shown with half-width brackets
        Idle.until(() -> "春季养肝[食疗]".equals(title.getText().toString()));
        // 20 is the favourite count the article has before any tap.
        assertEquals("20", favourites.getText().toString());

        HomeTestSupport.tap(article, R.id.btn_music_sc);
        // The count changes only after the server answers, so each tap is followed by a wait
        // rather than a direct check.
        Idle.until(() -> "21".equals(favourites.getText().toString()));
        HomeTestSupport.tap(article, R.id.btn_music_sc);
        Idle.until(() -> "20".equals(favourites.getText().toString()));
    }
}
