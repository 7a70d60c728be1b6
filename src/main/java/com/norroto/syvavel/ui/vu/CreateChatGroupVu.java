/*
 * Drives the create-group-chat screen: a horizontal list of group types from ChatGroupTypeAdapter,
 * a name field with a live character count, a rotating ring around the group image, and a
 * description bubble placed under the chosen type. The caller runs inflateLayout first, which
 * binds the views, builds the adapter, hooks up the text watcher and starts the animation. It then
 * feeds in types through setChatGroupType and sets the image. On the create click it reads
 * getGroupName and getSelectedGroupType.
 */
package com.norroto.syvavel.ui.vu;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norroto.syvavel.MyApplication;
import com.norroto.syvavel.R;
import com.norroto.syvavel.binddata.adapter.ChatGroupTypeAdapter;
import com.norroto.syvavel.mode.entity.ChatGroupType;
import com.norroto.syvavel.tool.util.Util;
import com.norroto.syvavel.ui.base.Vu;
import com.norroto.syvavel.ui.view.TitleBarLayout;
import com.norroto.syvavel.util.GlideUtil;

import java.util.List;

/**
 * 创建群聊
 */
public class CreateChatGroupVu implements Vu {
    private View view;
    private Context context;
    private ChatGroupTypeAdapter typeAdapter;
    @BindView(R.id.titleBarLayout)
    TitleBarLayout titleBarLayout;
    @BindView(R.id.topImg)
    ImageView topImg;
    @BindView(R.id.topImgRing)
    ImageView topImgRing;
    @BindView(R.id.chatGroupTypeView)
    RecyclerView chatGroupTypeView;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.nameEdit)
    EditText nameEdit;
    @BindView(R.id.charNum)
    TextView charNum;
    @BindView(R.id.addImg)
    ImageView addImg;
    @BindView(R.id.create)
    TextView create;

    @Override
    public void inflateLayout(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.activity_create_chat_group, container, false);
        ButterKnife.bind(this, view);
        initWidget();
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void registerClickListener(View.OnClickListener listener) {
        // The add-image button and the create button share one listener.
        addImg.setOnClickListener(listener);
        create.setOnClickListener(listener);
    }

    private void initWidget() {
        chatGroupTypeView.setItemAnimator(new DefaultItemAnimator());
        chatGroupTypeView.setLayoutManager(new LinearLayoutManager(chatGroupTypeView.getContext(), LinearLayout.HORIZONTAL, false));
        typeAdapter = new ChatGroupTypeAdapter(chatGroupTypeView.getContext());
        chatGroupTypeView.setAdapter(typeAdapter);

        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts characters before any trimming and shows 0 for empty input; for example,
                // "ab " shows 3.
                charNum.setText(String.format(MyApplication.getContext().getString(R.string.char_num),
                        TextUtils.isEmpty(s) ? 0 : s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        Animation animation = AnimationUtils.loadAnimation(topImgRing.getContext(), R.anim.infinite_rotate_anim);
        // LinearInterpolator keeps the rotation at an even speed instead of easing at the ends of
        // each cycle.
        animation.setInterpolator(new LinearInterpolator());
        topImgRing.startAnimation(animation);
    }

    /**
     * 设置聊天群类型
     */
    public void setChatGroupType(List<ChatGroupType> dataList) {
        // The list goes to the adapter even when it is null or empty; only after that does the
        // early return skip the description.
        typeAdapter.setData(dataList);
        if (dataList == null || dataList.isEmpty())
            return;
        // The description starts on the first type, at position 0.
        setDesc(dataList.get(0).getValue(), 0);
    }

    /**
     * 获取群名称
     */
    public String getGroupName() {
        // Returns "" for an empty field and otherwise the text without leading or trailing spaces,
        // so "  Tea  " becomes "Tea" and a name made only of spaces becomes "".
        return TextUtils.isEmpty(nameEdit.getText()) ? "" : nameEdit.getText().toString().trim();
    }

    /**
     * 设置群图标
     */
    public void setGroupImg(String imgUrl) {
        // The same URL is shown twice: cropped to a circle in the header image, and loaded into
        // the add button.
        GlideUtil.loadCircleImg(topImg, imgUrl);
        GlideUtil.imgLoad(imgUrl, addImg);
    }

    /**
     * 获取选中群类型
     */
    public String getSelectedGroupType() {
        return typeAdapter.getCurSelectedCode();
    }

    /**
     * 设置介绍说明
     */
    public void setDesc(String content, int position) {
        desc.setText(String.format(MyApplication.getContext().getString(R.string.selected_chat_group_desc), content));
        // Position 0 gets the first background, and every other position gets the second.
        desc.setBackgroundResource((position == 0) ? R.drawable.create_group_desc_bg_1 : R.drawable.create_group_desc_bg_2);
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) desc.getLayoutParams();
        // The left margin steps by 34dp per position, except position 2, which is pushed one step
        // further: 0 gives 0dp, 1 gives 34dp and 2 gives 102dp. The top margin is always 4dp.
        if (position == 2) {
            param.setMargins(Util.dp2px(34) * (position + 1), Util.dp2px(4), 0, 0);
        } else {
            param.setMargins(Util.dp2px(34) * position, Util.dp2px(4), 0, 0);
        }
        // Setting the params back is what makes the new margins take effect in the layout.
        desc.setLayoutParams(param);
    }

}
