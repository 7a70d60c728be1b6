/*
 * Form for creating a flock. ButterKnife binds the fields in onCreate, and initView and viewClick
 * fill them and wire their handlers. Two FlockPersenter instances split the work: flockPersenter
 * reports create results to this activity's onSuccess(CreateFlockBean) and onFailure.
 * flockPersenter2 fetches flock types into anonymous callbacks, once to preset the type field and
 * again each time the type popup is built. The chosen type code (flockType) and the picked image
 * as Base64 (icondata) are plain fields, read together with the name, synopsis and agreement views
 * when the next button is pressed.
 */
package com.norroto.syvavel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norroto.syvavel.R;
import com.norroto.syvavel.View.CreateFlockTypeView;
import com.norroto.syvavel.View.CreateFlockView;
import com.norroto.syvavel.base.BaseActivity;
import com.norroto.syvavel.bean.CreateFlockBean;
import com.norroto.syvavel.bean.CreateFlockTypeBean;
import com.norroto.syvavel.persenter.FlockPersenter;
import com.norroto.syvavel.ui.adapter.CreateFlockTypeAdapter;
import com.norroto.syvavel.ui_view.MyTopBar;
import com.norroto.syvavel.util.AppUtil;
import com.norroto.syvavel.util.BitmapCompress;
import com.norroto.syvavel.util.ClickUtil;
import com.norroto.syvavel.util.GlideUtil;
import com.norroto.syvavel.util.LogUtil;
import com.norroto.syvavel.util.StartImageUrl;
import com.norroto.syvavel.util.view.OnDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

public class CreateFlockActivity extends BaseActivity implements CreateFlockView, CreateFlockTypeView {


    @BindView(R.id.my_title_view)
    MyTopBar myTitleView;

    @BindView(R.id.img_flock_head)
    ImageView imgFlockHead;

    @BindView(R.id.edit_flock_type)
    EditText editFlockType;

    @BindView(R.id.edit_flock_name)
    EditText editFlockName;

    @BindView(R.id.edit_flock_synopsis)
    EditText editFlockSynopsis;

    @BindView(R.id.btn_next)
    Button btnNext;

    @BindView(R.id.checkbox)
    CheckedTextView checkbox;

    @BindView(R.id.tv_agreement)
    TextView tvAgreement;

    /**
     * Created with this activity as its view, so create results return through the onSuccess and
     * onFailure methods at the bottom.
     */
    private FlockPersenter flockPersenter;
    /**
     * Created without a view, so each of its calls passes its own CreateFlockTypeView callback.
     */
    private FlockPersenter flockPersenter2;
    private PopupWindow popupWindow;
    //群类型
    private String flockType = "";

