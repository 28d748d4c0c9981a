// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): an item that names its own view type,
// so BaseMultiItemQuickAdapter can pick the layout registered for that type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
