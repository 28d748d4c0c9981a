// Stand-in for the app's HTTP services: uploaded-file records, feedback, notices (and their pictures),
// agreement pages, version check, app config, medals, game-key configs, push, the growing (game wall)
// service, the log/analytics hosts (recorded, answered with an empty success) and OBS object uploads
// (path-style PUT and multipart).
package standin.http;

import static standin.http.ApiStandIn.BAD_INPUT;
import static standin.http.ApiStandIn.NOT_FOUND;
import static standin.http.ApiStandIn.m;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import standin.http.ApiStandIn.ApiError;
import standin.http.ApiStandIn.Handler;
import standin.http.ApiStandIn.Raw;
import standin.http.ApiStandIn.Req;
import standin.http.State.User;

final class MiscRoutes {
    /** The newest app version the version check knows (packed as the app's versionCode: 1.3.10.00). */
    static final int LATEST_VERSION_CODE = 1031000, AD_AWARDS = 5, NO_VIP_APP2APP_SECONDS = 1800;
    /** The notices the service publishes; rcmnq/init lists their numbers. noticeContent is the path of its picture here. */
    static final List<Map<String, Object>> NOTICES = List.of(m("id", 1L, "noticeTitle", "Welcome",
            "noticeContent", "res/notice/1.png", "jumptype", 0, "jumppath", ""));
    /** The agreement pages (app.core.WebUrls names them agreement/NAME.html) and their titles. */
    static final Map<String, String> AGREEMENTS = Map.of("user", "User agreement", "terms", "Terms of service",
            "service", "Service terms", "privacy", "Privacy policy", "vip", "VIP membership agreement",
            "renew", "Renewal terms", "autorenew", "Auto-renewal terms", "payauth", "Payment authorisation agreement");
    /** The events the data service's config lists (the app's named events; purchases go to the attribution service). */
    static final List<String> TRACKED_EVENTS = List.of("share_app", "enter_guide_from_mine", "enter_guide_from_account",
            "enter_guide_from_preview", "day_retention1", "login_start", "login_success", "login_fail", "registration_successful",
            "connect_pc_success", "select_home", "select_pc", "selsct_room", "selsct_mine", "firstactive_10min",
            "firstactive_15min", "firstactive_20min", "firstactive_30min", "act_game_entrance", "act_vip_toget",
            "act_vip_toget_close", "act_vip_toget_gotopay", "act_vip_toget_gotopay_close", "act_vip_gotopay",
            "act_vip_gotopay_close", "join_game_qq", "join_game_qq_from_keylist", "key_no_match", "click_game_float_menu",
            "enter_game_from_gamelist", "InstallReferrerAD2Open");
    /** The attributes the config lists for an event (none for the others): the install referrer's campaign. */
    static final Map<String, List<String>> EVENT_ATTRIBUTES = Map.of("InstallReferrerAD2Open", List.of("value"));
    /**
     * The PC guide's (medal type 10) questions, each with its study video: the ones the guide has a practice for
     * (PCQuickGuideLearnFragment, in UserPrefs' order of question numbers), numbered as it numbers them.
     */
    static final int[] GUIDE_QUESTION_IDS = {13, 1, 6, 7, 14, 10};
    static final List<String> GUIDE_QUESTIONS = List.of("Drag along the bar at the right edge to scroll the page",
            "Right-click: hold a finger on the desktop and tap with a second one",
            "Swipe right from the top of the left strip to bring out the shortcuts",
            "Swipe right from the bottom of the left strip to bring out the PC menu", "Long-press the folder's title and drag it",
            "Hold the middle of the left strip and drag the picture with another finger");
    static final String[] ANALYTICS_PREFIXES = {"log/", "loglow/", "track", "event", "report", "analytics", "collect", "api/track"};

    private MiscRoutes() {
    }

    static State st() {
        return ApiStandIn.state;
    }

