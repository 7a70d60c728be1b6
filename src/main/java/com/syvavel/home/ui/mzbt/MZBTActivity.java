/*
 * Lists the courses of one category, with the title and typeId taken from the "titel" and "typeId"
 * extras. onCreate wires the presenter's list into the adapter and the adapter into the
 * RecyclerView, then requests page 1. Reaching the end of the list raises the page number and
 * loads the next page. Pull-to-refresh is turned off, but its handler would reset to page 1, empty
 * the list and end the refresh animation after two seconds.
 */
package com.syvavel.home.ui.mzbt;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvavel.home.BaseActivity;
import com.syvavel.lib_home.R;
import com.syvavel.lib_home.R2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class MZBTActivity extends BaseActivity {
    @BindView(R2.id.btn_back)
    ImageView btnBack;
    @BindView(R2.id.tv_titel)
    TextView tvTitel;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    CourseFrimentPresenter presenter;
    String typeId;
    CourseAdapter muAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mzbt);
        ButterKnife.bind(this);
        String titel = getIntent().getStringExtra("titel");
        // typeId must be read before the first request, which sends it, and before the adapter
        // uses it.
        typeId = getIntent().getStringExtra("typeId");
        tvTitel.setText(titel);
        presenter = new CourseFrimentPresenter(this);
        // The adapter gets the presenter's own list, so rows the presenter appends appear after
        // notifyDataSetChanged.
        muAdapter = new CourseAdapter(presenter.getData(), this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(muAdapter);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setHeaderInsetStart(DensityUtil.px2dp(0));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page is raised before the request; if the request fails, the presenter
                // lowers it again.
                presenter.start++;
                presenter.initNetData();

            }

            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                presenter.start = 1;
                presenter.courseLists.clear();

                presenter.initNetData();
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefresh();
                        // resetNoMoreData lets load-more run again after an earlier empty page
                        // ended it.
                        refreshLayout.resetNoMoreData();
                    }
                }, 2000);

            }
        });

        presenter.initNetData();
    }


    @OnClick(R2.id.btn_back)
    public void click(View view) {
        // Only the back button is bound to this handler, and it closes the screen.
        if (view.getId() == R.id.btn_back) {
            finish();
        }

    }
}
