/*
 * Builds a centered VIP promotion popup from the server-supplied event held by AppConfig. The
 * constructor loads the event image and parses the event's countinfo JSON into position and style
 * settings. It then sizes and places the close button, the title text and a countdown row of digit
 * boxes from those settings. When the event's counttype is 1, startCountDown runs a CountDownTimer
 * that rewrites the day, hour, minute, second and hundredths boxes every 50 ms and calls o() when
 * time runs out. Tapping the container goes through jumpToTarget to a pay screen or a web page and
 * reports the step; tapping close calls o(). The single countDownTimer field is shared by
 * startCountDown, which replaces it, and onDestroy, which cancels it.
 */
package com.prinono.cloud.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.ld.playstream.R;
import com.ld.projectcore.base.LDActivity;
import com.ld.projectcore.base.LDWebViewFragment;
import com.prinono.cloud.core.AppConfig;
import com.prinono.cloud.core.log.LogManager;
import com.prinono.cloud.core.server.bean.VipEventInfo;
import com.prinono.cloud.core.server.bean.VipEventPositionInfo;
import com.lxj.xpopup.core.CenterPopupView;
import com.ruffian.library.widget.RTextView;

import app.cloud.CloudLog;

import app.prefs.DpUtil;
import app.prefs.ImageLoader;

import app.misc.ColorUtils;
import app.misc.PayUtils;

/**
 * 显示vip活动入口
 */

public class DialogVipActView extends CenterPopupView {

    /**
     * The one running timer; startCountDown replaces it and onDestroy cancels it, so its ticks
     * stop writing to these views.
     */
    public CountDownTimer countDownTimer;
    public View container;
    public View closeView;

    public View countDownContainer;

    public TextView countDownText;

    /**
     * With split display on, each digit pair holds the tens and units digit in separate boxes;
     * otherwise the first box holds the whole value and the second is hidden. The day, minute and
     * second pairs follow the same rule.
     */
    public RTextView hour1View;
    public RTextView hour2View;
    public RTextView hourDividerView;

    public RTextView min1View;
    public RTextView min2View;
    public RTextView minDividerView;

    public RTextView sec1View;
    public RTextView sec2View;
    public RTextView secDividerView;

    /**
     * Hundredths of a second, shown after the seconds pair.
     */
    public RTextView end1View;
    public RTextView end2View;

    public RTextView day1View;
    public RTextView day2View;
    public RTextView dayDividerView;