    static void register(Map<String, Handler> r) {
        // uploaded files
        r.put("file/add", q -> {
            User u = q.user();
            String md5 = q.need("file md5", "fileMd5");
            for (Map<String, Object> f : st().files) if (u.uid.equals(f.get("_uid")) && md5.equals(f.get("fileMd5"))) return f;
            String name = q.need("file name", "fileName");
            Map<String, Object> f = m("id", st().id(), "fileName", name, "type", name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "",
                    "url", q.s("url"), "fileMd5", md5, "size", q.i(0, "size"), "exdesc", q.s("exdesc"));
            f.put("_uid", u.uid);
            st().files.add(f);
            return f;
        });
        r.put("file/get", q -> {
            User u = q.user();
            String md5 = q.s("fileMd5");
            for (Map<String, Object> f : st().files) if (u.uid.equals(f.get("_uid")) && md5.equals(f.get("fileMd5"))) return f;
            return null;
        });
        r.put("file/all_file", q -> {
            User u = q.user();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> f : st().files) if (u.uid.equals(f.get("_uid"))) out.add(f);
            return out;
        });
        r.put("file/del", q -> {
            User u = q.user();
            String id = q.need("file id", "id", "fileid", "ids");
            if (!st().files.removeIf(f -> u.uid.equals(f.get("_uid")) && (("," + id + ",").contains("," + f.get("id") + ",")
                    || id.equals(f.get("fileMd5"))))) {
                throw new ApiError(NOT_FOUND, "no such file");
            }
            return null;
        });

