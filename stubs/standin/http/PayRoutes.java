// Stand-in for the app's HTTP services: VIP products, orders and the pay gateway (userVip/*, pay/*,
// userRelat/*, the account SDK's client/pay/*). Orders are created unpaid and stay unpaid: only a test's
// own ApiStandIn.payOrder() marks one paid; the notify and query routes report what the order holds, and
// the Google Play notify pays it once the Play billing stand-in (stubs/play) holds its token as paid.
package standin.http;

import static standin.http.ApiStandIn.AD_LIMIT;
import static standin.http.ApiStandIn.BAD_INPUT;
import static standin.http.ApiStandIn.NOT_FOUND;
import static standin.http.ApiStandIn.NOT_PAID;
import static standin.http.ApiStandIn.PROMO_REJECTED;
import static standin.http.ApiStandIn.m;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import standin.http.ApiStandIn.ApiError;
import standin.http.ApiStandIn.Handler;
import standin.http.ApiStandIn.Req;
import standin.http.State.Order;
import standin.http.State.User;

final class PayRoutes {
    /** productid, name, price (cents), days, Google product id, period, period unit (as the product list gives them) */
    static final Object[][] PRODUCTS = {
            {1, "VIP 1 month", 999, 30, "vip_month", 1, "month"},
            {2, "VIP 3 months", 2699, 90, "vip_quarter", 3, "month"},
            {3, "VIP 12 months", 8999, 365, "vip_year", 1, "year"},
    };
    /** The VIP activity's banner: a plain placeholder of one solid colour, drawn here. */
    static final String VIP_ACT_IMAGE = "res/vip/act.png";
    /** The event game's picture (its dialog on the main screen), drawn the same way in its own colour. */
    static final String GAME_ACT_IMAGE = "res/game/act.png";
    /** The event game's activity: it began a day before this stand-in was loaded and runs 8 days (ms). */
    static final long GAME_ACT_START = System.currentTimeMillis() - State.DAY, GAME_ACT_END = GAME_ACT_START + 8 * State.DAY;
    /** Ad rewards in minutes, as the app reads videomin and gamemin (a game's reward shows as whole days of VIP). */
    static final int AD_VIDEOS_PER_DAY = 5, AD_VIDEO_MINUTES = 60, AD_GAME_MINUTES = 24 * 60, NEW_USER_OFFER = 3;

    private PayRoutes() {
    }

    static State st() {
        return ApiStandIn.state;
    }

    static int days(int productid) {
        for (Object[] p : PRODUCTS) if ((int) p[0] == productid) return (int) p[3];
        return 0;
    }