    public DialogVipActView(@NonNull Context context) {
        super(context);
        P();
        container = findViewById(R.id.container);
        closeView = findViewById(R.id.close);

        countDownContainer = findViewById(R.id.count_down_time_container);
        countDownText = findViewById(R.id.new_act_count_down_text);

        day1View = findViewById(R.id.day1);
        day2View = findViewById(R.id.day2);
        dayDividerView = findViewById(R.id.dayDivider);

        hour1View = findViewById(R.id.hour1);
        hour2View = findViewById(R.id.hour2);
        hourDividerView = findViewById(R.id.hourDivider);
        min1View = findViewById(R.id.min1);
        min2View = findViewById(R.id.min2);
        minDividerView = findViewById(R.id.minDivider);
        sec1View = findViewById(R.id.sec1);
        sec2View = findViewById(R.id.sec2);
        secDividerView = findViewById(R.id.secDivider);

        end1View = findViewById(R.id.end1);
        end2View = findViewById(R.id.end2);

        closeView.setOnClickListener(this::onCloseClick);
        // The constructor's context is cast to LDActivity on click, so the popup must be built
        // from an LDActivity.
        container.setOnClickListener(v -> onContainerClick(context, v));

        ImageView imageView = (ImageView)findViewById(R.id.image);
        // Without event info, only the click listeners are wired; no image, countdown or layout
        // settings are applied.
        VipEventInfo vipEventInfo = AppConfig.getVipEventInfo();
        if (vipEventInfo != null) {
            VipEventPositionInfo vipEventPositionInfo = null;
            // A malformed countinfo leaves vipEventPositionInfo null, which skips all layout
            // styling below while the image still loads.
            try {
                vipEventPositionInfo = new Gson().fromJson(vipEventInfo.countinfo, VipEventPositionInfo.class);
            } catch (Throwable e) {
            }
            final String url = vipEventInfo.imgurl;
            ImageLoader.load(getContext(), imageView, url);
            if (vipEventPositionInfo != null) {
                // Any throwable in this block is logged and ends it, so settings already applied
                // stay and later ones keep their layout defaults.
                try {
                    // The countdown is hidden by default; only counttype 1 shows it and starts the
                    // timer.
                    countDownContainer.setVisibility(View.GONE);
                    boolean isBoth = true;
                    if (vipEventInfo.counttype == 1) {
                        countDownContainer.setVisibility(View.VISIBLE);
                        // bsep null or 1 keeps split digits with one box per digit; any other
                        // value puts each value in a single box.
                        Integer show = vipEventPositionInfo.bsep;
                        if (show == null || show == 1) {
                            isBoth = true;
                        } else {
                            isBoth = false;
                        }

                        // The timer starts before the boxes are styled below, and styling goes on
                        // after it.
                        startCountDown(AppConfig.getCountdownMillis(), isBoth);
                    }

                    // All sizes and positions from countinfo are in dp and are converted to pixels
                    // before use.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)container.getLayoutParams();
                    layoutParams.width = (int) DpUtil.dpToPxWithContext(getContext(),vipEventPositionInfo.getBgSize().getWidth());
                    layoutParams.height =  (int) DpUtil.dpToPxWithContext(getContext(),vipEventPositionInfo.getBgSize().getHeight());
                    // For the close rect, left and top give its position while right and bottom
                    // give its width and height, not its edges; the title and countdown rects
                    // follow the same scheme.
                    final int bgx = (int) DpUtil.dpToPxWithContext(getContext(),vipEventPositionInfo.getCpositionRect().left);
                    final int bgy = (int) DpUtil.dpToPxWithContext(getContext(),vipEventPositionInfo.getCpositionRect().top);

                    FrameLayout.LayoutParams closeParams = (FrameLayout.LayoutParams)closeView.getLayoutParams();
                    closeParams.width = (int) DpUtil.dpToPxWithContext(getContext(),vipEventPositionInfo.getCpositionRect().right);
                    closeParams.height = (int) DpUtil.dpToPxWithContext(getContext(),vipEventPositionInfo.getCpositionRect().bottom);
                    closeView.setX(bgx);
                    closeView.setY(bgy);

                    // The title's position, size, text, color and text size all come from the
                    // tt-prefixed fields and ttposition rect.
                    FrameLayout.LayoutParams ttitleParams = (FrameLayout.LayoutParams)countDownText.getLayoutParams();

                    //剧中
                    if (vipEventPositionInfo.getTtpositionRect().left < 0) {
                        ttitleParams.gravity = Gravity.CENTER_HORIZONTAL;
                        countDownText.setY((int) DpUtil.dpToPxWithContext(getContext(),vipEventPositionInfo.getTtpositionRect().top));
                    } else {
                        countDownText.setX((int) DpUtil.dpToPxWithContext(getContext(),vipEventPositionInfo.getTtpositionRect().left));
                        countDownText.setY((int) DpUtil.dpToPxWithContext(getContext(),vipEventPositionInfo.getTtpositionRect().top));
                    }

                    countDownText.setText(vipEventPositionInfo.ttitle);
                    countDownText.setTextColor(ColorUtils.parseColor(vipEventPositionInfo.ttcolor));
                    countDownText.setTextSize(TypedValue.COMPLEX_UNIT_SP, vipEventPositionInfo.ttsize);
                    ttitleParams.width = (int) DpUtil.dpToPxWithContext(getContext(),vipEventPositionInfo.getTtpositionRect().right);
                    ttitleParams.height = (int) DpUtil.dpToPxWithContext(getContext(),vipEventPositionInfo.getTtpositionRect().bottom);

                    FrameLayout.LayoutParams countDownContainerParams = (FrameLayout.LayoutParams)countDownContainer.getLayoutParams();
                    // A negative left centers the countdown row horizontally and sets only its y,
                    // e.g. left -1, top 20 places it centered 20 dp down; otherwise both x and y
                    // come from left and top.
                    if (vipEventPositionInfo.getTpositionRect().left < 0) {
                        countDownContainerParams.gravity = Gravity.CENTER_HORIZONTAL;
                        countDownContainer.setY((int) DpUtil.dpToPxWithContext(getContext(),vipEventPositionInfo.getTpositionRect().top));
                    } else {
                        countDownContainer.setX((int) DpUtil.dpToPxWithContext(getContext(),vipEventPositionInfo.getTpositionRect().left));
                        countDownContainer.setY((int) DpUtil.dpToPxWithContext(getContext(),vipEventPositionInfo.getTpositionRect().top));
                    }
                    countDownContainerParams.width = (int) DpUtil.dpToPxWithContext(getContext(),vipEventPositionInfo.getTpositionRect().right);
                    countDownContainerParams.height = (int) DpUtil.dpToPxWithContext(getContext(),vipEventPositionInfo.getTpositionRect().bottom);

                    // The ten digit boxes share one text size (tsize), one text color (tcolor),
                    // one bcolor passed to each helper's i0, and one box size.
                    day1View.setTextSize(TypedValue.COMPLEX_UNIT_SP, vipEventPositionInfo.tsize);
                    day2View.setTextSize(TypedValue.COMPLEX_UNIT_SP, vipEventPositionInfo.tsize);
                    hour1View.setTextSize(TypedValue.COMPLEX_UNIT_SP, vipEventPositionInfo.tsize);
                    hour2View.setTextSize(TypedValue.COMPLEX_UNIT_SP, vipEventPositionInfo.tsize);
                    min1View.setTextSize(TypedValue.COMPLEX_UNIT_SP, vipEventPositionInfo.tsize);
                    min2View.setTextSize(TypedValue.COMPLEX_UNIT_SP, vipEventPositionInfo.tsize);
                    sec1View.setTextSize(TypedValue.COMPLEX_UNIT_SP, vipEventPositionInfo.tsize);
                    sec2View.setTextSize(TypedValue.COMPLEX_UNIT_SP, vipEventPositionInfo.tsize);
                    end1View.setTextSize(TypedValue.COMPLEX_UNIT_SP, vipEventPositionInfo.tsize);
                    end2View.setTextSize(TypedValue.COMPLEX_UNIT_SP, vipEventPositionInfo.tsize);
                    day1View.setTextColor(ColorUtils.parseColor(vipEventPositionInfo.tcolor));
                    day2View.setTextColor(ColorUtils.parseColor(vipEventPositionInfo.tcolor));
                    hour1View.setTextColor(ColorUtils.parseColor(vipEventPositionInfo.tcolor));
                    hour2View.setTextColor(ColorUtils.parseColor(vipEventPositionInfo.tcolor));
                    min1View.setTextColor(ColorUtils.parseColor(vipEventPositionInfo.tcolor));
                    min2View.setTextColor(ColorUtils.parseColor(vipEventPositionInfo.tcolor));
                    sec1View.setTextColor(ColorUtils.parseColor(vipEventPositionInfo.tcolor));
                    sec2View.setTextColor(ColorUtils.parseColor(vipEventPositionInfo.tcolor));
                    end1View.setTextColor(ColorUtils.parseColor(vipEventPositionInfo.tcolor));
                    end2View.setTextColor(ColorUtils.parseColor(vipEventPositionInfo.tcolor));

                    day1View.getHelper().i0(ColorUtils.parseColor(vipEventPositionInfo.bcolor));
                    day2View.getHelper().i0(ColorUtils.parseColor(vipEventPositionInfo.bcolor));
                    hour1View.getHelper().i0(ColorUtils.parseColor(vipEventPositionInfo.bcolor));
                    hour2View.getHelper().i0(ColorUtils.parseColor(vipEventPositionInfo.bcolor));
                    min1View.getHelper().i0(ColorUtils.parseColor(vipEventPositionInfo.bcolor));
                    min2View.getHelper().i0(ColorUtils.parseColor(vipEventPositionInfo.bcolor));
                    sec1View.getHelper().i0(ColorUtils.parseColor(vipEventPositionInfo.bcolor));
                    sec2View.getHelper().i0(ColorUtils.parseColor(vipEventPositionInfo.bcolor));
                    end1View.getHelper().i0(ColorUtils.parseColor(vipEventPositionInfo.bcolor));
                    end2View.getHelper().i0(ColorUtils.parseColor(vipEventPositionInfo.bcolor));

                    // Box sizes are changed on the LayoutParams objects in place; the
                    // requestLayout at the end makes them take effect.
                    day1View.getLayoutParams().width = (int) DpUtil.dpToPxWithContext(getContext(),vipEventPositionInfo.getBsizeSize().getWidth());
                    day1View.getLayoutParams().height = (int) DpUtil.dpToPxWithContext(getContext(),vipEventPositionInfo.getBsizeSize().getHeight());
                    day2View.getLayoutParams().width = (int) DpUtil.dpToPxWithContext(getContext(),vipEventPositionInfo.getBsizeSize().getWidth());
                    day2View.getLayoutParams().height = (int) DpUtil.dpToPxWithContext(getContext(),vipEventPositionInfo.getBsizeSize().getHeight());

                    hour1View.getLayoutParams().width = (int) DpUtil.dpToPxWithContext(getContext(),vipEventPositionInfo.getBsizeSize().getWidth());
                    hour1View.getLayoutParams().height = (int) DpUtil.dpToPxWithContext(getContext(),vipEventPositionInfo.getBsizeSize().getHeight());
                    hour2View.getLayoutParams().width = (int) DpUtil.dpToPxWithContext(getContext(),vipEventPositionInfo.getBsizeSize().getWidth());
                    hour2View.getLayoutParams().height = (int) DpUtil.dpToPxWithContext(getContext(),vipEventPositionInfo.getBsizeSize().getHeight());
                    min1View.getLayoutParams().width = (int) DpUtil.dpToPxWithContext(getContext(),vipEventPositionInfo.getBsizeSize().getWidth());
                    min1View.getLayoutParams().height = (int) DpUtil.dpToPxWithContext(getContext(),vipEventPositionInfo.getBsizeSize().getHeight());
                    min2View.getLayoutParams().width = (int) DpUtil.dpToPxWithContext(getContext(),vipEventPositionInfo.getBsizeSize().getWidth());
                    min2View.getLayoutParams().height = (int) DpUtil.dpToPxWithContext(getContext(),vipEventPositionInfo.getBsizeSize().getHeight());
                    sec1View.getLayoutParams().width = (int) DpUtil.dpToPxWithContext(getContext(),vipEventPositionInfo.getBsizeSize().getWidth());
                    sec1View.getLayoutParams().height = (int) DpUtil.dpToPxWithContext(getContext(),vipEventPositionInfo.getBsizeSize().getHeight());
                    sec2View.getLayoutParams().width = (int) DpUtil.dpToPxWithContext(getContext(),vipEventPositionInfo.getBsizeSize().getWidth());
                    sec2View.getLayoutParams().height = (int) DpUtil.dpToPxWithContext(getContext(),vipEventPositionInfo.getBsizeSize().getHeight());

                    end1View.getLayoutParams().width = (int) DpUtil.dpToPxWithContext(getContext(),vipEventPositionInfo.getBsizeSize().getWidth());
                    end1View.getLayoutParams().height = (int) DpUtil.dpToPxWithContext(getContext(),vipEventPositionInfo.getBsizeSize().getHeight());
                    end2View.getLayoutParams().width = (int) DpUtil.dpToPxWithContext(getContext(),vipEventPositionInfo.getBsizeSize().getWidth());
                    end2View.getLayoutParams().height = (int) DpUtil.dpToPxWithContext(getContext(),vipEventPositionInfo.getBsizeSize().getHeight());

                    // The four dividers take their own text size and color from dsize and dcolor,
                    // apart from the digit boxes.
                    dayDividerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, vipEventPositionInfo.dsize);
                    hourDividerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, vipEventPositionInfo.dsize);
                    minDividerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, vipEventPositionInfo.dsize);
                    secDividerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, vipEventPositionInfo.dsize);

