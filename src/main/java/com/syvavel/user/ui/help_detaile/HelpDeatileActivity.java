/*
 * Shows one help item's title and image, taken from the "titel" and "img" intent extras, and
 * closes on the back button.
 */
package com.syvavel.user.ui.help_detaile;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.syvavel.user.BaseActivity;
import com.norroto.syvavel.R;

public class HelpDeatileActivity extends BaseActivity {

    @BindView(R.mipmap.boy_200_65)
    ImageView imContent;
    @BindView(com.calnodor.mlyy2.R.mipmap.handsli_pping_h_51)
    TextView tvTitel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvavel.user.R.layout.activity_help_deatile);
        // Binding runs after setContentView because it looks views up in the inflated layout.
        ButterKnife.bind(this);
        String imageUrl = getIntent().getStringExtra("img");
        String title = getIntent().getStringExtra("titel");
        // A null or empty image URL skips the load, leaving the image view as the layout defines
        // it; the title is set either way.
        if (imageUrl != null && !imageUrl.equals("")){
            Glide.with(this).load(imageUrl).into(imContent);
        }
        tvTitel.setText(title);
    }

    @OnClick({R.id.btn_back})
    @Nullable
    public void click(View view){
        if (view.getId() == com.syvavel.user.R.id.btn_back){
            finish();
        }
    }
}
