package com.syvavel.message.fragment.message;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.syvavel.message.BaseFragment;
import com.syvavel.message.R;
import com.syvavel.message.fragment.message.myteam.MessageFrament2;
import com.syvavel.message.tools.SPUtil;
import com.syvavel.message.ui.commission_m.CommissionMActivity;
import com.syvavel.message.ui.pl_dz_m.PLDZActivity;
import com.syvavel.message.ui.system_m.SystemMActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * The message tab of the main screen: system notices, comments and likes, commission notices
 * (each row shows the newest one and opens its list), and my team below them. Without a user a
 * row tap asks the main screen for the login.
 */
public class MessageFrament extends BaseFragment implements View.OnClickListener {

    TextView tv_system_msg;
    TextView tv_pldz_msg;
    TextView tv_commission_msg;
    MessagePresenter presenter;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.frament_message;
    }

    @Override
    protected void initView(View view) {
        tv_system_msg = view.findViewById(R.id.tv_system_msg);
        tv_pldz_msg = view.findViewById(R.id.tv_pldz_msg);
        tv_commission_msg = view.findViewById(R.id.tv_commission_msg);
        view.findViewById(R.id.rl_system).setOnClickListener(this);
        view.findViewById(R.id.rl_pldz).setOnClickListener(this);
        view.findViewById(R.id.rl_commission).setOnClickListener(this);
        presenter = new MessagePresenter(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (SPUtil.getInstance().getUser() != null && getChildFragmentManager().findFragmentById(R.id.fl_team) == null) {
            getChildFragmentManager().beginTransaction().replace(R.id.fl_team, new MessageFrament2()).commit();
        }
        getMessage();
    }

    /**
     * Loads the newest message of each kind again (the main screen calls it when a comment push
     * arrives).
     */
    public void getMessage() {
        if (presenter == null || getView() == null || SPUtil.getInstance().getUser() == null) {
            return;
        }
        presenter.initNetData();
    }

    @Override
    public void onClick(View v) {
        if (SPUtil.getInstance().getUser() == null) {
            EventBus.getDefault().post("home");
            return;
        }
        if (v.getId() == R.id.rl_system) {
            startActivity(new Intent(getActivity(), SystemMActivity.class));
        } else if (v.getId() == R.id.rl_pldz) {
            startActivity(new Intent(getActivity(), PLDZActivity.class));
        } else if (v.getId() == R.id.rl_commission) {
            startActivity(new Intent(getActivity(), CommissionMActivity.class));
        }
    }
}