                    dayDividerView.setTextColor(ColorUtils.parseColor(vipEventPositionInfo.dcolor));
                    hourDividerView.setTextColor(ColorUtils.parseColor(vipEventPositionInfo.dcolor));
                    minDividerView.setTextColor(ColorUtils.parseColor(vipEventPositionInfo.dcolor));
                    secDividerView.setTextColor(ColorUtils.parseColor(vipEventPositionInfo.dcolor));


                    LinearLayout.LayoutParams dividerDayMargin = (LinearLayout.LayoutParams)dayDividerView.getLayoutParams();
                    LinearLayout.LayoutParams dividerHourMargin = (LinearLayout.LayoutParams)hourDividerView.getLayoutParams();
                    LinearLayout.LayoutParams dividerMinMargin = (LinearLayout.LayoutParams)minDividerView.getLayoutParams();
                    LinearLayout.LayoutParams dividerSecMargin = (LinearLayout.LayoutParams)secDividerView.getLayoutParams();

                    // dspace is set as a margin on both sides of each divider, e.g. 4 dp gives a 4
                    // dp gap before and after every divider.
                    int dspace = (int) DpUtil.dpToPx(vipEventPositionInfo.dspace);
                    dividerDayMargin.setMargins(dspace,0,dspace,0);
                    dividerHourMargin.setMargins(dspace,0,dspace,0);
                    dividerMinMargin.setMargins(dspace,0,dspace,0);
                    dividerSecMargin.setMargins(dspace,0,dspace,0);

