// Stand-in for the app's HTTP services: the device routes (rcmnq/*): PCs with their phones, linked
// phones, custom groups, sharing, renaming and deleting, operation logs, mirror risk/QR checks and the
// TCP gateway address.
package standin.http;

import static standin.http.ApiStandIn.BAD_INPUT;
import static standin.http.ApiStandIn.NOT_A_USER;
import static standin.http.ApiStandIn.NOT_FOUND;
import static standin.http.ApiStandIn.m;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import standin.http.ApiStandIn.ApiError;
import standin.http.ApiStandIn.Handler;
import standin.http.ApiStandIn.Req;
import standin.http.State.Group;
import standin.http.State.Pc;
import standin.http.State.Phone;
import standin.http.State.User;
import standin.tcp.StreamPublisher;

final class DeviceRoutes {
    /** The envelope codes the app's scanner tells apart (ScanUtils.handleMirrorScan); seconds until the app refreshes a mirror QR code. */
    private static final int QR_EXPIRED = 20, NOT_THE_PHONE = 49, QR_SECONDS = 60;

    private DeviceRoutes() {
    }

    static State st() {
        return ApiStandIn.state;
    }

    static void register(Map<String, Handler> r) {
        r.put("rcmnq/alllist", DeviceRoutes::allList);
        r.put("rcmnq/list", q -> members(group(q, q.user())));
        r.put("rcmnq/createGroup", q -> {
            User u = q.user();
            Group g = new Group();
            g.name = q.need("group name", "groupname");
            for (Group x : st().groups.values()) {
                if (x.owner.equals(u.uid) && x.name.equals(g.name)) throw new ApiError(BAD_INPUT, "a group with this name exists");
            }
            g.id = st().id();
            g.owner = u.uid;
            st().groups.put(g.id, g);
            addMembers(g, q);
            return groupRsp(g);
        });
        r.put("rcmnq/modifyGroup", q -> {
            Group g = group(q, q.user());
            g.name = q.need("group name", "groupname");
            return groupRsp(g);
        });
        r.put("rcmnq/removeGroup", q -> {
            Group g = group(q, q.user());
            st().groups.remove(g.id);
            return groupRsp(g);
        });
        r.put("rcmnq/addGroupMnq", q -> {
            Group g = group(q, q.user());
            if (addMembers(g, q) == 0) throw new ApiError(BAD_INPUT, "no phone given");
            return groupRsp(g);
        });
        r.put("rcmnq/removeGroupMnq", q -> {
            Group g = group(q, q.user());
            List<String[]> gone = refs(q);
            if (!g.members.removeIf(mb -> gone.stream().anyMatch(x -> sameRef(mb, x)))) throw new ApiError(NOT_FOUND, "phone is not in the group");
            return groupRsp(g);
        });
        r.put("rcmnq/modify", DeviceRoutes::modify);
        r.put("rcmnq/delDevice", q -> {
            User u = q.user();
            String mac = q.s("rcmac");
            Pc pc = st().pc(mac.isEmpty() ? q.s("pcid") : mac);
            if (pc != null && pc.owner.equals(u.uid)) {
                st().pcs.remove(pc);
                for (Group g : st().groups.values()) g.members.removeIf(mb -> mb[0].equalsIgnoreCase(pc.rcmac));
                return String.valueOf(pc.pcid); // DeviceController.deleteComputer takes a null data as failure
            }
            String pcid = q.s("pcid");
            if (st().linkedPhones.removeIf(p -> u.uid.equals(p.get("deviceUID"))
                    && (mac.equals(p.get("rcmac")) || mac.equals(p.get("sourceid")) || pcid.equals(String.valueOf(p.get("pcid")))))) {
                return pcid; // the app's phone list (AirControlController.connectDevice) takes a null data as failure
            }
            throw new ApiError(NOT_FOUND, "no such device");
        });
        r.put("rcmnq/share", q -> {
            User u = q.user();
            Pc pc = ownPc(q, u);
            Phone p = phone(pc, q);
            String name = q.need("account", "shareuname", "username");
            User to = st().byName(name);
            if (to == null) throw new ApiError(NOT_A_USER, "no such account");
            if (to == u) throw new ApiError(BAD_INPUT, "cannot share with yourself");
            p.sharedWith.put(to.uid, q.i(1, "optionauth"));
            State.Room room = shareRoom(pc, p, u);
            room.members.putIfAbsent(to.uid, System.currentTimeMillis());
            roomChanged(room, "append");
            log(pc, p, u, "share to " + to.username);
            return eum(pc, p);
        });
        r.put("rcmnq/recovery", q -> {
            User u = q.user();
            Pc pc = ownPc(q, u);
            Phone p = phone(pc, q);
            String who = q.s("shareuid");
            User to = st().byName(who);
            if (to == null || unshare(p, to.uid) == null) throw new ApiError(NOT_FOUND, "the phone is not shared with this account");
            log(pc, p, u, "recover from " + to.username);
            return eum(pc, p);
        });
        r.put("rcmnq/recoveryAll", q -> {
            User u = q.user();
            String who = q.s("shareuid");
            for (Pc pc : st().pcs) {
                if (!pc.owner.equals(u.uid)) continue;
                for (Phone p : pc.phones) unshare(p, who.isEmpty() ? null : who);
            }
            return null;
        });
        r.put("rcmnq/delShareMnq", q -> {
            User u = q.user();
            Pc pc = st().pc(q.s("rcmac"));
            if (pc == null) throw new ApiError(NOT_FOUND, "no such device");
            Phone p = phone(pc, q);
            if (pc.owner.equals(u.uid)) unshare(p, null);
            else if (unshare(p, u.uid) == null) throw new ApiError(NOT_FOUND, "the phone is not shared with you");
            return null;
        });
        r.put("rcmnq/getMnqOpLog", q -> {
            q.user();
            List<Map<String, Object>> out = new ArrayList<>();
            List<String[]> want = refs(q);
            for (Map<String, Object> l : st().opLogs) {
                for (String[] w : want) if (sameRef(new String[]{(String) l.get("rcmac"), String.valueOf(l.get("msid"))}, w)) out.add(l);
            }
            return out;
        });
        r.put("rcmnq/getFreezeInfo", q -> {
            User u = q.user();
            return m("freezetime", 0, "residuetime", Math.max(0, u.cutoff - System.currentTimeMillis()) / 1000);
        });
        r.put("rcmnq/mirrorRisk", q -> risk(q, false));
        r.put("rcmnq/mirrorQRcode", q -> risk(q, true));
        r.put("rcmnq/mirrorQRcodeScan", q -> { // sent by the phone to be controlled, whose app scanned the code (ScanUtils)
            User u = q.user();
            String code = q.need("QR code", "code", "qrcode", "sign");
            String[] asked = st().mirrorCodes.get(code);
            if (asked == null) throw new ApiError(QR_EXPIRED, "unknown or expired QR code");
            Map<String, Object> target = linkedPhone(asked[2]);
            if (target == null || !device(q, u).equals(target.get("rcmac"))) throw new ApiError(NOT_THE_PHONE, "scan with the phone to be controlled");
            st().qrCodes.add("scanned:" + code);
            return null;
        });
        r.put("rcmnq/mirrorQRcodeVerify", q -> {
            User u = q.user();
            String code = q.s("qrcode", "sign");
            String[] asked = st().mirrorCodes.get(code);
            boolean ok = asked != null && asked[0].equals(u.uid) && asked[1].equals(device(q, u))
                    && st().qrCodes.contains("scanned:" + code);
            if (ok) st().qrCodes.add("verified:" + String.join("|", asked));
            return m("state", ok ? 1 : 0);
        });
        r.put("rcmnq/assessDevice", q -> { // asked by the phone to be controlled about the phone that asks to control it
            User u = q.user();
            Map<String, Object> controller = linkedPhone(q.s("targetdeviceid"));
            Map<String, Object> self = null;
            for (Map<String, Object> p : st().linkedPhones) if (device(q, u).equals(p.get("rcmac"))) self = p;
            int risk = 101; // an unknown controller is rated as mirrorRisk rates one that has not verified its QR code
            if (controller != null && self != null) {
                String[] asked = {String.valueOf(controller.get("deviceUID")), String.valueOf(controller.get("rcmac")), String.valueOf(self.get("sourceid"))};
                risk = riskLevel(asked, String.valueOf(self.get("deviceUID")), self);
            }
            return m("risk", risk, "risk2", risk, "risk3", risk, "username", u.username);
        });
        r.put("rcmnq/sfid", q -> {
            q.user();
            List<String> ids = new ArrayList<>();
            // numeric: the app reads the first as a room id (Long.valueOf)
            for (int i = Math.max(1, q.i(1, "sfnum")); i > 0; i--) ids.add(String.valueOf(8_800_000_000L + st().id()));
            return ids;
        });
        r.put("rcmnq/regDevice", q -> {
            User u = q.user();
            String dev = q.s("deviceid", "nodeid", "udid");
            if (dev.isEmpty()) throw new ApiError(BAD_INPUT, "device id is empty");
            String source = String.valueOf(2_000_000_000L + (dev.hashCode() & 0x7fffffffL)); // a number per device: the app sends to it as a long
            Map<String, Object> phone = linkedPhone(source);
            if (phone == null) {
                phone = m("pcid", st().id(), "sourceid", source, "rcmac", dev, "devicetype", "phone", "status", 1);
                st().linkedPhones.add(phone);
            }
            phone.put("deviceUID", u.uid);
            if (!q.s("devicename", "model").isEmpty()) phone.put("devicename", q.s("devicename", "model"));
            phone.putIfAbsent("devicename", "Phone " + dev);
            return m("sourceid", source, "devicename", phone.get("devicename"));
        });
        r.put("rcmnq/selectRcmnqNetGateway", q -> {
            User u = q.user();
            standin.tcp.GatewayStandIn.start(); // the gateway named here runs (idempotent)
            String gw = System.getProperty("cloud.gateway.host", "127.0.0.1:0");
            int colon = gw.lastIndexOf(':');
            String token = "";
            for (Map.Entry<String, String> e : st().sessions.entrySet()) if (e.getValue().equals(u.uid)) token = e.getKey();
            return m("id", 1, "ip", gw.substring(0, colon), "url", "", "port", Integer.parseInt(gw.substring(colon + 1)),
                    "token", token, "rsaPrivateKey", System.getProperty("cloud.gateway.rsaPrivateKey", ""));
        });
        r.put("rcmnq/reportDeviceSerialno", q -> null);
        r.put("rcmnq/vChange", q -> null);
    }

