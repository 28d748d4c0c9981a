/*
 * Holds the ItemHomeVideo2Binding of the item view and the player last bound to it, which the boot
 * progress runnable checks before each update.
 */
package com.prinono.cloud.view.home.adpter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ld.playstream.databinding.ItemHomeVideo2Binding;
import com.prinono.cloud.core.device.Player;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemHomeVideo2Binding binding;
    public Player player;

    public ItemViewHolder(View itemView) {
        super(itemView);
        binding =  ItemHomeVideo2Binding.bind(itemView);
    }
}
