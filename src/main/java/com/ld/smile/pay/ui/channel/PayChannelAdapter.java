/*
 * Shows a list of payment channels in a RecyclerView and reports taps back by position.
 * onCreateViewHolder inflates one item layout per row, and the holder finds its four views once.
 * onBindViewHolder then styles a row from its LDPayChannelType: the checked state chooses the
 * background and the channel code chooses the Google icon. The click callback is read from a
 * mutable field at tap time, so it can be set with setOnItemClickListener after the adapter is
 * attached.
 */
package com.ld.smile.pay.ui.channel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.smile.pay.LDPayChannelType;
import com.ld.smile.pay.PayType;
import com.ld.smile.pay.R;
import com.ld.smile.util.LDUtil;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 功能描述<br>
 * 支付方式列表Adapter
 */
public final class PayChannelAdapter extends RecyclerView.Adapter<PayChannelAdapter.PayChannelViewHolder> {

    // <editor-fold defaultstate="collapsed" desc="字段">
    @NotNull
    private final Context context;
    /**
     * A null list counts as empty: the item count is 0 and binding does nothing.
     */
    @Nullable
    private final List<LDPayChannelType> channelList;
    @Nullable
    private Function1<? super Integer, Unit> itemClickListener;
    // </editor-fold>

    public PayChannelAdapter(@NotNull Context context, @Nullable List<LDPayChannelType> channelList) {
        this.context = context;
        this.channelList = channelList;
    }

    @Override
    public int getItemCount() {
        return channelList != null && !channelList.isEmpty() ? channelList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NotNull PayChannelViewHolder holder, final int position) {
        // Leaves the row unbound when the list is null or the position lies past its end.
        if (channelList == null || position >= channelList.size()) {
            return;
        }
        try {
            LDPayChannelType channel = channelList.get(position);
            // The lambda captures the position from this bind, so the listener receives the index
            // the row had when it was last bound. With no listener set, the tap is ignored.
            holder.rootLayout.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.invoke(position);
                }
            });
            // Both branches set a background, so a recycled row never keeps the other row's
            // checked styling.
            if (channel.isChecked()) {
                holder.contentLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.ld_pay_bg_item_pay_checked));
            } else {
                holder.contentLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.ld_pay_bg_item_pay_normal));
            }
            holder.contentLayout.setEnabled(true);
            holder.contentLayout.setVisibility(View.VISIBLE);
            holder.nameText.setText(channel.getPayChannelType());
            // The channel code is compared as a string with the text form of the Google PayType
            // code. Only a match sets the icon, which is looked up by resource name at runtime.
            if (Objects.equals(channel.getPayChannelCode(), String.valueOf(PayType.GOOGLE.getCode()))) {
                holder.iconView.setImageResource(LDUtil.getIdentifier(context, "mipmap",
                        "ld_pay_google_icon"));
            }
        } catch (Exception e) {
            // A binding failure is only printed, which can leave the row partly bound.
            e.printStackTrace();
        }
    }

    @NotNull
    @Override
    public PayChannelViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself. The parent is
        // still passed so that the layout params are resolved against it.
        View itemView = LayoutInflater.from(context).inflate(R.layout.ld_pay_layout_item_pay, parent, false);
        return new PayChannelViewHolder(itemView);
    }

    public void setOnItemClickListener(@Nullable Function1<? super Integer, Unit> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    // <editor-fold defaultstate="collapsed" desc="ViewHolder">
    public final class PayChannelViewHolder extends RecyclerView.ViewHolder {

        // <editor-fold defaultstate="collapsed" desc="字段">
        @NotNull
        private LinearLayout rootLayout;
        @NotNull
        private LinearLayout contentLayout;
        @NotNull
        private TextView nameText;
        @NotNull
        private ImageView iconView;
        // </editor-fold>

        public PayChannelViewHolder(@NotNull View itemView) {
            super(itemView);
            // All four ids must exist in ld_pay_layout_item_pay. A missing id leaves its field
            // null, and binding then fails inside the catch in onBindViewHolder.
            rootLayout = itemView.findViewById(R.id.ld_pay_item_root);
            contentLayout = itemView.findViewById(R.id.ld_pay_item_layout);
            nameText = itemView.findViewById(R.id.ld_pay_tv_pay_name);
            iconView = itemView.findViewById(R.id.ld_pay_iv_pay_icon);
        }

        @NotNull
        public LinearLayout getRootLayout() {
            return rootLayout;
        }

        @NotNull
        public LinearLayout getContentLayout() {
            return contentLayout;
        }

        @NotNull
        public TextView getNameText() {
            return nameText;
        }

        @NotNull
        public ImageView getIconView() {
            return iconView;
        }
    }
    // </editor-fold>
}