    static void register(Map<String, Handler> r) {
        r.put("userVip/getVipProductInfoV11", q -> products());
        r.put("userVip/getVipProductInfoV22", q -> products());
        r.put("userVip/getVipProductInfoV12", q -> List.of(m("viptype", 1, "sort", 1, "products", products())));
        r.put("userVip/createVipOrder", q -> orderBean(newOrder(q)));
        r.put("userVip/createCouponVipOrder", q -> orderBean(newOrder(q)));
        r.put("userVip/hwCreateVipOrder2", q -> {
            Map<String, Object> o = orderBean(newOrder(q));
            return m("order", o, "payorder", o);
        });
        r.put("userVip/getHwPayInfo", q -> {
            Order o = order(q);
            return m("orderUuid", o.orderno, "orderId", o.orderno, "orderCode", o.orderno, "amount", o.amount,
                    "gradeId", o.productid, "gradePrice", o.amount, "gradeDollarPrice", o.amount,
                    "payChannelName", q.s("paytype", "payChannelCode"), "payChannelCode", q.s("paytype", "payChannelCode"),
                    "payChannelType", "h5", "payChannelTypeId", 1, "payCurrencyUnit", "USD", "gradeCurrencyUnit", "USD",
                    "cashierUrl", ApiStandIn.start() + "pay/cashier?orderno=" + o.orderno);
        });
        r.put("userVip/getWjHwPayChannelInfo", q -> m("US", List.of(
                m("payName", "Card", "payIcon", "", "payNo", "card", "districtCode", "US", "orderNum", 1, "subPayChannelList", List.of()),
                m("payName", "PayPal", "payIcon", "", "payNo", "paypal", "districtCode", "US", "orderNum", 2, "subPayChannelList", List.of()))));
        r.put("userVip/querySuccVipOrder", q -> {
            User u = q.user();
            List<Map<String, Object>> out = new ArrayList<>();
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            for (Order o : st().orders) {
                if (!o.uid.equals(u.uid) || o.status != 1) continue;
                out.add(m("orderno", Long.parseLong(o.orderno), "createtime", f.format(new Date(o.created)), "ordertype", 1,
                        "original", o.amount, "payment", o.amount, "deliverystatus", 1, "status", 1, "viptype", 1,
                        "effectstarttime", o.paidAt, "effectendtime", o.paidAt + days(o.productid) * State.DAY,
                        "endtime", f.format(new Date(o.paidAt + days(o.productid) * State.DAY)), "paymenttype", o.channel,
                        "productname", product(o.productid)[1], "payno", o.orderno, "paycurrency", o.currency,
                        "productid", o.productid, "addtime", days(o.productid), "productkind", "vip"));
            }
            return out;
        });
        r.put("pay/unified/create", PayRoutes::unified);
        r.put("pay/unified/newCreate", PayRoutes::unified);
        r.put("pay/alipay/create", q -> {
            Order o = order(q);
            o.channel = "alipay";
            return "app_id=standin&biz_content=" + o.orderno + "&total_amount=" + o.amount;
        });
        r.put("pay/wechat/newcreate", q -> {
            Order o = order(q);
            o.channel = "wechat";
            return m("redirect", "", "wechatH5Domain", "", "result", m("appId", "standin", "partnerId", "standin",
                    "prepayId", "prepay-" + o.orderno, "nonceStr", o.orderno, "packageValue", "Sign=WXPay",
                    "timeStamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", AccountRoutes.sha256(o.orderno)));
        });
        r.put("pay/unified/query", q -> {
            Order o = order(q);
            return m("orderStatus", o.status == 1 ? "SUCCESS" : "NOTPAY", "notifyStatus", o.status == 1 ? "CALLBACK_SUCCESS" : "WAITING");
        });
        r.put("pay/googlePay/notify", q -> {
            Order o = order(q);
            o.purchaseToken = q.s("purchasetoken");
            // Google's side of the check: the token must be a paid Play purchase of the order's product.
            if (o.status != 1 && play.PlayBillingService.isPaid(o.purchaseToken, (String) product(o.productid)[4])) st().pay(o.orderno);
            if (o.status != 1) throw new ApiError(NOT_PAID, "the order is not paid");
            return null;
        });

        // account SDK pay centre (LDResult envelope)
        r.put("client/pay/order/init-page", q -> {
            Order o = newOrder(q);
            Object[] p = product(o.productid);
            return m("orderId", o.orderno, "amount", String.valueOf(o.amount / 100.0), "payCurrency", "USD", "uid", o.uid,
                    "productJson", m("productId", p[4], "productName", p[1], "productLogo", "", "productType", 1),
                    "payChannelTypeVos", List.of(m("payChannelName", "Google Play", "payChannelIcon", "", "discount", "",
                            "payChannelType", "google", "payChannelCode", "1")),
                    "userCouponVos", List.of());
        });
        r.put("client/pay/google-pay/notify", q -> {
            Order o = order(q);
            if (o.status != 1) throw new ApiError(NOT_PAID, "the order is not paid");
            return m("amount", String.valueOf(o.amount / 100.0), "payCurrency", "USD",
                    "payInfo", m("uid", o.uid, "productType", 1, "orderId", o.orderno, "otherOrderId", q.s("otherOrderId"),
                            "productId", product(o.productid)[4], "basePlanId", q.s("basePlanId"), "purchaseToken", q.s("purchaseToken")));
        });
        r.put("client/pay/exchange/query", q -> m("rate", "1", "currency", q.s("currency", "payCurrency").isEmpty() ? "USD" : q.s("currency", "payCurrency")));
        r.put("client/pay/grades/query", q -> grades());
        r.put("client/pay/grades/app-product", q -> {
            String want = q.s("appProductId", "productId", "googleProductId");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Object[] p : PRODUCTS) {
                if (!want.isEmpty() && !want.contains((String) p[4])) continue;
                out.add(m("appId", 1, "extAppId", 1, "virtualCurrencyType", "vip", "name", p[1], "productId", ((Integer) p[0]).longValue(),
                        "appProductId", p[4], "appleProductId", "", "googleProductId", p[4], "remarks", "", "currentStock", "",
                        "group", grades()));
            }
            return out;
        });
        r.put("client/pay/channels/query", q -> m("googlepay", m("payChannelName", "Google Play", "payChannelCode", "1", "payChannelType", "google")));

