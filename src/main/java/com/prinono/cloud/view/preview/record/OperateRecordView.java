/*
 * Floating, draggable status bar for one player index of a device. It listens to that device's
 * record manager for per-index operation records. Each record's opType decides whether the bar is
 * shown or hidden and whether a one-second timer runs, and each timer tick redraws the title, the
 * blinking dot and the pause/resume icon. bindDevice attaches the bar: it moves the listener to
 * the new device's manager and requests the record for its own index and for the device's other
 * active players. The pause and stop buttons change opType locally, then send it through
 * saveOperation. The drag position is kept per index and per orientation in a static map shared by
 * all instances.
 */
package com.prinono.cloud.view.preview.record;

import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ld.playstream.R;
import com.prinono.cloud.core.control.record.RecordInfo;
import com.prinono.cloud.core.device.Player;
import com.ruffian.library.widget.RTextView;

import app.core3.AppContext;
import device.DevicePlayers;
import app.misc.ControlTimeHelper;
import app.misc.DragHelper;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import app.cloud.CloudLog;
import app.room2.DeviceNames;
import com.lxj.xpopup.XPopup;
import record.BooleanCallback;
import record.IndexedInfoListener;
import record.OperateRecord;
import record.RecordManager;
import app.prefs.DpUtil;
import app.prefs.ResourceUtils;
import app.prefs.ScreenUtils;
import app.prefs.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 录制整体状态
 */
public class OperateRecordView extends FrameLayout implements IndexedInfoListener {
    /**
     * Keyed by player index and shared by every instance. Each holder keeps a landscape and a
     * portrait position, created lazily by getPointF and overwritten in place by saveDragPosition.
     */
    public static Map<Integer, PositionHolder> positionCache = new HashMap<>();
    /**
     * Position applied by show. It comes from the cache on the first show and from getX/getY after
     * each drag.
     */
    public float lastX, lastY;
    /**
     * previewScene 2 selects player-tag naming in describePlayer; any other value uses the label
     * with the device.
     */
    public int index, previewScene;
    public View dragView;
    public RTextView pauseView, stopView;
    public TextView titleView;
    public ImageView redView;
    public DragHelper dragHelper;
    public Timer timer;
    /**
     * Latest record for index, replaced by the object the manager delivers. It is set to null when
     * bindDevice switches index, and while it is null updateView and both click handlers do
     * nothing.
     */
    public OperateRecord operateInfo = new OperateRecord();
    public OnConfirmListener confirmListener;
    public String deviceId;
    public Activity activity;
    public RecordManager recordController;
    /**
     * Only the first show reads the cached position; later shows reuse lastX/lastY.
     */
    public boolean positionInitialized;

    public OperateRecordView(Context context) {
        super(context);
        initViews();
    }

    public OperateRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public OperateRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Returns the cached position for index in the current orientation, which is landscape when
     * screen width exceeds height. When none exists it stores a default: horizontally centred and
     * 5dp from the top. The returned PointF is the cached object itself, so callers that change it
     * change the cache.
     */
    private PointF getPointF() {
        int width = ScreenUtils.getScreenWidth(getContext());
        boolean isLandscape = width > ScreenUtils.getScreenHeight(getContext());
        PositionHolder holder;
        PointF pointF = null;
        if (positionCache.containsKey(index)) {
            holder = positionCache.get(index);
            pointF = isLandscape ? holder.landscape : holder.portrait;
        } else {
            holder = new PositionHolder();
            positionCache.put(index, holder);
        }
        if (pointF == null) {
            //左右居中
            float deff5 = DpUtil.dpToPxWithContext(getContext(), 5);
            pointF = new PointF();
            // Integer halves, e.g. screen 1080 and view 400 give x = 540 - 200 = 340; odd widths
            // round down.
            pointF.x = (width / 2) - getWidth() / 2;
            pointF.y = deff5;
            if (isLandscape) {
                holder.landscape = pointF;
            } else {
                holder.portrait = pointF;
            }
        }
        return pointF;
    }

    /**
     * Stops the timer, which also posts one last redraw, and leaves the manager's listeners.
     * bindDevice can attach again later.
     */
    public void unbindController() {
        stopTimer();
        if (recordController != null) {
            recordController.removeListener(this);
        }
    }

