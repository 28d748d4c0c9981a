// Stand-in for the user's PC client that runs the cloud phones (a host that can't be had): what
// the PC keeps (its phones, installed phone types, games, operation scripts, files pushed, screen
// lock and version) and its answers to the app's messages, reached through the TCP gateway
// stand-in. Phones here are plain records: starting one walks its boot steps, inputs are counted
// and typed text is kept.
package standin.tcp;

import com.ld.cloud.core.LdMessage;
import com.ld.cloud.core.LdMessage.Msg;
import com.prinono.cloud.core.channel.tcp.util.AESUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** The PC of the HTTP stand-in's seed: pcid 1, sourceid 1000001, phones 0 and 1. */
public final class PcClientStandIn {
    public static final int PC_ID = 1;
    public static final String PC_SOURCE_ID = "1000001";
    public static final String PC_MAC = "00:1A:2B:3C:4D:5E";
    /** The PC desktop's index (Player.PLAYER_INDEX_WINDOWS). */
    public static final int DESKTOP_INDEX = 99999;
    /** The phone types the app creates ("add N"): 0 Android 7 32-bit, 1 Android 7 64-bit, 5 Android 9. */
    public static final int TYPE_ANDROID7_32 = 0, TYPE_ANDROID7_64 = 1, TYPE_ANDROID9 = 5;
    /** Unlock results the app tells apart (InPutPcPassWordDialog). */
    public static final int UNLOCK_PASSWORD_ERROR = 10001, UNLOCK_PASSWORD_ERROR_RETRY = 10003;
    /** The one-key-unlock key that the HTTP stand-in hands the app in rcmnq/init (AES-128). */
    public static final String UNLOCK_KEY = "pc-unlock-key-16";
    /** Boot steps of a started phone are this far apart. */
    static final long BOOT_STEP_MS = 100;

    /** A cloud phone on the PC. */
    public static final class Phone {
        public final int index;
        public String name;
        public int status = LdMessage.Emulator.Status.STATUS_CLOSE_VALUE;
        public int type;
        public int width = 720, height = 1280, dpi = 320, rotation;
        public String cpu = "2", memory = "2048";
        public boolean root;
        /** Text typed into the phone's focused field, and the IME text still composing. */
        public final StringBuilder text = new StringBuilder();
        public String composing = "";
        public String clipboard = "";
        public int volume = 8, shakes, inputs;
        public final List<String> files = new ArrayList<>();

        Phone(int index, String name) {
            this.index = index;
            this.name = name;
            this.type = index >>> 24; // the app reads a phone's type from its index's top byte (Player.getPlayerType)
        }

        int apiLevel() {
            return type == TYPE_ANDROID9 ? 28 : 25;
        }
    }

    /** A game the PC knows (PC game list). */
    public static final class Game {
        public final int id;
        public final String name, path;
        public boolean running;

        Game(int id, String name, String path) {
            this.id = id;
            this.name = name;
            this.path = path;
        }
    }

    /** An operation script saved on the PC. */
    public static final class Script {
        public String file;
        public final String createTime;
        public JSONObject info;
        public int actions;
        /** How long it was recorded, paused time left out (ms): one round of its replay at normal speed. */
        long duration;

        Script(String file) {
            this.file = file;
            this.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
            // A new script's play settings, as the PC keeps them until the app changes them: once, at normal speed.
            try {
                info = new JSONObject().put("loopType", 0).put("loopTimes", 1).put("circleDuration", 0).put("loopInterval", 0)
                        .put("loopDuration", 0).put("accelerateTimes", 1).put("accelerateTimesEx", 1.0)
                        .put("playOnBoot", false).put("rebootTiming", 0);
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    final TreeMap<Integer, Phone> phones = new TreeMap<>();
    final Map<Integer, Game> games = new LinkedHashMap<>();
    final Map<String, Script> scripts = new LinkedHashMap<>();
    /** Per phone index: the current record/replay state {opType, file, timeSeconds, loopTimes}. */
    final Map<Integer, JSONObject> operations = new TreeMap<>();
    /** Per phone index: the run clock of its recording or replay. */
    final Map<Integer, Clock> clocks = new TreeMap<>();
    /** App code of each phone type the PC has installed. */
    public final java.util.Set<Integer> installedTypes = new java.util.LinkedHashSet<>();
    /** The PC client's packed version (1.3.14.00) and the lowest app version it accepts (0: none). */
    public volatile int version = 1031400, minVersion = 0;
    public volatile String password = "demo1234";
    /** Whether one-tap unlock works without typing the password (the PC remembers it). */
    public volatile boolean remembersPassword;
    public volatile boolean locked, online = true;
    public volatile int desktopWidth = 1920, desktopHeight = 1080;
    public volatile String desktopClipboard = "";
    private volatile long channel;
    /** Games the user adds get ids of the user-added type (top byte 103), the only ones the app lets the user delete. */
    private int nextGameId = 0x67000001, nextScript = 1, nextMerged = 1;
    final StreamPublisher streams = new StreamPublisher(this);
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "PcClientStandIn");
        t.setDaemon(true);
        return t;
    });

    PcClientStandIn() {
        reset();
    }

