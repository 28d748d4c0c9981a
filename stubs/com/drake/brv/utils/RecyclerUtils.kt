// Stand-in for BRV (com.drake.brv): RecyclerView extensions - linear() sets a LinearLayoutManager, setup()
// puts a BindingAdapter on the list and configures it, models reads and replaces the adapter's models.
package com.drake.brv.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter

fun RecyclerView.linear(orientation: Int = RecyclerView.VERTICAL, reverseLayout: Boolean = false): RecyclerView {
    layoutManager = LinearLayoutManager(context, orientation, reverseLayout)
    return this
}

fun RecyclerView.setup(block: BindingAdapter.(RecyclerView) -> Unit): BindingAdapter {
    val adapter = BindingAdapter()
    adapter.block(this)
    this.adapter = adapter
    return adapter
}

var RecyclerView.models: List<Any?>?
    get() = (adapter as? BindingAdapter)?.models
    set(value) {
        val bindingAdapter = adapter as? BindingAdapter ?: throw IllegalStateException("setup() the RecyclerView first")
        bindingAdapter.models = value
    }
