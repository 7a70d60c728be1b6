/*
 * Hosts the app's five-tab main screen: the bottom bar view reports taps, and the activity swaps
 * fragments inside one frame layout by hiding every existing tab and then adding or showing the
 * chosen one. Each tab fragment is created lazily on its first selection, kept in a field and
 * given a tag, so that after recreation initView can recover it from the fragment manager instead
 * of adding a copy. The push plugin object made in onCreate receives the activity's start, stop
 * and matching activity results. Back needs two presses within two seconds to exit, and a timer
 * thread clears the flag between them.
 */
package com.norroto.syvavel.ui.fragment;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPluginPlatformInterface;

import com.norroto.syvavel.R;
import com.norroto.syvavel.base.BaseActivity;
import com.norroto.syvavel.im.IMClientManager;
import com.norroto.syvavel.persenter.CouresePersenter;
import com.norroto.syvavel.ui.service.Updatainfo;
import com.norroto.syvavel.util.MyHandler;
import com.norroto.syvavel.util.UserUtil;

public class MainActivity extends BaseActivity {
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    @BindView(R.id.buttom_view)
    MainButtomView buttomView;

    /**
     * Each tab field stays null until that tab is first shown or is found by tag after recreation;
     * hideFragments and showFragment both treat null as not yet added.
     */
    private ChatFragment chatFragment;//聊天fragment
    private CourseFragment courseFragment;//课程fragment
    private ShopFragment shopFragment;//商城fragment
    private HealthFragment healthFragment;//健康fragment
    private MyFragment myFragment;//我的fragment
    private FragmentManager fragmentManager;
    private MyHandler myHandler;
    private JPluginPlatformInterface pHuaweiPushInterface;
    /**
     * Set by the first back press and cleared by BackTime two seconds later; a press while it is
     * true exits the app.
     */
    private boolean isBack = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Created here so it already exists when onStart, onStop and onActivityResult forward to
        // it.
        pHuaweiPushInterface = new JPluginPlatformInterface(getApplicationContext());
    }

    @Override
    protected void initView() {
        fragmentManager = getFragmentManager();
        // After recreation the manager already holds the restored tabs; reuse them instead of adding copies.
        courseFragment = (CourseFragment) fragmentManager.findFragmentByTag("course");
        chatFragment = (ChatFragment) fragmentManager.findFragmentByTag("chat");
        shopFragment = (ShopFragment) fragmentManager.findFragmentByTag("shop");
        healthFragment = (HealthFragment) fragmentManager.findFragmentByTag("health");
        myFragment = (MyFragment) fragmentManager.findFragmentByTag("my");
        myHandler = new MyHandler(mActivity);
        Message message = myHandler.obtainMessage(1);
        myHandler.sendMessageDelayed(message, 10);// 发送
        // Started each time initView runs; calling startService on a service that is already
        // running does not create a second instance.
        Intent intent = new Intent(mActivity, Updatainfo.class);
        startService(intent);
        // The course tab, index 0, is the first selection; if it was restored by tag it is only
        // shown, otherwise it is created and added.
        showFragment(0);
        CouresePersenter couresePersenter = new CouresePersenter(MainActivity.this);
        couresePersenter.getRefImg();
    }


    @Override
    protected void viewClick() {

        myHandler.setHandleMessage(new MyHandler.OnHandlerMessageContext() {
            @Override
            public void onMessage(Message msg, Context mContext) {
            }
        });

        // Bottom bar callbacks 1 to 5 map to fragment indices 0 to 4, for example a tap on the
        // third item calls showFragment(2) and shows the shop tab.
        buttomView.setBtnOnClick(new MainButtomView.OnChechChangeClick() {
            @Override
            public void onHomeBtnClick1() {
                showFragment(0);
            }

            @Override
            public void onHomeBtnClick2() {
                showFragment(1);
            }

            @Override
            public void onHomeBtnClick3() {
                showFragment(2);
            }

            @Override
            public void onHomeBtnClick4() {
                showFragment(3);
            }

            @Override
            public void onHomeBtnClick5() {
                showFragment(4);
            }
        });
    }

    @SuppressLint("NewApi")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded only to the chat tab, and only once it has been
        // created; before that the activity alone handles them.
        if (null != chatFragment) {
            chatFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        pHuaweiPushInterface.onStart(this);
    }


    @Override
    protected void onStop() {
        super.onStop();
        pHuaweiPushInterface.onStop(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 10001 reach the push plugin; other codes stop at the base
        // class handling.
        if (requestCode == 10001) {
            pHuaweiPushInterface.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    /**
     * 根据传入的index参数来设置选中的tab页。
     *
     * @param index 每个tab页对应的下标。0表示课程，1表示聊天，2表示商城，3表示健康，4表示我的。
     */
    private void showFragment(int index) {
        // Hiding every existing tab and then showing or adding one in the same transaction leaves
        // exactly one tab visible after commit for any index from 0 to 4.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //我们先把五个fragment都隐藏起来
        hideFragments(transaction);

        // An index outside 0 to 4 matches no case, so the commit leaves every tab hidden.
        switch (index) {
            case 0:
                if (courseFragment == null) {//判断是否为空，不空就显示出来，为空则通过add加载出来
                    courseFragment = new CourseFragment();
                    // The tag must match the one looked up in initView, or a recreated activity
                    // would add a second course fragment on top of the restored one.
                    transaction.add(R.id.frame_layout, courseFragment, "course");
                } else {
                    transaction.show(courseFragment);
                }
                break;
            case 1:
                if (chatFragment == null) {
                    chatFragment = new ChatFragment();
                    transaction.add(R.id.frame_layout, chatFragment, "chat");
                } else {
                    transaction.show(chatFragment);
                }
                break;
            case 2:
                if (shopFragment == null) {
                    shopFragment = new ShopFragment();
                    transaction.add(R.id.frame_layout, shopFragment, "shop");
                } else {
                    transaction.show(shopFragment);
                }
                break;
            case 3:
                if (healthFragment == null) {
                    healthFragment = new HealthFragment();
                    transaction.add(R.id.frame_layout, healthFragment, "health");
                } else {
                    transaction.show(healthFragment);
                }
                break;
            case 4:
                if (myFragment == null) {
                    myFragment = new MyFragment();
                    transaction.add(R.id.frame_layout, myFragment, "my");
                } else {
                    transaction.show(myFragment);
                }
                break;
        }
        transaction.commit();
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction   用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Fields that are still null are skipped, because a tab that was never added has nothing
        // to hide.
        if (chatFragment != null) {
            transaction.hide(chatFragment);
        }
        if (courseFragment != null) {
            transaction.hide(courseFragment);
        }
        if (shopFragment != null) {
            transaction.hide(shopFragment);
        }
        if (healthFragment != null) {
            transaction.hide(healthFragment);
        }
        if (myFragment != null) {
            transaction.hide(myFragment);
        }
    }

    @Override
    public void onBackPressed() {
        if (isBack) {//第二次按返回键退出
            //如果是被动退出的清空用户id
            if (UserUtil.ReadSharedPerference(mActivity, "isMotion", "ismotion").equals("false")) {
                setUserId("");
            }
            //退出im
            if (getUserId_2() != null) {
                //退出聊天
                IMClientManager.getInstance(mActivity).release();
            }
            // The IM release and the user id clearing run first, then the app-level finish
            // helpers, then the default back handling.
            finshActivity();
            finishApp(0);
            super.onBackPressed();
        } else {
            // The first press only arms the exit; BackTime clears isBack after 2000 ms, so the
            // second press must come within that window.
            showToast("再按一次退出程序");
            isBack = true;
            new BackTime().start();//启动计时器
        }
    }

    //退出计时器
    class BackTime extends Thread {
        @Override
        public void run() {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                // An interrupt ends the sleep early but still falls through to clear the flag.
                e.printStackTrace();
            }
            isBack = false;
        }
    }


}
