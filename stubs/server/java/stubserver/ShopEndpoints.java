package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.Date;

/**
 * The app-server's shop endpoints (com.syvavel.shop.tools.Api, and the user Api calls the shop
 * screens make), on the data of seed-shop.json: the catalogue, a user's addresses, orders that move
 * from unpaid to paid, shipped, complete or cancelled, returns, coupons and invoices. Pay requests
 * get their prepay data, and an order stays unpaid until a payment is reported, which no stand-in
 * does.
 */
public class ShopEndpoints implements Endpoints {
    private static final String P = "app-server/";

    @Override
    public void register(StubServer server) {
        catalogue(server);
        seckill(server);
        groups(server);
        assist(server);
        orders(server);
        addresses(server);
        returns(server);
        coupons(server);
        invoices(server);
        realName(server);
        commission(server);
        points(server);
        // The rule texts of both modules: the shop's and then the account's (seed-user.json).
        server.route(P + "sysUserProtocol/mobile/getSysUserProtocol", r -> {
            JSONObject protocol = shop(server).getJSONObject("protocols").getJSONObject(r.param("supId", ""));
            if (protocol == null && server.seed("user").getJSONObject("protocols") != null) {
                protocol = server.seed("user").getJSONObject("protocols").getJSONObject(r.param("supId", ""));
            }
            return protocol == null ? fail("协议不存在") : ok(protocol);
        });
    }

    // ---------------------------------------------------------------- catalogue

    private void catalogue(StubServer server) {
        server.route(P + "goods/app/v408/getShopHomePage", r -> {
            JSONObject seed = shop(server);
            JSONObject data = new JSONObject();
            data.put("fileUrl", seed.getString("fileUrl"));
            data.put("shopBannerList", seed.getJSONArray("banners"));
            data.put("goodsTypeList", seed.getJSONArray("goodsTypes"));
            data.put("goodsTypeModelNewGoods", typeModel(seed, "newGoods", 0, 100));
            data.put("goodsTypeModelBoutique", typeModel(seed, "boutique", 0, 6));
            data.put("atTheEventGoodsIdList", new JSONArray());
            return ok(data);
        });
        server.route(P + "shop/home/push/app/v406/gain", r -> ok(null));
        server.route(P + "goods/app/getShopHomeBoutique", r -> {
            JSONObject seed = shop(server);
            JSONObject data = new JSONObject();
            data.put("fileUrl", seed.getString("fileUrl"));
            data.put("goodsListBoutique", typeModel(seed, "boutique", r.intParam("start", 0), 6).getJSONArray("goodsList"));
            return ok(data);
        });
        // The shop home's flash-sale banner: the sale running now, else the next one to come.
        server.route(P + "secKillActivity/app/getSecKillActivityEntry", r -> {
            JSONObject shown = null;
            for (Object o : list(shop(server), "seckills")) {
                JSONObject sale = (JSONObject) o;
                if (!ended(sale) && (shown == null || (started(sale) && !started(shown))
                        || (started(sale) == started(shown) && sale.getLongValue("startInMinutes") < shown.getLongValue("startInMinutes")))) {
                    shown = sale;
                }
            }
            JSONObject entry = new JSONObject();
            entry.put("isOpenActivity", shown == null ? 0 : 1);
            entry.put("date", new Date());
            if (shown != null) {
                entry.put("isCountDown", 1);
                entry.put("activityModuleName", "限时秒杀");
                entry.put("fileUrl", shop(server).getString("fileUrl"));
                JSONArray activities = new JSONArray();
                activities.add(activity(shown));
                entry.put("secKillActivityModelList", activities);
            }
            return ok(entry);
        });
        // The online popups of the seed for the place asked for (0 the home tab, 1 the shop tab).
        server.route(P + "popup/app/v406/getPopupDetail", r -> {
            JSONArray shown = new JSONArray();
            for (Object o : list(shop(server), "popups")) {
                JSONObject popup = (JSONObject) o;
                if (popup.getIntValue("popupIsOnline") == 1 && popup.getIntValue("popupPosition") == r.intParam("position", 0)) {
                    shown.add(popup);
                }
            }
            JSONObject data = new JSONObject();
            data.put("fileUrl", shop(server).getString("fileUrl"));
            data.put("popupList", shown);
            return ok(data);
        });
        server.route(P + "statistics/app/shop/setView", r -> ok(null));
        server.route("report-server/goodsOperate/addGoodsView/app", r -> ok(null));
        server.route(P + "goods/app/v406/getGoodsListByTypeId", r -> {
            JSONObject seed = shop(server);
            String typeId = r.param("goodsTypeId", "");
            JSONArray all = new JSONArray();
            for (Object o : seed.getJSONArray("goods")) {
                if (typeId.equals(((JSONObject) o).getString("goodsTypeId"))) {
                    all.add(listItem((JSONObject) o));
                }
            }
            JSONObject data = new JSONObject();
            data.put("fileUrl", seed.getString("fileUrl"));
            data.put("goodsList", page(all, r.intParam("start", 1), r.intParam("limit", 10)));
            data.put("goodsTypeExpand", seed.getJSONObject("typeExpand").getJSONObject(typeId));
            JSONObject type = find(seed.getJSONArray("goodsTypes"), typeId);
            data.put("goodsTypeName", type == null ? null : type.getString("goodsTypeName"));
            data.put("atTheEventGoodsIdList", new JSONArray());
            return ok(data);
        });
        server.route(P + "goods/app/v409/getGoodsDetail", r -> {
            JSONObject seed = shop(server);
            JSONObject goods = find(seed.getJSONArray("goods"), r.param("goodsId", ""));
            if (goods == null || goods.getIntValue("goodsOnline") != 1) {
                JSONObject answer = fail("商品已下架");
                answer.put("recode", 2);
                return answer;
            }
            JSONObject detail = (JSONObject) goods.clone();
            detail.remove("skus");
            int stock = 0;
            JSONArray skus = new JSONArray();
            for (Object o : goods.getJSONArray("skus")) {
                JSONObject sku = (JSONObject) ((JSONObject) o).clone();
                stock += sku.getIntValue("goodsStock");
                sku.put("quotaCount", 0);
                sku.put("userBuyCount", 0);
                sku.put("isBuy", sku.getIntValue("goodsStock") > 0 ? 1 : 0);
                sku.put("isSecKill", 0);
                skus.add(sku);
            }
            JSONObject data = new JSONObject();
            data.put("fileUrl", seed.getString("fileUrl"));
            data.put("goods", detail);
            data.put("goodsSkuList", skus);
            data.put("goodsStock", stock);
            data.put("skuMobileShowName", "规格");
            // 1: a group buy of the goods is on; 2: friends can help to a lower price; 0: neither.
            boolean groupBuy = false;
            for (Object o : list(seed, "groupBuys")) {
                groupBuy |= goods.getString("id").equals(((JSONObject) o).getString("goodsId")) && ((JSONObject) o).getIntValue("groupBuyOnline") == 1;
            }
            boolean assist = false;
            for (Object o : list(seed, "assistGoods")) {
                assist |= goods.getString("id").equals(((JSONObject) o).getString("goodsId"));
            }
            data.put("isGroupBuy", groupBuy ? 1 : 0);
            data.put("isGroupBuyAndAssist", groupBuy ? 1 : assist ? 2 : 0);
            data.put("relationList", new JSONArray());
            data.put("publicContent", "");
            return ok(data);
        });
        server.route(P + "userAddress/app/getDistrictsNo", r -> {
            JSONObject data = new JSONObject();
            data.put("versionNumber", shop(server).getJSONObject("districts").getIntValue("versionNumber"));
            return ok(data);
        });
        server.route(P + "userAddress/app/getDistrictsZTO", r -> {
            JSONObject data = new JSONObject();
            data.put("sub", shop(server).getJSONObject("districts").getJSONArray("sub"));
            return ok(data);
        });
    }

    /** A goods group of the home page (new goods, boutique), one page of it. */
    private static JSONObject typeModel(JSONObject seed, String key, int pageIndex, int size) {
        JSONObject model = seed.getJSONObject(key);
        JSONArray all = new JSONArray();
        for (Object id : model.getJSONArray("ids")) {
            all.add(listItem(find(seed.getJSONArray("goods"), (String) id)));
        }
        JSONObject answer = new JSONObject();
        answer.put("typeName", model.getString("typeName"));
        answer.put("goodsList", page(all, pageIndex + 1, size));
        return answer;
    }

    /** A goods item as the shop's lists show it. */
    private static JSONObject listItem(JSONObject goods) {
        JSONObject item = (JSONObject) goods.clone();
        item.remove("skus");
        item.remove("goodsShowList");
        item.remove("goodsDetail");
        return item;
    }

    // ---------------------------------------------------------------- flash sale

    /**
     * The flash sales of seed-shop.json ("seckills"): each starts and ends some minutes from now,
     * sells a stock of one sku at its own price, and a user may ask to be reminded of one that has
     * not started ("bookings").
     */
    private void seckill(StubServer server) {
        server.route(P + "secKillActivity/app/getSecKillList", r -> {
            JSONArray activities = new JSONArray();
            boolean past = false;
            for (Object o : list(shop(server), "seckills")) {
                if (!ended((JSONObject) o)) {
                    activities.add(activity((JSONObject) o));
                }
                past |= ended((JSONObject) o);
            }
            JSONObject data = new JSONObject();
            data.put("date", new Date());
            data.put("isPastEvens", past ? 1 : 0);
            data.put("isOpenActivity", activities.isEmpty() ? 0 : 1);
            data.put("fileUrl", shop(server).getString("fileUrl"));
            data.put("secKillActivityModelList", activities);
            return ok(data);
        });
        server.route(P + "secKillActivity/app/getSecKillActivityDetail", r -> {
            JSONObject sale = find(list(shop(server), "seckills"), r.param("secKillId"));
            if (sale == null) {
                return fail("活动不存在");
            }
            JSONObject model = activity(sale);
            JSONArray rows = new JSONArray();
            for (Object o : sale.getJSONArray("goods")) {
                rows.add(saleRow(server, sale, (JSONObject) o, r.param("userId", "")));
            }
            model.put("secKillGoodsAppModelList", rows);
            JSONObject data = new JSONObject();
            data.put("date", new Date());
            data.put("inHand", started(sale) ? 1 : 0);
            data.put("fileUrl", shop(server).getString("fileUrl"));
            data.put("secKillAppModel", model);
            return ok(data);
        });
        // The goods of the sales that have ended, the latest sale first.
        server.route(P + "secKillActivity/app/getSecKillHistoryList", r -> {
            JSONArray sales = new JSONArray();
            sales.addAll(list(shop(server), "seckills"));
            sales.sort((a, b) -> Long.compare(((JSONObject) b).getLongValue("endInMinutes"), ((JSONObject) a).getLongValue("endInMinutes")));
            JSONArray rows = new JSONArray();
            for (Object o : sales) {
                JSONObject sale = (JSONObject) o;
                for (Object item : ended(sale) ? sale.getJSONArray("goods") : new JSONArray()) {
                    rows.add(saleRow(server, sale, (JSONObject) item, ""));
                }
            }
            JSONObject data = new JSONObject();
            data.put("fileUrl", shop(server).getString("fileUrl"));
            data.put("count", rows.size());
            data.put("list", page(rows, r.intParam("start", 1), r.intParam("limit", 10)));
            return ok(data);
        });
        // Asking again takes the reminder back.
        server.route(P + "secKillActivity/app/addActivityBooking", r -> {
            JSONObject sale = find(list(shop(server), "seckills"), r.param("secKillId"));
            if (sale == null || started(sale)) {
                return fail("活动已开始");
            }
            JSONObject booked = booking(server, r.param("userId", ""), r.param("secKillId"), r.param("goodsId"));
            JSONObject answer = ok(null);
            if (booked != null) {
                list(shop(server), "bookings").remove(booked);
                answer.put("msg", "已取消提醒");
                return answer;
            }
            JSONObject booking = new JSONObject();
            booking.put("userId", r.param("userId"));
            booking.put("secKillId", r.param("secKillId"));
            booking.put("goodsId", r.param("goodsId"));
            list(shop(server), "bookings").add(booking);
            answer.put("msg", "设置提醒成功");
            return answer;
        });
        // The goods as the spec chooser shows them, with the sale's sku at the sale's price.
        server.route(P + "secKillActivity/app/v409/atOnceBuyGoodsSkuList", r -> {
            JSONObject sale = find(list(shop(server), "seckills"), r.param("secKillId"));
            JSONObject item = null;
            for (Object o : sale == null ? new JSONArray() : sale.getJSONArray("goods")) {
                if (((JSONObject) o).getString("goodsId").equals(r.param("goodsId"))) {
                    item = (JSONObject) o;
                }
            }
            if (item == null) {
                return fail("活动不存在");
            }
            if (!started(sale) || ended(sale)) {
                return fail(started(sale) ? "活动已结束" : "活动未开始");
            }
            if (item.getIntValue("sold") >= item.getIntValue("stock")) {
                return fail("已抢光");
            }
            JSONObject goods = find(shop(server).getJSONArray("goods"), item.getString("goodsId"));
            JSONObject detail = (JSONObject) goods.clone();
            detail.remove("skus");
            JSONObject sku = (JSONObject) find(goods.getJSONArray("skus"), item.getString("skuId")).clone();
            sku.put("skuVipPrice", item.getString("seckillPrice"));
            sku.put("goodsStock", item.getIntValue("stock") - item.getIntValue("sold"));
            sku.put("quotaCount", 1);
            sku.put("userBuyCount", 0);
            sku.put("isBuy", 1);
            sku.put("isSecKill", 1);
            JSONArray skus = new JSONArray();
            skus.add(sku);
            detail.put("secKillGoodsSkuAppModels", skus);
            detail.put("goodsStock", sku.getIntValue("goodsStock"));
            detail.put("skuMobileShowName", "规格");
            detail.put("fileUrl", shop(server).getString("fileUrl"));
            return ok(detail);
        });
    }