                    // Only split display puts the bspace gap to the left of each second digit box,
                    // separating it from the first box of its pair.
                    if (isBoth) {
                        LinearLayout.LayoutParams param1 = (LinearLayout.LayoutParams)day2View.getLayoutParams();
                        LinearLayout.LayoutParams param2 = (LinearLayout.LayoutParams)hour2View.getLayoutParams();
                        LinearLayout.LayoutParams param3 = (LinearLayout.LayoutParams)min2View.getLayoutParams();
                        LinearLayout.LayoutParams param4 = (LinearLayout.LayoutParams)sec2View.getLayoutParams();
                        LinearLayout.LayoutParams param5 = (LinearLayout.LayoutParams)end2View.getLayoutParams();

                        int bspace = (int) DpUtil.dpToPx(vipEventPositionInfo.bspace);
                        param1.setMargins(bspace,0,0,0);
                        param2.setMargins(bspace,0,0,0);
                        param3.setMargins(bspace,0,0,0);
                        param4.setMargins(bspace,0,0,0);
                        param5.setMargins(bspace,0,0,0);
                    }

                    // A dtext containing a colon turns all four dividers into colons; any other
                    // dtext shows the unit characters for day, hour, minute and second after each
                    // value.
                    if(vipEventPositionInfo.dtext.contains(":")){
                        dayDividerView.setText(":");
                        hourDividerView.setText(":");
                        minDividerView.setText(":");
                        secDividerView.setText(":");
                    }else{
                        dayDividerView.setText("天");
                        hourDividerView.setText("时");
                        minDividerView.setText("分");
                        secDividerView.setText("秒");
                    }

