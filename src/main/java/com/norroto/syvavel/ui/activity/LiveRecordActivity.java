/*
 * Lists the live rooms saved on the device for the current user, newest first, and opens the
 * tapped room in LiveBroadcastActivity. initView queries LitePal into records and builds one text
 * row per record in the same order, so a row's position indexes records directly. viewClick relies
 * on that when it reads the classroom id.
 */
package com.norroto.syvavel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norroto.syvavel.R;
import com.norroto.syvavel.base.BaseActivity;
import com.norroto.syvavel.db.dbbean.LiveHistoryMsgRecordDb;
import com.norroto.syvavel.ui_view.MyTopBar;
import com.norroto.syvavel.util.ClickUtil;
import com.norroto.syvavel.util.Utils;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播记录：本机记下的直播间（LiveHistoryMsgRecordDb），最近的在前；点一条进入该直播间查看消息
 */
public class LiveRecordActivity extends BaseActivity {
    private MyTopBar myTitleView;
    private ListView listView;
    private TextView tvNull;
    /**
     * Replaced by the query result in initView. The click handler reads this field at tap time, so
     * it sees the replaced list.
     */
    private List<LiveHistoryMsgRecordDb> records = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_record);
        myTitleView = (MyTopBar) findViewById(R.id.my_title_view);
        listView = (ListView) findViewById(R.id.list_view);
        tvNull = (TextView) findViewById(R.id.tv_null);
    }

    @Override
    protected void initView() {
        myTitleView.setTitleText("直播记录");
        // Returns only rows whose uid equals Utils.getUId(), sorted by createTime descending. With
        // three saved rooms, row 0 is the most recent one.
        records = DataSupport.where("uid=?", Utils.getUId()).order("createTime desc").find(LiveHistoryMsgRecordDb.class);
        List<String> rows = new ArrayList<>();
        for (LiveHistoryMsgRecordDb record : records) {
            // Each row shows the classroom id and the formatted creation time.
            rows.add("直播间 " + record.getClassroomId() + "  " + Utils.getDateStr(record.getCreateTime()));
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        // The placeholder is shown only when the query returned no records.
        tvNull.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void viewClick() {
        myTitleView.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    finshActivity();
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mActivity, LiveBroadcastActivity.class);
                // The room id goes in the "classroomId" extra, taken from the record at the same
                // position as the tapped row.
                intent.putExtra("classroomId", records.get(position).getClassroomId());
                startActivity(intent);
            }
        });
    }
}
