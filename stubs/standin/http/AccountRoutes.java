// Stand-in for the app's HTTP services: the account routes (the account SDK's user centre, one path
// "user/<UserService method>" per method, and the cloud API's user/* and rcmnq/auth calls).
package standin.http;

import static standin.http.ApiStandIn.BAD_INPUT;
import static standin.http.ApiStandIn.GSON;
import static standin.http.ApiStandIn.TOKEN_EXPIRED;
import static standin.http.ApiStandIn.WRONG_PASSWORD;
import static standin.http.ApiStandIn.m;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import standin.http.ApiStandIn.ApiError;
import standin.http.ApiStandIn.Handler;
import standin.http.ApiStandIn.Raw;
import standin.http.ApiStandIn.Req;
import standin.http.State.User;

final class AccountRoutes {
    /** The VIP type of the time that ads reward (the app's UserSession.VIP_TYPE_VIP). */
    static final int AD_VIP = 11;

    private AccountRoutes() {
    }

    static State st() {
        return ApiStandIn.state;
    }

    static void register(Map<String, Handler> r) {
        r.put("user/init", q -> m("oneClickPhoneSecretAndroid", ""));
        r.put("user/login", AccountRoutes::login);
        r.put("user/verifyToken", q -> {
            q.user();
            return null;
        });
        r.put("user/bindPhone", q -> {
            bindPhone(q.user(), q.need("phone", "phone"), q.s("auth"));
            return null;
        });
        r.put("user/refreshUserData", q -> dataBean(q.user(), null));
        r.put("user/getUserInfo", q -> dataBean(q.user(), null));
        r.put("user/getVipInfo", q -> dataBean(q.user(), null));
        r.put("user/updateProfile", q -> {
            User u = q.user();
            if (q.s("nickname", "portraiturl").isEmpty()) throw new ApiError(BAD_INPUT, "nickname is empty");
            if (!q.s("nickname").isEmpty()) u.nickname = q.s("nickname");
            if (!q.s("portraiturl").isEmpty()) u.portrait = q.s("portraiturl");
            return dataBean(u, null);
        });
        r.put("user/bindUsername", q -> {
            User u = q.user();
            String name = q.need("username", "username");
            User other = st().byName(name);
            if (other != null && other != u) throw new ApiError(2118, "the user name is taken");
            u.username = name;
            return null;
        });
        r.put("user/sendSmsCode", AccountRoutes::sendSms);
        r.put("user/sendSmsCodeWithUid", AccountRoutes::sendSms);
        r.put("user/verifyPhone", q -> {
            String phone = q.need("phone", "phone"), code = q.s("auth", "code", "verifycode");
            checkSms(phone, code);
            // An account without a phone gets this one (BindPhoneFragment binds with this call); for
            // one that has a phone it is a check only, and the app's next step (changePhone) sends
            // the same code again.
            User u = st().users.get(q.s("uid"));
            if (u != null && u.phone.isEmpty()) {
                st().smsCodes.put(phone, code);
                bindPhone(u, phone, code);
            } else {
                st().smsCodes.put(phone, code);
            }
            return null;
        });
        r.put("user/changePhone", q -> {
            User u = q.user();
            if (!u.phone.isEmpty() && !q.s("phone").isEmpty() && !u.phone.equals(q.s("phone"))) {
                throw new ApiError(BAD_INPUT, "the old phone number does not match");
            }
            bindPhone(u, q.need("new phone", "newphone"), q.s("auth"));
            return null;
        });
        r.put("user/resetPassword", q -> {
            String phone = q.need("phone", "phone");
            checkSms(phone, q.s("auth"));
            User u = st().byName(phone);
            if (u == null) throw new ApiError(BAD_INPUT, "no account with this phone number");
            setPassword(u, q.need("new password", "newpwd"));
            return null;
        });
        r.put("user/cancelAccount", q -> {
            User u = q.user();
            if (!u.phone.isEmpty()) checkSms(u.phone, q.s("auth", "code", "verifycode"));
            st().users.remove(u.uid);
            st().sessions.values().removeIf(uid -> uid.equals(u.uid));
            st().pcs.removeIf(pc -> pc.owner.equals(u.uid));
            return null;
        });
        r.put("user/confirmQrLogin", AccountRoutes::qr);
        r.put("user/cancelQrLogin", AccountRoutes::qr);
        r.put("user/authorizeQrLogin", AccountRoutes::qr);
        r.put("user/setPushSwitch", q -> {
            User u = q.user();
            u.pushswitch = q.i(u.pushswitch, "pushswitch");
            return m("pushswitch", u.pushswitch);
        });
        r.put("user/setFlowSwitch", q -> {
            User u = q.user();
            u.flowswitch = q.i(u.flowswitch, "saveflowswitch");
            return m("saveflowswitch", u.flowswitch);
        });
        r.put("user/setNewGamePushSwitch", q -> {
            User u = q.user();
            u.newgamepush = q.i(u.newgamepush, "newgamepushwitch");
            return m("saveflowswitch", u.flowswitch, "newgamepushwitch", u.newgamepush);
        });
        r.put("user/getVipPopups", q -> new ArrayList<>(q.user().popups));
        r.put("user/ackVipPopup", q -> {
            String id = q.s("popupid", "id");
            q.user().popups.removeIf(p -> String.valueOf(p.get("id")).equals(id));
            return null;
        });
        r.put("user/reportVipPopup", r.get("user/ackVipPopup"));

        // cloud API, user service
        r.put("user/verifyIDcard", q -> {
            User u = q.user();
            String name = q.need("name", "realname", "name", "truename");
            String card = q.need("ID card number", "idcard", "cardid", "idcardno", "cardno");
            if (!card.matches("\\d{17}[\\dXx]")) throw new ApiError(BAD_INPUT, "invalid ID card number");
            u.realname = name;
            u.idcard = card;
            u.isrealname = 1;
            int year = Integer.parseInt(card.substring(6, 10));
            return m("isrealname", 1, "isadult", java.time.Year.now().getValue() - year >= 18 ? 1 : 0);
        });
        r.put("user/getUserIDcardInfo", q -> {
            User u = q.user();
            return m("isrealname", u.isrealname, "realname", u.realname, "cardID",
                    u.idcard.isEmpty() ? "" : u.idcard.substring(0, 4) + "**********" + u.idcard.substring(14));
        });
        r.put("user/editUserPushLang", q -> {
            q.user().language = q.s("lang", "language", "pushlang");
            return null;
        });
        r.put("user/editUserRonPushwitch", q -> {
            User u = q.user();
            u.ronpush = q.i(u.ronpush, "ronpushwitch", "switch");
            return null;
        });
        r.put("user/reportControlTime", q -> {
            User u = q.user();
            u.controlUsed += q.i(0, "time", "controltime", "othercontroltime");
            return m("isreach", u.controlUsed >= 600 && vipType(u) == 0, "othercontroltime", 600);
        });
        r.put("user/reportApp2AppTime", q -> {
            // the seconds used since the last report add to the user's total; a non-VIP's free allowance is init's novipapp2appuse
            User u = q.user();
            boolean vip = vipEnd(u) > System.currentTimeMillis();
            u.app2appUsed += q.i(0, "usetime", "time", "seconds", "controltime");
            return m("controlapp2apptime", u.app2appUsed, "isreach", !vip && u.app2appUsed >= MiscRoutes.NO_VIP_APP2APP_SECONDS);
        });
        r.put("user/reportMSLook", q -> null);
        r.put("rcmnq/auth", q -> {
            User u = q.user();
            return m("appid", 1234567L, "appsign", sha256(u.uid + ":" + q.s("deviceid")));
        });
    }