    /** Back to the seed: phones 0 and 1 (Android 7 32-bit; Phone-1 running, Phone-2 stopped), one game, no scripts. */
    public synchronized void reset() {
        streams.stopAll();
        phones.clear();
        Phone one = new Phone(0, "Phone-1");
        one.status = LdMessage.Emulator.Status.STATUS_OPEN_VALUE;
        phones.put(0, one);
        phones.put(1, new Phone(1, "Phone-2"));
        games.clear();
        games.put(1001, new Game(1001, "Solitaire", "C:\\Games\\Solitaire\\solitaire.exe"));
        scripts.clear();
        operations.clear();
        for (Clock c : clocks.values()) c.run(false);
        clocks.clear();
        installedTypes.clear();
        installedTypes.add(TYPE_ANDROID7_32);
        installedTypes.add(TYPE_ANDROID7_64);
        installedTypes.add(TYPE_ANDROID9);
        version = 1031400;
        minVersion = 0;
        password = "demo1234";
        remembersPassword = false;
        locked = false;
        online = true;
        desktopWidth = 1920;
        desktopHeight = 1080;
    }

    public synchronized Phone phone(int index) {
        return phones.get(index);
    }

    public synchronized List<Phone> phones() {
        return new ArrayList<>(phones.values());
    }

    public synchronized List<Game> games() {
        return new ArrayList<>(games.values());
    }

    public synchronized List<Script> scripts() {
        return new ArrayList<>(scripts.values());
    }

    /** The phone's record/replay state (2 recording, 3 paused; 12 replaying, 13 paused), 0 when none runs. */
    public synchronized int opType(int index) {
        JSONObject state = operations.get(index);
        return state == null ? 0 : state.optInt("opType");
    }

    /** The id the app addresses the PC by: the last destination it used, else the numeric sourceid or pcid. */
    public long channel() {
        if (channel != 0) return channel;
        try {
            return Long.parseLong(PC_SOURCE_ID);
        } catch (NumberFormatException e) {
            return PC_ID;
        }
    }

    /** Locks the PC's screen: the app hears DisplayLockNotify. */
    public void lockScreen() {
        locked = true;
        GatewayStandIn.push(notify(Msg.Type.DisplayLockNotify, DESKTOP_INDEX)
                .setDisplayLockNotify(LdMessage.DisplayLockNotify.getDefaultInstance()).build());
    }

    /** The phone's clipboard changes (copied on the phone): the app hears AndroidClipboardNotify. */
    public void copyOnPhone(int index, String text) {
        synchronized (this) {
            Phone p = phones.get(index);
            if (p != null) p.clipboard = text;
        }
        GatewayStandIn.push(notify(Msg.Type.AndroidClipboardNotify, index)
                .setImeClipboardReq(LdMessage.ImeClipboardReq.newBuilder().setText(text)).build());
    }

    /** A shut-down PC comes back: it tells the app it is online. */
    public void powerOn() {
        online = true;
        GatewayStandIn.push(onlineNotify());
    }

    static int phoneIndexOf(Msg msg) {
        // These leave uniIndexEmu unset (0): their phones are inside.
        if (msg.getType() == Msg.Type.FilePushReq) return -1;
        if (msg.getType() == Msg.Type.ContentReq) {
            List<LdMessage.ContentReq> contents = msg.getContentsReq().getContentsList();
            return contents.size() == 1 && contents.get(0).hasVideoCommon() ? contents.get(0).getVideoCommon().getUniIndexEmu() : -1;
        }
        if (msg.getUniIndexEmu() >= 0) return msg.getUniIndexEmu();
        if (msg.getType() == Msg.Type.CommandReq) {
            String index = option(msg.getCommandReq().getParameter(), "index");
            try {
                return Integer.parseInt(index.split(",")[0].trim());
            } catch (NumberFormatException ignored) {
            }
        }
        return -1;
    }

    void onSessionClosed(GatewayStandIn.Session session) {
        streams.stopSession(session);
    }

