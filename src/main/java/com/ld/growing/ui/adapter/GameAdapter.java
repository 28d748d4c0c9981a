/*
 * RecyclerView adapter that shows LDGameInfo entries as rows with an icon, a title, an award
 * amount, an optional highlight and a status button, styled by the global CpiThemeStyle when one
 * is set. createGameViewHolder picks the item layout, and GameViewHolder looks up the row's child
 * views once. bindItem then fills those views and sets their visibility, colours and backgrounds
 * on every bind, so recycled rows do not keep stale state. Taps on the status button report the
 * row's current layout position to the function given to setOnItemClickListener.
 */
package com.ld.growing.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ld.growing.CpiThemeStyle;
import com.ld.growing.LDGameInfo;
import com.ld.growing.LDGrowing;
import com.ld.growing.R;
import com.ld.smile.LDApi;
import com.ld.smile.internal.LDValidate;
import com.ld.smile.widget.LDImageView;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension("SMAP\nLDGameAdapter.kt\nKotlin\n*S Kotlin\n*F\n+ 1 LDGameAdapter.kt\ncom/ld/growing/ui/adapter/LDGameAdapter\n+ 2 View.kt\nandroidx/core/view/ViewKt\n*L\n1#1,184:1\n254#2,2:185\n254#2,2:187\n254#2,2:189\n254#2,2:191\n254#2,2:193\n296#2,2:195\n*S KotlinDebug\n*F\n+ 1 LDGameAdapter.kt\ncom/ld/growing/ui/adapter/LDGameAdapter\n*L\n51#1:185,2\n53#1:187,2\n77#1:189,2\n90#1:191,2\n98#1:193,2\n101#1:195,2\n*E\n")
public final class GameAdapter extends RecyclerView.Adapter {

    // region: 属性
    @NotNull
    private final Context context;
    /**
     * Read at click time rather than at bind time, so a listener set or replaced after rows are
     * bound still takes effect; null makes taps do nothing.
     */
    @Nullable
    private Function1<? super Integer, Unit> onItemClickListener;
    /**
     * Kept as the caller's own list, so caller changes appear on the next bind, but RecyclerView
     * still needs a notify call to learn about them.
     */
    @NotNull
    private final List<LDGameInfo> gameList;
    // endregion


    public GameAdapter(@NotNull Context mContext, @NotNull List<LDGameInfo> gameList) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(gameList, "gameList");

