/*
 * Lists the user's collected items in a recycler and lets them be opened, previewed, played,
 * deleted in bulk, or picked and returned to the caller. initView reads the SELECT_COLLECT flag,
 * builds the adapter over the shared list and asks CollectPersenter for the first page. The
 * presenter's replies arrive through the two onSuccess overloads and onFailure, and the id field
 * carries the paging cursor between collectList calls. In pick mode a tapped item ends the
 * activity as the result. Otherwise the edit button toggles the bottom bar used for select-all and
 * deletion.
 */
package com.norroto.syvavel.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.norroto.syvavel.R;
import com.norroto.syvavel.View.CollectListView;
import com.norroto.syvavel.View.DelCollectView;
import com.norroto.syvavel.base.BaseActivity;
import com.norroto.syvavel.bean.CollectListBean;
import com.norroto.syvavel.bean.DelCollectBean;
import com.norroto.syvavel.persenter.CollectPersenter;
import com.norroto.syvavel.tool.util.Helper;
import com.norroto.syvavel.tool.util.Util;
import com.norroto.syvavel.ui.adapter.MyCollectAdapter;
import com.norroto.syvavel.ui.view.TitleBarLayout;
import com.norroto.syvavel.ui_view.MyRecyclerView;
import com.norroto.syvavel.util.ClickUtil;
import com.norroto.syvavel.util.LogUtil;
import com.norroto.syvavel.util.MediaManager;
import com.norroto.syvavel.util.pull.UpPullView;
import com.norroto.syvavel.util.view.OnDialog;

import java.util.ArrayList;
import java.util.List;

////收藏页面
public class CollectActivity extends BaseActivity implements CollectListView, DelCollectView {

