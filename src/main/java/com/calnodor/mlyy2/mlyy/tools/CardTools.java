/*
 * Supplies animation frame lists, as arrays of drawable resource ids, through one lazily created
 * shared instance. getPopBlockList picks one of the four colored six-frame lists from a day
 * number, cycling yellow, red, blue, green in blocks of three or four days, twice over. The arrays
 * are public fields handed out directly, so a caller that writes into one changes it for every
 * other user of the instance.
 */
package com.calnodor.mlyy2.mlyy.tools;

import com.calnodor.mlyy2.R;

public class CardTools {

    public static int CARD_HAND_MESG_ONE = 1;
    public static int CARD_HAND_MESG_TWO = 2;
    public static int CARD_HAND_MESG_THREE = 3;


    static CardTools tools;

    /**
     * Double-checked creation: the outer null test skips locking once the instance exists, and the
     * inner test stops two threads that both passed the outer test from each creating an instance.
     */
    public static CardTools getInstance() {
        if (tools == null) {
            // The lock is taken on MLYYTools.class, so creation also waits on any other code
            // synchronized on that class.
            synchronized (MLYYTools.class) {
                if (tools == null) {
                    tools = new CardTools();
                }
            }
        }
        return tools;
    }


    /**
     * Nine frames taken at uneven steps through the numbered images, from 1 to 22.
     */
    public int[] Handslipping_H = new int[]{R.mipmap.handsli_pping_h_1, R.mipmap.handsli_pping_h_3,
            R.mipmap.handsli_pping_h_6, R.mipmap.handsli_pping_h_9, R.mipmap.handsli_pping_h_12,
            R.mipmap.handsli_pping_h_15, R.mipmap.handsli_pping_h_18, R.mipmap.handsli_pping_h_21,
            R.mipmap.handsli_pping_h_22};

    /**
     * After frame 9 the ids for 7 and 5 repeat in reverse, so a looped playback runs forward and
     * back: 3, 5, 7, 9, 7, 5, 3, and so on.
     */
    public int[] gray__gif_block = new int[]{R.mipmap.gray_gif_block_3, R.mipmap.gray_gif_block_5, R.mipmap.gray_gif_block_7,
            R.mipmap.gray_gif_block_9, R.mipmap.gray_gif_block_7, R.mipmap.gray_gif_block_5};

    /**
     * The red, blue, green and yellow lists share the same six frame numbers, so getPopBlockList
     * can switch colors without changing the frame count.
     */
    public int[] red__gif_block = new int[]{R.mipmap.red__gif_block_1, R.mipmap.red__gif_block_6, R.mipmap.red__gif_block_9,
            R.mipmap.red__gif_block_15, R.mipmap.red__gif_block_18, R.mipmap.red__gif_block_20};

    public int[] blue__gif_block = new int[]{R.mipmap.blue__gif_block_1, R.mipmap.blue__gif_block_6, R.mipmap.blue__gif_block_9,
            R.mipmap.blue__gif_block_15, R.mipmap.blue__gif_block_18, R.mipmap.blue__gif_block_20};

    public int[] green__gif_block = new int[]{R.mipmap.green__gif_block_1, R.mipmap.green__gif_block_6, R.mipmap.green__gif_block_9,
            R.mipmap.green__gif_block_15, R.mipmap.green__gif_block_18, R.mipmap.green__gif_block_20};
    public int[] yell__gif_block = new int[]{R.mipmap.yell__gif_block_1, R.mipmap.yell__gif_block_6, R.mipmap.yell__gif_block_9,
            R.mipmap.yell__gif_block_15, R.mipmap.yell__gif_block_18, R.mipmap.yell__gif_block_20};