    private static Object login(Req q) {
        String mode = q.s("loginmode");
        User u;
        switch (mode) {
            case "username": {
                String name = q.s("username", "phone");
                String auth = q.s("auth", "password");
                if (name.isEmpty() || auth.isEmpty()) return loginReply(BAD_INPUT, "account or password is empty", null);
                u = st().byName(name);
                if (u == null || !passwordMatches(u, auth)) return loginReply(WRONG_PASSWORD, "wrong account or password", null);
                break;
            }
            case "phone":
            case "sms": {
                String phone = q.s("phone");
                if (phone.isEmpty() || q.s("auth").isEmpty()) return loginReply(BAD_INPUT, "phone or code is empty", null);
                try {
                    checkSms(phone, q.s("auth"));
                } catch (ApiError e) {
                    return loginReply(e.code, e.getMessage(), null);
                }
                u = st().byName(phone);
                if (u == null) {
                    u = st().addUser(String.valueOf(20000 + st().id()), "u" + phone, null, "");
                    u.phone = phone;
                }
                break;
            }
            case "token":
            case "auto": {
                u = st().users.get(st().sessions.get(q.s("token")));
                if (u == null) return loginReply(TOKEN_EXPIRED, "login expired, please sign in again", null);
                break;
            }
            case "modifypwd":
            case "changepwd":
            case "updatepwd": {
                u = st().users.get(st().sessions.get(q.s("token")));
                if (u == null) return loginReply(TOKEN_EXPIRED, "login expired, please sign in again", null);
                if (q.s("auth").isEmpty() || q.s("newpwd").isEmpty()) return loginReply(BAD_INPUT, "password is empty", null);
                if (!passwordMatches(u, q.s("auth"))) return loginReply(WRONG_PASSWORD, "wrong password", null);
                setPassword(u, q.s("newpwd"));
                break;
            }
            default: {
                // third-party sign-in (google, facebook, line...): the account is keyed by the outside open id
                String openId = q.s("outopenid", "uid");
                // The app sends the provider's token as auth (an ID token in JWT form: its "sub"
                // names the provider's account, as the provider would tell a server).
                if (openId.isEmpty()) openId = tokenSubject(q.s("auth"));
                if (mode.isEmpty() || openId.isEmpty()) return loginReply(BAD_INPUT, "sign-in data is empty", null);
                u = null;
                for (User x : st().users.values()) if (openId.equals(x.outopenid) && mode.equals(x.loginmode)) u = x;
                boolean first = u == null;
                if (first) {
                    u = st().addUser(String.valueOf(20000 + st().id()), mode + "_" + openId, null, q.s("nickname"));
                    u.outopenid = openId;
                    u.loginmode = mode;
                    u.portrait = q.s("portraiturl");
                }
                String token = st().newToken(u);
                return loginReply(200, "success", dataBean(u, token, first));
            }
        }
        if (!q.s("language").isEmpty()) u.language = q.s("language");
        return loginReply(200, "success", dataBean(u, st().newToken(u)));
    }

