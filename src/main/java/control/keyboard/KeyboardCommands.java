/*
 * Translates Android touch gestures into Windows-style pointer touch messages, and sends IME,
 * raw-key and virtual-key requests to a remote PC session. onTouchEvent stores the keyboard
 * controller, target view and video info in static fields and updates pointerStates through
 * onPointerDown. It ends every call with flushTouchEvents, which packs all tracked pointers into
 * one WinTouchEventReq via addTouchInfo and then drops pointers already sent as up or cancelled.
 * Coordinates pass through mapTouchPoint and convertTouchPointToWindow4, which read those static
 * fields. Touch messages, virtual-key messages and sendImeActionCode go out as raw bytes through
 * the session manager; the other senders use sendMessage3 on the channel manager.
 */
package control.keyboard;

import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.ld.cloud.core.LdMessage;
import com.prinono.cloud.core.channel.MsgRequest;
import com.prinono.cloud.core.channel.MsgWrapper;
import com.prinono.cloud.core.channel.OnMsgListener;
import com.prinono.cloud.core.control.keyboard.WindowsKeyboardController;
import com.prinono.cloud.core.device.PCGameVideoInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.core3.AppContext;
import app.cloud.CloudLog;
import account.UserSession;

public class KeyboardCommands {

    public static final String TAG = "KeyboardCmd--";

    /**
     * Bit values behind the literals in addTouchInfo: 65542 is 0x10006 (POINTER_FLAG_DOWN |
     * FLAG_UP | FLAG_MOVE) and 131078 is 0x20006 (POINTER_FLAG_UPDATE | FLAG_UP | FLAG_MOVE).
     */
    public static final int FLAG_MOVE = 0x00000002;
    public static final int FLAG_UP = 0x00000004;
    public static final int POINTER_FLAG_DOWN = 0x00010000;
    public static final int POINTER_FLAG_UPDATE = 0x00020000;
    public static final int POINTER_FLAG_UP = 0x00040000;

    /**
     * These three fields are overwritten by every onTouchEvent call and read by mapTouchPoint,
     * convertTouchPointToWindow4 and flushTouchEvents; while gameKeyboard is still null,
     * mapTouchPoint returns (0, 0).
     */
    public static WindowsKeyboardController gameKeyboard;
    public static View targetView;
    public static PCGameVideoInfo videoInfo;

    /**
     * Tracked pointers keyed by MotionEvent pointer id. The state field holds a MotionEvent masked
     * action value: 0 down, 5 pointer down, 2 move, 1 up, 6 pointer up, 3 cancel. Entries in 1, 6
     * or 3 are removed by flushTouchEvents right after they are sent, and ACTION_UP empties the
     * whole map.
     */
    public static HashMap<Integer, PointerState> pointerStates = new HashMap<>();

    /**
     * One pointer's pending report: x and y are already mapped by mapTouchPoint, pressure comes
     * from randomContactSize, and every caller in this class writes orientation as 0.
     */
    public static class PointerState {
        public int pointerId;
        public float x;
        public float y;
        public int state;
        public int pressure;
        public int orientation;

        public PointerState(int pointerId, float x, float y, int state, int pressure, int orientation) {
            this.pointerId = pointerId;
            this.x = x;
            this.y = y;
            this.state = state;
            this.pressure = pressure;
            this.orientation = orientation;
        }
    }

    /**
     * Records or replaces the entry for the pointer at pointerIndex with the given state code;
     * besides downs it is also called for moves (state 2) and pointer up (state 6). pointerIndex
     * indexes into the event, while the map key is the stable pointer id.
     */
    public static void onPointerDown(MotionEvent event, int pointerIndex, int state, int px, int py, int width, int height, int rotaion) {
        int pointerId = event.getPointerId(pointerIndex);

        // 随机生成压力值
        int pressure = randomContactSize(event);

        int orientation = 0;

        //根据play view位置偏移进行坐标映射
        float[] fxy = mapTouchPoint(new float[]{event.getX(pointerIndex), event.getY(pointerIndex)}, px, py, width, height, rotaion);

        // 有新的点按下时，将之前处于按下状态的点改为移动状态
        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            Set<Map.Entry<Integer, PointerState>> entries = pointerStates.entrySet();
            for (Map.Entry<Integer, PointerState> entry : entries) {
                Integer key = entry.getKey();
                PointerState statex = entry.getValue();
                // Only down codes 0 and 5 are rewritten to move (2), so a pointer that was just
                // reported as down is sent as an update, not as a second down, in the next flush.
                if (statex.state != 0 &&
                        statex.state != 5) continue;
                statex.state = 2;
                pointerStates.put(key, statex);
            }
        }