    private static Date at(JSONObject sale, String key) {
        return new Date(System.currentTimeMillis() + sale.getLongValue(key) * 60000L);
    }

    private static boolean started(JSONObject sale) {
        return sale.getLongValue("startInMinutes") <= 0;
    }

    private static boolean ended(JSONObject sale) {
        return sale.getLongValue("endInMinutes") <= 0;
    }

    private static JSONObject activity(JSONObject sale) {
        JSONObject model = new JSONObject();
        model.put("id", sale.getString("id"));
        model.put("seckillImg", sale.getString("seckillImg"));
        model.put("seckillStartTime", at(sale, "startInMinutes"));
        model.put("seckillEndTime", at(sale, "endInMinutes"));
        model.put("seckillIsEnd", ended(sale) ? 1 : 0);
        model.put("seckillIsOnline", 1);
        return model;
    }

    /** One goods of a sale as the sale's lists show it (SecKillAppModel). */
    private static JSONObject saleRow(StubServer server, JSONObject sale, JSONObject item, String userId) {
        JSONObject goods = find(shop(server).getJSONArray("goods"), item.getString("goodsId"));
        JSONObject row = new JSONObject();
        row.put("goodsId", goods.getString("id"));
        row.put("goodsName", goods.getString("goodsName"));
        row.put("seckillActivityId", sale.getString("id"));
        row.put("seckillGoodsImg", goods.getString("goodsShowImg"));
        row.put("seckillGoodsImgHigh", 600);
        row.put("seckillGoodsShowPrice", goods.getString("goodsSpecificationsPrice"));
        row.put("seckillGoodsShowVipPrice", item.getString("seckillPrice"));
        row.put("seckillGoodsTotal", item.getIntValue("stock"));
        row.put("seckillGoodsFinishProgress", item.getIntValue("sold") * 100 / item.getIntValue("stock"));
        row.put("isSoldOut", item.getIntValue("sold") >= item.getIntValue("stock") ? 1 : 0);
        row.put("isSubscribe", booking(server, userId, sale.getString("id"), goods.getString("id")) == null ? 0 : 1);
        row.put("isActivityEnd", ended(sale) ? 1 : 0);
        row.put("seckillGoodsIsOnline", 1);
        return row;
    }

    /** The sale item of this sku that sells now (running, stock left for count), or null. */
    private static JSONObject runningSale(JSONObject seed, String skuId, int count) {
        for (Object o : list(seed, "seckills")) {
            JSONObject sale = (JSONObject) o;
            for (Object i : started(sale) && !ended(sale) ? sale.getJSONArray("goods") : new JSONArray()) {
                JSONObject item = (JSONObject) i;
                if (item.getString("skuId").equals(skuId) && item.getIntValue("stock") - item.getIntValue("sold") >= count) {
                    return item;
                }
            }
        }
        return null;
    }