    @BindView(R.id.titleBarLayout)
    TitleBarLayout titleBarLayout;
    @BindView(R.id.pulllayout)
    UpPullView pulllayout;
    @BindView(R.id.loadstate_tv)
    TextView loadstateTv;
    @BindView(R.id.loadstate_iv)
    ImageView loadstateIv;
    @BindView(R.id.loading_icon)
    ImageView loadingIcon;
    @BindView(R.id.pullup_icon)
    ImageView pullupIcon;
    @BindView(R.id.recycler_list)
    MyRecyclerView recyclerList;
    @BindView(R.id.edit)
    TextView edit;
    /**
     * The adapter is given this same list: onSuccess appends to it and the delete reply clears it.
     */
    private List<CollectListBean.DataBean.DataListBean> list = new ArrayList<>();
    private MyCollectAdapter adapter;
    private CollectPersenter collectPersenter;
    private boolean isEditMode = false;
    /**
     * Paging cursor: the id of the last item received, empty for the first page.
     */
    private String id = "";
    @BindView(R.id.checkbox)
    CheckedTextView checkbox;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_del)
    TextView tvDel;
    @BindView(R.id.layout)
    LinearLayout layout;
    private String selectedIds;

    /**
     * True when launched to pick an item; set from the SELECT_COLLECT extra, false by default.
     */
    private boolean selectCollect;

    /**
     * Read from the launching intent; COLLECT_INFO names the extra that carries the picked item
     * back in the result.
     */
    public static final String SELECT_COLLECT = "selectCollect";

    public static final String COLLECT_INFO = "collectInfo";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

        if (getIntent() != null) {
            selectCollect = getIntent().getBooleanExtra(SELECT_COLLECT, false);
        }

        // In pick mode the edit label is not set, and viewClick attaches no listener to it either.
        if (!selectCollect) {
            edit.setText(getString(R.string.edit));
        }
        collectPersenter = new CollectPersenter(mActivity, this, this);
        recyclerList.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new MyCollectAdapter(mActivity, list);
        recyclerList.setAdapter(adapter);
        // id is still empty here, so this asks for the first page.
        collectPersenter.collectList(id, "");
    }

    @Override
    protected void viewClick() {

        if (!selectCollect) {
            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps inside ClickUtil's fast-click window are ignored, so one tap cannot
                    // toggle the mode twice.
                    if (!ClickUtil.isFastClick()) {
                        // Edit mode shows the bottom select/delete bar and switches the adapter's
                        // item display.
                        if (!isEditMode) {
                            isEditMode = true;
                            adapter.setEditMode(isEditMode, list);
                            layout.setVisibility(View.VISIBLE);
                            edit.setText(getString(R.string.complete));
                        } else {
                            isEditMode = false;
                            adapter.setEditMode(isEditMode, list);
                            layout.setVisibility(View.GONE);
                            edit.setText(getString(R.string.edit));
                        }
                    }
                }
            });
        }

        pulllayout.setOnRefreshListener(new UpPullView.OnRefreshListener() {
            @Override
            public void onLoadMore(UpPullView view) {
                // Asks for the page after the current cursor. The pull view is released at once
                // without waiting for the reply, which later appends through onSuccess.
                collectPersenter.collectList(id, "");
                pulllayout.loadmoreFinish(0);
            }
        });

        checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    // Flips select-all and pushes the new state to every adapter item;
                    // onAllChecked feeds per-item changes back to this box.
                    if (checkbox.isChecked()) {
                        checkbox.setChecked(false);
                        adapter.setAll(false);
                    } else {
                        checkbox.setChecked(true);
                        adapter.setAll(true);
                    }
                }

            }
        });

        adapter.setOnClick(new MyCollectAdapter.OnClick() {
            @Override
            public void onClick(int position, String id, String ms, boolean isCourse) {
                if (!ClickUtil.isFastClick()) {
                    if (selectCollect) {
                        // Concatenating with an empty string lets the message type be compared as
                        // text whatever its type. Items of type "3" are refused with a toast
                        // instead of being returned.
                        if ("3".equals("" + list.get(position).getMsgType())) {
                            Util.showToast(getString(R.string.can_not_send_collect_audio));
                        } else {
                            setResult(list.get(position));
                        }
                    } else // 跳转到课程详情
                    if (isCourse) {
                        // Only valid positions open the detail screen, and only when the adapter
                        // reports a course item.
                        if (list != null && !(position < 0) && position < list.size()) {
                            Intent intent = new Intent(mActivity, ClassDetailActivity.class);
                            intent.putExtra("id", list.get(position).getSourceId());
                            String imgurl = Helper.getFirstImgUrl(list.get(position).getImageUrl());
                            intent.putExtra("shareImg", imgurl);
                            startActivity(intent);
                        }
                    }
                }
            }

            @Override
            public void onImgClick(int position, String url) {
                ArrayList<String> imgUriList = new ArrayList<>();
                imgUriList.add(url);
                // Opens the image viewer on a one-element list at index 0, with no transition
                // animation.
                intent = new Intent(CollectActivity.this, ScanImgActivity.class);
                intent.putStringArrayListExtra("imgUriList", imgUriList);
                intent.putExtra("position", 0);
                startActivity(intent);
                overridePendingTransition(0, 0);
            }

            @Override
            public void onVoiceClick(int position, String url) {

                // pos remembers which row started playback. Tapping that row while MediaManager is
                // playing stops it, and any other tap plays the new url. Stopping and natural
                // completion both call restartRecordClass.
                if ((position == pos) && MediaManager.isPlaying()) {
                    MediaManager.stop();
                    MediaManager.restartRecordClass();
                } else {
                    MediaManager.playSound(url, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            MediaManager.restartRecordClass();
                        }
                    });
                    pos = position;
                }
            }
        });

        // Keeps the select-all box in step when the adapter reports that all items became checked
        // or unchecked.
        adapter.setonAllChecked(new MyCollectAdapter.OnAllChecked() {
            @Override
            public void onAllChecked(boolean allChecked) {
                checkbox.setChecked(allChecked);
            }
        });

        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    try {
                        // Gson writes the selected ids as a JSON array and the brackets are cut
                        // off: ids 4 and 9 give "[4,9]" and then "4,9", and an empty selection
                        // gives "[]" and then "". Any exception is only logged.
                        String idsJson = new Gson().toJson(adapter.getSelectedMsgIdList());
                        selectedIds = idsJson.substring(1, idsJson.length() - 1);
                        LogUtil.e(selectedIds);
                        collectPersenter.delCollect(selectedIds);
                    } catch (Exception e) {
                        LogUtil.e("删除收藏异常：" + e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Returns the picked item under COLLECT_INFO with RESULT_OK and closes the screen; putExtra
     * needs the bean to be Serializable or Parcelable.
     */
    private void setResult(CollectListBean.DataBean.DataListBean collectInfo) {
        Intent intent = new Intent();
        intent.putExtra(COLLECT_INFO, collectInfo);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    /**
     * Row whose audio was last started; 0 until a voice item is played.
     */
    private int pos;

    @Override
    public void finish() {
        super.finish();
        // Leaving the screen stops playback unless MediaManager.isPlayAudioClass is set.
        if (!MediaManager.isPlayAudioClass) {
            MediaManager.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSuccess(CollectListBean bean) {
        // An empty or missing page leaves the list and cursor as they are. Otherwise the last
        // item's id, turned into a string by concatenation, becomes the cursor and the page is
        // appended.
        if (bean.getData().getDataList() != null && !bean.getData().getDataList().isEmpty()) {
            int pos = bean.getData().getDataList().size() - 1;
            id = bean.getData().getDataList().get(pos).getId() + "";
            list.addAll(bean.getData().getDataList());
            adapter.setData(list);
        }
    }

    @Override
    public void onSuccess(DelCollectBean bean) {
        // Only a true data flag counts as success; the screen then leaves edit mode before
        // reloading.
        if (bean.isData()) {
            showToast("删除收藏成功");
            isEditMode = false;
            adapter.setEditMode(isEditMode, list);
            layout.setVisibility(View.GONE);
            edit.setText(getString(R.string.edit));
            // The list is emptied before reloading so the first page is not appended to stale
            // items. The empty cursor requests the first page, and id is reset until that
            // reply arrives.
            list.clear();
            id = "";
            adapter.setData(list);
            collectPersenter.collectList("", "");
        }
    }

    @Override
    public void onFailure(String messger, String code) {
        // Failures are shown in a dialog, and dismissing it also closes the revolve loading
        // dialog.
        showDialog(messger, new OnDialog() {
            @Override
            public void onDialogDismiss() {
                dismissRevolveDialog();
            }
        });
    }
}
