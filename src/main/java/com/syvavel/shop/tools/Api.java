/*
 * Holds the HTTP endpoint addresses the shop client requests. Each one is built once by appending
 * a fixed path to a base string. Almost every constant derives from BASE_URL, which copies
 * BaseApi.BASE_URL when this class is initialized; STATISTICS_SHOP alone derives from BASE_URL2.
 * All fields are evaluated in textual order during static initialization, so reassigning a base
 * string later leaves every endpoint already built unchanged. The fields are public, static and
 * not final, so any code can overwrite an individual address at runtime.
 */
package com.syvavel.shop.tools;

import com.syvavel.apptoos.tools.BaseApi;

/**
 * Has no methods. The first access to any field triggers class initialization, which evaluates
 * every concatenation below in one pass.
 */
public class Api {

    /**
     * Read only by STATISTICS_SHOP, and only during class initialization. Assigning a new value
     * here afterwards therefore does not move STATISTICS_SHOP.
     */
    public static String BASE_URL2 = "http://192.168.1.239:8082/report-server/";  /**统计服务请求地址**/
    public static String FILE_URL ="";
    /**
     * Copied from BaseApi.BASE_URL once, when this class initializes. It must stay declared above
     * every field that uses it, because Java rejects a simple-name forward reference in a static
     * field initializer. Later changes to BaseApi.BASE_URL reach neither this copy nor the
     * endpoints built from it.
     */
    public static String BASE_URL = BaseApi.BASE_URL;

    //首页过度
    public static String HOME_PAGE_ONE = BASE_URL + "goods/app/list";
    /**
     * Unlike HOME_PAGE_ONE, this path begins with a slash. Plain concatenation inserts no
     * separator and removes none, so the final address has whatever slash BASE_URL ends with
     * followed by the path's own slash.
     */
    public static String FINDBYGOODSLIST = BASE_URL + "/goods/app/findByGoodsList";
    public static String getShopHomePage = BASE_URL + "/goods/app/getShopHomePage";
    /**
     * The path requested here carries the v408 segment, and the next line's path carries v406;
     * each field holds exactly the literal path shown.
     */
    public static String v315getShopHomePage = BASE_URL + "/goods/app/v408/getShopHomePage";
    public static String v315getShopHomePagegain = BASE_URL + "/shop/home/push/app/v406/gain";//推流直播首页推荐商品
    public static String randomByGoodsList = BASE_URL + "/goods/app/v315/randomByGoodsList";
    public static String GETBANNER_SHOP = BASE_URL+ "shoppingBanner/app/getBannerList";
    public static String SHOPD_ETAIL= BASE_URL+ "goods/app/getGoodsById";
    public static String FINDBY_USER_ADDRESS= BASE_URL+"userAddress/app/findByUserAddress";
    public static String SHOPD_ADD_ADDRESS= BASE_URL+"userAddress/app/addUserAddress";
    public static String DEL_USER_ADDRESS= BASE_URL+"userAddress/app/delUserAddress";
    public static String UPD_USER_ADDRESS= BASE_URL+"userAddress/app/updUserAddress";
    public static String SHOPCARLIST= BASE_URL+"shopCar/app/shopCarList";
    public static String shopCarSkuList= BASE_URL+"shopCar/app/v409/shopCarSkuList";

    public static String PAY_ADDDRESS= BASE_URL+"userAddress/app/findByUserId";
    /**
     * PAY_CHECK, PAY_CHECK_v313 and PAY_CHECK_vv315 differ only in the version segment of the
     * path: v304, v313 and v421. They are separate addresses, and which one is requested is
     * decided by the code that reads the field.
     */
    public static String PAY_CHECK= BASE_URL+"order/app/v304/checkGoodsList";
    public static String PAY_CHECK_v313= BASE_URL+"order/app/v313/checkGoodsList";
    public static String PAY_CHECK_vv315= BASE_URL+"order/app/v421/checkGoodsList";
    public static String createToCheckOrder= BASE_URL+"groups/order/createToCheckOrder";

