/*
 * Collects the user's sex and birthday before moving on. Taps are routed to a SexPresenter, which
 * swaps the selection images, runs a date picker and starts the next screen. The presenter writes
 * the picked date back into the birthday field, which this activity checks before calling next.
 */
package com.calnodor.mlyy2.mlyy.sex;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnodor.mlyy2.BaseActivity;
import com.calnodor.mlyy2.R;

public class MLYYSexActivity extends BaseActivity {

    @BindView(R.id.im_select_boy)
    ImageView imSelectBoy ;
    @BindView(R.id.im_select_girl)
    ImageView imSelectGirl ;
    @BindView(R.id.tv_year)
    TextView tvYear ;
    @BindView(R.id.tv_month)
    TextView tvMonth ;
    @BindView(R.id.tv_day)
    TextView tvDay ;
    @BindView(R.id.btn_birthday)
    LinearLayout btnBirthday ;
    SexPresenter presenter ;
    /**
     * Holds the value returned by selectSex: 0 while the girl image is selected, 1 for the boy
     * image.
     */
    int sex = 0 ;
    String  birthday = "" ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mlyysex);
        ButterKnife.bind(this);
        // The presenter copies the bound view fields in its constructor, so it must be created
        // after ButterKnife.bind.
        presenter = new SexPresenter(this);
       // The screen opens with the girl option highlighted and sex set to 0.
       sex =  presenter.selectSex(0);
    }

    @OnClick({R.id.btn_birthday,R.id.im_select_boy,R.id.im_select_girl,R.id.btn_go_home,
            R.id.btn_next})
    public void onMainTvClick(View view){
        if (view.getId() == R.id.im_select_girl) {
            sex = presenter.selectSex(0);
        } else if (view.getId() == R.id.im_select_boy) {
            sex = presenter.selectSex(1);
        } else if (view.getId() == R.id.btn_birthday) {
            presenter.openTimePickerView();
        } else if (view.getId() == R.id.btn_go_home) {
            presenter.finish();
        } else if (view.getId() == R.id.btn_next) {
            // birthday stays empty until a date is picked in the presenter's dialog, so next is
            // never reached without one.
            if (birthday.equals("")){
                Toast.makeText(this,"请填写生日!",Toast.LENGTH_SHORT).show();
            }else {
                presenter.next(sex,birthday);
            }

        }
    }
}
