/*
 * Builds a centred popup for a game event taken from AppConfig's VIP event info: a background
 * image, a rank sentence and one action button, all placed from JSON layout data. The constructor
 * parses gameInfo.countinfo into VipEventPositionInfo, turns its dp sizes and positions into
 * pixels and styles the button by VIP state, then loads the image and the first rank text. E()
 * starts a Handler loop that fetches the rank again and rewrites the title through setRankText;
 * F() and onDestroy remove that loop. Tapping the container runs handleActClick, which opens the
 * game or path, or the event fragment, and then calls o().
 */
package com.prinono.cloud.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.ld.playstream.R;
import com.ld.projectcore.base.LDActivity;
import com.ld.sdk.account.api.result.ApiResponse;
import com.prinono.cloud.core.AppConfig;
import com.prinono.cloud.core.log.LogManager;
import com.prinono.cloud.core.server.bean.EventGameInfo;
import com.prinono.cloud.core.server.bean.VipEventPositionInfo;
import com.prinono.cloud.core.utils.ActGameHelper;
import com.lxj.xpopup.core.CenterPopupView;
import com.quarevo.modular.eventbus.generated.events.EventDefineOfHomeEventBus;

import java.util.Map;

import io.reactivex.rxjava3.disposables.Disposable;

import app.prefs.DpUtil;
import app.prefs.ImageLoader;
import app.prefs.JumpUtils;
import app.prefs.ResourceUtils;

import api.BaseObserver;
import api.CloudApiClient;

import rx.RxSchedulers;

public class DialogVipGameActView extends CenterPopupView {
    public boolean isVip;
    public EventGameInfo gameInfo;

    /**
     * A Handler built with no arguments uses the looper of the thread that creates the dialog, so
     * the refresh runnable runs on that thread.
     */
    public Handler handler = new Handler();
    /**
     * Keeps the one runnable instance so removeCallbacks can cancel the loop that it reposts.
     */
    public Runnable rankRefresher;

    public TextView titleView;
    public TextView buttonView;

