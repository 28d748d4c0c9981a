/*
 * Tells DiffUtil how two lists of DevicePlayers differ: items match when their hashCode values are
 * equal, and matched items are always reported unchanged, so only inserts, removals and moves are
 * dispatched.
 */
package com.prinono.cloud.view.home

import androidx.recyclerview.widget.DiffUtil
import device.DevicePlayers

internal class HPagerDiffUtil(private val oldList: List<DevicePlayers>, private val newList: List<DevicePlayers>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].hashCode() == newList[newItemPosition].hashCode()
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return true
    }

}
