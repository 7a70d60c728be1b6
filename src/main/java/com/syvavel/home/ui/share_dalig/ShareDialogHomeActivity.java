/*
 * Shows a dimmed share sheet that reads what to share from intent extras, then, for most types,
 * asks ShareDialogPresenter for a base link, which comes back through upURL and is stored in url.
 * The friend and moments buttons hand url, title, description and image to WxTools. Until url is
 * filled, those buttons only show a wait message, while the live button depends on liveid alone.
 * Type 3 never makes a request because liveid is used as the link. The backdrop fades in shortly
 * after creation, and every exit path fades it out before calling finish once the animation ends.
 */
package com.syvavel.home.ui.share_dalig;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syvavel.home.BaseActivity;
import com.syvavel.home.been.User;
import com.syvavel.home.tools.Api;
import com.syvavel.home.tools.SPUtil;
import com.syvavel.home.tools.WxTools;
import com.syvavel.lib_home.R;
import com.syvavel.lib_home.R2;

@Route(path = "/home/ShareDialogHomeActivity")
public class ShareDialogHomeActivity extends BaseActivity {
    @BindView(R2.id.v_finish)
    View v_finish;
    @BindView(R2.id.rl_grop_live)
    RelativeLayout rl_grop_live;
    /**
     * Picks which Api endpoint getUrl2 returns, which query key upURL appends, and which branch
     * each share button takes.
     */
    int type;
    /**
     * Stays empty until upURL or the type 3 branch in onCreate sets it; the share buttons treat
     * empty as not ready yet.
     */
    String url = "";
    /**
     * Has three uses: for type 0 a non-empty value is the id sent to SHARELIVE, for type 3 it is
     * the share link itself, and the live button always shares it as the link.
     */
    String liveid = "";
    String des = "";
    String titel;
    String img_url = "";
    String id_2;
    boolean is_mini_wx = false;
    ShareDialogPresenter presenter;
    /**
     * Written only by upURL for type 1, where it is the course link with the title appended.
     */
    String urllive = "";
    WxTools wxTools;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_dialog_home);
        ButterKnife.bind(this);
        presenter = new ShareDialogPresenter(this);
        id_2 = this.getIntent().getStringExtra("cid");
        liveid = this.getIntent().getStringExtra("liveid");
        type = this.getIntent().getIntExtra("type", 0);
        titel = this.getIntent().getStringExtra("titel");
        des = this.getIntent().getStringExtra("des");
        img_url = this.getIntent().getStringExtra("img_url");
        is_mini_wx = this.getIntent().getBooleanExtra("is_mini_wx", false);
        // Waits 200 ms, then sets the dim colour and fades alpha from 0 to 1 over 300 ms, so the
        // backdrop is fully shown about half a second after creation.
        v_finish.postDelayed(new Runnable() {
            @Override
            public void run() {
                v_finish.setBackgroundColor(Color.parseColor("#99000000"));
                ObjectAnimator animator = ObjectAnimator.ofFloat(v_finish, "alpha", 0, 1);
                animator.setDuration(300);
                animator.start();
            }
        }, 200);
        // getUrl2 is evaluated as an argument, so its side effects (overwriting des and setting
        // the live row's visibility) happen here even though the request finishes later.
        if (type == 0) {
            // When a liveid is present, the request goes to SHARELIVE with liveid as the id, and
            // getUrl2 is skipped, so des keeps its intent value.
            if (!liveid.equals("")){
                presenter.initNetData(liveid, Api.SHARELIVE);
            }else {
                presenter.initNetData(id_2, getUrl2());
            }

        }
        if (type == 1 || type == 2) {
            presenter.initNetData(id_2, getUrl2());

        }
        // No request is made, so url is ready at once; it is null if the extra was absent.
        if (type == 3) {
            url = liveid;
        }
        if (type == 4) {
            presenter.initNetData(id_2, getUrl2());

        }
        if (type == 5) {
            //微信商城分享
            presenter.initNetData(id_2, getUrl2());

        }
        wxTools = new WxTools(this);


    }


    @Override
    public void finish() {
        super.finish();
        // Clears the dim colour, and overridePendingTransition applies the same animation for both
        // the enter and exit sides.
        v_finish.setBackgroundColor(Color.parseColor("#00000000"));
        overridePendingTransition(R.anim.music_list_diss_dialog, R.anim.music_list_diss_dialog);
        if (type == 1 || type == 3) {
        }
    }

    @OnClick({R2.id.tv_finish, R2.id.v_finish, R2.id.btn_share_live, R2.id.btn_share_hy, R2.id.btn_share_pyq})
    public void click(View v) {
        //点击事件
        if (v.getId() == R.id.tv_finish || v.getId() == R.id.v_finish) {
            // Close taps fade from 0.5 to 0 over 100 ms, and finish is posted with the same delay
            // so the fade completes first.
            ObjectAnimator animator = ObjectAnimator.ofFloat(v_finish, "alpha", 0.5f, 0f);
            animator.setDuration(100);
            animator.start();
            v_finish.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 100);


        } else if (v.getId() == R.id.btn_share_hy) {
            // An empty url means upURL has not run yet or the request failed.
            if (url.equals("")) {
                showMessage("请稍后");
                return;
            }

            // For type 5 with no stored user nothing is shared, but the sheet still fades and
            // closes below; for type 3, by contrast, the user is told to log in and the sheet
            // stays open.
            if (is_mini_wx && type == 5) {//小程序   商品详情
                User user1 = SPUtil.getInstance().getUser();
                if (user1 != null) {
                    wxTools.shareMiniProgramObject(id_2, user1.getId(), titel, des, img_url, type);
                }
            } else if (is_mini_wx && type == 3) {//小程序   直播
                User user = SPUtil.getInstance().getUser();
                if (user == null) {
                    Toast.makeText(this, "请先登陆", Toast.LENGTH_SHORT).show();
                    return;
                }
                wxTools.shareMiniProgramObject(id_2, user.getId(), titel, des, img_url, type);
            } else {
                // Only type 0 shares url as a plain link, with a fixed description; every other
                // case reaching here calls shareMiniMusic with id_2 rather than url.
                if (type == 0) {
                    wxTools.share(0, url, titel, "点击收听课程", img_url);

                } else {
                    showMessage("请稍后");
                    wxTools.shareMiniMusic(id_2, titel, des, img_url);
                }
            }
            // Fades out over 200 ms and finishes after the same delay, whichever share branch ran
            // above, unless it returned early.
            ObjectAnimator animator = ObjectAnimator.ofFloat(v_finish, "alpha", 0.5f, 0f);
            animator.setDuration(200);
            animator.start();
            v_finish.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 200);

        } else if (v.getId() == R.id.btn_share_pyq) {
            if (url.equals("")) {
                showMessage("请稍后");
                return;
            }


            // Makes the same WxTools.share call as the friend button but with 1 as the first
            // argument instead of 0.
            if (type == 0) {
                wxTools.share(1, url, titel, "点击收听课程", img_url);

            } else if (type == 3) {
                User user = SPUtil.getInstance().getUser();
                if (user == null) {
                    Toast.makeText(this, "请先登陆", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Replaces the liveid-based link with one built from id_2 and the user id; for
                // example, id_2 "42" and user id "7" give the query valvozaLiveId=42&userId=7.
                url="https://share.example/app_let/zb_h5/zbh5.html?valvozaLiveId="+id_2+"&userId="+user.getId();
                wxTools.share(1, url, titel, "点击收听课程", img_url);
            } else {
                wxTools.share(1, url, titel, des, img_url);
            }
            ObjectAnimator animator = ObjectAnimator.ofFloat(v_finish, "alpha", 0.5f, 0f);
            animator.setDuration(200);
            animator.start();
            v_finish.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 200);

        } else if (v.getId() == R.id.btn_share_live) {

            // Checks liveid rather than url, so this button works before any request has returned.
            if (liveid.equals("")) {
                showMessage("请稍后");

                return;
            }

            // For type 0, the fixed label becomes the title and the course title moves into the
            // description.
            if (type==0){
                wxTools.share(1, liveid, "课程直播", titel, img_url);
            }else {
                wxTools.share(1, liveid, titel, des, img_url);
            }
            ObjectAnimator animator = ObjectAnimator.ofFloat(v_finish, "alpha", 0.5f, 0f);
            animator.setDuration(200);
            animator.start();
            v_finish.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 200);

        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back press, so the default handling does not close the
        // activity before the 100 ms fade has run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            ObjectAnimator animator = ObjectAnimator.ofFloat(v_finish, "alpha", 0.5f, 0f);
            animator.setDuration(100);
            animator.start();
            v_finish.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 100);

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Returns the endpoint for type, or "" for type 3 and unknown types. For types 0, 1 and 2 it
     * also overwrites des, and it sets the live row's visibility: the row is shown only for type 1
     * with a non-empty liveid.
     */
    private String getUrl2() {
        String urlposition = "";
        switch (type) {
            case 0:
                des = "点击收听课程";
                urlposition = Api.SHARELIVE;
                rl_grop_live.setVisibility(View.GONE);
                break;
            case 1:
                des = "点击收听课程";
                urlposition = Api.SHARECOURSE;
                if (liveid.equals("")) {
                    rl_grop_live.setVisibility(View.GONE);
                } else {
                    rl_grop_live.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                des = "点击阅读全文";
                urlposition = Api.SHAREARTICLE;
                rl_grop_live.setVisibility(View.GONE);
                break;
            case 4:

                urlposition = Api.SHAREshareVideo;
                rl_grop_live.setVisibility(View.GONE);
                break;
            case 5:

                urlposition = Api.getGoodsDetailToShare;
                rl_grop_live.setVisibility(View.GONE);
                break;
            default:
                break;

        }


        return urlposition;
    }

    /**
     * Called by the presenter with the response's data string as baseurl; it appends the query for
     * the current type, and other types such as 3 leave url unchanged.
     */
    public void upURL(String baseurl) {
        switch (type) {
            // '%' is replaced first so the escapes added afterwards are not escaped again; for
            // example, base B, id 5 and title "a b&c" give B?id=5&title=a%20b%26c.
            case 0:
                // Only the characters that break the link (%, space, & and #) are escaped; other
                // text, such as Chinese, stays as it is.
                url = baseurl + "?id=" + id_2 + "&title=" + String.valueOf(titel).replace("%", "%25")
                        .replace(" ", "%20").replace("&", "%26").replace("#", "%23");
                break;
            case 1:
                // Only urllive carries the title; url, which the share buttons use, has just the
                // id.
                urllive = baseurl + "?id=" + id_2 + "&title=" + titel;
                url = baseurl + "?id=" + id_2;
                break;
            case 2:
                url = baseurl + "?id=" + id_2;
                break;
            case 4:

                url = baseurl + "?videoId=" + id_2;
                break;
            case 5:

                url = baseurl + "?goodsId=" + id_2;

                break;
            default:
                break;

        }
    }
}
