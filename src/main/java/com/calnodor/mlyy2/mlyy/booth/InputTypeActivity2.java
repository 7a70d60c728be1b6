/*
 * Lets the user record a body weight, either typed by hand or read from a Bluetooth scale, and
 * hands it to the presenter with optional body-composition JSON. onCreate builds the scale-side
 * user from the stored User and starts a one-second handler loop that scans while Bluetooth is on
 * and nothing is connected, switching the status texts and images. Scale callbacks fill fxweight
 * and jsonStr, then call onMainTvClick themselves to submit. A reading far from the last stored
 * weight is first confirmed in BoothDialogActivity, whose answer returns as an EventBus string.
 * isopenDialog keeps a pending scale result from being overwritten until an error, a "weight_no"
 * answer or an invalid weight clears it.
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
import android.util.Log;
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
import com.calnodor.mlyy2.mlyy.greendao.Weight;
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
import java.math.RoundingMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the scan-dialog listener so DeviceDialog can call scan, stop and connect back into
 * this activity, while the base class delivers the service, state and measurement callbacks
 * overridden below.
 */
public class InputTypeActivity2 extends BleProfileServiceReadyActivity implements DeviceDialog.OnDeviceScanListener {

    @BindView(com.norroto.syvavel.R.mipmap.bg_candan)
    RelativeLayout bgGroup;
    @BindView(com.syvavel.shop.R.mipmap.bg_yd_shop)
    LinearLayout input_weight_grop;
    @BindView(com.norroto.syvavel.R.mipmap.btn_sz_xz)
    TextView tv_fx;
    @BindView(com.norroto.syvavel.R.mipmap.btn_tijiao_2)
    TextView tv_kg;
    /**
     * Nothing in this class reassigns unit after it starts at 0x00, so onGetWeightData copies
     * every reading into edWeight.
     */
    private byte unit = 0x00;
    @BindView(com.syvavel.shop.R.mipmap.bg_serch_content)
    LastInputEditText edWeight;
    @BindView(com.syvavel.shop.R.mipmap.bg_ewm_yj)
    Button btn_go_candan;
    @BindView(R.mipmap.can_dan_bg_girl_bottom)
    TextView tvTitel1;
    @BindView(R.mipmap.can_dan_bg_girl_top)
    TextView tvTitel2;
    @BindView(R.mipmap.can_dan_top_left)
    TextView tvTitel3;
    @BindView(R.mipmap.can_dan_top_left_boy)
    TextView tvTitel4;
    @BindView(com.norroto.syvavel.R.mipmap.bg_yindao)
    ImageView iv_gif1;
    @BindView(com.syvavel.shop.R.mipmap.bg_yj_null)
    ImageView iv_gif2;
    @BindView(com.syvavel.shop.R.mipmap.bg_yj_row)
    ImageView iv_gif3;
    /**
     * Set in onServiceBinded and nulled in onServiceUnbinded; every later use checks it for null
     * first.
     */
    private WBYService.WBYBinder binder;
    private DeviceDialog devicesDialog;
    SelectTypePresenter presenter;
    /**
     * Read from the intent extra "type", defaulting to 0; onCreate uses it to decide whether
     * presenter.initData may skip starting the status loop.
     */
    int type;

