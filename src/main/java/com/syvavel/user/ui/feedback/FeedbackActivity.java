/*
 * Collects a feedback type, message text, an optional contact phone and up to three images, then
 * hands submission to FeedbackPresenter, which reads this activity's fields and the mimages list
 * directly. The three image slots are held in parallel lists, rlImgs, imgs and mimages, each
 * indexed 0 to 2. A slot is free when its container is GONE, and mimages holds "" for an empty
 * slot. The image selector fills free slots in order, each delete button clears one slot and shows
 * the add button again, and the type picker remembers its last choice in num.
 */
package com.syvavel.user.ui.feedback;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.donkingliang.imageselector.utils.ImageSelectorUtils;
import com.donkingliang.imageselector.utils.ImageUtil;
import com.syvavel.user.BaseActivity;
import com.syvavel.user.R;
import com.syvavel.user.tools.DensityUtils;
import com.syvavel.user.tools.KeyboardUtils;
import com.syvavel.home.tools.UserTools;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends BaseActivity {


    @BindView(R.mipmap.bg_my_head_1)
    ImageView btnAddImg;
    @BindView(com.norroto.syvavel.R.mipmap.boy_170_50)
    EditText etName;
    @BindView(com.norroto.syvavel.R.mipmap.boy_160_75)
    EditText etContent;
    @BindView(com.norroto.syvavel.R.mipmap.boy_160_80)
    EditText etInfoPhoneNum;


    @BindView(com.norroto.syvavel.R.mipmap.handsli_pping_h_1)
    TextView tv_feed_type;
    @BindView(com.syvavel.shop.R.mipmap.btn_dialog_got)
    ImageView ivImg1;
    @BindView(com.calnodor.mlyy2.R.mipmap.btn_dialog_left)
    ImageView ivImg2;
    @BindView(com.calnodor.mlyy2.R.mipmap.btn_dialog_right)
    ImageView ivImg3;
    @BindView(com.calnodor.mlyy2.R.mipmap.can_dan_bg_girl_bottom)
    RelativeLayout rlImg1;
    @BindView(com.calnodor.mlyy2.R.mipmap.can_dan_bg_girl_top)
    RelativeLayout rlImg2;
    @BindView(com.calnodor.mlyy2.R.mipmap.can_dan_top_left)
    RelativeLayout rlImg3;

    FeedbackPresenter presenter;
    /**
     * Matched in onActivityResult to recognise results coming back from the image selector.
     */
    private final int REQUEST_CODE=100;
    /**
     * rlImgs, imgs and mimages share one index per slot, and the order of the adds in onCreate
     * fixes which index each slot has.
     */
    List<RelativeLayout>rlImgs=new ArrayList<>();
    List<ImageView>imgs=new ArrayList<>();
    /**
     * Options for the single-level picker. The picked index points into this list, and that same
     * index is stored in num.
     */
    List<String> fetypes=new ArrayList<>();
    /**
     * Seeded with three "" entries in onCreate and only ever changed with set, because the
     * presenter reads indexes 0, 1 and 2 without checking the size.
     */
    ArrayList<String> mimages=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        presenter=new FeedbackPresenter(this);
        fetypes.add("商品问题");
        fetypes.add("支付问题");
        fetypes.add("功能异常");
        fetypes.add("提出意见");
        fetypes.add("内容使用异常");
        fetypes.add("注册登录");
        fetypes.add("其他问题");

        // This runs after ButterKnife.bind so that the bound fields are filled before they are
        // collected into the lists.
        rlImgs.add(rlImg1);
        rlImgs.add(rlImg2);
        rlImgs.add(rlImg3);

        imgs.add(ivImg1);
        imgs.add(ivImg2);
        imgs.add(ivImg3);

        mimages.add("");
        mimages.add("");
        mimages.add("");
    }

    @OnClick({2131492918, 2131492916, 2131492960, 2131492924, 2131492925, 2131492926, 2131492961})
    public void click(View view){
        if (view.getId()==R.id.btn_back){
            finish();
        }else if (view.getId()==R.id.btn_type){
            KeyboardUtils.hideKeyboard(etContent);
            showDaiog();
        }else if (view.getId()==R.id.btn_add_img){
            // number of free image slots
            int freeSlots=0;
            for (int i=0;i<rlImgs.size();i++){
                if (rlImgs.get(i).getVisibility()==View.GONE)freeSlots++;
            }
            // The selector is capped at the number of free slots. For example, with one image
            // shown there are 2 free slots, so at most 2 images can be picked.
            ImageSelectorUtils.openPhoto(this, REQUEST_CODE,false, freeSlots);
        }else if (view.getId()==R.id.btn_del_img_1){
            // Deleting does not shift the other slots. With slots 1 and 2 filled, deleting slot 0
            // leaves a gap there that the next picked image fills first.
            rlImgs.get(0).setVisibility(View.GONE);
            btnAddImg.setVisibility(View.VISIBLE);
            mimages.set(0,"");
        }else if (view.getId()==R.id.btn_del_img_2){
            rlImgs.get(1).setVisibility(View.GONE);
            btnAddImg.setVisibility(View.VISIBLE);
            mimages.set(1,"");
        }else if (view.getId()==R.id.btn_del_img_3){
            rlImgs.get(2).setVisibility(View.GONE);
            btnAddImg.setVisibility(View.VISIBLE);
            mimages.set(2,"");
        }else if (view.getId()==R.id.btn_up){
            // The checks run in order (type, then content, then phone), and the first one that
            // fails shows its message and stops the upload. The type check refuses while the label
            // still equals the fixed prompt string.
            if (tv_feed_type.getText().toString().equals("选择反馈类型")){
                showMessage("请选择反馈类型");
                return;
            }
            if (etContent.getText().toString().equals("")){
                showMessage("请输入反馈内容");
                return;
            }
            // The contact phone is optional. It is only validated with UserTools.isPhone when it
            // is not empty.
            if (!(etInfoPhoneNum.getText().toString().equals(""))&&!UserTools.isPhone(etInfoPhoneNum.getText().toString())){
                showMessage("请输入手机号");
                return;
            }
            // Nothing is passed along here, because the presenter reads the form and mimages from
            // this activity itself.
            presenter.addNetImg();
        }
    }
    /**
     * Holds the last picked index so that reopening the picker preselects it. It starts at 0, the
     * first entry of fetypes.
     */
    int num=0;
    private void showDaiog(){
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Only the first-level index is used, since the picker is given a single list.
                tv_feed_type.setText(fetypes.get(options1));
                num=options1;
            }
        })
                .setSelectOptions(num)
                .setTitleText("选择类型")
                .setOutSideCancelable(true)
                .build();
        pvOptions.setPicker(fetypes);//一级选择器
        pvOptions.show();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null intent are checked, not resultCode.
        if (requestCode==REQUEST_CODE&&data!=null){
            ArrayList<String> datas=data.getStringArrayListExtra("select_result");
            if (datas==null||datas.size()==0)return;
            // put each picked image into the first free slot
            for (int pick=0;pick<datas.size();pick++){
                for (int i=0;i<rlImgs.size();i++){
                    // Each picked image takes the first GONE slot. For example, with slots 0 and 2
                    // free, two picks go to slot 0 and then slot 2. A pick that finds no free slot
                    // is dropped, because the inner loop ends without a match.
                    if(rlImgs.get(i).getVisibility()==View.GONE){
                        mimages.set(i,datas.get(pick));
                        // The bitmap is decoded at a reduced sample size of about 70dp square for
                        // the thumbnail, and the full path is kept in mimages for the upload.
                        Bitmap bitmap=ImageUtil.decodeSampledBitmapFromFile(datas.get(pick), DensityUtils.dip2px(this,70),DensityUtils.dip2px(this,70));
                        rlImgs.get(i).setVisibility(View.VISIBLE);
                        imgs.get(i).setImageBitmap(bitmap);
                        break;
                    }
                }
            }
            // Visible slots are recounted after filling, and the add button is hidden only when
            // all 3 are in use.
            int shownSlots=0;
            for (int i=0;i<rlImgs.size();i++){
                if(rlImgs.get(i).getVisibility()==View.VISIBLE)shownSlots++;
            }
            if (shownSlots==3){
                btnAddImg.setVisibility(View.GONE);
            }else {
                btnAddImg.setVisibility(View.VISIBLE);
            }
        }
    }
}
