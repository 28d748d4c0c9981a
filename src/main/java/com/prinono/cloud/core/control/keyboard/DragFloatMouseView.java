/*
 * Turns touches into the state of a floating mouse pad that can be dragged inside a parent border.
 * handleTouchEvent runs each event through four steps in order: checkTouchInside tests whether the
 * pad was hit, handleDrag moves the pad, handleMouseAction sorts the press into left, right,
 * middle, move or toggle areas and reports it, and handleCursorTouch tracks drag and two-finger
 * state. viewRect, the clamped rectangle of the button layout in parent coordinates, is the state
 * these steps share. Positions go to MouseActionListener relative to parentBorder's top-left. A
 * separate set of methods (startScroll, handleScroll, stopScroll) turns finger motion into scroll
 * deltas.
 */
package com.prinono.cloud.core.control.keyboard;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.playstream.R;

import app.cloud.CloudLog;
import app.core.EnvState;
import app.prefs.DpUtil;
import app.prefs.ScreenUtils;
import app.storage.KvStore;
import com.prinono.cloud.view.dialog.DialogHelper;
import gesture.motion.GestureDispatcher;
import gesture.motion.ScrollGestureListener;
import geometry.RectUtils;

/**
 * 支持拖动的悬浮鼠标控件。
 */
public class DragFloatMouseView extends FrameLayout {
    
    /**
     * Values held by mouseAction. getMouseActionAt maps a press in the upper area to ACTION_EMPTY,
     * which toggles selected, and a press in the centre to ACTION_MOVE, which drags the cursor.
     */
    public static final int ACTION_NONE = 0;
    public static final int ACTION_LEFT = 1;
    public static final int ACTION_RIGHT = 2;
    public static final int ACTION_MIDDLE = 3;
    public static final int ACTION_EMPTY = 4;
    public static final int ACTION_MOVE = 5;

    /**
     * Read once in initViews. autoScrollEdges measures its edge bands against these sizes.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * 128dp converted to pixels. It stands in for any width or height that reads 0, which happens
     * before the first layout pass.
     */
    public int defaultSize;
    /**
     * Flipped by each press in the ACTION_EMPTY area and by setMouseSelected. updateButtons uses
     * it to choose the *_selected drawables.
     */
    public boolean selected;
    /**
     * While true, handleTouchEvent skips dragging and handleMouseAction skips reporting, but an up
     * still resets mouseAction. The close view and a touch leaving the pad set it back to false.
     */
    public boolean disabled;

    public View rootView;
    public View closeView;
    public View buttonLayout;
    public ImageView buttonImage;
    public ImageView arrowImage;
    public View scrollLayout;

    /**
     * Bounds the pad is clamped to, in the same coordinates as getX/getY. Every position sent to
     * the listener subtracts its left and top, so it must be set through setParentBorder before
     * touches arrive; many reads of it have no null check.
     */
    public RectF parentBorder;
    /**
     * Built by initViewRects and read by getViewArea. They stay null until initViewRects runs.
     */
    public RectF leftRect;
    public RectF rightRect;
    public RectF midRect;
    public RectF downRect;
    /**
     * Rectangle of buttonLayout in parent coordinates, kept inside parentBorder by clampToBorder.
     * Its top-left minus parentBorder's top-left is the cursor position reported everywhere.
     */
    public RectF viewRect = new RectF();
    /**
     * Width and height of the middle band that initViewRects cuts out of the view.
     */
    public float midViewWidth;
    public float midViewHeight;
    /**
     * Previous pointer position. handleDrag measures each move's offset from it.
     */
    public float lastTouchX;
    public float lastTouchY;
    public int mouseAction = ACTION_NONE;
    /**
     * Cleared by setParentBorder.
     */
    public boolean needsRectInit; // 是否需要重新初始化矩形
    /**
     * Arrow image resource shown in arrowImage. setCursorType changes it, and updateButtons swaps
     * in the pressed arrow only while it is the default arrow.
     */
    public int cursorDrawable = R.drawable.mouse_arrow_bg;
    public MouseScrollView scrollView;
    /**
     * Previous scroll point. scrollByDelta takes each step's increment from it and then overwrites
     * it.
     */
    public float downX;
    public float downY;
    /**
     * True from startScroll until stopScroll. The posted dispatcher callbacks check it to choose
     * between forwarding a delta and ending or cancelling.
     */
    public boolean scrolling;
    public GestureDispatcher scrollController = new GestureDispatcher();
    /**
     * Candidate direction, which updateScrollDirection replaces on each step over 15px.
     */
    public int scrollDirection = 0; // 1-左，2-上，3-右，4-下
    public float scrollDistance = 0; // 累计滑动距离
    /**
     * Committed mode that drives scrollByDelta and the posted callbacks. It changes only after
     * scrollDistance in one direction passes 30.
     */
    public int scrollMode = 0; // 滚动模式：1-左滚动，2-上滚动，3-右滚动，4-下滚动
    public float lastScrollX;
    public float lastScrollY;
    public VirtualScrollBarListener scrollBarListener;
    public MouseActionListener listener;
    public boolean virtualMode;
    public long lastScrollTime;
    /**
     * Centre of the scroll layout in this view's parent coordinates, set by startScroll with
     * integer halving.
     */
    public float centerX;
    public float centerY;
    /**
     * When true, a down while the pad is hidden calls onShow, and any down while not dragging
     * recentres the pad on the touch.
     */
    public boolean cursorOpen;
    public boolean cursorHidden;
    /**
     * Whether the current gesture landed on the pad. checkTouchInside sets it on down, and
     * handleCursorTouch clears it on up or cancel.
     */
    public boolean touchInside;
    /**
     * True while the pad is held on its move area. Moves then report the cursor position through
     * onCursorMove.
     */
    public boolean dragging;
    /**
     * Kind of cursor event sent in onCursorMove: cursor for a one-finger drag, left or right once
     * a second finger joins, empty on release.
     */
    public CursorType cursorType = CursorType.empty;
    /**
     * Set when a second pointer joins a drag, or by setCursorModeType for left or right. Up and
     * cancel always clear it.
     */
    public boolean twoFingerActive;
    /**
     * Index and id of the pointer that went down inside the pad.
     */
    public int pointerIndex;
    public int pointerId;

