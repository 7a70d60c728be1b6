/*
 * Shows the invite ranking screen. onCreate binds the views, reads valvozaLiveId from the intent,
 * starts PHBPresenter's request and attaches a MyBaseAdapter that renders each Phb row. The
 * presenter later fills the adapter's list and calls upMyPHB to fill the header views with the
 * current user's own entry.
 */
package com.syvavel.home.ui.xiaoephb;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.syvavel.home.BaseActivity;
import com.syvavel.home.been.Phb;
import com.syvavel.lib_home.R;
import com.syvavel.lib_home.R2;
import com.syvavel.shop.tools.MyBaseAdapter;
import com.makeramen.roundedimageview.RoundedImageView;

public class XiaoEPHBActivity extends BaseActivity {
    @BindView(R2.id.btn_back)
    ImageView btnBack;
    @BindView(R2.id.tv_titel)
    TextView tvTitel;
    @BindView(R2.id.im_serch)
    ImageView imSerch;
    @BindView(R2.id.my_list)
    ListView myList;

    @BindView(R2.id.tv_num)
    TextView tv_num;
    @BindView(R2.id.im_icon)
    RoundedImageView im_icon;
    /**
     * In the activity layout these ids hold the current user's nickname (name) and invite count
     * (phnum), both filled by upMyPHB.
     */
    @BindView(R2.id.item_time)
    TextView name;
    @BindView(R2.id.item_zls_money)
    TextView phnum;
    @BindView(R2.id.id_limit)
    TextView id_limit;
    PHBPresenter phbPresenter;
    MyBaseAdapter myBaseAdapter;
    /**
     * Set from the intent extra; PHBPresenter reads this field directly when it builds its
     * request.
     */
    String valvozaLiveId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiao_ephbactivity);
        ButterKnife.bind(this);
        phbPresenter = new PHBPresenter(this);
        valvozaLiveId=getIntent().getStringExtra("valvozaLiveId");
        phbPresenter.initNetData();
        myBaseAdapter = new MyBaseAdapter<Phb>(this, R.layout.item_phb_xet) {
            @Override
            protected void initialData(int position, View view, ViewGroup parent) {
                Phb phb = this.getList().get(position);
                TextView id_num = (TextView) view.findViewById(R.id.tv_num);
                ImageView im_phb = (ImageView) view.findViewById(R.id.im_phb);
                TextView item_time = (TextView) view.findViewById(R.id.item_time);
                TextView item_zls_money = (TextView) view.findViewById(R.id.item_zls_money);
                RoundedImageView im_icon = (RoundedImageView) view.findViewById(R.id.im_icon);
                Glide.with(XiaoEPHBActivity.this).load(phb.getUserLogo()).asBitmap().placeholder(R.mipmap.icon_de_head_logo).into(im_icon);
                // Both rank views are hidden first, so a recycled row never keeps the visibility
                // left over from its previous rank.
                im_phb.setVisibility(View.GONE);
                id_num.setVisibility(View.GONE);
                // Ranks 1 to 3 show a medal image and the others show the number. For example,
                // ranking 2 shows icon_phb2 with the number hidden, and ranking 7 shows "7".
                if (phb.getRanking() <= 3) {
                    im_phb.setVisibility(View.VISIBLE);
                } else {
                    id_num.setVisibility(View.VISIBLE);
                }
                if (phb.getRanking() == 1) {
                    im_phb.setImageResource(R.mipmap.icon_phb1);
                } else if (phb.getRanking() == 2) {
                    im_phb.setImageResource(R.mipmap.icon_phb2);
                } else if (phb.getRanking() == 3) {
                    im_phb.setImageResource(R.mipmap.icon_phb3);
                }
                // Appending "" turns the rank into text; an int passed straight to setText would
                // be read as a string resource id.
                id_num.setText(phb.getRanking() + "");
                item_time.setText(phb.getUserNickName() + "");
                item_zls_money.setText(phb.getInviteNumber() + "");
            }
        };
        myList.setAdapter(myBaseAdapter);


    }


    public void upMyPHB(Phb myPHB) {
        Glide.with(this).load(myPHB.getUserLogo()).asBitmap().placeholder(R.mipmap.icon_de_head_logo).into(im_icon);
        // A negative ranking is shown as "-", while zero and above are shown as the number.
        if (myPHB.getRanking() >= 0) {
            tv_num.setText(myPHB.getRanking() + "");
        } else {
            tv_num.setText("-");
        }

        name.setText(myPHB.getUserNickName() + "");
        phnum.setText(myPHB.getInviteNumber() + "");
    }
}