    public static String PAY_ADDORDER= BASE_URL+"order/app/addOrder";
    /**
     * Holds the v421 path, while PAY_ADDORDER holds the unversioned one; both stay available side
     * by side.
     */
    public static String PAY_ADDORDERv315= BASE_URL+"order/app/v421/addOrder";
    /**
     * Same final segment as PAY_ADDORDER, but under the groups/order prefix, so it reaches a
     * different server path.
     */
    public static String addOrder_tuan= BASE_URL+"groups/order/addOrder";
    public static String ORDER_LIST= BASE_URL+"order/app/orderList";
    public static String getGroupsList= BASE_URL+"groups/order/getGroupsList";
    public static String getGroupsCount= BASE_URL+"groups/order/getGroupsCount";
    public static String getGroupsDetail= BASE_URL+"groups/order/getGroupsDetail";

    public static String ORDER_PAY= BASE_URL+"order/app/payOrder";
    /**
     * ORDER_ORDERBYID and ORDER_ORDERBYID_v315 hold the v304 and v315 paths for the same lookup.
     */
    public static String ORDER_ORDERBYID= BASE_URL+"order/app/v304/orderById";
    public static String ORDER_ORDERBYID_v315= BASE_URL+"order/app/v315/orderById";
    public static String getGroupsOrderDetail= BASE_URL+"groups/order/getGroupsOrderDetail";
    

    public static String changeShInfo= BASE_URL+"order/app/v409/changeShInfo";
    public static String ORDER_DELORDER= BASE_URL+"order/app/delOrder";
    public static String CALLOFFORDER= BASE_URL+"order/app/callOffOrder";

    //佣金
    public static String FINDCOMMISSIONBYUSERID = BASE_URL + "commissionDetail/app/findCommissionByUserId";  //佣金合伙人状态 ---  佣金
    public static String COMMISSIONLISTBYUSERID = BASE_URL + "commissionDetail/app/CommissionListByUserId";  //查看我的下级  --  金额明细
    public static String getCommList = BASE_URL + "missionDetail/app/getCommList";  //我的任务列表
    public static String getDrawList = BASE_URL + "missionDraw/app/getDrawList";  //可提现列表
    public static String getUserIntegralList= BASE_URL+ "userIntegral/app/getUserIntegralList"; //可使用积分列表
    public static String getShareDetailList= BASE_URL+"shareUrl/mobile/getShareDetailList";  //分享返佣列表
    public static String getCommMoney= BASE_URL+"missionDetail/app/getCommMoney";  //任务佣金列表


    //发票
    public static String ADDUSERINVOICE= BASE_URL+"userInvoice/app/addUserInvoice";
    public static String UPDUSERINVOICE= BASE_URL+"userInvoice/app/updUserInvoice";
    public static String USERINVOICEBYUSERID= BASE_URL+"userInvoice/app/userInvoiceByUserId";
    public static String COMPLETEORDER= BASE_URL+"order/app/completeOrder";
    public static String ADDINVOICE= BASE_URL+"invoice/app/addInvoice";

    //实名认证
    public static String AUTHBYUSERID= BASE_URL+"userRealNameAuth/app/userRealNameAuthByUserId";
    public static String ADDUSERREALNAMEAUTH= BASE_URL+"userRealNameAuth/app/addUserRealNameAuth";
    public static String UPDUSERREALNAMEAUTH= BASE_URL+"userRealNameAuth/app/updUserRealNameAuth";


    /**
     * The only endpoint built on BASE_URL2 instead of BASE_URL, so goods-view statistics go to the
     * separate report server. setViewShop further down stays on the main base.
     */
    public static String STATISTICS_SHOP = BASE_URL2 + "goodsOperate/addGoodsView/app";


    /**查询物流**/
    public static String GETLOGISTICSBYZOP = BASE_URL + "logistics/app/getLogisticsByZop";


    //支付
    public static String WECHATPAY = BASE_URL+"weChat/weChatPay";
    public static String icbcAliPay=BASE_URL + "icbc/aliPay/icbcAliPay";