    private static Raw loginReply(int code, String message, Object data) {
        return Raw.json(ApiStandIn.envelope(code, message, data));
    }

    static Map<String, Object> dataBean(User u, String token) {
        return dataBean(u, token, false);
    }

    /** The account as the account SDK reads it (LoginResultInfo.DataBean); times in seconds, as the app reads them. */
    static Map<String, Object> dataBean(User u, String token, boolean first) {
        long now = System.currentTimeMillis();
        if (token == null) {
            for (Map.Entry<String, String> e : st().sessions.entrySet()) if (e.getValue().equals(u.uid)) token = e.getKey();
        }
        return m("uid", u.uid, "username", u.username, "nickname", u.nickname, "portraiturl", u.portrait,
                "phone", u.phone, "realname", u.realname, "cardID", u.idcard, "isrealname", u.isrealname,
                "isbindphone", u.phone.isEmpty() ? 0 : 1, "token", token, "openid", u.outopenid,
                "saveflowswitch", u.flowswitch, "pushswitch", u.pushswitch, "ronpushwitch", u.ronpush,
                "newgamepushwitch", u.newgamepush, "controlapp2apptime", u.app2appUsed, "othercontroltime", 600,
                "firstlogin", first ? 1 : 0, "regtime", u.regtime / 1000, "nowtime", now / 1000,
                "timestamp", String.valueOf(now), "viptype", vipType(u), "astrict", vipType(u) == 0 ? 1 : 0,
                "cutofftime", vipEnd(u) / 1000, "residuetime", Math.max(0, vipEnd(u) - now) / 1000, "vipexpl", 0,
                "viplist", GSON.toJson(members(u)), "medallist", GSON.toJson(MiscRoutes.userMedals(u)));
    }

