/*
 * Diffs two Player lists for DiffUtil, treating rows as the same item when their playerId is
 * equal.
 */
package com.prinono.cloud.view.home

import androidx.recyclerview.widget.DiffUtil
import com.prinono.cloud.core.device.Player

internal class HomePlayerDiffUtil(private val oldList: List<Player>, private val newList: List<Player>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].playerId == newList[newItemPosition].playerId
    }

    /**
     * A matched player counts as changed only when playerStatus or playerName differs. For
     * example, a rename from A to B is redrawn, while a change to any other field is not.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldPlayer = oldList[oldItemPosition]
        val newPlayer = newList[newItemPosition]
        return oldPlayer.playerStatus == newPlayer.playerStatus && oldPlayer.playerName == newPlayer.playerName
    }

}