        // feedback, notices, version, config
        r.put("rcmnq/feedbacklog", q -> {
            String content = q.s("content", "text", "desc", "feedback");
            String log = q.s("logurl", "url", "logUrl");
            if (content.isEmpty() && log.isEmpty()) throw new ApiError(BAD_INPUT, "feedback is empty");
            String uid;
            try {
                uid = q.user().uid;
            } catch (ApiError e) { // feedback from the login screen comes without an account
                uid = q.s("uid");
            }
            Map<String, Object> f = m("id", st().id(), "uid", uid, "content", content, "logurl", log,
                    "images", q.s("images", "imgurl", "imgs"), "contact", q.s("contact", "phone", "contactInformation"),
                    "time", System.currentTimeMillis());
            st().feedback.add(f);
            return f.get("id");
        });
        r.put("rcmnq/getNoticeList", q -> {
            // noticenolist holds the numbers of the notices the app has not read yet: those are sent
            List<String> wanted = List.of(q.s("noticenolist").replaceAll("[^0-9,]", "").split(","));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> n : NOTICES) {
                if (!wanted.contains(String.valueOf(n.get("id")))) continue;
                Map<String, Object> sent = new HashMap<>(n);
                sent.put("noticeContent", ApiStandIn.start() + n.get("noticeContent"));   // the picture's address
                out.add(sent);
            }
            return out;
        });
        for (Map<String, Object> n : NOTICES) {
            r.put((String) n.get("noticeContent"), q -> new Raw(200, "image/png", PayRoutes.placeholderPng(0xFF42A5F5)));
        }
        // the agreement pages: a title and a line each
        AGREEMENTS.forEach((name, title) -> r.put("agreement/" + name + ".html", q -> new Raw(200, "text/html; charset=utf-8",
                ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                        + "</h1><p>The " + title.toLowerCase() + " of the cloud phone service.</p></body></html>").getBytes(StandardCharsets.UTF_8))));
        r.put("rcmnq/checkVersion", q -> {
            int mine = q.i(0, "versioncode", "clientversion", "version_code", "version");
            boolean newer = mine > 0 && mine < LATEST_VERSION_CODE;
            return m("id", 1, "device_type", "android", "version_code", Math.max(mine, LATEST_VERSION_CODE), "min_version", 1,
                    "app_update_mode", newer ? "warn" : "check", "update_content", newer ? "A new version is available." : "",
                    "download_url", newer ? ApiStandIn.start() + "res/app-latest.apk" : "", "download_url_origin", "",
                    "user_agreement", "", "app_size", newer ? 1024 : 0);
        });
        // QQ groups: a group opens as openUri (or mirrorOpenUri) + its token key; its number is copied when nothing opens it
        String qqOpen = "mqqopensdkapi://bizAgent/qm/qr?url=https%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Fk%3D";
        r.put("rcmnq/init", q -> m("website", "https://www.cloud.example/", "gameQQ", "300000003", "gameQQTokenKey", "gameGroupKey",
                "qq", "100000001", "qqTokenKey", "userGroupKey", "openUri", qqOpen, "gameOpenUri", qqOpen,
                "mirrorQq", "200000002", "mirrorQqTokenKey", "communityGroupKey", "mirrorOpenUri", qqOpen,
                "medalQq", "400000004", "medalQqTokenKey", "serviceGroupKey", "novipapp2appuse", NO_VIP_APP2APP_SECONDS,
                "nonviplimitplayernum", 2, "minversion", 1, "appserverminversion", 1030000, "riskimg", "",
                "oneKeyUnlockKey", standin.tcp.PcClientStandIn.UNLOCK_KEY,
                "noticenolist", NOTICES.stream().map(n -> n.get("id")).toList()));
        r.put("rc/appTempParam.data", q -> Raw.json(m("ip", "127.0.0.1", "netWorkIpPort", "")));
        r.put("getIpCountryJsonFile", q -> Raw.json(m("country", "US", "countryCode", "US", "ip", "127.0.0.1")));
        r.put("rcmnq/pcZipConfList", q -> List.of(m("configKey", "pc_keys", "configValue", "", "language", q.s("language", "lang"))));
        r.put("rcmnq/pcZipConf", q -> m("configKey", q.s("configKey", "key").isEmpty() ? "pc_keys" : q.s("configKey", "key"), "configValue", ""));
        r.put("rcmnq/gameIconZipConf", q -> m("configKey", "game_icons", "configValue", ""));
        r.put("track/config", q -> TRACKED_EVENTS.stream().map(e -> m("eventKey", e, "eventAttributes", EVENT_ATTRIBUTES.getOrDefault(e, List.of()))).toList());
        r.put("log/connect/getNow", q -> m("now", System.currentTimeMillis()));
        r.put("log/report/actionGsh", q -> m("flag", 0));
        r.put("log/report/reportAction", q -> true);

        // medals
        r.put("rcmnq/medal/medalList", q -> medals());
        r.put("rcmnq/medal/medalListHw", q -> medals());
        r.put("rcmnq/medal/{id}", q -> {
            // "study": the guide's study videos; "question": its questions, tied to their videos by studyid
            String id = q.path.substring("rcmnq/medal/".length());
            if (!id.equals("study") && !id.equals("question")) throw new ApiError(NOT_FOUND, "no such medal resource");
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = 0; i < GUIDE_QUESTION_IDS.length; i++) {
                int n = GUIDE_QUESTION_IDS[i];
                out.add(id.equals("study") ? m("studyid", 100 + n, "videotype", 1, "videourl", ApiStandIn.start() + "res/medal/" + (100 + n) + ".mp4",
                        "medaltype", 10, "languagecode", "en") : m("question", n, "questiontitle", GUIDE_QUESTIONS.get(i), "studyid", 100 + n));
            }
            return out;
        });
        r.put("user/reportMedaltProgress", q -> {
            User u = q.user();
            int type = q.i(10, "medaltype", "type");   // the app reports the PC guide's (10) answers alone
            int answers = q.i(0, "answernum", "num", "progress");
            u.promos.add("medal:" + type + ":" + answers);
            int status = answers >= GUIDE_QUESTION_IDS.length ? 1 : 0;
            if (status == 1) u.promos.add("medaldone:" + type);
            return m("medaltype", type, "answernum", answers, "status", status, "award", u.promos.contains("medalaward:" + type) ? 1 : 0);
        });
        r.put("user/applyMedalAward", q -> {
            User u = q.user();
            int type = q.i(10, "medaltype", "type", "couponid");   // the guide medal's one reward carries its number
            if (!u.promos.contains("medaldone:" + type)) throw new ApiError(BAD_INPUT, "the medal is not earned yet");
            if (!u.promos.add("medalaward:" + type)) throw new ApiError(BAD_INPUT, "the award was already taken");
            st().addVip(u, 1, "medal");
            // the reward popup reads its time as {"value", "unit"}
            Map<String, Object> popup = new HashMap<>(u.popups.get(u.popups.size() - 1));
            popup.put("popupText", "{\"value\":\"1\",\"unit\":\"day\"}");
            return popup;
        });
        r.put("user/getMedalAwardList", q -> {
            User u = q.user();
            List<Map<String, Object>> out = new ArrayList<>();
            // the reward of each earned medal: 1 day of VIP, status 1 once taken
            for (String s : u.promos) {
                if (s.startsWith("medaldone:")) out.add(m("id", out.size() + 1, "activity", "medal", "couponDesc", "VIP 1 day",
                        "status", u.promos.contains("medalaward:" + s.substring(10)) ? 1 : 0, "couponRight", "1", "couponShow", "",
                        "rightUnit", "day", "couponId", Integer.parseInt(s.substring(10)), "couponType", 0, "viptype", 1));
            }
            return m("couponConfigList", out);
        });
        r.put("user/getMedalPopupImg", q -> m("imgurl", "", "imgparam", "", "medaltype", 1, "popupid", 1,
                "popupfrequency", 1, "popupinterval", 1, "intervalunit", "day", "status", q.user().promos.contains("medalpopup:1") ? 0 : 1));
        r.put("user/reportMedalPopup", q -> q.user().promos.add("medalpopup:" + q.s("popupid", "id")));

        // push
        r.put("rcmnqMPush/uploadPushDevicetoken", q -> null);
        r.put("rcmnqMPush/updatePushAliasOrTag", q -> null);
        r.put("rcmnqMPush/pushRonMsg", q -> null);

        // growing service (game wall): a game's award needs its install/open reported first
        r.put("client/cpi/ad/list", q -> m("ads", List.of(m("clickUrl", ApiStandIn.start() + "res/game/demo?android_id={android_id}",
                "directLink", "", "iconUrl", "", "isAndroidUrl", "1", "offerId", 1, "packageName", "com.example.demogame",
                "partner", "standin", "regionCode", "US", "titleName", "Demo Game", "highlightText", "Play 1 minute",
                "awardAmount", "60", "status", 0))));
        r.put("client/cpi/event/report", q -> {
            String pkg = q.need("package name", "packageName");
            st().growingEvents.add(q.s("extUniqueId") + "/" + pkg + "/" + q.s("event"));
            return m("status", 1, "prompt", "");
        });
        r.put("client/cpi/award/receive", q -> {
            String key = q.s("extUniqueId") + "/" + q.need("package name", "packageName");
            boolean played = st().growingEvents.stream().anyMatch(e -> e.startsWith(key + "/"));
            String serial = "aw" + st().id();
            st().growingClaims.put(serial, m("applyStatus", played ? 1 : 0, "prompt", played ? "" : "play the game first",
                    "balance", "0", "serialNumber", serial, "limitTime", 0, "rewardTime", played ? 60 : 0));
            return st().growingClaims.get(serial);
        });
        r.put("client/cpi/award/result", q -> {
            Map<String, Object> c = st().growingClaims.get(q.need("serial number", "serialNumber"));
            if (c == null) throw new ApiError(NOT_FOUND, "no such claim");
            return c;
        });
        r.put("client/ad/award/info", q -> m("balance", String.valueOf(st().adAwards.getOrDefault(q.s("extUniqueId"), 0) * 60),
                "limitTime", AD_AWARDS - st().adAwards.getOrDefault(q.s("extUniqueId"), 0), "rewardTime", 60));
        r.put("client/ad/award/receive", q -> {
            String who = q.need("user", "extUniqueId", "uniqueId");
            int taken = st().adAwards.getOrDefault(who, 0);
            boolean ok = taken < AD_AWARDS;
            if (ok) st().adAwards.put(who, ++taken);
            return m("applyStatus", ok ? 1 : 0, "prompt", ok ? "" : "today's ad awards are used up", "balance", String.valueOf(taken * 60),
                    "serialNumber", "ad" + st().id(), "limitTime", AD_AWARDS - taken, "rewardTime", ok ? 60 : 0);
        });
    }

    /** The user's medal records (user info's medallist): answers reported, earned (status 1), reward taken (award 1). */
    static List<Map<String, Object>> userMedals(User u) {
        Map<Integer, Integer> answers = new TreeMap<>();
        for (String s : u.promos) {
            String[] p = s.split(":");
            if (p[0].equals("medal")) answers.merge(Integer.parseInt(p[1]), Integer.parseInt(p[2]), Math::max);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        answers.forEach((type, n) -> out.add(m("medaltype", type, "answernum", n, "status", u.promos.contains("medaldone:" + type) ? 1 : 0,
                "award", u.promos.contains("medalaward:" + type) ? 1 : 0)));
        return out;
    }

    private static List<Map<String, Object>> medals() {
        List<Map<String, Object>> out = new ArrayList<>();
        String[] names = {"Beginner", "Explorer", "Master"};
        for (int i = 0; i < names.length; i++) {
            out.add(m("medaltype", i + 1, "medalname", names[i], "weight", i, "grayurl", "", "brighturl", "",
                    "webpage", "", "status", 0, "language", m()));
        }
        return out;
    }

    /** Routes with no fixed path: the analytics hosts (recorded, empty success) and OBS object storage. */
    static Handler fallback(Req q) {
        String p = q.path;
        if (q.method.equals("PUT") && q.query != null && q.query.contains("uploadId=")) return MiscRoutes::obsPart;
        if (q.method.equals("PUT")) return MiscRoutes::obsPut;
        if (q.method.equals("POST") && q.query != null && (q.query.startsWith("uploads") || q.query.contains("&uploads"))) return MiscRoutes::obsInit;
        if (q.method.equals("POST") && q.query != null && q.query.contains("uploadId=")) return MiscRoutes::obsComplete;
        if ((q.method.equals("GET") || q.method.equals("HEAD")) && st().objects.containsKey(p)) {
            return x -> new Raw(200, "application/octet-stream", st().objects.get(p));
        }
        if ((q.method.equals("GET") || q.method.equals("HEAD")) && hostedObject(p) != null) {
            return x -> new Raw(200, "application/octet-stream", hostedObject(p));
        }
        for (String prefix : ANALYTICS_PREFIXES) if (p.startsWith(prefix) || p.contains("/" + prefix)) return x -> null;
        return null;
    }

    /**
     * An object named by its key alone: a virtual-hosted-style URL (https://BUCKET.ENDPOINT/key, as
     * ObsUploader builds it) that cloud.api.host sends here has no bucket in its path.
     */
    private static byte[] hostedObject(String key) {
        synchronized (ApiStandIn.state) {
            for (Map.Entry<String, byte[]> e : st().objects.entrySet()) {
                String k = e.getKey();
                if (k.endsWith("/" + key) && k.indexOf('/') == k.length() - key.length() - 1) return e.getValue();
            }
        }
        return null;
    }

    private static Raw obsPut(Req q) {
        st().objects.put(q.path, q.bytes);
        return etag(new Raw(200, "text/plain", new byte[0]), q.bytes);
    }

    private static Raw obsInit(Req q) {
        String id = "up" + st().id();
        st().multipart.put(id, new TreeMap<>());
        String[] bk = q.path.split("/", 2);
        return xml("<InitiateMultipartUploadResult><Bucket>" + bk[0] + "</Bucket><Key>" + (bk.length > 1 ? bk[1] : "")
                + "</Key><UploadId>" + id + "</UploadId></InitiateMultipartUploadResult>");
    }

    private static Raw obsPart(Req q) {
        Map<Integer, byte[]> parts = st().multipart.get(param(q.query, "uploadId"));
        if (parts == null) return xml(404, "<Error><Code>NoSuchUpload</Code></Error>");
        parts.put(Integer.parseInt(param(q.query, "partNumber")), q.bytes);
        return etag(new Raw(200, "text/plain", new byte[0]), q.bytes);
    }

    private static Raw obsComplete(Req q) {
        Map<Integer, byte[]> parts = st().multipart.remove(param(q.query, "uploadId"));
        if (parts == null) return xml(404, "<Error><Code>NoSuchUpload</Code></Error>");
        java.io.ByteArrayOutputStream all = new java.io.ByteArrayOutputStream();
        for (byte[] b : parts.values()) all.write(b, 0, b.length);
        st().objects.put(q.path, all.toByteArray());
        String[] bk = q.path.split("/", 2);
        return xml("<CompleteMultipartUploadResult><Location>" + ApiStandIn.start() + q.path + "</Location><Bucket>" + bk[0]
                + "</Bucket><Key>" + (bk.length > 1 ? bk[1] : "") + "</Key><ETag>\"" + md5(all.toByteArray())
                + "\"</ETag></CompleteMultipartUploadResult>");
    }

    private static Raw xml(String body) {
        return xml(200, body);
    }

    private static Raw xml(int status, String body) {
        return new Raw(status, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + body).getBytes(StandardCharsets.UTF_8));
    }

    private static Raw etag(Raw raw, byte[] bytes) {
        raw.headers.put("ETag", "\"" + md5(bytes) + "\"");
        return raw;
    }

    private static String param(String query, String name) {
        Map<String, String> out = new HashMap<>();
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            out.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : pair.substring(eq + 1));
        }
        return out.getOrDefault(name, "");
    }

    private static String md5(byte[] b) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(b)) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
