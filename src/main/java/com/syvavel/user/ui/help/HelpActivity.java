package com.syvavel.user.ui.help;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.syvavel.user.BaseActivity;
import com.syvavel.user.R;

/**
 * 帮助中心: the problem categories in a grid and the common problems in a list; a tap opens the
 * answer (HelpPresenter).
 */
public class HelpActivity extends BaseActivity {
    GridView rlHelp;
    ListView list_help;
    HelpPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        rlHelp = (GridView) findViewById(R.id.rl_help);
        list_help = (ListView) findViewById(R.id.list_help);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        presenter = new HelpPresenter(this);
        presenter.initData();
    }
}