    private static JSONObject booking(StubServer server, String userId, String secKillId, String goodsId) {
        for (Object o : list(shop(server), "bookings")) {
            JSONObject b = (JSONObject) o;
            if (userId.equals(b.getString("userId")) && b.getString("secKillId").equals(secKillId) && b.getString("goodsId").equals(goodsId)) {
                return b;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- group buy

    /**
     * The group buys of seed-shop.json: "groupBuys" are the offers (a sku at a group price for
     * groupBuyPeopleNumber people, groupBuyAgeing seconds to fill a group), "groups" the groups
     * started on them and "groupOrders" each person's order in a group. A person is in the group
     * once the order is paid (payTime, which the payment service reports); an order placed with no
     * group named joins the oldest open group of the offer the user is not in, else starts one.
     */
    private void groups(StubServer server) {
        server.route(P + "groupBuy/goods/getGroupBuyListToSkuId", r -> {
            JSONArray offers = new JSONArray();
            for (Object o : list(shop(server), "groupBuys")) {
                JSONObject offer = (JSONObject) o;
                if (offer.getString("skuId").equals(r.param("skuId")) && offer.getIntValue("groupBuyOnline") == 1) {
                    offers.add(offer);
                }
            }
            return ok(offers);
        });
        server.route(P + "groups/order/createToCheckOrder", r -> {
            JSONObject seed = shop(server);
            JSONObject wanted = JSON.parseObject(r.param("groupGoodsParam", "{}"));
            JSONObject offer = find(list(seed, "groupBuys"), wanted.getString("pinTuanId"));
            JSONArray lines = new JSONArray();
            JSONObject goods = offer == null ? null : find(seed.getJSONArray("goods"), offer.getString("goodsId"));
            if (goods != null) {
                JSONObject line = line(goods, sku(seed, goods.getString("id"), offer.getString("skuId")), wanted.getIntValue("goodsCount"));
                line.put("goodsSpecificationsVipPrice", offer.getString("groupBuyPrice"));
                lines.add(line);
            }
            return ok(orderCheck(seed, lines, lines.isEmpty() ? 0 : groupOrderYn(server, offer, lines.getJSONObject(0), r)));
        });
        server.route(P + "groups/order/addOrder", r -> {
            JSONObject seed = shop(server);
            JSONObject wanted = JSON.parseObject(r.param("groupGoodsParam", "{}"));
            JSONObject offer = find(list(seed, "groupBuys"), wanted.getString("pinTuanId"));
            JSONObject goods = offer == null ? null : find(seed.getJSONArray("goods"), offer.getString("goodsId"));
            if (goods == null) {
                return fail("团购已结束");
            }
            JSONObject sku = sku(seed, goods.getString("id"), offer.getString("skuId"));
            int count = Math.max(1, wanted.getIntValue("goodsCount"));
            int orderYn = groupOrderYn(server, offer, line(goods, sku, count), r);
            if (orderYn != 0) {
                return fail(orderYn == 4 ? "团购已结束" : orderYn == 5 ? "团购人数已满" : orderYn == 6 ? "您已经参加过拼团" : "商品不能购买");
            }
            if (r.param("shrName", "").isEmpty() || r.param("shrAddress", "").isEmpty()) {
                return fail("请填写收货地址");
            }
            JSONObject group = r.param("groupsId", "").isEmpty() ? openGroup(server, offer, r.param("userId", ""))
                    : find(list(seed, "groups"), r.param("groupsId"));
            if (group == null) {
                group = new JSONObject();
                group.put("id", "gp" + seq(server));
                group.put("groupBuyId", offer.getString("id"));
                group.put("endAt", System.currentTimeMillis() + offer.getLongValue("groupBuyAgeing") * 1000L);
                list(seed, "groups").add(group);
            }
            JSONObject order = new JSONObject();
            order.put("id", "GO" + seq(server));
            order.put("groupsId", group.getString("id"));
            order.put("userId", r.param("userId"));
            order.put("goodsCount", count);
            order.put("price", offer.getString("groupBuyPrice"));
            order.put("createTime", new Date());
            for (String k : new String[]{"shrName", "shrTel", "shrProvince", "shrCity", "shrArea", "shrAddress"}) {
                order.put(k, r.param(k, ""));
            }
            list(seed, "groupOrders").add(order);
            sku.put("goodsStock", sku.getIntValue("goodsStock") - count);
            JSONObject pay = new JSONObject();
            pay.put("partnerId", "1900000109");
            pay.put("prepayId", "wx" + order.getString("id"));
            pay.put("nonceStr", Long.toHexString(System.nanoTime()));
            pay.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            pay.put("packAge", "Sign=WXPay");
            // The pay signature is the fixed text "unsigned" in this stub, while a real WeChat Pay
            // prepay answer carries a signature computed over the other pay fields, which WeChat
            // checks before it takes a payment.
            pay.put("paySign", "unsigned");
            pay.put("groupsId", group.getString("id"));
            JSONObject data = new JSONObject();
            data.put("payObj", pay);
            data.put("orderId", order.getString("id"));
            return ok(data);
        });
        server.route(P + "groups/order/getGroupsCount", r -> {
            JSONArray mine = myGroups(server, r.param("userId", ""));
            JSONObject data = new JSONObject();
            data.put("count", mine.size());
            data.put("paramGroupsId", mine.isEmpty() ? "" : ((JSONObject) mine.get(0)).getString("id"));
            return ok(data);
        });
        server.route(P + "groups/order/getGroupsList", r -> {
            JSONArray rows = new JSONArray();
            for (Object o : myGroups(server, r.param("userId", ""))) {
                JSONObject group = (JSONObject) o;
                JSONObject offer = find(list(shop(server), "groupBuys"), group.getString("groupBuyId"));
                JSONObject goods = find(shop(server).getJSONArray("goods"), offer.getString("goodsId"));
                JSONObject row = new JSONObject();
                row.put("id", group.getString("id"));
                row.put("goodsName", goods.getString("goodsName"));
                row.put("skuName", sku(shop(server), goods.getString("id"), offer.getString("skuId")).getString("skuName"));
                row.put("skuShowImg", goods.getString("goodsShowImg"));
                row.put("goodsSkuGroupPrice", offer.getString("groupBuyPrice"));
                row.put("endTime", new Date(groupEnd(group)));
                rows.add(row);
            }
            JSONObject data = new JSONObject();
            data.put("fileUrl", shop(server).getString("fileUrl"));
            data.put("count", rows.size());
            data.put("list", page(rows, r.intParam("start", 1), r.intParam("limit", 10)));
            return ok(data);
        });
        server.route(P + "groups/order/getGroupsDetail", r -> {
            JSONObject group = find(list(shop(server), "groups"), r.param("groupsId"));
            if (group == null) {
                return fail("拼团不存在");
            }
            JSONObject offer = find(list(shop(server), "groupBuys"), group.getString("groupBuyId"));
            JSONObject goods = find(shop(server).getJSONArray("goods"), offer.getString("goodsId"));
            JSONObject groups = new JSONObject();
            groups.put("id", group.getString("id"));
            groups.put("goodsName", goods.getString("goodsName"));
            groups.put("groupTitle", offer.getString("groupTitle"));
            groups.put("skuShowImg", goods.getString("goodsShowImg"));
            groups.put("maxNum", offer.getIntValue("groupBuyPeopleNumber"));
            groups.put("groupStatus", groupStatus(server, group));
            String orderId = "";
            for (Object o : groupOrders(server, group)) {
                if (((JSONObject) o).getString("userId").equals(r.param("userId"))) {
                    orderId = ((JSONObject) o).getString("id");
                }
            }
            JSONArray people = new JSONArray();
            for (Object o : members(server, group)) {
                JSONObject order = (JSONObject) o;
                JSONObject user = account(server, order.getString("userId"), null);
                JSONObject person = new JSONObject();
                person.put("userId", order.getString("userId"));
                person.put("userNickName", user == null ? "" : user.getString("userNickName"));
                person.put("userLogo", user == null ? "" : user.getString("userLogo"));
                person.put("userStatus", 1);
                person.put("gbTime", order.get("payTime"));
                people.add(person);
            }
            JSONObject data = new JSONObject();
            data.put("fileUrl", shop(server).getString("fileUrl"));
            data.put("groups", groups);
            data.put("groupsPeopleList", people);
            data.put("ageing", groupStatus(server, group) == 1 ? (groupEnd(group) - System.currentTimeMillis()) / 1000 : 0);
            data.put("groupsOrderId", orderId);
            return ok(data);
        });
        // A paid group order of the user, with how many people the group still lacks.
        server.route(P + "groups/order/getGroupsOrderDetail", r -> {
            JSONObject order = find(list(shop(server), "groupOrders"), r.param("orderId"));
            if (order == null || !order.getString("userId").equals(r.param("userId"))) {
                return fail("订单不存在");
            }
            if (order.get("payTime") == null) {
                return fail("订单未支付");
            }
            JSONObject group = find(list(shop(server), "groups"), order.getString("groupsId"));
            JSONObject offer = find(list(shop(server), "groupBuys"), group.getString("groupBuyId"));
            JSONObject goods = find(shop(server).getJSONArray("goods"), offer.getString("goodsId"));
            JSONObject sku = sku(shop(server), goods.getString("id"), offer.getString("skuId"));
            String amount = new BigDecimal(order.getString("price")).multiply(new BigDecimal(order.getIntValue("goodsCount")))
                    .setScale(2, BigDecimal.ROUND_HALF_UP).toString();
            JSONObject detail = new JSONObject();
            for (String k : new String[]{"id", "goodsCount", "createTime", "payTime", "shrName", "shrTel", "shrProvince", "shrCity",
                    "shrArea", "shrAddress"}) {
                detail.put(k.equals("payTime") ? "orderPayTime" : k, order.get(k));
            }
            detail.put("goodsName", goods.getString("goodsName"));
            detail.put("goodsInfo", sku.getString("skuName"));
            detail.put("skuName", sku.getString("skuName"));
            detail.put("skuImg", goods.getString("goodsShowImg"));
            detail.put("skuShowImg", goods.getString("goodsShowImg"));
            detail.put("goodsPrice", order.getString("price"));
            detail.put("goodsSkuGroupPrice", offer.getString("groupBuyPrice"));
            detail.put("orderGoodsAmount", amount);
            detail.put("orderFreightAmount", "0.00");
            detail.put("orderAmt", amount);
            detail.put("endTime", new Date(groupEnd(group)));
            JSONObject data = new JSONObject();
            data.put("fileUrl", shop(server).getString("fileUrl"));
            data.put("groupsOrder", detail);
            data.put("invitePeople", Math.max(0, offer.getIntValue("groupBuyPeopleNumber") - members(server, group).size()));
            return ok(data);
        });
    }

    /**
     * Whether the user may order this group buy now: 0 yes; 3 not enough stock; 4 the offer or the
     * named group is over; 5 the named group is full; 6 the user is already in it (or, with no group
     * named, in an open group of the offer).
     */
    private static int groupOrderYn(StubServer server, JSONObject offer, JSONObject line, Request r) {
        if (offer.getIntValue("groupBuyOnline") != 1 || line.getIntValue("goodsShelf") != 1) {
            return 4;
        }
        if (line.getIntValue("goodsStock") < line.getIntValue("goodsCount")) {
            return 3;
        }
        String userId = r.param("userId", "");
        if (!r.param("groupsId", "").isEmpty()) {
            JSONObject named = find(list(shop(server), "groups"), r.param("groupsId"));
            if (named == null || !named.getString("groupBuyId").equals(offer.getString("id"))) {
                return 4;
            }
            if (isMember(server, named, userId)) {
                return 6;
            }
            return groupStatus(server, named) == 1 ? 0 : groupStatus(server, named) == 2 ? 5 : 4;
        }
        for (Object o : list(shop(server), "groups")) {
            JSONObject group = (JSONObject) o;
            if (group.getString("groupBuyId").equals(offer.getString("id")) && groupStatus(server, group) == 1 && isMember(server, group, userId)) {
                return 6;
            }
        }
        return 0;
    }

    private static boolean isMember(StubServer server, JSONObject group, String userId) {
        for (Object m : members(server, group)) {
            if (((JSONObject) m).getString("userId").equals(userId)) {
                return true;
            }
        }
        return false;
    }

    /** The oldest group of the offer still gathering people that the user has no order in, or null. */
    private static JSONObject openGroup(StubServer server, JSONObject offer, String userId) {
        for (Object o : list(shop(server), "groups")) {
            JSONObject group = (JSONObject) o;
            boolean mine = false;
            for (Object g : groupOrders(server, group)) {
                mine |= ((JSONObject) g).getString("userId").equals(userId);
            }
            if (group.getString("groupBuyId").equals(offer.getString("id")) && !mine && groupStatus(server, group) == 1
                    && groupOrders(server, group).size() < offer.getIntValue("groupBuyPeopleNumber")) {
                return group;
            }
        }
        return null;
    }

    private static long groupEnd(JSONObject group) {
        return group.get("endAt") != null ? group.getLongValue("endAt")
                : System.currentTimeMillis() + group.getLongValue("endInMinutes") * 60000L;
    }

    /** 0 no one has paid yet; 1 gathering people; 2 full (formed); 3 time ran out before it filled. */
    private static int groupStatus(StubServer server, JSONObject group) {
        JSONObject offer = find(list(shop(server), "groupBuys"), group.getString("groupBuyId"));
        int people = members(server, group).size();
        if (people >= offer.getIntValue("groupBuyPeopleNumber")) {
            return 2;
        }
        if (groupEnd(group) <= System.currentTimeMillis()) {
            return 3;
        }
        return people == 0 ? 0 : 1;
    }

    private static JSONArray groupOrders(StubServer server, JSONObject group) {
        JSONArray orders = new JSONArray();
        for (Object o : list(shop(server), "groupOrders")) {
            if (((JSONObject) o).getString("groupsId").equals(group.getString("id"))) {
                orders.add(o);
            }
        }
        return orders;
    }

    /** The paid orders of the group, the first payer (who started it) first. */
    private static JSONArray members(StubServer server, JSONObject group) {
        JSONArray paid = new JSONArray();
        for (Object o : groupOrders(server, group)) {
            if (((JSONObject) o).get("payTime") != null) {
                paid.add(o);
            }
        }
        paid.sort((a, b) -> ((JSONObject) a).getDate("payTime").compareTo(((JSONObject) b).getDate("payTime")));
        return paid;
    }

    /** The groups the user is in, the latest first. */
    private static JSONArray myGroups(StubServer server, String userId) {
        JSONArray mine = new JSONArray();
        for (Object o : list(shop(server), "groups")) {
            if (isMember(server, (JSONObject) o, userId)) {
                mine.add(0, o);
            }
        }
        return mine;
    }

    // ---------------------------------------------------------------- assist

    /**
     * Assists of seed-shop.json: "assistGoods" names the skus friends can help unlock at a lower
     * price (how many helpers, in how many seconds); "assists" holds the ones users started, each
     * with the friends who helped ("helpers", from the mini program) and, once bought, its order.
     */
    private void assist(StubServer server) {
        server.route(P + "assist/checkAssist", r -> {
            JSONObject offer = assistOffer(server, r.param("skuId"));
            if (offer == null) {
                return fail("该商品暂无助力活动");
            }
            JSONObject data = new JSONObject();
            data.put("fileUrl", shop(server).getString("fileUrl"));
            JSONObject mine = openAssist(server, r.param("userId", ""), r.param("skuId"));
            if (mine != null) {
                data.put("assistYn", 1);
                data.put("assistInitId", mine.getString("id"));
                return ok(data);
            }
            JSONObject goods = find(shop(server).getJSONArray("goods"), offer.getString("goodsId"));
            JSONObject sku = find(goods.getJSONArray("skus"), offer.getString("skuId"));
            JSONObject skuAssist = new JSONObject();
            skuAssist.put("id", offer.getString("skuId"));
            skuAssist.put("skuName", sku.getString("skuName"));
            skuAssist.put("skuShowImg", goods.getString("goodsShowImg"));
            skuAssist.put("assistSkuPrice", offer.getString("assistSkuPrice"));
            skuAssist.put("assistPeopleNumber", offer.getString("assistPeopleNumber"));
            skuAssist.put("assistTime", offer.getLongValue("assistTime"));
            data.put("assistYn", offer.getIntValue("stock") > 0 ? 0 : 2);
            data.put("goodsSkuAssist", skuAssist);
            return ok(data);
        });
        server.route(P + "assist/addAssistInit", r -> {
            JSONObject offer = assistOffer(server, r.param("skuId"));
            if (offer == null || offer.getIntValue("stock") <= 0) {
                return fail("助力商品已抢光");
            }
            JSONObject mine = openAssist(server, r.param("userId", ""), r.param("skuId"));
            if (mine == null) {
                mine = new JSONObject();
                mine.put("id", "as" + seq(server));
                mine.put("createUserId", r.param("userId"));
                mine.put("goodsSkuId", r.param("skuId"));
                mine.put("goodsSkuBuyCount", r.intParam("buyCount", 1));
                mine.put("assistEnd", System.currentTimeMillis() + offer.getLongValue("assistTime") * 1000L);
                mine.put("helpers", new JSONArray());
                list(shop(server), "assists").add(mine);
            }
            JSONObject data = new JSONObject();
            data.put("fileUrl", shop(server).getString("fileUrl"));
            data.put("assistInitId", mine.getString("id"));
            return ok(data);
        });
        server.route(P + "assist/getAssistDetail", r -> {
            JSONObject assist = find(list(shop(server), "assists"), r.param("assistId"));
            if (assist == null) {
                return fail("助力不存在");
            }
            JSONObject offer = assistOffer(server, assist.getString("goodsSkuId"));
            JSONObject goods = find(shop(server).getJSONArray("goods"), offer.getString("goodsId"));
            JSONObject sku = find(goods.getJSONArray("skus"), offer.getString("skuId"));
            JSONObject obj = new JSONObject();
            obj.put("id", assist.getString("id"));
            obj.put("assistNo", assist.getString("id"));
            obj.put("createUserId", assist.getString("createUserId"));
            obj.put("goodsId", goods.getString("id"));
            obj.put("goodsName", goods.getString("goodsName"));
            obj.put("goodsSkuId", sku.getString("id"));
            obj.put("skuName", sku.getString("skuName"));
            obj.put("skuShowImg", goods.getString("goodsShowImg"));
            obj.put("goodsSkuAssistPrice", offer.getDoubleValue("assistSkuPrice"));
            obj.put("goodsSkuBuyCount", assist.getIntValue("goodsSkuBuyCount"));
            obj.put("assistPeopleNumber", offer.getIntValue("assistPeopleNumber"));
            obj.put("assistStockSurplusCount", offer.getIntValue("stock"));
            obj.put("assistStatus", assistStatus(server, assist));
            obj.put("assistAgeing", Math.max(0, (assistEnd(assist) - System.currentTimeMillis()) / 1000));
            JSONArray helpers = new JSONArray();
            for (Object o : assist.getJSONArray("helpers")) {
                JSONObject help = (JSONObject) o;
                JSONObject user = account(server, help.getString("userId"), null);
                JSONObject row = new JSONObject();
                row.put("id", assist.getString("id") + "-" + help.getString("userId"));
                row.put("assistInitId", assist.getString("id"));
                row.put("userId", help.getString("userId"));
                row.put("userNickName", user == null ? "" : user.getString("userNickName"));
                row.put("userLogo", user == null ? "" : user.getString("userLogo"));
                row.put("apStatus", 1);
                helpers.add(row);
            }
            JSONObject data = new JSONObject();
            data.put("fileUrl", shop(server).getString("fileUrl"));
            data.put("obj", obj);
            data.put("list", helpers);
            return ok(data);
        });
        // recode 0: the assist succeeded and may be bought; 1 still gathering help, 3 failed (the
        // screen reloads it); 2 with the reason otherwise.
        server.route(P + "assist/checkAssistOrderInfo", r -> {
            JSONObject assist = find(list(shop(server), "assists"), r.param("assistId"));
            if (assist == null || !assist.getString("createUserId").equals(r.param("userId"))) {
                return fail("助力不存在");
            }
            JSONObject answer = assistOrderable(server, assist);
            int status = assistStatus(server, assist);
            if (answer.getIntValue("recode") != 0 && assist.getString("orderId") == null && status != 1 && status != 5) {
                answer.put("recode", status == 0 ? 1 : 3);
            } else if (answer.getIntValue("recode") != 0) {
                answer.put("recode", 2);
            }
            return answer;
        });
        // The order of a succeeded assist: its sku at the assist price.
        server.route(P + "assist/checkAddOrder", r -> {
            JSONObject seed = shop(server);
            JSONObject assist = find(list(seed, "assists"), r.param("assistId"));
            JSONArray lines = assist == null ? new JSONArray() : assistLines(server, assist, r.param("goodsList", "[]"));
            int orderYn = lines.isEmpty() ? 0 : assistOrderable(server, assist).getIntValue("recode") != 0 ? 3
                    : lines.getJSONObject(0).getIntValue("goodsShelf") != 1 ? 1 : 0;
            return ok(orderCheck(seed, lines, orderYn));
        });
        server.route(P + "assist/addOrder", r -> {
            JSONObject seed = shop(server);
            JSONObject assist = find(list(seed, "assists"), r.param("assistId"));
            if (assist == null || !assist.getString("createUserId").equals(r.param("userId"))) {
                return fail("助力不存在");
            }
            JSONObject orderable = assistOrderable(server, assist);
            JSONArray lines = assistLines(server, assist, r.param("goodsList", "[]"));
            if (orderable.getIntValue("recode") != 0 || lines.isEmpty()) {
                return orderable.getIntValue("recode") != 0 ? fail(orderable.getString("msg")) : fail("请选择商品");
            }
            if (r.param("shrName", "").isEmpty() || r.param("shrAddress", "").isEmpty()) {
                return fail("请填写收货地址");
            }
            JSONObject line = lines.getJSONObject(0);
            JSONObject order = new JSONObject();
            order.put("id", "NO" + seq(server));
            order.put("userId", r.param("userId"));
            order.put("createTime", new Date());
            order.put("orderNormalState", 0);
            JSONObject l = new JSONObject();
            l.put("goodsId", line.getString("id"));
            l.put("skuId", line.getString("skuId"));
            l.put("goodsCount", line.getIntValue("goodsCount"));
            l.put("price", line.getString("goodsSpecificationsVipPrice"));
            JSONArray orderLines = new JSONArray();
            orderLines.add(l);
            order.put("lines", orderLines);
            order.put("shrName", r.param("shrName"));
            order.put("shrTel", r.param("shrTel"));
            order.put("shrProvince", r.param("shrProvince"));
            order.put("shrCity", r.param("shrCity"));
            order.put("shrArea", r.param("shrArea"));
            order.put("shrAddr", r.param("shrAddress"));
            order.put("orderRemark", r.param("remark", ""));
            order.put("invoiceState", r.intParam("invoiceState", 0));
            list(seed, "orders").add(order);
            assist.put("orderId", order.getString("id"));
            JSONObject offer = assistOffer(server, assist.getString("goodsSkuId"));
            offer.put("stock", offer.getIntValue("stock") - 1);
            JSONObject sku = sku(seed, line.getString("id"), line.getString("skuId"));
            sku.put("goodsStock", sku.getIntValue("goodsStock") - line.getIntValue("goodsCount"));
            JSONObject data = new JSONObject();
            data.put("orderNO", order.getString("id"));
            return ok(data);
        });
    }

    private static JSONObject assistOffer(StubServer server, String skuId) {
        for (Object o : list(shop(server), "assistGoods")) {
            if (((JSONObject) o).getString("skuId").equals(skuId)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static long assistEnd(JSONObject assist) {
        return assist.get("assistEnd") != null ? assist.getLongValue("assistEnd")
                : System.currentTimeMillis() + assist.getLongValue("endInMinutes") * 60000L;
    }

    /**
     * 0 gathering help; 1 enough friends helped; 3 time ran out with too few; 4 time ran out with
     * none; 5 the assist stock is gone.
     */
    private static int assistStatus(StubServer server, JSONObject assist) {
        JSONObject offer = assistOffer(server, assist.getString("goodsSkuId"));
        int helpers = assist.getJSONArray("helpers").size();
        if (helpers >= offer.getIntValue("assistPeopleNumber")) {
            return 1;
        }
        if (assistEnd(assist) <= System.currentTimeMillis()) {
            return helpers == 0 ? 4 : 3;
        }
        return offer.getIntValue("stock") <= 0 ? 5 : 0;
    }

    /** ok when the assist may be bought now, else a refusal (recode 1) saying why. */
    private static JSONObject assistOrderable(StubServer server, JSONObject assist) {
        if (assist.getString("orderId") != null) {
            return fail("该助力已下单");
        }
        if (assistStatus(server, assist) != 1) {
            return fail("助力尚未成功");
        }
        return assistOffer(server, assist.getString("goodsSkuId")).getIntValue("stock") <= 0 ? fail("助力商品已抢光") : ok("");
    }

    /** The assist's sku, at the assist price and the count it was started for, if the app names it. */
    private static JSONArray assistLines(StubServer server, JSONObject assist, String goodsList) {
        JSONArray lines = new JSONArray();
        JSONObject offer = assistOffer(server, assist.getString("goodsSkuId"));
        for (Object o : JSON.parseArray(goodsList)) {
            JSONObject w = (JSONObject) o;
            if (offer.getString("skuId").equals(w.getString("goodsSkuId"))) {
                JSONObject goods = find(shop(server).getJSONArray("goods"), offer.getString("goodsId"));
                JSONObject line = line(goods, sku(shop(server), goods.getString("id"), offer.getString("skuId")), assist.getIntValue("goodsSkuBuyCount"));
                line.put("goodsSpecificationsVipPrice", offer.getString("assistSkuPrice"));
                lines.add(line);
            }
        }
        return lines;
    }

    /** The user's assist of that sku that is gathering help or may be bought, or null. */
    private static JSONObject openAssist(StubServer server, String userId, String skuId) {
        for (Object o : list(shop(server), "assists")) {
            JSONObject a = (JSONObject) o;
            if (userId.equals(a.getString("createUserId")) && a.getString("goodsSkuId").equals(skuId)
                    && a.getString("orderId") == null && assistStatus(server, a) <= 1 && assistEnd(a) > System.currentTimeMillis()) {
                return a;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- cart check, orders, pay

    private void orders(StubServer server) {
        server.route(P + "shopCar/app/v409/shopCarSkuList", r -> {
            JSONObject data = new JSONObject();
            data.put("fileUrl", shop(server).getString("fileUrl"));
            data.put("list", lines(shop(server), r.param("goodsList", "[]")));
            return ok(data);
        });
        server.route(P + "order/app/v421/checkGoodsList", r -> {
            JSONObject seed = shop(server);
            JSONArray lines = lines(seed, r.param("goodsList", "[]"));
            int orderYn = 0;
            for (Object o : lines) {
                JSONObject line = (JSONObject) o;
                if (line.getIntValue("goodsOnline") != 1) {
                    orderYn = 1;
                } else if (line.getIntValue("goodsStock") < line.getIntValue("goodsCount")) {
                    orderYn = orderYn == 0 ? 4 : orderYn;
                }
            }
            JSONObject data = orderCheck(seed, lines, lines.isEmpty() ? 3 : orderYn);
            data.put("shopCarList", lines);
            data.put("orderYn", data.getJSONObject("orderGoods").getIntValue("orderYn") == 0 ? 1 : 0);
            return ok(data);
        });
        // The percentage off that the user's growth grade gives (seed-user.json, growth.urRation).
        server.route(P + "order/app/userDiscountRatio", r -> {
            JSONObject user = account(server, r.param("userId", ""), null);
            if (user == null) {
                JSONObject answer = fail("请重新登录");
                answer.put("recode", 11);
                return answer;
            }
            JSONObject growth = user.getJSONObject("growth");
            return ok(growth == null ? 0 : growth.getIntValue("urRation"));
        });
        server.route(P + "order/app/v421/addOrder", r -> {
            JSONObject seed = shop(server);
            JSONArray lines = lines(seed, r.param("goodsList", "[]"));
            if (lines.isEmpty()) {
                return fail("请选择商品");
            }
            for (Object o : lines) {
                JSONObject line = (JSONObject) o;
                if (line.getIntValue("goodsOnline") != 1 || line.getIntValue("goodsStock") < line.getIntValue("goodsCount")) {
                    return fail(line.getString("goodsName") + " 库存不足");
                }
            }
            if (r.param("shrName", "").isEmpty() || r.param("shrAddr", "").isEmpty()) {
                return fail("请填写收货地址");
            }
            JSONObject order = new JSONObject();
            order.put("id", "NO" + seq(server));
            order.put("userId", r.param("userId"));
            order.put("createTime", new Date());
            order.put("orderNormalState", 0);
            JSONArray orderLines = new JSONArray();
            for (Object o : lines) {
                JSONObject w = (JSONObject) o;
                JSONObject l = new JSONObject();
                l.put("goodsId", w.getString("id"));
                l.put("skuId", w.getString("skuId"));
                l.put("goodsCount", w.getIntValue("goodsCount"));
                l.put("price", w.getString("goodsSpecificationsVipPrice"));
                orderLines.add(l);
                JSONObject sale = w.getIntValue("isSecKill") == 1 ? runningSale(seed, w.getString("skuId"), w.getIntValue("goodsCount")) : null;
                if (sale != null) {
                    sale.put("sold", sale.getIntValue("sold") + w.getIntValue("goodsCount"));
                }
                JSONObject sku = sku(seed, w.getString("id"), w.getString("skuId"));
                sku.put("goodsStock", sku.getIntValue("goodsStock") - w.getIntValue("goodsCount"));
            }
            order.put("lines", orderLines);
            order.put("shrName", r.param("shrName"));
            order.put("shrTel", r.param("shrTel"));
            order.put("shrProvince", r.param("shrProvince"));
            order.put("shrCity", r.param("shrCity"));
            order.put("shrArea", r.param("shrArea"));
            order.put("shrAddr", r.param("shrAddr"));
            order.put("orderRemark", r.param("remark", ""));
            order.put("invoiceState", r.intParam("invoiceState", 0));
            String couponId = r.param("userCouponsId", "");
            if (!couponId.isEmpty()) {
                JSONObject coupon = find(list(seed, "coupons"), couponId);
                BigDecimal total = orderTotal(seed, order);
                if (coupon == null || coupon.getIntValue("userCouponsStatus") != 0
                        || total.compareTo(new BigDecimal(coupon.getString("userCouponsUsingThreshold"))) < 0) {
                    return fail("优惠券不可用");
                }
                coupon.put("userCouponsStatus", 1);
                order.put("orderCouponMoney", coupon.getString("userCouponsMoney"));
            }
            list(seed, "orders").add(order);
            JSONObject data = new JSONObject();
            data.put("orderMaster", master(seed, order));
            return ok(data);
        });
        server.route(P + "order/app/orderList", r -> {
            JSONObject seed = shop(server);
            String type = r.param("type", "");
            JSONArray mine = new JSONArray();
            for (Object o : list(seed, "orders")) {
                JSONObject order = (JSONObject) o;
                if (order.getString("userId").equals(r.param("userId")) && order.getIntValue("delYn") == 0
                        && (type.isEmpty() || order.getIntValue("orderNormalState") == Integer.parseInt(type))) {
                    mine.add(0, master(seed, order));
                }
            }
            JSONObject data = new JSONObject();
            data.put("fileUrl", seed.getString("fileUrl"));
            data.put("orderCount", mine.size());
            data.put("orderList", page(mine, r.intParam("start", 1), r.intParam("limit", 10)));
            return ok(data);
        });
        server.route(P + "order/app/v315/orderById", r -> {
            JSONObject seed = shop(server);
            JSONObject order = order(seed, r);
            if (order == null) {
                return fail("订单不存在");
            }
            return ok(orderDetail(seed, order));
        });
        server.route(P + "order/app/callOffOrder", r -> {
            JSONObject order = order(shop(server), r);
            if (order == null || order.getIntValue("orderNormalState") != 0) {
                return fail("订单不能取消");
            }
            order.put("orderNormalState", 4);
            return ok("");
        });
        server.route(P + "order/app/delOrder", r -> {
            JSONObject order = order(shop(server), r);
            if (order == null || (order.getIntValue("orderNormalState") != 3 && order.getIntValue("orderNormalState") != 4)) {
                return fail("订单不能删除");
            }
            order.put("delYn", 1);
            return ok("");
        });
        server.route(P + "order/app/completeOrder", r -> {
            JSONObject order = order(shop(server), r);
            if (order == null || order.getIntValue("orderNormalState") != 2) {
                return fail("订单未发货");
            }
            order.put("orderNormalState", 3);
            return ok("");
        });
        server.route(P + "order/app/v409/changeShInfo", r -> {
            JSONObject order = order(shop(server), r);
            if (order == null || order.getIntValue("orderNormalState") > 1) {
                return fail("订单已发货，不能修改地址");
            }
            order.put("shrName", r.param("shrName"));
            order.put("shrTel", r.param("shrTel"));
            order.put("shrProvince", r.param("province"));
            order.put("shrCity", r.param("city"));
            order.put("shrArea", r.param("area"));
            order.put("shrAddr", r.param("address"));
            return ok("");
        });
        server.route(P + "logistics/app/getLogisticsByZop", r -> {
            for (Object o : list(shop(server), "orders")) {
                JSONObject logistics = ((JSONObject) o).getJSONObject("logistics");
                if (logistics != null && logistics.getString("logisticsNo").equals(r.param("logNo"))) {
                    JSONObject bill = new JSONObject();
                    bill.put("billCode", logistics.getString("logisticsNo"));
                    bill.put("traces", logistics.getJSONArray("traces"));
                    JSONArray data = new JSONArray();
                    data.add(bill);
                    return ok(data);
                }
            }
            return fail("暂无物流信息");
        });
        server.route(P + "weChat/weChatPay", r -> {
            JSONObject order = order(shop(server), r);
            if (order == null) {
                return fail("订单不存在");
            }
            if (order.getIntValue("orderNormalState") != 0) {
                JSONObject paid = fail("订单已支付");
                paid.put("recode", 99);
                return paid;
            }
            JSONObject prepay = new JSONObject();
            prepay.put("partnerId", "1900000109");
            prepay.put("prepayId", "wx" + order.getString("id"));
            prepay.put("nonceStr", Long.toHexString(System.nanoTime()));
            prepay.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            prepay.put("packAge", "Sign=WXPay");
            // Here too the sign is the fixed text "unsigned", unlike a real WeChat Pay prepay
            // answer, whose sign is computed over the other fields and checked by WeChat when the
            // app starts the payment.
            prepay.put("sign", "unsigned");
            return ok(prepay);
        });
        server.route(P + "icbc/aliPay/icbcAliPay", r -> {
            JSONObject order = order(shop(server), r);
            if (order == null || order.getIntValue("orderNormalState") != 0) {
                return fail("订单不能支付");
            }
            JSONObject pay = new JSONObject();
            pay.put("orderNo", order.getString("id"));
            pay.put("orderAmountFee", master(shop(server), order).getString("orderActualPayment"));
            pay.put("tranData", "orderNo=" + order.getString("id"));
            pay.put("merSignMsg", "unsigned");
            pay.put("merCert", "none");
            return ok(pay);
        });
    }

    /**
     * The cart lines (goods with its chosen spec and count) of a goodsList sent by the app, a spec
     * of a running flash sale at the sale's price.
     */
    private static JSONArray lines(JSONObject seed, String goodsList) {
        JSONArray lines = new JSONArray();
        for (Object o : JSON.parseArray(goodsList)) {
            JSONObject w = (JSONObject) o;
            JSONObject goods = find(seed.getJSONArray("goods"), w.getString("goodsId"));
            if (goods == null) {
                continue;
            }
            JSONObject line = line(goods, sku(seed, goods.getString("id"), w.getString("goodsSkuId")), w.getIntValue("goodsCount"));
            JSONObject sale = runningSale(seed, line.getString("skuId"), line.getIntValue("goodsCount"));
            if (sale != null) {
                line.put("goodsSpecificationsVipPrice", sale.getString("seckillPrice"));
                line.put("isSecKill", 1);
            }
            lines.add(line);
        }
        return lines;
    }

    private static JSONObject line(JSONObject goods, JSONObject sku, int count) {
        JSONObject line = listItem(goods);
        line.put("skuId", sku.getString("id"));
        line.put("goodsSpecificationsDescription", sku.getString("skuName"));
        line.put("goodsSpecificationsPrice", sku.getString("skuPrice"));
        line.put("goodsSpecificationsVipPrice", sku.getString("skuVipPrice"));
        line.put("goodsStock", sku.getIntValue("goodsStock"));
        line.put("goodsCount", count);
        line.put("goodsShelf", goods.getIntValue("goodsOnline"));
        return line;
    }

    /** The spec of a goods item; its first one when none (or an unknown one) is named. */
    private static JSONObject sku(JSONObject seed, String goodsId, String skuId) {
        JSONArray skus = find(seed.getJSONArray("goods"), goodsId).getJSONArray("skus");
        JSONObject sku = skuId == null ? null : find(skus, skuId);
        return sku != null ? sku : skus.getJSONObject(0);
    }

    private static JSONObject order(JSONObject seed, Request r) {
        JSONObject order = find(list(seed, "orders"), r.param("orderNo", ""));
        return order != null && order.getString("userId").equals(r.param("userId")) ? order : null;
    }

    private static BigDecimal orderTotal(JSONObject seed, JSONObject order) {
        BigDecimal total = BigDecimal.ZERO;
        for (Object o : order.getJSONArray("lines")) {
            JSONObject l = (JSONObject) o;
            total = total.add(new BigDecimal(linePrice(seed, l)).multiply(new BigDecimal(l.getIntValue("goodsCount"))));
        }
        return total.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    /** The unit price an order line was sold at (a flash sale's, an assist's), else its spec's price. */
    private static String linePrice(JSONObject seed, JSONObject line) {
        return line.getString("price") != null ? line.getString("price")
                : sku(seed, line.getString("goodsId"), line.getString("skuId")).getString("skuVipPrice");
    }

    /** The order as the lists and the pay screens read it (Order). */
    private static JSONObject master(JSONObject seed, JSONObject order) {
        if (order.get("createTime") == null) {
            order.put("createTime", new Date());
        }
        JSONObject address = defaultAddress(seed, order.getString("userId"));
        for (String[] k : new String[][]{{"shrName", "shrName"}, {"shrTel", "shrPhone"}, {"shrProvince", "province"},
                {"shrCity", "city"}, {"shrArea", "area"}, {"shrAddr", "address"}}) {
            if (order.get(k[0]) == null && address != null) {
                order.put(k[0], address.getString(k[1]));
            }
        }
        JSONObject m = new JSONObject();
        for (String k : new String[]{"id", "userId", "createTime", "orderNormalState", "shrName", "shrTel", "shrProvince",
                "shrCity", "shrArea", "shrAddr", "orderRemark", "invoiceState", "invoiceId", "delYn"}) {
            m.put(k, order.get(k));
        }
        BigDecimal total = orderTotal(seed, order);
        String coupon = order.getString("orderCouponMoney") == null ? "0" : order.getString("orderCouponMoney");
        m.put("invoiceId", order.getString("invoiceId") == null ? "" : order.getString("invoiceId"));
        m.put("orderState", order.getIntValue("orderState"));
        m.put("payState", order.getIntValue("orderNormalState") == 0 || order.getIntValue("orderNormalState") == 4 ? 0 : 1);
        // 1: a return is under way; 2: the order may be returned (paid, shipped or complete); 0: not.
        int normal = order.getIntValue("orderNormalState");
        m.put("returnGoodsStates", order.get("returnGoodsStates") != null ? order.getIntValue("returnGoodsStates")
                : (normal >= 1 && normal <= 3 ? 2 : 0));
        m.put("orderShowTotal", total.toString());
        m.put("orderCouponMoney", coupon);
        m.put("orderFreightAmount", "0.00");
        m.put("orderActualPayment", total.subtract(new BigDecimal(coupon)).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        m.put("orderDiscountRatio", 100);
        m.put("giveIntegral", "0");
        StringBuilder urls = new StringBuilder();
        int count = 0;
        for (Object o : order.getJSONArray("lines")) {
            JSONObject l = (JSONObject) o;
            JSONObject goods = find(seed.getJSONArray("goods"), l.getString("goodsId"));
            urls.append(urls.length() == 0 ? "" : ";").append(goods.getString("goodsShowImg"));
            count += l.getIntValue("goodsCount");
            if (m.get("skuName") == null) {
                m.put("skuName", goods.getString("goodsName"));
                m.put("orderShowDescribe", sku(seed, l.getString("goodsId"), l.getString("skuId")).getString("skuName"));
            }
        }
        m.put("orderShowUrl", urls.toString());
        m.put("orderShowCount", count);
        return m;
    }

    /** The order with its lines, delivery and payment, as its detail screens read it. */
    private static JSONObject orderDetail(JSONObject seed, JSONObject order) {
        JSONObject master = master(seed, order);
        JSONObject logistics = order.getJSONObject("logistics");
        JSONArray slaves = new JSONArray();
        int i = 0;
        for (Object o : order.getJSONArray("lines")) {
            JSONObject l = (JSONObject) o;
            JSONObject goods = find(seed.getJSONArray("goods"), l.getString("goodsId"));
            JSONObject sku = sku(seed, l.getString("goodsId"), l.getString("skuId"));
            JSONObject s = new JSONObject();
            s.put("id", order.getString("id") + "-" + (++i));
            s.put("orderSlaveId", s.getString("id"));
            s.put("orderMasterId", order.getString("id"));
            s.put("goodsId", goods.getString("id"));
            s.put("goodsName", goods.getString("goodsName"));
            s.put("goodsInfo", goods.getString("goodsInfo"));
            s.put("goodsShowImg", goods.getString("goodsShowImg"));
            s.put("skuName", sku.getString("skuName"));
            s.put("skuImg", goods.getString("goodsShowImg"));
            s.put("goodsSpecificationsDescription", sku.getString("skuName"));
            s.put("goodsPrice", linePrice(seed, l));
            s.put("goodsCount", l.getIntValue("goodsCount"));
            s.put("goodsDiscountRatio", "0.00");
            s.put("orderSlaveState", order.getIntValue("orderNormalState"));
            s.put("logisticsId", logistics == null ? "" : "L" + order.getString("id"));
            s.put("returnGoodsStates", l.getIntValue("returnGoodsStates"));
            slaves.add(s);
        }
        JSONObject detail = new JSONObject();
        detail.put("fileUrl", seed.getString("fileUrl"));
        detail.put("orderMaster", master);
        detail.put("orderSlave", slaves);
        JSONArray logisticsList = new JSONArray();
        if (logistics != null) {
            JSONObject l = new JSONObject();
            l.put("id", "L" + order.getString("id"));
            l.put("orderMasterId", order.getString("id"));
            l.put("orderSlaveId", order.getString("id") + "-1");
            l.put("logisticsNo", logistics.getString("logisticsNo"));
            l.put("logisticsCompany", logistics.getString("logisticsCompany"));
            l.put("logisticsTpye", "0");
            logisticsList.add(l);
        }
        detail.put("logisticsList", logisticsList);
        if (order.getString("wechatTimeEnd") != null) {
            JSONObject pay = new JSONObject();
            pay.put("orderMasterId", order.getString("id"));
            pay.put("wechatTimeEnd", order.getString("wechatTimeEnd"));
            detail.put("wechatPay", pay);
        }
        return detail;
    }

    // ---------------------------------------------------------------- addresses

    private void addresses(StubServer server) {
        server.route(P + "userAddress/app/findByUserAddress", r -> {
            JSONArray mine = new JSONArray();
            for (Object o : list(shop(server), "addresses")) {
                if (((JSONObject) o).getString("userId").equals(r.param("userId"))) {
                    mine.add(o);
                }
            }
            JSONObject data = new JSONObject();
            data.put("addressList", page(mine, r.intParam("start", 1), r.intParam("limit", 100)));
            return ok(data);
        });
        server.route(P + "userAddress/app/findByUserId", r -> {
            JSONObject address = defaultAddress(shop(server), r.param("userId", ""));
            return address == null ? fail("请添加收货地址") : ok(address);
        });
        server.route(P + "userAddress/app/addUserAddress", r -> {
            JSONObject seed = shop(server);
            JSONObject address = new JSONObject();
            address.put("id", "a" + seq(server));
            address.put("userId", r.param("userId"));
            fillAddress(address, r);
            if (address.getIntValue("defaultYn") == 1 || defaultAddress(seed, r.param("userId", "")) == null) {
                makeDefault(seed, address);
            }
            list(seed, "addresses").add(address);
            return ok(address);
        });
        server.route(P + "userAddress/app/updUserAddress", r -> {
            JSONObject seed = shop(server);
            JSONObject address = find(list(seed, "addresses"), r.param("addressId", ""));
            if (address == null) {
                return fail("地址不存在");
            }
            fillAddress(address, r);
            if (address.getIntValue("defaultYn") == 1) {
                makeDefault(seed, address);
            }
            return ok(address);
        });
        server.route(P + "userAddress/app/delUserAddress", r -> {
            JSONArray all = list(shop(server), "addresses");
            JSONObject address = find(all, r.param("addressId", ""));
            if (address == null) {
                return fail("地址不存在");
            }
            all.remove(address);
            return ok("");
        });
    }

    private static void fillAddress(JSONObject address, Request r) {
        for (String k : new String[]{"shrName", "shrPhone", "province", "city", "area", "address", "addressCode"}) {
            address.put(k, r.param(k, ""));
        }
        address.put("defaultYn", r.intParam("defaultYn", 0));
    }

    private static void makeDefault(JSONObject seed, JSONObject address) {
        for (Object o : list(seed, "addresses")) {
            JSONObject other = (JSONObject) o;
            if (other.getString("userId").equals(address.getString("userId"))) {
                other.put("defaultYn", 0);
            }
        }
        address.put("defaultYn", 1);
    }

    private static JSONObject defaultAddress(JSONObject seed, String userId) {
        JSONObject first = null;
        for (Object o : list(seed, "addresses")) {
            JSONObject a = (JSONObject) o;
            if (a.getString("userId").equals(userId)) {
                if (a.getIntValue("defaultYn") == 1) {
                    return a;
                }
                first = first == null ? a : first;
            }
        }
        return first;
    }

    // ---------------------------------------------------------------- returns

    private void returns(StubServer server) {
        server.route(P + "returnGoods/app/v315/addReturnGoodsMaster", r -> {
            JSONObject seed = shop(server);
            JSONObject order = order(seed, r);
            if (order == null || order.getIntValue("orderNormalState") == 0 || order.getIntValue("orderNormalState") == 4) {
                return fail("订单不能退货");
            }
            if (order.getIntValue("returnGoodsStates") == 1) {
                return fail("请勿重复申请");
            }
            JSONObject ret = newReturn(server, order, order.getJSONArray("lines"), r);
            ret.put("returnGoodsType", order.getIntValue("orderNormalState") == 1 ? 0 : 1);
            order.put("returnGoodsStates", 1);
            order.put("orderState", 1);
            return ok(ret.getString("id"));
        });
        server.route(P + "returnGoods/app/v315/addReturnGoodsSlave", r -> {
            JSONObject seed = shop(server);
            JSONObject order = order(seed, r);
            String slaveId = r.param("orderSlaveId", "");
            int index = slaveId.lastIndexOf('-') < 0 ? -1 : Integer.parseInt(slaveId.substring(slaveId.lastIndexOf('-') + 1)) - 1;
            if (order == null || index < 0 || index >= order.getJSONArray("lines").size()
                    || order.getIntValue("orderNormalState") < 2 || order.getIntValue("orderNormalState") == 4) {
                return fail("订单不能退货");
            }
            JSONObject line = order.getJSONArray("lines").getJSONObject(index);
            if (line.getIntValue("returnGoodsStates") == 1) {
                return fail("请勿重复申请");
            }
            JSONArray one = new JSONArray();
            one.add(line);
            JSONObject ret = newReturn(server, order, one, r);
            ret.put("returnGoodsType", 1);
            ret.put("pictures", r.files("files").size());
            line.put("returnGoodsStates", 1);
            return ok(ret.getString("id"));
        });
        server.route(P + "returnGoods/app/returnGoodsListByUserId", r -> {
            JSONObject seed = shop(server);
            JSONArray mine = new JSONArray();
            for (Object o : list(seed, "returns")) {
                JSONObject ret = (JSONObject) o;
                if (ret.getString("userId").equals(r.param("userId"))) {
                    mine.add(0, returnRow(seed, ret));
                }
            }
            JSONObject data = new JSONObject();
            data.put("fileUrl", seed.getString("fileUrl"));
            data.put("returnGoodsCount", mine.size());
            data.put("returnGoodsList", page(mine, r.intParam("start", 1), r.intParam("limit", 10)));
            return ok(data);
        });
        Handler byId = r -> {
            JSONObject seed = shop(server);
            String key = r.param("returnGoodsId", "");
            for (Object o : list(seed, "returns")) {
                JSONObject ret = (JSONObject) o;
                if (ret.getString("userId").equals(r.param("userId"))
                        && (key.equals(ret.getString("id")) || r.param("orderNo", "").equals(ret.getString("orderMasterId")))) {
                    return ok(returnDetail(seed, ret));
                }
            }
            return fail("退货单不存在");
        };
        server.route(P + "returnGoods/app/v315/returnGoodsById", byId);
        server.route(P + "returnGoods/app/v315/returnGoodsByOrderNo", byId);
        server.route(P + "returnGoods/app/orderStatusCancelled", r -> {
            JSONObject seed = shop(server);
            JSONObject ret = find(list(seed, "returns"), r.param("rgId", ""));
            if (ret == null || ret.getIntValue("returnGoodsState") > 3 || ret.getIntValue("cancelRgType") != -1) {
                return fail("退货单不能撤销");
            }
            ret.put("cancelRgType", 0);
            JSONObject order = find(list(seed, "orders"), ret.getString("orderMasterId"));
            if (order != null) {
                order.put("returnGoodsStates", 2);
                order.put("orderState", 0);
            }
            return ok("");
        });
        server.route(P + "returnGoods/app/updReturnGoodsById", r -> {
            JSONObject ret = find(list(shop(server), "returns"), r.param("returnGoodsId", ""));
            if (ret == null || ret.getIntValue("returnGoodsState") != 1) {
                return fail("平台尚未受理");
            }
            ret.put("logisticsCompany", r.param("logisticsCompany", ""));
            ret.put("logisticsNo", r.param("logisticsNo", ""));
            ret.put("returnGoodsState", 2);
            return ok("");
        });
        server.route(P + "sysUserProtocol/mobile/getReturnGoodsAddress", r -> ok(shop(server).getJSONObject("returnAddress")));
    }

    private static JSONObject newReturn(StubServer server, JSONObject order, JSONArray lines, Request r) {
        JSONObject ret = new JSONObject();
        ret.put("id", "R" + seq(server));
        ret.put("userId", order.getString("userId"));
        ret.put("orderMasterId", order.getString("id"));
        ret.put("returnGoodsState", 0);
        ret.put("cancelRgType", -1);
        ret.put("returnReason", r.param("returnReason", ""));
        ret.put("returnReasonType", r.param("returnReasonType", ""));
        ret.put("logisticsCompany", "");
        ret.put("logisticsNo", "");
        ret.put("createTime", new Date());
        JSONArray goods = new JSONArray();
        for (Object o : lines) {
            JSONObject l = (JSONObject) o;
            JSONObject g = new JSONObject();
            g.put("goodsId", l.getString("goodsId"));
            g.put("skuId", l.getString("skuId"));
            g.put("goodsCount", l.getIntValue("goodsCount"));
            g.put("price", l.getString("price"));
            goods.add(g);
        }
        ret.put("orderSlaveGoods", goods);
        list(shop(server), "returns").add(ret);
        return ret;
    }

    private static BigDecimal returnTotal(JSONObject seed, JSONObject ret) {
        JSONObject asOrder = new JSONObject();
        asOrder.put("lines", ret.getJSONArray("orderSlaveGoods"));
        return orderTotal(seed, asOrder);
    }

    /** A row of the returns list (TuiOrder). */
    private static JSONObject returnRow(JSONObject seed, JSONObject ret) {
        JSONObject row = new JSONObject();
        JSONObject first = ret.getJSONArray("orderSlaveGoods").getJSONObject(0);
        JSONObject goods = find(seed.getJSONArray("goods"), first.getString("goodsId"));
        StringBuilder urls = new StringBuilder();
        int count = 0;
        for (Object o : ret.getJSONArray("orderSlaveGoods")) {
            JSONObject l = (JSONObject) o;
            urls.append(urls.length() == 0 ? "" : ",").append(find(seed.getJSONArray("goods"), l.getString("goodsId")).getString("goodsShowImg"));
            count += l.getIntValue("goodsCount");
        }
        row.put("id", ret.getString("id"));
        row.put("goodName", goods.getString("goodsName"));
        row.put("goodsSpecificationsDescription", sku(seed, first.getString("goodsId"), first.getString("skuId")).getString("skuName"));
        row.put("goodsTotalPriceReal", returnTotal(seed, ret).toString());
        row.put("returnGoodsShowCount", count);
        row.put("returnGoodsShowUrl", urls.toString());
        row.put("returnGoodsState", ret.getIntValue("returnGoodsState"));
        return row;
    }

    /** A return with its goods, as its detail screen reads it (TuiDetaile, OrderSlave). */
    private static JSONObject returnDetail(JSONObject seed, JSONObject ret) {
        JSONObject detail = new JSONObject();
        JSONObject head = new JSONObject();
        for (String k : new String[]{"id", "orderMasterId", "returnGoodsType", "returnGoodsState", "cancelRgType",
                "logisticsCompany", "logisticsNo", "createTime"}) {
            head.put(k, ret.get(k));
        }
        if (head.get("createTime") == null) {
            head.put("createTime", new Date());
        }
        int count = 0;
        JSONArray goods = new JSONArray();
        for (Object o : ret.getJSONArray("orderSlaveGoods")) {
            JSONObject l = (JSONObject) o;
            JSONObject g = find(seed.getJSONArray("goods"), l.getString("goodsId"));
            JSONObject s = new JSONObject();
            s.put("goodsName", g.getString("goodsName"));
            s.put("goodsInfo", sku(seed, l.getString("goodsId"), l.getString("skuId")).getString("skuName"));
            s.put("goodsShowImg", g.getString("goodsShowImg"));
            s.put("goodsCount", l.getIntValue("goodsCount"));
            s.put("goodsPrice", linePrice(seed, l));
            goods.add(s);
            count += l.getIntValue("goodsCount");
        }
        String total = returnTotal(seed, ret).toString();
        head.put("realGoodsCount", count);
        head.put("goodsTotalPrice", total);
        head.put("goodsTotalPriceReal", total);
        detail.put("fileUrl", seed.getString("fileUrl"));
        detail.put("returnGoods", head);
        detail.put("returnGoodsModelList", goods);
        return detail;
    }

    // ---------------------------------------------------------------- coupons

    private void coupons(StubServer server) {
        server.route(P + "coupons/app/userCouponsList", r -> {
            JSONArray mine = new JSONArray();
            for (Object o : list(shop(server), "coupons")) {
                JSONObject c = (JSONObject) o;
                if (c.getString("userId").equals(r.param("userId")) && c.getIntValue("userCouponsStatus") == r.intParam("type", 0)) {
                    mine.add(c);
                }
            }
            JSONObject data = new JSONObject();
            data.put("couponsCount", mine.size());
            data.put("couponsList", page(mine, r.intParam("start", 1), r.intParam("limit", 10)));
            return ok(data);
        });
        server.route(P + "coupons/app/checkUserCouponsList", r -> {
            BigDecimal money = new BigDecimal(r.param("money", "0"));
            JSONArray usable = new JSONArray();
            for (Object o : list(shop(server), "coupons")) {
                JSONObject c = (JSONObject) o;
                if (c.getString("userId").equals(r.param("userId")) && c.getIntValue("userCouponsStatus") == 0
                        && money.compareTo(new BigDecimal(c.getString("userCouponsUsingThreshold"))) >= 0) {
                    usable.add(c);
                }
            }
            JSONObject data = new JSONObject();
            data.put("couponsList", usable);
            return ok(data);
        });
    }

    // ---------------------------------------------------------------- invoices

    private void invoices(StubServer server) {
        server.route(P + "userInvoice/app/userInvoiceByUserId", r -> {
            JSONObject title = byUser(list(shop(server), "invoiceTitles"), r.param("userId", ""));
            return title == null ? fail("暂无发票信息") : ok(withFileUrl(server, "userInvoice", title));
        });
        Handler saveTitle = r -> {
            JSONObject seed = shop(server);
            JSONObject title = r.param("id") != null ? find(list(seed, "invoiceTitles"), r.param("id")) : null;
            if (title == null) {
                if (byUser(list(seed, "invoiceTitles"), r.param("userId", "")) != null) {
                    return fail("发票信息已存在");
                }
                title = new JSONObject();
                title.put("id", "iv" + seq(server));
                title.put("userId", r.param("userId"));
                title.put("createTime", new Date());
                list(seed, "invoiceTitles").add(title);
            }
            title.put("userInvoiceCompanyName", r.param("companyName", ""));
            title.put("userInvoiceCompanyCode", r.param("companyCode", ""));
            title.put("userInvoiceCompanyAddress", r.param("companyAddress", ""));
            title.put("userInvoiceCompanyTel", r.param("companyTel", ""));
            title.put("userInvoiceCompanyOpenBank", r.param("companyOpenBank", ""));
            title.put("userInvoiceCompanyBankNo", r.param("companyBankNo", ""));
            if (r.files().containsKey("copyCompanyLicenseImg")) {
                title.put("userInvoiceCopyCompanyLicenseImg", "invoice/" + title.getString("id") + "-license.jpg");
            }
            if (r.files().containsKey("foodCirculationPermitImg")) {
                title.put("userInvoiceFoodCirculationPermitImg", "invoice/" + title.getString("id") + "-permit.jpg");
            }
            if (r.files().containsKey("taxpayersProveImg")) {
                title.put("userInvoiceTaxpayersProveImg", "invoice/" + title.getString("id") + "-taxpayer.jpg");
            }
            title.put("userInvoiceCheckYn", 0);
            return ok(withFileUrl(server, "userInvoice", title));
        };
        server.route(P + "userInvoice/app/addUserInvoice", saveTitle);
        server.route(P + "userInvoice/app/updUserInvoice", saveTitle);
        server.route(P + "invoice/app/addInvoice", r -> {
            JSONObject seed = shop(server);
            JSONObject order = find(list(seed, "orders"), r.param("orderId", ""));
            if (order == null || !order.getString("userId").equals(r.param("userId")) || order.getIntValue("orderNormalState") != 3) {
                return fail("订单完成后才能申请发票");
            }
            if (order.getIntValue("invoiceState") == 1) {
                return fail("该订单已申请发票");
            }
            JSONObject invoice = new JSONObject();
            invoice.put("id", "inv" + seq(server));
            invoice.put("orderMasterId", order.getString("id"));
            for (String k : new String[]{"userId", "type", "invoiceName", "invoiceTaxpayerIdNumber", "invoiceAddress", "invoiceTel",
                    "openBank", "bankAccountNumber", "applyTime", "shrName", "shrPhone", "shrAddress", "material"}) {
                invoice.put(k, r.param(k));
            }
            invoice.put("invoiceState", 0);
            invoice.put("createTime", new Date());
            list(seed, "invoices").add(invoice);
            order.put("invoiceState", 1);
            order.put("invoiceId", invoice.getString("id"));
            return ok(withFileUrl(server, "userInvoice", byUser(list(seed, "invoiceTitles"), r.param("userId", ""))));
        });
        server.route(P + "invoice/app/getInvoiceById", r -> {
            JSONObject invoice = find(list(shop(server), "invoices"), r.param("invoiceId", ""));
            return invoice == null ? fail("发票不存在") : ok(withFileUrl(server, "invoice", invoice));
        });
    }

    // ---------------------------------------------------------------- real name

    /** The real-name record lives on the user of seed-user.json, where the account module's endpoints read it. */
    private void realName(StubServer server) {
        Handler save = r -> {
            JSONObject user = account(server, r.param("userId") != null ? r.param("userId") : null, r.param("userRealId"));
            if (user == null) {
                return fail("用户不存在");
            }
            JSONObject auth = user.getJSONObject("realNameAuth");
            boolean adding = r.param("userRealId") == null;
            if (adding && auth != null) {
                return fail("已提交过实名认证");
            }
            if (!adding && (auth == null || !auth.getString("id").equals(r.param("userRealId")))) {
                return fail("认证信息不存在");
            }
            if (auth != null && auth.getIntValue("isCheckedYn") == 1) {
                return fail("认证已通过，不能修改");
            }
            if (adding && (!r.files().containsKey("frontImg") || !r.files().containsKey("backImg"))) {
                return fail("请上传身份证正反面照片");
            }
            if (auth == null) {
                auth = new JSONObject();
                auth.put("id", "rn" + seq(server));
                auth.put("userId", user.getString("id"));
                user.put("realNameAuth", auth);
            }
            if (r.files().containsKey("frontImg")) {
                auth.put("frontIdCardPic", "auth/" + auth.getString("id") + "-front.jpg");
            }
            if (r.files().containsKey("backImg")) {
                auth.put("backIdCardPic", "auth/" + auth.getString("id") + "-back.jpg");
            }
            for (String k : new String[]{"userRealName", "userRealSex", "userIdCard", "userIdCardValidity"}) {
                auth.put(k, r.param(k, ""));
            }
            auth.put("isCheckedYn", 0);
            auth.put("remark", "");
            return ok(withFileUrl(server, "userRealNameAuth", auth));
        };
        server.route(P + "userRealNameAuth/app/addUserRealNameAuth", save);
        server.route(P + "userRealNameAuth/app/updUserRealNameAuth", save);
    }

    /** The user of seed-user.json with this id, or the one whose real-name record has this id. */
    private static JSONObject account(StubServer server, String userId, String realId) {
        JSONArray users = server.seed("user").getJSONArray("users");
        if (users == null) {
            return null;
        }
        for (Object o : users) {
            JSONObject u = (JSONObject) o;
            JSONObject auth = u.getJSONObject("realNameAuth");
            if ((userId != null && userId.equals(u.getString("id"))) || (realId != null && auth != null && realId.equals(auth.getString("id")))) {
                return u;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- commission

    private void commission(StubServer server) {
        server.route(P + "commissionDetail/app/findCommissionByUserId", r -> {
            JSONObject c = commissionOf(server, r);
            JSONObject data = new JSONObject();
            data.put("urBrokerage", c.getString("urBrokerage"));
            data.put("urUnBrokerage", c.getString("urUnBrokerage"));
            data.put("commissionDetailList", c.getJSONArray("details"));
            return ok(data);
        });
        server.route(P + "commissionDetail/app/CommissionListByUserId", r -> {
            JSONArray found = new JSONArray();
            for (Object o : commissionOf(server, r).getJSONArray("details")) {
                JSONObject d = (JSONObject) o;
                if ((r.param("state", "").isEmpty() || d.getString("commissionState").equals(r.param("state")))
                        && (r.param("year", "").isEmpty() || d.getIntValue("year") == r.intParam("year", 0))
                        && (r.param("month", "").isEmpty() || d.getIntValue("month") == r.intParam("month", 0))) {
                    found.add(d);
                }
            }
            JSONObject data = new JSONObject();
            data.put("count", found.size());
            data.put("commissionDetailList", page(found, r.intParam("start", 1), r.intParam("limit", 10)));
            return ok(data);
        });
        server.route(P + "userOpenBank/app/getUserOpenBankByUserId", r -> {
            JSONObject card = byUser(list(shop(server), "bankCards"), r.param("userId", ""));
            return card == null ? fail("请先添加银行卡") : ok(card);
        });
        server.route(P + "commissionDraw/app/checkDraw", r -> {
            JSONObject c = commissionOf(server, r);
            JSONObject answer = pendingDraw(server, r) != null ? fail("提现中") : ok(c.getString("urBrokerage"));
            if (pendingDraw(server, r) != null) {
                answer.put("recode", 2);
            }
            return answer;
        });
        server.route(P + "commissionDraw/app/addCommissionDraw", r -> {
            JSONObject c = commissionOf(server, r);
            JSONObject card = byUser(list(shop(server), "bankCards"), r.param("userId", ""));
            BigDecimal money;
            try {
                money = new BigDecimal(r.param("drawMoney", "0"));
            } catch (NumberFormatException e) {
                return fail("请输入提现金额");
            }
            if (card == null) {
                return fail("请先添加银行卡");
            }
            if (pendingDraw(server, r) != null) {
                return fail("已有提现在处理中");
            }
            if (money.signum() <= 0 || money.compareTo(new BigDecimal(c.getString("urBrokerage"))) > 0) {
                return fail("可提现金额不足");
            }
            c.put("urBrokerage", new BigDecimal(c.getString("urBrokerage")).subtract(money).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            JSONObject draw = new JSONObject();
            draw.put("id", "d" + seq(server));
            draw.put("userId", r.param("userId"));
            draw.put("drawMoney", money.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            draw.put("drawState", 0);
            draw.put("bankName", card.getString("openBankName"));
            draw.put("bankCardId", card.getString("openBankCardId"));
            draw.put("createTime", new Date());
            list(shop(server), "draws").add(draw);
            return ok(draw.getString("id"));
        });
        server.route(P + "commissionDraw/app/getCommissionDrawList", r -> {
            JSONArray mine = new JSONArray();
            for (Object o : list(shop(server), "draws")) {
                if (((JSONObject) o).getString("userId").equals(r.param("userId"))) {
                    mine.add(0, o);
                }
            }
            JSONObject data = new JSONObject();
            data.put("count", mine.size());
            data.put("commissionDrawList", page(mine, r.intParam("start", 1), r.intParam("limit", 10)));
            return ok(data);
        });
        server.route(P + "userOpenBank/app/checkUpdBankCard", r -> {
            // recode 0 means a withdrawal is on its way, and then the card can't change.
            return pendingDraw(server, r) != null ? ok("") : fail("可以修改");
        });
        Handler saveCard = r -> {
            JSONObject seed = shop(server);
            if (r.param("cardId", "").length() < 12) {
                return fail("请输入正确的银行卡号");
            }
            JSONObject card = byUser(list(seed, "bankCards"), r.param("userId", ""));
            if (card == null) {
                card = new JSONObject();
                card.put("id", "bk" + seq(server));
                card.put("userId", r.param("userId"));
                card.put("createTime", new Date());
                list(seed, "bankCards").add(card);
            } else if (pendingDraw(server, r) != null) {
                return fail("提现中不能修改银行卡");
            }
            card.put("openBankCardId", r.param("cardId"));
            card.put("openBankName", r.param("bankName"));
            card.put("openBankProvince", r.param("bankProvince"));
            card.put("openBankCity", r.param("bankCity"));
            card.put("openBankAddress", r.param("bankAddress"));
            card.put("openBankCheckStatus", 1);
            return ok(card);
        };
        server.route(P + "userOpenBank/app/addUserOpenBank", saveCard);
        server.route(P + "userOpenBank/app/updUserOpenBank", saveCard);
        server.route(P + "missionDetail/app/getCommMoney", r -> ok(commissionOf(server, r).getJSONObject("money")));
        server.route(P + "missionDetail/app/getCommList", r -> statusList(server, r, "tasks"));
        server.route(P + "missionDraw/app/getDrawList", r -> statusList(server, r, "taskDraws"));
        server.route(P + "missionDraw/app/addCommDraw", r -> {
            JSONObject money = commissionOf(server, r).getJSONObject("money");
            BigDecimal want;
            try {
                want = new BigDecimal(r.param("money", "0"));
            } catch (NumberFormatException e) {
                return fail("请输入提现金额");
            }
            if (want.signum() <= 0 || want.compareTo(new BigDecimal(money.getString("keyongMoney"))) > 0) {
                return fail("可提现金额不足");
            }
            money.put("keyongMoney", new BigDecimal(money.getString("keyongMoney")).subtract(want).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            money.put("zailushangMoney", new BigDecimal(money.getString("zailushangMoney")).add(want).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            return ok("");
        });
        server.route(P + "shareUrl/mobile/getShareDetailList", r -> {
            JSONArray shares = commissionOf(server, r).getJSONArray("shares");
            JSONObject data = new JSONObject();
            data.put("fileUrl", shop(server).getString("fileUrl"));
            data.put("count", shares.size());
            data.put("list", page(shares, r.intParam("start", 1), r.intParam("limit", 10)));
            return ok(data);
        });
        server.route(P + "shareUrl/mobile/shareUserRelations", r -> ok(shop(server).getString("inviteLink")));
    }

    private static JSONObject commissionOf(StubServer server, Request r) {
        JSONObject all = shop(server).getJSONObject("commission");
        JSONObject c = all.getJSONObject(r.param("userId", ""));
        if (c == null) {
            c = JSON.parseObject("{\"urBrokerage\":\"0.00\",\"urUnBrokerage\":\"0.00\",\"details\":[],\"shares\":[],\"tasks\":[],\"taskDraws\":[],"
                    + "\"money\":{\"leijiMoney\":\"0.00\",\"keyongMoney\":\"0.00\",\"jinriMoney\":\"0.00\",\"zailushangMoney\":\"0.00\"}}");
            all.put(r.param("userId", ""), c);
        }
        return c;
    }

    private static JSONObject pendingDraw(StubServer server, Request r) {
        for (Object o : list(shop(server), "draws")) {
            JSONObject d = (JSONObject) o;
            if (d.getString("userId").equals(r.param("userId")) && d.getIntValue("drawState") == 0) {
                return d;
            }
        }
        return null;
    }

    /** A list of the user's commission data filtered by its "status" parameter (empty: all). */
    private static JSONObject statusList(StubServer server, Request r, String key) {
        JSONArray found = new JSONArray();
        for (Object o : commissionOf(server, r).getJSONArray(key)) {
            JSONObject d = (JSONObject) o;
            if (r.param("status", "").isEmpty() || d.getString("commissionState").equals(r.param("status"))) {
                found.add(d);
            }
        }
        JSONObject data = new JSONObject();
        data.put("fileUrl", shop(server).getString("fileUrl"));
        data.put("count", found.size());
        data.put("list", page(found, r.intParam("start", 1), r.intParam("limit", 10)));
        return ok(data);
    }

    // ---------------------------------------------------------------- points, about the mall

    private void points(StubServer server) {
        server.route(P + "userIntegral/app/getUserIntegralList", r -> {
            JSONObject info = shop(server).getJSONObject("integral").getJSONObject(r.param("userId", ""));
            JSONArray found = new JSONArray();
            if (info != null) {
                for (Object o : info.getJSONArray("list")) {
                    JSONObject d = (JSONObject) o;
                    if (r.param("status", "").isEmpty() || d.getString("integralState").equals(r.param("status"))) {
                        found.add(d);
                    }
                }
            }
            JSONObject data = new JSONObject();
            data.put("fileUrl", shop(server).getString("fileUrl"));
            data.put("count", found.size());
            data.put("list", page(found, r.intParam("start", 1), r.intParam("limit", 10)));
            return ok(data);
        });
        server.route(P + "applet/hd202305/getQRCodeType", r -> ok(shop(server).getString("qrCodeType")));
        // The mall's about text is given only for the picture code last drawn for
        // the phone (sms/mobile/getCodePic, which keeps it as "user.captcha." + phone); a code is good once.
        server.route(P + "sysUserProtocol/mobile/getSysAboutTheMall", r -> {
            String key = "user.captcha." + r.param("phone", "");
            Object code = server.store().get(key);
            if (code == null || !code.equals(r.param("picCode"))) {
                return fail("验证码错误");
            }
            server.store().remove(key);
            return ok(shop(server).getJSONObject("aboutTheMall"));
        });
    }

    private JSONObject withFileUrl(StubServer server, String key, JSONObject value) {
        JSONObject data = new JSONObject();
        data.put("fileUrl", shop(server).getString("fileUrl"));
        data.put(key, value);
        return data;
    }

    private static JSONObject byUser(JSONArray items, String userId) {
        for (Object o : items) {
            if (userId.equals(((JSONObject) o).getString("userId"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- helpers

    static JSONObject shop(StubServer server) {
        return server.seed("shop");
    }

    /** A new number for orders, returns, addresses... */
    private static synchronized long seq(StubServer server) {
        Object n = server.store().get("shop.seq");
        long next = n == null ? 5001 : (Long) n + 1;
        server.store().put("shop.seq", next);
        return next;
    }

    static JSONObject find(JSONArray items, String id) {
        if (items == null || id == null) {
            return null;
        }
        for (Object o : items) {
            if (id.equals(((JSONObject) o).getString("id"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** Page start (1-based) of limit items. */
    static JSONArray page(JSONArray all, int start, int limit) {
        JSONArray page = new JSONArray();
        for (int i = Math.max(0, (start - 1) * limit); i < all.size() && i < start * limit; i++) {
            page.add(all.get(i));
        }
        return page;
    }

    /** The envelope every shop endpoint answers in: recode 0, state "success", the data. */
    static JSONObject ok(Object data) {
        JSONObject answer = new JSONObject();
        answer.put("recode", 0);
        answer.put("code", 0);
        answer.put("state", "success");
        answer.put("msg", "");
        answer.put("data", data);
        return answer;
    }

    /** A refusal: recode 1 with the reason and no data. */
    static JSONObject fail(String msg) {
        JSONObject answer = new JSONObject();
        answer.put("recode", 1);
        answer.put("code", 1);
        answer.put("state", "fail");
        answer.put("msg", msg);
        return answer;
    }

    static JSONArray list(JSONObject seed, String key) {
        JSONArray a = seed.getJSONArray(key);
        if (a == null) {
            a = new JSONArray();
            seed.put(key, a);
        }
        return a;
    }

    /** The answer of an order check: the lines to buy and whether they may be ordered (orderYn 0). */
    private static JSONObject orderCheck(JSONObject seed, JSONArray lines, int orderYn) {
        JSONObject check = new JSONObject();
        check.put("orderYn", orderYn);
        check.put("list", lines);
        check.put("freightAmount", "0.00");
        check.put("integralUsable", "0");
        check.put("deductionAmount", "0");
        JSONObject data = new JSONObject();
        data.put("fileUrl", seed.getString("fileUrl"));
        data.put("orderGoods", check);
        return data;
    }
}
