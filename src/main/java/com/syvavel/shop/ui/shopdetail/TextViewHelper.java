/*
 * Builds a SpannableString that shows a small icon before an item name. Two spaces are prefixed,
 * and when spTextType is "1" or "2" the first of them is covered by a MyImageSpan holding the
 * matching icon. The constructors only pass their arguments to ImageSpan.
 */
package com.syvavel.shop.ui.shopdetail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.syvavel.shop.R;
import com.syvavel.shop.tools.DensityUtils;
import com.syvavel.shop.view.MyImageSpan;

public class TextViewHelper extends ImageSpan {
    public TextViewHelper(Context context, Bitmap b) {
        super(context, b);
    }

    public TextViewHelper(Context context, Bitmap b, int verticalAlignment) {
        super(context, b, verticalAlignment);
    }

    public TextViewHelper(Drawable d) {
        super(d);
    }

    public TextViewHelper(Bitmap b) {
        super(b);
    }

    public static SpannableString setLeftImage(Context mContext, String itemName, String spTextType) {
        // The first space carries the icon, and the second leaves a gap before the name.
        SpannableString spanString = new SpannableString("  " + itemName);
        Drawable d = null;
        // A null or unrecognised type leaves the two plain spaces with no span.
        if (spTextType != null) {
            if (spTextType.equals("1")) {
                int icon_pp = R.mipmap.icon_pp;
                d = mContext.getResources().getDrawable(icon_pp);
            } else {
                if (spTextType.equals("2")) {
                    int icon_zy = R.mipmap.icon_zy;
                    d = mContext.getResources().getDrawable(icon_zy);
                }
            }
        }
        if (d != null) {
            // Fixed 28 by 15 dp bounds, converted to pixels for this context's density.
            d.setBounds(0, 0, DensityUtils.dip2px(mContext, 28), DensityUtils.dip2px(mContext, 15));
            spanString.setSpan(new MyImageSpan(d), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanString;
    }
}
