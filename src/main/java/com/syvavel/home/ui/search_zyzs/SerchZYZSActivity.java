/*
 * Screen for searching by title, wiring a keyword box, a result ListView and an empty-result image
 * to ZYZSSearchPresenter. onCreate binds the views, creates the presenter and an adapter over
 * McontactList, and opens the keyboard after a delay. The search button sends non-empty text to
 * the presenter, which fills the adapter and toggles the list and image. Tapping a row's title
 * opens a web screen for that Contact's id.
 */
package com.syvavel.home.ui.search_zyzs;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvavel.home.BaseActivity;
import com.syvavel.home.tools.AppManager;
import com.syvavel.shop.tools.KeyboardUtils;
import com.syvavel.home.ui.zyzs_detail.search.Contact;
import com.syvavel.lib_home.R;
import com.syvavel.lib_home.R2;
import com.syvavel.shop.tools.MyBaseAdapter;

import java.util.ArrayList;

public class SerchZYZSActivity extends BaseActivity {

    @BindView(R2.id.tv_sousuo)
    EditText tvSousuo;
    @BindView(R2.id.list_live)
    ListView listLive;
    @BindView(R2.id.im_serch_null)
    ImageView imSerchNull;
    ZYZSSearchPresenter presenter;

    /**
     * Initial backing list for the adapter. The presenter later swaps in its own list through
     * setList, so this one may no longer be what the adapter shows.
     */
    ArrayList<Contact> McontactList = new ArrayList<>();

    MyBaseAdapter<Contact> myBaseAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serch_zyzs);
        ButterKnife.bind(this);
        presenter = new ZYZSSearchPresenter(this);
        myBaseAdapter  = new MyBaseAdapter<Contact>(SerchZYZSActivity.this, R.layout.item_content_zyzs, McontactList) {

            @Override
            protected void initialData(int position, View view, ViewGroup parent) {
                // Reads from getList() rather than McontactList, so rows reflect whichever list
                // the presenter last set.
                TextView name = (TextView)view.findViewById(R.id.item_titel);
                Contact contact = getList().get(position);
                name.setText(contact.getChineseMedicineName());
                // id is captured as final so each row's listener opens the item that was bound
                // when the row was filled.
                final String id  =  contact.getId();
                name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppManager.getInstance().goZYZSwWebActivity(SerchZYZSActivity.this,id);
                    }
                });

            }
        };
        listLive.setAdapter(myBaseAdapter);
        // The keyboard is requested 500 ms after creation rather than immediately.
        tvSousuo.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(tvSousuo);
            }
        }, 500);

    }

    @OnClick({R2.id.btn_back, R2.id.btn_serch})

    public void Liveclick(View view) {
        if (view.getId() == R.id.btn_back) {
            finish();
        } else if (view.getId() == R.id.btn_serch) {
            String keyword = tvSousuo.getText().toString();
            // Only an exactly empty string is rejected. Whitespace-only text is still sent as a
            // search.
            if (keyword.equals("")) {
                showMessage("请输入搜索内容");

            } else {
                // The keyboard is hidden right after the asynchronous request is sent, without
                // waiting for results.
                presenter.initNetData(keyword);
                KeyboardUtils.hideKeyboard(tvSousuo);
            }
        }
    }

}
