/*
 * Runs an interactive practice course for touch gestures on a simulated PC desktop. Valid question
 * ids from UserPrefs are matched against the exam questions passed in the fragment arguments,
 * giving an ordered list of available questions. The current question id is saved per user in
 * KvStore and selects which exercise showQuestion sets up. Touch, menu and scroll callbacks each
 * detect one gesture and call onAnswerQuestion. That call either moves to the next question and
 * shows the correct-answer panel, or, after the last question, stores -1000 and reports the count
 * to the server through reportFinish. The learn button plays a tutorial video in a child fragment
 * that scales in, or opens a web page when no matching video is found.
 */
package com.prinono.cloud.view.preview.guide;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import app.core.EnvState;
import app.core.WebUrls;

import app.cloud.CloudLog;
import app.core3.AppContext;
import app.preview.menu.PreviewMenuView;
import app.prefs.DpUtil;
import app.prefs.LocaleUtils;
import app.prefs.ResourceUtils;
import app.prefs.ScreenUtils;
import app.prefs.ToastUtils;
import app.storage.KvStore;
import app.ui.guide.UserPrefs;
import account.UserSession;
import api.BaseObserver;
import api.CloudApiClient;
import rx.RetryPolicy;
import rx.RxSchedulers;
import gesture.motion.ScaleGestureDetector2;
import gesture.motion.ScrollEvent;

import com.ld.playstream.R;
import com.ld.playstream.databinding.FragPcQuickGuideLearnBinding;
import com.ld.projectcore.base.LDFragment;
import com.ld.projectcore.entity.UserMedalInfo;
import com.ld.projectcore.entity.UserMedalResQuestionInfo;
import com.ld.projectcore.entity.UserMedalResStudyInfo;
import com.ld.sdk.account.api.result.ApiResponse;
import com.prinono.cloud.core.control.keyboard.WindowsTouchEvent;
import com.prinono.cloud.core.control.keyboard.gesture.GestureListeners;
import com.prinono.cloud.core.device.Player;
import com.prinono.cloud.view.preview.ScrollBarMenuViewVertical;
import com.prinono.cloud.view.preview.SimpleVideoViewFragment;
import com.quarevo.modular.eventbus.generated.events.EventDefineOfGuideEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Touch handlers, menu callbacks and the scroll listener all share the fields below. Each one
 * checks currentQuestionId before it answers, so only the handler for the question on screen (1,
 * 6, 7, 10, 13 or 14) moves progress forward.
 */
public class PCQuickGuideLearnFragment extends LDFragment<FragPcQuickGuideLearnBinding> {

    /**
     * Created in showMenuGuide. It stays null until a question that builds the menu has been
     * shown, which is why every use checks it for null first.
     */
    PreviewMenuView menuView;
    private int currentQuestionId;
    /**
     * downX/downY hold the ACTION_DOWN position. lastX/lastY hold the previous MOVE position, so
     * the folder drag can move by the step since the last event.
     */
    private float downX, downY, lastX, lastY;
    /**
     * Set in initView from the system's scaled touch slop. It is the pixel distance that separates
     * a press from a drag, both for the folder and for the scroll exercise.
     */
    private int touchSlop;
    /**
     * maxDeltaX/maxDeltaY keep the largest distance from the down point reached during a
     * question-14 folder drag. They are reset on each ACTION_DOWN while question 14 is shown and
     * compared with touchSlop on ACTION_UP.
     */
    private int maxDeltaX = 0;
    private int maxDeltaY = 0;

    // 长按判定相关
    private boolean longPressReady = false;
    /**
     * dragStarted is set only when the down point lies in the folder's header band (see
     * isInsideDragArea). cursorDragging is set by showCursorAt and makes MOVE events return early
     * until ACTION_UP, so the cursor stays beside the right menu.
     */
    private boolean dragStarted = false;
    private boolean cursorDragging = false;

    /**
     * Posted on guideDragFolder 200 ms after each down. Once it runs, MOVE events may drag the
     * folder. It is removed on the next down and when the finger moves beyond touchSlop before it
     * fires.
     */
    private final Runnable longPressRunnable = () -> {
        longPressReady = true;
    };

    /**
     * Pinch zoom of contentContainerInner, kept between 1 and 3 by PinchZoomListener. The folder
     * drag divides finger movement by it: at scale 2, a 40 px finger move shifts the folder by 20
     * px.
     */
    private float scale = 1f;
    /**
     * pivotX/pivotY are set when a pinch begins and applied as the container's zoom center.
     * isInsideDragArea also uses them to map a touch back to unscaled coordinates.
     */
    private float pivotX = 1f;
    private float pivotY = 1f;

    /**
     * Stays null if the fragment has no activity when the view is created. Events reach it only
     * during question 14.
     */
    private ScaleGestureDetector scaleDetector;

    /**
     * Question order comes from this list. Ids without a matching exam question are dropped in
     * processData.
     */
    private List<Integer> examIds = new ArrayList<>();

    /**
     * Holds exam questions keyed by question id; a duplicate id keeps the later entry. Its size is
     * the count that reportFinish submits.
     */
    private Map<Integer, UserMedalResQuestionInfo> questionMap = new HashMap<>();