                    // Requested after all LayoutParams changes so the new sizes, gravities and
                    // margins are measured.
                    container.requestLayout();
                } catch (Throwable e) {
                    CloudLog.infoSafe("VipEvent::","vipEventPositionInfo == > %s", e);
                }
            }
        }
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }

    @Override
    public int getImplLayoutId() {
        // Layout holding the views the constructor looks up.
        return R.layout.dialog_vip_act;
    }

    @Override
    public void E() {
        super.E();
    }

    public final void jumpToTarget(LDActivity context) {
        // jumptype 1 with jumppath app/pay opens the buy-VIP screen with this event's productid
        // and aid. Any other jumppath or jumptype opens jumppath as a URL in LDWebViewFragment.
        // Either screen's result callback calls o().
        if (AppConfig.getVipEventInfo() != null) {
            if (AppConfig.getVipEventInfo().jumptype == 1) {
                if (AppConfig.getVipEventInfo().jumppath.equals("app/pay")) {
                    // A throw while starting the pay screen is printed and swallowed, so the step
                    // report below still runs.
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putInt("scene", 1);
                        bundle.putInt("index", 0);
                        bundle.putInt("productId", AppConfig.getVipEventInfo().productid);
                        bundle.putInt("eventId", AppConfig.getVipEventInfo().aid);
                        PayUtils.startBuyVipFragment(context, bundle, (resultCode, data) -> {
                            o();
                        });
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                } else {
                    // This branch takes the activity from getContext() rather than from the
                    // context argument.
                    Bundle bundle = new Bundle();
                    bundle.putString("url", AppConfig.getVipEventInfo().jumppath);
                    ((LDActivity) getContext()).startFragment(LDWebViewFragment.class, bundle, (resultCode, data) -> {
                        o();
                    });
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("url", AppConfig.getVipEventInfo().jumppath);
                ((LDActivity) getContext()).startFragment(LDWebViewFragment.class, bundle, (resultCode, data) -> {
                    o();
                });
            }
            // Reported once per call, after whichever screen was started.
            LogManager.reportVipActStep(AppConfig.getVipEventInfo().aid,5);
        } else {
            try {
                Bundle bundle = new Bundle();
                bundle.putInt("scene", 1);
                bundle.putInt("index", 0);
                bundle.putInt("productId", AppConfig.getVipEventInfo().productid);
                PayUtils.startBuyVipFragment(context, bundle, (resultCode, data) -> {
                    o();
                });
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelled so no further onTick or onFinish runs against a destroyed popup.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Restarts the countdown from millisInFuture; showBoth chooses split digits over one box per
     * value.
     */
    public final void startCountDown(long millisInFuture, boolean showBoth) {

        // Any earlier timer is cancelled first so two timers never write to the same boxes.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks every 50 ms so the hundredths boxes visibly change.
        countDownTimer = new CountDownTimer(millisInFuture, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Hundredths: 1234 ms left gives 234, then 23, shown as 23.
                long milliseconds = millisUntilFinished % 1000;
                long mtsM = milliseconds / 10;
                String mts = String.format("%02d", mtsM);

                // Breaks the time left into units, e.g. 90,061,234 ms gives seconds 90061,
                // mseconds 1, minutes 1501, mminutes 1, hours 25, mhours 1, days 1. Since hours is
                // under 100, this shows 25 hours, 01 minutes, 01 seconds and 23 hundredths, with
                // days hidden.
                long seconds = millisUntilFinished / 1000;
                long mseconds = seconds % 60;
                long minutes = seconds / 60;
                long mminutes = minutes % 60;
                long hours = minutes / 60;
                long mhours = hours % 24;
                long days = hours / 24;

                // hs is the hour within the day, used with days; hts is total hours, used when
                // days are hidden.
                String ds = String.format("%02d", days);
                String hs = String.format("%02d", mhours);
                String hts = String.format("%02d", hours);
                String ms = String.format("%02d", mminutes);
                String ss = String.format("%02d", mseconds);

                // At 100 hours or more, total hours no longer fit two boxes, so days plus the hour
                // within the day are shown, e.g. 100 hours gives days 04 and hours 04.
                if (hours >= 100) {
                    hour1View.setVisibility(View.VISIBLE);
                    hour2View.setVisibility(View.VISIBLE);
                    hourDividerView.setVisibility(View.VISIBLE);

                    if (showBoth) {
                        hour1View.setText(hs.substring(0, 1));
                        hour2View.setText(hs.substring(1, 2));
                    } else {
                        hour1View.setText(hs);
                        hour2View.setVisibility(View.GONE);
                    }

                    if (days > 0) {  //天
                        day1View.setVisibility(View.VISIBLE);
                        day2View.setVisibility(View.VISIBLE);
                        dayDividerView.setVisibility(View.VISIBLE);
                        if (showBoth) {
                            day1View.setText(ds.substring(0, 1));
                            day2View.setText(ds.substring(1, 2));
                        } else {
                            day1View.setText(ds);
                            day2View.setVisibility(View.GONE);
                        }
                    } else {
                        day1View.setVisibility(View.GONE);
                        day2View.setVisibility(View.GONE);
                        dayDividerView.setVisibility(View.GONE);
                    }


                } else if (hours > 0) {
                    // From 1 to 99 hours, total hours are shown with days hidden; unsplit mode
                    // shows the count unpadded, e.g. 7 rather than 07.
                    hour1View.setVisibility(View.VISIBLE);
                    hour2View.setVisibility(View.VISIBLE);
                    hourDividerView.setVisibility(View.VISIBLE);
                    if (showBoth) {
                        hour1View.setText(hts.substring(0, 1));
                        hour2View.setText(hts.substring(1, 2));
                    } else {
                        hour1View.setText(hours + "");
                        hour2View.setVisibility(View.GONE);
                    }

                    day1View.setVisibility(View.GONE);
                    day2View.setVisibility(View.GONE);
                    dayDividerView.setVisibility(View.GONE);

                } else {
                    // Under an hour, the hour and day boxes are hidden and only minutes, seconds
                    // and hundredths stay.
                    hour1View.setVisibility(View.GONE);
                    hour2View.setVisibility(View.GONE);
                    hourDividerView.setVisibility(View.GONE);

                    day1View.setVisibility(View.GONE);
                    day2View.setVisibility(View.GONE);
                    dayDividerView.setVisibility(View.GONE);
                }

                if (showBoth) {
                    min1View.setText(ms.substring(0, 1));
                    min2View.setText(ms.substring(1, 2));
                    sec1View.setText(ss.substring(0, 1));
                    sec2View.setText(ss.substring(1, 2));
                    end1View.setText(mts.substring(0, 1));
                    end2View.setText(mts.substring(1, 2));

                    // Hides a leading day digit of 0 or an empty one, e.g. 5 days gives 05, so
                    // only the box showing 5 stays.
                    if (!day1View.getText().equals("0") && !day1View.getText().equals("")) {
                        day1View.setVisibility(View.VISIBLE);
                    }else{
                        day1View.setVisibility(View.GONE);
                    }

                } else {
                    // Unsplit mode puts each padded two-digit value in the first box and hides the
                    // second.
                    min1View.setText(ms);
                    min2View.setVisibility(View.GONE);
                    sec1View.setText(ss);
                    sec2View.setVisibility(View.GONE);
                    end1View.setText(mts);
                    end2View.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFinish() {
                // When time runs out the popup calls o(), as the close button does.
                o();
            }
        };
        countDownTimer.start();
    }


    private void onCloseClick(View view) {
        o();
    }
    private void onContainerClick(Context context,View view) {
        jumpToTarget((LDActivity) context);
    }
}
