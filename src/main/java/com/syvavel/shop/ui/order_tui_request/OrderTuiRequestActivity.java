/*
 * A return-request form: it lists the order items passed in the intent and takes a return reason
 * chosen on another screen. That reason comes back as a ReturnRequestEvent on EventBus. The form
 * also takes a free-text detail, up to three images in fixed slots and an agreement toggle, then
 * submits through the presenter. The slot state lives in three parallel three-element lists:
 * layouts, image views and paths. A slot's layout visibility is what marks it as filled. An empty
 * orderSlaveId both hides ll_isall and switches submission to addTuiAll instead of addNetImg. The
 * activity registers on EventBus in onCreate and unregisters in onDestroy.
 */
package com.syvavel.shop.ui.order_tui_request;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.donkingliang.imageselector.utils.ImageSelectorUtils;
import com.donkingliang.imageselector.utils.ImageUtil;
import com.syvavel.shop.BaseActivity;
import com.syvavel.shop.been.OrderSlave;
import com.syvavel.shop.been.ReturnRequestEvent;
import com.syvavel.shop.tools.AppManager;
import com.syvavel.shop.tools.DensityUtils;
import com.syvavel.shop.tools.KeyboardUtils;
import com.syvavel.shop.tools.MyBaseAdapter;
import com.syvavel.shop.ui.order_tui_select.OrderTuiSelectActivity;
import com.syvavel.shop.view.GlideRoundTransform;
import com.syvavel.shop.view.MyListView;
import com.lwkandroid.rtpermission.RTPermission;
import com.lwkandroid.rtpermission.listener.OnPermissionResultListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.calnodor.mlyy2.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderTuiRequestActivity extends BaseActivity {

    /**
     * Agreement flag. It starts true, is flipped by btn_cheak, and while false submission is
     * refused.
     */
    boolean ischeak=true;
    @BindView(com.norroto.syvavel.R.mipmap.bg_shetou)
    ImageView btn_cheak;
    @BindView(R.mipmap.can_dan_bg_girl_bottom)
    EditText etEdit;
    @BindView(com.norroto.syvavel.R.mipmap.boy_160_65)
    TextView btn_type;
    @BindView(com.syvavel.user.R.mipmap.icon_account)
    MyListView myListView;
    @BindView(R.mipmap.handsli_pping_h_31)
    ImageView ivImg1;
    @BindView(R.mipmap.handsli_pping_h_32)
    ImageView ivImg2;
    @BindView(R.mipmap.handsli_pping_h_33)
    ImageView ivImg3;

    @BindView(R.mipmap.bg_seek_bar_card11)
    ImageView btnAddImg;
    @BindView(com.norroto.syvavel.R.mipmap.boy_160_70)
    TextView btn_up;
    @BindView(com.syvavel.shop.R.mipmap.icon_sx_l)
    View v_line;
    @BindView(com.syvavel.shop.R.mipmap.icon_add_card)
    ScrollView my_scroll;
    @BindView(com.norroto.syvavel.R.mipmap.handslipping_39)
    LinearLayout ll_isall;
    @BindView(com.syvavel.shop.R.mipmap.icon_fp_shz)
    RelativeLayout rlImg1;
    @BindView(com.syvavel.shop.R.mipmap.icon_fqzl_001)
    RelativeLayout rlImg2;
    @BindView(com.norroto.syvavel.R.mipmap.icon_fx)
    RelativeLayout rlImg3;
    /**
     * rlImgs, imgs and mimages are indexed together as slots 0 to 2, in the order they are filled
     * in onCreate.
     */
    List<RelativeLayout> rlImgs = new ArrayList<>();
    /**
     * Holds the file path of each slot, with "" standing for an empty slot.
     */
    ArrayList<String> mimages = new ArrayList<>();
    List<ImageView> imgs = new ArrayList<>();
    /**
     * The same code is passed to openPhoto and checked in onActivityResult, so the two must stay
     * equal.
     */
    private final int REQUEST_CODE = 100;
    MyBaseAdapter<OrderSlave> myBaseAdapter;
    /**
     * Must not be null, since onCreate and click call equals on it. An empty string selects the
     * whole-order path.
     */
    String orderSlaveId;
    String fileUrl;
    String orderNo;
    OrderTuiRequestPresenter presenter;
    /**
     * Stays -1 until a reason event arrives. onEventMainAdmin sets it together with the reason
     * button's text.
     */
    int mPostion=-1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvavel.shop.R.layout.activity_order_tui_request);
        ButterKnife.bind(this);
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        presenter = new OrderTuiRequestPresenter(this);
        // Unchecked cast: the "data" extra must be a serializable List of OrderSlave, and it
        // becomes the adapter's list.
        List<OrderSlave> slaves = (List<OrderSlave>) getIntent().getSerializableExtra("data");
        orderSlaveId=getIntent().getStringExtra("orderSlaveId");
        fileUrl=getIntent().getStringExtra("fileUrl");
        orderNo=getIntent().getStringExtra("orderNo");
        rlImgs.add(rlImg1);
        rlImgs.add(rlImg2);
        rlImgs.add(rlImg3);
        imgs.add(ivImg1);
        imgs.add(ivImg2);
        imgs.add(ivImg3);
        // Three placeholders let set(0..2) work later; set on an empty ArrayList would throw
        // IndexOutOfBoundsException.
        mimages.add("");
        mimages.add("");
        mimages.add("");
        myBaseAdapter = new MyBaseAdapter<OrderSlave>(this, com.syvavel.shop.R.layout.item_tui, slaves) {
            @Override
            protected void initialData(int Position, View convertView, ViewGroup parent) {
                OrderSlave orderSlave = getList().get(Position);
                RoundedImageView ivImg = convertView.findViewById(com.syvavel.shop.R.id.iv_img);
                TextView tvTitel = convertView.findViewById(com.syvavel.shop.R.id.tv_titel);
                TextView tvpl = convertView.findViewById(com.syvavel.shop.R.id.tv_pl);
                TextView tvNum = convertView.findViewById(com.syvavel.shop.R.id.et_num);
                TextView etPrice = convertView.findViewById(com.syvavel.shop.R.id.et_price);
                // The image URL is the fileUrl prefix joined to the item's sku image path,
                // center-cropped and then rounded with radius 8.
                Glide.with(OrderTuiRequestActivity.this).load(fileUrl + orderSlave.getSkuImg())
                        .placeholder(com.syvavel.shop.R.mipmap.bg_mp3_def_cent)
                        .transform(new CenterCrop( OrderTuiRequestActivity.this), new GlideRoundTransform(OrderTuiRequestActivity.this, 8)).into(ivImg);
                tvTitel.setText(orderSlave.getGoodsName());
                tvNum.setText("购买数量 : "+orderSlave.getGoodsCount());
                tvpl.setText(orderSlave.getGoodsInfo());
                etPrice.setText("单价 : "+orderSlave.getGoodsPrice().toString());

                View line=convertView.findViewById(com.syvavel.shop.R.id.v_line);
                // Hides the divider only under the last row. With three items, rows 0 and 1 keep
                // it and row 2 loses it.
                if (Position==getList().size()-1){
                    line.setVisibility(View.GONE);
                }else {
                    line.setVisibility(View.VISIBLE);
                }
            }
        };
        // The same empty-string test later picks the submission call.
        if (orderSlaveId.equals("")){
            ll_isall.setVisibility(View.GONE);
        }else {
            ll_isall.setVisibility(View.VISIBLE);
        }



        myListView.setAdapter(myBaseAdapter);
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a row only hides the keyboard; rows do not select anything.
                KeyboardUtils.hideKeyboard(btn_cheak);
            }
        });

    }


    /**
     * Bound to numeric view ids. The body branches on view.getId() against R.id values, and a
     * click matching no branch does nothing.
     */
    @OnClick({2131492936, 2131492932, 2131493009, 2131492949, 2131492950, 2131492951, 2131493010, 2131492941,
            2131493022})
    public void click(View view) {
        if (view.getId() == com.syvavel.shop.R.id.btn_back) {
            this.finish();
        } else if (view.getId() == com.syvavel.shop.R.id.btn_zjs) {
            AppManager.getInstance().goWebTextActivity(this,"returnAgreement");
        } else if (view.getId() == com.syvavel.shop.R.id.btn_type) {
            AppManager.getInstance().toActivity(this, OrderTuiSelectActivity.class);
            // Replaces the default transition with a custom enter animation and a fade-out.
            overridePendingTransition(com.syvavel.shop.R.anim.music_list_shou_dialog,android.R.anim.fade_out);
        } else if (view.getId() == com.syvavel.shop.R.id.btn_add_img) {
            new RTPermission.Builder()
                    .permissions(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA)
                    .start(this, new OnPermissionResultListener() {
                        @Override
                        public void onAllGranted(String[] permissions) {
                            // only as many images as there are free slots
                            int max = 0;
                            for (int i = 0; i < rlImgs.size(); i++) {
                                if (rlImgs.get(i).getVisibility() == View.GONE) {
                                    max++;
                                }
                            }
                            // REQUEST_CODE is checked again in onActivityResult. max is the count of
                            // free slots, so with one slot filled the picker allows 2.
                            ImageSelectorUtils.openPhoto(OrderTuiRequestActivity.this, REQUEST_CODE, false, max);
                        }

                        @Override
                        public void onDeined(String[] permissions) {
                            // On denial the picker is not opened and only a prompt is shown.
                            showMessage("请授权!");
                        }
                    });
        } else if (view.getId() == com.syvavel.shop.R.id.btn_del_img_1) {
            // Hides the slot and clears its path. The add button is shown again because at least
            // one slot is now free.
            rlImgs.get(0).setVisibility(View.GONE);
            btnAddImg.setVisibility(View.VISIBLE);
            mimages.set(0, "");
        } else if (view.getId() == com.syvavel.shop.R.id.btn_del_img_2) {
            rlImgs.get(1).setVisibility(View.GONE);
            btnAddImg.setVisibility(View.VISIBLE);
            mimages.set(1, "");
        } else if (view.getId() == com.syvavel.shop.R.id.btn_del_img_3) {
            rlImgs.get(2).setVisibility(View.GONE);
            btnAddImg.setVisibility(View.VISIBLE);
            mimages.set(2, "");
        } else if (view.getId() == com.syvavel.shop.R.id.btn_up) {
            // Checks run in order (reason chosen, detail non-empty, agreement on), and the first
            // failure shows its message and returns.
            String typ=btn_type.getText().toString();
            String con=etEdit.getText().toString();
            // The reason button still reads this placeholder until a ReturnRequestEvent sets its
            // text.
            if (typ.equals("选择退货原因")){
                showMessage("请选择退货原因");
                return;
            }
            if (con.equals("")){
                showMessage("请输入退货详情");
                return;
            }
            if (!ischeak){
                showMessage("请先同意退货协议!");
                return;
            }
            if (orderSlaveId.equals("")){
                // The whole-order call gets no orderSlaveId. The single-item call sends the id
                // passed in the intent.
                presenter.addTuiAll(orderNo,mPostion,con);
            }else {
                presenter.addNetImg(orderNo,orderSlaveId,mPostion,con);
            }
        } else if (view.getId() == com.syvavel.shop.R.id.btn_cheak) {
            // The flag and its icon change together, so the icon always shows the current state.
            if (ischeak){
                ischeak=false;
                btn_cheak.setImageResource(com.syvavel.shop.R.mipmap.icon_fp_cheak2);
            }else {
                ischeak=true;
                btn_cheak.setImageResource(com.syvavel.shop.R.mipmap.icon_fp_cheak1);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Data is null when the picker is left without a result. resultCode is not checked.
        if (requestCode == REQUEST_CODE && data != null) {
            ArrayList<String> selectImages = data.getStringArrayListExtra("select_result");
            if (selectImages == null || selectImages.size() == 0) {
                return;
            }
            // each selected image goes into the first hidden slot
            for (int j = 0; j < selectImages.size(); j++) {
                for (int i = 0; i < rlImgs.size(); i++) {
                    // For example, if slot 0 is filled and two images are picked, the first goes
                    // to slot 1 and the second to slot 2. Images beyond the free slots find no
                    // hidden slot and are dropped.
                    if (rlImgs.get(i).getVisibility() == View.GONE) {
                        mimages.set(i,selectImages.get(j));
                        // Decodes a bitmap sampled down to about 70dp square, rather than the
                        // full-size file.
                        Bitmap bitmap = ImageUtil.decodeSampledBitmapFromFile(selectImages.get(j), DensityUtils.dip2px(this, 70), DensityUtils.dip2px(this, 70));
                        // Making the slot visible before the next image is placed makes the
                        // following search skip it.
                        rlImgs.get(i).setVisibility(View.VISIBLE);
                        imgs.get(i).setImageBitmap(bitmap);
                        break;
                    }
                }
            }

            int shownCount=0;
            for (int i = 0; i < rlImgs.size(); i++) {
                if (rlImgs.get(i).getVisibility() == View.VISIBLE) {
                    shownCount++;
                }
            }
            // The add button is hidden only when all three slots show an image.
            if (shownCount==3){
                btnAddImg.setVisibility(View.GONE);
            }else {
                btnAddImg.setVisibility(View.VISIBLE);
            }

        }
    }
    @Subscribe
    public void onEventMainAdmin(ReturnRequestEvent event) {
        // Only RETURN_REQUEST_SELECT events are handled. The position stays in mPostion and is sent with the
        // submission.
        if (event.getType()==ReturnRequestEvent.RETURN_REQUEST_SELECT){
            // The chosen reason's text replaces the button's placeholder, which is what lets the
            // submit check pass.
            String name=event.getName();
            mPostion=event.getPostion();
            btn_type.setText(name);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so no events reach the activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
