// Stand-in for the user's PC client (a host that can't be had): its live-screen side. For each
// content the app asks for (ContentReq), or a linked phone's AirControlConnectReq, it publishes a
// stream into the ZEGO stand-in from an engine of its own (createEngineForPeer): plain generated
// I420 frames of the phones shown (one colour each, a moving band) with the layout as SEI, and
// it takes the app's touches and keys from the control data stream.
package standin.tcp;

import com.ld.cloud.core.LdMessage;
import com.ld.cloud.core.LdMessage.Msg;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.ZegoRealTimeSequentialDataManager;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoRealTimeSequentialDataEventHandler;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.entity.ZegoCustomVideoCaptureConfig;
import im.zego.zegoexpress.entity.ZegoPublisherConfig;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;

public final class StreamPublisher {
    /** The PC's media room: one per PC. */
    static final long ROOM_BASE = 880_000_000L;
    static final long FRAME_MS = 200;
    private static final int TILE_W = 90, TILE_H = 160;

    private final PcClientStandIn pc;
    private final List<Publication> publications = new CopyOnWriteArrayList<>();
    private final List<Subscription> invites = new CopyOnWriteArrayList<>();
    private long nextContentId = 1;
    private ScheduledExecutorService frames;

    /** The media room that a PC's streams, and so those of its phones, are published in. */
    public static String mediaRoom(long pcid) {
        return String.valueOf(ROOM_BASE + pcid);
    }

    StreamPublisher(PcClientStandIn pc) {
        this.pc = pc;
    }

    /** One published stream: its engine, what it shows and the data streams beside it. */
    final class Publication {
        final GatewayStandIn.Session session;
        final long deviceId, contentId;
        final String roomId, streamId, broadcastStreamId, controlStreamId;
        final LdMessage.ContentType contentType;
        final LdMessage.LayoutType layoutType;
        final List<Integer> indexes;
        /** The PC game this stream captures (its window), 0 for the desktop or a phone. */
        final int gameId;
        final int width, height;
        final ZegoExpressEngine engine;
        final ZegoRealTimeSequentialDataManager data;
        long frame, bytesSent, bytesSince = System.currentTimeMillis();
        /** Since the last speed test: frames made, frames the engine refused, and the time spent handing them over. */
        long framesSince, framesLost, sendNanos;

        Publication(GatewayStandIn.Session session, long deviceId, long roomId, String streamId,
                    LdMessage.ContentType contentType, LdMessage.LayoutType layoutType, List<Integer> indexes,
                    int gameId, int width, int height, String controlStreamId) {
            this.session = session;
            this.deviceId = deviceId;
            this.contentId = nextContentId++;
            this.roomId = String.valueOf(roomId);
            this.streamId = streamId;
            this.broadcastStreamId = streamId + "-msg";
            this.controlStreamId = controlStreamId;
            this.contentType = contentType;
            this.layoutType = layoutType;
            this.indexes = indexes;
            this.gameId = gameId;
            this.width = width & ~1;
            this.height = height & ~1;
            engine = ZegoExpressEngine.createEngineForPeer(new IZegoEventHandler() {
            });
            ZegoRoomConfig roomConfig = new ZegoRoomConfig();
            engine.loginRoom(this.roomId, new ZegoUser("pc-" + streamId, "PC " + deviceId), roomConfig);
            engine.enableCustomVideoCapture(true, new ZegoCustomVideoCaptureConfig(), ZegoPublishChannel.MAIN);
            ZegoPublisherConfig publisherConfig = new ZegoPublisherConfig();
            publisherConfig.roomID = this.roomId;
            engine.startPublishingStream(streamId, publisherConfig, ZegoPublishChannel.MAIN);
            data = engine.createRealTimeSequentialDataManager(this.roomId);
            data.startBroadcasting(broadcastStreamId);
            if (controlStreamId != null && !controlStreamId.isEmpty()) {
                data.setEventHandler(new IZegoRealTimeSequentialDataEventHandler() {
                    @Override
                    public void onReceiveRealTimeSequentialData(ZegoRealTimeSequentialDataManager manager, byte[] bytes, String id) throws Exception {
                        // The PC reads each control stream once, however many of its streams the app plays.
                        for (Publication p : publications) {
                            if (controlStreamId.equals(p.controlStreamId)) {
                                if (p != Publication.this) return;
                                break;
                            }
                        }
                        Msg msg = Msg.parseFrom(bytes);
                        GatewayStandIn.recordData(msg, Publication.this.deviceId);
                        if (!msg.getType().name().startsWith("AirControl")) pc.input(msg);
                    }
                });
                data.startSubscribing(controlStreamId);
            }
        }

