package com.syvavel.message.ui.my_team3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syvavel.message.R;
import com.syvavel.message.fragment.message.myteam.search.MyTeam;
import com.syvavel.message.tools.MessageTestSupport;
import com.syvavel.message.ui.my_team4.MyTeam4Activity;
import com.syvavel.message.ui.my_team_serch.MyTeamSerchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubserver.Idle;
import stubserver.StubServerRunner;

/** S25: my team with its totals, a member's own team, a member found by phone. */
@RunWith(StubServerRunner.class)
public class MyTeam3ActivityTest {

    @Test
    public void listsTheTeamOpensAMembersTeamAndFindsAMemberByPhone() {
        MessageTestSupport.login();
        MyTeam3Activity team = Robolectric.buildActivity(MyTeam3Activity.class).setup().get();

        Idle.until(() -> team.mList.size() == 2);
        assertEquals("团成员总数4人，直属团成员2人", team.tv_team.getText().toString());
        assertEquals("总计1页,当前为第1页", team.tv_cunt.getText().toString());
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
}
