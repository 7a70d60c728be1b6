/*
 * Shows one product's assist page and keeps its widgets in step with data held by
 * ZhuLiDownDetailPresenter. On every resume it asks the presenter to load data for the first
 * ShopDetail passed in the intent. The public methods upAssistYnUi, upAssistStatusUi and upUi read
 * the presenter's assistYn, goodsSkuAssist, assistDetail and zhuLiUser; each hides every state
 * group and then shows the groups for the current state. While time remains, a Runnable posted on
 * mh ticks once a second and reloads through initZhuLi when it reaches zero. Clicks go to the
 * presenter or to WxTools, and a ShopDetailEvent of type 4 closes the page through hm.
 */
package com.syvavel.shop.ui.zhuli_down_detail;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.syvavel.apptoos.tools.BigNum;
import com.syvavel.shop.BaseActivity;
import com.syvavel.shop.R;
import com.syvavel.shop.been.ShopDetail;
import com.syvavel.shop.been.ShopDetailEvent;
import com.syvavel.shop.been.ZhuLiUser;
import com.syvavel.shop.tools.MyBaseAdapter;
import com.syvavel.shop.tools.WxTools;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 助力下钻页
 */
public class ZhuLiDownDetailActivity extends BaseActivity {
    /**
     * Created in onCreate and shared by every method here. Its public fields are read and partly
     * rewritten in place by the render methods and the countdown.
     */
    ZhuLiDownDetailPresenter presenter;
    @BindView(com.norroto.syvavel.R.mipmap.bg_sfz1)
    ImageView btnBack;
    @BindView(R.mipmap.bg_td_null)
    TextView btnFqZl;
    @BindView(com.norroto.syvavel.R.mipmap.bg_shop_deti)
    TextView btn_cx_fqzl;
    /**
     * Items from the intent extra "list". Only index 0 is ever read, so the extra must hold at
     * least one item or onResume and the click handlers fail.
     */
    List<ShopDetail> list;
    @BindView(com.norroto.syvavel.R.mipmap.handslipping_35)
    LinearLayout llGropTime;
    @BindView(R.mipmap.icon_shop_car_back)
    TextView tvPtJs;
    @BindView(com.norroto.syvavel.R.mipmap.handslipping_30)
    LinearLayout llGropFqzl;
    @BindView(com.norroto.syvavel.R.mipmap.handslipping_33)
    LinearLayout llGropPtgc;
    @BindView(com.norroto.syvavel.R.mipmap.handslipping_36)
    LinearLayout llGropZlxq;
    @BindView(com.norroto.syvavel.R.mipmap.icon_shou_hou_block_22)
    TextView tvTitel;
    @BindView(com.norroto.syvavel.R.mipmap.icon_row_m2)
    TextView tvNum;
    @BindView(com.norroto.syvavel.R.mipmap.icon_shou_hou_block_13)
    TextView tvSyzlSj;
    @BindView(com.norroto.syvavel.R.mipmap.handslipping_42)
    LinearLayout ll_pay_out;//结束的时候
    @BindView(com.norroto.syvavel.R.mipmap.handslipping_9)
    LinearLayout ll_zl_sb;//助力失败的时候
    @BindView(R.mipmap.bg_up_phone)
    TextView btn_ljgm1;
    @BindView(com.syvavel.user.R.mipmap.bg_user_cz)
    TextView btn_ljgm2;
    @BindView(com.calnodor.mlyy2.R.mipmap.bg_seek_bar_card112)
    TextView btnAddYq;
    @BindView(com.norroto.syvavel.R.mipmap.icon_shou_hou_block_19)
    TextView tvTime1;
    @BindView(com.norroto.syvavel.R.mipmap.icon_shou_hou_block_2)
    TextView tvTime2;
    @BindView(com.norroto.syvavel.R.mipmap.icon_shou_hou_block_20)
    TextView tvTime3;
    @BindView(com.norroto.syvavel.R.mipmap.icon_shou_hou_block_21)
    TextView tvTime4;

