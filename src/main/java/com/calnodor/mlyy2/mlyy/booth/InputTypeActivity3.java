/*
 * Runs a weight-entry screen where the user either types a weight or lets a Bluetooth scale fill
 * it in, through the service hooks of BleProfileServiceReadyActivity. A handler message repeats
 * every 2 s: it checks whether Bluetooth is on and, while nothing is connected, starts a scan.
 * getAicareDevice then connects to a device named "SWAN". Scale callbacks fill the view. Stable
 * weights sync weightUser to the binder, fat data builds jsonStr, and the impedance saved by
 * onGetResult is pushed back through updateRunnable. Submitting hands the weight, jsonStr and an
 * input_type flag to the presenter.
 */
package com.calnodor.mlyy2.mlyy.booth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.calnodor.mlyy2.R;
import com.calnodor.mlyy2.mlyy.admin.AdminTools;
import com.calnodor.mlyy2.mlyy.greendao.User;
import com.calnodor.mlyy2.mlyy.tools.AppManager;
import com.calnodor.mlyy2.mlyy.tools.DbController;
import com.calnodor.mlyy2.mlyy.tools.weight.bleprofile.BleProfileServiceReadyActivity;
import com.calnodor.mlyy2.mlyy.tools.weight.entity.BodyFatData;
import com.calnodor.mlyy2.mlyy.tools.weight.entity.WeightData;
import com.calnodor.mlyy2.mlyy.tools.weight.scan.DeviceDialog;
import com.calnodor.mlyy2.mlyy.tools.weight.scan.ExtendedBluetoothDevice;
import com.calnodor.mlyy2.mlyy.tools.weight.wby.WBYService;
import com.calnodor.mlyy2.mlyy.view.LastInputEditText;

import java.math.BigDecimal;

/**
 * Also acts as the DeviceDialog listener, so the dialog's scan, stop and connect requests are
 * answered by this activity's BLE methods.
 */
public class InputTypeActivity3 extends BleProfileServiceReadyActivity implements DeviceDialog.OnDeviceScanListener {
    @BindView(R.id.btn_go_candan)
    Button btn_go_candan;
    @BindView(R.id.tv_fx)
    TextView tv_fx;
    User Myuser;
    SelectTypePresenter presenter;
    @BindView(R.id.tvTitel2)
    TextView tvTitel2;
    @BindView(R.id.bg_group)
    RelativeLayout bgGroup;
    @BindView(R.id.tvTitel1)
    TextView tvTitel1;
    @BindView(R.id.tvTitel3)
    TextView tvTitel3;
    @BindView(R.id.head_titel)
    TextView head_titel;
    @BindView(R.id.ed_weight)
    LastInputEditText edWeight;
    @BindView(R.id.input_weight_grop)
    LinearLayout input_weight_grop;
    @BindView(R.id.tv_kg)
    TextView tv_kg;
    @BindView(R.id.iv_gif)
    ImageView iv_gif;
    @BindView(R.id.tv_titel4)
    TextView tvTitel4;
    int type;

    /**
     * Stays 0 and matches the unit sent in onServiceBinded; onGetWeightData only writes the weight
     * into the field for this value.
     */
    private byte unit = 0;
    com.calnodor.mlyy2.mlyy.tools.weight.entity.User weightUser;