        void stop() {
            engine.release();
        }

        LdMessage.ContentRsp.Builder rsp() {
            return LdMessage.ContentRsp.newBuilder().setContentID(contentId).setStreamID(streamId)
                    .setRoomID(Long.parseLong(roomId)).setBroadcastStreamID(broadcastStreamId).addAllLayoutList(layouts());
        }

        /** Tiles in a square grid, as fractions of the frame. */
        List<LdMessage.Layout> layouts() {
            int cols = (int) Math.ceil(Math.sqrt(indexes.size()));
            int rows = (indexes.size() + cols - 1) / cols;
            List<LdMessage.Layout> out = new ArrayList<>();
            for (int i = 0; i < indexes.size(); i++) {
                out.add(LdMessage.Layout.newBuilder().setUniIndexEmu(indexes.get(i))
                        .setX((float) (i % cols) / cols).setY((float) (i / cols) / rows)
                        .setWidth(1f / cols).setHeight(1f / rows).build());
            }
            return out;
        }

        /** One frame: each tile in its phone's colour (dark when stopped), a band moving down it. */
        void sendFrame() {
            int cw = width / 2, ch = height / 2;
            byte[] yuv = new byte[width * height + 2 * cw * ch];
            List<LdMessage.Layout> layouts = layouts();
            for (LdMessage.Layout l : layouts) {
                int index = gameId != 0 ? gameId : l.getUniIndexEmu();   // a game's window in the game's own colour
                PcClientStandIn.Phone phone = pc.phone(index);
                boolean on = gameId != 0 || index == PcClientStandIn.DESKTOP_INDEX ? pc.online
                        : phone != null && phone.status == LdMessage.Emulator.Status.STATUS_OPEN_VALUE;
                int x0 = (int) (l.getX() * width), y0 = (int) (l.getY() * height);
                int x1 = (int) ((l.getX() + l.getWidth()) * width), y1 = (int) ((l.getY() + l.getHeight()) * height);
                int band = y0 + (int) (frame * 8 % Math.max(1, y1 - y0));
                byte yv = (byte) (on ? 60 + (index * 53) % 140 : 16);
                byte uv = (byte) (on ? 64 + (index * 71) % 128 : 128), vv = (byte) (on ? 192 - (index * 37) % 128 : 128);
                for (int y = y0; y < y1; y++) {
                    for (int x = x0; x < x1; x++) yuv[y * width + x] = Math.abs(y - band) < 4 ? (byte) 235 : yv;
                }
                for (int y = y0 / 2; y < y1 / 2; y++) {
                    for (int x = x0 / 2; x < x1 / 2; x++) {
                        yuv[width * height + y * cw + x] = uv;
                        yuv[width * height + cw * ch + y * cw + x] = vv;
                    }
                }
            }
            ZegoVideoFrameParam param = new ZegoVideoFrameParam();
            param.width = width;
            param.height = height;
            param.strides = new int[]{width, cw, cw, 0};
            long start = System.nanoTime();
            int sent = engine.sendCustomVideoCaptureRawData(ByteBuffer.wrap(yuv), yuv.length, param, System.currentTimeMillis(), ZegoPublishChannel.MAIN);
            sendNanos += System.nanoTime() - start;
            framesSince++;
            if (sent == 0) bytesSent += yuv.length;
            else framesLost++;
            frame++;
            Msg sei = Msg.newBuilder().setType(Msg.Type.LayoutTypeNotify).setUniIndexEmu(indexes.get(0))
                    .setLayoutTypeNotify(LdMessage.LayoutTypeNotify.newBuilder().setContentID(contentId).setDeviceID(deviceId)
                            .setContentType(contentType).setType(layoutType).addAllUniIndexEmu(indexes).addAllLayout(layouts))
                    .build();
            engine.sendSEI(sei.toByteArray(), ZegoPublishChannel.MAIN);
        }
    }