    //优惠券列表
    public static String USERCOUPONSLIST= BASE_URL+"coupons/app/userCouponsList";
    public static String CHECKUSERCOUPONSLIST= BASE_URL+"coupons/app/checkUserCouponsList";

    //用户折扣率
    public static String USERDISCOUNTRATIO= BASE_URL+"order/app/userDiscountRatio";

    //拼团列表倒计时
    public static String getGroupBuyListToSkuId= BASE_URL+"groupBuy/goods/getGroupBuyListToSkuId";


    //提交退货信息
    public static String ADDRETURNGOODSMASTER= BASE_URL+"returnGoods/app/addReturnGoodsMaster";
    /**
     * The v315 variant of the master submission above. The slave and lookup constants that follow
     * come in the same unversioned and v315 pairs.
     */
    public static String ADDRETURNGOODSMASTER_v315= BASE_URL+"returnGoods/app/v315/addReturnGoodsMaster";

    public static String ADDRETURNGOODSSLAVE= BASE_URL+"returnGoods/app/addReturnGoodsSlave";

    public static String ADDRETURNGOODSSLAVE_315= BASE_URL+"returnGoods/app/v315/addReturnGoodsSlave";

    public static String RETURNGOODSLISTBYUSERID= BASE_URL+"returnGoods/app/returnGoodsListByUserId";

    public static String RETURNGOODSBYID= BASE_URL+"returnGoods/app/returnGoodsById";

    public static String RETURNGOODSBYID_315= BASE_URL+"returnGoods/app/v315/returnGoodsById";

    public static String orderStatusCancelled= BASE_URL+"returnGoods/app/orderStatusCancelled";

    public static String UPDRETURNGOODSBYID= BASE_URL+"returnGoods/app/updReturnGoodsById";

    //查询用户是否与邀请人绑定
    public static String SHAREUSERRELATIONS= BASE_URL+"shareUrl/mobile/shareUserRelations";
    //查询合并订单详情
    public static String GETINVOICEBYID= BASE_URL+"invoice/app/getInvoiceById";


    //退货 获取退货商品
    public static String returnGoodsByOrderNo= BASE_URL+"returnGoods/app/returnGoodsByOrderNo";
    /**
     * Pairs with returnGoodsByOrderNo in the same way, adding only the v315 segment.
     */
    public static String returnGoodsByOrderNo_315= BASE_URL+"returnGoods/app/v315/returnGoodsByOrderNo";

    public static String RETURNGOODSBYORDERSLAVEID= BASE_URL+"returnGoods/app/returnGoodsByOrderSlaveId";

    public static String RETURNGOODSBYORDERSLAVEID_315= BASE_URL+"returnGoods/app/v315/returnGoodsByOrderSlaveId";

    //获取用户协议
    public static String getSysUserProtocol= BASE_URL + "sysUserProtocol/mobile/getSysUserProtocol";
    //获取退货地址
    public static String getReturnGoodsAddress= BASE_URL + "sysUserProtocol/mobile/getReturnGoodsAddress";

    public static String checkUserLogin= BASE_URL + "user/mobile/checkUserLogin";
    /**
     * 绑定银行卡明细
     */
    public static String addUserOpenBank = BASE_URL +"userOpenBank/app/addUserOpenBank"; // 绑定银行卡
    public static String getUserOpenBankByUserId = BASE_URL +"userOpenBank/app/getUserOpenBankByUserId"; // 获取用户银行卡明细
    public static String checkUpdBankCard = BASE_URL +"userOpenBank/app/checkUpdBankCard"; // 获取是否能更改银行卡
    public static String updUserOpenBank = BASE_URL +"userOpenBank/app/updUserOpenBank"; // 修改银行卡
    public static String checkDraw = BASE_URL +"commissionDraw/app/checkDraw"; // 校验请求提现
    public static String addCommissionDraw = BASE_URL +"commissionDraw/app/addCommissionDraw"; // 添加提现
    /**
     * The comment matches addCommissionDraw, but the path uses the missionDraw prefix rather than
     * commissionDraw, so the two requests go to different server paths.
     */
    public static String addCommDraw = BASE_URL +"missionDraw/app/addCommDraw"; // 添加提现
    public static String getCommissionDrawList = BASE_URL +"commissionDraw/app/getCommissionDrawList"; // 提现列表