        // rewards and codes
        r.put("userRelat/getAllUserVipInfo", q -> List.of(userInfo(q.user())));
        r.put("userRelat/getAdJoinInfoV2", q -> {
            User u = q.user();
            return m("videothreshold", AD_VIDEOS_PER_DAY, "videomin", AD_VIDEO_MINUTES, "gamethreshold", 3, "gamemin", AD_GAME_MINUTES,
                    "videonum", u.adVideos, "gamenum", u.adGames, "videointerval", 10, "gamelist", st().adGames);
        });
        r.put("userRelat/adVideoAcquireTime", q -> {
            User u = q.user();
            long today = System.currentTimeMillis() / State.DAY;
            if (u.adDay != today) {
                u.adDay = today;
                u.adVideos = 0;
            }
            if (u.adVideos >= AD_VIDEOS_PER_DAY) throw new ApiError(AD_LIMIT, "today's ad rewards are used up");
            u.adVideos++;
            addMinutes(u, AD_VIDEO_MINUTES);
            return reward(u, AccountRoutes.AD_VIP);
        });
        r.put("userRelat/adGameAcquireTime", PayRoutes::gameReward);
        r.put("userRelat/adUniteGameAcquireTime", PayRoutes::gameReward);
        r.put("userRelat/cdkey", q -> {
            User u = q.user();
            String code = q.need("gift code", "cdkey", "code").trim();
            if (st().cdkeyUsedBy.containsKey(code)) throw new ApiError(371, "this gift code has been used");
            Integer days = st().cdkeys.remove(code);
            if (days == null) throw new ApiError(370, "unknown gift code");
            st().cdkeyUsedBy.put(code, u.uid);
            st().addVip(u, days, "gift code");
            return reward(u, 1);
        });
        r.put("userRelat/promocode", q -> {
            User u = q.user();
            String code = q.need("promo code", "promocode", "code", "cdkey").trim();
            Integer days = st().promoCodes.get(code);
            if (days == null) throw new ApiError(PROMO_REJECTED, "unknown promo code");
            if (!u.promos.add(code)) throw new ApiError(PROMO_REJECTED, "you have already used this promo code");
            st().addVip(u, days, "promo code");
            return true;
        });

