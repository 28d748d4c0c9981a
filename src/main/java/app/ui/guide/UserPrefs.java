/*
 * Drives an in-app guide entry that depends on medal data. startGuide clears the host container
 * and stops when the medal info says the guide is finished. Otherwise it fetches the question list
 * and then the popup image info, and only when both arrive does it add a draggable entry view laid
 * out from the image parameters. A tap on that view, or confirming its close dialog, leads to
 * gotoPCGuide, which picks a video page, a question web page or the learn activity from the medal
 * status and a stored progress marker. The shared INSTANCE caches server results in its fields,
 * and setContainer must run before any view is added.
 */
package app.ui.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import account.UserSession;

import app.cloud.CloudLog;
import app.core.EnvState;
import app.core.WebUrls;
import app.prefs.CallbackHolder;
import app.prefs.DpUtil;
import app.prefs.ImageLoader;
import app.prefs.LocaleUtils;
import app.prefs.ResourceUtils;
import app.prefs.ScreenUtils;
import app.misc.DragHelper;
import app.storage.KvStore;

import api.BaseObserver;
import api.CloudApiClient;

import com.google.gson.Gson;
import com.ld.playstream.R;
import com.ld.projectcore.analysis.Analysis;
import com.ld.projectcore.base.LDActivity;
import com.ld.projectcore.base.OnResultListener;
import com.ld.projectcore.entity.MedalAwardListResult;
import com.ld.projectcore.entity.MedalPopupImgInfo;
import com.ld.projectcore.entity.UserMedalInfo;
import com.ld.projectcore.entity.UserMedalResInfo;
import com.ld.projectcore.entity.UserMedalResQuestionInfo;
import com.ld.projectcore.entity.UserMedalResStudyInfo;
import com.ld.sdk.account.api.result.ApiResponse;
import com.prinono.cloud.core.server.bean.PCGuideEnterPositionInfo;
import com.prinono.cloud.view.dialog.DialogHelper;
import com.prinono.cloud.view.preview.guide.PCGuidEnterView;
import com.prinono.cloud.view.preview.guide.PCQuickGuideLearnActivity;
import com.prinono.cloud.view.preview.guide.PCQuickGuideWebViewFragment;
import com.lxj.xpopup.core.BasePopupView;
import com.quarevo.modular.eventbus.generated.events.EventDefineOfGuideEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.lxj.xpopup.interfaces.SimpleCallback;

import rx.RetryPolicy;
import rx.RxSchedulers;

public class UserPrefs {

    public static final String TAG = "Guide--PCQuickGuideLearnEnter:";

    /**
     * Created eagerly, so its constructor has already filled validQuestionIds by the time
     * getInstance returns it.
     */
    public static UserPrefs INSTANCE = new UserPrefs();

    /**
     * Host for the entry view. addEnterView and the tap handlers dereference it, so it must be set
     * first. removeViews empties it completely, not just of the entry view.
     */
    public FrameLayout container;

    /**
     * Last successful result of fetchMedalQuestions. A failed fetch leaves the old value, and
     * gotoLearn passes this list on.
     */
    public List<UserMedalResQuestionInfo> questions;

    /**
     * Cached popup data. fetchMedalPopupImg returns it without a request while it is non-null, and
     * reportClickAndReset clears it only after the server accepts the report.
     */
    public MedalPopupImgInfo medalPopupImgInfo;

    public List<UserMedalResInfo> medalResInfos;

    /**
     * Current award dialog. It is cleared on dismiss, and showMedalAward checks it so it does not
     * stack a second dialog.
     */
    public BasePopupView popupView;

    public String guideText;

    /**
     * Question ids in the order the guide presents them. processQuestions keeps server questions
     * only in this order.
     */
    public List<Integer> validQuestionIds = new ArrayList<>();

    /**
     * Maps each server question's question id to its info. It is rebuilt by processQuestions, and
     * a duplicate id keeps the last entry.
     */
    public Map<Integer, UserMedalResQuestionInfo> questionMap = new HashMap<>();

    /**
     * Ordered subset of the server questions whose ids appear in validQuestionIds. Its size is the
     * guide's total count.
     */
    public List<UserMedalResQuestionInfo> availableQuestions = new ArrayList<>();

    public PCGuidEnterView enterView;

    public UserPrefs() {
        initValidQuestionIds();
    }

