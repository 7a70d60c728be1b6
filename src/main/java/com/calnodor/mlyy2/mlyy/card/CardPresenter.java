/*
 * Runs the check-in grid for CardActivity. It posts check-ins and completed-row check-ins to the
 * server, stores the returned user and record through DbController, and then either hands the
 * ImageView back to the activity's doCard or doLine or clears the activity's busy flag. The rest
 * is grid arithmetic. Days 1 to 31 sit in nine rows that alternate four and three days, and the
 * lookups map between a day, its row number, the days sharing that row and the row's edge days.
 * isUpLine builds on getLine and isCanLine, and isCanLine in turn uses getLineArr.
 */
package com.calnodor.mlyy2.mlyy.card;

import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnodor.mlyy2.mlyy.been.MySgin;
import com.calnodor.mlyy2.mlyy.been.MySginLine;
import com.calnodor.mlyy2.mlyy.been.MyUser;
import com.calnodor.mlyy2.mlyy.greendao.Sgin;
import com.calnodor.mlyy2.mlyy.greendao.SginLine;
import com.calnodor.mlyy2.mlyy.greendao.User;
import com.calnodor.mlyy2.mlyy.tools.Api;
import com.calnodor.mlyy2.mlyy.tools.ClassFormat;
import com.calnodor.mlyy2.mlyy.tools.DbController;