    /**
     * Answers one message of the app; null when it needs no answer (notifies, replies to the
     * PC's own messages). Follow-up notifies go out through the gateway. Runs under this PC's lock,
     * which is always taken before the stream publisher's.
     */
    synchronized Msg handle(GatewayStandIn.Session session, long destination, Msg msg, boolean isReply) {
        Msg.Type type = msg.getType();
        if (type.name().startsWith("AirControl")) return isReply ? null : streams.airControl(session, destination, msg);
        channel = destination;
        if (isReply) return null;
        switch (type) {
            case OnlineNotifyRsp:
            case OperateIPNotify:
            case NetworkChangeNotify:
            case MemberLimitNotify:
            case UploadLogfileReq:
                return null;
            default:
                break;
        }
        if (!online) return reply(msg, type).setErrorCode(LdMessage.ErrorCode.ERR_DeviceOffline).build();
        switch (type) {
            case OnlineNotify:
                return reply(msg, Msg.Type.OnlineNotifyRsp).setAppVersion(pcVersion()).build();
            case HeartBeat:
                return reply(msg, Msg.Type.HeartBeat).setHeatBeat(LdMessage.HeartBeat.getDefaultInstance()).build();
            case CommandReq:
                return command(msg);
            case ContentReq:
                return streams.contents(session, destination, msg);
            case VideoSpeedTestReq:
                timer.schedule(() -> GatewayStandIn.push(streams.speedTest(msg)), BOOT_STEP_MS, TimeUnit.MILLISECONDS);
                return reply(msg, type).build();
            case FilePushReq:
                return filePush(msg);
            case GameInfoReq:
                return gameList(msg);
            case AddGameReq:
                return addGame(msg);
            case DeleteGameNotify:
                return deleteGame(msg);
            case StartGameReq:
            case StopGameReq:
                return startStopGame(msg, type == Msg.Type.StartGameReq);
            case QueGameWndInfoReq:
                return reply(msg, Msg.Type.QueGameWndInfoRsp).setQueGameWndInfoRsp(LdMessage.QueGameWndInfoRsp.newBuilder()
                        .setGameId(msg.getQueGameWndInfoReq().getGameId())
                        .setHwnd(0x10000L + msg.getQueGameWndInfoReq().getGameId())).build();
            case RebootWindowsReq:
                return restart(msg, Msg.Type.RebootWindowsRsp, true);
            case ShutDownWindowsReq:
                return restart(msg, Msg.Type.ShutDownWindowsRsp, false);
            case UpgradeLDRemoteReq:
                return upgrade(msg);
            case UnlockComputerReq:
                return unlock(msg);
            case ChangeWinDisplayReq:
                desktopWidth = msg.getChangeWinDisplayReq().getDmPelsWidth();
                desktopHeight = msg.getChangeWinDisplayReq().getDmPelsHeight();
                return reply(msg, Msg.Type.ChangeWinDisplayRsp)
                        .setChangeWinDisplayRsp(LdMessage.ChangeWinDisplayRsp.newBuilder().setRetCode(0)).build();
            case InviteIntoRoomReq:
                return streams.invite(session, msg) ? reply(msg, type).build()
                        : reply(msg, type).setErrorCode(LdMessage.ErrorCode.ERR_LoginZEGORoomError).build();
            default:
                // Inputs (touch, keys, IME, clipboard) and the rest are applied and acknowledged.
                return input(msg) ? reply(msg, type).build()
                        : reply(msg, type).setErrorCode(LdMessage.ErrorCode.ERR_PlayerNotExist).build();
        }
    }

    /** Applies an input to its phone (or the desktop); false when that phone doesn't exist. */
    synchronized boolean input(Msg msg) {
        int index = msg.getUniIndexEmu();
        if (index >= DESKTOP_INDEX && !phones.containsKey(index) || index < 0) {
            if (msg.getType() == Msg.Type.ImeClipboardReq) desktopClipboard = msg.getImeClipboardReq().getText();
            // Win+L held down together locks the desktop.
            if (msg.getType() == Msg.Type.VirtualKeyEventReq && keyDown(msg, LdMessage.KeyEvent.LD_LWIN) && keyDown(msg, LdMessage.KeyEvent.LD_L)) lockScreen();
            return true;
        }
        Phone p = phones.get(index);
        if (p == null) return false;
        switch (msg.getType()) {
            case ImeStringReq:
                p.text.append(msg.getImeStringReq().getText());
                p.composing = "";
                break;
            case ImeComposingReq:
                p.composing = msg.getImeStringReq().getText();
                break;
            case ImeFinishComposingReq:
                p.text.append(p.composing);
                p.composing = "";
                break;
            case ImeClipboardReq:
                p.clipboard = msg.getImeClipboardReq().getText();
                break;
            case RawKeyReq:
                // Android's KEYCODE_DEL takes back the last character typed.
                if (msg.getRawKeyReq().getCode() == 67 && p.text.length() > 0) p.text.setLength(p.text.length() - 1);
                break;
            case ImeActionReq:
                // The keyboard's delete action (14, the input code of Backspace) does the same.
                if (msg.getImeActionReq().getActionValue() == 14 && p.text.length() > 0) p.text.setLength(p.text.length() - 1);
                break;
            default:
                break;
        }
        p.inputs++;
        JSONObject op = operations.get(index);
        if (op != null && (op.optInt("opType") == 2 || op.optInt("opType") == 4)) {
            Script s = scripts.get(op.optString("file"));
            if (s != null) s.actions++;
        }
        return true;
    }

    private LdMessage.AppVersion.Builder pcVersion() {
        LdMessage.AppVersion.Builder v = LdMessage.AppVersion.newBuilder()
                .setType(LdMessage.AppVersion.Type.Windows)
                .setVersion(version)
                .setMinVersion(minVersion)
                .setOsVersion(18); // Windows 10 in LinkInfo.WJ_SYSTEM_VERSION
        synchronized (this) {
            for (int type : installedTypes) {
                if (type == TYPE_ANDROID7_32) v.addEmulatorType(LdMessage.AppVersion.EmulatorType.Android7_32);
                if (type == TYPE_ANDROID7_64) v.addEmulatorType(LdMessage.AppVersion.EmulatorType.Android7_64);
                if (type == TYPE_ANDROID9) v.addEmulatorType(LdMessage.AppVersion.EmulatorType.Android9_64);
            }
        }
        return v;
    }

    Msg onlineNotify() {
        return notify(Msg.Type.OnlineNotify, -1).setAppVersion(pcVersion()).build();
    }

    // ---- commands (CommandReq "verb --option value ...") ----