    public static UserPrefs getInstance() {
        return INSTANCE;
    }

    public void setContainer(FrameLayout container) {
        this.container = container;
    }

    /**
     * removeViews runs first, so any early return or failed fetch below leaves the container
     * empty.
     */
    public void startGuide() {
        removeViews();
        UserMedalInfo userMedalInfo = fetchUserMedalInfo();
        CloudLog.infoSafe(TAG, "startGuide userMedalInfo userMedalInfo: %s", userMedalInfo);
        if (userMedalInfo != null) {
            // Status 2, or status 1 with award 1, means nothing is shown. A null medal info, or
            // any other combination, goes on to the fetches.
            if (userMedalInfo.status == 2) {
                CloudLog.infoSafe(TAG, "startGuide userMedalInfo status: 2");
                return;
            }
            if (userMedalInfo.status == 1 && userMedalInfo.award == 1) {
                CloudLog.infoSafe(TAG, "startGuide userMedalInfo status: 1 award: 1");
                return;
            }
        }
        fetchMedalQuestions((questions) -> {
            CloudLog.infoSafe(TAG, "startGuide fetchMedalQuestions questions: %s", questions);
            // Both fetches must succeed in order: a null or empty question list skips the image
            // fetch, and null image info adds no view.
            if (questions != null && !questions.isEmpty()) {
                fetchMedalPopupImg((medalPopupImgInfo) -> {
                    CloudLog.infoSafe(TAG, "startGuide fetchMedalPopupImg medalPopupImgInfo: %s", medalPopupImgInfo);
                    if (medalPopupImgInfo != null) {
                        addEnterView();
                        showEnter();
                    }
                });
            }
        });
    }

    public void dismissGuide() {
        removeViews();
    }

    /**
     * Clears first so repeated calls leave a single entry view. Listeners are bound only after the
     * view is attached, because bindEnterViewListeners reads enterView.
     */
    public final void addEnterView() {
        removeViews();
        enterView = new PCGuidEnterView(container.getContext());
        this.container.addView(enterView);
        bindEnterViewListeners();
    }

    /**
     * Clears the entry view's parent and then the container; when the container is null it is
     * skipped. The container reference itself is kept, so later calls to container.getContext()
     * still work.
     */
    public void removeViews() {
        CloudLog.infoSafe(TAG, "removeView");
        if (enterView != null && enterView.getParent() != null) {
            ((ViewGroup) enterView.getParent()).removeAllViews();
        }
        if (container != null) {
            container.removeAllViews();
        }
        enterView = null;
    }