    private static Object allList(Req q) {
        User u = q.user();
        List<Map<String, Object>> pcs = new ArrayList<>();
        for (Pc pc : st().pcs) {
            boolean own = pc.owner.equals(u.uid);
            List<Map<String, Object>> shares = new ArrayList<>();
            List<Map<String, Object>> rooms = new ArrayList<>();
            for (Phone p : pc.phones) {
                if (own ? !p.sharedWith.isEmpty() : p.sharedWith.containsKey(u.uid)) shares.add(eum(pc, p));
                List<Long> in = new ArrayList<>();
                for (State.Room room : st().rooms.values()) {
                    for (String[] d : room.devices) if (sameRef(d, new String[]{pc.rcmac, String.valueOf(p.msid)})) in.add(room.id);
                }
                if (!in.isEmpty()) rooms.add(m("sourceid", pc.sourceid, "msid", p.msid, "wjroomids", in));
            }
            if (!own && shares.isEmpty()) continue;
            User owner = st().users.get(pc.owner);
            pcs.add(m("pcid", pc.pcid, "deviceUID", pc.owner, "sourceid", pc.sourceid, "devicename", pc.name,
                    "rcmac", pc.rcmac, "status", pc.status, "username", owner == null ? "" : owner.username,
                    "devicetype", pc.type, "roomId", StreamPublisher.mediaRoom(pc.pcid), "controlStreamId", String.valueOf(pc.pcid),
                    "bigStreamId", pc.sourceid + "-big", "smallStreamId", pc.sourceid + "-small",
                    "mnqsharelist", shares, "mnqroomlist", rooms));
        }
        List<Map<String, Object>> phones = new ArrayList<>();
        for (Map<String, Object> p : st().linkedPhones) if (u.uid.equals(p.get("deviceUID"))) phones.add(p);
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Group g : st().groups.values()) if (g.owner.equals(u.uid)) groups.add(groupRsp(g));
        return m("grouplist", groups, "pclist", pcs, "phonelist", phones);
    }

    private static Object modify(Req q) {
        User u = q.user();
        String mac = q.s("rcmac");
        Pc pc = st().pc(mac);
        String phoneName = q.s("mnqname");
        String deviceName = q.s("devicename");
        String op = q.s("optype");
        if (pc != null && pc.owner.equals(u.uid) && op.equals("add")) { // a phone created on the PC
            int index = q.i(-1, "mnqsid", "msid");
            if (index < 0 || phoneName.isEmpty()) throw new ApiError(BAD_INPUT, "phone name or index is empty");
            if (pc.phone(index) == null) pc.phones.add(new Phone(st().id(), index, phoneName));
            return phoneName;
        }
        if (pc != null && pc.owner.equals(u.uid) && op.equals("del")) {
            Phone p = phone(pc, q);
            pc.phones.remove(p);
            for (Group g : st().groups.values()) g.members.removeIf(mb -> sameRef(mb, new String[]{pc.rcmac, String.valueOf(p.msid)}));
            return p.name;
        }
        if (pc != null && pc.owner.equals(u.uid)) {
            if (!phoneName.isEmpty()) {
                Phone p = phone(pc, q);
                p.name = phoneName;
                log(pc, p, u, "rename " + phoneName);
                return phoneName;
            }
            if (deviceName.isEmpty()) throw new ApiError(BAD_INPUT, "name is empty");
            pc.name = deviceName;
            return deviceName;
        }
        for (Map<String, Object> p : st().linkedPhones) {
            if (u.uid.equals(p.get("deviceUID")) && (mac.equals(p.get("rcmac")) || mac.equals(p.get("sourceid")))) {
                String name = deviceName.isEmpty() ? phoneName : deviceName;
                if (name.isEmpty()) throw new ApiError(BAD_INPUT, "name is empty");
                p.put("devicename", name);
                return name;
            }
        }
        throw new ApiError(NOT_FOUND, "no such device");
    }

    private static Pc ownPc(Req q, User u) {
        Pc pc = st().pc(q.s("rcmac"));
        if (pc == null || !pc.owner.equals(u.uid)) throw new ApiError(NOT_FOUND, "no such device");
        return pc;
    }

    static Phone phone(Pc pc, Req q) {
        Phone p = pc.phone(q.i(-1, "mnqsid", "msid", "mnqid"));
        if (p == null) throw new ApiError(NOT_FOUND, "no such phone");
        return p;
    }

    private static Group group(Req q, User u) {
        Group g = st().groups.get(q.i(-1, "groupid", "id"));
        if (g == null || !g.owner.equals(u.uid)) throw new ApiError(NOT_FOUND, "no such group");
        return g;
    }

    /** The phones a request names: a rcmnqlist of {rcmac, msid|mnqsid} or one rcmac with its msid. */
    static List<String[]> refs(Req q) {
        List<String[]> out = new ArrayList<>();
        JsonElement list = q.el("rcmnqlist", "list", "players");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                if (!e.isJsonObject()) continue;
                JsonObject o = e.getAsJsonObject();
                String mac = o.has("rcmac") ? o.get("rcmac").getAsString() : "";
                String id = "";
                for (String k : new String[]{"msid", "mnqsid", "playerIndex", "mnqid"}) {
                    if (id.isEmpty() && o.has(k) && !o.get(k).isJsonNull()) id = String.valueOf(o.get(k).getAsInt());
                }
                out.add(new String[]{mac, id});
            }
        } else if (!q.s("rcmac").isEmpty()) {
            out.add(new String[]{q.s("rcmac"), String.valueOf(q.i(0, "mnqsid", "msid", "mnqid"))});
        }
        return out;
    }

    /** Whether two {rcmac, id} refs name the same phone; the id may be its index (msid) or server id (mnqid). */
    static boolean sameRef(String[] a, String[] b) {
        if (!a[0].equalsIgnoreCase(b[0])) return false;
        if (a[1].equals(b[1])) return true;
        Pc pc = st().pc(a[0]);
        if (pc == null) return false;
        try {
            return pc.phone(Integer.parseInt(a[1])) == pc.phone(Integer.parseInt(b[1]));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static int addMembers(Group g, Req q) {
        int n = 0;
        for (String[] ref : refs(q)) {
            Pc pc = st().pc(ref[0]);
            Phone p = pc == null || ref[1].isEmpty() ? null : pc.phone(Integer.parseInt(ref[1]));
            if (p == null) throw new ApiError(NOT_FOUND, "no such phone");
            String[] norm = {pc.rcmac, String.valueOf(p.msid)};
            if (g.members.stream().noneMatch(mb -> sameRef(mb, norm))) g.members.add(norm);
            n++;
        }
        return n;
    }

    private static Map<String, Object> groupRsp(Group g) {
        return m("groupid", g.id, "groupname", g.name, "owneruid", g.owner, "num", g.members.size());
    }

    private static List<Map<String, Object>> members(Group g) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String[] mb : g.members) {
            Pc pc = st().pc(mb[0]);
            Phone p = pc == null ? null : pc.phone(Integer.parseInt(mb[1]));
            if (p == null) continue;
            User owner = st().users.get(pc.owner);
            out.add(m("channelid", pc.sourceid, "groupid", g.id, "isshare", pc.owner.equals(g.owner) ? 0 : 1,
                    "mnqid", p.mnqid, "mnqname", p.name, "msid", p.msid, "owneruid", pc.owner, "rcmac", pc.rcmac,
                    "deviceUID", pc.owner, "nickname", owner == null ? "" : owner.nickname,
                    "headportraiturl", owner == null ? "" : owner.portrait));
        }
        return out;
    }

    /** A phone with who it is shared with (EumResp). */
    static Map<String, Object> eum(Pc pc, Phone p) {
        User owner = st().users.get(pc.owner);
        List<Map<String, Object>> shares = new ArrayList<>();
        for (Map.Entry<String, Integer> e : p.sharedWith.entrySet()) {
            User to = st().users.get(e.getKey());
            shares.add(m("mnqid", p.mnqid, "msid", p.msid, "mnqname", p.name, "rcmac", pc.rcmac, "optionauth", e.getValue(),
                    "sharedUID", e.getKey(), "sharedname", to == null ? "" : to.username,
                    "headportraiturl", to == null ? "" : to.portrait,
                    "sharerUID", pc.owner, "sharername", owner == null ? "" : owner.username,
                    "controlStreamId", pc.sourceid + "-" + p.msid));
        }
        return m("sourceid", pc.sourceid, "srcid", pc.sourceid, "mnqid", p.mnqid, "msid", p.msid, "rcmac", pc.rcmac,
                "deviceUID", pc.owner, "ownername", owner == null ? "" : owner.username,
                "nickname", owner == null ? "" : owner.nickname, "headportraiturl", owner == null ? "" : owner.portrait,
                "roomId", StreamPublisher.mediaRoom(pc.pcid), "bigStreamId", pc.sourceid + "-" + p.msid + "-big", "smallStreamId", pc.sourceid + "-" + p.msid + "-small",
                "userShareList", shares);
    }

    /**
     * The room a phone is shared through: who has access to a phone is the members of its rooms
     * (ShareManagerFragment). Made at the phone's first share, owned by the sharer, named after the
     * phone and holding it.
     */
    private static State.Room shareRoom(Pc pc, Phone p, User u) {
        State.Room room = st().rooms.get(p.shareRoom);
        if (room == null) {
            room = new State.Room();
            room.id = p.shareRoom = st().id();
            room.owner = u.uid;
            room.name = p.name;
            room.members.put(u.uid, System.currentTimeMillis());
            room.devices.add(new String[]{pc.rcmac, String.valueOf(p.msid), u.uid});
            st().rooms.put(room.id, room);
        }
        return room;
    }

    /** Ends a phone's share with an account (with every account for null), in its share room too; the rights it had, or null. */
    private static Integer unshare(Phone p, String uid) {
        State.Room room = st().rooms.get(p.shareRoom);
        if (room != null && room.members.keySet().removeIf(x -> !x.equals(room.owner) && (uid == null || x.equals(uid)))) {
            roomChanged(room, "update");
        }
        if (uid != null) return p.sharedWith.remove(uid);
        p.sharedWith.clear();
        return null;
    }

    /** Tells the apps on the gateway that a room's members changed (a room-info change notice), so they fetch it again. */
    private static void roomChanged(State.Room room, String operate) {
        RoomRoutes.changed(null, room, 6, operate, null, null);
    }

    private static void log(Pc pc, Phone p, User u, String what) {
        String now = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()); // as the app reads it (TimeUtils.parseDate)
        st().opLogs.add(m("id", st().id(), "rcmac", pc.rcmac, "msid", p.msid, "uid", u.uid, "username", u.username,
                "ip", "127.0.0.1", "createtime", now, "updatetime", now, "optype", what));
    }

    /**
     * Mirror (phone-to-phone control) risk info. The account's own phone controlling itself is no risk
     * (0); any other controller (another device or account) is high risk (above 100: the app shows a QR
     * code that the phone to be controlled must scan) until a scan of that code is verified, then 1. A
     * high risk, or a refresh, comes with a fresh code.
     */
    private static Object risk(Req q, boolean withCode) {
        User u = q.user();
        String dev = q.s("todeviceid", "sourceid");
        String from = device(q, u);
        String to = q.s("touid");
        Map<String, Object> phone = linkedPhone(dev);
        String[] asked = {u.uid, from, dev};
        int risk = riskLevel(asked, to.isEmpty() ? u.uid : to, phone);
        String code = "";
        if (withCode || risk > 100) {
            code = AccountRoutes.sha256(u.uid + dev + System.nanoTime()).substring(0, 16);
            st().mirrorCodes.put(code, asked);
        }
        // the code as the app's scanner reads it (ScanUtils.handleScanResult: "scanMirror=")
        String qr = code.isEmpty() ? "" : ApiStandIn.start() + "mirror?scanMirror=" + code;
        return m("mirrorid", Math.abs(dev.hashCode() % 100000), "qrcode", qr, "risk", risk, "sign", code,
                "sourceid", dev, "qcuseful", code.isEmpty() ? 0 : QR_SECONDS);
    }

    /** The risk of controller {uid, device, target sourceid} controlling the linked phone target, whose owner the controller names. */
    private static int riskLevel(String[] asked, String targetOwner, Map<String, Object> target) {
        boolean self = targetOwner.equals(asked[0]) && target != null && asked[1].equals(target.get("rcmac"));
        return self ? 0 : st().qrCodes.contains("verified:" + String.join("|", asked)) ? 1 : 101;
    }

    /** The phone a request comes from, as regDevice keeps it: its device id, else its node id, which the app makes its uid. */
    private static String device(Req q, User u) {
        String dev = q.s("deviceid", "nodeid", "udid");
        return dev.isEmpty() ? u.uid : dev;
    }

    private static Map<String, Object> linkedPhone(String sourceid) {
        for (Map<String, Object> p : st().linkedPhones) if (sourceid.equals(p.get("sourceid"))) return p;
        return null;
    }
}