    /** The PC joined to a room to mirror another stream's inputs onto its own phones (sync control). */
    static final class Subscription {
        final GatewayStandIn.Session session;
        final ZegoExpressEngine engine;

        Subscription(GatewayStandIn.Session session, ZegoExpressEngine engine) {
            this.session = session;
            this.engine = engine;
        }
    }

    /** Starts, keeps or ends the contents of one ContentReq; a request with none ends them all. */
    synchronized Msg contents(GatewayStandIn.Session session, long deviceId, Msg msg) {
        List<LdMessage.ContentReq> list = msg.getContentsReq().getContentsList();
        LdMessage.ContentsRsp.Builder rsp = LdMessage.ContentsRsp.newBuilder();
        if (list.isEmpty()) stopSession(session);
        for (LdMessage.ContentReq req : list) {
            List<Integer> indexes = new ArrayList<>();
            LdMessage.LayoutType layoutType = LdMessage.LayoutType.LayoutType_1;
            if (req.getType() == LdMessage.ContentType.ContentType_Video_Composite) {
                indexes.addAll(req.getVideoComposite().getUniIndexEmuListList());
                layoutType = req.getVideoComposite().getLayoutType();
            } else if (req.getType() == LdMessage.ContentType.ContentType_Video_Game) {
                indexes.add(PcClientStandIn.DESKTOP_INDEX);
            } else {
                indexes.add(req.getVideoCommon().getUniIndexEmu());
            }
            // The PC's desktop asked with a game known to the PC: that game runs and its window is captured.
            int gameId = indexes.get(0) == PcClientStandIn.DESKTOP_INDEX ? pc.capturedGame(req) : 0;
            Publication existing = find(session, req.getType(), indexes, gameId);
            if (req.getAction() != LdMessage.Action.Action_Get) {
                if (existing != null) stop(existing);
                rsp.addContents(LdMessage.ContentRsp.newBuilder().setErrorCode(LdMessage.ErrorCode.ERR_NoError));
                continue;
            }
            LdMessage.ErrorCode error = check(indexes, req.getType());
            if (error != LdMessage.ErrorCode.ERR_NoError) {
                rsp.addContents(LdMessage.ContentRsp.newBuilder().setErrorCode(error));
                continue;
            }
            if (existing == null) {
                String streamId = "pc" + deviceId + "-" + Integer.toHexString(System.identityHashCode(session)) + "-" + req.getType().getNumber() + "-" + join(indexes) + (gameId != 0 ? "-game" + gameId : "");
                int[] size = size(indexes, req.getType());
                existing = new Publication(session, deviceId, Long.parseLong(mediaRoom(PcClientStandIn.PC_ID)), streamId, req.getType(),
                        layoutType, indexes, gameId, size[0], size[1], req.getControlStreamID());
                publications.add(existing);
                startFrames();
            }
            rsp.addContents(existing.rsp());
        }
        return PcClientStandIn.reply(msg, Msg.Type.ContentRsp).setContentsRsp(rsp).build();
    }

    /** A single phone must exist and run; composites show whatever they list. */
    private LdMessage.ErrorCode check(List<Integer> indexes, LdMessage.ContentType type) {
        if (type == LdMessage.ContentType.ContentType_Video_Composite) return LdMessage.ErrorCode.ERR_NoError;
        int index = indexes.get(0);
        PcClientStandIn.Phone phone = pc.phone(index);
        if (index >= PcClientStandIn.DESKTOP_INDEX && phone == null) return pc.online ? LdMessage.ErrorCode.ERR_NoError : LdMessage.ErrorCode.ERR_DeviceOffline;
        if (phone == null) return LdMessage.ErrorCode.ERR_PlayerNotExist;
        return phone.status == LdMessage.Emulator.Status.STATUS_OPEN_VALUE ? LdMessage.ErrorCode.ERR_NoError : LdMessage.ErrorCode.ERR_PlayerDie;
    }