    public DialogVipGameActView(@NonNull Context context, boolean isVip) {
        super(context);
        P();
        ImageView background = findViewById(R.id.image);
        titleView = findViewById(R.id.title);
        buttonView = findViewById(R.id.button);

        findViewById(R.id.close).setOnClickListener(this::onCloseClick);
        FrameLayout viewContainer = findViewById(R.id.container);

        // gameInfo is read once here; later rank refreshes and clicks all use this same instance.
        gameInfo = AppConfig.getVipEventInfo().gameinfo;
        this.isVip = isVip;

        if (gameInfo != null) {
            // A failure anywhere in this block (bad JSON, a missing rect, a colour list with fewer
            // than two entries, a colour string that can't be parsed) is swallowed, and whatever
            // was not yet applied keeps the layout's defaults; the image, rank text and click
            // handler below still run.
            try {
                Gson gson = new Gson();
                VipEventPositionInfo infoPositionInfo = gson.fromJson(gameInfo.countinfo, VipEventPositionInfo.class);

                ViewGroup.LayoutParams layoutParams = viewContainer.getLayoutParams();
                // The container size comes from bgSize in dp, e.g. a width of 300 dp on a
                // density-3 screen gives 900 px.
                layoutParams.width = (int) DpUtil.dpToPxWithContext(getContext(), infoPositionInfo.getBgSize().getWidth());
                layoutParams.height = (int) DpUtil.dpToPxWithContext(getContext(), infoPositionInfo.getBgSize().getHeight());

                ViewGroup.LayoutParams TextparamsLayout = titleView.getLayoutParams();
                // The title rect is read as left and top for the position and right and bottom for
                // width and height, not as edge coordinates.
                titleView.setX((int) DpUtil.dpToPxWithContext(getContext(), infoPositionInfo.getTtpositionRect().left));
                titleView.setY((int) DpUtil.dpToPxWithContext(getContext(), infoPositionInfo.getTtpositionRect().top));
                TextparamsLayout.width = (int) DpUtil.dpToPxWithContext(getContext(), infoPositionInfo.getTtpositionRect().right);
                TextparamsLayout.height = (int) DpUtil.dpToPxWithContext(getContext(), infoPositionInfo.getTtpositionRect().bottom);

                ViewGroup.LayoutParams buttonLayout = buttonView.getLayoutParams();
                // The button uses the same convention: top is its Y, bottom its height and right
                // its minimum width; its X stays as the layout sets it.
                buttonView.setY((int) DpUtil.dpToPxWithContext(getContext(), infoPositionInfo.getBtnRect().top));
                buttonLayout.height = (int) DpUtil.dpToPxWithContext(getContext(), infoPositionInfo.getBtnRect().bottom);
                buttonView.setMinWidth((int) DpUtil.dpToPxWithContext(getContext(), infoPositionInfo.getBtnRect().right));

                // The 60 dp is taken off before the conversion, e.g. a 300 dp background caps the
                // button at 240 dp.
                buttonView.setMaxWidth((int) DpUtil.dpToPxWithContext(getContext(), infoPositionInfo.getBgSize().getWidth() - 60));

                GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;
                // Only an angle of exactly 90 makes the gradient vertical; any other value keeps
                // it left to right.
                if (infoPositionInfo.btncolorori == 90) {
                    orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                }

                // VIP users get the btnucolor gradient and btntextcolor[1]; others get btndcolor
                // and btntextcolor[0], so each colour list needs at least two entries.
                if (isVip) {
                    buttonView.setText(ResourceUtils.getString(R.string.act_game_event_get_vip));
                    int[] colors = new int[2];
                    colors[0] = Color.parseColor(infoPositionInfo.btnucolor.get(0));
                    colors[1] = Color.parseColor(infoPositionInfo.btnucolor.get(1));
                    GradientDrawable drawable = new GradientDrawable(orientation, colors);
                    buttonView.setTextColor(Color.parseColor(infoPositionInfo.btntextcolor.get(1)));
                    // A 44 dp radius gives rounded ends to any button up to 88 dp tall.
                    drawable.setCornerRadius(DpUtil.dpToPx(44));
                    buttonView.setBackground(drawable);
                } else {
                    buttonView.setText(ResourceUtils.getString(R.string.act_game_download_now));
                    int[] colors = new int[2];
                    colors[0] = Color.parseColor(infoPositionInfo.btndcolor.get(0));
                    colors[1] = Color.parseColor(infoPositionInfo.btndcolor.get(1));
                    GradientDrawable drawable = new GradientDrawable(orientation, colors);
                    buttonView.setTextColor(Color.parseColor(infoPositionInfo.btntextcolor.get(0)));
                    drawable.setCornerRadius(DpUtil.dpToPx(44));
                    buttonView.setBackground(drawable);
                }
            } catch (Throwable ignored) {
            }

            ImageLoader.load(context, background, gameInfo.imgurl);
            setRankText(titleView, gameInfo.rank);
            viewContainer.setOnClickListener(this::onContainerClick);

            // Logs the view with the event id; the last argument is 10 for VIP users and 1
            // otherwise, while a click logs 5 in handleActClick.
            LogManager.reportVipActLog(2, gameInfo.gameactivid, isVip ? 10 : 1);
        } else {
            // With no game info, all setup is skipped and o() is called at once.
            o();
        }
    }

    private void onCloseClick(View v) {
        o();
    }

    private void onContainerClick(View v) {
        handleActClick(gameInfo);
    }