    /**
     * Sends the popup id to checkMedalPopup. Only a success response clears the cache, so after a
     * failure the next fetchMedalPopupImg reuses the same info without a request.
     */
    public final void reportClickAndReset() {
        CloudLog.infoSafe(TAG, "reportClick %s", medalPopupImgInfo);
        if (medalPopupImgInfo == null) {
            return;
        }
        CloudApiClient.getInstance().checkMedalPopup(this.medalPopupImgInfo.popupid)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ApiResponse<Boolean>>() {
                    @Override
                    public void onNext(@NonNull ApiResponse<Boolean> booleanApiResponse) {
                        super.onNext(booleanApiResponse);
                        if (booleanApiResponse.isSuccess()) {
                            medalPopupImgInfo = null;
                        }
                    }
                });
    }

    /**
     * Routes both outcomes of the learn dialog. Either way the entry is removed and the click is
     * reported, and confirm also opens the guide.
     */
    private static class PreviewGuideDialogListener extends DialogHelper.DialogCallback {
        private final UserPrefs outer;

        public PreviewGuideDialogListener(UserPrefs outer) {
            this.outer = outer;
        }

        @Override
        public void onCancel() {
            super.onCancel();
            outer.removeViews();
            outer.reportClickAndReset();
        }

        /**
         * The container's context is cast to LDActivity after the views are removed, so it must be
         * an LDActivity or the cast fails.
         */
        @Override
        public void onConfirm() {
            super.onConfirm();
            outer.removeViews();
            outer.reportClickAndReset();
            Analysis.newEvent("enter_guide_from_preview").send();
            // 跳转
            outer.gotoPCGuide((LDActivity) outer.container.getContext());
        }
    }

    private void showLearnDialog(View closeButton) {
        String contentTitle = ResourceUtils.getString(R.string.learn_how_to_use_win);
        String content = ResourceUtils.getString(R.string.learn_how_to_use_win_sub);
        String tips = ResourceUtils.getString(R.string.got_it);
        // Title is empty; the strings come from resources, and the four flags and listener go to
        // DialogHelper as given.
        DialogHelper.showConfirmWithFlags(enterView.getContext(), "", contentTitle, content, tips,
                ResourceUtils.getString(R.string.learn_now),
                true, false, false, true, new PreviewGuideDialogListener(this));
    }

    public final void bindEnterViewListeners() {
        // The close button does not remove the entry directly; it opens the learn dialog, and the
        // dialog's listener does the removal.
        enterView.binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLearnDialog(v);
            }
        });

        DragHelper dragHelper = new DragHelper(enterView.getContext(), 0, 0);
        dragHelper.setNoEdgeAttach(false);

        // Each event goes to both the gesture detector and the drag helper, so one touch stream
        // serves taps and drags. Returning true claims the whole sequence, which keeps the later
        // move and up events coming to this listener.
        View.OnTouchListener touchListener = new View.OnTouchListener() {

            private GestureDetector gestureDetector = new GestureDetector(enterView.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapConfirmed(@NonNull MotionEvent e) {
                    // 跳转新手引导
                    UserMedalInfo userMedalInfo = UserPrefs.this.fetchUserMedalInfo();
                    CloudLog.infoSafe(TAG, "onSingleTapConfirmed userMedalInfo: %s", userMedalInfo);
                    // With status 1 the tap never opens the guide: award 0 shows the award dialog,
                    // and award 1 does nothing.
                    if (userMedalInfo != null && userMedalInfo.status == 1) {
                        if (userMedalInfo.award == 0) {
                            showMedalAward((LDActivity) container.getContext());
                        }
                        return true;
                    }
                    Analysis.newEvent("enter_guide_from_preview").send();
                    gotoPCGuide((LDActivity) container.getContext());
                    return true;
                }
            });

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                dragHelper.onTouchEvent(v, event);
                return true;
            }
        };

        enterView.binding.masterEnterLayout.setOnTouchListener(touchListener);
    }

    public final void showEnter() {
        CloudLog.infoSafe(TAG, "showEnter");
        // enterView must already exist, so showEnter is only called after addEnterView.
        enterView.binding.masterEnterLayout.setVisibility(View.VISIBLE);
        if (medalPopupImgInfo != null) {
            PCGuideEnterPositionInfo pcGuideEnterPositionInfo = null;
            try {
                // imgparam is JSON holding sizes in dp. The rectangle's left and top become the
                // close button's X and Y, while its right and bottom are used as width and height,
                // not as edges. For example, (10, 5, 24, 24) places the button at offsets
                // converted from 10 and 5 with a size converted from 24 by 24.
                pcGuideEnterPositionInfo = new Gson().fromJson(medalPopupImgInfo.imgparam, PCGuideEnterPositionInfo.class);

                ViewGroup.LayoutParams layoutParams = this.enterView.binding.enterImage.getLayoutParams();
                layoutParams.width = (int) DpUtil.dpToPxWithContext(enterView.getContext(), pcGuideEnterPositionInfo.getBgSize().getWidth());
                layoutParams.height = (int) DpUtil.dpToPxWithContext(enterView.getContext(), pcGuideEnterPositionInfo.getBgSize().getHeight());

                FrameLayout.LayoutParams closeLayoutParams = (FrameLayout.LayoutParams) this.enterView.binding.closeButton.getLayoutParams();
                this.enterView.binding.closeButton.setX(DpUtil.dpToPxWithContext(enterView.getContext(), pcGuideEnterPositionInfo.getCpositionRect().left));
                this.enterView.binding.closeButton.setY(DpUtil.dpToPxWithContext(enterView.getContext(), pcGuideEnterPositionInfo.getCpositionRect().top));
                closeLayoutParams.width = (int) DpUtil.dpToPxWithContext(enterView.getContext(), pcGuideEnterPositionInfo.getCpositionRect().right);
                closeLayoutParams.height = (int) DpUtil.dpToPxWithContext(enterView.getContext(), pcGuideEnterPositionInfo.getCpositionRect().bottom);

            } catch (Throwable e) {
                // Any parse or layout failure is only logged, and the image below still loads with
                // whatever sizes were already set.
                CloudLog.infoSafe(TAG, "showEnter: error: %s", e);
            }
            ImageLoader.load(enterView.getContext(), enterView.binding.enterImage, medalPopupImgInfo.imgurl);
        }
    }


    public final UserMedalInfo fetchUserMedalInfo() {
        // Reads the medal info for id 10, the same id sent in the guide URLs. Callers handle a
        // null result.
        UserMedalInfo userMedalInfo = UserSession.getMedalInfo(10);
        return userMedalInfo;
    }

    /**
     * Always makes a request. On success it stores the data in questions before the callback, and
     * an error or non-success response calls back with null. Success data can still be null or
     * empty, which callers check.
     */
    public void fetchMedalQuestions(CallbackHolder.Callback2<List<UserMedalResQuestionInfo>> callback) {
        CloudApiClient.getInstance().getExamList()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ApiResponse<List<UserMedalResQuestionInfo>>>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        callback.invoke(null);
                    }

                    @Override
                    public void onNext(@NonNull ApiResponse<List<UserMedalResQuestionInfo>> apiResponse) {
                        super.onNext(apiResponse);
                        if (apiResponse.isSuccess()) {
                            questions = apiResponse.data;
                            callback.invoke(questions);
                        } else {
                            callback.invoke(null);
                        }
                    }
                });
    }

    public void fetchMedalPopupImg(CallbackHolder.Callback2<MedalPopupImgInfo> callback2) {
        // A cached value is delivered synchronously, before this method returns.
        if (medalPopupImgInfo != null) {
            callback2.invoke(medalPopupImgInfo);
        } else {
            CloudApiClient.getInstance().getMedalPopupImg()
                    .compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<ApiResponse<MedalPopupImgInfo>>() {
                        @Override
                        public void onError(@NonNull Throwable e) {
                            super.onError(e);
                            callback2.invoke(null);
                        }

                        @Override
                        public void onNext(@NonNull ApiResponse<MedalPopupImgInfo> medalPopupImgInfoApiResponse) {
                            super.onNext(medalPopupImgInfoApiResponse);
                            if (medalPopupImgInfoApiResponse.isSuccess()) {
                                medalPopupImgInfo = medalPopupImgInfoApiResponse.data;
                                callback2.invoke(medalPopupImgInfo);
                            } else {
                                callback2.invoke(null);
                            }
                        }
                    });
        }
    }

    public void fetchMedalResInfos(CallbackHolder.Callback2<List<UserMedalResInfo>> callback) {
        // Same caching as the popup info, but this class never clears it once it is set.
        if (medalResInfos != null) {
            callback.invoke(medalResInfos);
        } else {
            CloudApiClient.getInstance().getMedalResList()
                    .compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<ApiResponse<List<UserMedalResInfo>>>() {
                        @Override
                        public void onError(@NonNull Throwable e) {
                            super.onError(e);
                            callback.invoke(null);
                        }

                        @Override
                        public void onNext(@NonNull ApiResponse<List<UserMedalResInfo>> listApiResponse) {
                            super.onNext(listApiResponse);
                            if (listApiResponse.isSuccess()) {
                                medalResInfos = listApiResponse.data;
                                callback.invoke(medalResInfos);
                            } else {
                                callback.invoke(null);
                            }
                        }
                    });
        }
    }

    /**
     * No caching: each call requests again and hands the data straight to the callback.
     */
    public void fetchMedalStudyInfos(CallbackHolder.Callback2<List<UserMedalResStudyInfo>> callback) {
        CloudApiClient.getInstance().getStudyList()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ApiResponse<List<UserMedalResStudyInfo>>>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        callback.invoke(null);
                    }

                    @Override
                    public void onNext(@NonNull ApiResponse<List<UserMedalResStudyInfo>> listApiResponse) {
                        super.onNext(listApiResponse);
                        if (listApiResponse.isSuccess()) {
                            callback.invoke(listApiResponse.data);
                        } else {
                            callback.invoke(null);
                        }
                    }
                });
    }

    public void showMedalAward(Activity activity) {
        // Retries the request under a RetryPolicy built from these numbers. A final error is only
        // logged, and a non-success response does nothing.
        CloudApiClient.getInstance().getMedalAward().retryWhen(
                new RetryPolicy(500,
                        200,
                        0,
                        200,
                        null))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ApiResponse<MedalAwardListResult>>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        CloudLog.infoSafe(TAG, "showMedalAward error: %s", e);
                    }

                    @Override
                    public void onNext(@NonNull ApiResponse<MedalAwardListResult> medalAwardListResultApiResponse) {
                        super.onNext(medalAwardListResultApiResponse);
                        CloudLog.infoSafe(TAG, "showMedalAward data: %s", medalAwardListResultApiResponse);
                        if (medalAwardListResultApiResponse.isSuccess()) {
                            // A dialog is skipped when one exists and its C check returns true.
                            if (popupView != null && popupView.C()) {
                                return;
                            }
                            popupView = DialogHelper.showMedalAwardDialog(activity, medalAwardListResultApiResponse.data, new SimpleCallback() {
                                @Override
                                public void onDismiss(BasePopupView popupView) {
                                    super.onDismiss(popupView);
                                    UserPrefs.this.popupView = null;
                                }
                            }, (confirm, txt) -> {
                                CloudLog.infoSafe(TAG, "showMedalAward success: %s, msg: %s", confirm, txt);
                                // After the award dialog returns, the entry is hidden even on
                                // decline. A decline inside PCQuickGuideLearnActivity also closes
                                // that activity. Both paths report the click and post the reward
                                // event.
                                if (enterView != null) {
                                    enterView.binding.masterEnterLayout.setVisibility(View.GONE);
                                }
                                if (!confirm) {
                                    if (activity instanceof PCQuickGuideLearnActivity) {
                                        activity.finish();
                                    }
                                }
                                reportClickAndReset();
                                EventDefineOfGuideEvent.onGotWinGuideReward().e("");
                            });
                        }
                    }
                });
    }


    public void gotoPCGuide(LDActivity ldActivity) {
        UserMedalInfo userMedalInfo = UserSession.getMedalInfo(10);
        CloudLog.infoSafe(TAG, "gotoPCGuide ==> " + userMedalInfo);
        // Status 1 with award 1 opens the video page directly with no question fetch. The app
        // value depends only on EnvState.isEnabled.
        if (userMedalInfo != null && userMedalInfo.status == 1 && userMedalInfo.award == 1) {
            CloudLog.infoSafe(TAG, "gotoPCGuide userMedalInfo status: 1 award: 1");
            String app = EnvState.isEnabled() ? "obrinor" : "bralavan";
            Bundle bundle = new Bundle();
            String langTag = LocaleUtils.getLanguageTag();
            bundle.putString("url", WebUrls.getWinUrl() + "/#/video?lang=" + langTag + "&id=10" +
                    "&openNewWindow=true&statusBarHeight=" + ScreenUtils.getStatusBarHeight(ldActivity) + "&app=" + app);
            ldActivity.startFragment(PCQuickGuideWebViewFragment.class, bundle, (resultCode, data) -> {
                onLearnResult(resultCode, data);
            });
            return;
        }
        // Every other case fetches the questions again, so the web page gets counts from the
        // latest server list.
        fetchMedalQuestions((questions) -> gotoPCGuideWithQuestions(userMedalInfo, ldActivity, questions));
    }

    public static void onLearnResult(int resultCode, Intent data) {
    }

    private void gotoPCGuideWithQuestions(UserMedalInfo userMedalInfo, LDActivity ldActivity, List<UserMedalResQuestionInfo> questions) {
        // A null list, from an error or non-success response, ends here without any navigation.
        if (questions != null) {
            processQuestions(questions);
            int totalCount = availableQuestions.size();
            int finishCount = getFinishedCount();
            CloudLog.infoSafe(TAG, "gotoPCGuide totalCount: %s finishCount: %s", totalCount, finishCount);

            // Status 1 with award 0 skips the question page. So does having nothing left: with no
            // matching ids, totalCount and finishCount are both 0, and 0 >= 0 also goes to learn.
            if (userMedalInfo != null && userMedalInfo.status == 1 && userMedalInfo.award == 0) {
                CloudLog.infoSafe(TAG, "gotoPCGuide userMedalInfo status: 1 award: 0");
                gotoLearn(ldActivity);
                return;
            }

            if (finishCount >= totalCount) {
                gotoLearn(ldActivity);
                return;
            }

            String langTag = LocaleUtils.getLanguageTag();
            // totalCount: 总题数所需题目数量 finishCount：已回答题目数量
            String app = EnvState.isEnabled() ? "obrinor" : "bralavan";
            Bundle bundle = new Bundle();
            // The page gets both counts: with 6 available questions and 2 finished, the URL
            // carries totalCount=6 and finishCount=2.
            bundle.putString("url", WebUrls.getWinUrl() + "/#/win?lang=" + langTag + "&id=10"
                    + "&totalCount=" + totalCount + "&finishCount=" + finishCount
                    + "&app=" + app + "&statusBarHeight=" + ScreenUtils.getStatusBarHeight(ldActivity));
            ldActivity.startFragment(PCQuickGuideWebViewFragment.class, bundle, new GuideResultListener(this, ldActivity));
        }
    }

    private static class GuideResultListener implements OnResultListener {
        private final UserPrefs outer;
        private final LDActivity ldActivity;

        public GuideResultListener(UserPrefs outer, LDActivity ldActivity) {
            this.outer = outer;
            this.ldActivity = ldActivity;
        }

        @Override
        public void onResult(int resultCode, Intent data) {
            // Only RESULT_OK moves on to the learn activity; any other code leaves the user where
            // they returned.
            if (resultCode == Activity.RESULT_OK) {
                outer.gotoLearn(ldActivity);
            }
        }
    }

    public final void gotoLearn(LDActivity ldActivity) {
        CloudLog.infoSafe(TAG, "gotoLearn");
        Bundle bundle = new Bundle();
        // Passes the whole list from the last successful fetch in server order, not the filtered
        // availableQuestions. The cast requires the runtime list to be Serializable, and a null
        // list is passed as null.
        bundle.putSerializable("examQuestions", (Serializable) questions);
        ldActivity.startActivity(PCQuickGuideLearnActivity.class, bundle, null);
    }

    /**
     * The parameter shadows the field of the same name, so the field is written through this. For
     * example, server ids [1, 7, 3, 13] give the ordered list [13, 1, 7]: id 3 is dropped, and the
     * missing ids 6, 14 and 10 are skipped.
     */
    public final void processQuestions(List<UserMedalResQuestionInfo> availableQuestions) {
        questionMap.clear();
        for (UserMedalResQuestionInfo question : availableQuestions) {
            questionMap.put(question.question, question);
        }
        this.availableQuestions.clear();
        for (Integer questionId : validQuestionIds) {
            UserMedalResQuestionInfo question = questionMap.get(questionId);
            if (question != null) {
                this.availableQuestions.add(question);
            }
        }

        CloudLog.infoSafe(TAG, "processData availableQuestions: %s", this.availableQuestions);
    }

    public final int getFinishedCount() {
        // The progress marker is stored per user under the key userId-currentQuestionId. With no
        // stored value the default -1 means nothing is finished.
        int currentQuestionId = KvStore.getInt(UserSession.getUserId() + "-" + "currentQuestionId", -1);

        if (currentQuestionId != -1) {
            UserMedalResQuestionInfo userMedalResQuestionInfo = questionMap.get(currentQuestionId);
            int currentQuestionDoneId = -1000;
            // The sentinel -1000 and any id not in questionMap both count every question as
            // finished.
            if (currentQuestionId == currentQuestionDoneId) {
                return availableQuestions.size();
            }
            if (userMedalResQuestionInfo == null) {
                return availableQuestions.size();
            }

            // Otherwise the stored question's position is the number finished: with the order [13,
            // 1, 7], stored id 7 gives 2. A question that is known but filtered out gives -1,
            // which counts as all finished.
            int indexOf = availableQuestions.indexOf(userMedalResQuestionInfo);
            return indexOf == -1 ? availableQuestions.size() : indexOf;
        }
        return 0;
    }


    // 初始化新手指引的题目顺序
    public final void initValidQuestionIds() {
        // Each call appends these six ids without clearing, so their order here is the order
        // processQuestions uses.
        validQuestionIds.add(13);
        validQuestionIds.add(1);
        validQuestionIds.add(6);
        validQuestionIds.add(7);
        validQuestionIds.add(14);
        validQuestionIds.add(10);
    }

    /**
     * Returns the live list, so changes made by a caller change the guide's order and membership.
     */
    public List<Integer> getValidQuestionIds() {
        return validQuestionIds;
    }
}
