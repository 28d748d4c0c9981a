// Stand-in for the app's HTTP services: the in-memory data the local server keeps (accounts and sessions,
// PCs with their phones, groups, rooms, uploads, feedback, codes, orders) and its seed.
package standin.http;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class State {
    static final long DAY = 24L * 3600 * 1000;

    static final class User {
        String uid, username, password, pwHash, nickname = "", portrait = "", phone = "", realname = "", idcard = "";
        String outopenid = "", loginmode = "username", language = "";
        int isrealname, viptype, pushswitch = 1, flowswitch, newgamepush = 1, ronpush = 1, adVideos, adGames;
        long adDay, app2appUsed, controlUsed; // seconds of phone-to-phone control and of others' control the app reported
        long regtime = System.currentTimeMillis(), cutoff, adCutoff; // VIP ends (ms): bought or given (type 1), rewarded by ads (type 11)
        final List<Map<String, Object>> popups = new ArrayList<>();
        final Set<String> promos = new HashSet<>();
    }

    static final class Phone {
        final int mnqid, msid;
        String name;
        final Map<String, Integer> sharedWith = new LinkedHashMap<>(); // uid -> option rights
        long shareRoom; // the room it is shared through (DeviceRoutes.shareRoom)

        Phone(int mnqid, int msid, String name) {
            this.mnqid = mnqid;
            this.msid = msid;
            this.name = name;
        }
    }

    static final class Pc {
        int pcid, status = 1;
        String owner, sourceid, name, rcmac, type = "pc";
        final List<Phone> phones = new ArrayList<>();

        Phone phone(int mnqid) {
            for (Phone p : phones) if (p.msid == mnqid || p.mnqid == mnqid) return p;
            return null;
        }
    }

    static final class Group {
        int id;
        String owner, name;
        final List<String[]> members = new ArrayList<>(); // {rcmac, mnqid}
    }

    static final class Room {
        long id;
        String owner, name, code, password = "";
        int model = 1, lock, autojoin = 1;
        long codeTime;
        final Map<String, Long> members = new LinkedHashMap<>(); // uid -> join time
        final Map<String, String> roomNicknames = new HashMap<>();
        final Map<String, Integer> userPower = new HashMap<>();
        final Map<String, Integer> options = new HashMap<>();
        final List<String[]> devices = new ArrayList<>(); // {rcmac, mnqid, sharer uid[, members may operate it: 1/0]}
    }

    static final class Order {
        String orderno, uid, unifiedId, channel = "", purchaseToken = "", coupon, currency;
        int productid, amount, status; // status 0 unpaid, 1 paid
        long created = System.currentTimeMillis(), paidAt;
        final Set<String> ids = new HashSet<>();
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> sessions = new HashMap<>(); // token -> uid
    String lastUid;
    final Map<String, String> smsCodes = new HashMap<>();
    final Set<String> qrCodes = new HashSet<>();
    final Map<String, String[]> mirrorCodes = new HashMap<>(); // mirror QR sign -> {controller uid, its device, target sourceid}
    final List<Pc> pcs = new ArrayList<>();
    final List<Map<String, Object>> linkedPhones = new ArrayList<>();
    final Map<Integer, Group> groups = new LinkedHashMap<>();
    final Map<Long, Room> rooms = new LinkedHashMap<>();
    final List<Map<String, Object>> roomMessages = new ArrayList<>();
    final List<Map<String, Object>> files = new ArrayList<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    final List<Map<String, Object>> opLogs = new ArrayList<>();
    final Map<String, Integer> cdkeys = new HashMap<>(); // code -> VIP days; removed once redeemed
    final Map<String, String> cdkeyUsedBy = new HashMap<>();
    final Map<String, Integer> promoCodes = new HashMap<>(); // code -> VIP days, once per user
    final List<Order> orders = new ArrayList<>();
    final Map<String, byte[]> objects = new HashMap<>(); // OBS bucket/key -> bytes
    final Map<String, Map<Integer, byte[]>> multipart = new HashMap<>();
    final Map<String, Map<String, Object>> growingClaims = new HashMap<>();
    final Set<String> growingEvents = new HashSet<>();
    final Map<String, Integer> adAwards = new HashMap<>(); // growing user id -> ad awards taken
    final List<Map<String, Object>> adGames = new ArrayList<>(); // the sponsored games offered for VIP time
    int nextId = 1000;

    State() {
        User demo = addUser("10001", ApiStandIn.DEMO_USER, ApiStandIn.DEMO_PASSWORD, "Demo");
        demo.regtime -= 30 * DAY;
        addUser("10002", "friend", "friend1234", "Friend");
        Pc pc = new Pc();
        pc.pcid = 1;
        pc.owner = demo.uid;
        pc.sourceid = "1000001"; // a number: the app sends to a device by its sourceid as a long (NettyTcpChannel.sendMessage)
        pc.name = "DEMO-PC";
        pc.rcmac = "00:1A:2B:3C:4D:5E";
        pc.phones.add(new Phone(101, 0, "Phone-1"));
        pc.phones.add(new Phone(102, 1, "Phone-2"));
        pcs.add(pc);
        cdkeys.put("GIFT-DEMO-30", 30);
        cdkeys.put("GIFT-DEMO-7", 7);
        promoCodes.put("WELCOME7", 7);
        adGames.add(ApiStandIn.m("unitegameid", 1, "gamename", "Demo Game", "gamepagename", "com.example.demogame",
                "gameicon", "", "jumptype", 3, "jumppath", ""));
    }

    User addUser(String uid, String username, String password, String nickname) {
        User u = new User();
        u.uid = uid;
        u.username = username;
        u.password = password;
        u.nickname = nickname;
        users.put(uid, u);
        return u;
    }

    int id() {
        return ++nextId;
    }

    String newToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, u.uid);
        lastUid = u.uid;
        return token;
    }

    User byName(String name) {
        for (User u : users.values()) {
            if (u.username.equalsIgnoreCase(name) || (!u.phone.isEmpty() && u.phone.equals(name)) || u.uid.equals(name)) return u;
        }
        return null;
    }

    Pc pc(String rcmacOrSource) {
        for (Pc pc : pcs) {
            if (pc.rcmac.equalsIgnoreCase(rcmacOrSource) || pc.sourceid.equals(rcmacOrSource) || String.valueOf(pc.pcid).equals(rcmacOrSource)) return pc;
        }
        return null;
    }

    /** Adds VIP time to a user, starting now or from the current end, whichever is later. */
    void addVip(User u, int days, String reason) {
        long now = System.currentTimeMillis();
        u.cutoff = Math.max(u.cutoff, now) + days * DAY;
        u.viptype = 1;
        u.popups.add(ApiStandIn.m("id", id(), "useruid", u.uid, "popup", 1, "title", "VIP", "vipType", 1,
                "cutofftime", u.cutoff / 1000, "addTime", days * 86400, "addTimeText", days + " days", "changeType", 1,
                "changeReason", reason, "popupText", "VIP +" + days + " days (" + reason + ")", "couponId", 0));
    }

    Order order(String anyId) {
        for (Order o : orders) if (o.ids.contains(anyId)) return o;
        return null;
    }

    boolean pay(String anyId) {
        synchronized (this) {
            Order o = order(anyId);
            if (o == null) return false;
            if (o.status == 0) {
                o.status = 1;
                o.paidAt = System.currentTimeMillis();
                User u = users.get(o.uid);
                if (u != null) {
                    addVip(u, PayRoutes.days(o.productid), "purchase");
                    if (o.coupon != null) u.promos.add("usedcoupon:" + o.coupon);
                }
            }
            return true;
        }
    }
}