    public void bindDevice(Activity activity, String deviceId, int index) {
        Log.d("OperateRecordView", "update deviceId=" + deviceId + " index=" + index);
        // A new index drops the old record and hides the bar, so state from the previous index is
        // never shown. Rebinding the same index keeps its record.
        if (this.index != index) {
            //index变了重置状态
            this.operateInfo = null;
            hide();
            stopTimer();
        }
        this.activity = activity;
        this.deviceId = deviceId;
        this.index = index;
        // Removing before adding keeps this view registered with at most one manager, even when
        // the device changes.
        if (recordController != null) {
            recordController.removeListener(this);
        }
        // With no manager for the device, nothing is requested and no updates arrive.
        recordController = AppContext.getInstance().getSessionManager().getRecordManager(deviceId);
        if (recordController != null) {
            recordController.addListener(this);
            recordController.requestOperation(index);
            // Collects this device's other indexes whose players are not Windows and have
            // playerStatus 1, so their records are requested too.
            List<Player> active = AppContext.getInstance().getDeviceManager().getActivePlayers();
            List<Integer> targets = new ArrayList<>();
            for (Player player : active) {
                if (player.deviceId.equals(deviceId) && player.playerIndex != index && !player.isWindows() && player.playerStatus == 1) {
                    targets.add(player.playerIndex);
                }
            }
            recordController.requestMissingOperations(targets);
        }
        // Redraws with the record held now; a null record leaves the views as they are.
        updateView();
    }

    /**
     * The manager reports every index; only this bar's index is taken, and a null record is
     * ignored so the last known state stays.
     */
    @Override
    public void onItemUpdated(int playerIndex, OperateRecord operateInfo) {
        if (playerIndex == this.index) {
            if (operateInfo != null) {
                if (this.operateInfo != operateInfo) {
                    Log.d("OperateRecordView", "onOperateStatusChange index=" + playerIndex + " operate=" + operateInfo.opType);
                }
                this.operateInfo = operateInfo;
                setOperateStatus(operateInfo.opType);
            }
        }
    }

    /**
     * Label for a row in the stop dialog.
     */
    public final String describePlayer(Player player) {
        if (previewScene == 2) {
            return DeviceNames.getPlayerTag(player);
        }
        return ControlTimeHelper.getPlayerLabelWithDevice(player);
    }