    /** The end of the user's VIP time, bought or given or rewarded by ads, whichever is later. */
    static long vipEnd(User u) {
        return Math.max(u.cutoff, u.adCutoff);
    }

    static int vipType(User u) {
        return vipEnd(u) > System.currentTimeMillis() ? u.viptype : 0;
    }

    /** The user's VIP entries: the bought or given time (type 1) and, once ads rewarded time, that time (type 11). */
    static List<Map<String, Object>> members(User u) {
        List<Map<String, Object>> out = new ArrayList<>(List.of(member(u, 1)));
        if (u.adCutoff > 0) out.add(member(u, AD_VIP));
        return out;
    }

    /**
     * One VIP entry (UserInfo.MemberInfo / VipRewardInfo). The ad type's time left is its minctime
     * less nowtime, as the ad list reads it; a lapsed type-1 entry reads as no VIP (0).
     */
    static Map<String, Object> member(User u, int type) {
        long now = System.currentTimeMillis(), end = type == AD_VIP ? u.adCutoff : u.cutoff;
        return m("useruid", u.uid, "viptype", end > now || type == AD_VIP ? type : 0, "astrict", end > now ? 0 : 1,
                "cutofftime", end / 1000, "residuetime", Math.max(0, end - now) / 1000, "nowtime", now / 1000,
                "minctime", type == AD_VIP ? end / 1000 : 0, "lastchargetime", 0);
    }

    private static Object sendSms(Req q) {
        String phone = q.need("phone", "phone");
        if (!phone.matches("\\+?[0-9 -]{5,20}")) throw new ApiError(BAD_INPUT, "invalid phone number");
        String code = String.format("%06d", new Random().nextInt(1_000_000));
        st().smsCodes.put(phone, code);
        return null;
    }

    static void checkSms(String phone, String code) {
        if (code.isEmpty()) throw new ApiError(BAD_INPUT, "verification code is empty");
        if (!code.equals(st().smsCodes.get(phone))) throw new ApiError(1010, "wrong verification code");
        st().smsCodes.remove(phone);
    }

    private static void bindPhone(User u, String phone, String code) {
        checkSms(phone, code);
        User other = st().byName(phone);
        if (other != null && other != u) throw new ApiError(1013, "this phone number is bound to another account");
        u.phone = phone;
    }

    /** The sign-in's account id from a provider token "header.payload.signature" (payload: base64url JSON). */
    private static String tokenSubject(String token) {
        String[] parts = token.split("\\.");
        if (parts.length < 2) return "";
        try {
            String json = new String(java.util.Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
            com.google.gson.JsonElement sub = GSON.fromJson(json, com.google.gson.JsonObject.class).get("sub");
            return sub == null ? "" : sub.getAsString();
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * PC login by QR code: the phone reports the code it scanned (confirm), then the user authorizes
     * the login (answered with code 21, ScanQrCodeLoginConfirmPopup.CODE_OK) or cancels it.
     */
    private static Object qr(Req q) {
        q.user();
        String code = q.need("QR code", "qrcode");
        if (q.path.endsWith("cancelQrLogin")) st().qrCodes.remove(code);
        else if (q.path.endsWith("confirmQrLogin")) st().qrCodes.add(code);
        else if (st().qrCodes.remove(code)) return Raw.json(ApiStandIn.envelope(21, "login authorized", null));
        else throw new ApiError(BAD_INPUT, "the QR code has expired");
        return null;
    }

    private static void setPassword(User u, String hashOrPlain) {
        u.password = null;
        u.pwHash = hashOrPlain;
    }

    /** The app hashes the password before sending it; the plain text and its usual digests are accepted. */
    static boolean passwordMatches(User u, String auth) {
        if (u.pwHash != null) return auth.equalsIgnoreCase(u.pwHash);
        if (u.password == null) return false;
        for (String alg : new String[]{"MD5", "SHA-1", "SHA-256"}) {
            if (auth.equalsIgnoreCase(digest(alg, u.password))) return true;
        }
        return auth.equals(u.password);
    }

    static String sha256(String s) {
        return digest("SHA-256", s);
    }

    static String digest(String alg, String s) {
        try {
            byte[] d = MessageDigest.getInstance(alg).digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%0" + d.length * 2 + "x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