    // 自定义交互接口
    public interface MouseActionListener {
        void onShow();
        void onDragging(boolean state);
        void onCursorMove(CursorType cursorType, float deltaX, float deltaY);
        void onActionDown(int action, float deltaX, float deltaY);
        void onActionUp(int action, float deltaX, float deltaY);
        void onActionMove(int action, float deltaX, float deltaY);
        void onDragStart();
        void onScrollX(float deltaX);
        void onSelectedChanged(boolean state);
        void onScrollEnd();
        void onScrollCancel();
        void onScrollY(float deltaY);
        void onCursorRect(RectF rect);
    }

    /**
     * Redraws with the current action so the selected or unselected drawable appears at once.
     */
    public void setMouseSelected(boolean selected){
        this.selected = selected;
        updateButtons(buttonImage, mouseAction, disabled);
    }

    /**
     * Regions returned by getTouchArea and getViewArea. Both return empty for points on a midline
     * or outside the tested rectangles.
     */
    public enum Area {
        empty, up, down, middle, left, right
    }

    /**
     * Values sent as the first argument of onCursorMove.
     */
    public enum CursorType {
        empty, cursor, left, right
    }

    /**
     * isToggled gives selected its starting value in setOnVirtualScrollBarChangeListener. onToggle
     * receives each toggle made by an ACTION_EMPTY press.
     */
    public interface VirtualScrollBarListener {
        boolean isToggled();
        void onToggle(boolean isEnable);
    }


