/*
 * Lists the signed-in user's test records and opens a result screen for a tapped one. onCreate
 * wires the back button, builds an adapter, then posts the user id to Api.szUser; the success
 * callback swaps a trimmed list into the adapter and refreshes it. Row drawing and item clicks
 * both read records through myBaseAdapter.getList(), so both use whichever list the last response
 * installed.
 */
package com.syvavel.tongue_lib.Record;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.syvavel.home.been.User;
import com.syvavel.home.tools.SPUtil;
import com.syvavel.shop.R;
import com.syvavel.message.BaseActivity;
import com.syvavel.tongue_lib.been.Detail;
import com.syvavel.tongue_lib.been.SzUserRecord;
import com.syvavel.tongue_lib.result.ResultActivity;
import com.syvavel.tongue_lib.tools.Api;
import com.syvavel.shop.tools.MyBaseAdapter;
import com.syvavel.tongue_lib.view.MyListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Shows at most four test records of the signed-in user, fetched from Api.szUser. Tapping a row
 * opens ResultActivity with that record.
 */
public class RecordActivity extends BaseActivity {


    @BindView(com.norroto.syvavel.R.mipmap.blue__gif_block_20)
    MyListView myList;
    @BindView(R.mipmap.bg_ewm_yj)
    TextView btnBack;


    /**
     * List the adapter is built on; nothing in this class adds to it, so rows come from the list
     * the response passes to setList.
     */
    List<SzUserRecord> szUserRecords = new ArrayList<>();
    MyBaseAdapter<SzUserRecord> myBaseAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvavel.tongue_lib.R.layout.activity_record);
        ButterKnife.bind(this);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Fills each item_cs_ji_lv row with the record's image, its getZybzName text and its add
        // time, looking the record up by position in the adapter's current list.
        myBaseAdapter = new MyBaseAdapter<SzUserRecord>(this, com.syvavel.tongue_lib.R.layout.item_cs_ji_lv, szUserRecords) {
            @Override
            protected void initialData(int position, View view, ViewGroup parent) {

                ImageView imImg = (ImageView) view.findViewById(com.syvavel.tongue_lib.R.id.im_img);
                // Api.BASE_URL_img with the record's img2 path appended; the click handler passes
                // the same URL on as the image path.
                String url = Api.BASE_URL_img + myBaseAdapter.getList().get(position).getImg2();
                String time = String.valueOf(System.currentTimeMillis());
                imImg.setVisibility(View.VISIBLE);

                // The signature ties Glide's cache entry to the record id as well as the URL, so a
                // different id at the same URL loads afresh.
                Glide.with(x.app())
                        .load(url)
                        .signature(new StringSignature(myBaseAdapter.getList().get(position).getId()))
                        .into(imImg);
                TextView tv_content = (TextView) view.findViewById(com.syvavel.tongue_lib.R.id.tv_content);
                TextView tv_time = (TextView) view.findViewById(com.syvavel.tongue_lib.R.id.tv_time);
                tv_content.setText(myBaseAdapter.getList().get(position).getZybzName());
                // The pattern gives a 24-hour clock with seconds, after a fixed label; format
                // accepts the value as a Date or as a number of milliseconds.
                tv_time.setText("测试时间:"+new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(myBaseAdapter.getList().get(position).getAddTime()));
            }

        };
        myList.setAdapter(myBaseAdapter);
        myList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Reads from the same list the rows were drawn from, so position matches the
                // tapped row.
                SzUserRecord record = myBaseAdapter.getList().get(position);
                Intent intent = new Intent(x.app(), ResultActivity.class);
                // ResultActivity reads a Detail: the record's rhythm and its reading, its enhanced
                // picture and its id for the feedback.
                Detail detail = new Detail();
                detail.setType(record.getZybzName());
                detail.setFeatures(record.getZybzExplain());
                detail.setImagePath(Api.BASE_URL_img + record.getImg2());
                detail.setHistoryId(record.getId());
                intent.putExtra("data",detail);
                startActivity(intent);
            }
        });

        RequestParams req = new RequestParams(Api.szUser);
        // The signed-in user's records; a banner can open the diagnosis screen signed out, and then
        // no user's records are asked for.
        User user = SPUtil.getInstance().getUser();
        req.addParameter("userInfoId", user == null ? "" : user.getId());
        // The request is asynchronous: onCreate returns with no rows, and they appear when
        // onSuccess installs the data.
        x.http().post(req, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException cex) {

            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request leaves the list as it was and only shows a short toast.
                Toast.makeText(x.app(),"系统错误,请稍后再试!",Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onFinished() {

            }
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject object = JSON.parseObject(result);
                JSONObject data= object.getJSONObject("data");
                // A response without a data object counts as a failure and gets the same toast as
                // onError.
                if (data != null) {
                    List<SzUserRecord> dataList = JSON.parseArray(data.getString("szUserRecordList"), SzUserRecord.class);
                    // Keeps at most four rows in server order: seven records show the first four,
                    // three show all three, and an empty list clears the rows.
                    if (dataList.size()>=4){
                        List<SzUserRecord> firstFour = dataList.subList(0, 4);
                        myBaseAdapter.setList(firstFour);
                        myBaseAdapter.notifyDataSetChanged();
                    }else {
                        myBaseAdapter.setList(dataList);
                        myBaseAdapter.notifyDataSetChanged();
                    }
                } else {
                    Toast.makeText(x.app(),"系统错误,请稍后再试!",Toast.LENGTH_SHORT).show();
                }

            }
        });


    }
}