import java.util.Calendar;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CardPresenter {
    /**
     * First day of each of the nine rows, scanned by isLeft; these must stay in step with the
     * line_item arrays below.
     */
    int[] leftIndex = {1, 5, 8, 12, 15, 19, 22, 26, 29};
    /**
     * Last day of each row, scanned by isRight; for example 4 ends row 1 and 7 ends row 2.
     */
    int[] rightIndex = {4, 7, 11, 14, 18, 21, 25, 28, 31};
    /**
     * Days of row 1. getLineArr returns these arrays themselves, not copies, so a caller that
     * writes into the result changes the grid for every later lookup.
     */
    int[] line_item_1 = {1, 2, 3, 4};
    int[] line_item_2 = {5, 6, 7};
    int[] line_item_3 = {8, 9, 10, 11};
    int[] line_item_4 = {12, 13, 14};
    int[] line_item_5 = {15, 16, 17, 18};
    int[] line_item_6 = {19, 20, 21};
    int[] line_item_7 = {22, 23, 24, 25};
    int[] line_item_8 = {26, 27, 28};
    int[] line_item_9 = {29, 30, 31};
    /**
     * Owning activity: the Context for DbController and toasts, the target of doCard and doLine,
     * and the holder of the isStartUpCard and isSTARTLine flags.
     */
    private CardActivity activity;

    public CardPresenter(CardActivity a) {
        this.activity = a;
    }


    /**
     * Posts a check-in for the locally stored user, whose id is read directly, so DbController
     * must already hold a user. A reply carrying data replaces the local user, inserts or updates
     * the returned check-in by id, and then passes the same view to doCard.
     */
    public void addNetSgin(final ImageView view) {
        RequestParams params = new RequestParams(Api.SGIN_ADD);
        params.addParameter("mlyyUserId", DbController.getInstance(activity).getUser().getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject json = JSON.parseObject(result);
                // The payload sits under "data". A reply without it takes the else branch, which
                // clears isStartUpCard and shows a system-error toast.
                json = json.getJSONObject("data");
                if (json != null) {
                    String u = json.getString("user");
                    String s = json.getString("sgin");
                    if (u != null) {
                        User user = ClassFormat.toUser(JSON.parseObject(u, MyUser.class));
                        DbController.getInstance(activity).upDataUser(user);
                    }
                    if (s != null) {
                        Sgin sgin = ClassFormat.toMySgin(JSON.parseObject(s, MySgin.class));
                        // Insert when no record has this id yet, otherwise update, so a check-in
                        // already stored is overwritten rather than added again.
                        if (!DbController.getInstance(activity).getSginisKey(sgin.getId())) {
                            DbController.getInstance(activity).instSgin(sgin);
                        } else {
                            DbController.getInstance(activity).upDataSgin(sgin);
                        }

                    }
                    // Runs whenever data is present, even if it carried neither user nor sgin.
                    activity.doCard(view);
                } else {
                    activity.isStartUpCard = false;
                    Toast.makeText(activity, "系统错误,请稍后再试!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("result", "result");
                // A failure takes the same reset path as an empty reply: the flag is cleared and a
                // timeout toast is shown.
                activity.isStartUpCard = false;
                Toast.makeText(activity, "网络连接超时!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Same flow as addNetSgin, but for a completed row. sgin_line is sent as the sginLine
     * parameter, the returned row record is inserted or updated by id, and doLine receives the
     * view. A missing payload or a failure clears isSTARTLine instead.
     */
    public void addNetSginLine(final ImageView view, int sgin_line) {
        RequestParams params = new RequestParams(Api.SGIN_lINE_ADD);
        params.addParameter("mlyyUserId", DbController.getInstance(activity).getUser().getId());
        params.addParameter("sginLine", sgin_line);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject json = JSON.parseObject(result);
                json = json.getJSONObject("data");
                if (json != null) {
                    String u = json.getString("user");
                    String s = json.getString("sginLine");
                    if (u != null) {
                        User user = ClassFormat.toUser(JSON.parseObject(u, MyUser.class));
                        DbController.getInstance(activity).upDataUser(user);
                    }
                    if (s != null) {
                        SginLine sgin = ClassFormat.toMySginLine(JSON.parseObject(s, MySginLine.class));
                        if (!DbController.getInstance(activity).getSginLineisKey(sgin.getId())) {
                            DbController.getInstance(activity).instSginLine(sgin);
                        } else {
                            DbController.getInstance(activity).upDataSginLine(sgin);
                        }
                    }
                    activity.doLine(view);
                } else {
                    activity.isSTARTLine = false;
                    Toast.makeText(activity, "系统错误,请稍后再试!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException ex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("result", "result");
                activity.isSTARTLine = false;
                Toast.makeText(activity, "网络连接超时!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Asks the server to upgrade the stored user and, when data is non-null, overwrites the local
     * user with it. Errors and cancellations are ignored, so the caller gets no signal either way.
     */
    public void addUserUp() {
        RequestParams params = new RequestParams(Api.upgrade);
        params.addParameter("id", DbController.getInstance(activity).getUser().getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject json = JSON.parseObject(result);
                // Unlike the other calls, data is read as a raw string and parsed straight into
                // MyUser.
                String u = json.getString("data");
                if (u != null) {
                    User user = ClassFormat.toUser(JSON.parseObject(u, MyUser.class));
                    DbController.getInstance(activity).upDataUser(user);
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException ex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onFinished() {

            }
        });

    }


    /**
     * 是否已经签到
     *
     * @param day
     * @return
     */
    public int isUpCard(List<Sgin> cards, int day) {
        // Returns the list index of the check-in for day, or 1000 when none matches. Stored days
        // are one-based while day here is zero-based, hence getDay() - 1; for example day 0
        // matches a record with day 1. If several records match, the loop keeps the last index.
        int index = 1000;
        if (cards != null && !cards.isEmpty()) {
            for (int i = 0; i < cards.size(); i++) {
                if (cards.get(i).getDay() - 1 == day) {
                    index = i;
                }
            }
        }
        return index;
    }

    /**
     * 是否已经点赞
     *
     * @param day
     * @return
     */
    public boolean isUpLine(List<SginLine> lines, List<Sgin> cards, int day) {
        // True when some stored row record carries the row number of day and that row is also
        // fully checked in by isCanLine; a row record alone is not enough. For day 6, getLine
        // gives 2, so a record with sgin_line 2 counts only if days 5, 6 and 7 all appear in
        // cards.
        boolean key = false;
        if (lines != null && !lines.isEmpty()) {
            for (int i = 0; i < lines.size(); i++) {
                if (lines.get(i).getSgin_line() == getLine(day)) {
                    if (isCanLine(day, cards)) {
                        key = true;
                    }
                }
            }
        }
        return key;
    }

    /**
     * 判断是否为一行中最左边的一天
     *
     * @param day
     * @return
     */
    public boolean isLeft(int day) {
        // Linear scan of leftIndex. Day 8 starts row 3 and returns true, day 9 returns false, and
        // any day outside 1 to 31 gives false.
        boolean result = false;
        if (leftIndex != null && !(leftIndex.length == 0)) {
            for (int i = 0; i < leftIndex.length; i++) {
                if (leftIndex[i] == day) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * 判断是否为一行中最右边的一天
     *
     * @param day
     * @return
     */
    public boolean isRight(int day) {
        // Same scan over rightIndex; day 11 ends row 3 and returns true.
        boolean result = false;
        if (rightIndex != null && !(rightIndex.length == 0)) {
            for (int i = 0; i < rightIndex.length; i++) {
                if (rightIndex[i] == day) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * 判断这一行的天数是否都已签到
     *
     * @param day
     * @return
     */
    public boolean isCanLine(int day, List<Sgin> sgins) {
        // Counts every pair of a check-in and a row day that match, and reports true once the
        // count reaches the row length. For day 13, row 4 is {12, 13, 14}, so three matching
        // records are needed. Each matching record counts, so two records for day 12 plus one for
        // day 13 also reach three. A day outside 1 to 31 yields an empty row, and the result stays
        // false.
        int[] int_line = getLineArr(day);
        boolean rowComplete = false;
        if (sgins != null && !sgins.isEmpty()) {
            int k = 0;
            for (int j = 0; j < sgins.size(); j++) {
                for (int i = 0; i < int_line.length; i++) {
                    if (sgins.get(j).getDay() == int_line[i]) {
                        k++;
                        if (k == int_line.length) {
                            rowComplete = true;
                        }
                    }
                }
            }
        }
        return rowComplete;
    }

    /**
     * 判断当前这个月有多少天
     *
     * @return
     */
    public static int getCurrentMonthDay() {

        Calendar calendar = Calendar.getInstance();

        // Rolling back from the first of the month wraps to the last day of the same month without
        // changing the month; in a 30-day month, day 1 rolls to 30.
        calendar.set(Calendar.DATE, 1);

        calendar.roll(Calendar.DATE, -1);

        int maxDate = calendar.get(Calendar.DATE);

        return maxDate;
    }

    /**
     * 是否为这一行
     *
     * @param day
     * @param line
     * @return
     */
    public boolean isDayLine(int day, int line) {
        boolean inLine = false;
        // Fetches an array from getLineArr with line as its key, then tests whether day is in it.
        // A key outside 1 to 31 yields an empty array and false.
        int[] lineDays = getLineArr(line);
        for (int i = 0; i < lineDays.length; i++) {
            if (lineDays[i] == day) {
                inLine = true;
            }
        }
        return inLine;
    }

    /**
     * 得到这天所在的一系列天数
     *
     * @param day
     * @return int[]
     */
    public int[] getLineArr(int day) {
        // The empty default means an unknown day yields a zero-length array rather than null, so
        // callers can loop over the result without a null check.
        int[] line = new int[0];
        switch (day) {
            case 1:
            case 2:
            case 3:
            case 4:
                line = line_item_1;
                return line;
            case 5:
            case 6:
            case 7:

                line = line_item_2;
                return line;
            case 8:
            case 9:
            case 10:
            case 11:
                line = line_item_3;
                return line;
            case 12:
            case 13:
            case 14:

                line = line_item_4;

                return line;
            case 15:
            case 16:
            case 17:
            case 18:
                line = line_item_5;
                return line;
            case 19:
            case 20:
            case 21:
                line = line_item_6;
                return line;
            case 22:
            case 23:
            case 24:
            case 25:
                line = line_item_7;

                return line;
            case 26:
            case 27:
            case 28:
                line = line_item_8;

                return line;
            case 29:
            case 30:
            case 31:
                line = line_item_9;
                return line;

            default:
                break;
        }
        return line;
    }

    /**
     * 这一个字样对应的数字
     *
     * @param line
     * @return
     */
    public int getLetNum(int line) {
        // Subtracts the lower bound of the range that line falls in: 10 for 11 to 40, 40 for 41 to
        // 100, 100 for 101 to 190, 190 for 191 to 210, and 210 for 211 to 360. For example, 55
        // gives 15. Values of 10 or less pass through unchanged, and values above 360 give 0.
        int i = 0;
        if (line > 10) {
            if (line > 10 && line <= 40) {
                i = line - 10;
            } else if (line > 40 && line <= 100) {
                i = line - 40;
            } else if (line > 100 && line <= 190) {
                i = line - 100;
            } else if (line > 190 && line <= 210) {
                i = line - 190;
            } else if (line > 210 && line <= 360) {
                i = line - 210;
            }
        } else {
            i = line;
        }

        return i;
    }

    /**
     * 得到这天所在的行号
     *
     * @param day
     * @return
     */
    public int getLine(int day) {
        // Row 1 is the default, so days 1 to 4 and any day outside 1 to 31 all report row 1; day
        // 20, for example, gives row 6.
        int line = 1;
        switch (day) {
            case 5:
            case 6:
            case 7:
                line = 2;
                return line;
            case 8:
            case 9:
            case 10:
            case 11:
                line = 3;
                return line;
            case 12:
            case 13:
            case 14:
                line = 4;
                return line;
            case 15:
            case 16:
            case 17:
            case 18:
                line = 5;
                return line;
            case 19:
            case 20:
            case 21:
                line = 6;
                return line;
            case 22:
            case 23:
            case 24:
            case 25:
                line = 7;

                return line;
            case 26:
            case 27:
            case 28:
                line = 8;

                return line;
            case 29:
            case 30:
            case 31:
                line = 9;
                return line;
            default:
                break;
        }
        return line;
    }


    /**
     * 根据数值所在的区间得到对应的数字
     *
     * @param line
     * @return
     */
    public int getRightNum(int line) {
        // Uses the same ranges as getLetNum but returns a fixed value per range: 10 for up to 10,
        // then 30, 60, 90, 120 and 150 for the ranges ending at 40, 100, 190, 210 and 360. For
        // example, 55 gives 60, and anything above 360 gives 0.
        int i = 0;
        if (line > 10) {
            if (line > 10 && line <= 40) {
                i = 30;
            } else if (line > 40 && line <= 100) {
                i = 60;
            } else if (line > 100 && line <= 190) {
                i = 90;
            } else if (line > 190 && line <= 210) {
                i = 120;
            } else if (line > 210 && line <= 360) {
                i = 150;
            }
        } else {
            i = 10;
        }

        return i;
    }
}