    @BindView(com.norroto.syvavel.R.mipmap.handslipping_45)
    LinearLayout llPinNum;//解锁
    @BindView(com.norroto.syvavel.R.mipmap.icon_shop_car_select1)
    TextView tv_pt_js2;
    @BindView(com.norroto.syvavel.R.mipmap.icon_shui_guo)
    TextView tvZlrs;
    @BindView(com.syvavel.user.R.mipmap.icon_shoucang)
    TextView tvZlje;
    @BindView(R.mipmap.icon_sm_out)
    TextView tvZlsc;
    @BindView(com.norroto.syvavel.R.mipmap.icon_shou_hou_block_7)
    TextView tv_xl_fs;
    @BindView(com.norroto.syvavel.R.mipmap.icon_2_yp)
    GridView myList;
    /**
     * Created in onCreate but attached to myList only by the render methods. Its list serves only
     * as a slot count; the data for each slot comes from presenter.zhuLiUser.
     */
    MyBaseAdapter<Integer> myBaseAdapter;

    /**
     * Handler for the countdown Runnable. Each render method and onDestroy remove its callbacks
     * first, so that at most one tick chain is running.
     */
    Handler mh = new Handler();
    /**
     * 每秒刷新助力剩余时间倒计时
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // presenter.assistDetail's remaining time is in milliseconds here, because each render
            // method multiplies it by 1000 before posting this Runnable.
            if (presenter.assistDetail.getAssistAgeing() > 0) {
                long second;
                // Splits the milliseconds into whole days, then the hours, minutes and seconds
                // left over. For 90061000 ms this gives day 1, hour 25-24=1, minute 1501-1440-60=1
                // and second 90061-86400-3600-60=1.
                long day = presenter.assistDetail.getAssistAgeing() / 1000 / 60 / 60 / 24;
                long hour = presenter.assistDetail.getAssistAgeing() / 1000 / 60 / 60 - day * 24;
                long minute = presenter.assistDetail.getAssistAgeing() / 1000 / 60 - day * 24 * 60 - hour * 60;
                second = presenter.assistDetail.getAssistAgeing() / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60;
                // A zero day count leaves tvTime1 empty rather than showing "0天", so only the
                // hh:mm:ss cells carry the time.
                if (day == 0) {
                    tvTime1.setText("");
                } else {
                    tvTime1.setText(day + "天");
                }
                // Zero-pads single-digit values by checking the string length, so 7 hours shows as
                // "07" and 12 stays "12".
                if ((hour + "").length() == 1) {
                    tvTime2.setText("0" + hour + "");
                } else {
                    tvTime2.setText(hour + "");
                }
                if ((minute + "").length() == 1) {
                    tvTime3.setText("0" + minute + "");
                } else {
                    tvTime3.setText(minute + "");
                }
                if ((second + "").length() == 1) {
                    tvTime4.setText("0" + second + "");
                } else {
                    tvTime4.setText(second + "");
                }
                // Subtracts one second from the shared value before reposting, so the next tick
                // shows one second less. If the value does not fall on a whole second, the last
                // tick can leave it between 0 and 999 ms, and that still counts as finished.
                presenter.assistDetail.setAssistAgeing(presenter.assistDetail.getAssistAgeing() - 1000);
                mh.postDelayed(this, 1000);
            } else {
                // Once the time reaches zero or below, the chain stops and the assist state is
                // fetched again with the stored assistInitId, so the page can move on to whatever
                // state the presenter reports.
                mh.removeCallbacks(this);
                //倒计时结束，重新获取助力状态
                presenter.initZhuLi(presenter.assistInitId);
            }

        }
    };

    /**
     * Handler created on the thread that builds the activity, so a finish requested through it
     * runs on that looper. The EventBus subscriber below sends its request through here instead of
     * calling finish itself.
     */
    Handler hm = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                finish();
                // Uses the custom anim_no_from and anim_no_to pair in place of the default exit
                // transition.
                overridePendingTransition(R.anim.anim_no_from, R.anim.anim_no_to);
            }
        }
    };
    /**
     * Used only by the invite button, to check that WeChat is installed and to share the
     * mini-program card.
     */
    WxTools wxTools;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhu_li_down_detail);
        // Must follow setContentView, because ButterKnife looks up the annotated views in the
        // layout that call has just inflated.
        ButterKnife.bind(this);
        presenter = new ZhuLiDownDetailPresenter(this);
        wxTools = new WxTools(this);
        list = (List<ShopDetail>) getIntent().getSerializableExtra("list");
        // EventBus throws if the same subscriber is registered twice, so registration is skipped
        // when this instance is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        myBaseAdapter = new MyBaseAdapter<Integer>(this, R.layout.item_zl_user) {
            @Override
            protected void initialData(int position, View view, ViewGroup parent) {
                // The grid can have more slots than users who have helped so far. A slot with no
                // matching zhuLiUser entry keeps the item layout's default look, and a filled slot
                // loads the user's logo with icon_de_head_logo as placeholder.
                if (presenter.zhuLiUser.size() > position) {
                    final ZhuLiUser zhuLiUser = presenter.zhuLiUser.get(position);
                    RoundedImageView img = (RoundedImageView) view.findViewById(R.id.tv_img);
                    Glide.with(ZhuLiDownDetailActivity.this).load(zhuLiUser.getUserLogo()).asBitmap().
                            placeholder(R.mipmap.icon_de_head_logo).into(img);
                }
            }
        };
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from sharing, so the page reloads fresh
        // "goodsDetail" data for the first item each time it comes to the front.
        String productSkuId = list.get(0).getId();
        int itemCount = list.get(0).getGoodsCount();
        String itemSku = list.get(0).getSkuId();
        presenter.initNetData(productSkuId, itemSku, itemCount, "goodsDetail");
    }

    @OnClick({R.id.btn_back, R.id.btn_fq_zl, R.id.btn_cx_fqzl,
            R.id.btn_add_yq, R.id.btn_ljgm2})
    public void click(View view) {
        if (view.getId() == R.id.btn_back) {
            finish();
        } else if (view.getId() == R.id.btn_fq_zl) {
            // Starts an assist for the first item's id, SKU and count.
            String productSkuId = list.get(0).getId();
            int itemCount = list.get(0).getGoodsCount();
            String itemSku = list.get(0).getSkuId();
            presenter.addZhuLi(productSkuId, itemSku, itemCount);
        } else if (view.getId() == R.id.btn_cx_fqzl) {
            //重新发起助力
            String productSkuId = list.get(0).getId();
            int itemCount = list.get(0).getGoodsCount();
            String itemSku = list.get(0).getSkuId();
            // Reloads with the "assistDetail" tag, where onResume uses "goodsDetail", so the
            // presenter can tell a restart apart from an ordinary refresh.
            presenter.initNetData(productSkuId, itemSku, itemCount, "assistDetail");
        } else if (view.getId() == R.id.btn_add_yq) {
            // Stops with a message when WeChat is missing. Otherwise it shows a wait notice and
            // shares the current assistInitId together with an image URL built from
            // presenter.fileUrl and the item's show-image path.
            boolean weixinInstalled = wxTools.isWeixinAvilible();
            if (!weixinInstalled) {
                showMessage("请您安装微信!");
                return;
            }
            showMessage("请稍后!");
            String url = list.get(0).getGoodsShowImg();
            wxTools.shareMiniProgramZhuLi(presenter.assistInitId, presenter.fileUrl + url);
        } else if (view.getId() == R.id.btn_ljgm2) {

            // Passes the current assistInitId to the presenter for its check.
            presenter.checkZhuLi(presenter.assistInitId);
        }
    }

    /**
     * 根据 assistYn 刷新发起助力的 UI
     */
    public void upAssistYnUi() {
        // Stops any running countdown and hides all fifteen state views. Only the branch below
        // then shows anything, so the views of an earlier state never linger.
        mh.removeCallbacks(runnable);
        llGropFqzl.setVisibility(View.GONE);
        ll_grop_kcbz.setVisibility(View.GONE);
        llGropZlxq.setVisibility(View.GONE);
        tvSyzlSj.setVisibility(View.GONE);
        llGropTime.setVisibility(View.GONE);
        tvPtJs.setVisibility(View.GONE);
        ll_zl_sb.setVisibility(View.GONE);
        btnAddYq.setVisibility(View.GONE);
        llPinNum.setVisibility(View.GONE);
        btn_ljgm1.setVisibility(View.GONE);
        btn_ljgm2.setVisibility(View.GONE);
        btn_cx_fqzl.setVisibility(View.GONE);
        tv_xl_fs.setVisibility(View.GONE);
        llGropPtgc.setVisibility(View.GONE);
        ll_pay_out.setVisibility(View.GONE);


        if (presenter.assistYn == 0) {
            //是  发起助力

            llGropFqzl.setVisibility(View.VISIBLE);
            // Converts goodsSkuAssist's assist time from seconds to milliseconds in place before
            // splitting it. For example, 86400 becomes 86400000 and shows as "助力限时1天0小时0分钟0秒". The
            // value is multiplied again on every call, so each call needs a fresh seconds value
            // from the presenter.
            presenter.goodsSkuAssist.setAssistTime(presenter.goodsSkuAssist.getAssistTime() * 1000);
            long day = presenter.goodsSkuAssist.getAssistTime() / 1000 / 60 / 60 / 24;
            long hour = presenter.goodsSkuAssist.getAssistTime() / 1000 / 60 / 60 - day * 24;
            long minute = presenter.goodsSkuAssist.getAssistTime() / 1000 / 60 - day * 24 * 60 - hour * 60;
            long second = presenter.goodsSkuAssist.getAssistTime() / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60;

            tvZlsc.setText("助力限时" + day + "天" + hour + "小时" + minute + "分钟" + second + "秒");
            tvZlrs.setText("在规定时间内邀请" + presenter.goodsSkuAssist.getAssistPeopleNumber() + "人助力成功!");
            // The unlock price is turned into a string and passed through BigNum.round with 2.
            tvZlje.setText("助力成功后可解锁" + BigNum.round(presenter.goodsSkuAssist.getAssistSkuPrice() + "", 2).toString() + "元购买");

        } else if (presenter.assistYn == 2) {
            //库存不足了
            ll_grop_kcbz.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 返回助力状态 的 UI
     */
    public void upAssistStatusUi() {
        // Same reset as upAssistYnUi, so that only the views of the current assistStatus stay
        // visible. A status other than 0, 1, 3, 4 or 5 leaves the whole area hidden.
        mh.removeCallbacks(runnable);
        llGropFqzl.setVisibility(View.GONE);
        ll_grop_kcbz.setVisibility(View.GONE);
        llGropZlxq.setVisibility(View.GONE);
        tvSyzlSj.setVisibility(View.GONE);
        llGropTime.setVisibility(View.GONE);
        tvPtJs.setVisibility(View.GONE);
        ll_zl_sb.setVisibility(View.GONE);
        btnAddYq.setVisibility(View.GONE);
        llPinNum.setVisibility(View.GONE);
        btn_ljgm1.setVisibility(View.GONE);
        btn_ljgm2.setVisibility(View.GONE);
        btn_cx_fqzl.setVisibility(View.GONE);
        tv_xl_fs.setVisibility(View.GONE);
        llGropPtgc.setVisibility(View.GONE);
        ll_pay_out.setVisibility(View.GONE);
        if (presenter.assistDetail.getAssistStatus() == 0) {
            //0-助力进行中
            llGropZlxq.setVisibility(View.VISIBLE);
            btnAddYq.setVisibility(View.VISIBLE);
            tvSyzlSj.setVisibility(View.VISIBLE);
            llGropTime.setVisibility(View.VISIBLE);
            tvPtJs.setVisibility(View.VISIBLE);//邀请n个人助力成功
            llPinNum.setVisibility(View.VISIBLE);
            btn_ljgm1.setVisibility(View.VISIBLE);
            tv_xl_fs.setVisibility(View.VISIBLE);
            tvPtJs.setText("邀请" + presenter.assistDetail.getAssistPeopleNumber() + "人助力成功!");
            tv_pt_js2.setText("邀请" + presenter.assistDetail.getAssistPeopleNumber() + "人即可解锁");
            tvNum.setText(BigNum.round(presenter.assistDetail.getGoodsSkuAssistPrice() + "", 2).toString() + "元");
            tv_xl_fs.setText("商品限量" + presenter.assistDetail.getAssistStockSurplusCount() + "份，手慢无");
            // Seconds become milliseconds in place, so the Runnable, which divides by 1000, reads
            // the right value. As the value is rewritten, each render needs freshly loaded data.
            presenter.assistDetail.setAssistAgeing(presenter.assistDetail.getAssistAgeing() * 1000);
            if (presenter.assistDetail.getAssistAgeing() > 0) {
                mh.post(runnable);
            }
            // Uses one grid column per helper up to four. Three helpers give three columns; six
            // give four columns over two rows.
            if (presenter.assistDetail.getAssistPeopleNumber() < 4) {
                myList.setNumColumns(presenter.assistDetail.getAssistPeopleNumber());
            } else {
                myList.setNumColumns(4);
            }
            myList.setAdapter(myBaseAdapter);
            // Builds a list of assistPeopleNumber null entries; only its size matters, since it
            // fixes how many avatar slots the adapter draws.
            List<Integer> list = Arrays.asList(new Integer[presenter.assistDetail.getAssistPeopleNumber()]);
            myBaseAdapter.setList(list);
            myBaseAdapter.notifyDataSetChanged();
        } else if (presenter.assistDetail.getAssistStatus() == 1) {
            //助力成功
            llGropZlxq.setVisibility(View.VISIBLE);
            llGropTime.setVisibility(View.VISIBLE);
            llPinNum.setVisibility(View.VISIBLE);
            btn_ljgm2.setVisibility(View.VISIBLE);
            llGropPtgc.setVisibility(View.VISIBLE);
            tv_pt_js2.setText("邀请" + presenter.assistDetail.getAssistPeopleNumber() + "人即可解锁");
            tvNum.setText(BigNum.round(presenter.assistDetail.getGoodsSkuAssistPrice() + "", 2).toString() + "元");
            tv_xl_fs.setText("商品限量" + presenter.assistDetail.getAssistStockSurplusCount() + "份，手慢无");
            presenter.assistDetail.setAssistAgeing(presenter.assistDetail.getAssistAgeing() * 1000);
            if (presenter.assistDetail.getAssistAgeing() > 0) {
                mh.post(runnable);
            }

            if (presenter.assistDetail.getAssistPeopleNumber() < 4) {
                myList.setNumColumns(presenter.assistDetail.getAssistPeopleNumber());
            } else {
                myList.setNumColumns(4);
            }
            myList.setAdapter(myBaseAdapter);
            List<Integer> list = Arrays.asList(new Integer[presenter.assistDetail.getAssistPeopleNumber()]);
            myBaseAdapter.setList(list);
            myBaseAdapter.notifyDataSetChanged();
        } else if (presenter.assistDetail.getAssistStatus() == 3) {
            //助力失败

            llGropZlxq.setVisibility(View.VISIBLE);
            ll_zl_sb.setVisibility(View.VISIBLE);
            llPinNum.setVisibility(View.VISIBLE);
            btn_cx_fqzl.setVisibility(View.VISIBLE);
            tv_pt_js2.setText("邀请" + presenter.assistDetail.getAssistPeopleNumber() + "人即可解锁");
            tvNum.setText(BigNum.round(presenter.assistDetail.getGoodsSkuAssistPrice() + "", 2).toString() + "元");
            if (presenter.assistDetail.getAssistPeopleNumber() < 4) {
                myList.setNumColumns(presenter.assistDetail.getAssistPeopleNumber());
            } else {
                myList.setNumColumns(4);
            }
            myList.setAdapter(myBaseAdapter);
            List<Integer> list = Arrays.asList(new Integer[presenter.assistDetail.getAssistPeopleNumber()]);
            myBaseAdapter.setList(list);
            myBaseAdapter.notifyDataSetChanged();

        } else if (presenter.assistDetail.getAssistStatus() == 4) {
            //发起助力停止:时间到了,还没有助力
            llGropZlxq.setVisibility(View.VISIBLE);
            ll_pay_out.setVisibility(View.VISIBLE);
            btn_cx_fqzl.setVisibility(View.VISIBLE);
            // The countdown can still start in this state, provided the converted time is above
            // zero.
            presenter.assistDetail.setAssistAgeing(presenter.assistDetail.getAssistAgeing() * 1000);
            if (presenter.assistDetail.getAssistAgeing() > 0) {
                mh.post(runnable);
            }
            if (presenter.assistDetail.getAssistPeopleNumber() < 4) {
                myList.setNumColumns(presenter.assistDetail.getAssistPeopleNumber());
            } else {
                myList.setNumColumns(4);
            }
            myList.setAdapter(myBaseAdapter);
            List<Integer> list = Arrays.asList(new Integer[presenter.assistDetail.getAssistPeopleNumber()]);
            myBaseAdapter.setList(list);
            myBaseAdapter.notifyDataSetChanged();
        } else if (presenter.assistDetail.getAssistStatus() == 5) {
            //库存不足了
            ll_grop_kcbz.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Combines the two methods above by switching on assistYn. 0 and 2 behave as in upAssistYnUi.
     * 1 uses assistDetail's status, but only statuses 0 and 1 show anything. 3 and 4 render the
     * failed and timed-out layouts straight from assistYn.
     */
    public void upUi(){
        mh.removeCallbacks(runnable);
        llGropFqzl.setVisibility(View.GONE);
        ll_grop_kcbz.setVisibility(View.GONE);
        llGropZlxq.setVisibility(View.GONE);
        tvSyzlSj.setVisibility(View.GONE);
        llGropTime.setVisibility(View.GONE);
        tvPtJs.setVisibility(View.GONE);
        ll_zl_sb.setVisibility(View.GONE);
        btnAddYq.setVisibility(View.GONE);
        llPinNum.setVisibility(View.GONE);
        btn_ljgm1.setVisibility(View.GONE);
        btn_ljgm2.setVisibility(View.GONE);
        btn_cx_fqzl.setVisibility(View.GONE);
        tv_xl_fs.setVisibility(View.GONE);
        llGropPtgc.setVisibility(View.GONE);
        ll_pay_out.setVisibility(View.GONE);
        if(presenter.assistYn==0){
            //可发起助力
            llGropFqzl.setVisibility(View.VISIBLE);
            // Seconds-to-milliseconds conversion done in place, as in upAssistYnUi, before it is
            // split into day, hour, minute and second.
            presenter.goodsSkuAssist.setAssistTime(presenter.goodsSkuAssist.getAssistTime() * 1000);
            long day = presenter.goodsSkuAssist.getAssistTime() / 1000 / 60 / 60 / 24;
            long hour = presenter.goodsSkuAssist.getAssistTime() / 1000 / 60 / 60 - day * 24;
            long minute = presenter.goodsSkuAssist.getAssistTime() / 1000 / 60 - day * 24 * 60 - hour * 60;
            long second = presenter.goodsSkuAssist.getAssistTime() / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60;

            tvZlsc.setText("助力限时" + day + "天" + hour + "小时" + minute + "分钟" + second + "秒");
            tvZlrs.setText("在规定时间内邀请" + presenter.goodsSkuAssist.getAssistPeopleNumber() + "人助力成功!");
            tvZlje.setText("助力成功后可解锁" + BigNum.round(presenter.goodsSkuAssist.getAssistSkuPrice() + "", 2).toString() + "元购买");

        }else if(presenter.assistYn==2){
            //库存不足了
            ll_grop_kcbz.setVisibility(View.VISIBLE);
        }else if(presenter.assistYn==1){
            //有助力任务
            if (presenter.assistDetail.getAssistStatus() == 0) {
                //0-助力进行中
                llGropZlxq.setVisibility(View.VISIBLE);
                btnAddYq.setVisibility(View.VISIBLE);
                tvSyzlSj.setVisibility(View.VISIBLE);
                llGropTime.setVisibility(View.VISIBLE);
                tvPtJs.setVisibility(View.VISIBLE);//邀请n个人助力成功
                llPinNum.setVisibility(View.VISIBLE);
                btn_ljgm1.setVisibility(View.VISIBLE);
                tv_xl_fs.setVisibility(View.VISIBLE);
                tvPtJs.setText("邀请" + presenter.assistDetail.getAssistPeopleNumber() + "人助力成功!");
                tv_pt_js2.setText("邀请" + presenter.assistDetail.getAssistPeopleNumber() + "人即可解锁");
                tvNum.setText(BigNum.round(presenter.assistDetail.getGoodsSkuAssistPrice() + "", 2).toString() + "元");
                tv_xl_fs.setText("商品限量" + presenter.assistDetail.getAssistStockSurplusCount() + "份，手慢无");
                // Converts the remaining time for the Runnable in the same way as
                // upAssistStatusUi.
                presenter.assistDetail.setAssistAgeing(presenter.assistDetail.getAssistAgeing() * 1000);
                if (presenter.assistDetail.getAssistAgeing() > 0) {
                    mh.post(runnable);
                }
                if (presenter.assistDetail.getAssistPeopleNumber() < 4) {
                    myList.setNumColumns(presenter.assistDetail.getAssistPeopleNumber());
                } else {
                    myList.setNumColumns(4);
                }
                myList.setAdapter(myBaseAdapter);
                List<Integer> list = Arrays.asList(new Integer[presenter.assistDetail.getAssistPeopleNumber()]);
                myBaseAdapter.setList(list);
                myBaseAdapter.notifyDataSetChanged();
            } else if (presenter.assistDetail.getAssistStatus() == 1) {
                //助力成功
                llGropZlxq.setVisibility(View.VISIBLE);
                llGropTime.setVisibility(View.VISIBLE);
                llPinNum.setVisibility(View.VISIBLE);
                btn_ljgm2.setVisibility(View.VISIBLE);
                llGropPtgc.setVisibility(View.VISIBLE);
                tv_pt_js2.setText("邀请" + presenter.assistDetail.getAssistPeopleNumber() + "人即可解锁");
                tvNum.setText(BigNum.round(presenter.assistDetail.getGoodsSkuAssistPrice() + "", 2).toString() + "元");
                tv_xl_fs.setText("商品限量" + presenter.assistDetail.getAssistStockSurplusCount() + "份，手慢无");
                // Starts the countdown here too, when time remains after the conversion.
                presenter.assistDetail.setAssistAgeing(presenter.assistDetail.getAssistAgeing() * 1000);
                if (presenter.assistDetail.getAssistAgeing() > 0) {
                    mh.post(runnable);
                }

                if (presenter.assistDetail.getAssistPeopleNumber() < 4) {
                    myList.setNumColumns(presenter.assistDetail.getAssistPeopleNumber());
                } else {
                    myList.setNumColumns(4);
                }
                myList.setAdapter(myBaseAdapter);
                List<Integer> list = Arrays.asList(new Integer[presenter.assistDetail.getAssistPeopleNumber()]);
                myBaseAdapter.setList(list);
                myBaseAdapter.notifyDataSetChanged();
            }
        }else if(presenter.assistYn==3){
            //助力失败
            llGropZlxq.setVisibility(View.VISIBLE);
            // Same view set as status 3 in upAssistStatusUi, chosen here by assistYn alone.
            ll_zl_sb.setVisibility(View.VISIBLE);
            llPinNum.setVisibility(View.VISIBLE);
            btn_cx_fqzl.setVisibility(View.VISIBLE);
            tv_pt_js2.setText("邀请" + presenter.assistDetail.getAssistPeopleNumber() + "人即可解锁");
            tvNum.setText(BigNum.round(presenter.assistDetail.getGoodsSkuAssistPrice() + "", 2).toString() + "元");
            if (presenter.assistDetail.getAssistPeopleNumber() < 4) {
                myList.setNumColumns(presenter.assistDetail.getAssistPeopleNumber());
            } else {
                myList.setNumColumns(4);
            }
            myList.setAdapter(myBaseAdapter);
            List<Integer> list = Arrays.asList(new Integer[presenter.assistDetail.getAssistPeopleNumber()]);
            myBaseAdapter.setList(list);
            myBaseAdapter.notifyDataSetChanged();

        }else if(presenter.assistYn==4){
            //时间都过了还没有助力
            llGropZlxq.setVisibility(View.VISIBLE);
            ll_pay_out.setVisibility(View.VISIBLE);
            btn_cx_fqzl.setVisibility(View.VISIBLE);
            // Converts and starts the countdown as in the timed-out branch of upAssistStatusUi.
            presenter.assistDetail.setAssistAgeing(presenter.assistDetail.getAssistAgeing() * 1000);
            if (presenter.assistDetail.getAssistAgeing() > 0) {
                mh.post(runnable);
            }
            if (presenter.assistDetail.getAssistPeopleNumber() < 4) {
                myList.setNumColumns(presenter.assistDetail.getAssistPeopleNumber());
            } else {
                myList.setNumColumns(4);
            }
            myList.setAdapter(myBaseAdapter);
            List<Integer> list = Arrays.asList(new Integer[presenter.assistDetail.getAssistPeopleNumber()]);
            myBaseAdapter.setList(list);
            myBaseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Without a thread mode, EventBus calls this on the posting thread. Only type 4 matters here,
     * and it closes the page through hm.
     */
    @Subscribe
    public void onEventMainAdmin(ShopDetailEvent event) {
        if (event.getType() == 4) {
            //关闭页面
            hm.sendEmptyMessage(1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus and drops a pending close message and any queued tick.
        // Otherwise the Runnable could keep touching views and the presenter after the activity is
        // gone.
        EventBus.getDefault().unregister(this);
        hm.removeMessages(1);
        mh.removeCallbacks(runnable);
    }

    /**
     * Declared here but bound by the same ButterKnife.bind call as the fields above, and it takes
     * part in every state reset.
     */
    @BindView(com.norroto.syvavel.R.mipmap.handslipping_31)
    LinearLayout ll_grop_kcbz; //库存不足
}
