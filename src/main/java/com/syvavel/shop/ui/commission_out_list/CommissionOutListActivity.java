/*
 * Withdrawal history screen. A ListView is backed by mList through an anonymous MyBaseAdapter and
 * filled page by page by CommissionOutListPresenter. The presenter appends to mList, refreshes the
 * adapter and switches between the list and an empty image. Pull-to-refresh is off; load-more
 * requests the next page only while the presenter's count exceeds start times limit. Each row
 * shows the bank name with the card's last four characters, the creation time, a state label and
 * the amount. Rows in state 3 open a dialog with the record's remark.
 */
package com.syvavel.shop.ui.commission_out_list;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvavel.shop.BaseActivity;
import com.syvavel.shop.R;
import com.syvavel.shop.been.CommissionOut;
import com.syvavel.shop.tools.MyBaseAdapter;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CommissionOutListActivity extends BaseActivity {

    @BindView(R.id.my_list_view)
    ListView myListView;

    /**
     * mList is the list the presenter clears and appends to; the adapter receives the same
     * instance.
     */
    MyBaseAdapter<CommissionOut> mMyBaseAdapter;
    List<CommissionOut> mList=new ArrayList<>();
    CommissionOutListPresenter presenter;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Shown instead of the list whenever mList is empty after a reply or error.
     */
    @BindView(R.id.im_no_order)
    ImageView im_no_order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commission_out_list);
        ButterKnife.bind(this);

        // Created before the adapter and load-more listener, which both use it.
        presenter=new CommissionOutListPresenter(this);


        mMyBaseAdapter=new MyBaseAdapter<CommissionOut>(this, R.layout.item_out_list,mList) {
            @Override
            protected void initialData(final int position, View convertView, ViewGroup parent) {

                final CommissionOut commissionOut=getList().get(position);
                // Copied into a final local so the row's click listener can test it.
                final int drawState=commissionOut.getDrawState();
               // 0、1 提现中  2 成功  3 失败
                TextView payType = (TextView) convertView.findViewById(R.id.pay_type);
                TextView payState = (TextView) convertView.findViewById(R.id.pay_state);
                TextView payTime = (TextView) convertView.findViewById(R.id.pay_time);
                TextView payMoney = (TextView) convertView.findViewById(R.id.pay_money);
                ImageView imDialog = (ImageView) convertView.findViewById(R.id.im_dialog);
                LinearLayout item_click=convertView.findViewById(R.id.item_click);



                String cardId=commissionOut.getBankCardId();
                // Assumes the card id has at least four characters; "6222000012345678" gives
                // "5678".
                String szka=cardId.substring(cardId.length()-4,cardId.length());


                payType.setText(commissionOut.getBankName()+"（尾号"+szka+")");
                // Formats the creation time as year-month-day hours:minutes:seconds.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                payTime.setText(sdf.format(commissionOut.getCreateTime()));
                String stateStr = "";
                // States 0 and 1 share the pending label. Any value other than 0 to 3 leaves
                // stateStr empty and does not set the colour or the icon visibility.
                switch (drawState) {
                    case 0:
                    case 1:
                        stateStr = "提现中";
                        payMoney.setTextColor(Color.parseColor("#f55651"));
                        imDialog.setVisibility(View.GONE);
                        break;
                    case 2:
                        payMoney.setTextColor(Color.parseColor("#f55651"));
                        stateStr = "提现成功";
                        imDialog.setVisibility(View.GONE);
                        break;
                    case 3:
                        imDialog.setVisibility(View.VISIBLE);
                        stateStr = "提现失败";
                        payMoney.setTextColor(Color.parseColor("#222222"));
                        break;
                }
                payState.setText(stateStr);
                // Amount rounded half-up to two places with the yuan suffix; 12.5 shows as
                // "12.50元".
                payMoney.setText(new BigDecimal(commissionOut.getDrawMoney()).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "元");

                // Attached to every row, but it only acts for state 3, opening the remark dialog.
                item_click.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(drawState==3){
                            shouDialog(commissionOut.getDrawRemark());
                        }

                    }
                });

            }
        };


        refreshLayout.setEnableRefresh(false);// 禁用下拉刷新
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                 // The next page is requested only if records remain. With count 45 and limit 20:
                 // at start 1, 45 > 20 and page 2 loads; at start 2, 45 > 40 and page 3 loads; at
                 // start 3, 45 > 60 fails. Before any reply count is 0, so this branch is skipped.
                 if(presenter.count>(presenter.start*presenter.limit)){
                     refreshLayout.resetNoMoreData();
                     // start is advanced before the request because initNetData reads it.
                     presenter.start++;
                     presenter.initNetData();
                     // The spinner stops on a fixed 2000 ms timer, not when the request completes.
                     refreshLayout.getLayout().postDelayed( new Runnable() {
                         @Override
                         public void run() {
                             refreshLayout.finishLoadMore();
                         }
                     },2000);
                }else {
                     refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                 }

            }
        });


        myListView.setAdapter(mMyBaseAdapter);
        // Loads page 1 once the adapter is attached.
        presenter.initNetData();
    }


    @Override
    public void setStatusBar() {
        // Sets the status bar to grey #969696 with alpha 20.
        StatusBarUtil.setColor(this, Color.parseColor("#969696"),20);

    }

    @OnClick(R.id.btn_back)
    public void click(View view){
        if(view.getId()==R.id.btn_back){
            finish();
        }
    }

    /**
     * Failure notice showing the record's remark after the fixed prefix; only its button closes
     * it.
     */
    public void shouDialog(String  sss) {

        final Dialog dialog = new Dialog(this, R.style.DialogThemeActivity);

        View view = View.inflate(this, R.layout.dialog_tui_sm, null);

        TextView tv_titel = view.findViewById(R.id.tv_titel);
        TextView btn_zdl = view.findViewById(R.id.btn_zdl);
        TextView tv_msg = view.findViewById(R.id.tv_msg);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes key code 84 only, letting back and every other key through.
                if (keyCode == 84) {

                    return true;

                }

                return false;
            }
        });
        tv_titel.setText("提示");
        tv_msg.setText("提现失败,余额已返还," + sss);
        btn_zdl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();

    }

}