        context = mContext;
        this.gameList = gameList;
    }

    @Override
    public int getItemCount() {
        Collection<LDGameInfo> collection = this.gameList;
        // XOR with true negates the emptiness test, so a non-empty list reports its size (three
        // games give 3) and an empty list reports 0.
        return (collection == null || collection.isEmpty()) ^ true ? this.gameList.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates GameViewHolder instances.
        this.bindItem((GameViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createGameViewHolder(parent, viewType);
    }

    /**
     * Takes a function that receives the tapped row's layout position; passing null stops taps
     * from being reported.
     */
    public final void setOnItemClickListener(@Nullable Function1<? super Integer, Unit> itemClick) {
        this.onItemClickListener = itemClick;
    }

    @NotNull
    public GameViewHolder createGameViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The theme is read each time a holder is created, so a layout override only reaches
        // holders created after it is set.
        CpiThemeStyle cpiThemeStyle = LDGrowing.getCpiThemeStyle();
        Integer adapterItemLayoutRes;
        int layoutId;
        // A custom layout must contain every view id that GameViewHolder looks up, with matching
        // view types, or the holder's constructor fails.
        if (cpiThemeStyle != null && (adapterItemLayoutRes = cpiThemeStyle.getAdapterItemLayoutRes()) != null) {
            layoutId = adapterItemLayoutRes;
        } else {
            layoutId = R.layout.ld_growing_item_game;
        }

        // attachToRoot must be false because RecyclerView attaches the view itself; passing parent
        // still lets the row root's layout params apply.
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(mContext).inflate(layoutId, parent, false)");

        return new GameViewHolder(view);
    }

    public void bindItem(@NotNull GameViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The index comes from the holder's layout position, not the position argument; an index
        // outside gameList throws IndexOutOfBoundsException.
        LDGameInfo info = gameList.get(holder.getLayoutPosition());

        // Image loading goes to the LDApi service, which receives the icon URL and target view
        // directly.
        LDApi.Companion.getInstance().getServicesAvailable().loadImage(context, info.getIconUrl(), holder.getGameIcon());
        holder.getTitleText().setText(info.getTitleName());
        // The amount is shown with a leading plus sign, so an award of 50 renders as +50.
        holder.getCoinText().setText("+" + info.getAwardAmount());
        View view = holder.getHighlightText();
        CharSequence highlightText = info.getHighlightText();
        // 8 and 0 are View.GONE and View.VISIBLE, so a null or empty highlight hides the view;
        // both theme branches below set this visibility again and decide the final state.
        view.setVisibility(highlightText == null || highlightText.length() == 0 ? 8 : 0);
        holder.getHighlightText().setText(info.getHighlightText());
        // Status 3 hides the status button, and every other status shows it.
        holder.getStatusText().setVisibility(info.getStatus() != 3 ? 0 : 8);

        CpiThemeStyle cpiThemeStyle = LDGrowing.getCpiThemeStyle();
        if (cpiThemeStyle != null) {
            // Each optional theme value is applied only when set: resource ids and sizes must pass
            // LDValidate.areGreaterThanZero, and colours must be non-zero. Otherwise the view
            // keeps what the layout or an earlier bind gave it, and a colour of 0 can never be
            // applied.
            int adapterItemBackground = cpiThemeStyle.getAdapterItemBackground();
            if (LDValidate.areGreaterThanZero(adapterItemBackground)) {
                holder.getItemLayout().setBackgroundResource(adapterItemBackground);
            }
            int adapterItemTitleColor = cpiThemeStyle.getAdapterItemTitleColor();
            if (adapterItemTitleColor != 0) {
                holder.getTitleText().setTextColor(adapterItemTitleColor);
            }
            int adapterItemTitleSize = cpiThemeStyle.getAdapterItemTitleSize();
            if (LDValidate.areGreaterThanZero(adapterItemTitleSize)) {
                // setTextSize reads the value as scaled pixels, so 14 means 14sp.
                holder.getTitleText().setTextSize(adapterItemTitleSize);
            }

            int adapterItemImageViewCornerRadius = cpiThemeStyle.getAdapterItemImageViewCornerRadius();
            if (LDValidate.areGreaterThanZero(adapterItemImageViewCornerRadius)) {
                // setCorner receives the raw theme value, which is why gameIcon must be an
                // LDImageView.
                holder.getGameIcon().setCorner(adapterItemImageViewCornerRadius);
            }
            boolean adapterItemSubLayoutVisible = cpiThemeStyle.getAdapterItemSubLayoutVisible();
            // Visibility flags are always applied, unlike the optional values, so false hides the
            // view outright.
            holder.getSubLayout().setVisibility(adapterItemSubLayoutVisible ? 0 : 8);
            int adapterItemTvCoinTextColor = cpiThemeStyle.getAdapterItemTvCoinTextColor();
            if (adapterItemTvCoinTextColor != 0) {
                holder.getCoinText().setTextColor(adapterItemTvCoinTextColor);
            }
            int adapterItemTvCoinTextSize = cpiThemeStyle.getAdapterItemTvCoinTextSize();
            if (LDValidate.areGreaterThanZero(adapterItemTvCoinTextSize)) {
                holder.getCoinText().setTextSize(adapterItemTvCoinTextSize);
            }
            boolean adapterItemIvCoinVisible = cpiThemeStyle.getAdapterItemIvCoinVisible();
            holder.getCoinIcon().setVisibility(adapterItemIvCoinVisible ? 0 : 8);
            int adapterItemIvCoinResId = cpiThemeStyle.getAdapterItemIvCoinResId();
            // The custom coin drawable is set only while the icon is visible.
            if (adapterItemIvCoinVisible && LDValidate.areGreaterThanZero(adapterItemIvCoinResId)) {
                holder.getCoinIcon().setImageResource(adapterItemIvCoinResId);
            }
            int adapterItemHighLightTextResId = cpiThemeStyle.getAdapterItemHighLightTextResId();
            // A theme highlight string replaces the game's own highlight text, and without one the
            // highlight is hidden even when the game has text.
            if (LDValidate.areGreaterThanZero(adapterItemHighLightTextResId)) {
                holder.getHighlightText().setVisibility(0);
                holder.getHighlightText().setText(context.getString(adapterItemHighLightTextResId));
            } else {
                holder.getHighlightText().setVisibility(8);
            }
            int adapterItemHighLightTextSize = cpiThemeStyle.getAdapterItemHighLightTextSize();
            if (LDValidate.areGreaterThanZero(adapterItemHighLightTextSize)) {
                holder.getHighlightText().setTextSize(adapterItemHighLightTextSize);
            }
            int adapterItemHighLightTextColor = cpiThemeStyle.getAdapterItemHighLightTextColor();
            if (adapterItemHighLightTextColor != 0) {
                holder.getHighlightText().setTextColor(adapterItemHighLightTextColor);
            }

            int adapterItemUnDownloadStatusTextColor = cpiThemeStyle.getAdapterItemUnDownloadStatusTextColor();
            int adapterItemUnDownloadStatusBackground = cpiThemeStyle.getAdapterItemUnDownloadStatusBackground();
            int adapterItemDownloadedStatusTextColor = cpiThemeStyle.getAdapterItemDownloadedStatusTextColor();
            int adapterItemDownloadedStatusBackground = cpiThemeStyle.getAdapterItemDownloadedStatusBackground();
            // Status 0 takes the un-download background and every other status the downloaded one;
            // each falls back to a bundled drawable when the theme value fails the check.
            holder.getStatusText().setBackground(info.getStatus() == 0 ?
                    (LDValidate.areGreaterThanZero(Integer.valueOf(adapterItemUnDownloadStatusBackground)) ?
                            context.getDrawable(adapterItemUnDownloadStatusBackground) :
                            context.getDrawable(R.drawable.ld_growing_shape_btn_uninstall_bg)) :
                    (LDValidate.areGreaterThanZero(Integer.valueOf(adapterItemDownloadedStatusBackground)) ?
                            context.getDrawable(adapterItemDownloadedStatusBackground) :
                            context.getDrawable(R.drawable.ld_growing_shape_btn_downloaded_bg)));

            // This uses the same status split as the background, with fixed fallback colours when
            // the theme leaves a colour at 0.
            holder.getStatusText().setTextColor(
                    info.getStatus() == 0 ?
                            (adapterItemUnDownloadStatusTextColor != 0 ? adapterItemUnDownloadStatusTextColor : Color.parseColor("#FFFFFF")) :
                            (adapterItemDownloadedStatusTextColor != 0 ? adapterItemDownloadedStatusTextColor : Color.parseColor("#FFA902"))
            );

        } else {
            // Without a theme, defaults are set explicitly so a recycled holder carries nothing
            // over from an earlier bind.
            holder.getSubLayout().setVisibility(0);
            holder.getCoinIcon().setVisibility(0);
            holder.getHighlightText().setVisibility(8);
            holder.getStatusText().setBackground(info.getStatus() == 0 ? context.getDrawable(R.drawable.ld_growing_shape_btn_uninstall_bg) : context.getDrawable(R.drawable.ld_growing_shape_btn_downloaded_bg));
            holder.getStatusText().setTextColor(info.getStatus() == 0 ? Color.parseColor("#FFFFFF") : Color.parseColor("#FFA902"));
        }

        // Status 1 shows ld_growing_launcher, status 2 shows ld_growing_get, and any other status,
        // such as 0, shows ld_growing_install.
        holder.getStatusText().setText(
                info.getStatus() == 1 ? context.getString(R.string.ld_growing_launcher) :
                        (info.getStatus() == 2 ?
                                context.getString(R.string.ld_growing_get) :
                                context.getString(R.string.ld_growing_install)));


        // Each bind replaces the click listener, and the position is read at tap time, so a moved
        // or recycled row reports where it is now.
        holder.getStatusText().setOnClickListener(v -> {
            int layoutPosition = holder.getLayoutPosition();
            // -1 is RecyclerView.NO_POSITION, reported for example while the row is being removed,
            // and the tap is dropped then.
            if (layoutPosition == -1) {
                return;
            }
            Function1<? super Integer, Unit> listener = onItemClickListener;
            if (listener != null) {
                listener.invoke(Integer.valueOf(layoutPosition));
            }
        });
    }

    @NotNull
    public final List<LDGameInfo> getGameList() {
        // Returns a new mutable copy, so editing the result changes neither the adapter's data nor
        // what it shows.
        return CollectionsKt.toMutableList((Collection) this.gameList);
    }


    /**
     * Holds direct references to a row's child views, found once when the view is created so that
     * each bind skips the lookups.
     */
    public final class GameViewHolder extends RecyclerView.ViewHolder {

        // region: 属性
        @NotNull
        private LinearLayout itemLayout;
        @NotNull
        private LinearLayout subLayout;
        @NotNull
        private LDImageView gameIcon;
        @NotNull
        private TextView titleText;
        @NotNull
        private TextView coinText;
        @NotNull
        private ImageView coinIcon;
        @NotNull
        private TextView statusText;
        @NotNull
        private TextView highlightText;
        // endregion


        public GameViewHolder( View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");

            // Each lookup is checked for null and then cast, so a layout missing an id or using a
            // different view type throws during construction.
            View itemLayoutView = itemView.findViewById(R.id.ld_ll_item);
            Intrinsics.checkNotNullExpressionValue(itemLayoutView, "itemView.findViewById(R.id.ld_ll_item)");
            itemLayout = (LinearLayout) itemLayoutView;
            View subLayoutView = itemView.findViewById(R.id.ld_ll_sub);
            Intrinsics.checkNotNullExpressionValue(subLayoutView, "itemView.findViewById(R.id.ld_ll_sub)");
            subLayout = (LinearLayout) subLayoutView;
            View gameIconView = itemView.findViewById(R.id.ld_iv_game);
            Intrinsics.checkNotNullExpressionValue(gameIconView, "itemView.findViewById(R.id.ld_iv_game)");
            gameIcon = (LDImageView) gameIconView;
            View titleView = itemView.findViewById(R.id.ld_tv_game);
            Intrinsics.checkNotNullExpressionValue(titleView, "itemView.findViewById(R.id.ld_tv_game)");
            titleText = (TextView) titleView;
            View coinIconView = itemView.findViewById(R.id.ld_iv_coin);
            Intrinsics.checkNotNullExpressionValue(coinIconView, "itemView.findViewById(R.id.ld_iv_coin)");
            coinIcon = (ImageView) coinIconView;
            View coinTextView = itemView.findViewById(R.id.ld_tv_coin);
            Intrinsics.checkNotNullExpressionValue(coinTextView, "itemView.findViewById(R.id.ld_tv_coin)");
            coinText = (TextView) coinTextView;
            View statusView = itemView.findViewById(R.id.ld_tv_status);
            Intrinsics.checkNotNullExpressionValue(statusView, "itemView.findViewById(R.id.ld_tv_status)");
            statusText = (TextView) statusView;
            // highlightText is backed by the view with id ld_tv_extra.
            View highlightView = itemView.findViewById(R.id.ld_tv_extra);
            Intrinsics.checkNotNullExpressionValue(highlightView, "itemView.findViewById(R.id.ld_tv_extra)");
            highlightText = (TextView) highlightView;
        }

        @NotNull
        public final LinearLayout getItemLayout() {
            return itemLayout;
        }

        @NotNull
        public final LinearLayout getSubLayout() {
            return subLayout;
        }

        @NotNull
        public final LDImageView getGameIcon() {
            return gameIcon;
        }

        @NotNull
        public final TextView getTitleText() {
            return titleText;
        }

        @NotNull
        public final TextView getCoinText() {
            return coinText;
        }

        @NotNull
        public final ImageView getCoinIcon() {
            return coinIcon;
        }

        @NotNull
        public final TextView getStatusText() {
            return statusText;
        }

        @NotNull
        public final TextView getHighlightText() {
            return highlightText;
        }
    }
}
