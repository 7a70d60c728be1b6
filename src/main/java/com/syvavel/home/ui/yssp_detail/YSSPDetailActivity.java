/*
 * Shows a video's detail screen. It reads the video id from the "id" intent extra and has
 * YSSPDetailPresenter load that video and its comments. upDate receives the episode list and
 * builds one VideoDeatailFrament per video inside a vertical pager, starting only the selected
 * page and pausing the rest. Comments show in a RecyclerView with load-more paging, and a text
 * field whose layout changes with the soft keyboard. PlEventObj events from EventBus edit comment
 * rows in place or jump the pager to a video. onStop and onResume release the player and restart
 * the fragment that was selected.
 */
package com.syvavel.home.ui.yssp_detail;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvavel.home.BaseActivity;
import com.syvavel.home.been.PlEventObj;
import com.syvavel.home.been.Video;
import com.syvavel.home.tools.AppManager;
import com.syvavel.shop.tools.DensityUtils;
import com.syvavel.shop.tools.KeyboardUtils;
import com.syvavel.home.tools.SPUtil;
import com.syvavel.shop.tools.StatusBarUtils;
import com.syvavel.home.tools.UserClickUpTools;
import com.syvavel.home.ui.yssp_detail.frament.VideoDeatailFrament;
import com.syvavel.shop.view.MyListView;
import com.syvavel.home.view.NestedScrollView;
import com.syvavel.home.view.VerticalViewPager;
import com.syvavel.user.ui.login.LoginActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.syvavel.shop.tools.MyBaseAdapter;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.norroto.syvavel.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class YSSPDetailActivity extends BaseActivity {


    @BindView(R.mipmap.handslipping_2)
    TextView tvLeft;
    @BindView(R.mipmap.handslipping_54)
    TextView tvTitel;
    @BindView(R.mipmap.girl_160_70)
    SmartRefreshLayout refreshLayout;

    @BindView(R.mipmap.girl_160_60)
    RecyclerView recyclerView;

    YsspDetailPlAdapter adapter;
    YSSPDetailPresenter presenter;





    @BindView(R.mipmap.handslipping_24)
    TextView tvMyLy;
    @BindView(R.mipmap.boy_160_50)
    EditText etLy;
    @BindView(R.mipmap.boy_50_150)
    ImageView im_shaper;

    @BindView(R.mipmap.bg_td_null3)
    TextView btn_send;

    @BindView(R.mipmap.bg_shop_deti)
    RelativeLayout btn_music_sc;

    @BindView(R.mipmap.boy_190_80)
    ImageView imIsSc;

    @BindView(R.mipmap.bg_no_zp2)
    RelativeLayout bottom_bg;

    @BindView(com.syvavel.user.R.mipmap.bg_quan_2)
    TextView btnEditPl;

    @BindView(com.syvavel.shop.R.mipmap.bg_shop_del_btn)
    RelativeLayout btn_music_pl;

    @BindView(com.syvavel.shop.R.mipmap.ic_player_center_start)
    View v_show;

    @BindView(com.calnodor.mlyy2.R.mipmap.handsli_pping_h_27)
    TextView tPl;
    @BindView(R.mipmap.handslipping_26)
    TextView tvNum;

    @BindView(R.mipmap.handslipping_19)
    TextView tv_jx;


    @BindView(R.mipmap.handslipping_42)
    TextView tvScNum;

    @BindView(R.mipmap.handslipping_35)
    TextView tvPlNum;
    @BindView(R.mipmap.handslipping_56)
    TextView tv_titel3;
    @BindView(R.mipmap.handslipping_55)
    TextView tvTitel2;
    String id_2 = "";
    /**
     * Runs mRunble on the main thread; onDestroy removes any pending run from this handler.
     */
    Handler mhandler = new Handler();
    @BindView(R.mipmap.chaoshidi)
    NestedScrollView myScroll;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    @BindView(com.syvavel.user.R.mipmap.icon_account)
    VerticalViewPager vp;
    @BindView(R.mipmap.default_image)
    NiceVideoPlayer mNiceVideoPlayer;
    MyPagerAdapter mAdapter;
    Video mvideo;
    List<Video> videoList;
    @BindView(com.calnodor.mlyy2.R.mipmap.card_icon_shan_2)
    MyListView myListView;
    boolean isUp = false;
    /**
     * Checks playback once a second until it reaches 80%, then calls getUserGrowthByUserId once
     * and stops. Example: a duration of 200000 and a position of 160000 give 80.0, so it fires;
     * 150000 gives 75.0 and reschedules.
     */
    Runnable mRunble = new Runnable() {
        @Override
        public void run() {
            long duration = mNiceVideoPlayer.getDuration();
            long currentPosition = mNiceVideoPlayer.getCurrentPosition();
            // A zero duration or position means playback has not begun, so it retries instead of
            // dividing by zero.
            if (duration == 0 || currentPosition == 0) {
                mhandler.postDelayed(this, 1000);
            } else {
                float v = ((float) currentPosition / duration) * 100;
                Log.e("TAG", "run: " + v);
                if (v >= 80) {
                    presenter.getUserGrowthByUserId(id_2);
                    mhandler.removeCallbacks(this);
                } else {
                    mhandler.postDelayed(this, 1000);
                }
            }


        }
    };
    /**
     * Index of the selected pager page. onPageSelected sets it, and onResume uses it to pick the
     * fragment to restart.
     */
    int mindex = 0;

    MyBaseAdapter<Video> myBaseAdapter;


    @Override
    public boolean isFinishing() {
        return super.isFinishing();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(com.syvavel.lib_home.R.layout.activity_ysspdetail);

        // Binding must come first: every @BindView field is null until this call, and the
        // listeners below use them.
        ButterKnife.bind(this);
        EventBus.getDefault().post("closeWindow");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        StatusBarUtils.StatusBarLightMode(this, false);

        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.setNavigationBarColor(Color.parseColor("#000000"));
        }
        id_2 = getIntent().getStringExtra("id");
        UserClickUpTools.getInstance().upVvVideo(id_2, "");
        // The presenter is created before the adapter because the adapter is built from
        // presenter.getCourseListPLs().
        presenter = new YSSPDetailPresenter(this);
        presenter.initNetData(id_2);


        adapter = new YsspDetailPlAdapter(presenter.getCourseListPLs(), this);


        LinearLayoutManager manager = new LinearLayoutManager(this);

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);

        recyclerView.setAdapter(adapter);


        etLy.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Blank input is not sent, but the field is still cleared and the keyboard hidden.
                // Returning true consumes the editor action.
                if (!etLy.getText().toString().equals("")) {
                    presenter.addLiuYan(id_2, etLy.getText().toString());
                }
                etLy.setText("");
                KeyboardUtils.hideKeyboard(etLy);
                return true;
            }
        });
        etLy.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On a tap, isLogin opens the login screen if no user is stored. Returning false
                // lets the EditText still take focus and the touch.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    isLogin();
                }
                return false;
            }
        });
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!etLy.getText().toString().equals("")) {
                    presenter.addLiuYan(id_2, etLy.getText().toString());
                }
                etLy.setText("");
                KeyboardUtils.hideKeyboard(etLy);
            }
        });
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                // Asks for another page only while the server's comment total is higher than the
                // loaded count. Example: commentCount 25 with 20 loaded raises start by one and
                // fetches; 20 of 20 ends with no more data.
                if (presenter.commentCount > presenter.getCourseListPLs().size()) {
                    refreshLayout.resetNoMoreData();//恢复上拉状态
                    presenter.start = presenter.start + 1;
                    presenter.initNetPlData(id_2);
                    // The footer closes after a fixed 2000 ms, whether or not the page request has
                    // come back.
                    refreshLayout.getLayout().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.finishLoadMore();
                        }
                    }, 2000);
                } else {
                    // Both a zero count and a count already fully loaded end with the no-more-data
                    // state.
                    if (presenter.commentCount == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }

                }


            }
        });


        KeyboardUtils.setListener(this, new KeyboardUtils.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                int height1 = mNiceVideoPlayer.getHeight();
                v_show.setVisibility(View.VISIBLE);
                // Scrolls past the player plus 100dp so the input area stays visible above the
                // keyboard. v_show is made visible first, and tapping it hides the keyboard
                // through click.
                myScroll.smoothScrollTo(0, height1 + DensityUtils.dip2px(YSSPDetailActivity.this, 100));

                // While the keyboard is open the send button replaces btn_music_pl; keyBoardHide
                // swaps them back.
                btn_send.setVisibility(View.VISIBLE);
                btn_music_pl.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                v_show.setVisibility(View.GONE);
                btn_send.setVisibility(View.GONE);
                btn_music_pl.setVisibility(View.VISIBLE);
            }
        });

        myBaseAdapter = new MyBaseAdapter<Video>(this, com.syvavel.lib_home.R.layout.item_vodeo_list) {
            @Override
            protected void initialData(int position, View itemView, ViewGroup parent) {
                TextView viewById = itemView.findViewById(com.syvavel.lib_home.R.id.item_titel);
                Video video = getList().get(position);
                // The row text is the episode number inside a fixed prefix and suffix, then the
                // title. The row whose id equals id_2 is drawn in the highlight colour and every
                // other row in the dark default.
                viewById.setText("第" + video.getVideoNumber() + "集  " + video.getVideoTitle());
                if (id_2.equals(video.getId())) {
                    viewById.setTextColor(Color.parseColor("#F55652"));
                } else {
                    viewById.setTextColor(Color.parseColor("#222222"));
                }
            }
        };
        myListView.setAdapter(myBaseAdapter);
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks index into videoList, so it must hold the same videos, in the same order,
                // as the list this adapter renders.
                Video video = videoList.get(position);
                // Tapping the current video does nothing. For a new one, the presenter gets the
                // new id before id_2 is updated.
                if (!id_2.equals(video.getId())) {
                    presenter.initNetData(video.getId());
                    id_2 = video.getId();
                }
            }
        });

        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(mAdapter);
        // Only the selected fragment plays; the listener below pauses every other page.
        vp.setOffscreenPageLimit(0);
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Loads the selected video's data into its fragment, starts it and pauses all
                // others. mindex records the page for onResume.
                VideoDeatailFrament videoDeatailFrament = (VideoDeatailFrament) mFragments.get(position);
                videoDeatailFrament.presenter.initNetData(videoList.get(position).getId());
                for (int x = 0; x < mFragments.size(); x++) {
                    VideoDeatailFrament vdf = (VideoDeatailFrament) mFragments.get(x);
                    if (x == position) {
                        videoDeatailFrament.start();
                    } else {
                        vdf.pause();
                    }
                }
                mindex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }


    @OnClick({2131492921, 2131493047, 2131492947, 2131492927, 2131492945, 2131493372, 2131493308})
    public void click(View v) {
        if (v.getId() == com.syvavel.lib_home.R.id.btn_back) {
            finish();
        } else if (v.getId() == com.syvavel.lib_home.R.id.btn_music_sc) {
            // isLogin returns true when no user is stored, after it has opened LoginActivity, so
            // the action is dropped.
            if (isLogin())
                return;
            presenter.addshoucang(id_2);
        } else if (v.getId() == com.syvavel.lib_home.R.id.btn_edit_pl) {
            if (isLogin())
                return;
            // The field is made focusable again before requestFocus, so the keyboard can open on
            // it.
            etLy.setFocusable(true);
            etLy.setFocusableInTouchMode(true);
            etLy.requestFocus();
            KeyboardUtils.showKeyboard(etLy);
        } else if (v.getId() == com.syvavel.lib_home.R.id.btn_music_pl) {
            // Scrolls to 100dp plus 10 pixels from the top to bring the comment section into view.
            myScroll.smoothScrollTo(0, DensityUtils.dip2px(this, 100) + 10);
        } else if (v.getId() == com.syvavel.lib_home.R.id.v_show) {
            KeyboardUtils.hideKeyboard(etLy);
        } else if (v.getId() == com.syvavel.lib_home.R.id.im_shaper) {
            // Sharing is skipped while url is still empty, and only then is login checked.
            if (url.equals("")) {
                return;
            }
            if (isLogin())
                return;
            AppManager.getInstance().goShareDialogActivity(this, id_2, tvTitel.getText().toString(), 4, tvTitel2.getText().toString(), url, videologo);
        } else if (v.getId() == com.syvavel.lib_home.R.id.tv_jx) {
           // The episode picker needs at least one video, so an empty or unloaded list returns
           // before the login check.
           if(videoList==null||videoList.size()==0){
               return;
           }
            if (isLogin())
                return;
            AppManager.getInstance().goYSSPBottomActivity(this,id_2,videoList);
        }
    }

    /**
     * Every branch except UP_VIDEO acts on the comment at adapter.postion, which must be a valid
     * index into the comment list. Types not listed here are ignored.
     */
    @Subscribe
    public void onEventPLThread(PlEventObj plEventObj) {
        if (plEventObj.getType() == PlEventObj.PL_REFRESH_WZ) {
            int commentTotalLike = plEventObj.getCommentTotalLike();
            int commentLike = plEventObj.getCommentLike();

            // Copies the like state and like total from the event onto the comment at
            // adapter.postion.
            presenter.getCourseListPLs().get(adapter.postion).setCommentLike(commentLike);
            presenter.getCourseListPLs().get(adapter.postion).setCommentTotalLike(commentTotalLike);
            adapter.notifyDataSetChanged();
        } else if (plEventObj.getType() == PlEventObj.PL_REFRESH_LY_WZ) {
            int commentTotalLike = plEventObj.getCommentTotalLike();
            // For PL_REFRESH_LY_WZ, the value carried in commentTotalLike is used as the reply
            // count.
            presenter.getCourseListPLs().get(adapter.postion).setCommentReplySum(commentTotalLike);
            adapter.notifyDataSetChanged();
        } else if (plEventObj.getType() == PlEventObj.PL_REFRESH_LY_NUM_ADD) {
            int commentTotalLike = plEventObj.getCommentTotalLike();
            presenter.getCourseListPLs().get(adapter.postion).setCommentLike(commentTotalLike);
            int totalLike = presenter.getCourseListPLs().get(adapter.postion).getCommentTotalLike();
            // For PL_REFRESH_LY_NUM_ADD, a value of 1 means the comment is now liked, so the total
            // goes up by one. Any other value takes one off.
            if (commentTotalLike == 1) {
                presenter.getCourseListPLs().get(adapter.postion).setCommentTotalLike(totalLike + 1);
            } else {
                presenter.getCourseListPLs().get(adapter.postion).setCommentTotalLike(totalLike - 1);
            }

            adapter.notifyDataSetChanged();

        } else if (plEventObj.getType() == PlEventObj.PL_REFRESH_WZ_DEL) {
            // Removing shifts every later comment down one index, so adapter.postion now points at
            // the next comment.
            presenter.getCourseListPLs().remove(adapter.postion);
            adapter.notifyDataSetChanged();
        } else if (plEventObj.getType() == PlEventObj.UP_VIDEO) {
            // The last matching video wins; if no id matches, the pager goes to page 0.
            int index = 0;
            for (int x = 0; x < videoList.size(); x++) {
                if (plEventObj.getVideoId().equals(videoList.get(x).getId())) {
                    index = x;
                }
            }
            vp.setCurrentItem(index);
        }
    }

    public boolean isLogin() {

        // Returns true, meaning no user, after sending the user to LoginActivity. Callers stop
        // their action on true.
        if (SPUtil.getInstance().getUser() == null) {
            AppManager.getInstance().toActivity(this, LoginActivity.class);
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Drops focus from the comment field so it is not left focused on return.
        etLy.clearFocus();
        // Runs only after onStop has set isStop. It restarts the fragment at mindex, pauses the
        // others and reloads that video's data, then clears the flag so the next resume without a
        // stop does nothing.
        if (mFragments != null && videoList != null && videoList.size() != 0 && isStop) {
            for (int x = 0; x < mFragments.size(); x++) {
                VideoDeatailFrament vdf = (VideoDeatailFrament) mFragments.get(x);
                if (x == mindex) {
                    vdf.start();
                } else {
                    vdf.pause();
                }
            }
            isStop = false;
            ((VideoDeatailFrament) mFragments.get(mindex)).presenter.initNetData(videoList.get(mindex).getId());
        }

    }


    boolean isStop = false;

    @Override
    protected void onStop() {
        super.onStop();
        isStop = true;
        // The player manager's player is released when the screen stops; onResume's restart starts
        // the selected fragment again.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // If the player manager handles the back press, the activity stays open.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }

    boolean isload = false;

    /**
     * Pages come from whatever list setData passes in. upDate passes the activity's own
     * mFragments, so both names refer to one list.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragments = new ArrayList<>();
        int itemCount;

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments == null ? 0 : mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments == null ? null : mFragments.get(position);
        }

        public void setData(List<Fragment> mFragments) {
            this.mFragments = mFragments;
            itemCount = getCount();
            notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning -2, PagerAdapter.POSITION_NONE, for a fragment no longer in the list makes
            // notifyDataSetChanged remove its page.
            if (mFragments.contains(object)) return mFragments.indexOf(object);
            else return -2;


        }

        @Override
        public long getItemId(int position) {

            // FragmentPagerAdapter tags each fragment by this id. Using the instance's hashCode
            // keeps a fragment from an earlier list from being reused for a new one at the same
            // position.
            return mFragments.get(position).hashCode();
        }
    }


    private void initUi(Video video) {
        // The screen width in pixels sets the player's width. Type 0 gets a 16:9 height, for
        // example 1080 wide gives 9 * 1080 / 16 = 607 after integer division.
        int dm = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();

        int height = 9 * dm / 16;

        if (video.getVideoType() == 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mNiceVideoPlayer.getLayoutParams();
            layoutParams.height = height;
            layoutParams.width = dm;
            mNiceVideoPlayer.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mNiceVideoPlayer.getLayoutParams();
            // Any other type gets a tall frame 1.65 times the width, for example 1080 wide gives
            // 1782.
            layoutParams.height = (int) (dm*1.65);
            layoutParams.width = dm;
            mNiceVideoPlayer.setLayoutParams(layoutParams);
        }
        //第三方播放器
        mNiceVideoPlayer.setPlayerType(mNiceVideoPlayer.TYPE_IJK);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending mRunble so it cannot call the presenter after the activity is
        // destroyed.
        mhandler.removeCallbacks(mRunble);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shared into the share dialog with videologo. click returns early while url is empty.
     */
    String url = "";
    String videologo ="";

    public void upDate(Video video, List<Video> videoList1) {
        // Stores the list used by the pager listener, list clicks and the episode picker. Each
        // video gets one fresh fragment, and every fragment receives the whole list.
        this.videoList = videoList1;
        isload = true;


        mFragments.clear();
        for (int x = 0; x < videoList1.size(); x++) {
            mFragments.add(VideoDeatailFrament.getInstance(videoList1.get(x), videoList1));
        }
        mAdapter.setData(mFragments);
        int index = 0;
        // Finds the page of the current id_2, keeping the last match, or 0 when none matches.
        for (int x = 0; x < videoList1.size(); x++) {
            if (id_2.equals(videoList1.get(x).getId())) {
                index = x;
            }
        }
        // When the current video is first or not found, the first fragment is loaded and started
        // here with the same steps as onPageSelected. Other indices are left to setCurrentItem.
        if (index == 0 && !mFragments.isEmpty()) {
            VideoDeatailFrament videoDeatailFrament = (VideoDeatailFrament) mFragments.get(0);
            videoDeatailFrament.presenter.initNetData(videoList.get(0).getId());
            for (int x = 0; x < mFragments.size(); x++) {
                VideoDeatailFrament vdf = (VideoDeatailFrament) mFragments.get(x);
                if (x == 0) {
                    videoDeatailFrament.start();
                } else {
                    vdf.pause();
                }
            }
        }
        vp.setCurrentItem(index);


    }

    public void LoveUi(int isLike) {

    }
}
