/*
 * Loads one goods record over HTTP and writes the parsed fields straight into the views and
 * adapter of the ShopDetailActivity it holds. initNetData posts the goods id, plus the user id
 * when one is stored, and hides the content group behind a loading image while the request runs.
 * Its callback fills the integral range, activity, parameter, guarantee, qualification and
 * recommendation views, and onFinished restores the content group. When there is no data and
 * recode is 2, a dialog closes the screen. initNetCoupon separately shows the first coupon in the
 * user's list, and getListImags pulls image src values out of HTML.
 */
package com.syvavel.shop.ui.shopdetail;

import android.app.Dialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.shop.R;
import com.syvavel.shop.been.Coupon;
import com.syvavel.shop.been.GoodsActivityInfoModel;
import com.syvavel.shop.been.GoodsSku;
import com.syvavel.shop.been.Relation;
import com.syvavel.shop.been.ShopDetail;
import com.syvavel.shop.been.ShopDetailBanner;
import com.syvavel.shop.been.ShopDetailParams;
import com.syvavel.user.been.User;
import com.syvavel.shop.fragment.shop.ShopItem;
import com.syvavel.shop.tools.Api;
import com.syvavel.shop.tools.SPUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ShopDetailPresenter {
    private List<ShopItem> data = new ArrayList<ShopItem>();
    ShopDetailActivity activity;

    /**
     * Hold the blocks parsed from the latest successful detail response; each response overwrites
     * them, and they are also attached to that response's ShopDetail.
     */
    ShopDetailParams goodsParams;
    ShopDetailParams goodsQualifications;
    ShopDetailParams goodsGuarantee;

    public ShopDetailPresenter(ShopDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The request is asynchronous, so this returns at once; rl_grop stays hidden until onFinished,
     * which runs after either onSuccess or onError.
     */
    public void initNetData(String id) {
        activity.rl_grop.setVisibility(View.GONE);
        activity.iv_loaing.setVisibility(View.VISIBLE);
        User user = SPUtil.getInstance().getUser();
        RequestParams requestParams = new RequestParams(Api.getGoodsDetail);
        requestParams.addParameter("goodsId", id);
        // userId is optional for the detail request; the statistics call at the end of this method
        // is made only in the same case.
        if (user != null)
            requestParams.addParameter("userId", user.getId());
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");

                JSONObject jsonObject = JSON.parseObject(result);
                // The nested payload comes back as a string; its absence sends control to the
                // recode and msg branches instead of rendering.
                String data = jsonObject.getString("data");
                int recode = jsonObject.getIntValue("recode");

                if (data != null) {
                    JSONObject jsonObject1 = JSON.parseObject(data);
                    List<Relation> relationlist = JSON.parseArray(jsonObject1.getString("relationList"), Relation.class);
                    String fileUrl = jsonObject1.getString("fileUrl");
                    int isGroupBuy = jsonObject1.getIntValue("isGroupBuy");
                    int isGroupBuyAndAssist = jsonObject1.getInteger("isGroupBuyAndAssist");
                    activity.setGroupBuy(isGroupBuyAndAssist);
                    // Fileurl is static and shared by every Relation, so it is set here before the
                    // adapter renders the recommendation list below.
                    Relation.Fileurl = fileUrl;
                    int goodsStock = jsonObject1.getIntValue("goodsStock");
                    ShopDetail shopDetail = JSON.parseObject(jsonObject1.getString("goods"), ShopDetail.class);
                    if (shopDetail != null)
                        shopDetail.setFileUrl(fileUrl);

                    String skuMobileShowName = jsonObject1.getString("skuMobileShowName");
                    String goodsIntegral = jsonObject1.getString("goodsIntegral");

                    // The integral text is a single value when both ends match and a range
                    // otherwise, e.g. min "10" and max "10" give "10", min "5" and max "20" give
                    // "5-20". Matching is by text, so "10" and "10.0" count as different.
                    if (goodsIntegral != null) {
                        String minIntegra2l = JSON.parseObject(goodsIntegral).getString("minIntegral");
                        String maxIntegra3l = JSON.parseObject(goodsIntegral).getString("maxIntegral");

                        if (minIntegra2l.equals(maxIntegra3l))
                            activity.tv_xc_num.setText(minIntegra2l);
                        else
                            activity.tv_xc_num.setText(minIntegra2l + "-" + maxIntegra3l);
                        // item_grop_0 is hidden only when the maximum is exactly the text "0".
                        if (maxIntegra3l.equals("0"))
                            activity.item_grop_0.setVisibility(View.GONE);
                        else
                            activity.item_grop_0.setVisibility(View.VISIBLE);
                    }

                    goodsParams = JSON.parseObject(jsonObject1.getString("goodsParams"), ShopDetailParams.class);
                    goodsQualifications = JSON.parseObject(jsonObject1.getString("goodsQualifications"), ShopDetailParams.class);
                    goodsGuarantee = JSON.parseObject(jsonObject1.getString("goodsGuarantee"), ShopDetailParams.class);
                    GoodsActivityInfoModel activityList = JSON.parseObject(jsonObject1.getString("goodsActivityInfoModel"), GoodsActivityInfoModel.class);
                    if (activityList != null) {
                        int isAddActivityState = activityList.getIsAddActivityState();
                        // State 1 shows im_ms, and any non-zero state shows ll_yhj_grop with the
                        // activity message. For example, state 2 shows the group and the message
                        // but hides im_ms.
                        if (isAddActivityState == 1)
                            activity.im_ms.setVisibility(View.VISIBLE);
                        else
                            activity.im_ms.setVisibility(View.GONE);
                        if (isAddActivityState == 0)
                            activity.ll_yhj_grop.setVisibility(View.GONE);
                        else {
                            activity.ll_yhj_grop.setVisibility(View.VISIBLE);
                            activity.tv_miao_sha.setVisibility(View.VISIBLE);
                            activity.tv_miao_sha.setText(activityList.getActivityMsg());
                        }
                    }
                    // setNetData receives shopDetail before the SKU list and the three params
                    // blocks are set on it.
                    if (shopDetail != null) {
                        shopDetail.setGoodsStock(goodsStock);
                        shopDetail.setGoodsShowImgHost(fileUrl);
                        shopDetail.setSkuMobileShowName(skuMobileShowName);
                        List<ShopDetailBanner> goodsShowList = shopDetail.getGoodsShowList();
                        activity.setNetData(shopDetail, goodsShowList, fileUrl);

                        List<GoodsSku> goodsSkuList = JSON.parseArray(jsonObject1.getString("goodsSkuList"), GoodsSku.class);
                        shopDetail.setGoodsSkuList(goodsSkuList);
                        // Each block is optional; a missing one leaves its text views as they were
                        // and its field on shopDetail unset.
                        if (goodsParams != null) {
                            activity.tv_cs.setText(goodsParams.getParamDescribe());
                            activity.tv_cs1.setText(goodsParams.getParamMobileShowName());
                            shopDetail.setGoodsParams(goodsParams);
                        }
                        if (goodsGuarantee != null) {
                            activity.tv_fw.setText(goodsGuarantee.getGoodsGuaranteeDescribe());
                            activity.tv_fw1.setText(goodsGuarantee.getGoodsGuaranteeMobileShowName());
                            shopDetail.setGoodsGuarantee(goodsGuarantee);
                        }
                        if (goodsQualifications != null) {
                            activity.tv_cpzz2.setText(goodsQualifications.getGoodsQualificationsDescribe());
                            shopDetail.setGoodsQualifications(goodsQualifications);
                        }
                    }
                    // 公共内容追加到商品详情之后
                    String publicContent = jsonObject1.getString("publicContent");
                    // A missing publicContent becomes empty, so the concatenation below does not
                    // append the text "null".
                    if (publicContent == null)
                        publicContent = "";
                    if (shopDetail != null)
                        shopDetail.setGoodsDetail(shopDetail.getGoodsDetail() + publicContent);

                    //判断推荐列表是否为空
                    if (relationlist == null || relationlist.size() == 0) {
                        activity.ll_tui_grop.setVisibility(View.GONE);
                    } else {
                        // The list is replaced before notifyDataSetChanged so the adapter redraws
                        // with the new recommendations.
                        activity.myBaseAdapter.setList(relationlist);
                        activity.myBaseAdapter.notifyDataSetChanged();
                        activity.ll_tui_grop.setVisibility(View.VISIBLE);
                    }
                } else if (recode == 2) {
                    shouDialog();
                } else {
                    // Any other failure shows the server's msg text.
                    activity.showMessage(jsonObject.getString("msg"));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network or parse failures show a fixed message; the loading state is still
                // cleared in onFinished.
                activity.showMessage("网络问题,请稍后再试!");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Runs after both success and error, stopping the loading animation and swapping
                // the content group back in.
                activity.gifDrawable.stop();
                activity.iv_loaing.setVisibility(View.GONE);
                activity.rl_grop.setVisibility(View.VISIBLE);
            }
        });
        if (user != null)
            addStatistics(id);
    }

    /**
     * Reports a view of the goods for the stored user and ignores the outcome, since every
     * callback is empty. It reads getUser().getId() directly, so it expects SPUtil to hold a user,
     * as initNetData checks before calling it.
     */
    public void addStatistics(String id) {
        RequestParams requestParams = new RequestParams(Api.STATISTICS_SHOP);
        requestParams.addParameter("userId", SPUtil.getInstance().getUser().getId());
        requestParams.addParameter("goodsId", id);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    public List<ShopItem> getData() {
        return data;
    }

    //得到图片链接用的
    public ArrayList<String> getListImags(String content) {
        // Scans content for img tags and collects each src value in document order.
        Pattern p_image;
        Matcher m_image;
        ArrayList<String> pics = new ArrayList<String>();
        //符合后缀名要求的src
        String regEx_img = "<img\\b[^>]*\\bsrc\\b\\s*=\\s*('|\")?([^'\"\n\r\f>]+(\\.jpg|\\.bmp|\\.eps|\\.gif|\\.mif|\\.miff|\\.png|\\.tif|\\.tiff|\\.svg|\\.wmf|\\.jpe|\\.jpeg|\\.dib|\\.ico|\\.tga|\\.cut|\\.pic|\\b)\\b)[^>]*>";
        // Group 1 is the optional opening quote and group 2 the src. The extension list ends in a
        // bare \b, so any src ending at a word boundary matches, not only the listed extensions.
        p_image = Pattern.compile(regEx_img, Pattern.CASE_INSENSITIVE);
        m_image = p_image.matcher(content);
        while (m_image.find()) {
            String quote = m_image.group(1);
            String src;
            // Without a quote, group 2 can run across spaces, so it is cut at the first
            // whitespace. For example, <img src=a.png alt> captures "a.png alt", which becomes
            // "a.png".
            if (null != quote && quote.trim().length() != 0) {
                src = m_image.group(2);
            } else {
                // 无引号的src截取到第一个空白为止
                src = m_image.group(2).split("\\s+")[0];
            }
            pics.add(src);
        }
        // Callers get null, not an empty list, when no image is found.
        if (pics.size() == 0) return null;
        else {
            return pics;
        }
    }

    /**
     * Shown when the goods no longer exists; the only way forward is the button, which also
     * finishes the activity.
     */
    public void shouDialog() {
        final Dialog dialog = new Dialog(activity, R.style.DialogThemeActivity);
        View view = View.inflate(activity, R.layout.dialog_tui_sm, null);
        TextView tvTitel = (TextView) view.findViewById(R.id.tv_titel);
        TextView btnZdl = (TextView) view.findViewById(R.id.btn_zdl);
        TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);

        // An outside touch cannot close the dialog, and the key listener consumes only the search
        // key, so other keys keep their default handling.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_SEARCH) {
                    return true;
                } else {
                    return false; //默认返回 false
                }
            }
        });

        tvTitel.setText("提示");
        tv_msg.setText("该内容已下架，请退出刷新数据!");
        btnZdl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                activity.finish();

            }
        });
        dialog.setContentView(view);
        dialog.show();

    }

    /**
     * Asks for page 1 with limit 1 and type 0, so at most one coupon is shown. It reads the stored
     * user's id directly and so expects a user to be present.
     */
    public void initNetCoupon( ) {
        RequestParams requestParams = new RequestParams(Api.USERCOUPONSLIST);
        requestParams.addParameter("userId", SPUtil.getInstance().getUser().getId());
        requestParams.addParameter("start", 1);
        requestParams.addParameter("limit", 1);
        requestParams.addParameter("type", 0);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(result);
                String data = jsonObject.getString("data");
                // The group is hidden first and shown again only when a coupon exists. initNetData
                // also toggles ll_yhj_grop, so whichever response arrives last decides its
                // visibility.
                activity.ll_yhj_grop.setVisibility(View.GONE);
                if (data != null) {
                    JSONObject jsonObject1 = JSON.parseObject(data);
                    String couponsList = jsonObject1.getString("couponsList");
                    List<Coupon> couponList = JSON.parseArray(couponsList, Coupon.class);
                    if (couponList != null && couponList.size() != 0) {
                        // Threshold and amount are rounded half-up to whole numbers, e.g. 99.5 and
                        // 10.4 give "满100减10".
                        Coupon coupon = couponList.get(0);
                        //优惠卷的描述
                        String tvContent = "满"+new BigDecimal(coupon.getUserCouponsUsingThreshold()).setScale(0, BigDecimal.ROUND_HALF_UP).toString()
                                + "减" + new BigDecimal(coupon.getUserCouponsMoney()).setScale(0, BigDecimal.ROUND_HALF_UP).toString() ;
                        activity.ll_yhj_grop.setVisibility(View.VISIBLE);
                        activity.tv_yhj.setText(tvContent);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure the coupon group stays hidden.
                activity.ll_yhj_grop.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

}