    /** A single phone at a quarter of its resolution, the desktop at 320x180, composites a tile each. */
    private int[] size(List<Integer> indexes, LdMessage.ContentType type) {
        if (type != LdMessage.ContentType.ContentType_Video_Composite) {
            int index = indexes.get(0);
            PcClientStandIn.Phone phone = pc.phone(index);
            if (phone == null) return new int[]{320, 180};
            return new int[]{Math.max(2, phone.width / 4), Math.max(2, phone.height / 4)};
        }
        int cols = (int) Math.ceil(Math.sqrt(Math.max(1, indexes.size())));
        int rows = (indexes.size() + cols - 1) / cols;
        return new int[]{cols * TILE_W, Math.max(1, rows) * TILE_H};
    }

    private Publication find(GatewayStandIn.Session session, LdMessage.ContentType type, List<Integer> indexes, int gameId) {
        for (Publication p : publications) {
            if (p.session == session && p.contentType == type && p.indexes.equals(indexes) && p.gameId == gameId) return p;
        }
        return null;
    }

    int gameOn(String streamId) {
        for (Publication p : publications) {
            if (p.streamId.equals(streamId)) return p.gameId;
        }
        return 0;
    }

    /** The PC's answer to the speed test of a stream: what it sent on it since the last test. */
    synchronized Msg speedTest(Msg msg) {
        int kbps = 0, rtt = 0;
        float lostRate = 0;
        for (Publication p : publications) {
            if (p.streamId.equals(msg.getVideoSpeedTestReq().getStreamID())) {
                long now = System.currentTimeMillis();
                kbps = (int) (p.bytesSent * 8 / Math.max(1, now - p.bytesSince));
                // Lost: the frames the clock was due to send that were not sent, or that the engine refused.
                long due = Math.max(p.framesSince, (now - p.bytesSince) / FRAME_MS);
                lostRate = due == 0 ? 0 : (float) (due - p.framesSince + p.framesLost) / due;
                // There and back: twice the mean time a frame took to reach the players.
                rtt = p.framesSince == 0 ? 0 : (int) Math.ceil(2.0 * p.sendNanos / p.framesSince / 1_000_000);
                p.bytesSent = 0;
                p.bytesSince = now;
                p.framesSince = p.framesLost = p.sendNanos = 0;
            }
        }
        return PcClientStandIn.notify(Msg.Type.VideoSpeedTestNotify, msg.getUniIndexEmu())
                .setVideoSpeedTestNotify(LdMessage.VideoSpeedTestNotify.newBuilder().setResult(0).setVideoKBPS(kbps)
                        .setLostRate(lostRate).setRtt(rtt).setTrafficBitrate(kbps)).build();
    }

    /** Sync control: the PC joins the room and plays the invited stream's inputs on the listed phones. */
    synchronized boolean invite(GatewayStandIn.Session session, Msg msg) {
        LdMessage.InviteIntoRoomReq req = msg.getInviteIntoRoomReq();
        if (req.getStreamID().isEmpty()) return false;
        List<Integer> targets = new ArrayList<>(req.getUniIndexEmuList());
        if (targets.isEmpty()) targets.add(msg.getUniIndexEmu());
        String roomId = String.valueOf(req.getRoomID());
        ZegoExpressEngine engine = ZegoExpressEngine.createEngineForPeer(new IZegoEventHandler() {
        });
        engine.loginRoom(roomId, new ZegoUser("pc-sync-" + req.getStreamID() + "-" + targets, "PC"), new ZegoRoomConfig());
        ZegoRealTimeSequentialDataManager data = engine.createRealTimeSequentialDataManager(roomId);
        data.setEventHandler(new IZegoRealTimeSequentialDataEventHandler() {
            @Override
            public void onReceiveRealTimeSequentialData(ZegoRealTimeSequentialDataManager manager, byte[] bytes, String id) throws Exception {
                Msg input = Msg.parseFrom(bytes);
                for (int index : targets) {
                    Msg mirrored = input.toBuilder().setUniIndexEmu(index).build();
                    GatewayStandIn.recordData(mirrored, pc.channel());
                    pc.input(mirrored);
                }
            }
        });
        data.startSubscribing(req.getStreamID());
        invites.add(new Subscription(session, engine));
        return true;
    }