    User Myuser;
    /**
     * Scale-side profile, built in onCreate; weight and adc are updated from readings and pushed
     * with syncUser and updateUser.
     */
    com.calnodor.mlyy2.mlyy.tools.weight.entity.User weightUser;
    /**
     * Raw text of edWeight at click time, with "" replaced by "0".
     */
    String wight;
    /**
     * 0 when jsonStr is empty (manual entry), 1 when scale JSON goes with the weight; set in
     * addWeight just before the upload.
     */
    int input_type = 0;
    /**
     * Stops the status loop from calling startScan on every tick; cleared when onStateChanged gets
     * state 0 or an unhandled state.
     */
    boolean isstartScan = false;
    /**
     * True while an automatic scale submission is pending; it blocks new stable weights, fat data
     * and setting code 21 from replacing fxweight and jsonStr.
     */
    boolean isopenDialog = false;
    /**
     * Lets addWeight upload at most once; nothing in this class sets it back to false.
     */
    public boolean isNetData = false;
    /**
     * Result fields hold "--" until onGetFatData fills them; bzWeight and fpdj are also set by
     * addWeight and onGetWeightData.
     */
    String bmr = "--";
    String bfr = "--";
    String bodyAge = "--";
    String bzWeight = "--";
    String rom = "--";//肌肉
    String vwc = "--";//moisture
    String bm = "--";//boneMass
    String pp = "--";//proteinRate
    String uvi = "--";//visceralFat
    String fatmass = "--";//脂肪量
    String cutfatmass = "--";
    String musclemass = "--";//肌肉量
    String proteinmass = "--";//蛋白量
    String fpdj = "--";
    /**
     * Empty means manual entry; onGetSettingStatus or onGetFatData replace it with a JSON object,
     * which also changes how onMainTvClick picks fxweight.
     */
    String jsonStr = "";
    /**
     * Weight to submit, kept as a decimal string and reset to "0" when a scale session is
     * discarded.
     */
    String fxweight = "0";
    /**
     * Filled by onGetResult code 4 and written into the fat-data JSON; stays 0 if that result
     * never arrives.
     */
    int adc = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_type2);
        ButterKnife.bind(this);
        // Needed so Dialog_ok receives the confirmation answer; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // The stored user must exist, since its sex, age and height are read at once.
        Myuser = DbController.getInstance(this).getUser();
        int sex;
        // Stored sex 0 becomes scale sex 1, any other value becomes 2.
        if (Myuser.getSex() == 0) {
            sex = 1;
        } else {
            sex = 2;
        }
        // Height is truncated to an int via BigDecimal, e.g. 172.8 becomes 172.
        weightUser = new com.calnodor.mlyy2.mlyy.tools.weight.entity.User(1, sex, Myuser.getAge(), new BigDecimal(Myuser.getHeight().doubleValue()).intValue(), 768, 551);
        AppManager.getInstance().addActivity(this);
        presenter = new SelectTypePresenter(this);
        type = getIntent().getIntExtra("type", 0);
        // Sex 0 gets bg_boy_candan, any other value gets bg_candan.
        if (Myuser.getSex() != 0) {
            bgGroup.setBackgroundResource(R.mipmap.bg_candan);
        } else {
            bgGroup.setBackgroundResource(R.mipmap.bg_boy_candan);
        }
        // Starts in the editable manual-entry look; setStateTitle later switches between locked
        // and editable styles.
        tv_kg.setTextColor(Color.parseColor("#A3A3A3"));
        input_weight_grop.setBackgroundResource(R.drawable.shape_input_weight);
        edWeight.setFocusableInTouchMode(true);
        edWeight.setFocusable(true);
        //当设置不可编辑时，光标默认不现实，当设置为可编辑时调用，设置光标放在尾部
        edWeight.setSelection(edWeight.getText().toString().length());
        edWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //未连接设备时限制输入，连接后不限制
                if (!isDeviceConnected()) {
                    int length = edWeight.getText().toString().length();
                    String typed = edWeight.getText().toString().trim();
                    //判断字符串长度
                    if (edWeight.getText().toString().length() != 0) {
                        //判断第一个字符是否为.或者0，是的话去掉
                        String start_zero_point = edWeight.getText().toString().substring(0, 1);
                        // setText here re-enters this watcher, so leading characters are stripped
                        // one pass at a time: "005" becomes "05" and then "5".
                        if (start_zero_point.equals("0") || start_zero_point.equals(".")) {
                            edWeight.setText(edWeight.getText().toString().substring(1, edWeight.getText().toString().length()));
                        } else { //保留一位小数
                            // Caps input at three integer digits and one decimal: "1234" becomes
                            // "123", while "123." and "123.4" stay as typed.
                            if (length == 4 && !typed.substring(length - 1, length).equals(".") && !typed.contains(".")) {
                                edWeight.setText(edWeight.getText().toString().substring(0, length - 1));
                            } else if (length == 4 && typed.substring(1, 2).equals(".")) {
                                edWeight.setText(edWeight.getText().toString().substring(0, length - 1));
                            } else if (length == 5 && typed.substring(2, 3).equals(".")) {
                                edWeight.setText(edWeight.getText().toString().substring(0, length - 1));
                            }
                        }
                    }
                    // setText puts the cursor back at the start, so it is moved to the end after
                    // each check.
                    edWeight.setSelection(edWeight.getText().toString().length());
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clears a field that holds only "0" or "."; this runs whether or not a scale is
                // connected.
                if (s.toString().length() == 1 && "0".equals(s.toString())) {
                    s.clear();
                }
                if (s.toString().length() == 1 && ".".equals(s.toString())) {
                    s.clear();
                }
            }

        });
        // Picks which title texts to show from Bluetooth LE support; the isBLEEnabled check below
        // can change this again.
        if (!ensureBLESupported()) {
            tvTitel1.setVisibility(View.GONE);
            tvTitel2.setVisibility(View.GONE);
            tvTitel3.setVisibility(View.VISIBLE);

        } else {
            tvTitel1.setVisibility(View.VISIBLE);
            tvTitel2.setVisibility(View.VISIBLE);
            tvTitel3.setVisibility(View.GONE);
        }
        btn_go_candan.setVisibility(View.VISIBLE);
        // Three images stand for the stages: the first while Bluetooth is off, the second while
        // searching, the third once connected. The handler switches between them.
        Glide.with(iv_gif1.getContext())
                .load(R.mipmap.mlyy_bootn_jg2)
                .placeholder(R.mipmap.mlyy_bootn_jg2)
                .into(iv_gif1);
        Glide.with(iv_gif2.getContext())
                .load(R.mipmap.mlyy_bootn_wifi)
                .placeholder(R.mipmap.mlyy_bootn_wifi)
                .into(iv_gif2);
        Glide.with(iv_gif3.getContext())
                .load(R.mipmap.mlyy_booth_ren)
                .placeholder(R.mipmap.mlyy_booth_ren)
                .into(iv_gif3);
        iv_gif1.setVisibility(View.VISIBLE);
        iv_gif2.setVisibility(View.GONE);
        iv_gif3.setVisibility(View.GONE);

        //判断蓝牙是否打开
        if (!isBLEEnabled()) {
            tvTitel1.setVisibility(View.GONE);
            tvTitel2.setVisibility(View.GONE);
            tvTitel3.setVisibility(View.VISIBLE);
            tvTitel4.setText(R.string.booth_no);
            tvTitel4.setTextColor(Color.parseColor("#ba6c58"));
        } else {
            tvTitel4.setText("正在搜索");
            tvTitel4.setTextColor(Color.parseColor("#ba6c58"));
            tvTitel1.setVisibility(View.VISIBLE);
            tvTitel2.setVisibility(View.VISIBLE);
            tvTitel3.setVisibility(View.GONE);

        }

        // Created up front because getAicareDevice, scan and stop use it whether or not it is
        // showing.
        devicesDialog = new DeviceDialog(this, this);
        // With type 0, the loop starts here only when presenter.initData() returns false;
        // otherwise it is started elsewhere, for example by setStateTitle state 0.
        if (type == 0) {
            if (!presenter.initData()) {
                handler.sendEmptyMessage(1);
            }
        } else {
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    protected void onServiceBinded(WBYService.WBYBinder binder) {
        this.binder = binder;
        // Sends unit 0 to the scale, the same value the unit field holds.
        this.binder.syncUnit((byte) 0);
    }

    @Override
    protected void onServiceUnbinded() {
        this.binder = null;
    }

    @Override
    protected void getAicareDevice(BluetoothDevice device, int rssi, int packetType) {
        // Discovered devices go to the dialog only while it is on screen.
        if (devicesDialog.isShowing()) {
            devicesDialog.setDevice(new ExtendedBluetoothDevice(device, device.getName(), rssi, packetType));
        }
        //正在连接
        if (!isDeviceConnected() && device.getName().equals("SWAN")) {
            stop();
            connect(device);
            tvTitel4.setText("正在连接");
        }

    }

    /**
     * Message 1 is a status poll that queues itself again one second later on every run, so it
     * continues until onDestroy removes it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    //手机蓝牙是否打开
                    if (isBLEEnabled()) {
                        //判断设备是否连接
                        if (!isDeviceConnected()) {
                            //未连接时开始搜索设备
                            if (!isstartScan) {
                                //运行蓝牙搜索
                                isstartScan = true;
                                startScan();

                            }
                            tvTitel4.setText("正在搜索");
                            tvTitel4.setTextColor(Color.parseColor("#ba6c58"));
                            iv_gif1.setVisibility(View.GONE);
                            iv_gif2.setVisibility(View.VISIBLE);
                            btn_go_candan.setVisibility(View.VISIBLE);
                            iv_gif3.setVisibility(View.GONE);
                        } else {
                            // Removes queued copies of message 1, for example the one
                            // setStateTitle state 0 adds, so that only the one re-posted below
                            // stays queued.
                            handler.removeMessages(1);
                            btn_go_candan.setVisibility(View.INVISIBLE);
                            //已连接蓝牙的状态
                            iv_gif1.setVisibility(View.GONE);
                            iv_gif2.setVisibility(View.GONE);
                            iv_gif3.setVisibility(View.VISIBLE);

                        }
                        tvTitel1.setVisibility(View.VISIBLE);
                        tvTitel2.setVisibility(View.VISIBLE);
                        tvTitel3.setVisibility(View.GONE);
                    } else {
                        btn_go_candan.setVisibility(View.VISIBLE);
                        tvTitel1.setVisibility(View.GONE);
                        tvTitel2.setVisibility(View.GONE);
                        tvTitel3.setVisibility(View.VISIBLE);
                        tvTitel4.setText(R.string.booth_no);
                        iv_gif1.setVisibility(View.VISIBLE);
                        iv_gif2.setVisibility(View.GONE);
                        iv_gif3.setVisibility(View.GONE);
                        tvTitel4.setTextColor(Color.parseColor("#ba6c58"));

                    }
                    // Reached from every branch, which keeps the poll running even while
                    // connected.
                    handler.sendEmptyMessageDelayed(1, 1000);
                    break;

                default:
                    break;

            }
        }
    };

    /**
     * 提交体重或返回
     */
    @OnClick({2131492898, 2131492951})
    public void onMainTvClick(View view) {
        wight = edWeight.getText().toString();
        wight = wight.equals("") ? "0" : wight;
        if (view.getId() == R.id.btn_go_candan) {
            Weight weight = DbController.getInstance(this).getWeight();
            // For manual entry the typed text is used; with scale JSON, fxweight from the scale is
            // kept unless it is empty.
            if (jsonStr.equals("")) {
                fxweight = wight;
            } else {
                fxweight = fxweight.equals("") ? wight : fxweight;
            }

            // Rejects zero or negative weights and clears isopenDialog so the next scale reading
            // can be handled.
            if (new BigDecimal(fxweight).doubleValue() <= 0) {
                Toast.makeText(this, "请输入正确体重", Toast.LENGTH_SHORT).show();
                isopenDialog = false;
                return;
            }
            // Without an earlier stored weight the value is uploaded at once.
            if (weight == null) {
                addWeight(fxweight);
            } else {
                // A change of 5 or more asks for confirmation: stored 60.0 and new 65.2 opens the
                // dialog, 64.9 uploads directly.
                if (Math.abs(new BigDecimal(fxweight).doubleValue() - weight.getWeight().doubleValue()) >= 5) {
                    AppManager.getInstance().gotoActivityBoothDioght(this, BoothDialogActivity.class, fxweight);
                } else {
                    addWeight(fxweight);
                }
            }

        } else if (view.getId() == R.id.im_back) {
            AppManager.getInstance().finishActivity(this);
        }
    }

    /**
     * Works out bzWeight and fpdj from the stored height and sex and the given weight, then
     * uploads through the presenter with input_type chosen by whether jsonStr is empty.
     */
    private void addWeight(String weight) {
        if (!isNetData) {
            isNetData = true;
            bzWeight = AdminTools.getBZWeight(Myuser.getHeight(), Myuser.getSex()) + "";
            fpdj = AdminTools.fpdj(new BigDecimal(weight).doubleValue(), AdminTools.getBZWeight(Myuser.getHeight(), Myuser.getSex()));
            if (jsonStr.equals("")) {
                input_type = 0;
                presenter.addNetWeight(weight, jsonStr, input_type);


            } else {
                input_type = 1;
                presenter.addNetWeight(weight, jsonStr, input_type);

            }
        }

    }

    @Override
    public void onStateChanged(String deviceAddress, int newState) {
        super.onStateChanged(deviceAddress, newState);
        // Handles state codes 0, 1 and 3; 2 and 4 do nothing here, and other codes only clear
        // isstartScan.
        switch (newState) {
            case 0:
                setStateTitle(deviceAddress, newState);
                isstartScan = false;
                // Pending scale values are kept only while a submission is in progress; otherwise
                // they are discarded.
                if (!isopenDialog) {
                    jsonStr = "";
                    fxweight = "0";
                }
                break;
            case 3:
                if (binder != null) {
                    // State 3 asks the scale for its version when the service is bound.
                    binder.queryBleVersion();
                }
                break;
            case 2:
            case 4:
                break;
            case 1:
                setStateTitle(deviceAddress, newState);
                break;
            default:
                isstartScan = false;
                break;
        }


    }

    /**
     * State 1 hides the keyboard and locks edWeight at "0.0" so it only shows scale readings;
     * state 0 restarts the poll and makes the field editable again. Other states change nothing.
     */
    private void setStateTitle(final String deviceAddress, final int state) {
        switch (state) {
            case 1:
                hideInputManager(this, edWeight);
                tvTitel4.setText(R.string.booth_lj_cg);
                tvTitel4.setTextColor(Color.parseColor("#4ca4b1"));
                edWeight.setFocusable(false);
                // Assigned while the field is unfocusable; onTextChanged filtering is skipped only
                // if isDeviceConnected already reports true.
                edWeight.setText("0.0");
                edWeight.setFocusableInTouchMode(false);
                tv_kg.setTextColor(Color.parseColor("#A3A3A3"));
                btn_go_candan.setVisibility(View.VISIBLE);
                input_weight_grop.setBackgroundResource(R.drawable.shape_input_weight2);
                break;
            case 0:
                handler.sendEmptyMessage(1);
                btn_go_candan.setVisibility(View.INVISIBLE);
                tv_kg.setTextColor(Color.parseColor("#7accc4"));
                input_weight_grop.setBackgroundResource(R.drawable.shape_input_weight);
                edWeight.setText("0.0");
                edWeight.setFocusable(true);
                edWeight.setFocusableInTouchMode(true);
                tvTitel4.setText(R.string.booth_lj);
                tvTitel4.setTextColor(Color.parseColor("#ba6c58"));
                break;
        }
    }

    @Override
    protected void onError(String deviceAddress, int error) {
        Log.e("err",deviceAddress);
        isopenDialog = false;
        jsonStr = "";
        fxweight = "0";
        tv_fx.setVisibility(View.GONE);
    }

    @Override
    protected void onGetWeightData(WeightData weightData) {
        // Only a stable reading with nothing pending updates fxweight and the scale user; unstable
        // readings still appear in edWeight.
        if (weightData.isStable() && !isopenDialog) {
            bzWeight = AdminTools.getBZWeight(Myuser.getHeight(), Myuser.getSex()) + "";
            fpdj = AdminTools.fpdj(weightData.getWeight(), AdminTools.getBZWeight(Myuser.getHeight(), Myuser.getSex()));
            // The scale user gets a truncated whole weight, e.g. 63.7 becomes 63.
            int w = new BigDecimal(weightData.getWeight()).intValue();
            weightUser.setWeight(w);
            tv_fx.setVisibility(View.VISIBLE);
            if (binder != null) {
                binder.syncUser(weightUser);
            }
            fxweight = weightData.getWeight() + "";
        }
        if (unit == 0x00) {
            edWeight.setText(weightData.getWeight() + "");
        }
        tvTitel4.setText("体重测量中...");

    }

    @Override
    protected void onGetSettingStatus(int code) {
        // Code 21 with nothing pending sends a minimal JSON {"bmr":"0"}, so jsonStr is not empty
        // and the scale's fxweight is submitted with input_type 1.
        if (code == 21 && !isopenDialog) {
            tv_fx.setVisibility(View.GONE);
            JSONObject json = new JSONObject();
            json.put("bmr", "0");
            jsonStr = json.toString();
            //判断体重是否大于0
            if (new BigDecimal(fxweight).doubleValue() > 0) {
                isopenDialog = true;
                onMainTvClick(btn_go_candan);
            } else {
                tvTitel4.setText("请重新上秤测量!");
                isopenDialog = false;

            }


        }
    }

    @Override
    protected void onGetFatData(boolean needReCal, BodyFatData bodyfatData) {
        tv_fx.setVisibility(View.GONE);
        // Fat data is used only when no recalculation is needed and no submission is pending.
        if (!needReCal && !isopenDialog) {
            tv_fx.setVisibility(View.GONE);
            tvTitel4.setText(R.string.booth_cl);
            tvTitel4.setTextColor(Color.parseColor("#ba6c58"));
            bzWeight = AdminTools.getBZWeight(Myuser.getHeight(), Myuser.getSex()) + "";
            fxweight = bodyfatData.getWeight() + "";
            fpdj = AdminTools.fpdj(bodyfatData.getWeight(), AdminTools.getBZWeight(Myuser.getHeight(), Myuser.getSex()));
            bmr = bodyfatData.getBmr() + "";
            bodyAge = bodyfatData.getBodyAge() + "";
            bfr = bodyfatData.getBfr() + "";//bfr
            // Percentages are rounded half up to one decimal, e.g. 42.356 becomes 42.4.
            rom = new BigDecimal(bodyfatData.getRom()).setScale(1, RoundingMode.HALF_UP).doubleValue() + "";//肌肉
            vwc = new BigDecimal(bodyfatData.getVwc()).setScale(1, RoundingMode.HALF_UP).doubleValue() + "";//moisture
            bm = new BigDecimal(bodyfatData.getBm()).setScale(1, RoundingMode.HALF_UP).doubleValue() + "";//boneMass
            pp = new BigDecimal(bodyfatData.getSfr()).setScale(1, RoundingMode.HALF_UP).doubleValue() + "";//蛋白
            uvi = new BigDecimal(bodyfatData.getUvi()).setScale(1, RoundingMode.HALF_UP).doubleValue() + "";//visceralFat
            // Mass values are weight times percent times 0.01, e.g. 60.0 kg with bfr 25.0 gives
            // 15.0.
            fatmass = new BigDecimal(bodyfatData.getWeight() * Double.parseDouble(bfr) * 0.01).setScale(1, RoundingMode.HALF_UP).doubleValue() + "";//脂肪量
            // The rounded BMI is stored under cutfatmass.
            cutfatmass = new BigDecimal(bodyfatData.getBmi()).setScale(1, RoundingMode.HALF_UP).doubleValue() + "";
            // Uses the already-rounded rom and pp strings, so musclemass and proteinmass are built
            // from one-decimal percentages.
            musclemass = new BigDecimal(bodyfatData.getWeight() * Double.parseDouble(rom) * 0.01).setScale(1, RoundingMode.HALF_UP).doubleValue() + "";//肌肉量
            proteinmass = new BigDecimal(bodyfatData.getWeight() * Double.parseDouble(pp) * 0.01).setScale(1, RoundingMode.HALF_UP).doubleValue() + "";//蛋白量
            JSONObject json = new JSONObject();
            json.put("bmr", bmr);
            json.put("fatRate", bfr);
            json.put("bzWeight", bzWeight);
            json.put("fpdj", fpdj);
            json.put("bodyAge", bodyAge);
            json.put("muscle", rom);
            json.put("moisture", vwc);
            json.put("boneMass", bm);
            json.put("proteinRate", pp);
            json.put("visceralFat", uvi);
            json.put("fatmass", fatmass);
            json.put("cutfatmass", cutfatmass);
            json.put("musclemass", musclemass);
            json.put("proteinmass", proteinmass);
            // adc is 0 unless onGetResult code 4 arrived first.
            json.put("adc", adc);
            jsonStr = json.toString();
            //判断体重是否大于0
            if (new BigDecimal(fxweight).doubleValue() > 0) {
                isopenDialog = true;
                onMainTvClick(btn_go_candan);
            } else {
                isopenDialog = false;

                tvTitel4.setText("请重新上秤测量! ");
            }

            // Sends the updated user to the scale one second later; onDestroy removes this
            // callback if it has not run yet.
            handler.postDelayed(updateRunnable, 1000);
        }

    }

    @Override
    public void onGetResult(int code, String value) {
        // Code 4 carries adc; value must be an integer string, or Integer.parseInt throws
        // NumberFormatException.
        if (code == 4) {
            adc = Integer.parseInt(value);
            weightUser.setAdc(Integer.parseInt(value));
        }

    }

    //更新秤上的用户信息
    private Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            if (binder != null) {
                binder.updateUser(weightUser);
            }
        }
    };

    @Override
    public void scan() {
        // Scan and stop both refresh the dialog's scanning indicator from isScanning().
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
        // Connects by MAC address through the base class.
        startConnect(device.getAddress());
    }

    @Override
    protected void onDestroy() {
        // Stops the scan and disconnects a bound, connected scale, then removes the poll and the
        // delayed user update so neither runs after the activity is gone.
        stopScan();
        if (isDeviceConnected()) {
            if (binder != null) {
                binder.disconnect();
            }
        }
        handler.removeMessages(1);
        handler.removeCallbacks(updateRunnable);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //关闭软件盘
    public static void hideInputManager(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (v != null && imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Gets every String posted on the EventBus, on the main thread; only "weight_ok" and
     * "weight_no" are acted on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Dialog_ok(String num) {
        if (num.equals("weight_ok")) {
            // This uploads fxweight, the weight that was confirmed.
            addWeight(fxweight);
        }
        // Discards the pending scale result and clears isopenDialog so the next measurement can be
        // taken.
        if (num.equals("weight_no")) {
            isopenDialog = false;
            jsonStr = "";
            fxweight = "0";
            edWeight.setText("0.0");
        }
    }


}