    private synchronized Msg command(Msg msg) {
        String parameter = msg.getCommandReq().getParameter().trim();
        String verb = parameter.split("\\s+")[0];
        Msg.Builder rsp = reply(msg, Msg.Type.CommandRsp);
        if (verb.equals("list3")) return rsp.setCommandRsp(LdMessage.CommandRsp.newBuilder().setCmdList3(list(parameter))).build();
        if (verb.equals("add")) return addPhone(rsp, parameter);
        if (verb.startsWith("operate")) return operate(rsp, verb, parameter);
        Phone p = phones.get(intOption(parameter, verb.equals("copy") ? "from" : "index", -1));
        if (p == null) return rsp.setErrorCode(LdMessage.ErrorCode.ERR_PlayerNotExist).build();
        switch (verb) {
            case "copy":
                Phone copy = newPhone(p.name + "-copy", p.type);
                copy.width = p.width;
                copy.height = p.height;
                copy.dpi = p.dpi;
                copy.cpu = p.cpu;
                copy.memory = p.memory;
                copy.root = p.root;
                playerNotify(copy.index, LdMessage.EmulatorStatusNotify.Status.eMsgPlayerAdd);
                break;
            case "copytime":
                return rsp.setCommandRsp(LdMessage.CommandRsp.newBuilder()
                        .setCmdCopyTime(LdMessage.CmdCopyTime.newBuilder().setTotalTime(30))).build();
            case "setting":
                JSONObject hw = new JSONObject();
                try {
                    hw.put("cpu", p.cpu).put("memory", p.memory).put("root", p.root)
                            .put("width", p.width).put("height", p.height).put("dpi", p.dpi);
                } catch (Exception ignored) {
                }
                return rsp.setCommandRsp(LdMessage.CommandRsp.newBuilder().setOutput(hw.toString())).build();
            case "modify":
                return modify(rsp, p, parameter);
            case "launch":
            case "reboot":
                boot(p);
                break;
            case "quit":
                p.status = LdMessage.Emulator.Status.STATUS_CLOSE_VALUE;
                streams.stopPhone(p.index);
                playerNotify(p.index, LdMessage.EmulatorStatusNotify.Status.eMsgPlayerExit);
                break;
            case "remove":
                phones.remove(p.index);
                streams.stopPhone(p.index);
                playerNotify(p.index, LdMessage.EmulatorStatusNotify.Status.eMsgPlayerRemove);
                break;
            case "rename":
                String title = option(parameter, "title");
                if (title.isEmpty()) return rsp.setErrorCode(LdMessage.ErrorCode.ERR_ParseError).build();
                p.name = title;
                break;
            case "action":
                String value = option(parameter, "value");
                if (value.equals("volumeup")) p.volume = Math.min(15, p.volume + 1);
                else if (value.equals("volumedown")) p.volume = Math.max(0, p.volume - 1);
                else return rsp.setErrorCode(LdMessage.ErrorCode.ERR_ParseError).build();
                break;
            case "rock":
                p.shakes++;
                break;
            default:
                return rsp.setErrorCode(LdMessage.ErrorCode.ERR_ParseError).build();
        }
        return rsp.build();
    }

    private LdMessage.CmdList3.Builder list(String parameter) {
        List<Phone> shown = new ArrayList<>();
        String index = option(parameter, "index");
        boolean desktop = index.isEmpty();
        for (String i : index.isEmpty() ? new String[0] : index.split(",")) {
            try {
                int n = Integer.parseInt(i.trim());
                if (n == DESKTOP_INDEX) desktop = true;
                if (phones.containsKey(n)) shown.add(phones.get(n));
            } catch (NumberFormatException ignored) {
            }
        }
        if (index.isEmpty()) shown.addAll(phones.values());
        if (option(parameter, "sort").equals("1")) shown.sort((a, b) -> a.name.compareToIgnoreCase(b.name));
        LdMessage.CmdList3.Builder list = LdMessage.CmdList3.newBuilder();
        int position = 0;
        for (Phone p : shown) {
            list.addEmulator(LdMessage.Emulator.newBuilder().setUniIndexEmu(p.index).setName(p.name)
                    .setStatusValue(p.status).setRotation(p.rotation).setWidth(p.width).setHeight(p.height)
                    .setDpi(p.dpi).setMonitors(1).setApilevel(p.apiLevel()).setPosition(position++));
        }
        if (desktop) {
            list.addEmulator(LdMessage.Emulator.newBuilder().setUniIndexEmu(DESKTOP_INDEX).setName("DEMO-PC")
                    .setStatus(online ? LdMessage.Emulator.Status.STATUS_OPEN : LdMessage.Emulator.Status.STATUS_OFFLINE)
                    .setWidth(desktopWidth).setHeight(desktopHeight).setDpi(96).setMonitors(1).setPosition(position));
        }
        return list;
    }

    private Msg addPhone(Msg.Builder rsp, String parameter) {
        int type;
        try {
            type = Integer.parseInt(parameter.split("\\s+")[1]);
        } catch (Exception e) {
            return rsp.setErrorCode(LdMessage.ErrorCode.ERR_ParseError).build();
        }
        if (!installedTypes.contains(type)) return rsp.setErrorCode(LdMessage.ErrorCode.ERR_PlayerNotInstall).build();
        Phone p = newPhone(null, type);
        playerNotify(p.index, LdMessage.EmulatorStatusNotify.Status.eMsgPlayerAdd);
        return rsp.build();
    }