    /**
     * Base64 of the picked head image; an empty string until a picture is chosen, and passed
     * unchanged to createFlock.
     */
    private String icondata = "";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_flock);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        this.myTitleView.setTitleText("创建群");
        this.myTitleView.setLiteLayout("", R.drawable.img_back_2);
        this.imgFlockHead.setImageResource(R.drawable.img_flock_head);
        flockPersenter = new FlockPersenter(mActivity, this);
        flockPersenter2 = new FlockPersenter(mActivity);




        // Presets the type with the first entry of the list: for a list [A, B], A's code goes into
        // flockType and A's value is shown. A null or empty list leaves both unchanged.
        flockPersenter2.CreateFlockType(new CreateFlockTypeView() {
            @Override
            public void onSuccess(CreateFlockTypeBean bean) {
                if (bean != null) {
                    if (bean.getData() != null) {
                        if (bean.getData().getDataList() != null) {
                            if (!bean.getData().getDataList().isEmpty()) {
                                flockType = bean.getData().getDataList().get(0).getCode();
                                editFlockType.setText(bean.getData().getDataList().get(0).getValue());
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(String messger, String code) {
                showDialog(messger, new OnDialog() {
                    @Override
                    public void onDialogDismiss() {
                        dismissRevolveDialog();
                    }
                });
            }
        });


    }

    @Override
    protected void viewClick() {
        this.myTitleView.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps for which ClickUtil.isFastClick returns true are ignored; the same guard
                // wraps every handler here except the type field.
                if (!ClickUtil.isFastClick()) {
                    finshActivity();
                }
            }
        });

        this.imgFlockHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    /*普通头像选择*/
                    StartImageUrl startImageUrl = new StartImageUrl(CreateFlockActivity.this);
                    startImageUrl.singleUpdataImg();
                }
            }
        });

        this.tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    setStartActivity( AgreementWebActivity.class);
                }
            }
        });

        this.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    // Toggles the agreement box by hand; createFlock later reads its checked state
                    // from the view itself.
                    if (checkbox.isChecked()) {
                        checkbox.setChecked(false);
                    } else {
                        checkbox.setChecked(true);
                    }
                }
            }
        });

        this.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    // Passes the views rather than their text, so the presenter reads name,
                    // synopsis and agreement state at the moment of the press; icondata and
                    // flockType are their current values.
                    flockPersenter.createFlock(icondata, flockType, editFlockName, editFlockSynopsis, checkbox);
                }
            }
        });


        this.editFlockType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击出现弹窗
                showPopWindow();
                popupWindow.showAsDropDown(v);

            }
        });

    }

    /**
     * An existing popup is dismissed, and the dismiss listener then also sets popupWindow to null;
     * otherwise a new popup is built.
     */
    private void showPopWindow() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        } else {
            initPopWindow();
        }
    }

    private void initPopWindow() {
        LogUtil.i("执行到这一步");
        View view = getLayoutInflater().inflate(R.layout.pop_layout_a, null);
        // Full width and content height, and focusable so it takes input while it is open.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_list);
        // Starts empty and fills when the type request answers, so the popup can appear with no
        // rows at first.
        List<CreateFlockTypeBean.DataBean.DataListBean> list = new ArrayList<>();
        CreateFlockTypeAdapter adapter = new CreateFlockTypeAdapter(mActivity, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
        flockPersenter2.CreateFlockType(new CreateFlockTypeView() {
            @Override
            public void onSuccess(CreateFlockTypeBean bean) {
                if (bean != null && bean.getData() != null && bean.getData().getDataList() != null) {
                    // Appends to the list the adapter holds. Each new popup builds its own list,
                    // so entries do not pile up across openings.
                    list.addAll(bean.getData().getDataList());
                    adapter.setData(list);
                }
            }

            @Override
            public void onFailure(String messger, String code) {
                showDialog(messger, new OnDialog() {
                    @Override
                    public void onDialogDismiss() {
                        dismissRevolveDialog();
                    }
                });
            }
        });

        // Picking a row stores its code in flockType, closes the popup and shows the row's text in
        // the type field.
        adapter.setOnClick(new CreateFlockTypeAdapter.OnClick() {
            @Override
            public void onClick(String type, String text) {
                flockType = type;
                popupWindow.dismiss();
                editFlockType.setText(text);
            }
        });
        // A touch on the popup content closes the popup and drops the reference, then passes the
        // event to the activity's onTouchEvent.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow.isShowing()) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                        popupWindow = null;
                    }
                }
                return onTouchEvent(event);
            }
        });

        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Clearing popupWindow on dismiss means the next tap on the type field builds a fresh
        // popup and requests the types again.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
                popupWindow = null;
            }
        });

    }


    /**
     * Handles the image picker result. Only RESULT_OK with PhotoPicker.REQUEST_CODE is processed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_CANCELED) {
            /*处理返回的url*/
            if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {
                ArrayList<String> pathList = data.getStringArrayListExtra("SELECTED_PHOTOS");
                if (null != pathList && pathList.size() > 0) {
                    // Every returned path is processed, and each callback overwrites the image and
                    // icondata, so the last one handled decides what is sent.
                    for (String path : pathList) {
                        File imageFile = new File(path);
                        /*生成目标文件*/
                        BitmapCompress.upPhoneImage(mActivity, imageFile);
                        File file = new File(imageFile.getAbsolutePath());
                        BitmapCompress.uriToRealPath(mActivity, file, new BitmapCompress.OnUriToRealPath() {
                            @Override
                            public void onFileToUrl(String fileUrl, File file) {
                                GlideUtil.imgLoad(fileUrl, imgFlockHead);
                                /*转base64*/
                                icondata = AppUtil.imgBase64(fileUrl);
                            }
                        });
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public void onSuccess(CreateFlockBean bean) {
        // Only a true data flag shows the toast and closes the screen; otherwise this method does
        // nothing and the form stays open.
        if (bean.isData()) {
            showToast("创建成功");
            finshActivity();
        }
    }

    //获取群类型成功
    @Override
    public void onSuccess(CreateFlockTypeBean bean) {

    }

    @Override
    public void onFailure(String messger, String code) {
        showDialog(messger, new OnDialog() {
            @Override
            public void onDialogDismiss() {
                dismissRevolveDialog();
            }
        });

    }


}