    @Override
    public void E() {
        super.E();
        // Refresh the rank every 10 seconds while the dialog is shown
        rankRefresher = new Runnable() {
            @Override
            public void run() {
                // Each tick asks for the activity info of the same gameactivid; only a successful
                // response whose rank is an Integer updates the title.
                CloudApiClient.getInstance().getActivityInfo(gameInfo.gameactivid)
                        .compose(RxSchedulers.ioMain())
                        .subscribe(new BaseObserver<ApiResponse<Map<String, Object>>>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                                super.onSubscribe(d);
                            }

                            @Override
                            public void onNext(@NonNull ApiResponse<Map<String, Object>> response) {
                                super.onNext(response);
                                if (response.isSuccess()) {
                                    Object rankObject = response.data.get("rank");
                                    // A rank of any other type, or no rank at all, leaves the
                                    // title unchanged.
                                    if (rankObject instanceof Integer) {
                                        int rank = (Integer) rankObject;

                                        setRankText(titleView, rank);
                                    }
                                }
                            }
                        });
                // The next tick is posted right after subscribing, not when the response arrives,
                // so ticks stay 10 s apart however long a request takes.
                handler.postDelayed(this, 10 * 1000);
            }
        };
        // The first refresh waits 10 s because the constructor has already drawn the first rank.
        handler.postDelayed(rankRefresher, 10 * 1000);
    }

    @Override
    public void F() {
        super.F();
        // run() reposts itself, so without this removal the loop would keep posting.
        handler.removeCallbacks(rankRefresher);
    }

    public final void handleActClick(EventGameInfo gameInfo) {
        // A stored download time for the package sends the user to the event fragment. Otherwise
        // the jump, click log, new timestamp and install event all happen, which makes a second
        // click go to the fragment.
        if (!ActGameHelper.hasDownloadTime(gameInfo.gamepagename)) {
            switch (gameInfo.jumptype) {
                case 1:
                    JumpUtils.openPath(getContext(), gameInfo.jumppath);
                    break;

                case 3:
                    // Jumptype 3 opens the event's game by its package name and needs an Activity
                    // context. Type 1 and all other types open jumppath.
                    JumpUtils.openApp((Activity) getContext(), gameInfo.gamepagename);
                    break;

                default:
                    JumpUtils.openPath(getContext(), gameInfo.jumppath);
                    break;
            }

            LogManager.reportVipActLog(2, gameInfo.gameactivid, 5);
            // Stored as seconds since the epoch.
            ActGameHelper.setDownloadTime(gameInfo.gamepagename, System.currentTimeMillis() / 1000);
            EventDefineOfHomeEventBus.onClickInstallActGame().e(gameInfo.gamepagename);
        } else {
            // This cast needs the popup's context to be an LDActivity.
            LDActivity activity = (LDActivity) getContext();
            activity.startFragment("com.ld.mine.fragment.ActGameFragment", new Bundle(), (i, intent) -> {
            });
        }

        // Runs on both branches, after navigation has started.
        o();
    }

    public final void setRankText(TextView rankText, int rank) {
        // wordtext is a template: a literal backslash-n becomes a newline and %s becomes the rank.
        String text = gameInfo.wordtext;
        // Checks for the two characters backslash and n as sent in the text, not for a real
        // newline.
        if (text.contains("\\n")) {
            text = text.replace("\\n", "\n");
        }

        // With no %s, start and end stay 0, the spans are empty and the text shows unstyled.
        int start = 0;
        int end = 0;
        if (text.contains("%s")) {
            String replace = rank + "";
            // The span covers the first %s after it is replaced, e.g. "Rank %s now" with rank 12
            // gives start 5 and end 7, styling "12"; every %s is replaced but only the first is
            // styled.
            start = text.indexOf("%s");
            end = start + replace.length();
            text = text.replace("%s", rank + "");
        }

        // If setting the spans throws, the plain text is shown instead.
        try {
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6301")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new RelativeSizeSpan(1.5f), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            rankText.setText(style);
        } catch (Throwable ignored) {
            rankText.setText(text);
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_vip_game_act;
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the refresh runnable again when the view is destroyed.
        handler.removeCallbacks(rankRefresher);
    }
}
