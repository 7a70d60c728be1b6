/*
 * Maps a height and weight to a drawable resource id for a boy or girl figure, and formats slider
 * progress as text. Twelve fixed tables hold one image per height band (150 to 200 in steps of 10)
 * and weight slot (40 to 100 in steps of 5). initImage flattens the chosen sex's tables into a
 * JSON array of {weight, hight, image} entries, and getImage parses that JSON back into ImageSeek
 * objects and searches it. A single lazily created instance is shared through getInstance, and the
 * tables are per-instance fields.
 */
package com.calnodor.mlyy2.mlyy.tools;

import android.util.Log;

import com.calnodor.mlyy2.R;
import com.calnodor.mlyy2.mlyy.ImageSeek;

import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MLYYTools {

    /**
     * Girl images for height 150, one resource per weight 40, 45, …, 100, so there are 13 entries
     * indexed by (weight - 40) / 5. Where no closer image exists the last one repeats: indices 7
     * to 12 all use the 75 image.
     */
    int image150[] = new int[]{
            R.mipmap.girl_150_40,
            R.mipmap.girl_150_45,
            R.mipmap.girl_150_50,
            R.mipmap.girl_150_55,
            R.mipmap.girl_150_60,
            R.mipmap.girl_150_65,
            R.mipmap.girl_150_70,
            R.mipmap.girl_150_75,
            R.mipmap.girl_150_75,
            R.mipmap.girl_150_75,
            R.mipmap.girl_150_75,
            R.mipmap.girl_150_75,
            R.mipmap.girl_150_75
    };

    int image160[] = new int[]{
            R.mipmap.girl_160_45,
            R.mipmap.girl_160_45,
            R.mipmap.girl_160_50,
            R.mipmap.girl_160_55,
            R.mipmap.girl_160_60,
            R.mipmap.girl_160_65,
            R.mipmap.girl_160_70,
            R.mipmap.girl_160_75,
            R.mipmap.girl_160_80,
            R.mipmap.girl_160_80,
            R.mipmap.girl_160_80,
            R.mipmap.girl_160_80,
            R.mipmap.girl_160_80
    };

    int image170[] = new int[]{
            R.mipmap.girl_170_50,
            R.mipmap.girl_170_50,
            R.mipmap.girl_170_50,
            R.mipmap.girl_170_50,
            R.mipmap.girl_170_60,
            R.mipmap.girl_170_65,
            R.mipmap.girl_170_70,
            R.mipmap.girl_170_75,
            R.mipmap.girl_170_80,
            R.mipmap.girl_170_85,
            R.mipmap.girl_170_85,
            R.mipmap.girl_170_85,
            R.mipmap.girl_170_85
    };
    int image180[] = new int[]{
            R.mipmap.girl_180_55,
            R.mipmap.girl_180_55,
            R.mipmap.girl_180_55,
            R.mipmap.girl_180_55,
            R.mipmap.girl_180_60,
            R.mipmap.girl_180_65,
            R.mipmap.girl_180_70,
            R.mipmap.girl_180_75,
            R.mipmap.girl_180_80,
            R.mipmap.girl_180_85,
            R.mipmap.girl_180_90,
            R.mipmap.girl_180_90,
            R.mipmap.girl_180_90
    };

    int image190[] = new int[]{
            R.mipmap.girl_190_60,
            R.mipmap.girl_190_60,
            R.mipmap.girl_190_60,
            R.mipmap.girl_190_60,
            R.mipmap.girl_190_60,
            R.mipmap.girl_190_65,
            R.mipmap.girl_190_70,
            R.mipmap.girl_190_75,
            R.mipmap.girl_190_80,
            R.mipmap.girl_190_85,
            R.mipmap.girl_190_90,
            R.mipmap.girl_190_95,
            R.mipmap.girl_190_95,
    };
    int image200[] = new int[]{
            R.mipmap.girl_200_65,
            R.mipmap.girl_200_65,
            R.mipmap.girl_200_65,
            R.mipmap.girl_200_65,
            R.mipmap.girl_200_65,
            R.mipmap.girl_200_65,
            R.mipmap.girl_200_70,
            R.mipmap.girl_200_75,
            R.mipmap.girl_200_80,
            R.mipmap.girl_200_85,
            R.mipmap.girl_200_90,
            R.mipmap.girl_200_95,
            R.mipmap.girl_200_100,
    };


    /**
     * Boy rows keep the same 13-slot weight layout as the girl rows. initImage reads them by
     * position only, so a row shorter than 13 would make it index past the row's end.
     */
    int image_boy_150[] = new int[]{
            R.mipmap.boy_40_150,
            R.mipmap.boy_45_150,
            R.mipmap.boy_50_150,
            R.mipmap.boy_55_150,
            R.mipmap.boy_60_150,
            R.mipmap.boy_65_150,
            R.mipmap.boy_70_150,
            R.mipmap.boy_75_150,
            R.mipmap.boy_75_150,
            R.mipmap.boy_75_150,
            R.mipmap.boy_75_150,
            R.mipmap.boy_75_150,
            R.mipmap.boy_75_150
    };

    int image_boy_160[] = new int[]{
            R.mipmap.boy_160_45,
            R.mipmap.boy_160_45,
            R.mipmap.boy_160_50,
            R.mipmap.boy_160_55,
            R.mipmap.boy_160_60,
            R.mipmap.boy_160_65,
            R.mipmap.boy_160_70,
            R.mipmap.boy_160_75,
            R.mipmap.boy_160_80,
            R.mipmap.boy_160_80,
            R.mipmap.boy_160_80,
            R.mipmap.boy_160_80,
            R.mipmap.boy_160_80
    };

    int image_boy_170[] = new int[]{
            R.mipmap.boy_170_50,
            R.mipmap.boy_170_50,
            R.mipmap.boy_170_50,
            R.mipmap.boy_170_50,
            R.mipmap.boy_170_60,
            R.mipmap.boy_170_65,
            R.mipmap.boy_170_70,
            R.mipmap.boy_170_75,
            R.mipmap.boy_170_80,
            R.mipmap.boy_170_85,
            R.mipmap.boy_170_85,
            R.mipmap.boy_170_85,
            R.mipmap.boy_170_85
    };
    int image_boy_180[] = new int[]{
            R.mipmap.boy_180_55,
            R.mipmap.boy_180_55,
            R.mipmap.boy_180_55,
            R.mipmap.boy_180_55,
            R.mipmap.boy_180_60,
            R.mipmap.boy_180_65,
            R.mipmap.boy_180_70,
            R.mipmap.boy_180_75,
            R.mipmap.boy_180_80,
            R.mipmap.boy_180_85,
            R.mipmap.boy_180_90,
            R.mipmap.boy_180_90,
            R.mipmap.boy_180_90
    };

    int image_boy_190[] = new int[]{
            R.mipmap.boy_190_60,
            R.mipmap.boy_190_60,
            R.mipmap.boy_190_60,
            R.mipmap.boy_190_60,
            R.mipmap.boy_190_60,
            R.mipmap.boy_190_65,
            R.mipmap.boy_190_70,
            R.mipmap.boy_190_75,
            R.mipmap.boy_190_80,
            R.mipmap.boy_190_85,
            R.mipmap.boy_190_90,
            R.mipmap.boy_190_95,
            R.mipmap.boy_190_95,
    };
    int image_boy_200[] = new int[]{
            R.mipmap.boy_200_65,
            R.mipmap.boy_200_65,
            R.mipmap.boy_200_65,
            R.mipmap.boy_200_65,
            R.mipmap.boy_200_65,
            R.mipmap.boy_200_65,
            R.mipmap.boy_200_70,
            R.mipmap.boy_200_75,
            R.mipmap.boy_200_80,
            R.mipmap.boy_200_85,
            R.mipmap.boy_200_90,
            R.mipmap.boy_200_95,
            R.mipmap.boy_200_100,
    };
    /**
     * Rows are ordered by height 150 to 200, so the row index is (height - 150) / 10. This field
     * must stay after the row fields it references, since instance field initializers run in
     * declaration order.
     */
    int girl[][] = new int[][]{
            image150,
            image160,
            image170,
            image180,
            image190,
            image200
    };
    int boy[][] = new int[][]{
            image_boy_150,
            image_boy_160,
            image_boy_170,
            image_boy_180,
            image_boy_190,
            image_boy_200
    };
    /**
     * The qualified name allows the forward reference, and as a compile-time constant this is 0,
     * the girl type.
     */
    public static final int MLYY_SEX_TYPE = MLYYTools.MLYY_SEX_GRIL_TYPE;
    public static final int MLYY_SEX_BOY_TYPE = 1;
    public static final int MLYY_SEX_GRIL_TYPE = 0;

    public MLYYTools() {
    }


    static MLYYTools tools;

    public static MLYYTools getInstance() {
        // The outer test skips locking once the instance exists, and the inner test stops a thread
        // that waited on the lock from creating a second one.
        if (tools == null) {
            //同步锁防止多线程操作
            synchronized (MLYYTools.class) {
                if (tools == null) {
                    tools = new MLYYTools();
                }
            }
        }
        return tools;
    }

    /**
     * 初始化身体图片
     * 返回 [{weight, hight, image}, ...] 格式的json字符串
     */
    public String initImage(int sex) {
        int[][] images;

        // Any value other than MLYY_SEX_BOY_TYPE, including unknown ones, selects the girl tables.
        if (sex == MLYY_SEX_BOY_TYPE)
            images = boy;
        else
            images = girl;
        // h counts the height bands seen so far, so h - 1 is the row index, and column is the
        // weight slot within that row.
        int h = 0;
        JSONArray array = new JSONArray();
        int column = 0;
        for (int height = 150; height <= 200; height++) {
            // Only multiples of 10 pass, giving six bands 150…200 that match the six rows.
            if (height % 10 != 0)
                continue;
            h++;
            for (int weight = 40; weight <= 100; weight++) {
                // Weights 40..100 in steps of 5 give 13 slots per band.
                if (weight % 5 != 0)
                    continue;
                try {
                    JSONObject entry = new JSONObject();
                    entry.put("weight", weight);
                    entry.put("hight", height);
                    entry.put("image", images[h - 1][column]);
                    // column runs 0 to 12 and wraps to 0 after slot 12, matching the 13 weights,
                    // so every band restarts at slot 0. For example, height 170 and weight 60 give
                    // h = 3 and column 4, so image170[4] is used.
                    if (column < 12) {
                        column++;
                    } else
                        column = 0;
                    array.put(entry);
                } catch (JSONException e) {
                    // A failed put abandons the rest of this band's weights, and the outer loop
                    // continues with the next height.
                    e.printStackTrace();
                    break;
                }
            }
        }
        return array.toString();
    }

    /**
     * 拖动条进度转换
     * 除以10取小数点
     */
    public static String convertProgress(int progress) {
        // Progress is in tenths: 25 becomes 2.5 and returns "2.5", while 30 becomes 3.0 and
        // returns "3".
        float f = (progress / 10f);
        return getDoubleString(f);
    }

    public static String getDoubleString(float f) {
        // Compares the whole part times 1000 with the value times 1000, truncated. For 3.0 both
        // are 3000, so the integer text "3" is returned. For 2.5 they are 2000 and 2500, so
        // DecimalFormat gives one decimal, "2.5". Fractions below 0.001 truncate away and count as
        // whole.
        int inT = (int) f;
        int inP = (int) (f * 1000);
        if (inT * 1000 == (inP)) {
            return String.valueOf((int) f);
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("######0.0");
            return decimalFormat.format(f);
        }
    }

    /**
     * 根据sex 获取hight weight 版本的图片
     *
     * @param hight
     * @param weight
     * @param sex
     * @return 未匹配时返回最后一项的图片
     */
    public int getImage(double hight, int weight, int sex) {
        Log.e("weight", "" + weight);
        // The whole table is rebuilt and reparsed on every call, turning initImage's JSON text
        // into ImageSeek objects through fastjson.
        List<ImageSeek> list = com.alibaba.fastjson.JSONArray.parseArray(initImage(sex), ImageSeek.class);
        int i = 0, last = 0;
        // Height and weight must both equal an entry exactly, so a height such as 165 never
        // matches. last is set on every pass that doesn't return, so after the loop it is the
        // final index. An unmatched pair therefore gets the image of the height 200, weight 100
        // entry.
        for (i = 0; i < list.size(); i++) {
            if (list.get(i).getHight() == hight)
                if (weight == list.get(i).getWeight()) {
                    return list.get(i).getImage();
                }
            last = i;
        }
        return list.get(last).getImage();
    }
}