    private WBYService.WBYBinder binder;
    private DeviceDialog devicesDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_type3);
        ButterKnife.bind(this);
        Myuser = DbController.getInstance(this).getUser();
        // Sex is mapped 0 to 1 and anything else to 2. Height is truncated, not rounded, by
        // intValue, so 172.8 becomes 172. Weight and impedance are filled in later by scale
        // callbacks.
        weightUser = new com.calnodor.mlyy2.mlyy.tools.weight.entity.User(1,
                Myuser.getSex() == 0 ? 1 : 2, Myuser.getAge(),
                new BigDecimal(Myuser.getHeight().doubleValue()).intValue(), 768, 551);
        AppManager.getInstance().addActivity(this);
        presenter = new SelectTypePresenter(null);
        type = getIntent().getIntExtra("type", 0);
        // Presenter data is loaded only when the intent carries no "type" extra or carries 0.
        if (type == 0) {
            presenter.initData();
        }
        int sex = Myuser.getSex();
        if (sex == 0) {
            bgGroup.setBackgroundResource(R.mipmap.bg_boy_candan);
        } else {
            bgGroup.setBackgroundResource(R.mipmap.bg_candan);
        }
        tv_kg.setTextColor(Color.parseColor("#A3A3A3"));
        input_weight_grop.setBackgroundResource(R.drawable.shape_input_weight);
        Glide.with(InputTypeActivity3.this).load(R.mipmap.mlyy_bootn_wifi).placeholder(R.mipmap.mlyy_bootn_wifi).into(iv_gif);
        edWeight.setFocusableInTouchMode(true);
        edWeight.setFocusable(true);
        // Puts the cursor at the end so typing appends after any preset text.
        edWeight.setSelection(edWeight.getText().toString().length());
        edWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every setText below fires this watcher again, so cuts cascade: "007" becomes
                // "07" and then "7". Leading '0' or '.' is dropped. Four digits with no dot lose
                // the last one ("1234" to "123"). "1.23" becomes "1.2" and "12.34" becomes "12.3",
                // so short integer parts keep one decimal.
                int length = edWeight.getText().toString().length();
                String typed=edWeight.getText().toString().trim();
                if (edWeight.getText().toString().length() != 0) {
                    String firstChar = edWeight.getText().toString().substring(0, 1);
                    if (firstChar.equals("0") || firstChar.equals(".")) {
                        edWeight.setText(edWeight.getText().toString().substring(1, edWeight.getText().toString().length()));
                    }else if(length==4 && !typed.substring(length-1, length).equals(".")&& !typed.contains(".")){
                        edWeight.setText(edWeight.getText().toString().substring(0, length-1));
                    }else if(length==4 && typed.substring(1, 2).equals(".")){
                        edWeight.setText(edWeight.getText().toString().substring(0, length-1));
                    }else if(length==5 && typed.substring(2, 3).equals(".")){
                        edWeight.setText(edWeight.getText().toString().substring(0, length-1));
                    }
                }
                // setText moves the cursor to the start, so it is put back at the end after each
                // change.
                edWeight.setSelection(edWeight.getText().toString().length());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clears a lone "0" or "." as soon as it is typed, since it cannot begin a valid
                // weight.
                if (editable.toString().length() == 1 && "0".equals(editable.toString())) {
                    editable.clear();
                }
                //处理小数点
                if (editable.toString().length() == 1 && ".".equals(editable.toString())) {
                    editable.clear();
                }
            }
        });
        if (!ensureBLESupported()) {
            tvTitel1.setVisibility(View.GONE);
            tvTitel2.setVisibility(View.GONE);
            tvTitel3.setVisibility(View.VISIBLE);
        } else {
            tvTitel1.setVisibility(View.VISIBLE);
            tvTitel2.setVisibility(View.VISIBLE);
            tvTitel3.setVisibility(View.GONE);
        }
        // Sets all three titles in both branches, so tvTitel3 ends up shown whenever Bluetooth is
        // unsupported or switched off.
        if (!isBLEEnabled()) {
            tvTitel1.setVisibility(View.GONE);
            tvTitel2.setVisibility(View.GONE);
            tvTitel3.setVisibility(View.VISIBLE);
            tvTitel4.setText(R.string.booth_no);
            tvTitel4.setTextColor(Color.parseColor("#ba6c58"));
        } else {
            tvTitel4.setText(R.string.booth_lj);
            tvTitel4.setTextColor(Color.parseColor("#ba6c58"));
            tvTitel1.setVisibility(View.VISIBLE);
            tvTitel2.setVisibility(View.VISIBLE);
            tvTitel3.setVisibility(View.GONE);
        }
        devicesDialog = new DeviceDialog(this, this);
        // Sends the first polling message at once; handleMessage then reschedules itself.
        handler.sendEmptyMessageDelayed(1, 0);
    }

    @Override
    protected void onServiceBinded(WBYService.WBYBinder binder) {
        this.binder = binder;
        // Sends unit 0 to the scale as soon as the binder arrives, matching the unit field.
        this.binder.syncUnit((byte) 0);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onServiceUnbinded() {
        this.binder = null;
    }

    @Override
    protected void getAicareDevice(BluetoothDevice device, int rssi, int recordType) {
        if (devicesDialog.isShowing()) {
            devicesDialog.setDevice(new ExtendedBluetoothDevice(device, device.getName(), rssi, recordType));
        }
        boolean isDeviceConnected = isDeviceConnected();
        if (!isDeviceConnected && "SWAN".equals(device.getName())) {
            stop();
            connect(device);
        }
    }

    @OnClick({R.id.btn_go_candan, R.id.im_back})
    public void onMainTvClick(View v) {
        // An empty field is treated as "0", because new BigDecimal("") would throw; the user then
        // sees the toast instead.
        String wight = edWeight.getText().toString();
        if (wight.equals("")) {
            wight = "0";
        }
        if (v.getId() == R.id.btn_go_candan) {
            if (new BigDecimal(wight).doubleValue() <= 0) {
                Toast.makeText(this, "请输入正确体重", Toast.LENGTH_SHORT).show();
            } else {
                bzWeight = AdminTools.getBZWeight(Myuser.getHeight(), Myuser.getSex()) + "";
                fpdj = AdminTools.fpdj(new BigDecimal(wight).doubleValue(), AdminTools.getBZWeight(Myuser.getHeight(), Myuser.getSex()));
                // An empty jsonStr means no scale fat data is pending. The JSON is then built from
                // the current fields, so bmr, fatRate and bodyAge stay "--" while bzWeight and
                // fpdj are fresh. input_type 0 marks this typed record; 1 marks a record carrying
                // the scale's JSON.
                if (jsonStr.equals("")) {
                    JSONObject jsonWeight = new JSONObject();
                    jsonWeight.put("bmr", bmr);
                    jsonWeight.put("fatRate", bfr);
                    jsonWeight.put("bzWeight", bzWeight);
                    jsonWeight.put("fpdj", fpdj);
                    jsonWeight.put("bodyAge", bodyAge);
                    jsonStr = jsonWeight.toString();
                    input_type = 0;
                } else {
                    input_type = 1;
                }
                presenter.addNetWeight(wight, jsonStr, input_type);
                // Only the typed-record JSON is cleared. Scale JSON stays and is sent again with
                // later submissions until new fat data replaces it.
                if (input_type == 0) {
                    jsonStr = "";
                }
            }
        } else if (v.getId() == R.id.im_back) {
            AppManager.getInstance().finishActivity(this);
        }
    }

    @Override
    public void onStateChanged(String device, int state) {
        super.onStateChanged(device, state);
        // States 0 and 1 change the screen. State 3 asks the scale for its BLE version, but only
        // once the binder is bound.
        switch (state) {
            case 0:
                setStateTitle(device, state);
                break;
            case 1:
                setStateTitle(device, state);
                break;
            case 3:
                if (binder != null) {
                    binder.queryBleVersion();
                }
                break;
            default:
                break;
        }
    }

    //切换连接状态标题
    private void setStateTitle(String device, int state) {
        switch (state) {
            case 0:
                // State 0 queues another poll in 2 s and unlocks typing. It also resets the field
                // to "0", which the watcher then clears to empty.
                handler.sendEmptyMessageDelayed(1, 2000);
                tv_kg.setTextColor(Color.parseColor("#7accc4"));
                input_weight_grop.setBackgroundResource(R.drawable.shape_input_weight);
                edWeight.setText("0");
                edWeight.setFocusable(true);
                edWeight.setFocusableInTouchMode(true);
                tvTitel4.setText(R.string.booth_lj);
                tvTitel4.setTextColor(Color.parseColor("#ba6c58"));
                Glide.with(InputTypeActivity3.this).load(R.mipmap.mlyy_bootn_wifi).placeholder(R.mipmap.mlyy_bootn_wifi).into(iv_gif);
                break;
            case 1:
                // State 1 hides the keyboard and makes the field unfocusable, so only scale
                // readings change the weight.
                hideInputManager(this, edWeight);
                tvTitel4.setText(R.string.booth_lj_cg);
                tvTitel4.setTextColor(Color.parseColor("#4ca4b1"));
                edWeight.setFocusable(false);
                edWeight.setFocusableInTouchMode(false);
                Glide.with(InputTypeActivity3.this).load(R.mipmap.mlyy_booth_ren).placeholder(R.mipmap.mlyy_booth_ren).into(iv_gif);
                tv_kg.setTextColor(Color.parseColor("#A3A3A3"));
                input_weight_grop.setBackgroundResource(R.drawable.shape_input_weight2);
                break;
            default:

                break;
        }
    }

    @Override
    protected void onError(String message, int errorCode) {
    }

    @Override
    protected void onGetWeightData(WeightData weightData) {
        // Only a stable reading recomputes bzWeight and fpdj and syncs the user to the scale. The
        // weight is truncated, so 65.7 is sent as 65.
        if (weightData.isStable()) {
            tv_fx.setVisibility(View.VISIBLE);
            //秤体重输入完毕
            bzWeight = AdminTools.getBZWeight(Myuser.getHeight(), Myuser.getSex()) + "";
            fpdj = AdminTools.fpdj(weightData.getWeight(), AdminTools.getBZWeight(Myuser.getHeight(), Myuser.getSex()));
            if (Myuser.getSex() == 0) {//男

            } else {//女

            }
            int i = new BigDecimal(weightData.getWeight()).intValue();//强转int体重
            weightUser.setWeight(i);
            binder.syncUser(weightUser);
        }
        // Every reading, stable or not, is written into the field and passes through the watcher's
        // rules; "65.7" is left as is.
        switch (unit) {
            case 0:
                edWeight.setText(String.valueOf(weightData.getWeight()));
                break;
        }
    }

    @Override
    protected void onGetSettingStatus(int status) {

    }

    /**
     * Latest scale-derived values as strings, "--" until fat data arrives. onMainTvClick treats an
     * empty jsonStr as "no scale JSON pending".
     */
    String bmr = "--";
    String bfr = "--";
    String bodyAge = "--";
    String bzWeight = "--";
    String fpdj = "--";
    String jsonStr = "";
    int input_type = 0;

    @Override
    protected void onGetFatData(boolean isHistory, BodyFatData fatData) {
        // History records from the scale are ignored; only live measurements update the screen and
        // jsonStr.
        if (!isHistory) {
            //秤称重完毕
            tv_fx.setVisibility(View.GONE);
            tvTitel4.setText(R.string.booth_cl);
            tvTitel4.setTextColor(Color.parseColor("#ba6c58"));
            bzWeight = AdminTools.getBZWeight(Myuser.getHeight(), Myuser.getSex()) + "";
            fpdj = AdminTools.fpdj(fatData.getWeight(), AdminTools.getBZWeight(Myuser.getHeight(), Myuser.getSex()));
            bmr = fatData.getBmr() + "";
            bodyAge = fatData.getBodyAge() + "";
            bfr = fatData.getBfr() + "";
            JSONObject jsonWeight = new JSONObject();
            jsonWeight.put("bmr", bmr);
            jsonWeight.put("fatRate", bfr);
            jsonWeight.put("bzWeight", bzWeight);
            jsonWeight.put("fpdj", fpdj);
            jsonWeight.put("bodyAge", bodyAge);
            jsonStr = jsonWeight.toString();
            fatData.getSfr();
            if (isDeviceConnected()) {
                // The user, carrying the impedance that onGetResult stored, is pushed 50 ms later.
                // This happens only while connected and only when the measured adc is non-zero.
                if (fatData.getAdc() != 0) {
                    handler.postDelayed(updateRunnable, 50);
                }
            }
        }
    }

    @Override
    public void onGetResult(int state, String desc) {
        switch (state) {
            // State 4 carries the impedance as text. Integer.parseInt throws if desc is not a
            // plain integer.
            case 4:
                //读取阻抗回调
                weightUser.setAdc(Integer.parseInt(desc));
                break;
        }
    }

    /**
     * Polling loop on message 1. Each run checks Bluetooth, scans while disconnected and queues
     * itself again 2 s later. removeMessages only drops pending copies before that re-send, so the
     * loop runs until onDestroy.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isBLEEnabled()) {
                if (!isDeviceConnected()) {
                    //搜索蓝牙
                    startScan();
                    tvTitel4.setText(R.string.booth_lj);
                    tvTitel4.setTextColor(Color.parseColor("#ba6c58"));
                } else {
                    handler.removeMessages(1);
                }
                tvTitel1.setVisibility(View.VISIBLE);
                tvTitel2.setVisibility(View.VISIBLE);
                tvTitel3.setVisibility(View.GONE);
            } else {
                tvTitel1.setVisibility(View.GONE);
                tvTitel2.setVisibility(View.GONE);
                tvTitel3.setVisibility(View.VISIBLE);
                tvTitel4.setText(R.string.booth_no);
                tvTitel4.setTextColor(Color.parseColor("#ba6c58"));
            }
            handler.sendEmptyMessageDelayed(1, 2000);
        }
    };
    /**
     * Uses binder directly; it is posted only after isDeviceConnected() was true.
     */
    private Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            binder.updateUser(weightUser);
        }
    };

    @Override
    public void scan() {
        startScan();
        devicesDialog.setScanning(isScanning());
    }

    @Override
    public void stop() {
        stopScan();
        devicesDialog.setScanning(isScanning());
    }

    @Override
    public void connect(BluetoothDevice device) {
        // Connection is made by the device's hardware address, not by the device object.
        startConnect(device.getAddress());
    }

    @Override
    protected void onDestroy() {
        // Stops scanning, disconnects a live scale and removes pending poll messages before the
        // activity is torn down.
        stopScan();
        if (isDeviceConnected()) {
            binder.disconnect();
        }
        handler.removeMessages(1);
        super.onDestroy();
    }

    //隐藏键盘
    public static void hideInputManager(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null && manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