    /**
     * A new stopped phone at the lowest free index, named Phone-N unless a name is given. Its type
     * is the index's top byte, its number the low 24 bits (Player.getPlayerType, getRealPlayerIndex).
     */
    private Phone newPhone(String name, int type) {
        java.util.Set<Integer> used = new java.util.HashSet<>();
        for (int i : phones.keySet()) used.add(i & 0xffffff);
        int n = 0;
        while (used.contains(n)) n++;
        int index = type << 24 | n;
        Phone p = new Phone(index, name != null ? name : "Phone-" + (n + 1));
        p.type = type;
        phones.put(index, p);
        return p;
    }

    private Msg modify(Msg.Builder rsp, Phone p, String parameter) {
        String[] resolution = option(parameter, "resolution").split(",");
        try {
            int width = Integer.parseInt(resolution[0].trim());
            int height = Integer.parseInt(resolution[1].trim());
            int dpi = Integer.parseInt(resolution[2].trim());
            if (width <= 0 || height <= 0 || dpi <= 0) throw new NumberFormatException();
            p.width = width;
            p.height = height;
            p.dpi = dpi;
        } catch (RuntimeException e) {
            return rsp.setErrorCode(LdMessage.ErrorCode.ERR_SetResolutionError).build();
        }
        String cpu = option(parameter, "cpu"), memory = option(parameter, "memory");
        if (!cpu.matches("\\d+")) return rsp.setErrorCode(LdMessage.ErrorCode.ERR_SetCpuError).build();
        if (!memory.matches("\\d+")) return rsp.setErrorCode(LdMessage.ErrorCode.ERR_SetMemoryError).build();
        p.cpu = cpu;
        p.memory = memory;
        p.root = option(parameter, "root").equals("1");
        return rsp.build();
    }

    /** Starting: status 2, boot steps 1 to 3, then running (the app follows AndroidBootNotify). */
    private void boot(Phone p) {
        p.status = LdMessage.Emulator.Status.STATUS_OPENING_VALUE;
        for (int step = 1; step <= 3; step++) {
            final int s = step;
            timer.schedule(() -> {
                synchronized (this) {
                    if (phones.get(p.index) != p || p.status != LdMessage.Emulator.Status.STATUS_OPENING_VALUE) return;
                    if (s == 3) p.status = LdMessage.Emulator.Status.STATUS_OPEN_VALUE;
                }
                GatewayStandIn.push(notify(Msg.Type.AndroidBootNotify, p.index)
                        .setAndroidBoot(LdMessage.AndroidBootNotify.newBuilder().setStep(s)).build());
            }, BOOT_STEP_MS * step, TimeUnit.MILLISECONDS);
        }
    }

    private void playerNotify(int index, LdMessage.EmulatorStatusNotify.Status status) {
        Msg m = notify(Msg.Type.EmulatorStatusNotify, index)
                .setEmulatorStatus(LdMessage.EmulatorStatusNotify.newBuilder().setStatus(status)).build();
        timer.execute(() -> GatewayStandIn.push(m));
    }

    // ---- operation scripts: operatelist / operateinfo / operaterecord ----

    private Msg operate(Msg.Builder rsp, String verb, String parameter) {
        JSONObject out = new JSONObject();
        try {
            if (verb.equals("operatelist")) {
                JSONArray list = new JSONArray();
                for (Script s : scripts.values()) list.put(new JSONObject().put("file", s.file).put("createTime", s.createTime));
                return operateRsp(rsp, list.toString());
            }
            if (verb.equals("operateinfo")) {
                Script s = scripts.get(option(parameter, "file"));
                if (s == null) return operateRsp(rsp, out.put("code", LdMessage.ErrorCode.ERR_FileNotExist_VALUE).toString());
                JSONObject info = new JSONObject(s.info.toString()).put("recordName", s.file).put("createTime", s.createTime);
                return operateRsp(rsp, out.put("code", 0).put("info", info).toString());
            }
            int index = intOption(parameter, "index", -1);
            JSONObject content = new JSONObject(option(parameter, "content"));
            out.put("code", record(index, content));
        } catch (Exception e) {
            return rsp.setErrorCode(LdMessage.ErrorCode.ERR_ParseError).build();
        }
        return operateRsp(rsp, out.toString());
    }

    private static Msg operateRsp(Msg.Builder rsp, String content) {
        return rsp.setOperateRecord(LdMessage.OperateRecord.newBuilder().setContent(content)).build();
    }