    //***************** 首页新版 ***************************
    public static String getShopHomeBoutique = BASE_URL + "goods/app/getShopHomeBoutique";// 获得精选接口
    /**
     * Begins with a slash like the entries near the top of the class, so the separator rule
     * described there applies here too.
     */
    public static String getv406GoodsListByTypeId = BASE_URL + "/goods/app/v406/getGoodsListByTypeId";// 通过一级分类获取商品列表

    /**搜索**/
    public static String HOT_SEARCH_LIST = BASE_URL + "hotSearch/mobile/hotSearchList";//获取热门搜
    public static String search_new = BASE_URL + "search/app/search";// 搜索商品

    
    public static String getDistrictsNo = BASE_URL + "userAddress/app/getDistrictsNo";  //市-区

    public static String getDistrictsZTO = BASE_URL + "userAddress/app/getDistrictsZTO";  //中通快递集合


    /**商品统计*/
    public static String setViewShop = BASE_URL + "statistics/app/shop/setView";
    /**
     * A v409 goods-detail path kept alongside SHOPD_ETAIL. The two point to different paths and
     * are not interchangeable strings.
     */
    public static String getGoodsDetail= BASE_URL + "goods/app/v409/getGoodsDetail";


    //版本更新
    public static String getAppVersion= BASE_URL + "version/app/getAppVersion";//获取最新版本号
    public static String setAppVersionSum=BASE_URL + "version/app/setAppVersionSum";//统计请求更新


    public static String getSecKillActivityEntry=BASE_URL + "secKillActivity/app/getSecKillActivityEntry";//广告位商品
    public static String getSecKillList=BASE_URL + "secKillActivity/app/getSecKillList";//秒杀列表
    public static String getSecKillActivityDetail=BASE_URL + "secKillActivity/app/getSecKillActivityDetail";//秒杀活动详细
    public static String addActivityBooking=BASE_URL + "secKillActivity/app/addActivityBooking";//添加预约提醒
    public static String atOnceBuyGoodsSkuList=BASE_URL + "secKillActivity/app/atOnceBuyGoodsSkuList";//秒杀立即购买商品数据
    /**
     * Same as atOnceBuyGoodsSkuList with a v409 segment inserted after app.
     */
    public static String v409atOnceBuyGoodsSkuList=BASE_URL + "secKillActivity/app/v409/atOnceBuyGoodsSkuList";//秒杀立即购买商品数据
    public static String getSecKillHistoryList=BASE_URL + "secKillActivity/app/getSecKillHistoryList";// 往期秒杀

    public static String getPopupDetail=BASE_URL + "popup/app/v406/getPopupDetail";//获取弹窗详情
    public static String getQRCodeType=BASE_URL + "applet/hd202305/getQRCodeType";//微信小程序获取二维码
    //助力秒杀
    public static String  checkAssist = BASE_URL+"assist/checkAssist"; //校验助力商品是否超出活动总份数
    public static String  addAssistInit = BASE_URL+"assist/addAssistInit"; //发起助力
    public static String  getAssistDetail = BASE_URL+"assist/getAssistDetail"; //助力详情
    public static String  checkAssistOrderInfo = BASE_URL+"assist/checkAssistOrderInfo"; //校验助力订单信息
    public static String  checkAddOrder = BASE_URL+"assist/checkAddOrder"; //订单规则校验
    /**
     * Shares the name addOrder with no prefix, but the path is under assist/, distinct from
     * PAY_ADDORDER and addOrder_tuan.
     */
    public static String  addOrder = BASE_URL+"assist/addOrder"; //助力炸内添加订单详情
}
