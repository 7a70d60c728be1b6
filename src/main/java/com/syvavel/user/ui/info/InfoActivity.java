/*
 * Shows the signed-in user's profile read from SPUtil and routes each row tap to an editor:
 * presenter pickers, the nickname screen, or a posted EventAdminHome event. A new avatar, from a
 * picked image or a file on external storage, is cropped square with Crop, shown, and handed to
 * presenter.addNetImg. A background thread fills three index-aligned lists of provinces, their
 * cities and those cities' areas from province.json. On EventBus it reloads the profile on the
 * "admin" string and posts "openWindow" and "closeWindow" around resume and pause.
 */
package com.syvavel.user.ui.info;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.syvavel.user.BaseActivity;
import com.syvavel.user.been.EventAdminHome;
import com.syvavel.user.been.User;
import com.syvavel.user.tools.AppManager;
import com.syvavel.user.tools.GlideCircleTransform;
import com.syvavel.user.tools.PhotoBitmapUtils;
import com.syvavel.shop.tools.SPUtil;
import com.syvavel.user.tools.StatusBarUtils;
import com.syvavel.user.ui.dialog.PerPhotoDialog;
import com.syvavel.user.ui.info.bean.GetJsonDataUtil;
import com.syvavel.user.ui.info.bean.JsonBean;
import com.syvavel.user.ui.login.LoginActivity;
import com.jaeger.library.StatusBarUtil;
import com.lwkandroid.rtpermission.RTPermission;
import com.lwkandroid.rtpermission.listener.OnPermissionResultListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.soundcloud.android.crop.Crop;
import com.norroto.syvavel.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InfoActivity extends BaseActivity {

    @BindView(R.mipmap.boy_200_95)
    RoundedImageView imInfoAdminHead;
    @BindView(R.mipmap.handsli_pping_h_18)
    TextView tvInfoName;
    @BindView(com.calnodor.mlyy2.R.mipmap.handsli_pping_h_2)
    TextView tvInfoNc;
    @BindView(com.calnodor.mlyy2.R.mipmap.handsli_pping_h_20)
    TextView tvInfoPhoneNum;
    @BindView(R.mipmap.handsli_pping_h_22)
    TextView tvInfoWxNum;
    @BindView(R.mipmap.handsli_pping_h_21)
    TextView tvInfoSex;
    @BindView(R.mipmap.handsli_pping_h_15)
    TextView tvInfoBirthday;
    @BindView(com.calnodor.mlyy2.R.mipmap.handsli_pping_h_16)
    TextView tvInfoDq;
    InfoPresenter presenter;

    User user ;
    /**
     * options1Items, options2Items and options3Items share indices: for province i,
     * options2Items.get(i) lists its city names and options3Items.get(i).get(c) lists the areas of
     * city c.
     */
    List<JsonBean> options1Items = new ArrayList<>();
    ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private Thread  thread;
    String imgurl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvavel.user.R.layout.activity_info);
        ButterKnife.bind(this);
        // Registration comes before the login check, so the unregister in onDestroy still has a
        // matching registration when the screen finishes early.
        EventBus.getDefault().register(this);
        user = SPUtil.getInstance().getUser();
        // With no stored user this screen finishes, AppManager's finishAllActivity runs and
        // LoginActivity opens; the early return skips building the presenter.
        if (user == null){
            finish();
            AppManager.getInstance().finishAllActivity();
            AppManager.getInstance().toActivity(this, LoginActivity.class);
            return;
        }
        // The region lists are built off the UI thread while the presenter and profile load
        // continue.
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                initJsonData();
            }
        });
        thread.start();
        presenter = new InfoPresenter(this);
        initData();
        presenter.getNetDateGR();
    }

    public void initData(){
        // The user is reread on each call, so a refresh after an edit shows what SPUtil now holds.
        user = SPUtil.getInstance().getUser();
        String url = "";
        // A logo containing "http" is used as is; otherwise it is relative to fileUrl, e.g.
        // fileUrl "F/" and logo "u/1.png" give "F/u/1.png".
        if (user.getUserLogo().contains("http")){
            url = user.getUserLogo();
        }else {
            url = user.getFileUrl()+user.getUserLogo();
        }
        Glide.with(this).load(url).error(com.syvavel.user.R.mipmap.icon_de_head_logo).placeholder(com.syvavel.user.R.mipmap.icon_de_head_logo)
                .transform(new GlideCircleTransform(this)).into(imInfoAdminHead);
        // Each empty field shows a placeholder text instead; the tvInfoWxNum row shows one of two
        // fixed texts depending only on whether userOpenId is empty, never its value.
        tvInfoNc.setText(user.getUserNickName().equals("")?"未填写":user.getUserNickName());
        tvInfoPhoneNum.setText(user.getUserTel().equals("")?"未填写":user.getUserTel());
        tvInfoWxNum.setText(user.getUserOpenId().equals("") ? "未绑定" : "已绑定");
        tvInfoSex.setText(user.getUserSex().equals("")?"未填写":user.getUserSex());
        tvInfoBirthday.setText(user.getUserBirthday().equals("")?"未填写":user.getUserBirthday());
        // Only the province decides the placeholder; when it is set, province, city and area are
        // joined with two spaces, e.g. "P  C  A".
        tvInfoDq.setText(user.getUserProvince().equals("")?"未填写":user.getUserProvince()+"  "
        +user.getUserCity()+"  "+user.getUserArea());
    }

    @OnClick({R.id.btn_back, R.id.rl_info_tx,R.id.rl_info_nc,
            R.id.rl_info_sex,R.id.rl_info_name,R.id.rl_info_birthday,R.id.rl_info_dq})
    public void click(View view){
        if (view.getId() == com.syvavel.user.R.id.btn_back){
            finish();
        }else if (view.getId() == com.syvavel.user.R.id.rl_info_tx){
            // The permission request runs only from the dialog's callback, and the photo picker
            // opens only if all three permissions are granted; any denial shows a prompt.
            new PerPhotoDialog(this).show(new PerPhotoDialog.MyClick() {
                @Override
                public void onClick() {
                    new RTPermission.Builder().permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA)
                            .start(InfoActivity.this, new OnPermissionResultListener() {
                                @Override
                                public void onAllGranted(String[] mPermissions) {
                                    presenter.showphotoPicker();
                                }

                                @Override
                                public void onDeined(String[] mPermissions) {
                                    showMessage("请授权!");
                                }
                            });
                }
            });
        }else if (view.getId() == com.syvavel.user.R.id.rl_info_nc){
            AppManager.getInstance().toUpNameActivity(this,1);
        }else if (view.getId() == com.syvavel.user.R.id.rl_info_sex){
            presenter.showSexPicker();
        }else if (view.getId() == com.syvavel.user.R.id.rl_info_name){
            // When presenter.isSM is true the tap does nothing; otherwise an EventAdminHome event
            // is posted for another subscriber to handle.
            if (!presenter.isSM){
                EventBus.getDefault().post(new EventAdminHome("GOAUTHENACTIVITY"));
            }
        }else if (view.getId() == com.syvavel.user.R.id.rl_info_birthday){
            presenter.showBirthdayPicker();
        }else if (view.getId() == com.syvavel.user.R.id.rl_info_dq){
            presenter.showAddressPicker();
        }
    }

    private void initJsonData() {//解析数据
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//读取province.json数据
        List<JsonBean> jsonBean = parseData(JsonData);//用fastjson转成实体
        /**
         * 添加省份数据
         */
        options1Items = jsonBean;
        // Example: a province with cities A (areas a1, a2) and B (area b1) adds [A, B] to
        // options2Items and [[a1, a2], [b1]] to options3Items.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）
            for (int c = 0; c < jsonBean.get(i).getCity().size(); c++) {//遍历该省份的所有城市
                cityList.add(jsonBean.get(i).getCity().get(c).getName());//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表
                city_AreaList.addAll(jsonBean.get(i).getCity().get(c).getArea());//添加该城市所有地区数据
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }
            /**
             * 添加城市数据
             */
            options2Items.add(cityList);

            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList);
        }
    }

    public List<JsonBean> parseData(String result) {//fastjson 解析
        return JSON.parseArray(result,JsonBean.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Subscribe
    public void onEventMainThread(String event) {
        if (event.equals("admin")){
            initData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        // The light status bar mode is reapplied for every result before dispatching on the
        // request code.
        StatusBarUtils.StatusBarLightMode(this, true);
        if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
            beginCrop(result.getData());
        } else if (requestCode == Crop.REQUEST_CROP) {
            handleCrop(resultCode, result);
        } else if (requestCode == 11 && resultCode == RESULT_OK) {
            String path = Environment.getExternalStorageDirectory()+"/image.jpg";
            String imagePath = new File(path).getPath();
            //判断照片是否旋转
            String amendRotatePhoto = PhotoBitmapUtils.amendRotatePhoto(imagePath, this);
            beginCrop(Uri.fromFile(new File(amendRotatePhoto)));
        } else if (requestCode == 69 && resultCode == RESULT_OK) {
            String path = Environment.getExternalStorageDirectory()+"/image.jpg";
            imgurl = new File(path).getPath();
            Bitmap bitmap = BitmapFactory.decodeFile(imgurl);
            imInfoAdminHead.setImageBitmap(bitmap);
            presenter.addNetImg();
        }
    }

    private void beginCrop(Uri source) {
        // The crop output always goes to the same cache file, so each crop replaces the previous
        // one.
        Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped"));
        Crop.of(source, destination).asSquare().start(this);
    }

    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            // imgurl holds the cropped file's path before presenter.addNetImg runs; a result that
            // is neither OK nor an error changes nothing.
            imgurl = Crop.getOutput(result).getPath();
            Bitmap bitmap = BitmapFactory.decodeFile(imgurl);
            imInfoAdminHead.setImageBitmap(bitmap);
            presenter.addNetImg();
        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setStatusBar() {
        // Sets a fixed light grey status bar color for this screen.
        StatusBarUtil.setColor(this, Color.parseColor("#f2f2f2"),0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // "openWindow" is posted on resume unless photoSheetOpen is set. "closeWindow" is always
        // posted on pause.
        if (!presenter.photoSheetOpen){
            EventBus.getDefault().post("openWindow");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Other subscribers receive this String; this screen's own subscriber ignores it.
        EventBus.getDefault().post("closeWindow");
    }
}