    /**
     * One operaterecord step; 0 on success. Recording: 2 start, 3 pause, 4 resume, 1 stop and save.
     * Replay: 12 start, 13 pause, 14 resume, 11 stop. A resumed one runs again: its state is 2 (12), as
     * the app's stop key and stop list read it; a replay that has played its rounds ends as 15 (Clock).
     * 20 asks for the state; 22 merges scripts; a name renames a script and an info saves its settings.
     */
    private int record(int index, JSONObject content) throws Exception {
        int opType = content.optInt("opType");
        String file = content.optString("file");
        if (content.has("files")) {
            JSONArray files = content.getJSONArray("files");
            Script merged = new Script("merged_script(" + nextMerged++ + ").record");
            for (int i = 0; i < files.length(); i++) {
                Script part = scripts.get(files.getJSONObject(i).optString("file"));
                if (part == null) return LdMessage.ErrorCode.ERR_FileNotExist_VALUE;
                merged.actions += part.actions;
                merged.duration += part.duration;
            }
            scripts.put(merged.file, merged);
            return 0;
        }
        if (content.has("name") || content.has("info")) {
            Script s = scripts.remove(file);
            if (s == null) return LdMessage.ErrorCode.ERR_FileNotExist_VALUE;
            if (content.has("info")) s.info = content.getJSONObject("info");
            if (content.has("name")) s.file = content.getString("name");
            scripts.put(s.file, s);
            return 0;
        }
        if (index != DESKTOP_INDEX && !phones.containsKey(index)) return LdMessage.ErrorCode.ERR_PlayerNotExist_VALUE;
        JSONObject state = operations.get(index);
        int current = state == null ? 0 : state.optInt("opType");
        switch (opType) {
            case 20:
                break;
            case 2:
                Script s = new Script("my_script(" + nextScript++ + ").record");
                scripts.put(s.file, s);
                state = new JSONObject().put("opType", 2).put("file", s.file).put("timeSeconds", 0).put("loopTimes", 0);
                start(index, new Clock(index, s));
                break;
            case 3:
            case 4:
            case 1:
                if (current != 2 && current != 3 && current != 4) return LdMessage.ErrorCode.ERR_FileNotExist_VALUE;
                state.put("opType", opType == 4 ? 2 : opType);
                clocks.get(index).run(opType == 4);
                if (opType == 1) clocks.get(index).script.duration = clocks.get(index).ms();
                break;
            case 12:
                if (!scripts.containsKey(file)) return LdMessage.ErrorCode.ERR_FileNotExist_VALUE;
                state = new JSONObject().put("opType", 12).put("file", file).put("timeSeconds", 0).put("loopTimes", 0);
                start(index, new Clock(index, scripts.get(file))).nextRound(0);
                break;
            case 13:
            case 14:
            case 11:
                if (current != 12 && current != 13 && current != 14) return LdMessage.ErrorCode.ERR_FileNotExist_VALUE;
                state.put("opType", opType == 14 ? 12 : opType);
                clocks.get(index).run(opType == 14);
                break;
            default:
                return LdMessage.ErrorCode.ERR_ParseError_VALUE;
        }
        if (state == null) state = new JSONObject().put("opType", 0).put("file", "");
        if (opType == 1 || opType == 11) operations.remove(index);
        else operations.put(index, state);
        pushState(index, state);
        if (opType == 1 || opType == 11) clocks.remove(index);
        return 0;
    }

    /** Tells the app the phone's state, with the time its recording or replay has run (paused time left out). */
    private void pushState(int index, JSONObject state) throws org.json.JSONException {
        if (clocks.containsKey(index)) state.put("timeSeconds", (int) (clocks.get(index).ms() / 1000));
        Msg m = notify(Msg.Type.OperateRecordNotify, index)
                .setOperateRecord(LdMessage.OperateRecord.newBuilder().setContent(state.toString())).build();
        timer.execute(() -> GatewayStandIn.push(m));
    }

    private Clock start(int index, Clock c) {
        Clock old = clocks.put(index, c);
        if (old != null) old.run(false);
        return c;
    }

    /**
     * The run clock of a phone's recording or replay; paused, it stands. A replay plays its script's
     * actions on the phone once a round, a round lasting the script's recorded time at the play speed
     * (at least a second), then after the loop interval plays the next round, until its loop setting
     * is met (a count of rounds, a run time, or on until stopped): then it ends as 15.
     */
    final class Clock {
        final int index;
        final Script script;
        long ran, since = System.currentTimeMillis(), roundEnd;
        ScheduledFuture<?> round;

        Clock(int index, Script script) {
            this.index = index;
            this.script = script;
        }

        long ms() {
            return ran + (since == 0 ? 0 : System.currentTimeMillis() - since);
        }

        /** Runs on or pauses; a replay's round waits while paused. */
        void run(boolean on) {
            if (on == (since != 0)) return;
            if (on) since = System.currentTimeMillis();
            else {
                ran = ms();
                since = 0;
            }
            if (round != null) round.cancel(false);
            if (round != null && on) round = timer.schedule(this::played, roundEnd - ms(), TimeUnit.MILLISECONDS);
        }

        /** The next round, after the given gap (ms). */
        void nextRound(long gap) {
            double speed = script.info.optDouble("accelerateTimesEx", 1);
            roundEnd = ms() + gap + Math.max(1000, (long) (script.duration / (speed > 0 ? speed : 1)));
            round = timer.schedule(this::played, roundEnd - ms(), TimeUnit.MILLISECONDS);
        }