    /**
     * Stops the timer and unregisters, so no Timer thread or listener outlives the view.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unbindController();
    }

    public void hide() {
        setVisibility(INVISIBLE);
        CloudLog.debug("OperateRecordView", "hide");
    }

    /**
     * Called from every constructor, so the child views exist before any other method runs.
     */
    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_float_drag_record_item, this, true);
        dragView = findViewById(R.id.dragView);
        pauseView = findViewById(R.id.pauseView);
        stopView = findViewById(R.id.stopView);
        titleView = findViewById(R.id.titleView);
        redView = findViewById(R.id.redView);
        dragHelper = new DragHelper(getContext(), 0, 0);
        // Touches on the handle are passed to DragHelper with this whole view, so the entire bar
        // moves; onDragEnd stores where it lands.
        dragView.setOnTouchListener(this::onDragTouch);
        dragHelper.setListener(this::onDragEnd);
        pauseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between paired opTypes: 2 or 4 goes to 3, 3 goes to 4, 13 goes to 14,
                // and 12 or 14 goes to 13. Any other value leaves operate at 0 and nothing is
                // sent.
                if (recordController != null && operateInfo != null) {
                    int operate = 0;
                    if (operateInfo.opType == 2 || operateInfo.opType == 4) {
                        operate = 3;
                    } else if (operateInfo.opType == 3) {
                        operate = 4;
                    } else if (operateInfo.opType == 13) {
                        operate = 14;
                    } else if (operateInfo.opType == 12 || operateInfo.opType == 14) {
                        operate = 13;
                    }
                    if (operate != 0) {
                        // Applied locally before the request, so the icon and timer change at
                        // once.
                        operateInfo.opType = operate;
                        setOperateStatus(operate);
                        recordController.saveOperation(operate, index, operateInfo.file, new BooleanCallback() {
                            @Override
                            public void onResult(boolean success) {
                            }
                        });
                    }

                }
            }
        });
        stopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recordController != null && operateInfo != null) {
                    int operate = 0;
                    // 2 or 3 maps to 1, and 12 or 13 maps to 11; other values send nothing.
                    if (operateInfo.opType == 2 || operateInfo.opType == 3) {
                        operate = 1;
                    } else if (operateInfo.opType == 12 || operateInfo.opType == 13) {
                        operate = 11;
                    }
                    if (operate != 0) {
                        //循环录制的需要弹窗
                        if (operate == 11) {
                            showStopDialog(activity, deviceId, index, ResourceUtils.getString(R.string.select_stop_phone), operateInfo.file);
                        } else {
                            operateInfo.opType = operate;
                            setOperateStatus(operate);
                            recordController.saveOperation(operate, index, operateInfo.file, new BooleanCallback() {
                                @Override
                                public void onResult(boolean success) {
                                    ToastUtils.show(ResourceUtils.getString(success ? R.string.stop_success : R.string.stop_fail));
                                }
                            });
                        }
                    }

                }
            }
        });
        // Starts with the resume drawables until a record sets otherwise.
        setPauseView(false);
    }

    public void setConfirmListener(OnConfirmListener onConfirmListener) {
        this.confirmListener = onConfirmListener;
    }

    public void setPreviewScene(int previewScene) {
        this.previewScene = previewScene;
    }

    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    /**
     * Returning true keeps the handle receiving the rest of the gesture.
     */
    private boolean onDragTouch(View v, MotionEvent event) {
        dragHelper.onTouchEvent(OperateRecordView.this, event);
        return true;
    }

    /**
     * Reads the final position after DragHelper moved the view and stores it in lastX/lastY and
     * the shared cache. side is only logged.
     */
    private void onDragEnd(View v, int side) {
        CloudLog.debug("ToolFloatingView", "onDragEnd: side: %s ", side);
        lastX = getX();
        lastY = getY();
        saveDragPosition(lastX, lastY);
    }

    /**
     * Writes only when the index already has a cache entry, that is after getPointF ran for it,
     * and mutates the cached PointF in place. A missing orientation slot is first filled by
     * getPointF and then overwritten.
     */
    public final void saveDragPosition(float newX, float newY) {
        if (positionCache.containsKey(index)) {
            int width = ScreenUtils.getScreenWidth(getContext());
            boolean isLandscape = width > ScreenUtils.getScreenHeight(getContext());
            PositionHolder holder = positionCache.get(index);
            PointF pointF = isLandscape ? holder.landscape : holder.portrait;
            if (pointF == null) {
                pointF = getPointF();
            }
            pointF.x = newX;
            pointF.y = newY;
        }
    }

    /**
     * 2, 4, 12 and 14 start the timer and show the bar. 3 and 13 stop it and show the bar. 0, 1,
     * 11 and 15 stop it and hide the bar. Unlisted values change nothing.
     */
    private void setOperateStatus(int status) {
        if (status == 2
                || status == 4) {
            startTimer();
            show();
        } else if (status == 3) {
            stopTimer();
            show();
        } else if (status == 0 || status == 1) {
            stopTimer();
            hide();
        } else if (status == 12) {
            startTimer();
            show();
        } else if (status == 14) {
            startTimer();
            show();
        } else if (status == 13) {
            stopTimer();
            show();
        } else if (status == 11 || status == 15) {
            stopTimer();
            hide();
        }
    }

    /**
     * true loads the pause drawables and false the resume drawables, each as a pressed and a
     * normal image.
     */
    private void setPauseView(boolean start) {
        Drawable pause = null;
        Drawable start_img = null;
        if (start){
            pause=getResources().getDrawable(R.mipmap.record_pause_press);
            start_img=getResources().getDrawable(R.mipmap.record_pause);
        }else{
            pause=getResources().getDrawable(R.mipmap.record_resume_press);
            start_img=getResources().getDrawable(R.mipmap.record_resume);
        }
        pauseView.getHelper().s0(pause);
        pauseView.getHelper().r0(start_img);
    }

    public final void updateView() {
        // Posted to the view's thread because the Timer calls updateView from its own thread.
        post(new Runnable() {
            @Override
            public void run() {
                if (operateInfo != null) {
                    int op = operateInfo.opType;
                    // Each redraw while opType is 1 shows the finish toast and calls
                    // confirmListener.
                    if (op == 1) {
                        titleView.setText(R.string.stop_record_with_elli);
                        ToastUtils.show(getContext().getString(R.string.record_finish));
                        if (confirmListener != null) {
                            confirmListener.onConfirm();
                        }
                    } else if (op == 3) {
                        setPauseView(false);
                        redView.setVisibility(View.VISIBLE);
                        // Post-increment shows the current count and advances it, so the next
                        // redraw shows one second more.
                        RecordInfo.TimeParts parts = RecordInfo.TimeParts.fromSeconds(operateInfo.timeSeconds++);
                        titleView.setText(ResourceUtils.format(R.string.recording_with_args, parts.hours,
                                parts.minutes,
                                parts.seconds));
                    } else if (op == 2 || op == 4) {
                        setPauseView(true);
                        // Hidden on even counts and shown on odd ones, so with one tick per second
                        // the dot blinks.
                        if (operateInfo.timeSeconds % 2 == 0) {
                            redView.setVisibility(View.INVISIBLE);
                        } else {
                            redView.setVisibility(View.VISIBLE);
                        }
                        RecordInfo.TimeParts parts = RecordInfo.TimeParts.fromSeconds(operateInfo.timeSeconds++);
                        titleView.setText(ResourceUtils.format(R.string.recording_with_args, parts.hours,
                                parts.minutes,
                                parts.seconds));
                    } else if (op == 12 || op == 14) {
                        setPauseView(true);
                        redView.setVisibility(View.VISIBLE);
                        // loopTimes + 1 counts from 1, e.g. loopTimes 0 displays 1.
                        titleView.setText(getContext().getString(R.string.executing_times, (operateInfo.loopTimes + 1)));
                    } else if (op == 13) {
                        setPauseView(false);
                        redView.setVisibility(View.VISIBLE);
                        titleView.setText(getContext().getString(R.string.executing_times, (operateInfo.loopTimes + 1)));
                    } else if (op == 11 || op == 15) {
                        titleView.setText(R.string.stop_exe_with_elli);
                        ToastUtils.show(getContext().getString(R.string.has_stop_exe));
                    }
                }
            }
        });
    }

    /**
     * On the first show the position comes from the cache or its centred default. After that the
     * bar returns to lastX/lastY, which drags keep current.
     */
    public void show() {
        setVisibility(View.VISIBLE);
        if (!positionInitialized) {
            positionInitialized = true;
            PointF pointF = getPointF();
            lastX = pointF.x;
            lastY = pointF.y;
        }
        setX(lastX);
        setY(lastY);
        CloudLog.debug("OperateRecordView", "show");
    }

    /**
     * Places the bar without changing lastX/lastY or the cache, so the next show moves it back.
     */
    public void showAt(float x, float y) {
        setVisibility(View.VISIBLE);
        setX(x);
        setY(y);
        CloudLog.debug("OperateRecordView", "show");
    }

    /**
     * If at most one index uses the file, 11 is sent at once. Otherwise a dialog lists the players
     * using it, with this bar's index marked current and preselected.
     */
    public void showStopDialog(Activity activity, String deviceId, int index, String title, String file) {
        List<Integer> targets = recordController.findIndexesByFile(file);
        if (targets.size() <= 1) {
            recordController.saveOperation(11, index, file, new BooleanCallback() {
                @Override
                public void onResult(boolean success) {
                    ToastUtils.show(ResourceUtils.getString(success ? R.string.stop_success : R.string.stop_fail));
                }
            });
        } else {
            List<DialogRecordStopView.PlayItem> items = new ArrayList<>();
            // With no selected device the list stays empty, though the dialog still opens.
            DevicePlayers players = AppContext.getInstance().getDeviceManager().getCurrentSelectedDevice();
            if (players != null) {
                for (Integer playIndex : targets) {
                    Player player = AppContext.getInstance().getDeviceManager().getPlayer(deviceId, playIndex);
                    DialogRecordStopView.PlayItem item = new DialogRecordStopView.PlayItem();
                    item.name = describePlayer(player);
                    item.current = (player.playerIndex == index);
                    item.channel = player.playerIndex;
                    item.selected = item.current;
                    // In the isModeOne case every player found is listed; otherwise only those the
                    // selected device also holds.
                    if (players.isModeOne()) {
                        items.add(item);
                    } else {
                        if (players.hasPlayer(player.deviceId, player.playerIndex)) {
                            items.add(item);
                        }
                    }
                }
            }
            DialogRecordStopView view = (DialogRecordStopView) new XPopup.Builder(activity)
                    .destroyOnDismiss(true)
                    .maxWidth((int) DpUtil.dpToPxWithContext(activity, 280))
                    .maxHeight((int) DpUtil.dpToPxWithContext(activity, 300))
                    .borderRadius(DpUtil.dpToPxWithContext(activity, 8))
                    .dismissOnBackPressed(true)
                    .dismissOnTouchOutside(true)
                    .enableDrag(true)
                    .asCustom(new DialogRecordStopView(activity, title, deviceId, file, items));
            view.setConfirmListener(new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    // After confirm, reapplies the record's current opType to the timer and
                    // visibility.
                    setOperateStatus(operateInfo.opType);
                }
            });
            view.show();
        }
    }


    /**
     * Replaces any running timer so only one ticks. The first redraw comes after 100 ms, then one
     * every second, on the Timer's own thread.
     */
    public final void startTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                updateView();
            }
        }, 100, 1000);
    }

    public final void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Redraws once, so the title shows the state the timer stopped in.
        updateView();
    }

    /**
     * Either field stays null until getPointF creates the default for that orientation.
     */
    public static class PositionHolder {
        public PointF landscape;
        public PointF portrait;
    }
}