        // 处理新的触摸点
        pointerStates.put(pointerId, new PointerState(pointerId, fxy[0], fxy[1], state, pressure, orientation));
    }

    /**
     * Appends one POINTER_TOUCH_INFO for the pointer to the outgoing request; the state code picks
     * the pointer flags, while frame id, source device, target window, touchFlags and touchMask
     * are fixed values.
     */
    public static void addTouchInfo(LdMessage.WinTouchEventReq.Builder builder, PointerState state) {
        // 定义触摸状态
        int touch_flag = 0;
        // Example: a first finger goes down (0) → 65542, moves (2) → 131078, lifts (1) → 262144.
        // An unknown code is only logged, leaving touch_flag at 0, and the pointer is still added.
        switch (state.state) {
            case 0: // 首个点按下
            case 5: // 新加点按下
                touch_flag = 65542;
                break;
            case 2: // 点移动
                touch_flag = 131078;
                break;
            case 1:
            case 3: // 取消
            case 6: // 该触摸点抬起
                // Equals POINTER_FLAG_UP alone; state 3 (cancel) is sent as an up as well.
                touch_flag = 262144;
                break;
            default:
                CloudLog.error(TAG, " error state");
                break;
        }

        // 接触面积
        int randomSide = 2 + (int) (Math.random() * 5); // 范围是2到6（包括2，不包括7）

        POINTER_INFO_BUILD:
        {
        }

        LdMessage.POINTER_INFO pointer_info = LdMessage.POINTER_INFO.newBuilder()
                .setPointerId(state.pointerId)
                .setPointerType(LdMessage.POINTER_INFO.POINTER_INPUT_TYPE.PT_TOUCH)
                .setPointerFlags(touch_flag)
                .setFrameId(0)
                .setSourceDevice(0)
                .setHwndTarget(0) // 目标窗口句柄设置为0
                .setPtPixelLocation(LdMessage.TOUCH_POINT.newBuilder()
                        .setX(state.x)
                        .setY(state.y)
                        .build())
                .build();

        // 创建RectInfo
        LdMessage.RectInfo rcContact = LdMessage.RectInfo.newBuilder()
                .setTop(randomSide)
                .setLeft(randomSide)
                .setBottom(randomSide)
                .setRight(randomSide)
                .build();

        LdMessage.POINTER_TOUCH_INFO.Builder pointer_touch_info =
                LdMessage.POINTER_TOUCH_INFO.newBuilder().setPointerInfo(pointer_info)
                        .setTouchFlags(0)
                        .setTouchMask(7)
                        .setOrientation(state.orientation)
                        .setPressure(state.pressure)
                        .setRcContact(rcContact)
                ;
        LdMessage.POINTER_TOUCH_INFO build = pointer_touch_info.build();
        builder.addPointerTouchInfos(build);
    }

    /**
     * Turns a point in the coordinate space of videoInfo's game rectangle into a fraction of that
     * rectangle, clamped to [0, 1] on each axis. It returns null when videoInfo is missing or the
     * game width or height is zero, and mapTouchPoint then keeps its own point.
     */
    public static float[] convertTouchPointToWindow4(float gameX, float gameY) {
        if (videoInfo == null) {
            return null;
        }

        float gameWindowWidth = videoInfo.gameWidth;
        float gameWindowHeight = videoInfo.gameHeight;
        if (Float.compare(gameWindowWidth, 0.0f) == 0
                || Float.compare(gameWindowHeight, 0.0f) == 0) {
            return null;
        }

        // Example: gamePosX 100, gameWidth 800 and gameX 500 give (500 - 100) / 800 = 0.5; gameX
        // 50 gives -0.0625, which the checks below clamp to 0.
        float[] arrayPointF = new float[]{
                (gameX - videoInfo.gamePosX) / videoInfo.gameWidth,
                (gameY - videoInfo.gamePosY) / videoInfo.gameHeight
        };
        float pcTouchX = arrayPointF[0];
        float pcTouchY = arrayPointF[1];

        if (pcTouchX > 1f)
            pcTouchX = 1f;
        if (pcTouchX < 0f)
            pcTouchX = 0f;

        if (pcTouchY > 1f)
            pcTouchY = 1f;
        if (pcTouchY < 0f)
            pcTouchY = 0f;

        CloudLog.info("GameKey--convertTouchPointToWindow() "
                + "x:" + pcTouchX + " y:" + pcTouchY + " GameX:" + arrayPointF[0] + " GameY:" + arrayPointF[1]);

        return new float[]{pcTouchX, pcTouchY};
    }

    /**
     * Maps a view touch to the point sent to the PC. It removes the preview rectangle's left/top
     * and the target view's on-screen position, then passes the result to
     * gameKeyboard.normalizeCoordinates with the preview size. That output goes to
     * convertTouchPointToWindow4, and the normalized point is used instead when that call returns
     * null.
     */
    public static float[] mapTouchPoint(float[] x, int px, int py, int width, int height, int rotaion) {
        float[] re = new float[]{0, 0};
        if (gameKeyboard != null) {
            int[] windowAtLocation = new int[]{0, 0};
            // 直播窗口位置偏移
            if (targetView != null) {
                // Without a target view the screen offset stays (0, 0).
                targetView.getLocationOnScreen(windowAtLocation);
            }

            // 映射到PC窗口 , 去掉黑边
            RectF tempRect = gameKeyboard.getPreviewRect();
            // Example: x 300 with the preview left at 100 and the view at screen x 0 gives newX
            // 200 before normalizing.
            float newX = x[0] - tempRect.left - windowAtLocation[0];
            float newY = x[1] - tempRect.top - windowAtLocation[1];

            float[] point = new float[]{newX, newY};
            point = gameKeyboard.normalizeCoordinates(point, (int) tempRect.width(), (int) tempRect.height());
            re = convertTouchPointToWindow4(point[0], point[1]);
            if (re == null) {
                re = point;
            }
        }
        return re;
    }

    /**
     * Supplies the pressure stored in PointerState; every call draws a new value.
     */
    public static int randomContactSize(MotionEvent event) {
        // 生成462到561之间的随机数
        int minProportion = 462;
        int valueInRange = (int) (Math.random() * 100) + minProportion;
        return valueInRange;
    }

    /**
     * The channel-routed senders below share one pattern: a Msg stamped with the session uid and
     * device id, its type, and uniIndex as uniIndexEmu, handed to sendMessage3, which drops it
     * when channelId is null.
     */
    public static void sendImeAction(String channelId, int uniIndex, LdMessage.ImeAction action) {
        LdMessage.ImeActionReq.Builder builder = LdMessage.ImeActionReq.newBuilder();
        builder.setAction(action);

        sendMessage3(channelId, LdMessage.Msg.newBuilder()
                .setUid(UserSession.getUid())
                .setType(LdMessage.Msg.Type.ImeActionReq)
                .setUniIndexEmu(uniIndex)
                .setImeActionReq(builder.build())
                .setDeviceID(UserSession.getDeviceId())
                .build());
    }

    public static void sendClipboardText(String channelId, int uniIndex, String text) {
        LdMessage.ImeClipboardReq.Builder builder = LdMessage.ImeClipboardReq.newBuilder();
        builder.setText(text);

        sendMessage3(channelId, LdMessage.Msg.newBuilder()
                .setUid(UserSession.getUid())
                .setType(LdMessage.Msg.Type.ImeClipboardReq)
                .setUniIndexEmu(uniIndex)
                .setImeClipboardReq(builder.build())
                .setDeviceID(UserSession.getDeviceId())
                .build());
    }

    public static void sendComposingText(String channelId, int uniIndex, String text) {
        LdMessage.ImeStringReq.Builder builder = LdMessage.ImeStringReq.newBuilder();
        builder.setText(text);

        sendMessage3(channelId, LdMessage.Msg.newBuilder()
                .setUid(UserSession.getUid())
                .setType(LdMessage.Msg.Type.ImeComposingReq)
                .setUniIndexEmu(uniIndex)
                .setImeStringReq(builder.build())
                .setDeviceID(UserSession.getDeviceId())
                .build());
    }

    public static void sendComposingRegion(String channelId, int uniIndex, int start, int end) {
        LdMessage.ImeComposingRegionReq.Builder builder = LdMessage.ImeComposingRegionReq.newBuilder();
        builder.setStart(start);
        builder.setEnd(end);

        sendMessage3(channelId, LdMessage.Msg.newBuilder()
                .setUid(UserSession.getUid())
                .setType(LdMessage.Msg.Type.ImeComposingRegionReq)
                .setUniIndexEmu(uniIndex)
                .setImeComposingRegionReq(builder.build())
                .setDeviceID(UserSession.getDeviceId())
                .build());
    }

    /**
     * Sends an ImeStringReq with no text set; only the message type ImeFinishComposingReq sets it
     * apart.
     */
    public static void sendFinishComposing(String channelId, int uniIndex) {
        LdMessage.ImeStringReq.Builder builder = LdMessage.ImeStringReq.newBuilder();

        sendMessage3(channelId, LdMessage.Msg.newBuilder()
                .setUid(UserSession.getUid())
                .setType(LdMessage.Msg.Type.ImeFinishComposingReq)
                .setUniIndexEmu(uniIndex)
                .setImeStringReq(builder.build())
                .setDeviceID(UserSession.getDeviceId())
                .build());
    }

    /**
     * Builds exactly the same message as sendImeText.
     */
    public static void sendImeString(String channelId, int uniIndex, String text) {
        LdMessage.ImeStringReq.Builder builder = LdMessage.ImeStringReq.newBuilder();
        builder.setText(text);

        sendMessage3(channelId, LdMessage.Msg.newBuilder()
                .setUid(UserSession.getUid())
                .setType(LdMessage.Msg.Type.ImeStringReq)
                .setUniIndexEmu(uniIndex)
                .setImeStringReq(builder.build())
                .setDeviceID(UserSession.getDeviceId())
                .build());
    }

    /**
     * Unlike the other IME senders, this goes over the data channel and ignores channelId; the
     * code goes out as is (28 Enter, 14 Delete and the like are not named in the enum).
     */
    public static void sendImeActionCode(String channelId, int uniIndex, int code) {
        LdMessage.ImeActionReq.Builder builder = LdMessage.ImeActionReq.newBuilder();
        builder.setActionValue(code);

        LdMessage.Msg msg = LdMessage.Msg.newBuilder()
                .setUid(UserSession.getUid())
                .setType(LdMessage.Msg.Type.ImeActionReq)
                .setUniIndexEmu(uniIndex)
                .setImeActionReq(builder.build())
                .setDeviceID(UserSession.getDeviceId())
                .build();

        AppContext.getInstance().getSessionManager().sendRawData(msg.toByteArray());
    }

    public static void sendImeText(String channelId, int uniIndex, String text) {
        LdMessage.ImeStringReq.Builder builder = LdMessage.ImeStringReq.newBuilder();
        builder.setText(text);

        sendMessage3(channelId, LdMessage.Msg.newBuilder()
                .setUid(UserSession.getUid())
                .setType(LdMessage.Msg.Type.ImeStringReq)
                .setUniIndexEmu(uniIndex)
                .setImeStringReq(builder.build())
                .setDeviceID(UserSession.getDeviceId())
                .build());
    }

    /**
     * Puts number unchanged into RawKeyReq.code.
     */
    public static void sendRawKey(String channelId, int uniIndex, int number) {
        LdMessage.RawKeyReq.Builder builder = LdMessage.RawKeyReq.newBuilder();
        builder.setCode(number);

        sendMessage3(channelId, LdMessage.Msg.newBuilder()
                .setUid(UserSession.getUid())
                .setType(LdMessage.Msg.Type.RawKeyReq)
                .setUniIndexEmu(uniIndex)
                .setRawKeyReq(builder.build())
                .setDeviceID(UserSession.getDeviceId())
                .build());
    }

    /**
     * Wraps msg in a MsgRequest with msgId and timeout 0 and hands it to the channel manager; a
     * null channelId returns before anything is built, and nothing is sent.
     */
    public static void sendMessage3(String channelId, final LdMessage.Msg msg) {
        if (channelId == null) {
            return;
        }

        MsgRequest msgRequest = new MsgRequest();
        msgRequest.msgId = 0;
        msgRequest.channelId = channelId;
        msgRequest.msgBody = msg;
        msgRequest.timeout = 0;

        // 不处理回执
        msgRequest.listener = new OnMsgListener() {
            @Override
            public void onReceive(MsgWrapper response) {
            }
        };
        AppContext.getInstance().getChannelManager().sendMessage(msgRequest);
    }

    /**
     * 发送当前触摸状态到PC端
     */
    public static void flushTouchEvents(int uniIndex) {
        // Every tracked pointer goes into one request; with an empty map, a request with no
        // pointer entries is still sent.
        LdMessage.WinTouchEventReq.Builder builder = LdMessage.WinTouchEventReq.newBuilder();
        builder.setDeviceID(UserSession.getDeviceId());
        builder.setUniIndexEmu(uniIndex);

        // 添加所有触摸点
        for (PointerState state : pointerStates.values()) {
            addTouchInfo(builder, state);
        }

        // The window handle is attached only when video info exists and its hwnd is non-zero;
        // otherwise the field stays unset.
        if (videoInfo != null) {
            if (videoInfo.hwnd != 0) {
                builder.setHwd(videoInfo.hwnd);
            }
        }

        LdMessage.Msg msg = LdMessage.Msg.newBuilder()
                .setUid(UserSession.getUid())
                .setType(LdMessage.Msg.Type.WinTouchEventReq)
                .setUniIndexEmu(uniIndex)
                .setWinTouchEventReq(builder)
                .setDeviceID(UserSession.getDeviceId())
                .build();

        // 序列化字节数组
        byte[] serializer = msg.toByteArray();

        // Sent as raw bytes through the session manager, not through sendMessage3, so no channelId
        // is involved.
        AppContext.getInstance().getSessionManager().sendRawData(serializer);

        // 移除已抬起或已取消的触摸点
        Set<Map.Entry<Integer, PointerState>> entries = pointerStates.entrySet();
        // Iterator.remove is used because removing through the map while iterating its entry set
        // would throw ConcurrentModificationException. Cleanup runs after the send, so up and
        // cancel states reach the PC in this flush and are then forgotten.
        Iterator<Map.Entry<Integer, PointerState>> iterator = entries.iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, PointerState> next = iterator.next();
            if (next.getValue().state == 1 ||
                    next.getValue().state == 6 ||
                    next.getValue().state == 3) {
                iterator.remove();
            }
        }
    }

    /**
     * Forces the pointer with id 0 to the up state and flushes. The map is keyed by pointer id, so
     * index 0 means pointer id 0, not the first entry. Other tracked pointers are sent with their
     * current states before everything is cleared. Without pointer 0 it clears the map, sends
     * nothing and returns false; otherwise it returns true.
     */
    public static boolean onActionUp(int uniIndex) {
        int index = 0;

        // 获取当前状态
        PointerState state = pointerStates.get(index);

        if (state == null) {
            pointerStates.clear();
            CloudLog.error(TAG, "onActionUp error no point.");
            return false;
        }

        // 设置状态为抬起状态
        state.state = 1;

        // 更新 pointerStates 中的状态
        pointerStates.put(index, state);

        // 发送当前触摸状态到PC端
        flushTouchEvents(uniIndex);

        // 清除 pointerStates 中的所有状态
        pointerStates.clear();
        return true;
    }

    /**
     * Encodes a set of KeyEvent numbers as a 256-bit mask in eight 32-bit keyEvents words. It
     * sends the mask raw through the session manager, together with the position and with
     * wheelCount as extraInfo. Key number n sets bit (n - 1) % 32 of word (n - 1) / 32, so numbers
     * 1 to 256 fit; a null or empty set sends all-zero words.
     */
    public static boolean sendVirtualKeySet(String channelId, int uniIndex, Set<LdMessage.KeyEvent> keySet, int wheelCount, float localX, float localY) {
        LdMessage.VirtualKeyEventReq.Builder builder = LdMessage.VirtualKeyEventReq.newBuilder();
        builder.setDeviceID(UserSession.getDeviceId());
        builder.setPosX(localX);
        builder.setPosY(localY);
        builder.setExtraInfo(wheelCount);
        // The eight words must exist before setKeyEvents can address them by index.
        for (int i = 0; i < 8; i++) {
            builder.addKeyEvents(0);
        }

        // 按键编号按位写入8个32位掩码
        if (keySet != null && !keySet.isEmpty()) {
            for (LdMessage.KeyEvent keyEvent : keySet) {
                // Example: number 1 → word 0, bit 0 (0x1); number 33 → word 1, bit 0; number 40 →
                // word 1, bit 7 (0x80). ORing with the current word keeps bits already set.
                int temp = (keyEvent.getNumber() - 1) / 32;
                builder.setKeyEvents(temp, (1 << ((keyEvent.getNumber() - 1) % 32)) | builder.getKeyEvents(temp));
            }
        }

        LdMessage.Msg msg = LdMessage.Msg.newBuilder()
                .setUid(UserSession.getUid())
                .setType(LdMessage.Msg.Type.VirtualKeyEventReq)
                .setUniIndexEmu(uniIndex)
                .setVirtualKeyEventReq(builder)
                .setDeviceID(UserSession.getDeviceId())
                .build();

        // 序列化字节数组
        byte[] bytes = msg.toByteArray();
        AppContext.getInstance().getSessionManager().sendRawData(bytes);
        return false;
    }

    /**
     * Same encoding as sendVirtualKeySet but from a list; a repeated key sets the same bit again,
     * so duplicates add nothing.
     */
    public static boolean sendVirtualKeys(String channelId, int uniIndex, List<LdMessage.KeyEvent> keys, int wheelCount, float localX, float localY) {
        LdMessage.VirtualKeyEventReq.Builder builder = LdMessage.VirtualKeyEventReq.newBuilder();
        builder.setDeviceID(UserSession.getDeviceId());
        builder.setPosX(localX);
        builder.setPosY(localY);
        builder.setExtraInfo(wheelCount);
        for (int i = 0; i < 8; i++) {
            builder.addKeyEvents(0);
        }

        // 按键编号按位写入8个32位掩码
        if (keys != null && !keys.isEmpty()) {
            for (LdMessage.KeyEvent keyEvent : keys) {
                int temp = (keyEvent.getNumber() - 1) / 32;
                builder.setKeyEvents(temp, (1 << ((keyEvent.getNumber() - 1) % 32)) | builder.getKeyEvents(temp));
            }
        }

        LdMessage.Msg msg = LdMessage.Msg.newBuilder()
                .setUid(UserSession.getUid())
                .setType(LdMessage.Msg.Type.VirtualKeyEventReq)
                .setUniIndexEmu(uniIndex)
                .setVirtualKeyEventReq(builder)
                .setDeviceID(UserSession.getDeviceId())
                .build();

        // 序列化字节数组
        byte[] bytes = msg.toByteArray();
        AppContext.getInstance().getSessionManager().sendRawData(bytes);
        return false;
    }

    /**
     * 处理触摸事件
     *
     * @param event       触摸事件
     * @param uniIndex    唯一索引
     * @param px          x 坐标
     * @param py          y 坐标
     * @param width       宽度
     * @param height      高度
     * @param rotaion     旋转角度
     * @param targetView  目标视图
     * @param windowProxy 游戏视频信息
     * @param multi       是否多点触摸
     * @param keyboard    游戏键盘
     */
    public static boolean onTouchEvent(MotionEvent event, int uniIndex, int px, int py, int width, int height, int rotaion,
                                       View targetView, PCGameVideoInfo windowProxy, boolean multi, WindowsKeyboardController keyboard) {

        // 初始化静态变量
        KeyboardCommands.gameKeyboard = keyboard;
        KeyboardCommands.targetView = targetView;
        KeyboardCommands.videoInfo = windowProxy;

        // Every action reaches the flush below, including ones the switch does not handle, which
        // resend the currently tracked pointers unchanged.
        int action = event.getActionMasked();

        // 根据不同的动作类型处理触摸事件
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // 处理按下事件
                onPointerDown(event, event.getActionIndex(), 0, px, py, width, height, rotaion);
                break;

            // ACTION_UP concerns the last remaining finger, whose action index is 0, so
            // getX()/getY() read that same pointer. With multi false, the up is recorded only for
            // a pointer that is already tracked.
            case MotionEvent.ACTION_UP:
                // 处理抬起事件
                int pointerId = event.getPointerId(event.getActionIndex());
                int pressure = randomContactSize(event);
                float[] mapTouchPoint = mapTouchPoint(new float[]{event.getX(), event.getY()}, px, py, width, height, rotaion);
                if (multi || pointerStates.containsKey(pointerId)) {
                    pointerStates.put(pointerId, new PointerState(pointerId, mapTouchPoint[0], mapTouchPoint[1], 1, pressure, 0));
                }
                break;

            // Moves report every pointer in the event; without multi, pointers never recorded by
            // ACTION_DOWN are skipped, so only that first finger is followed.
            case MotionEvent.ACTION_MOVE:
                // 处理移动事件
                int size = event.getPointerCount();
                for (int i = 0; i < size; ++i) {
                    // 是否处理多点触摸
                    if (!multi && !pointerStates.containsKey(event.getPointerId(i))) {
                        continue;
                    }
                    onPointerDown(event, i, 2, px, py, width, height, rotaion);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                // 处理取消事件
                Set<Map.Entry<Integer, PointerState>> entries = pointerStates.entrySet();
                Iterator<Map.Entry<Integer, PointerState>> iterator = entries.iterator();
                while (iterator.hasNext()) {
                    Map.Entry<Integer, PointerState> next = iterator.next();
                    // Marks every point cancelled; the flush below sends them as up, then
                    // removes them.
                    next.getValue().state = 3;
                }
                break;

            // A pointer lifted while others stay down is recorded as state 6, and only if it is
            // tracked when multi is false.
            case MotionEvent.ACTION_POINTER_UP:
                // 处理多点触摸抬起事件
                if (multi || pointerStates.containsKey(event.getPointerId(event.getActionIndex()))) {
                    onPointerDown(event, event.getActionIndex(), 6, px, py, width, height, rotaion);
                }
                break;

            // Additional fingers are tracked only in multi mode.
            case MotionEvent.ACTION_POINTER_DOWN:
                // 处理多点触摸按下事件
                if (multi) {
                    onPointerDown(event, event.getActionIndex(), 5, px, py, width, height, rotaion);
                }
                break;
        }

        // 发送当前触摸状态到PC端
        flushTouchEvents(uniIndex);

        // 清除所有指针状态
        if (action == MotionEvent.ACTION_UP) {
            // The flush already removed state 1 entries; this clear also drops any other
            // leftovers, so each gesture starts with an empty map.
            pointerStates.clear();
        }

        // Returns true for every action.
        return true;
    }
}