        private void played() {
            synchronized (PcClientStandIn.this) {
                if (clocks.get(index) != this || since == 0) return;
                Phone p = phones.get(index);
                if (p != null) p.inputs += script.actions;
                try {
                    JSONObject state = operations.get(index);
                    int rounds = state.optInt("loopTimes") + 1, loopType = script.info.optInt("loopType");
                    state.put("loopTimes", rounds);
                    boolean done = loopType == 0 ? rounds >= script.info.optInt("loopTimes") : loopType == 1 && ms() >= script.info.optInt("loopDuration");
                    if (done) operations.remove(index);
                    pushState(index, state.put("opType", done ? 15 : 12));
                    if (done) clocks.remove(index);
                    else nextRound(script.info.optInt("loopInterval"));
                } catch (org.json.JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    // ---- files, games, the PC itself ----

    /** Takes the file for the listed phones; each gets FilePushNotify once it is downloaded. */
    private Msg filePush(Msg msg) {
        LdMessage.FilePushReq req = msg.getFilePushReq();
        LdMessage.FilePushRsp.Builder accepted = LdMessage.FilePushRsp.newBuilder().setId(req.getId());
        List<Integer> indexes = new ArrayList<>();
        synchronized (this) {
            for (int index : req.getUniIndexEmuList()) {
                if (phones.containsKey(index)) {
                    accepted.addUniIndexEmu(index);
                    indexes.add(index);
                }
            }
        }
        timer.execute(() -> {
            boolean fetched = download(req.getUrl());
            for (int index : indexes) {
                synchronized (this) {
                    Phone p = phones.get(index);
                    if (fetched && p != null) p.files.add(req.getName());
                }
                GatewayStandIn.push(notify(Msg.Type.FilePushNotify, index)
                        .setFilePushNotify(LdMessage.FilePushNotify.newBuilder().setId(req.getId()))
                        .setErrorCode(fetched ? LdMessage.ErrorCode.ERR_NoError : LdMessage.ErrorCode.ERR_FileNotExist).build());
            }
        });
        return reply(msg, Msg.Type.FilePushRsp).setFilePushRsp(accepted).build();
    }

    /** Fetches a file from this machine (the HTTP stand-in); other hosts are not reached. */
    private static boolean download(String url) {
        try {
            URL u = new URL(url);
            String host = u.getHost();
            if (!host.equals("127.0.0.1") && !host.equals("localhost")) return false;
            HttpURLConnection c = (HttpURLConnection) u.openConnection();
            c.setConnectTimeout(3000);
            c.setReadTimeout(3000);
            if (c.getResponseCode() / 100 != 2) return false;
            try (InputStream in = c.getInputStream()) {
                byte[] buf = new byte[8192];
                while (in.read(buf) > 0) {
                    // the PC copies the file into the phone
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private synchronized Msg gameList(Msg msg) {
        LdMessage.GameInfoRsp.Builder list = LdMessage.GameInfoRsp.newBuilder();
        int priority = 0;
        for (Game g : games.values()) {
            list.addGameLocalItem(LdMessage.GameLocalItem.newBuilder()
                    .setInfo(LdMessage.GameInfo.newBuilder().setGameId(g.id).setPriority(priority++).setCaptureMode(2)
                            .setName(g.name).setCmd(g.path).setWindowName(g.name).setGameKeySupportMode(3).setIsKnow(true))
                    .setStatus(g.running ? 1 : 0).setPath(g.path).setVersion("1.0"));
        }
        return reply(msg, Msg.Type.GameInfoRsp).setGameInfoRsp(list).build();
    }

    private synchronized Msg addGame(Msg msg) {
        String name = msg.getAddGameReq().getGameName().trim();
        boolean ok = !name.isEmpty();
        if (ok) {
            Game g = new Game(nextGameId++, name, "C:\\Games\\" + name + "\\" + name + ".exe");
            games.put(g.id, g);
        }
        return reply(msg, Msg.Type.AddGameRsp).setAddGameRsp(LdMessage.AddGameRsp.newBuilder().setSuccess(ok)).build();
    }

    private synchronized Msg deleteGame(Msg msg) {
        LdMessage.DeleteGameNotify req = msg.getDeleteGameNotify();
        boolean ok = games.remove(req.getGameId()) != null;
        return reply(msg, Msg.Type.DeleteGameNotifyRsp).setDeleteGameNotifyRsp(LdMessage.DeleteGameNotifyRsp.newBuilder()
                .setDeviceId(req.getDeviceId()).setGameId(req.getGameId()).setSuccess(ok)).build();
    }

    private Msg startStopGame(Msg msg, boolean start) {
        int gameId = start ? msg.getStartGameReq().getGameId() : msg.getStopGameReq().getGameId();
        String deviceId = start ? msg.getStartGameReq().getDeviceId() : msg.getStopGameReq().getDeviceId();
        boolean ok;
        synchronized (this) {
            Game g = games.get(gameId);
            ok = g != null && g.running != start;
            if (ok) g.running = start;
        }
        if (ok) gameStatus(deviceId, gameId, start);
        if (start) {
            return reply(msg, Msg.Type.StartGameRsp).setStartGameRsp(LdMessage.StartGameRsp.newBuilder()
                    .setGameId(gameId).setSuccess(ok)).build();
        }
        return reply(msg, Msg.Type.StopGameRsp).setStopGameRsp(LdMessage.StopGameRsp.newBuilder()
                .setGameId(gameId).setSuccess(ok)).build();
    }

    private void gameStatus(String deviceId, int gameId, boolean running) {
        Msg m = notify(Msg.Type.GameStatusChangeNotify, DESKTOP_INDEX).setGameStatusChangeNotify(
                LdMessage.GameStatusChangeNotify.newBuilder().setDeviceId(deviceId).setGameId(gameId).setCaptureMode(2)
                        .setStatus(running ? LdMessage.GameStatusChangeNotify.Status.game_is_running
                                : LdMessage.GameStatusChangeNotify.Status.game_stopped)).build();
        timer.execute(() -> GatewayStandIn.push(m));
    }

    /**
     * The game a capture of the desktop asks for (its game info), started when it isn't running;
     * 0 when it names none the PC knows (the desktop itself is captured).
     */
    synchronized int capturedGame(LdMessage.ContentReq req) {
        int gameId = req.hasVideoGame() && req.getVideoGame().hasGameInfo() ? req.getVideoGame().getGameInfo().getGameID()
                : req.getGameInfo().getGameID();
        Game g = games.get(gameId);
        if (g == null) return 0;
        if (!g.running) {
            g.running = true;
            gameStatus(PC_SOURCE_ID, gameId, true);
        }
        return gameId;
    }

    /** The game whose window the stream of this id shows; 0 for none (the desktop, a phone). */
    public int gameOn(String streamId) {
        return streams.gameOn(streamId);
    }

    /** Restart or shut down: the phones stop and the PC goes offline; a restarted PC returns shortly. */
    private Msg restart(Msg msg, Msg.Type rspType, boolean comesBack) {
        synchronized (this) {
            for (Phone p : phones.values()) p.status = LdMessage.Emulator.Status.STATUS_CLOSE_VALUE;
            for (Game g : games.values()) g.running = false;
            locked = false;
        }
        streams.stopAll();
        online = false;
        if (comesBack) timer.schedule(this::powerOn, BOOT_STEP_MS * 5, TimeUnit.MILLISECONDS);
        return reply(msg, rspType).build();
    }

    /** Fetches, downloads and installs the newer client, then restarts and says it is online. */
    private Msg upgrade(Msg msg) {
        int appVersion = msg.getAppVersion().getVersion();
        LdMessage.UpgradeLDRemoteStatusNotify.UpgradeStatus[] steps = {
                LdMessage.UpgradeLDRemoteStatusNotify.UpgradeStatus.eStatusQueryURL,
                LdMessage.UpgradeLDRemoteStatusNotify.UpgradeStatus.eStatusDownload,
                LdMessage.UpgradeLDRemoteStatusNotify.UpgradeStatus.eStatusInstall};
        for (int i = 0; i < steps.length; i++) {
            Msg m = notify(Msg.Type.UpgradeLDRemoteStatusNotify, -1)
                    .setUpgradeStatusNotify(LdMessage.UpgradeLDRemoteStatusNotify.newBuilder().setStatus(steps[i])).build();
            timer.schedule(() -> GatewayStandIn.push(m), BOOT_STEP_MS * (i + 1), TimeUnit.MILLISECONDS);
        }
        timer.schedule(() -> {
            // the newest client: the app's own major.minor, and never older than before
            version = Math.max(version, appVersion / 10000 * 10000);
            GatewayStandIn.push(onlineNotify());
        }, BOOT_STEP_MS * 4, TimeUnit.MILLISECONDS);
        return reply(msg, msg.getType()).build();
    }

    private Msg unlock(Msg msg) {
        LdMessage.UnlockComputerReq req = msg.getUnlockComputerReq();
        boolean ok = req.getUsePwd() ? password.equals(openPassword(req.getPwd())) : remembersPassword;
        int code = ok ? 0 : req.getRetry() ? UNLOCK_PASSWORD_ERROR_RETRY : UNLOCK_PASSWORD_ERROR;
        if (ok && locked) {
            locked = false;
            Msg m = notify(Msg.Type.DisplayUnLockNotify, DESKTOP_INDEX)
                    .setDisplayUnLockNotify(LdMessage.DisplayUnLockNotify.getDefaultInstance()).build();
            timer.execute(() -> GatewayStandIn.push(m));
        }
        return reply(msg, Msg.Type.UnlockComputerRsp).setUnlockComputerRsp(LdMessage.UnlockComputerRsp.newBuilder()
                .setSuccess(ok).setCode(code)).build();
    }

    /** Whether the key is down in a VirtualKeyEventReq's eight 32-bit masks (bit number-1). */
    static boolean keyDown(Msg msg, LdMessage.KeyEvent key) {
        java.util.List<Integer> masks = msg.getVirtualKeyEventReq().getKeyEventsList();
        int bit = key.getNumber() - 1;
        return bit / 32 < masks.size() && (masks.get(bit / 32) & (1 << (bit % 32))) != 0;
    }

    /** The typed password as the app seals it (AES under UNLOCK_KEY, Base64); null when it does not open. */
    static String openPassword(String sealed) {
        try {
            byte[] plain = AESUtils.decode(UNLOCK_KEY, java.util.Base64.getDecoder().decode(sealed));
            return plain == null ? null : new String(plain, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) { // not Base64
            return null;
        }
    }

    // ---- helpers ----

    static Msg.Builder reply(Msg req, Msg.Type type) {
        return Msg.newBuilder().setType(type).setUid(req.getUid()).setDeviceID(PC_SOURCE_ID).setUniIndexEmu(req.getUniIndexEmu());
    }

    static Msg.Builder notify(Msg.Type type, int index) {
        return Msg.newBuilder().setType(type).setDeviceID(PC_SOURCE_ID).setUniIndexEmu(index);
    }

    void later(Runnable r, long delayMs) {
        timer.schedule(r, delayMs, TimeUnit.MILLISECONDS);
    }

    /** The value of "--name value" in a command line (up to the next " --"); "" when absent. */
    static String option(String parameter, String name) {
        String key = "--" + name + " ";
        int at = parameter.indexOf(key);
        if (at < 0) return "";
        int start = at + key.length();
        int end = parameter.indexOf(" --", start);
        return (end < 0 ? parameter.substring(start) : parameter.substring(start, end)).trim();
    }

    static int intOption(String parameter, String name, int fallback) {
        try {
            return Integer.parseInt(option(parameter, name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