    /**
     * Each constructor defers to initViews, so every instance inflates the same layout and wires
     * the same callbacks.
     */
    public DragFloatMouseView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public DragFloatMouseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public DragFloatMouseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Inflates the pad layout, finds its child views, and wires the close button and the scroll
     * dispatcher callbacks. Views are looked up once here and used everywhere else without null
     * checks.
     */
    public final void initViews(Context context){
        // 获取屏幕尺寸
        screenWidth = ScreenUtils.getScreenWidth(context);
        screenHeight = ScreenUtils.getScreenHeight(context);

        // 本地视图尺寸优先使用现有尺寸，不足时再用默认尺寸
        defaultSize = (int) DpUtil.dpToPxWithContext(context, 128);

        // Inflating with this as the root attaches the layout as a child and returns this view, so
        // rootView is the pad itself.
        rootView = View.inflate(context, R.layout.pop_action_bar_mouse, this);
        buttonLayout = rootView.findViewById(R.id.mouse_button_layout);
        arrowImage = rootView.findViewById(R.id.mouse_arrow_view);
        closeView = rootView.findViewById(R.id.mouse_close_view);
        // While disabled, the first click only re-enables the pad. Otherwise it hides the pad,
        // resets to idle and reports onSelectedChanged with virtualMode, not with selected.
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(disabled){
                    disabled = false;
                    mouseAction = ACTION_NONE;
                    updateButtons(buttonImage,mouseAction,disabled);
                }else{
                    hideCursor();
                    mouseAction = ACTION_NONE;
                    disabled = false;
                    updateButtons(buttonImage,mouseAction,disabled);
                    listener.onSelectedChanged(virtualMode);
                }
            }
        });

        buttonImage = rootView.findViewById(R.id.mouse_button_view);
        scrollView = rootView.findViewById(R.id.mouse_scroll_view);
        scrollLayout = rootView.findViewById(R.id.mouse_scroll_layout);
        // Every dispatcher callback is posted to scrollView so the listener runs from the UI
        // thread's queue. Each check happens when the runnable runs, so a stopScroll in between
        // turns a pending delta into an end or cancel.
        scrollController.setListener(new ScrollGestureListener() {
            @Override
            public void onScrollDelta(float distance) {
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Horizontal deltas are forwarded only in modes 1 and 3. In those modes, a
                        // delta that arrives after scrolling stopped becomes onScrollEnd.
                        if(scrollMode == 1 || scrollMode == 3){
                            if(scrolling){
                                listener.onScrollX(distance);
                            }else{
                                listener.onScrollEnd();
                            }
                        }
                    }
                });
            }

            @Override
            public void onScrollEnd() {
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onScrollEnd();
                    }
                });
            }

            @Override
            public void onScrollVelocity(float distance) {
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        // onScrollVelocity is the vertical path. In modes 2 and 4 it forwards
                        // onScrollY, or onScrollCancel once scrolling is false.
                        if(scrollMode == 2 || scrollMode == 4){
                            if(scrolling){
                                listener.onScrollY(distance);
                            }else{
                                listener.onScrollCancel();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Lets a down elsewhere on screen summon or move the pad, as checkTouchInside does.
     */
    public void setCursorOpen(boolean cursorOpen){
        this.cursorOpen = cursorOpen;
    }

    /**
     * virtualMode is passed back unchanged when the close view is clicked.
     */
    public void setListener(MouseActionListener listener, boolean virtualMode) {
        this.listener = listener;
        this.virtualMode = virtualMode;
    }

    /**
     * The result is true only while the gesture is on the pad. It equals the touchInside value
     * after checkTouchInside, because handleCursorTouch returns its value at entry before an up
     * clears it.
     */
    public boolean handleTouchEvent(MotionEvent event) {
        boolean origin = touchInside;
        boolean b1 = checkTouchInside(event);
        boolean b2;
        if(b1){
            if(!disabled){
                if(event.getPointerCount() == 1){
                    // getAction() is compared with DOWN and MOVE. MOVE carries no pointer-index
                    // bits, so multi-touch moves still match, while pointer down and up events
                    // fall through.
                    handleDrag(event.getAction(),event.getX(),event.getY());
                }else{
                    handleDrag(event.getAction(),event.getX(pointerId),event.getY(pointerId));
                }
            }
            // Runs even while disabled, so an up still resets mouseAction and the drawables.
            handleMouseAction(event,event.getAction(),event.getX(),event.getY(),buttonImage);
        }else if(origin){
            disabled = false;
            mouseAction = ACTION_NONE;
            updateButtons(buttonImage,mouseAction,disabled);
        }
        // Must follow handleMouseAction, because the down branch reads the mouseAction that the
        // same event's press just set.
        b2 = handleCursorTouch(event);
        return b1 && b2;
    }

    /**
     * Tracks the cursor drag from the event's masked action. It returns touchInside as it was
     * before this event, so the up that ends a gesture still returns true.
     */
    public final boolean handleCursorTouch(MotionEvent event){
        int action = event.getActionMasked();
        boolean origin = touchInside;
        if(action == MotionEvent.ACTION_DOWN){
            if(!dragging){
                // A drag starts only when the press landed in the centre area (ACTION_MOVE). Once
                // dragging, later downs keep it.
                dragging = mouseAction == ACTION_MOVE;
            }
            if(dragging){
                cursorType = CursorType.cursor;
                listener.onDragging(true);
            }
        }else if(action == MotionEvent.ACTION_MOVE){
            if (dragging) {
                // The pad's top-left relative to the border is sent on every move. handleDrag has
                // already moved viewRect for this event.
                float relX = viewRect.left - parentBorder.left;
                float relY = viewRect.top - parentBorder.top;
                listener.onCursorMove(cursorType, relX, relY);
            }
        }else if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL){
            // Sends the release as CursorType.empty at the final position, then clears all drag
            // state whether or not a drag was active.
            if(dragging || twoFingerActive){
                float relX = viewRect.left - parentBorder.left;
                float relY = viewRect.top - parentBorder.top;
                listener.onCursorMove(CursorType.empty, relX, relY);
                listener.onDragging(false);
            }
            cursorType = CursorType.empty;
            twoFingerActive = false;
            dragging = false;
            touchInside = false;
        }else if(action == MotionEvent.ACTION_POINTER_DOWN){
            // A second finger during a drag turns the cursor into a button drag. A plain cursor
            // becomes left, while a right set through setCursorModeType stays right, and the
            // matching button image is shown.
            if(dragging && !twoFingerActive){
                if(event.getPointerCount() == 2){
                    twoFingerActive = true;
                    if(cursorType == CursorType.empty || cursorType == CursorType.cursor){
                        cursorType = CursorType.left;
                    }
                    if(cursorType != CursorType.empty){
                        float relX = viewRect.left - parentBorder.left;
                        float relY = viewRect.top - parentBorder.top;
                        listener.onCursorMove(cursorType, relX, relY);
                        if(cursorType == CursorType.left){
                            updateButtons(buttonImage, ACTION_LEFT, disabled);
                        }else if(cursorType == CursorType.right){
                            updateButtons(buttonImage, ACTION_RIGHT, disabled);
                        }
                    }
                }
            }
        }else if(action == MotionEvent.ACTION_POINTER_UP){
            if(dragging && twoFingerActive){
                // Lifting one of two fingers goes back to a plain cursor drag if the gesture is
                // still inside. Otherwise it ends the drag and reports onDragging(false).
                if(event.getPointerCount() == 2){
                    twoFingerActive = false;
                    if(touchInside){
                        cursorType = CursorType.cursor;
                        updateButtons(buttonImage, ACTION_MOVE, disabled);
                    }else{
                        dragging = false;
                        cursorType = CursorType.empty;
                        updateButtons(buttonImage, ACTION_NONE, disabled);
                        listener.onDragging(false);
                    }
                }
            }
        }
        return origin;
    }

    /**
     * A hidden pad ignores touches unless it is a down with cursorOpen, which reports onShow and
     * goes on to place the pad.
     */
    public final boolean checkTouchInside(MotionEvent event){
        int action = event.getActionMasked();
        if(getVisibility() != VISIBLE){
            if(action == MotionEvent.ACTION_DOWN && cursorOpen){
                listener.onShow();
            }else{
                touchInside = false;
                return false;
            }
        }
        if(action == MotionEvent.ACTION_DOWN){
            if(cursorOpen){
                if(!dragging){
                    // Recentres the pad on the touch, so the hit test below normally succeeds. For
                    // example, a touch at (500,300) with a 200x200 layout at offset 0 puts the pad
                    // at x 400..600 and y 200..400. Clamping to the border can shift it.
                    showAt(null, event.getX(), event.getY());
                }
            }
            // Falls back to defaultSize before layout so the first down can still hit the pad.
            int w = getWidth() == 0 ? defaultSize : getWidth();
            int h = getHeight() == 0 ? defaultSize : getHeight();
            RectF rect = new RectF(getX(), getY(), getX() + w, getY() + h);
            if(rect.contains(event.getX(), event.getY())){
                touchInside = true;
                int index = event.getActionIndex();
                pointerId  = event.getPointerId(index);
                pointerIndex = index;
            }
        }
        if(action == MotionEvent.ACTION_POINTER_UP){
            int index = event.getActionIndex();
            if(pointerId == event.getPointerId(index)){
                RectF rect = new RectF(getX(), getY(), getX() + getWidth(), getY() + getHeight());
                if(rect.contains(event.getX(pointerId), event.getY(pointerId))){
                    touchInside = false;
                }
            }
        }
        return touchInside;
    }

    /**
     * On down, takes a snapshot of viewRect from the current position and remembers the pointer.
     * On move, shifts the pad by the pointer's offset, clamps it, then places this view so
     * buttonLayout sits on the clamped rect.
     */
    public final boolean handleDrag(int action, float lx, float ly){
        if(action == MotionEvent.ACTION_DOWN){
            int w = buttonLayout.getWidth() == 0 ? defaultSize : buttonLayout.getWidth();
            int h = buttonLayout.getHeight() == 0 ? defaultSize : buttonLayout.getHeight();
            viewRect.left = getX() + buttonLayout.getLeft();
            viewRect.top = getY() + buttonLayout.getTop();
            viewRect.right = viewRect.left + w;
            viewRect.bottom = viewRect.top + h;
            viewRect = clampToBorder(w, h, viewRect, parentBorder);
            lastTouchX = lx;
            lastTouchY = ly;
        }else if(action == MotionEvent.ACTION_MOVE){
            // A press on the upper, toggle area does not move the pad.
            if(mouseAction == ACTION_EMPTY){
                return true;
            }
            float dx = lx - lastTouchX;
            float dy = ly - lastTouchY;
            // Example: getX 10 and a move of -30 give vx -20. With border left 0 and layout offset
            // 0, clamping gives viewRect.left 0 and setX(0).
            float vx = getX() + dx;
            float vy = getY() + dy;
            viewRect.left = vx + buttonLayout.getLeft();
            viewRect.top = vy + buttonLayout.getTop();
            viewRect.right = viewRect.left + buttonLayout.getWidth();
            viewRect.bottom = viewRect.top + buttonLayout.getHeight();
            viewRect = clampToBorder(buttonLayout.getWidth(), buttonLayout.getHeight(), viewRect, parentBorder);
            setX(viewRect.left - buttonLayout.getLeft());
            setY(viewRect.top - buttonLayout.getTop());
            // Stored even when clamping held the pad back. Offsets past the border are dropped, so
            // the pad moves again as soon as the finger turns around.
            lastTouchX = lx;
            lastTouchY = ly;
        }
        return true;
    }

    /**
     * Keeps the given RectF object itself, so later changes the caller makes to it affect clamping
     * and reported positions.
     */
    public void setParentBorder(RectF borderRect, int scrollX, int scrollY) {
        CloudLog.info("Preview--WindowsKeyboard " + "DragFloatMouseView:resetParentBorder "
                + " borderRect left=" + borderRect.left + " top=" + borderRect.top + " right=" + borderRect.right + " bottom=" + borderRect.bottom);
        this.needsRectInit = false;
        this.parentBorder = borderRect;
    }

    /**
     * Cuts the view into press regions. Example: view 0..200 square with midViewWidth 40 gives
     * rectH 100, midRect (80,0,120,100), leftRect (-10,-10,80,100), rightRect (120,0,210,110) and
     * downRect (0,100,200,200). The 10px offset widens the outer top corners.
     */
    public final void initViewRects(View view){
        float vw = midViewWidth;
        float vh = midViewHeight;
        int w = view.getWidth();
        int h = view.getHeight();
        float offset = 10;
        float rectH = h / 2.0f;
        float midleft = (float) view.getLeft() + (w / 2.0f) - (vw / 2.0f);
        float midRight = midleft + vw;
        float midTop = (float) view.getTop();
        RectF leftRect = new RectF(view.getLeft() - offset, view.getTop() - offset, midleft, view.getTop() + rectH );
        RectF rightRect = new RectF(midRight, view.getTop(), view.getRight() + offset, view.getTop() + rectH + offset);
        RectF downRect = new RectF(view.getLeft(), view.getTop() + rectH, view.getRight(), view.getBottom());
        RectF midRect = new RectF(midleft, midTop, midRight, midTop + rectH);
        this.leftRect = leftRect;
        this.rightRect = rightRect;
        this.midRect = midRect;
        this.downRect = downRect;
        CloudLog.info("Preview--WindowsKeyboard " + "DragFloatMouseView:initViewRect"
                + " midViewW=" + vw + " midViewH=" + vh + " w=" + view.getWidth() + " h=" + view.getHeight());
        CloudLog.info("Preview--WindowsKeyboard " + "DragFloatMouseView:initViewRect"
                + " view left=" + view.getLeft() + " right=" + view.getRight() + " top=" + view.getTop() + " bottom=" + view.getBottom()
                + " x:" + view.getX() + " y:" + view.getY());
        CloudLog.info("Preview--WindowsKeyboard " + "DragFloatMouseView:initViewRect"
                + " midRect left=" + midRect.left + " right=" + midRect.right + " top=" + midRect.top + " bottom=" + midRect.bottom);
        CloudLog.info("Preview--WindowsKeyboard " + "DragFloatMouseView:initViewRect"
                + " leftRect left=" + leftRect.left + " right=" + leftRect.right + " top=" + leftRect.top + " bottom=" + leftRect.bottom);
        CloudLog.info("Preview--WindowsKeyboard " + "DragFloatMouseView:initViewRect"
                + " rightRect left=" + rightRect.left + " right=" + rightRect.right + " top=" + rightRect.top + " bottom=" + rightRect.bottom);
        CloudLog.info("Preview--WindowsKeyboard " + "DragFloatMouseView:initViewRect"
                + " downRect left=" + downRect.left + " right=" + downRect.right + " top=" + downRect.top + " bottom=" + downRect.bottom);
    }

    /**
     * Resets scroll state and starts in vertical mode 2, then notifies the dispatcher and the
     * listener. lastScroll* start at the touch so the first direction test measures from it.
     */
    public final void startScroll(float startX, float startY) {
        downX = startX;
        downY = startY;
        scrollView.setRotation(0);
        scrollView.reset();
        scrollDistance = 0;
        scrollDirection = 0;
        scrollMode = 2;
        scrolling = true;
        lastScrollTime = System.currentTimeMillis();
        scrollController.onScrollBegin(startX, startY);
        listener.onDragStart();
        lastScrollX = startX;
        lastScrollY = startY;
        centerX = rootView.getLeft() + scrollLayout.getLeft() + scrollLayout.getWidth()/2;
        centerY = rootView.getTop() + scrollLayout.getTop() + scrollLayout.getHeight()/2;
    }

    /**
     * Turns a point in parent coordinates into an offset inside viewRect and maps the area to an
     * action: upper area to ACTION_EMPTY, lower to ACTION_MIDDLE, centre to ACTION_MOVE.
     */
    public final int getMouseActionAt(float x,float y){
        int w = buttonLayout.getWidth() == 0 ? defaultSize : buttonLayout.getWidth();
        int h = buttonLayout.getHeight() == 0 ? defaultSize : buttonLayout.getHeight();
        float offx = x - viewRect.left;
        float offy = y - viewRect.top;
        Area a = getTouchArea(w, h, offx, offy);
        if(a == Area.left){
            return ACTION_LEFT;
        }else if(a == Area.right){
            return ACTION_RIGHT;
        }else if(a == Area.up){
            return ACTION_EMPTY;
        }else if(a == Area.down){
            return ACTION_MIDDLE;
        }else if(a == Area.middle){
            return ACTION_MOVE;
        }
        return ACTION_NONE;
    }

    /**
     * The centre third in both axes is middle. Otherwise the quadrant's diagonal decides. Example:
     * w=h=120 gives (20,10) up and (10,20) left. Strict comparisons send points exactly on a
     * midline to empty.
     */
    public static Area getTouchArea(int w, int h, float x, float y){
        float mx = w / 2.0f;
        float my = h / 2.0f;
        float shortW = w / 3.f;
        float shortH = h / 3.f;
        if(x > shortW && x < shortW + shortW && y > shortH && y < shortH + shortH){
            return Area.middle;
        }
        if(x < mx && y < my){
            if(x > y){
                return Area.up;
            }else{
                return Area.left;
            }
        }
        if(x > mx && y < my){
            float xx = w - x;
            float yy = y;
            if(xx > yy){
                return Area.up;
            }else{
                return Area.right;
            }
        }
        if(x < mx && y > my){
            float xx = x;
            float yy = h - y;
            if(xx > yy){
                return Area.down;
            }else{
                return Area.left;
            }
        }
        // This quadrant compares offsets from the centre rather than from the outer edges.
        if(x > mx && y > my){
            float xx = x - mx;
            float yy = y - my;
            if(xx > yy){
                return Area.right;
            }else{
                return Area.down;
            }
        }
        return Area.empty;
    }

    /**
     * Clears the scroll state first so callbacks already posted see scrolling false, then tells
     * the dispatcher and the listener that scrolling ended.
     */
    public final void stopScroll() {
        scrollView.showEmpty();
        scrolling = false;
        scrollDistance = 0;
        scrollDirection = 0;
        scrollMode = 0;
        scrollController.onScrollEnd();
        listener.onScrollEnd();
    }

    /**
     * Near a screen edge (100px top or bottom, 400px at the sides), posts one fixed step in the
     * current mode. It returns whether either band was hit, even if the mode does not match that
     * axis.
     */
    public final boolean autoScrollEdges(float screenX, float screenY) {
        // 垂直滚动边界检测
        boolean vScroll = false;
        if (screenY < 100 || screenY > screenHeight - 100) {
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    if(scrollMode == 2){
                        scrollView.scroll(-10f);
                        listener.onScrollY(-1);
                    }else if(scrollMode == 4){
                        scrollView.scroll(10f);
                        listener.onScrollY(1);
                    }
                }
            });
            vScroll = true;
        }

        // 水平滚动边界检测
        boolean hScroll = false;
        if (screenX < 400 || screenX > screenWidth - 400) {
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    if(scrollMode == 1){
                        scrollView.scroll(-10f);
                        listener.onScrollX(1);
                    }else if(scrollMode == 3){
                        scrollView.scroll(10f);
                        listener.onScrollX(-1);
                    }
                }
            });
            hScroll = true;
        }
        
        return hScroll || vScroll;
    }

    /**
     * The first pair is the new touch point and feeds direction, delta and dispatcher. The second
     * pair is used only for the edge test. The direction update runs first so a mode switch
     * applies to this step's delta.
     */
    public final void handleScroll(float lastX, float lastY, float x, float y) {
        // 更新滑动方向和距离
        updateScrollDirection(lastX, lastY);
        // 根据滚动方式调用相应的滚动方法
        scrollByDelta(lastX, lastY);
        scrollController.addPoint(lastX, lastY);
        // 边缘滚动检测
        autoScrollEdges(x, y);
    }

    /**
     * Example: downY 200 and a new y of 230 in mode 4 scroll by 30. In horizontal modes the x
     * increment is negated.
     */
    public final void scrollByDelta(float dx, float dy) {
        float delx = dx - downX;
        float dely = dy - downY;
        downX = dx;
        downY = dy;
        if(scrollMode == 2 || scrollMode == 4){
            scrollView.scroll(dely);
        }else{
            scrollView.scroll(-delx);
        }
    }

    /**
     * Gives selected its starting value from the listener and redraws. listener must be non-null
     * here.
     */
    public void setOnVirtualScrollBarChangeListener(VirtualScrollBarListener listener){
        scrollBarListener = listener;
        selected = scrollBarListener.isToggled();
        updateButtons(buttonImage, mouseAction, disabled);
    }

    /**
     * The guide appears only when selected, in landscape, with the stored flag false, and EnvState
     * is not enabled.
     */
    public final void showOrientationGuide(){
        if(EnvState.isEnabled()){
            return;
        }
        if(selected && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && !KvStore.getBoolean("DialogPCGuideScrollerBarView", false)){
            DialogHelper.showPcGuideScrollerBar(getContext());
        }
    }

    /**
     * Hysteresis for scroll mode. newMode holds the mode from before the call. Example: two steps
     * of (0,20) with direction previously 2. The first sets direction 4 and resets the distance,
     * the second adds 20, and a third reaching 40 (over 30) commits mode 4.
     */
    public final void updateScrollDirection(float startX,float startY){
        // 计算当前方向
        float dx = startX - lastScrollX;
        float dy = startY - lastScrollY;
        // 计算滑动距离
        float movedistance = (float) Math.hypot(dx, dy);
        int newMode = scrollMode;
        if (movedistance > 15) { // 只有当移动距离较大时才切换滚动模式
            lastScrollX = startX;
            lastScrollY = startY;
            
            int newDirection;
            if (Math.abs(dy) > Math.abs(dx)) {
                newDirection = dy > 0 ? 4 : 2; // 下或上
            } else {
                newDirection =  dx > 0 ? 3 : 1; // 右或左
            }
            
            if (scrollDirection != newDirection) {
                scrollDirection = newDirection;
                scrollDistance = 0;

            } else {
                if(scrollDirection == 2 || scrollDirection == 4){
                    scrollDistance += Math.abs(dy);
                }else if(scrollDirection == 1 || scrollDirection == 3){
                    scrollDistance += Math.abs(dx);
                }
                if (scrollDistance > 30) {
                    if(scrollMode != scrollDirection){
                        scrollMode = scrollDirection;
                    }
                }
            }
        }
        // Rotates the scroll indicator only when the axis changes: horizontal to vertical calls
        // rotateIn, vertical to horizontal calls rotateOut.
        if(newMode != scrollMode){
            if(scrollMode == 2 || scrollMode == 4){
                if(newMode == 3 || newMode == 1){
                    scrollView.rotateIn();
                }
            }else if(scrollMode == 3 || scrollMode == 1){
                if(newMode == 2 || newMode == 4){
                    scrollView.rotateOut();
                }
            }
        }
    }

    /**
     * GONE makes checkTouchInside ignore touches until a cursorOpen down brings the pad back.
     */
    public void hideCursor() {
        setVisibility(GONE);
        mouseAction = ACTION_NONE;
    }

    /**
     * Test against the clamped pad rectangle in parent coordinates, edges included.
     */
    public boolean isInsideView(float px, float py) {
        return viewRect.contains(px, py);
    }

    public boolean isCursorVisible(){
        return this.getVisibility() == VISIBLE;
    }

    /**
    * 将浮动视图移动到指定位置
    * @param px 目标中心点x坐标
    * @param py 目标中心点y坐标
    */
    public void showAt(Context ctx, float px, float py) {
        CloudLog.info("Preview--WindowsKeyboard " + "DragFloatMouseView:showView," + " x=" + px + " y=" + py);
        int w = buttonLayout.getWidth();
        int h = buttonLayout.getHeight();
        w = w == 0 ? defaultSize : w;
        h = h == 0 ? defaultSize : h;
        float left = px - w/2;
        float top = py - h/2;
        viewRect.left = left;
        viewRect.top = top;
        viewRect.right = viewRect.left + w;
        viewRect.bottom = viewRect.top + h;
        viewRect = clampToBorder(w, h, viewRect, parentBorder);
        setX(viewRect.left - buttonLayout.getLeft());
        setY(viewRect.top - buttonLayout.getTop());
        setVisibility(VISIBLE);
    }
    
    /**
     * Same parentBorder-relative top-left that the listener callbacks receive.
     */
    public PointF getCursorPos(){
        PointF pos = new PointF();
        pos.x = viewRect.left - parentBorder.left;
        pos.y = viewRect.top - parentBorder.top;
        return pos;
    }

    /**
     * 将 RectF 限制在父布局边界内
     * @param border 父布局边界
     * @return 调整后的 RectF
     */
    public final RectF clampToBorder(int viewW,int viewH,RectF rect,RectF border) {
        if (rect == null || border == null) {
            return null;
        }
        
        // 限制左边界
        if (rect.left <= border.left) {
            rect.left = border.left;
            rect.right = border.left + viewW;
        }
        
        // 限制上边界
        if (rect.top <= border.top) {
            rect.top = border.top;
            rect.bottom = border.top + viewH;
        }
        
        // 限制右边界
        if (rect.right >= border.right) {
            rect.right = border.right;
            rect.left = border.right - viewW;
            
        }
        
        // 限制底边界
        if (rect.bottom >= border.bottom) {
            rect.bottom = border.bottom;
            rect.top = border.bottom - viewH;
        }
        
        return rect;
    }
    /**
     * 获取触摸位置所在的区域
     * @param px 触摸点x坐标
     * @param py 触摸点y坐标
     * @return 区域类型
     */
    public final Area getViewArea(float px,float py) {
        RectF rect = new RectF(buttonImage.getLeft(), buttonImage.getTop(), buttonImage.getRight(), buttonImage.getBottom());
        if(isInRect(px, py, rect)){
            if (isInRect(px, py, midRect)) {
                return Area.middle;
            } else if (isInRect(px, py, leftRect)) {
                return Area.left;
            } else if (isInRect(px, py, rightRect)) {
                return Area.right;
            }else if(isInRect(px, py, downRect)){
                return Area.down;
            } else {
                return Area.empty;
            }
        }
        return Area.empty;
    }

    /**
     * Uses the initViewRects regions, and its mapping differs from getMouseActionAt: down maps to
     * ACTION_MOVE and middle to ACTION_EMPTY.
     */
    public final int getCursorActionAt(float px, float py){
        Area a = getViewArea(px, py);
        if(a == Area.left){
            return ACTION_LEFT;
        }else if(a == Area.right){
            return ACTION_RIGHT;
        }else if(a == Area.up){
            return ACTION_NONE;
        }else if(a == Area.down){
            return ACTION_MOVE;
        }else if(a == Area.middle){
            return ACTION_EMPTY;
        }else {
            return ACTION_NONE;
        }
    }
    /**
     * All four comparisons are strict, so points on an edge are outside.
     */
    public final boolean isInRect(float px, float py, RectF rect){
        return px > rect.left && px < rect.right && py > rect.top && py < rect.bottom;
    }

    /**
     * Redraws only when the resolved drawable changes.
     */
    public void setCursorType(int cur){
        int drawable = getCursorDrawable(cur);
        if(drawable != cursorDrawable){
            cursorDrawable = drawable;
            updateButtons(buttonImage, mouseAction, disabled);
        }
    }

    /**
     * Codes 130 to 133 select their own arrow drawables. 0 and any other value fall back to the
     * default arrow.
     */
    public static int getCursorDrawable(int pht) {
        switch (pht){
            case 130:
                return R.drawable.mouse_arrow_nwse;
            case 131:
                return R.drawable.mouse_arrow_nesw;
            case 132:
                return R.drawable.mouse_arrow_we;
            case 133:
                return R.drawable.mouse_arrow_ns;
            case 0:
            default:
                return R.drawable.mouse_arrow_bg;
        }
    }

    /**
     * Changes only the drawables. mouseAction itself is left as it is.
     */
    public void setCursorMouseAction(int action){
        updateButtons(buttonImage,action, disabled);
    }
    /**
     * Down classifies the press, toggles selected in the upper area and reports onActionDown. Move
     * reports onActionMove and the pad rect. Up or cancel reports onActionUp, then always resets
     * to ACTION_NONE.
     */
    public final void handleMouseAction(MotionEvent ev, int action, float x, float y, ImageView imgView) {
        if (action == MotionEvent.ACTION_DOWN) {
            if(!disabled){
                mouseAction = getMouseActionAt(x,y);
                if(mouseAction == ACTION_EMPTY){
                    selected = !selected;
                    if(scrollBarListener != null){
                        scrollBarListener.onToggle(selected);
                    }
                    showOrientationGuide();
                }
                updateButtons(imgView, mouseAction, disabled);
                if(mouseAction != ACTION_NONE && !disabled){
                    float xx = viewRect.left - parentBorder.left;
                    float yy = viewRect.top - parentBorder.top;
                    listener.onActionDown(mouseAction, xx, yy);
                }
                CloudLog.info("Preview--WindowsKeyboard " + "DragFloatMouseView:initViewRect" + " mMouseAction= " + mouseAction + " x:" + x + " py:"
                        +y);
            }
        }else if(action == MotionEvent.ACTION_MOVE){
            if(!disabled){
                // Toggle presses send no move updates.
                if(mouseAction == ACTION_EMPTY){
                    return;
                }
                if(mouseAction != ACTION_NONE){
                    float xx = viewRect.left - parentBorder.left;
                    float yy = viewRect.top - parentBorder.top;
                    listener.onActionMove(mouseAction, xx, yy);
                }
                if(mouseAction == ACTION_MOVE || mouseAction == ACTION_LEFT || mouseAction == ACTION_RIGHT || mouseAction == ACTION_MIDDLE) {
                    if(listener != null){
                        // The rect is shifted by parentBorder's top-left so the listener gets it
                        // in the same frame as the positions.
                        RectF rf = RectUtils.copy(viewRect);
                        rf.offset(-parentBorder.left, -parentBorder.top);
                        listener.onCursorRect(rf);
                    }
                }
            }
        }else if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL){
            if(!disabled){
                if(mouseAction != ACTION_NONE){
                    float xx = viewRect.left - parentBorder.left;
                    float yy = viewRect.top - parentBorder.top;
                    listener.onActionUp(mouseAction, xx, yy);
                }
            }
            mouseAction = ACTION_NONE;
            updateButtons(imgView, mouseAction, disabled);
        }
    }

    /**
     * x/y are the target centre relative to parentBorder. Example: border left 100, viewRect.left
     * 150 and w 200 give a current centre of 150. A target of 300 gives dx 150, so left becomes
     * 300, which is 200 relative.
     */
    public void moveCursorTo(float x, float y){
        int w = buttonLayout.getWidth();
        int h = buttonLayout.getHeight();
        w = w == 0 ? defaultSize : w;
        h = h == 0 ? defaultSize : h;
        float offx = viewRect.left - parentBorder.left + (w / 2);
        float offy = viewRect.top - parentBorder.top + (h / 2);
        float dx = x - offx;
        float dy = y - offy;
        viewRect.left = viewRect.left + dx;
        viewRect.top = viewRect.top + dy;
        viewRect.right = viewRect.left + w;
        viewRect.bottom = viewRect.top + h;
        viewRect = clampToBorder(w, h, viewRect, parentBorder);
        setX(viewRect.left - buttonLayout.getLeft());
        setY(viewRect.top - buttonLayout.getTop());
    }

    /**
     * Marking left or right as two-finger makes the next up or cancel report a release, because
     * handleCursorTouch checks twoFingerActive.
     */
    public void setCursorModeType(CursorType type) {
        this.cursorType = type;
        twoFingerActive = type == CursorType.left || type == CursorType.right;
    }


    /**
     * Draws the button and arrow for action, always on the buttonImage field, and does nothing
     * while disabled. ACTION_NONE also restores the close view and hides the scroll layout.
     */
    public final void updateButtons(ImageView imgView, int action, boolean disable) {
        if(action == ACTION_NONE){
            if(!disable){
                buttonImage.setVisibility(VISIBLE);
                buttonImage.setImageResource(this.selected ? R.drawable.mouse_button_empty_selected:R.drawable.mouse_button_empty);
                arrowImage.setImageResource(cursorDrawable);
                arrowImage.setVisibility(VISIBLE);
                closeView.setVisibility(VISIBLE);
                scrollLayout.setVisibility(INVISIBLE);
            }
        }else if(action == ACTION_MOVE){
            if(!disable){
                arrowImage.setImageResource(cursorDrawable);
                arrowImage.setVisibility(VISIBLE);
                buttonImage.setImageResource(this.selected ? R.drawable.mouse_button_move_selected:R.drawable.mouse_button_move);
            }
        }else if(action == ACTION_EMPTY){
            if(!disable){
                arrowImage.setImageResource(cursorDrawable);
                arrowImage.setVisibility(VISIBLE);
                buttonImage.setImageResource(this.selected ? R.drawable.mouse_button_empty_selected:R.drawable.mouse_button_empty);
            }
        }else if(action == ACTION_MIDDLE){
            if(!disable){
                // The pressed arrow replaces only the default arrow. A cursor shape set by
                // setCursorType stays visible while a button is pressed.
                if(cursorDrawable == R.drawable.mouse_arrow_bg){
                    arrowImage.setImageResource(R.drawable.mouse_arrow_press);
                }else{
                    arrowImage.setImageResource(cursorDrawable);
                }
                buttonImage.setImageResource(this.selected ? R.drawable.mouse_button_middle_selected:R.drawable.mouse_button_middle);
            }
        }else if(action == ACTION_RIGHT){
            if(!disable){
                if(cursorDrawable == R.drawable.mouse_arrow_bg){
                    arrowImage.setImageResource(R.drawable.mouse_arrow_press);
                }else{
                    arrowImage.setImageResource(cursorDrawable);
                }
                buttonImage.setImageResource(this.selected ? R.drawable.mouse_button_right_selected:R.drawable.mouse_button_right);
            }
        }else if(action == ACTION_LEFT){
            if(!disable){
                if(cursorDrawable == R.drawable.mouse_arrow_bg){
                    arrowImage.setImageResource(R.drawable.mouse_arrow_press);
                }else{
                    arrowImage.setImageResource(cursorDrawable);
                }
                buttonImage.setImageResource(this.selected ? R.drawable.mouse_button_left_selected:R.drawable.mouse_button_left);
            }
        }
    }

}
