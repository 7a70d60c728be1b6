/*
 * Backs the admin profile screen. A sex option picker, a birthday date picker and two number
 * dialogs (weight in KG, height in CM) each write the chosen value into the activity's label and
 * into this presenter's fields. Each then posts all four current values to the user-update
 * endpoint. The four fields are shared state: every upload sends whatever weight, height, birthday
 * and sex are stored at that moment, so UpDataUserInfo should seed them before any picker is used;
 * until then they hold null and sex holds 0. A successful response replaces the locally stored
 * user, and the activity reloads through initData.
 */
package com.calnodor.mlyy2.mlyy.admin;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.calnodor.mlyy2.R;
import com.calnodor.mlyy2.mlyy.been.MyUser;
import com.calnodor.mlyy2.mlyy.greendao.User;
import com.calnodor.mlyy2.mlyy.tools.Api;
import com.calnodor.mlyy2.mlyy.tools.ClassFormat;
import com.calnodor.mlyy2.mlyy.tools.DbController;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AdminPresenter {
    AdminActivity activity;
    /**
     * Order matters here: the picker returns a row position, and that position is used directly as
     * the sex code, so "男" must stay at 0 and "女" at 1.
     */
    List<String> sexData;
    AdminTools adminTools;
    /**
     * Last known profile values. Each picker or dialog updates one of them, and addNetUpUser sends
     * all four together.
     */
    private Double mweight;
    private Double height;
    private String birthday;
    private int sex;

    public AdminPresenter(AdminActivity activity) {
        this.activity = activity;
        sexData = new ArrayList<>();
        sexData.add("男");
        sexData.add("女");
        adminTools = new AdminTools();
    }

    public void showSexPicker() {
        // Preselects the current value: the label "女" maps to 1, and any other text, including an
        // empty label, maps to 0.
        int sex = 0;
        if (activity.tvSex.getText().toString().equals("女")) {
            sex = 1;
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                activity.tvSex.setText(sexData.get(options1));
                // The chosen row index becomes the stored sex code, so it stays aligned only while
                // sexData keeps its order.
                AdminPresenter.this.sex = options1;
                addNetUpUser(mweight, height, birthday, AdminPresenter.this.sex);
            }
        }).setSelectOptions(sex)
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .build();

        pvOptions.setPicker(sexData);
        pvOptions.show();
    }

    public void showBirthdayPicker() {
        // 获取系统时间
        long currentTime = System.currentTimeMillis();
        Date date = new Date(currentTime);
        // Each pattern has a trailing space; Double.parseDouble trims whitespace, so the formatted
        // year, month and day still parse to ints.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy ");
        String time = formatter.format(date);
        int year = (int) Double.parseDouble(time);
        formatter = new SimpleDateFormat("MM ");
        time = formatter.format(date);

        int month = (int) Double.parseDouble(time);
        formatter = new SimpleDateFormat("dd ");
        time = formatter.format(date);
        int day = (int) Double.parseDouble(time);

        // 选中时间
        String bir = activity.tvAdminBirthday.getText().toString();
        // The label is expected as yyyy-MM-dd. If it fails to parse, the exception is only printed
        // and date1 stays null, so the picker opens on the current date.
        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
        Date date1 = null;
        try {
            date1 = formatter1.parse(bir);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar selectedDate = Calendar.getInstance();
        if (date1 != null) {
            selectedDate.setTime(date1);
        }
        Calendar startDate = Calendar.getInstance();
        // Calendar months are 0-based, so 0 here is January, and the 1-based "MM" month needs
        // month - 1 below. The range ends at today, so a future birthday can't be picked.
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(year, month - 1, day);
        // 时间选择器
        TimePickerView pvTime = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Uses the same pattern that parses the label above, so the next time the picker
                // opens it preselects this date.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String time = format.format(date);
                activity.tvAdminBirthday.setText(time);
                AdminPresenter.this.birthday = time;
                addNetUpUser(mweight, height, birthday, sex);
            }
        })

                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setDate(selectedDate)
                .setTextXOffset(-10, 0, 10, 0, 0, 0).setRangDate(startDate, endDate)
                .build();
        pvTime.show();

    }

    public void showUpWeight() {
        final Dialog dialog = new Dialog(activity, R.style.DialogThemeActivity);
        // The weight and height dialogs share the dialog_weight layout; only the title and unit
        // labels differ.
        View inflate = View.inflate(activity, R.layout.dialog_weight, null);
        final EditText et_weight = (EditText) inflate.findViewById(R.id.et_weight);
        TextView tv_titil = (TextView) inflate.findViewById(R.id.tv_titil);
        tv_titil.setText("请输入体重");
        TextView tv_dw = (TextView) inflate.findViewById(R.id.tv_dw);
        tv_dw.setText("KG");
        Button btn_save = (Button) inflate.findViewById(R.id.btn_save);
        et_weight.setSelection(et_weight.getText().toString().length());
        // Prefills the input with the displayed weight and puts the cursor at its end.
        et_weight.setText(activity.tvAdminWeight.getText().toString());
        et_weight.setSelection(et_weight.getText().toString().length());


        et_weight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                int i = et_weight.getText().toString().length();
                String subString = et_weight.getText().toString().trim();
                if (et_weight.getText().toString().length() != 0) {
                    String substring = et_weight.getText().toString().substring(0, 1);
                    // Strips a leading "0" or ".". Because setText re-enters this watcher, "007"
                    // becomes "07" and then "7".
                    if (substring.equals("0") || substring.equals(".")) {
                        String substring1 = et_weight.getText().toString();
                        et_weight.setText(substring1.substring(1, et_weight.getText().toString().length()));
                    } else {
                        if (i == 4) {
                            String substring1 = subString.substring(i - 1, i);
                            // Four characters with no decimal point drop the fourth digit, so
                            // "1234" becomes "123". The early return skips the decimal checks
                            // below.
                            if (!substring1.equals(".") && !subString.contains(".")) {
                                String substring2 = et_weight.getText().toString().substring(0, i - 1);
                                et_weight.setText(substring2);
                                et_weight.setSelection(et_weight.getText().toString().length());
                                return;
                            }
                        }
                        if (i == 4) {
                            // With the point in second position, a second decimal digit is
                            // dropped, so "6.55" becomes "6.5".
                            if (subString.substring(1, 2).equals(".")) {
                                String substring3 = et_weight.getText().toString().substring(0, i - 1);
                                et_weight.setText(substring3);
                            }
                        } else if (i == 5) {
                            // With the point in third position, "65.55" becomes "65.5". A value
                            // such as "123.4" has no point at index 2 and is left as is.
                            if (subString.substring(2, 3).equals(".")) {
                                String substring3 = et_weight.getText().toString().substring(0, i - 1);
                                et_weight.setText(substring3);
                            }
                        }
                    }
                }
                // Keeps the cursor at the end after any rewrite above.
                et_weight.setSelection(et_weight.getText().toString().length());

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A field holding only "0" or "." is emptied, so neither can reach the save button
                // as a value.
                if (editable.toString().length() == 1 && "0".equals(editable.toString())) {
                    editable.clear();
                }
                if (editable.toString().length() == 1 && ".".equals(editable.toString())) {
                    editable.clear();
                }
            }
        });
        dialog.setContentView(inflate);
        dialog.show();
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String typed = et_weight.getText().toString();
                // Empty input does nothing and leaves the dialog open.
                if (!typed.equals("")) {
                    activity.tvAdminWeight.setText(et_weight.getText().toString());
                    // The label shows the typed text as is, while the field gets it rounded
                    // half-up to one decimal, e.g. "72" becomes 72.0.
                    BigDecimal b = new BigDecimal(typed);
                    double value = b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                    mweight = value;
                    dialog.dismiss();
                    // Sends the new weight together with the stored height, birthday and sex.
                    addNetUpUser(mweight, height, birthday, sex);
                }

            }
        });
        dialog.setCanceledOnTouchOutside(true);
    }

    public void showUpHeight() {
        final Dialog dialog = new Dialog(activity, R.style.DialogThemeActivity);
        View inflate = View.inflate(activity, R.layout.dialog_weight, null);
        // The height input reuses the et_weight view id from the shared layout.
        final EditText et_height = (EditText) inflate.findViewById(R.id.et_weight);
        TextView tv_titil = (TextView) inflate.findViewById(R.id.tv_titil);
        tv_titil.setText("请输入身高");
        TextView tv_dw = (TextView) inflate.findViewById(R.id.tv_dw);
        tv_dw.setText("CM");
        final Button btn_save = (Button) inflate.findViewById(R.id.btn_save);
        et_height.setText(activity.tvAdminHeight.getText().toString());
        et_height.setSelection(et_height.getText().toString().length());
        // 不为零
        et_height.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                int i = et_height.getText().toString().length();
                String subString = et_height.getText().toString().trim();
                if (et_height.getText().toString().length() != 0) {
                    String substring = et_height.getText().toString().substring(0, 1);
                    if (substring.equals("0") || substring.equals(".")) {
                        String substring1 = et_height.getText().toString();
                        et_height.setText(substring1.substring(1, et_height.getText().toString().length()));
                    } else {
                        if (i == 4) {
                            String substring1 = subString.substring(i - 1, i);
                            if (!substring1.equals(".") && !subString.contains(".")) {
                                String substring2 = et_height.getText().toString().substring(0, i - 1);
                                et_height.setText(substring2);
                                et_height.setSelection(et_height.getText().toString().length());
                                return;
                            }
                        }
                        if (i == 4) {
                            if (subString.substring(1, 2).equals(".")) {
                                String substring3 = et_height.getText().toString().substring(0, i - 1);
                                et_height.setText(substring3);
                            }
                        } else if (i == 5) {
                            if (subString.substring(2, 3).equals(".")) {
                                String substring3 = et_height.getText().toString().substring(0, i - 1);
                                et_height.setText(substring3);
                            }
                        }
                    }
                }
                et_height.setSelection(et_height.getText().toString().length());


            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() == 1 && "0".equals(editable.toString())) {
                    editable.clear();
                }
                if (editable.toString().length() == 1 && ".".equals(editable.toString())) {
                    editable.clear();
                }
            }
        });
        dialog.setContentView(inflate);
        dialog.show();
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String typed = et_height.getText().toString();
                if (!typed.equals("")) {
                    // As with weight, the label keeps the typed text and the field keeps a
                    // one-decimal value.
                    activity.tvAdminHeight.setText(typed);
                    BigDecimal b = new BigDecimal(typed);
                    double value = b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                    height = value;
                    addNetUpUser(mweight, height, birthday, sex);

                    dialog.dismiss();
                }


            }
        });
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Posts the whole profile, not only the changed value, along with the id and user name of the
     * locally stored user. The parameters shadow the fields of the same names, so each caller
     * passes the fields in explicitly.
     */
    public void addNetUpUser(final Double mweight, final Double height, final String birthday, final int sex) {
        RequestParams mRequestParams = new RequestParams(Api.user_up);
        mRequestParams.addParameter("id", DbController.getInstance(activity).getUser().getId());
        mRequestParams.addParameter("weight", mweight);
        mRequestParams.addParameter("height", height);
        mRequestParams.addParameter("birthday", birthday);
        mRequestParams.addParameter("sex", sex);
        mRequestParams.addParameter("userName", DbController.getInstance(activity).getUser().getUser_name());
        x.http().post(mRequestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                // Success is judged only by a non-null "data" object. Its "user" string is parsed
                // as MyUser, converted to the greenDAO User and written to the local database, and
                // then initData refreshes the screen.
                JSONObject jsonObject = JSON.parseObject(result);
                JSONObject data = jsonObject.getJSONObject("data");
                if (data != null) {
                    String userJson = data.getString("user");
                    MyUser myUser = JSON.parseObject(userJson, MyUser.class);
                    User user = ClassFormat.toUser(myUser);
                    DbController.getInstance(activity).upDataUser(user);
                    Toast.makeText(activity, "数据修改成功!", Toast.LENGTH_SHORT).show();
                    activity.initData();
                } else {
                    Toast.makeText(activity, "系统错误,请稍后再试!", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Any request failure shows the same timeout message, whatever its cause.
                Toast.makeText(activity, "网络连接超时!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Seeds the shared fields without sending anything. Later picks then upload these values
     * alongside the one that changed.
     */
    public void UpDataUserInfo(Double mweight, Double height, String birthday, int sex) {
        this.mweight = mweight;
        this.height = height;
        this.birthday = birthday;
        this.sex = sex;
    }
}
