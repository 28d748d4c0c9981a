// Stand-in for BRV (com.drake.brv): expandable items. A model implementing ItemExpand carries its sub-items;
// expandOrCollapse on its holder inserts them after it in the adapter's models, or removes them again.
package com.drake.brv.item

import com.drake.brv.BindingAdapter

interface ItemExpand {
    var itemGroupPosition: Int
    var itemExpand: Boolean
    fun getItemSublist(): List<Any?>?
}

/** Toggles the holder's expandable model; returns how many sub-items were shown or hidden. */
fun BindingAdapter.BindingViewHolder.expandOrCollapse(): Int {
    val adapter = bindingAdapter as? BindingAdapter ?: return 0
    val item = getModel<Any?>() as? ItemExpand ?: return 0
    val list = adapter.models?.toMutableList() ?: return 0
    val sub = item.getItemSublist().orEmpty()
    val position = modelPosition
    if (item.itemExpand) {
        repeat(minOf(sub.size, list.size - position - 1)) { list.removeAt(position + 1) }
    } else {
        list.addAll(position + 1, sub)
    }
    item.itemExpand = !item.itemExpand
    adapter.models = list
    return sub.size
}
