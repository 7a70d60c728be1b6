/*
 * A signed-in user opens the assist screen with one goods item. The test waits for the offer
 * texts: three helpers unlock a price of 19.90. It then starts the assist and waits for the screen
 * to switch to the waiting view. Finally it checks the stub server's "shop" seed, where the new
 * assist carries the user's id and the goods' SKU. The text helper reads a view's text by id for
 * these checks.
 */
package com.syvavel.shop.ui.zhuli_down_detail;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.shop.R;
import com.syvavel.shop.ShopTestUser;
import com.syvavel.shop.been.ShopDetail;

import java.io.Serializable;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubserver.Idle;
import stubserver.StubServer;
import stubserver.StubServerRunner;

@RunWith(StubServerRunner.class)
public class ZhuLiDownDetailActivityTest {

    /** The assist offer tells how many friends unlock which price; starting it opens the assist waiting for them. */
    @Test
    public void startsAnAssistForTheOfferedPrice() {
        ShopTestUser.signIn();
        // Only id, skuId and goodsCount are set on the ShopDetail; fastjson leaves every other
        // field at its default.
        List<ShopDetail> list = JSON.parseArray("[{\"id\":\"g1\",\"skuId\":\"s11\",\"goodsCount\":1}]", ShopDetail.class);
        // The cast makes the compiler choose the putExtra(String, Serializable) overload for the
        // list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhuLiDownDetailActivity.class).putExtra("list", (Serializable) list);
        ZhuLiDownDetailActivity assist = Robolectric.buildActivity(ZhuLiDownDetailActivity.class, intent).setup().get();
        Idle.until(() -> text(assist, R.id.tv_zlrs).equals("在规定时间内邀请3人助力成功!"));
        assertEquals("助力成功后可解锁19.90元购买", text(assist, R.id.tv_zlje));

        // Runs the main looper's pending tasks before the start tap.
        ShadowLooper.idleMainLooper();
        assist.findViewById(R.id.btn_fq_zl).performClick();
        // Starting the assist switches the screen to the waiting view, whose tv_pt_js and tv_num
        // repeat the helper count and the price.
        Idle.until(() -> text(assist, R.id.tv_pt_js).equals("邀请3人助力成功!"));
        assertEquals("19.90元", text(assist, R.id.tv_num));
        JSONArray assists = StubServer.get().seed("shop").getJSONArray("assists");
        // Takes the last entry of "assists", which is where the assist just started was appended.
        // Its creator is expected to be u1000, the signed-in test user.
        JSONObject started = assists.getJSONObject(assists.size() - 1);
        assertEquals("u1000", started.getString("createUserId"));
        assertEquals("s11", started.getString("goodsSkuId"));
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView, and
     * NullPointerException if no view has that id.
     */
    private static String text(ZhuLiDownDetailActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