    /**
     * Built by processData in examIds order. Example: examIds [1, 6, 99] with exam questions for 1
     * and 6 gives [q1, q6]. onAnswerQuestion reads its last element, so it must not be empty when
     * a question is answered.
     */
    private List<UserMedalResQuestionInfo> availableQuestions = new ArrayList<>();

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public FragPcQuickGuideLearnBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Inflated without attaching to the container; the fragment framework attaches the
        // returned root itself.
        return FragPcQuickGuideLearnBinding.inflate(inflater, container, false);
    }

    private static final String TAG = "Guide--PCQuickGuideLearnActivity:";

    /**
     * Submits the completion count with retries. On a successful response, any cached medal equal
     * to the returned one is removed and the returned medal appended, and the account manager
     * receives the updated list. Medal status 1 shows the success panel and keeps the screen open.
     * Every other outcome, including an error, shows a toast and finishes the activity.
     */
    private void reportFinish(){
        CloudLog.infoSafe(TAG, "reportFinish count: %s", questionMap.size());
        // The count is the number of exam questions passed in, not a tally of answered questions.
        CloudApiClient.getInstance().submitMedalAnswer(questionMap.size())
                .retryWhen(new RetryPolicy(500, 200, 0, 200, null))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ApiResponse<UserMedalInfo>>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        CloudLog.infoSafe(TAG, "reportFinish onError: %s", e);
                        finishWithToast(ResourceUtils.getString(R.string.network_error_oh));
                    }

                    @Override
                    public void onNext(@NonNull ApiResponse<UserMedalInfo> data) {
                        super.onNext(data);
                        CloudLog.infoSafe(TAG, "reportFinish data: %s", data);
                        if (data.isSuccess()){
                            UserMedalInfo userMedalInfo = data.data;

                            List<UserMedalInfo> medaldata = UserSession.getUserInfo().medallist;
                            // Removing before adding means a matching older entry is replaced
                            // instead of added a second time.
                            medaldata.remove(data.data);
                            medaldata.add(data.data);
                            CloudLog.infoSafe(TAG, "reportFinish medallist ==> " + medaldata);
                            AppContext.getInstance().getAccountManager().updateMedalList(medaldata);
                            // Status 1 is the only path that returns without a toast, leaving
                            // guideSuccessContainer on screen with the reward button.
                            if (userMedalInfo.status==1){
                                //服务器处理成功
                                CloudLog.infoSafe(TAG, "onFinishGuide 服务器返回成功");
                                binding.pcGuideStudyPanel.binding.guideSuccessContainer.setVisibility(View.VISIBLE);
                                return;
                            }
                        }
                        // Reached when the response is not a success or the medal status is not 1;
                        // the server's message is shown.
                        finishWithToast(data.message);
                    }
                });
    }

    /**
     * Shows the message first, then finishes the host activity only if the fragment still holds
     * one.
     */
    private void finishWithToast(String msg){
        ToastUtils.show(msg);
        if (activity != null){
            activity.finish();
        }
    }

    public PinchZoomListener scaleListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view exists, so questionMap and availableQuestions are filled before
        // onViewCreated restores progress and shows a question.
        initData();
    }

    @Override
    public void onDestroyView() {
        // The video-end observer is removed while the binding is still valid, before the
        // superclass tears the view down.
        unregisterVideoObserver();
        super.onDestroyView();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come first: touchSlop and the panel click listeners are set here, before any touch
        // can arrive.
        initView();

        /**
         * 鼠标右键点击，出现虚拟鼠标。
         */
        binding.contentContainer.setOnTouchListener((v, event) -> {
            handleTouch(v,event);
            return true;
        });


        // 添加缩放监听器
        scaleListener = new PinchZoomListener();
        // Pinch detection is only set up when the fragment is attached to an activity;
        // handleScaleEvent skips a null detector.
        if(null != getActivity()) {
            scaleDetector = new ScaleGestureDetector(getActivity(), scaleListener);
        }
        registerVideoObserver();
        // The desktop image is reset before the saved question is known. Centering the cursor is
        // posted because the view sizes are still zero until layout has run.
        showDesktopGuide();
        centerCursorViewPost();

        // handleSavedState returns true when the reward screen or the final report has taken over;
        // only otherwise is the restored question shown.
        if (handleSavedState()) return;
        showQuestion();
    }

    /**
     * rightButtonMode follows the menu's onUpHighlight and noDelayMode follows onMidHighlight.
     * touchModeLocked follows the pad lock view. Question 10 moves the image only while
     * noDelayMode or touchModeLocked is true.
     */
    private boolean rightButtonMode = false;
    private boolean noDelayMode = false;
    private boolean touchModeLocked = false;

    /**
     * Kept in a field so that onDestroyView can pass the same instance on teardown.
     */
    private Observer videoEndObserver;

    private void registerVideoObserver() {
        videoEndObserver = o -> handleVideoPlayEnd(o);
        EventDefineOfGuideEvent.onVideoPlayEnd().j(this, videoEndObserver);
    }

    private void unregisterVideoObserver() {
        EventDefineOfGuideEvent.onVideoPlayEnd().d(videoEndObserver);
    }

    // 视频播放结束时收起视频窗口
    private void handleVideoPlayEnd(Object o) {
        if (videoShowing) {
            CloudLog.infoSafe(TAG, "listenEvent onVideoPlayEnd and makeScaleDownAnimation.");
            scaleDownVideo(binding.pcGuideStudyPanel.binding.guideLearnButton,
                    binding.pcGuideStudyPanel.binding.fragmentContainer);
        }
    }

    /**
     * Every event passes through four stages in a fixed order: WindowsTouchEvent (non-null only
     * for question 1), pinch detection, the question-10 matrix drag, then the switch below. Each
     * stage checks the question id itself.
     */
    private void handleTouch(View v, MotionEvent event) {
        WindowsTouchEvent windowsTouchEvent = this.windowsTouchEvent;
        if (windowsTouchEvent != null){
            windowsTouchEvent.onTouchEvent(event);
        }
        handleScaleEvent(event);
        handleDragMatrix(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // 记录按下位置
                downX = event.getX();
                downY = event.getY();
                lastX = downX;
                lastY = downY;
                binding.cursorView.setX(downX);
                binding.cursorView.setY(downY);

                if (menuView != null) {
                    menuView.lockGesture();
                }

                if (rightButtonMode){
                    showCursorAt(downX, downY);
                }

                // Only the folder exercise resets its drag extents and tests whether the press
                // landed on the folder header.
                if (currentQuestionId == 14) {
                    maxDeltaX = 0;
                    maxDeltaY = 0;
                    // 判断是否在拖动区域
                    if (isInsideDragArea(downX, downY)) {
                        dragStarted = true;
                    }

                }
                // The long-press wait restarts with every down. Clearing the flag and removing the
                // pending runnable stops a timer left from an earlier touch from enabling the drag
                // too early.
                longPressReady = false;
                binding.guideDragFolder.removeCallbacks(longPressRunnable);
                binding.guideDragFolder.postDelayed(longPressRunnable, 200); // 自定义长按时间
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                int liftedIndex = event.getActionIndex();
                break;
            case MotionEvent.ACTION_MOVE: {
                // Returning here also skips the break; the listener still consumes the event. The
                // cursor stays next to the right menu until ACTION_UP.
                if (cursorDragging) return;
                // Reads pointer 0, so a second finger used for pinching does not move the cursor.
                float currentX = event.getX(0);
                float currentY = event.getY(0);
                binding.cursorView.setX(currentX);
                binding.cursorView.setY(currentY);
                // 拖动文件夹逻辑（只在长按拖动后才启动）
                if (currentQuestionId == 14) {
                    if (longPressReady) {
                        if (dragStarted) {
                            // Moves by the step since the previous MOVE rather than from the down
                            // point. This keeps the folder under the finger even when the zoom
                            // changes during the drag.
                            float dx = currentX - lastX;
                            float dy = currentY - lastY;

                            float totalDx = dx / scale;
                            float totalDy = dy / scale;

                            // 如果你有缩放，还必须除以 scale
                            binding.guideDragFolder.setTranslationX(binding.guideDragFolder.getTranslationX() + totalDx);
                            binding.guideDragFolder.setTranslationY(binding.guideDragFolder.getTranslationY() + totalDy);

                            lastX = currentX;
                            lastY = currentY;

                            // Measured in raw touch pixels from the down point, without dividing
                            // by scale. These extents grow only while a long-press drag is active.
                            maxDeltaX = Math.max(maxDeltaX, (int) Math.abs(currentX - downX));
                            maxDeltaY = Math.max(maxDeltaY, (int) Math.abs(currentY - downY));
                        }
                    } else {
                        // --- 长按未触发前，允许轻微移动 -----
                        int dx = (int) (currentX - downX);
                        int dy = (int) (currentY - downY);
                        float distanceSquared = dx * dx + dy * dy;

                        if (distanceSquared > touchSlop * touchSlop) {
                            // --- 超过阈值，取消长按等待 ----
                            binding.guideDragFolder.removeCallbacks(longPressRunnable);
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                // On up, both drag flags clear. Question 14 counts as answered when either extent
                // exceeded touchSlop; a tap or a press that never started a drag leaves both at 0.
                cursorDragging = false;
                dragStarted =false;
                if (maxDeltaX > touchSlop || maxDeltaY > touchSlop) {
                    // 拖动距离超过阈值，视为完成拖动题
                    if (currentQuestionId == 14) {
                        onAnswerQuestion(14);
                    }
                    break;
                }
                break;
        }
    }

    /**
     * 处理 Matrix 拖动
     * */
    private void handleDragMatrix(MotionEvent event){
        if (currentQuestionId == 10) {
            //要判断在开自由操作或者已经开了独立解锁的情况下才处理事件
            if (noDelayMode || touchModeLocked) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        savedMatrix.set(imageMatrix);
                        startPoint.set(event.getX(), event.getY());
                        break;
                    case MotionEvent.ACTION_MOVE:
                        imageMatrix.set(savedMatrix);
                        float dx = event.getX() - startPoint.x;
                        float dy = event.getY() - startPoint.y;
                        imageMatrix.postTranslate(dx, dy);
                        break;
                    case MotionEvent.ACTION_UP:
                        if (currentQuestionId == 10) {
                            onAnswerQuestion(10);
                        }
                        break;
                }
            }
            // The image matrix is re-applied on every question-10 event, whether or not the drag
            // mode is on.
            binding.guideContentImg.setImageMatrix(imageMatrix);
        }
    }

    /**
     * Pinch zoom is only fed events during question 14, so other exercises cannot zoom the
     * container.
     */
    private void handleScaleEvent(MotionEvent event){
        // ---- 检测是否双指缩放 -----
        if (currentQuestionId == 14) { // 仅在拖动题目时允许缩放
            if (scaleDetector != null) {
                scaleDetector.onTouchEvent(event);
            }
        }
    }

    /**
     * Answers question 1 by opening the right menu at the touch point, with the cursor 8 dp below
     * and to the right. It is reached from ACTION_DOWN in right-button mode and from
     * WindowsTouchEvent's moveCursorTo. Once onAnswerQuestion has moved currentQuestionId past 1,
     * later calls return at the first check.
     */
    private void showCursorAt(float x, float y) {
        if (currentQuestionId != 1) return;
        cursorDragging = true;
        binding.rightMenu.setX(x);
        binding.rightMenu.setY(y);
        binding.rightMenu.setVisibility(View.VISIBLE);
        int cursorOffset = (int) DpUtil.dpToPx(8);
        binding.cursorView.setX(x + cursorOffset);
        binding.cursorView.setY(y + cursorOffset);
        onAnswerQuestion(1);
    }

    /**
     * If the answered question is the last available one, it stores -1000 and runs finishGuide 500
     * ms later. Otherwise it saves the next id at once, so handlers for the old question stop
     * answering. The panel then appears after a delay: 500 ms for question 1, 250 ms for 6, 7 and
     * 14, immediately for the rest. Example: with [1, 6, 13], answering 6 saves 13 and shows the
     * panel 250 ms later.
     */
    private void onAnswerQuestion(int question) {
        UserMedalResQuestionInfo lastQuestionId = availableQuestions.get(availableQuestions.size()-1);
        if(lastQuestionId.question == question) {
            CloudLog.infoSafe(TAG, "onAnswerQuestion lastQuestionId is equal to questionId and finish activity.");
            // The key is per user. On the next visit, handleSavedState reads -1000 and goes
            // straight to reportFinish.
            KvStore.putInt(UserSession.getUserId() + "-currentQuestionId", -1000);
            binding.pcGuideStudyPanel.postDelayed(() -> {
                finishGuide();
            }, 500);
            return;
        }
        UserMedalResQuestionInfo question1 = questionMap.get(question);
        int indexOf = availableQuestions.indexOf(question1);
        // Only currentQuestionId changes here. The next exercise appears when the user taps
        // nextQuestion, which calls showQuestion.
        currentQuestionId = availableQuestions.get(indexOf+1).question;
        KvStore.putInt(UserSession.getUserId() + "-currentQuestionId", currentQuestionId);
        if (question == 1) {
            binding.pcGuideStudyPanel.postDelayed(this::showAnswerCorrectDialog, 500);
        }else if (question == 6 || question == 7 || question == 14) {
            binding.pcGuideStudyPanel.postDelayed(this::showAnswerCorrectDialog, 250);
        }
        else {
            showAnswerCorrectDialog();
        }
    }

    /**
     * Hides the question text and the pad lock view before reporting, so the finished screen shows
     * only the server result.
     */
    private void finishGuide() {
        if (menuView != null) {
            menuView.lockGesture();
        }
        binding.pcGuideStudyPanel.binding.guideQuestionContent.setVisibility(View.GONE);
        binding.pcGuideStudyPanel.binding.padModeLockView.setVisibility(View.GONE);
        reportFinish();
    }

    /**
     * Appends in examIds order, skipping ids with no exam question. It is called once from
     * initData, so the list is built a single time.
     */
    private void processData() {
        for (int examId : examIds) {
            UserMedalResQuestionInfo value = questionMap.get(examId);
            if (value != null) {
                availableQuestions.add(value);
            }
        }
        CloudLog.infoSafe(TAG, "processData availableQuestions: %s", availableQuestions);
    }

    /**
     * The fragment arguments must hold a serializable list under "examQuestions"; the loop
     * dereferences it, so a missing list throws. currentQuestionId is still 0 when logged here,
     * because the real value is set later in handleSavedState.
     */
    private void initData() {
        examIds.addAll(UserPrefs.getInstance().getValidQuestionIds());
        List<UserMedalResQuestionInfo> examQuestions = (List<UserMedalResQuestionInfo>) getArguments().getSerializable("examQuestions");
        for (UserMedalResQuestionInfo examQuestion : examQuestions) {
            questionMap.put(examQuestion.question, examQuestion);
        }
        processData();
        CloudLog.infoSafe(TAG, "initData currentQuestionId: %s", currentQuestionId);
    }

    private void initView() {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        binding.pcGuideStudyPanel.binding.guideLearnButton.setOnClickListener(this::onLearnButtonClick);
        binding.pcGuideStudyPanel.binding.guideExitButton.setOnClickListener(this::showExitTips);
        binding.pcGuideStudyPanel.binding.continueAnswer.setOnClickListener(this::hideExitTips);
        binding.pcGuideStudyPanel.binding.nextQuestion.setOnClickListener(this::onNextQuestionClick);
        binding.pcGuideStudyPanel.binding.exitAnswer.setOnClickListener(this::onExitAnswerClick);
        binding.pcGuideStudyPanel.binding.gotoGetReward.setOnClickListener(this::onGotoGetRewardClick);
        // The two strings are joined with a newline so the exit warning shows on two lines.
        String s = ResourceUtils.getString(R.string.just_one_step_away) + "\n" + ResourceUtils.getString(R.string.sure_quit_get_vip);
        binding.pcGuideStudyPanel.binding.exitAnswerTips.setText(s);
    }

    /**
     * Posted so that it runs after layout, once both views have non-zero sizes.
     */
    private void centerCursorViewPost() {
        binding.cursorView.post(()->centerCursorView());
    }

    /**
     * Places the cursor's top-left corner so that its center meets the container's center.
     * Example: container 1000x600 and cursor 40x40 give (480, 280).
     */
    private void centerCursorView() {
        int containerWidth = binding.contentContainer.getWidth();
        int containerHeight = binding.contentContainer.getHeight();

        int cursorWidth = binding.cursorView.getWidth();
        int cursorHeight = binding.cursorView.getHeight();

        int centerX = containerWidth / 2 - cursorWidth / 2;
        int centerY = containerHeight / 2 - cursorHeight / 2;

        binding.cursorView.setX(centerX);
        binding.cursorView.setY(centerY);
    }

    /**
     * Returns true when the screen has been handed to something else. If medal 10 has status 1 and
     * award 0, the award is shown. If the saved progress is -1000, the result is reported again.
     * An id that is missing from questionMap or availableQuestions finishes the activity.
     */
    private boolean handleSavedState() {
        UserMedalInfo userMedalInfo = UserSession.getMedalInfo(10);
        if (userMedalInfo!=null && userMedalInfo.status==1 && userMedalInfo.award==0){
            CloudLog.infoSafe(TAG, "onViewCreated userMedalInfo: %s", userMedalInfo);
            UserPrefs.getInstance().showMedalAward(activity);
            return true;
        }
        // With no saved value, the first valid question id is used, so the valid-id list must not
        // be empty.
        int defaultValue = UserPrefs.getInstance().getValidQuestionIds().get(0);
        currentQuestionId = KvStore.getInt(UserSession.getUserId() + "-currentQuestionId", defaultValue);
        if (currentQuestionId == -1000) {
            CloudLog.infoSafe(TAG, "onViewCreated currentQuestionId is -1000 and finish activity.");
            reportFinish();
            return true;
        }
        UserMedalResQuestionInfo question = questionMap.get(currentQuestionId);
        int indexOf = availableQuestions.indexOf(question);
        if (question == null || indexOf == -1) {
            CloudLog.infoSafe(TAG, "initData availableQuestions is empty and finish activity.");
            activity.finish();
        }
        return false;
    }

    /**
     * imageMatrix is the working matrix of guideContentImg, shared by centerImageMatrix, the
     * question-10 drag and the question-13 scroll. savedMatrix and startPoint store its state and
     * the finger position at ACTION_DOWN.
     */
    private final Matrix imageMatrix = new Matrix();
    private final Matrix savedMatrix = new Matrix();
    private final PointF startPoint = new PointF();
    private final PointF pointTemp = new PointF();

    /**
     * Set by computeTranslateBounds. The question-13 scroll keeps the matrix's Y translation
     * inside [minTranslateY, maxTranslateY].
     */
    float minTranslateY;
    float maxTranslateY;

    /**
     * 判断点击位置是否在拖动区域
     */
    private boolean isInsideDragArea(float x, float y) {
        int dragPadding = (int) (DpUtil.dpToPx(16) * binding.contentContainerInner.getScaleX());

        int drag_folder_handle_x = (int) binding.guideDragFolder.getX() + dragPadding;
        int drag_folder_handle_y = (int) binding.guideDragFolder.getY() + dragPadding;
        int drag_folder_handle_width = binding.guideDragFolder.getWidth() - 2 * dragPadding;
        int drag_folder_handle_height = binding.guideDragFolder.getHeight();
        int drag_folder_header = (int) (DpUtil.dpToPx(40) * binding.contentContainerInner.getScaleX());

        // 需要使用拖拽文件夹相对于缩放原点的相对位移进行比较
        x = (x - pivotX) / binding.contentContainerInner.getScaleX() + pivotX;
        y = (y - pivotY) / binding.contentContainerInner.getScaleX() + pivotY;

        boolean res = x >= drag_folder_handle_x && x <= drag_folder_handle_x + drag_folder_handle_width
                && y >= drag_folder_handle_y && y <= drag_folder_handle_y + drag_folder_header;

        return res;
    }

    /**
     * Resets the content to the plain desktop image: identity matrix in MATRIX mode, no scroll
     * view attached, right menu hidden. The image is re-centered after layout, and the folder and
     * menu icons are picked according to EnvState.
     */
    private void showDesktopGuide() {
        if (menuView != null) {
            menuView.lockGesture();
        }
        binding.guideContentImg.setImageMatrix(new Matrix());
        binding.guideContentImg.setScaleType(ImageView.ScaleType.MATRIX);
        binding.guideContentImg.setImageResource(R.drawable.guide_img_desktop);
        binding.barScrollMenuLayout.setScrollView(null);
        binding.rightMenu.setVisibility(View.GONE);
        binding.guideContentImg.post(() -> {
            fitGuideImageFirst();
        });

        int dragIconRes = R.drawable.guide_drag_folder;
        int rightMenuIconRes = R.drawable.guide_right_menu;
        // When EnvState is enabled, the obrinor icon variants are used.
        if (EnvState.isEnabled()){
            dragIconRes = R.drawable.guide_drag_folder_obrinor;
            rightMenuIconRes = R.drawable.guide_right_menu_obrinor;
        }
        binding.guideDragFolder.setImageResource(dragIconRes);
        binding.rightMenu.setImageResource(rightMenuIconRes);
    }

    /**
     * Both fit methods center the image and then derive the scroll limits from the view height.
     * They are posted so that the view has been measured.
     */
    private void fitGuideImageFirst() {
        centerImageMatrix(binding.guideContentImg);
        computeTranslateBounds(binding.guideContentImg, binding.guideContentImg.getHeight());
    }

    private void fitGuideImageLater() {
        centerImageMatrix(binding.guideContentImg);
        computeTranslateBounds(binding.guideContentImg, binding.guideContentImg.getHeight());
    }

    /**
     * Resets to identity, then only translates, so the drawable is shown at its intrinsic size
     * with its center on the view's center. Example: a view 1080 wide and a drawable 1920 wide
     * give dx = 540 - 960 = -420.
     */
    private void centerImageMatrix(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) return;
        imageView.setImageMatrix(new Matrix());
        imageMatrix.set(imageView.getImageMatrix());
        float[] values = new float[9];
        imageMatrix.getValues(values);

        float imageWidth = imageView.getDrawable().getIntrinsicWidth();
        float imageHeight = imageView.getDrawable().getIntrinsicHeight();

        // 图片中心点坐标
        float dx = imageView.getWidth() / 2 - imageWidth / 2f;
        float dy = imageView.getHeight() / 2 - imageHeight / 2f;

        imageMatrix.postTranslate(dx, dy);
        imageView.setImageMatrix(imageMatrix);
    }

    /**
     * Shows the medal award and hides the success panel; it is reached only after reportFinish has
     * shown that panel.
     */
    private void onGotoGetRewardClick(View v) {
        CloudLog.infoSafe(TAG, "initView gotoGetReward");
        UserPrefs.getInstance().showMedalAward(activity);
        binding.pcGuideStudyPanel.binding.guideSuccessContainer.setVisibility(View.GONE);
    }

    private void onExitAnswerClick(View view) {
        CloudLog.infoSafe(TAG, "initView exitAnswer and finish activity.");
        activity.finish();
    }

    private void onNextQuestionClick(View view) {
        CloudLog.infoSafe(TAG, "initView nextQuestion and hide nextQuestionContainer.");
        binding.pcGuideStudyPanel.binding.nextQuestionContainer.setVisibility(View.GONE);
        showQuestion();
    }

    private void hideExitTips(View view) {
        CloudLog.infoSafe(TAG, "initView continueAnswer and hide exit tips.");
        binding.pcGuideStudyPanel.binding.guideExitTipsContainer.setVisibility(View.GONE);
    }

    private void showExitTips(View view) {
        CloudLog.infoSafe(TAG, "initView pcGuideExitButton and finish activity.");
        binding.pcGuideStudyPanel.binding.guideExitTipsContainer.setVisibility(View.VISIBLE);
        // Both listener bodies are empty. Setting a click listener makes the containers clickable,
        // so taps on them are consumed there instead of reaching the views below.
        binding.pcGuideStudyPanel.binding.guideExitTipsContainer.setOnClickListener(PCQuickGuideLearnFragment::onExitTipsConfirm);
        binding.pcGuideStudyPanel.binding.nextQuestionContainerWrapper.setOnClickListener(PCQuickGuideLearnFragment::onExitTipsCancel);
    }

    /**
     * Ignored while either video animation is running. Study infos are fetched asynchronously, and
     * playback starts from the callback.
     */
    private void onLearnButtonClick(View view) {
        if (showAnimating || hideAnimating) return;
        UserPrefs.getInstance().fetchMedalStudyInfos(studyList -> {
            playGuideVideo(view, studyList);
        });
    }

    private SimpleVideoViewFragment videoFragment;

    /**
     * Looks for the study entry whose studyid matches the current question. Only an entry with
     * videotype 1 plays inline, with the medal type, language and study id added as query
     * parameters. A null list, no match or any other type opens the web video page instead.
     */
    private void playGuideVideo(View view, List<UserMedalResStudyInfo> studyList) {
        if (studyList != null) {
            UserMedalResQuestionInfo question = questionMap.get(currentQuestionId);
            UserMedalResStudyInfo selectedStudyInfo = null;
            for (UserMedalResStudyInfo studyInfo : studyList) {
                if (question!=null && question.studyid == studyInfo.studyid) {
                    selectedStudyInfo = studyInfo;
                    break;
                }
            }
            if (selectedStudyInfo != null && selectedStudyInfo.videotype == 1) {
                String videoUrl = selectedStudyInfo.videourl+"?medaltype="+selectedStudyInfo.medaltype+"&medallanguage="+selectedStudyInfo.languagecode+"&studyid="+selectedStudyInfo.studyid;
                Bundle bundle = new Bundle();
                bundle.putString("url", videoUrl);
                bundle.putString("videoId", ""+selectedStudyInfo.studyid);
                bundle.putBoolean("showController", false);
                scaleUpVideo(view, binding.pcGuideStudyPanel.binding.fragmentContainer, bundle);
                return;
            }
        }
        String appId = EnvState.isEnabled()?"obrinor":"bralavan";
        String langTag = LocaleUtils.getLanguageTag();
        Bundle bundle = new Bundle();
        // The web page URL carries the language tag, the status bar height and an app value chosen
        // by EnvState.
        bundle.putString("url", WebUrls.getWinUrl()+"/#/video?lang="+langTag+"&id=10&openNewWindow=true&statusBarHeight="+ ScreenUtils.getStatusBarHeight(view.getContext())+"&app="+appId );
        activity.startFragment(PCQuickGuideWebViewFragment.class, bundle, null);
    }

    /**
     * videoShowing tells handleVideoPlayEnd whether there is anything to collapse. The two
     * animating flags block the learn button during each 500 ms animation. A runnable posted for
     * the same 500 ms also clears each flag.
     */
    private boolean videoShowing = false;
    private boolean showAnimating = false;
    private boolean hideAnimating = false;

    /**
     * Grows the container from nothing to full size, with the pivot at the source view's center as
     * read from its screen location. When the animation starts, a new SimpleVideoViewFragment
     * replaces the container's content synchronously, and a tap on the container collapses it
     * again.
     */
    private void scaleUpVideo(View srcView, View container, Bundle args) {
        int[] location = {0, 0};
        srcView.getLocationOnScreen(location);
        float x = (float) location[0] + (float) srcView.getWidth() / 2;
        float y = (float) location[1] + (float) srcView.getHeight() / 2;
        // 创建动画
        Animation animation = new ScaleAnimation(
                0.0f, 1.0f, 0.0f, 1.0f,
                Animation.ABSOLUTE, x,
                Animation.ABSOLUTE, y
        );
        animation.setDuration(500);
        container.postDelayed(()->resetShowAnimating(), 500);
        // 设置动画结束后的行为
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                showAnimating = true;
                container.setVisibility(View.VISIBLE);
                container.setOnClickListener(v -> scaleDownVideo(srcView, container));
                videoFragment = new SimpleVideoViewFragment();
                videoFragment.setArguments(args);
                FragmentManager supportFragmentManager = getChildFragmentManager();
                FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
                fragmentTransaction.replace(container.getId(), videoFragment);
                fragmentTransaction.commitNowAllowingStateLoss();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                PCQuickGuideLearnFragment.this.showAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // 放大动画进行中时不重复启动
        if (!showAnimating) {
            container.startAnimation(animation);
            videoShowing = true;
        }
    }

    /**
     * The reverse of scaleUpVideo: it shrinks toward the source view's center, and when it ends it
     * hides the container and removes the video fragment synchronously. videoShowing clears as
     * soon as the animation starts.
     */
    private void scaleDownVideo(View srcView, View container) {
        int[] location = {0, 0};
        srcView.getLocationOnScreen(location);
        float x = (float) location[0] + (float) srcView.getWidth() / 2;
        float y = (float) location[1] + (float) srcView.getHeight() / 2;
        // 创建动画
        Animation animation = new ScaleAnimation(
                1.0f, 0.0f, 1.0f, 0.0f,
                Animation.ABSOLUTE, x,
                Animation.ABSOLUTE, y
        );
        animation.setDuration(500);
        container.postDelayed(()->resetHideAnimating(), 500);
        // 设置动画结束后的行为
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                hideAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                PCQuickGuideLearnFragment.this.hideAnimating = false;
                container.setVisibility(View.INVISIBLE);
                // 移除Fragment
                getChildFragmentManager().beginTransaction()
                        .remove(videoFragment)
                        .commitNowAllowingStateLoss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // 缩小动画进行中时不重复启动
        if (!hideAnimating) {
            container.startAnimation(animation);
            videoShowing = false;
        }
    }

    private void resetShowAnimating() {
        showAnimating = false;
    }

    private void resetHideAnimating() {
        hideAnimating = false;
    }


    public static void onExitTipsCancel(View _v) {

    }

    public static void onExitTipsConfirm(View _v) {

    }

    /**
     * Shows the label "position/total" for the current question; the second question of three
     * reads "2/3". windowsTouchEvent is cleared first so that only question 1 feeds it. A question
     * id missing from questionMap shows nothing. After the switch, fitting is posted so the scroll
     * limits match the new drawable.
     */
    private void showQuestion() {

        UserMedalResQuestionInfo question = questionMap.get(currentQuestionId);
        int indexOf = availableQuestions.indexOf(question);
        CloudLog.infoSafe(TAG, "showQuestion question: %s", question);
        if (question != null) {
            String quesion_label = ResourceUtils.formatString(R.string.quesion_num, (indexOf+1+"/"+ availableQuestions.size())) + ": ";
            binding.pcGuideStudyPanel.binding.guideQuestionContent.setVisibility(View.VISIBLE);
            binding.pcGuideStudyPanel.binding.guideQuestion.setText(quesion_label + question.questiontitle);
            binding.pcGuideStudyPanel.binding.guideQuestion.requestLayout();
            windowsTouchEvent = null;
            switch (question.question) {
                case 1: // 练习右键点击
                {
                    CloudLog.infoSafe(TAG, "showQuestion GestureType_Right");
                    showMenuGuide();
                    binding.guideContentImg.setImageMatrix(new Matrix());
                    binding.guideContentImg.setScaleType(ImageView.ScaleType.MATRIX);
                    binding.guideContentImg.setImageResource(R.drawable.guide_img_desktop);
                    binding.barScrollMenuLayout.setScrollView(null);

                    // In the question-1 setup every listener is a no-op except moveCursorTo, which
                    // answers the question through showCursorAt.
                    windowsTouchEvent = new WindowsTouchEvent();
                    windowsTouchEvent.init(activity);
                    windowsTouchEvent.setSwipeListener(new GestureListeners.ScrollCallback() {
                        @Override
                        public boolean onGestureStart(ScrollEvent event) {
                            return false;
                        }

                        @Override
                        public boolean onGestureChange(ScrollEvent event) {
                            return false;
                        }

                        @Override
                        public boolean onGestureEnd(ScrollEvent event) {
                            return false;
                        }
                    });
                    windowsTouchEvent.setMultiTouchListener(new ScaleGestureDetector2.ScaleGestureListener() {
                        @Override
                        public boolean onPinchScale(ScaleGestureDetector2 detector) {
                            return false;
                        }

                        @Override
                        public boolean onPinchBegin(ScaleGestureDetector2 detector) {
                            return false;
                        }

                        @Override
                        public void onPinchEnd(ScaleGestureDetector2 detector) {

                        }
                    });

                    windowsTouchEvent.setMouseSender(new WindowsTouchEvent.WindowsTouchListener() {
                        @Override
                        public boolean isCursorMode() {
                            return false;
                        }

                        @Override
                        public void sendMove(float x, float y) {

                        }

                        @Override
                        public void sendDrag(float lastX, float lastY, float x, float y) {

                        }

                        @Override
                        public void sendButtonUp(float x, float y) {

                        }

                        @Override
                        public void sendButtonDown(WindowsTouchEvent.MouseEvent mouseEvent, float x, float y) { }

                        @Override
                        public void sendButtonClick(WindowsTouchEvent.MouseEvent mouseEvent, float x, float y) {

                        }

                        @Override
                        public void moveCursorTo(float x, float y) {
                            CloudLog.infoSafe(TAG, "onRightButton x: %s y: %s", x, y);
                            showCursorAt(x, y);
                        }

                        @Override
                        public void sendButtonCode(int button) {

                        }
                    });
                    break;
                }
                // The image is only reset here. Answers for 6 and 7 come from onScrollMenuSelected
                // in the menu callback.
                case 6: // 练习向左滑动唤出工具条
                case 7: // 练习向右滑动收起工具条
                {
                    if (menuView != null) {
                        menuView.lockGesture();
                    }
                    showMenuGuide();
                    binding.guideContentImg.setImageMatrix(new Matrix());
                    binding.guideContentImg.setScaleType(ImageView.ScaleType.MATRIX);
                    binding.guideContentImg.setImageResource(R.drawable.guide_img_desktop);
                    binding.barScrollMenuLayout.setScrollView(null);
                    binding.rightMenu.setVisibility(View.GONE);
                    break;
                }
                // The folder is hidden and the zoomable image loaded. The answer comes from
                // handleDragMatrix once a drag mode is on.
                case 10: // 练习拖动触摸板缩放画面比例
                {
                    if (menuView != null) {
                        menuView.lockGesture();
                    }
                    binding.guideDragFolder.setVisibility(View.GONE);
                    showMenuGuide();
                    binding.guideContentImg.setImageMatrix(new Matrix());
                    binding.guideContentImg.setScaleType(ImageView.ScaleType.MATRIX);
                    binding.guideContentImg.setImageResource(EnvState.isEnabled()?R.drawable.guide_img_1_obrinor:R.drawable.guide_img_1);
                    break;
                }
                // Attaches the virtual bar's thumb; the answer comes from the scroll listener set
                // up in showRightScrollGuide.
                case 13: // 练习点击虚拟导航栏显示滚动条
                {
                    CloudLog.infoSafe(TAG, "showQuestion GestureType_RightScroll");
                    showRightScrollGuide();
                    binding.guideContentImg.setImageMatrix(new Matrix());
                    binding.guideContentImg.setScaleType(ImageView.ScaleType.MATRIX);
                    binding.guideContentImg.setImageResource(EnvState.isEnabled()?R.drawable.guide_img_1_obrinor:R.drawable.guide_img_1);
                    break;
                }


                default:
                {
                    // Question 14 shows the folder and centers it after layout. Any other id falls
                    // back to the plain desktop.
                    if (question.question == 14) {
                        if (menuView != null) {
                            menuView.lockGesture();
                            binding.leftBar.setOnTouchListener(null);
                        }

                        binding.guideContentImg.setImageMatrix(new Matrix());
                        binding.guideContentImg.setScaleType(ImageView.ScaleType.MATRIX);
                        binding.guideContentImg.setImageResource(R.drawable.guide_img_desktop);
                        binding.barScrollMenuLayout.setScrollView(null);
                        binding.rightMenu.setVisibility(View.GONE);
                        binding.guideDragFolder.setVisibility(View.VISIBLE);
                        binding.guideDragFolder.post(()->centerDragFolder());
                    } else {
                        showDesktopGuide();
                    }
                    break;
                }

            }
            binding.guideContentImg.post(() -> {
                fitGuideImageLater();
            });
        }
    }

    /**
     * Centers the folder in the container, then moves it 20 dp lower. Example: container 1000x600,
     * folder 200x150 gives x 400 and y 225 plus 20 dp.
     */
    private void centerDragFolder(){
        int containerWidth = binding.contentContainer.getWidth();
        int containerHeight = binding.contentContainer.getHeight();

        int cursorWidth = binding.guideDragFolder.getWidth();
        int cursorHeight = binding.guideDragFolder.getHeight();

        int centerX = containerWidth / 2 - cursorWidth / 2;
        int centerY = containerHeight / 2 - cursorHeight / 2;

        binding.guideDragFolder.setX(centerX);
        binding.guideDragFolder.setY(centerY+DpUtil.dpToPx(20));
    }

    /**
     * Each time question 13 is shown, a new listener with fresh state is set. A vertical drag on
     * the bar moves the image within the computed limits, and lifting after moving more than
     * touchSlop answers question 13.
     */
    private void showRightScrollGuide() {
        binding.virtualBarBottom.setWinMenuClinkListener(PCQuickGuideLearnFragment::onWinMenuClick);
        binding.barScrollMenuLayout.setScrollView(binding.virtualBarBottom.getScrollBarDraggingThumb());
        binding.barScrollMenuLayout.setOnScrollBarMenuListener(new ScrollBarMenuViewVertical.OnScrollBarMenuListener() {
            //判断活动时候有发生滑动
            private boolean hasScrolled = false;
            private int totalDeltaY = 0;
            private float lastY = 0;

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public void onTouchEvent(MotionEvent event) {
                int action = event.getAction() & MotionEvent.ACTION_MASK;
                switch (action) {
                    case MotionEvent.ACTION_DOWN: {
                        // 记录初始Y坐标 和 matrix
                        lastY = event.getY();
                        hasScrolled =false;
                        savedMatrix.set(imageMatrix);
                        startPoint.set(event.getX(), event.getY());
                        totalDeltaY = 0;
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        // 通过matrix 计算平移距离和范围（只做纵向平移）
                        imageMatrix.set(savedMatrix);
                        float dx = event.getX() - startPoint.x;
                        float dy = event.getY() - startPoint.y;


                        // 再进行 post（应用增量平移）
                        float[] valuesTemp = new float[9];
                        imageMatrix.getValues(valuesTemp);
                        float currentTranslateY = valuesTemp[Matrix.MTRANS_Y];
                        float newTranslateY = currentTranslateY + dy;

                        if (newTranslateY < minTranslateY) {
                            dy = minTranslateY - currentTranslateY;
                        } else if (newTranslateY > maxTranslateY) {
                            dy = maxTranslateY - currentTranslateY;
                        }

                        imageMatrix.postTranslate(0, dy);

                        // 计算移动的幅度，超过 touchSlop 即为滚动行为
                        totalDeltaY = Math.max(totalDeltaY, (int) Math.abs(event.getY() - lastY));
                        if (totalDeltaY > touchSlop) {
                            // 滚动行为
                            hasScrolled = true;
                        }
                        break;
                    }
                    // A second finger lifting also counts, so a scroll ending in a multi-finger
                    // lift still answers.
                    case MotionEvent.ACTION_POINTER_UP:
                    case MotionEvent.ACTION_UP: {
                        if (hasScrolled) {
                            // 是滚动
                            CloudLog.infoSafe(TAG, "setupBarScrollView hasScrollY and hide barScrollMenuLayout.");
                            if (currentQuestionId == 13) {
                                onAnswerQuestion(13);
                            }
                        }
                        break;
                    }

                }
                // The matrix is applied on every event, including down, which re-applies the
                // snapshot unchanged.
                binding.guideContentImg.setImageMatrix(imageMatrix);
            }

            @Override
            public void onScrollBarShowChange(boolean isShow) {

            }

            @Override
            public boolean isShowingScrollBar() {
                return false;
            }
        });
    }

    /**
     * Builds a new PreviewMenuView on each call and wires its callbacks to the exercise state. The
     * mid highlight sets noDelayMode and shows the lock view while it or touchModeLocked is on.
     * The up highlight sets rightButtonMode. Scroll menu type 13 answers question 7 and type 11
     * answers question 6, each only while that question is current.
     */
    private void showMenuGuide() {
        menuView = new PreviewMenuView();
        menuView.setDevice("", 99999);
        menuView.setMenuType(3);
        menuView.setMenuCallback(new PreviewMenuView.MenuCallback() {
            @Override
            public void onMidHighlight(boolean isOpen) {
                CloudLog.infoSafe(TAG, "onNoDelayMode isOpen: %s", isOpen);
                noDelayMode = isOpen;
                if (isOpen){
                    binding.pcGuideStudyPanel.binding.padModeLockView.setVisibility(View.VISIBLE);
                }else if (touchModeLocked){
                    binding.pcGuideStudyPanel.binding.padModeLockView.setVisibility(View.VISIBLE);
                }else{
                    binding.pcGuideStudyPanel.binding.padModeLockView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onKeyboardToggle(boolean isOpen) {

            }

            @Override
            public void onUpHighlight(boolean isOpen) {
                CloudLog.infoSafe(TAG, "onRightButtonMode isOpen: %s", isOpen);
                rightButtonMode = isOpen;
            }

            @Override
            public void onUpRightHighlight(boolean isOpen) {
            }

            @Override
            public void onDownHighlight(boolean isOpen) {

            }

            @Override
            public void onUpLeftHighlight(boolean isOpen) {

            }

            @Override
            public void onGestureEnd() {

            }

            @Override
            public void onTouchDown(MotionEvent event) {

            }

            @Override
            public void onTouchUp(MotionEvent event) {

            }

            @Override
            public boolean isGestureEnabled() {
                return false;
            }

            @Override
            public void setGestureActive(boolean active) {
                CloudLog.infoSafe(TAG, "onScrollMode isOpen: %s", active);
            }

            @Override
            public void onMenuTypeChange(int line) {

            }

            @Override
            public void onPlayerSelected(Player player) {

            }

            @Override
            public void onScrollMenuSelected(int type) {
                CloudLog.infoSafe(TAG, "onHorizontalScrollMenu type: %s", type);
                // 练习向右滑动收起工具条
                if (type == 13 && currentQuestionId == 7){
                    CloudLog.infoSafe(TAG, "onHorizontalScrollMenu and onAnswerQuestion.");
                    onAnswerQuestion(7);
                }

                // 练习向左滑动唤出工具条
                if (type == 12) {

                } else if (type == 11) {
                    if (currentQuestionId == 6) {
                        CloudLog.infoSafe(TAG, "onHorizontalScrollMenu and onAnswerQuestion.");
                        onAnswerQuestion(6);
                    }
                }
            }

            @Override
            public void onMenuUnlock() {

            }

            @Override
            public void onPlayerRestart(Player player) {

            }

            @Override
            public List<Player> getPlayers() {
                return new ArrayList<>();
            }
        });

        menuView.initView(activity, binding.getRoot(),binding.leftBar, 0, (int) DpUtil.dpToPx(56), binding.goneText, binding.goneText, false, true);

        // The lock view reports its state through setTouchModeLocked, which feeds the question-10
        // drag condition.
        binding.pcGuideStudyPanel.binding.padModeLockView.setOnTouchModeLockListener(this::setTouchModeLocked);
    }

    private WindowsTouchEvent windowsTouchEvent;


    /**
     * 是否开启独立解锁模式
     */
    private void setTouchModeLocked(boolean isLocked){

        touchModeLocked = isLocked;
        if(!isLocked){
            binding.pcGuideStudyPanel.binding.padModeLockView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the next-question panel, whose no-op listeners consume taps, and resets the view
     * scales for the next exercise.
     */
    private void showAnswerCorrectDialog() {
        CloudLog.infoSafe(TAG, "showAnswerCorrectDialog currentQuestionId: %s", currentQuestionId);
        binding.pcGuideStudyPanel.binding.nextQuestionContainer.setVisibility(View.VISIBLE);
        binding.pcGuideStudyPanel.binding.nextQuestionContainer.setOnClickListener(PCQuickGuideLearnFragment::onNextContainerClick);
        binding.pcGuideStudyPanel.binding.nextQuestionContainerWrapper.setOnClickListener(PCQuickGuideLearnFragment::onNextWrapperClick);
        resetScale();
    }


    /**
     * Only the folder and image view scales reset. contentContainerInner and the scale field keep
     * their pinch zoom.
     */
    private void resetScale() {
        binding.guideDragFolder.setScaleX(1.0f);
        binding.guideDragFolder.setScaleY(1.0f);
        binding.guideContentImg.setScaleX(1.0f);
        binding.guideContentImg.setScaleY(1.0f);
    }

    public static void onNextWrapperClick(View _v) {

    }

    public static void onNextContainerClick(View _v) {

    }

    public static void onWinMenuClick(View _v) {

    }

    /**
     * Reads the vertical scale from the current image matrix, which is 1 after centerImageMatrix.
     * An image shorter than the view cannot move. Otherwise it may move up until its bottom meets
     * the view's bottom: an image 1200 tall in an 800 view gives min -400 and max 0.
     */
    private void computeTranslateBounds(ImageView imageView,int availableHeight) {
        if (imageView.getDrawable() == null){
            return;
        }
        // 获取当前矩阵缩放比例
        float[] imageMatrixValues = new float[9];
        imageView.getImageMatrix().getValues(imageMatrixValues);
        float currentScale = imageMatrixValues[Matrix.MSCALE_Y];
        // 计算缩放后的图片高度
        float scaledImageHeight = imageView.getDrawable().getIntrinsicHeight() * currentScale;
        // 图片头部和尾部可移动范围
        if (scaledImageHeight < availableHeight) {
            maxTranslateY = 0;
            minTranslateY = 0; // 不允许移动
        } else {
            maxTranslateY = 0;
            minTranslateY = (availableHeight - scaledImageHeight);
        }

    }

    // 手势监听器
    public class PinchZoomListener extends ScaleGestureDetector2.SimpleScaleListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            scale *= detector.getScaleFactor();
            scale = Math.max(1f, Math.min(scale, 3.0f));
            // 设置容器的缩放中心和缩放比例
            binding.contentContainerInner.setPivotX(pivotX);
            binding.contentContainerInner.setPivotY(pivotY);
            binding.contentContainerInner.setScaleX(scale);
            binding.contentContainerInner.setScaleY(scale);
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            pivotX = binding.contentContainer.getPivotX();
            pivotY = binding.contentContainer.getPivotY() * 1.5f;
            return super.onScaleBegin(detector);
        }

    }

}