    //浮动点
    public int[] select_block = new int[]{R.mipmap.icon_v_blok_1, R.mipmap.icon_v_blok_2, R.mipmap.icon_v_blok_3
            , R.mipmap.icon_v_blok_4, R.mipmap.icon_v_blok_5, R.mipmap.icon_v_blok_6, R.mipmap.icon_v_blok_7,
            R.mipmap.icon_v_blok_8, R.mipmap.icon_v_blok_9, R.mipmap.icon_v_blok_10, R.mipmap.icon_v_blok_11,
            R.mipmap.icon_v_blok_12, R.mipmap.icon_v_blok_13, R.mipmap.icon_v_blok_14, R.mipmap.icon_v_blok_15,
            R.mipmap.icon_v_blok_16, R.mipmap.icon_v_blok_17, R.mipmap.icon_v_blok_18, R.mipmap.icon_v_blok_19,
            R.mipmap.icon_v_blok_20, R.mipmap.icon_v_blok_21, R.mipmap.icon_v_blok_22, R.mipmap.icon_v_blok_23,
            R.mipmap.icon_v_blok_24, R.mipmap.icon_v_blok_25, R.mipmap.icon_v_blok_26, R.mipmap.icon_v_blok_27,
            R.mipmap.icon_v_blok_28, R.mipmap.icon_v_blok_29, R.mipmap.icon_v_blok_30, R.mipmap.icon_v_blok_31,};


    /**
     * Thirty-one frames numbered 1 to 31 in order; the trailing comma inside the initializer is
     * legal Java and adds no element.
     */
    public int[] shou_hou_block = new int[]{R.mipmap.icon_shou_hou_block_1, R.mipmap.icon_shou_hou_block_2, R.mipmap.icon_shou_hou_block_3
            , R.mipmap.icon_shou_hou_block_4, R.mipmap.icon_shou_hou_block_5, R.mipmap.icon_shou_hou_block_6, R.mipmap.icon_shou_hou_block_7,
            R.mipmap.icon_shou_hou_block_8, R.mipmap.icon_shou_hou_block_9, R.mipmap.icon_shou_hou_block_10, R.mipmap.icon_shou_hou_block_11,
            R.mipmap.icon_shou_hou_block_12, R.mipmap.icon_shou_hou_block_13, R.mipmap.icon_shou_hou_block_14, R.mipmap.icon_shou_hou_block_15,
            R.mipmap.icon_shou_hou_block_16, R.mipmap.icon_shou_hou_block_17, R.mipmap.icon_shou_hou_block_18, R.mipmap.icon_shou_hou_block_19,
            R.mipmap.icon_shou_hou_block_20, R.mipmap.icon_shou_hou_block_21, R.mipmap.icon_shou_hou_block_22, R.mipmap.icon_shou_hou_block_23,
            R.mipmap.icon_shou_hou_block_24, R.mipmap.icon_shou_hou_block_25, R.mipmap.icon_shou_hou_block_26, R.mipmap.icon_shou_hou_block_27,
            R.mipmap.icon_shou_hou_block_28, R.mipmap.icon_shou_hou_block_29, R.mipmap.icon_shou_hou_block_30, R.mipmap.icon_shou_hou_block_31,};

    /**
     * Maps the day through half-open ranges: 1-3 yellow, 4-6 red, 7-10 blue, 11-13 green, 14-17
     * yellow, 18-20 red, 21-24 blue, 25-27 green. For example day 10 fails the first two tests,
     * matches 7 to under 11 and gets blue.
     */
    public int[] getPopBlockList(int day) {
        if (day >= 1 && day < 4) {
            return yell__gif_block;
        } else if (day >= 4 && day < 7) {
            return red__gif_block;
        } else if (day >= 7 && day < 11) {
            return blue__gif_block;
        } else if (day >= 11 && day < 14) {
            return green__gif_block;
        } else if (day >= 14 && day < 18) {
            return yell__gif_block;
        } else if (day >= 18 && day < 21) {
            return red__gif_block;
        } else if (day >= 21 && day < 25) {
            return blue__gif_block;
        } else if (day >= 25 && day < 28) {
            return green__gif_block;
        }
        // Days below 1 or from 28 up match no range and fall back to yellow, the same list as days
        // 1 to 3.
        return yell__gif_block;
    }

}