    /** A linked phone asked to be controlled: it answers with its stream and takes the touches. */
    synchronized Msg airControl(GatewayStandIn.Session session, long deviceId, Msg msg) {
        switch (msg.getType()) {
            case AirControlConnectReq: {
                List<Integer> screen = new ArrayList<>();
                screen.add(0);
                Publication old = find(session, LdMessage.ContentType.ContentType_Video_Common, screen, 0);
                if (old != null) stop(old);
                String streamId = "phone" + deviceId;
                Publication p = new Publication(session, deviceId, ROOM_BASE + 1000 + (deviceId % 1000), streamId,
                        LdMessage.ContentType.ContentType_Video_Common, LdMessage.LayoutType.LayoutType_1, screen, 0, 180, 320,
                        streamId + "-control");
                publications.add(p);
                startFrames();
                return PcClientStandIn.reply(msg, Msg.Type.AirControlConnectRes).setAirControlConnectRes(
                        LdMessage.AirControlConnectRes.newBuilder().setRoomId(Long.parseLong(p.roomId)).setStreamId(streamId)
                                .setControlStreamID(streamId + "-control").setMsgStreamId(p.broadcastStreamId)
                                .setPhoneScreenWidth(720).setPhoneScreenHeight(1280).setIsScreenOn(1).setSupportPowerOn(true)
                                .setPackageName("com.android.launcher3").setOrientation(0)).build();
            }
            case AirControlDisConnect:
                for (Publication p : publications) {
                    if (p.session == session && p.streamId.equals("phone" + deviceId)) stop(p);
                }
                return PcClientStandIn.reply(msg, msg.getType()).build();
            case AirControlPowerOn:
                return PcClientStandIn.reply(msg, Msg.Type.AirControlScreenState)
                        .setAirControlScreenState(LdMessage.AirControlScreenState.newBuilder().setState(true)).build();
            default:
                return PcClientStandIn.reply(msg, msg.getType()).build();
        }
    }

    synchronized void stopPhone(int index) {
        for (Publication p : publications) {
            if (p.contentType != LdMessage.ContentType.ContentType_Video_Composite && p.indexes.contains(index)
                    && !p.streamId.startsWith("phone")) {
                stop(p);
            }
        }
    }

    synchronized void stopSession(GatewayStandIn.Session session) {
        for (Publication p : publications) if (p.session == session) stop(p);
        for (Iterator<Subscription> it = invites.iterator(); it.hasNext(); ) {
            Subscription s = it.next();
            if (s.session == session) {
                s.engine.release();
                invites.remove(s);
            }
        }
    }

    synchronized void stopAll() {
        for (Publication p : publications) stop(p);
        for (Subscription s : invites) s.engine.release();
        invites.clear();
    }

    private void stop(Publication p) {
        publications.remove(p);
        p.stop();
    }

    private synchronized void startFrames() {
        if (frames != null) return;
        frames = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "PcClientStandIn-frames");
            t.setDaemon(true);
            return t;
        });
        frames.scheduleAtFixedRate(() -> {
            for (Publication p : publications) {
                try {
                    p.sendFrame();
                } catch (RuntimeException e) {
                    // a stream ended while its frame was made
                }
            }
        }, 0, FRAME_MS, TimeUnit.MILLISECONDS);
    }

    private static String join(List<Integer> indexes) {
        StringBuilder sb = new StringBuilder();
        for (int i : indexes) sb.append(sb.length() == 0 ? "" : "_").append(i);
        return sb.toString();
    }
}