        // offers and events
        r.put("userVip/getTimeLimitInfo", q -> vipEvent(q.user()));
        r.put("userVip/getGameActivInfo", q -> vipEvent(q.user()));
        r.put(VIP_ACT_IMAGE, q -> new ApiStandIn.Raw(200, "image/png", placeholderPng(0xFFFF7043)));
        r.put(GAME_ACT_IMAGE, q -> new ApiStandIn.Raw(200, "image/png", placeholderPng(0xFF66BB6A)));
        r.put("userVip/getSpecificPayInfo2", q -> {
            // The new-user offer ("app20s"): open for a day after sign-up until its coupon is drawn or
            // the offer is closed; while the drawn coupon is unused the offer shows it (pay_specific_off 1).
            User u = q.user();
            Map<String, Object> held = null;
            for (Map<String, Object> c : coupons(u)) if ((int) c.get("activityId") == NEW_USER_OFFER) held = c;
            boolean open = !u.promos.contains("lottery:" + NEW_USER_OFFER) && System.currentTimeMillis() - u.regtime < State.DAY;
            return m("pay_specific_off", open || held != null ? 1 : 0, "activityid", NEW_USER_OFFER, "activitymark", "app20s",
                    "usercoupon", held);
        });
        r.put("userVip/getUsableCouponList", q -> coupons(q.user()));
        r.put("userVip/getPayActivityInfo", q -> {
            User u = q.user();
            boolean drawn = u.promos.contains("lottery:2");
            return m("pay_lottery_off", drawn ? 1 : 0, "activityid", 2, "activitymark", "lottery");
        });
        r.put("userVip/payActivityLottery", q -> {
            User u = q.user();
            int activity = q.i(2, "activityid");
            if (!u.promos.add("lottery:" + activity)) throw new ApiError(BAD_INPUT, "already drawn");
            // the new-user offer gives a free-order coupon (type 2) that lasts an hour
            u.promos.add("coupon:" + (10 + u.promos.size()) + (activity == NEW_USER_OFFER
                    ? ":2:" + (System.currentTimeMillis() / 1000 + 3600) + ":" + NEW_USER_OFFER : ""));
            List<Map<String, Object>> c = coupons(u);
            return c.get(c.size() - 1);
        });
        r.put("userVip/payActivityShut", q -> {
            q.user().promos.add("lottery:" + q.i(2, "activityid"));
            return null;
        });
        r.put("userVip/submitGameJoinInfo", q -> {
            User u = q.user();
            String img = q.need("screenshot", "imgurl", "url", "img", "imageurl");
            u.promos.add("game:" + q.s("gameactivid", "activityid", "actid") + ":" + img);
            return true;
        });
        r.put("userVip/getGameJoinRank", q -> {
            User u = q.user();
            long joined = u.promos.stream().filter(s -> s.startsWith("game:")).count();
            return m("rank", joined > 0 ? 1 : 0, "count", joined, "total", joined);
        });
    }

    private static List<Map<String, Object>> products() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object[] p : PRODUCTS) {
            int price = (int) p[2];
            out.add(m("productid", p[0], "productname", p[1], "imageurl", "", "price", price, "actualprice", price,
                    "priceyuan", price / 100f, "actualpriceyuan", price / 100f, "discount", 1f, "period", p[5],
                    "periodunit", p[6], "remark", "", "cardtitle", p[1], "cardtitle2", "", "downtitle", "",
                    "pricetitle", "", "subtitle", "", "googlepid", p[4], "googlesubpid", p[4], "googlesubbasepid", p[4],
                    "applesubpid", "", "viptype", 1, "pType", 1, "showtitle", 1, "showprice", 1));
        }
        return out;
    }

    private static List<Map<String, Object>> grades() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object[] p : PRODUCTS) out.add(m("googleProductId", p[4], "appProductId", p[4], "amount", String.valueOf((int) p[2] / 100.0),
                "currency", "USD", "supportPayChannels", List.of()));
        return List.of(m("countryCode", "US", "countryName", "United States", "currency", "USD", "grades", out));
    }

    private static Object[] product(int id) {
        for (Object[] p : PRODUCTS) if ((int) p[0] == id) return p;
        throw new ApiError(NOT_FOUND, "no such product");
    }

    private static Order newOrder(Req q) {
        User u = q.user();
        int pid = q.i(0, "productid", "gradeId", "goodsId");
        String gp = q.s("googlepid", "productId", "appProductId", "googleProductId");
        if (pid == 0) for (Object[] p : PRODUCTS) if (p[4].equals(gp)) pid = (int) p[0];
        if (pid == 0) throw new ApiError(BAD_INPUT, "product is empty");
        Object[] p = product(pid);
        Order o = new Order();
        o.uid = u.uid;
        o.productid = pid;
        o.amount = (int) p[2];
        o.channel = q.s("paytype", "paychannel", "payChannelCode");
        // paid in yuan through Alipay and WeChat Pay (the domestic screen's), in dollars otherwise
        o.currency = o.channel.toUpperCase().matches("ALIPAY|WECHAT.*") ? "CNY" : "USD";
        List<String> chosen = List.of(q.s("couponids", "usercouponid", "couponid").replaceAll("[^0-9,]", "").split(","));
        for (Map<String, Object> c : coupons(u)) {
            if (chosen.contains(String.valueOf(c.get("usercouponid"))) && o.coupon == null) {
                o.amount = Math.max(0, o.amount - (int) c.get("couponRight"));
                o.coupon = String.valueOf(c.get("usercouponid"));
            }
        }
        o.orderno = String.valueOf(System.currentTimeMillis() * 10 + st().id() % 10);
        o.ids.add(o.orderno);
        st().orders.add(o);
        return o;
    }

    private static Map<String, Object> orderBean(Order o) {
        Object[] p = product(o.productid);
        return m("id", Integer.parseInt(o.orderno.substring(o.orderno.length() - 6)), "orderno", Long.parseLong(o.orderno),
                "ordertype", 1, "original", p[2], "amount", o.amount, "payment", o.amount, "productid", o.productid,
                "productname", p[1], "productName", p[1], "status", o.status, "useruid", o.uid, "orderId", o.orderno,
                "orderCode", o.orderno, "orderUuid", o.orderno, "productId", p[4], "payChannelCode", o.channel,
                "payCurrencyUnit", o.currency, "period", p[3], "periodType", "day", "singleAmount", o.amount, "signed", 0);
    }

    /** The order a request names by any of its ids. */
    private static Order order(Req q) {
        String[] keys = {"appOrderId", "orderno", "orderid", "id", "orderUuid", "payno", "unifiedorder"};
        for (String k : keys) {
            Order o = st().order(q.s(k));
            if (o != null) return o;
        }
        // a unified order passed as its text form, e.g. UnifiedVipOrder{id=1007, ..., appOrderId='1797...'}
        java.util.regex.Matcher mt = java.util.regex.Pattern.compile("\\b(?:id|appOrderId)='?(\\d+)").matcher(q.s("unifiedorder"));
        while (mt.find()) {
            Order o = st().order(mt.group(1));
            if (o != null) return o;
        }
        if (q.s(keys).isEmpty()) throw new ApiError(BAD_INPUT, "order id is empty");
        throw new ApiError(NOT_FOUND, "no such order");
    }

    private static Object unified(Req q) {
        Order o = order(q);
        if (o.unifiedId == null) {
            o.unifiedId = String.valueOf(st().id());
            o.ids.add(o.unifiedId);
        }
        if (!q.s("paychannel", "paytype").isEmpty()) o.channel = q.s("paychannel", "paytype");
        return m("id", Long.parseLong(o.unifiedId), "amount", product(o.productid)[2], "realAmount", o.amount,
                "product", product(o.productid)[1], "appOrderId", o.orderno);
    }

    private static Object gameReward(Req q) {
        User u = q.user();
        String game = q.need("game", "unitegameid", "gameid", "gamepagename", "packagename");
        if (!u.promos.add("adgame:" + game)) throw new ApiError(352, "this game's reward was already claimed");
        u.adGames++;
        addMinutes(u, AD_GAME_MINUTES);
        return reward(u, AccountRoutes.AD_VIP);
    }

    /** Ad rewards add to the ad type's VIP time. */
    private static void addMinutes(User u, int minutes) {
        long now = System.currentTimeMillis();
        u.adCutoff = Math.max(u.adCutoff, now) + minutes * 60_000L;
        u.viptype = 1;
    }

    private static Map<String, Object> reward(User u, int type) {
        Map<String, Object> r = AccountRoutes.member(u, type);
        r.put("id", st().id());
        r.put("useruid", u.uid);
        return r;
    }

    /**
     * The user's coupons: one welcome coupon until it is used in a paid order, plus any drawn ones
     * ("coupon:N", or "coupon:N:type:end:activity" for the new-user offer's). Times in seconds,
     * amounts (couponRight) in fen, as the app divides them by 100.
     */
    static List<Map<String, Object>> coupons(User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        long now = System.currentTimeMillis() / 1000;
        List<String> ids = new ArrayList<>();
        ids.add("coupon:1");
        for (String s : u.promos) if (s.startsWith("coupon:")) ids.add(s);
        for (String id : ids) {
            String[] f = id.split(":");
            int n = Integer.parseInt(f[1]);
            if (u.promos.contains("usedcoupon:" + n)) continue;
            boolean offer = f.length > 2;
            out.add(m("usercouponid", n, "couponId", n, "couponType", offer ? 2 : 1, "couponRight", 200, "actRange", "all",
                    "effectStarttime", now - 86400, "effectEndtime", offer ? Long.parseLong(f[3]) : now + 7 * 86400, "nowtime", now,
                    "activityId", offer ? Integer.parseInt(f[4]) : 1, "useruid", u.uid, "maxLimit", 200, "downtitle", "2.00 off", "turl", ""));
        }
        return out;
    }

    private static Map<String, Object> userInfo(User u) {
        Map<String, Object> info = AccountRoutes.member(u, 1);
        info.put("userName", u.username);
        info.put("nikeName", u.nickname);
        info.put("portrait", u.portrait);
        info.put("phone", u.phone);
        info.put("isBindPhone", u.phone.isEmpty() ? 0 : 1);
        info.put("viplist", AccountRoutes.members(u));
        info.put("regtime", u.regtime);
        return info;
    }

    /** A 300x400 PNG of one solid colour (ARGB). */
    static byte[] placeholderPng(int argb) {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(300, 400, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < 400; y++) for (int x = 0; x < 300; x++) img.setRGB(x, y, argb);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static Map<String, Object> vipEvent(User u) {
        long now = System.currentTimeMillis();
        long end = u.regtime + 7 * State.DAY;
        // on (1) while the 7-day window runs; countdown is the seconds left; the tap opens the VIP purchase page;
        // the event game's offer (game_off) is on while its activity runs
        return m("act_vip_off", end > now ? 1 : 0, "countdown", Math.max(0, end - now) / 1000, "nowtime", now,
                "imgurl", ApiStandIn.start() + VIP_ACT_IMAGE, "aid", 1, "jumptype", 1, "jumppath", "app/pay",
                "activitytype", 1, "counttype", 1, "countcolor", "#FF5722",
                "counttext", "", "productid", 1, "productids", List.of(1), "countinfo", "", "pay_specific_off", 0,
                "game_off", GAME_ACT_START <= now && now < GAME_ACT_END ? 1 : 0,
                "gameinfo", m("gameactivid", 1, "activityname", "Play and win", "imgurl", ApiStandIn.start() + GAME_ACT_IMAGE, "fixedimgurl", "",
                        "gamename", "Demo Game", "gameicon", "", "gamepagename", "com.example.demogame", "wordtext", "",
                        "jumptype", 1, "jumppath", ApiStandIn.start() + "res/game/demo.apk", "ranktype", 1, "countinfo", "", "rank", 0,
                        "startdate", GAME_ACT_START, "enddate", GAME_ACT_END));
    }
}
