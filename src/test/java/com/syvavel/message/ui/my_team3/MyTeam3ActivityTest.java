/*
 * Tests the team screens against user u1000's seed. The first test checks MyTeam3Activity's totals
 * and page label. It then checks that a member with nobody below starts nothing, while one with
 * members starts MyTeam4Activity for their team. It also checks that MyTeamSerchActivity finds a
 * member by phone, with the member above them and level 2. The second test adds 21 direct members
 * so the list spans pages of ten, then drives the previous, go-to and next buttons. After each
 * press it checks presenter.start to confirm the page stays put when the requested page does not
 * exist.
 */
package com.syvavel.message.ui.my_team3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.message.R;
import com.syvavel.message.fragment.message.myteam.search.MyTeam;
import com.syvavel.message.tools.MessageTestSupport;
import com.syvavel.message.ui.my_team4.MyTeam4Activity;
import com.syvavel.message.ui.my_team_serch.MyTeamSerchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubserver.Idle;
import stubserver.StubServer;
import stubserver.StubServerRunner;

/** My team with its totals, a member's own team, a member found by phone. */
@RunWith(StubServerRunner.class)
public class MyTeam3ActivityTest {

    @Test
    public void listsTheTeamOpensAMembersTeamAndFindsAMemberByPhone() {
        MessageTestSupport.login();
        MyTeam3Activity team = Robolectric.buildActivity(MyTeam3Activity.class).setup().get();

        Idle.until(() -> team.mList.size() == 2);
        assertEquals("团成员总数4人，直属团成员2人", team.tv_team.getText().toString());
        assertEquals("总计1页,当前为第1页", team.tv_cunt.getText().toString());
        // The adapter's getView builds the row without laying out the ListView.
        View first = team.myListView.getAdapter().getView(0, null, team.myListView);
        assertEquals("李四", ((TextView) first.findViewById(R.id.tv_xq)).getText().toString());
        assertEquals("(2)人", ((TextView) first.findViewById(R.id.tv_num)).getText().toString());

        // 王五 has nobody below: a tap opens nothing; 李四's tap opens his team
        team.myListView.performItemClick(first, 1, 1);
        assertEquals(null, shadowOf(team).getNextStartedActivity());
        team.myListView.performItemClick(first, 0, 0);
        Intent child = shadowOf(team).getNextStartedActivity();
        assertEquals(MyTeam4Activity.class.getName(), child.getComponent().getClassName());

        MyTeam4Activity lisi = Robolectric.buildActivity(MyTeam4Activity.class, child).setup().get();
        ListView members = lisi.findViewById(R.id.my_list_view);
        Idle.until(() -> members.getAdapter().getCount() == 2);
        assertEquals("李四的团队", ((TextView) lisi.findViewById(R.id.tv_titel)).getText().toString());
        assertEquals("马超", ((MyTeam) members.getAdapter().getItem(0)).getUserNickName());

        team.findViewById(R.id.tv_sousuo).performClick();
        Intent search = shadowOf(team).getNextStartedActivity();
        assertEquals(MyTeamSerchActivity.class.getName(), search.getComponent().getClassName());
        MyTeamSerchActivity find = Robolectric.buildActivity(MyTeamSerchActivity.class, search).setup().get();
        EditText phone = find.findViewById(R.id.tv_sousuo);
        phone.setText("13900001102");
        phone.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView results = find.findViewById(R.id.my_list_view);
        Idle.until(() -> results.getAdapter().getCount() == 1);
        View found = results.getAdapter().getView(0, null, results);
        assertEquals("孙丽", ((TextView) found.findViewById(R.id.tv_xq)).getText().toString());
        assertEquals("所属团成员:李四", ((TextView) found.findViewById(R.id.tv_xq3)).getText().toString());
        MyTeam member = (MyTeam) results.getAdapter().getItem(0);
        assertEquals(2, member.getLevel());
    }

    @Test
    public void pagesTenMembersAtATimeAndIgnoresAPageBeyondTheLast() {
        MessageTestSupport.login();
        JSONArray relations = StubServer.get().seed("message").getJSONArray("relations");
        // 21 added members plus the 2 seeded direct ones make 23, which at ten a page gives 3
        // pages, the last holding 3 members.
        for (int i = 0; i < 21; i++) {
            JSONObject member = new JSONObject();
            member.put("id", "rx" + i);
            member.put("userId", "ux" + i);
            member.put("parentUserId", "u1000");
            member.put("userNickName", "成员" + i);
            member.put("userLogo", "");
            member.put("userTel", "1370000" + (1000 + i));
            member.put("createTime", "2024-02-10 09:00:00");
            member.put("bindTime", "2024-02-10 09:00:00");
            member.put("updateTime", "2024-02-10 09:00:00");
            relations.add(member);
        }
        MyTeam3Activity team = Robolectric.buildActivity(MyTeam3Activity.class).setup().get();
        Idle.until(() -> team.mList.size() == 10);
        assertEquals("总计3页,当前为第1页", team.tv_cunt.getText().toString());

        // page 1 has no page before it
        team.findViewById(R.id.btn_left).performClick();
        // Runs what the click posted to the main looper, so the assert sees any page change the
        // click would have caused.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, team.presenter.start);

        // Page 4 is past the last of 3, so the go-to button must leave the page at 1.
        team.et_num.setText("4");
        team.findViewById(R.id.btn_sub).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, team.presenter.start);

        team.et_num.setText("3");
        team.findViewById(R.id.btn_sub).performClick();
        Idle.until(() -> team.mList.size() == 3);
        assertEquals("总计3页,当前为第3页", team.tv_cunt.getText().toString());

        // the last page has no page after it; back goes to page 2
        shadowOf(Looper.getMainLooper()).idle();
        team.findViewById(R.id.btnz_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, team.presenter.start);
        team.findViewById(R.id.btn_left).performClick();
        // Back from page 3 loads page 2, a full page of ten again.
        Idle.until(() -> team.mList.size() == 10 && team.presenter.start == 2);
    }
}
