/*
 * Shows the user's commission screen, with settled and unsettled totals, a list of commission
 * records, and buttons to the detail, invite and withdrawal screens. onCreate binds views, creates
 * the prompt dialog and presenter, and sizes a top spacer to the status bar height. It then
 * installs a list adapter over mylisy and asks the presenter to load data, which fills the adapter
 * and the two total fields. The presenter writes to the fields declared here directly. Pressing
 * withdraw shows a loading prompt and hands off to the presenter's identity check.
 */
package com.syvavel.shop.ui.commission;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvavel.shop.BaseActivity;
import com.syvavel.shop.been.Commission;
import com.syvavel.shop.tools.AppInfo;
import com.syvavel.shop.tools.AppManager;
import com.syvavel.shop.tools.DensityUtils;
import com.syvavel.shop.tools.MyBaseAdapter;
import com.syvavel.shop.ui.commission_list.CommisonListActivity;
import com.syvavel.shop.ui.commission_yq.CommissionYQActivity;
import com.norroto.syvavel.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

public class CommissionActivity extends BaseActivity {

    @BindView(R.mipmap.icon_2_yp)
    ListView myList;
    @BindView(R.mipmap.handslipping_27)
    LinearLayout ll_grop;
    @BindView(R.mipmap.icon_fp_shcg)
    RelativeLayout rl_img;
    @BindView(com.syvavel.user.R.mipmap.icon_grow_dian_2)
    View rlTop;
    @BindView(com.calnodor.mlyy2.R.mipmap.icon_shou_weight_add)
    TextView tvYj;

    @BindView(R.mipmap.icon_shou_hou_block_30)
    TextView tvWj;

    /**
     * The presenter passes its parsed record list to this adapter's setList and refreshes it;
     * mylisy is only the starting empty list.
     */
    MyBaseAdapter<Commission> myBaseAdapter;
    List<Commission> mylisy=new ArrayList<>();

    CommissionPresenter presenter;
    PromptDialog promptDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvavel.shop.R.layout.activity_commission);
        ButterKnife.bind(this);
        // The dialog and presenter are created before initNetData runs, since the presenter's
        // callbacks use both them and the views bound above.
        promptDialog = new PromptDialog(this);
        presenter = new CommissionPresenter(this);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rlTop.getLayoutParams();
        // A reported status bar height of 0 falls back to 18 dp, so the spacer never collapses;
        // any non-zero height, such as 72 px, is used as is.
        linearParams.height = AppInfo.getSystemStatusBarHeight(this) == 0 ? DensityUtils.dip2px(this, 18) : AppInfo.getSystemStatusBarHeight(this);
        rlTop.setLayoutParams(linearParams);

        myBaseAdapter=new MyBaseAdapter<Commission>(this,com.syvavel.shop.R.layout.item_commission,mylisy) {
            @Override
            protected void initialData(int position, View convertView, ViewGroup parent) {
                TextView item_type = convertView.findViewById(com.syvavel.shop.R.id.item_type);
                TextView item_time = convertView.findViewById(com.syvavel.shop.R.id.item_time);
                TextView item_money = convertView.findViewById(com.syvavel.shop.R.id.item_money);
                Commission commission = getList().get(position);


                // State 0 shows as unsettled and 1 as settled, both red with a plus sign; any
                // other value shows as a return in grey and struck through. The first two branches
                // clear the strike flag in case the row view last showed a return.
                if (commission.getCommissionState() == 0) {
                    item_type.setText("未结");
                    item_type.setTextColor(Color.parseColor("#008bda"));
                    item_money.setTextColor(Color.parseColor("#f65651"));
                    item_money.setText("+ " + commission.getCommissionMoney() + "元");
                    item_money.getPaint().setFlags(item_money.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

                } else if (commission.getCommissionState() == 1) {
                    item_type.setText("已结");

                    item_type.setTextColor(Color.parseColor("#222222"));
                    item_money.setTextColor(Color.parseColor("#f65651"));
                    item_money.setText("+ " + commission.getCommissionMoney() + "元");
                    item_money.getPaint().setFlags(item_money.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

                } else {
                    item_money.setText(commission.getCommissionMoney() + "元");
                    item_type.setText("退货");
                    item_money.getPaint().setFlags(item_money.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


                    item_type.setTextColor(Color.parseColor("#666666"));
                    item_money.setTextColor(Color.parseColor("#666666"));
                }
                // A new formatter per row renders createTime in the device's default locale and
                // time zone.
                item_time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(commission.getCreateTime()));
            }
        };
        myList.setAdapter(myBaseAdapter);
        presenter.initNetData();
    }

    // btn_back, btn_yj, btn_yq, btn_tx
    @OnClick({2131492936, 2131493018, 2131493019, 2131493008})
    public void click(View v) {
        // Each branch matches one of the annotated ids; a click from any other id does nothing.
        if (v.getId() == com.syvavel.shop.R.id.btn_back) {
            finish();
        } else if (v.getId() == com.syvavel.shop.R.id.btn_yj) {
            AppManager.getInstance().toActivity(this, CommisonListActivity.class);
        } else if (v.getId() == com.syvavel.shop.R.id.btn_yq) {
            AppManager.getInstance().toActivity(this, CommissionYQActivity.class);
        }else if (v.getId() == com.syvavel.shop.R.id.btn_tx) {
            // The presenter's callbacks later dismiss this prompt or show a warning through the
            // same dialog.
            promptDialog.showLoading("请稍后");
            presenter.getNetDateGR();
        }
    }

}
