/*
 * Full-screen editor for the shortcut menu. The upper grid lists every item from
 * ShortcutMenuController and toggles selection; the lower grid holds the selected items in order
 * and can be reordered by dragging. Each toggle or finished drag copies selectList into resultList
 * and reports it through MenuItemListener.onMenuItemsUpdated. While open, the dialog follows
 * saveCustomShortcutKey and deleteCustomShortcutKey events, so shortcuts added or removed through
 * the child dialogs show up here. Its observers are passed to each event's c() in initListener and
 * to d() in o().
 */
package com.prinono.cloud.view.preview.menu

import android.content.Context
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.ld.playstream.R
import com.ld.playstream.databinding.DialogEditShortcutBinding
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import com.quarevo.modular.eventbus.generated.events.EventDefineOfShortcutKeyUpDataEvent
import com.ruffian.library.widget.RConstraintLayout
import com.lxj.xpopup.XPopup
import app.preview.menu.MenuItemListener
import app.preview.menu.ShortcutMenuController
import com.blankj.utilcode.util.StringUtils

class EditMenuDialog(
    context: Context,
    val isGameMode: Boolean,
    val inList: List<EditMenuItem>? = null,
    val isPort: Boolean,
    private val editMenuChangeListener: MenuItemListener?
) : FullScreenPopupView(context) {

    companion object Factory {

        @JvmStatic
        fun show(
            context: Context,
            gameMode: Boolean,
            inList: List<EditMenuItem>?,
            isPortrait: Boolean,
            changeListener: MenuItemListener?
        ): EditMenuDialog {
            return create(context, gameMode, inList, isPortrait, changeListener)
        }

        private fun create(
            context: Context,
            gameMode: Boolean,
            inList: List<EditMenuItem>?,
            isPortrait: Boolean,
            changeListener: MenuItemListener?
        ): EditMenuDialog {
            val menu = XPopup.Builder(context)
                .Z(true)
                .f0(true)
                .o0(PopupAnimation.ScaleAlphaFromCenter)
                .r(
                    EditMenuDialog(
                        context,
                        gameMode,
                        inList,
                        isPortrait,
                        changeListener
                    )
                )
            menu.K()
            return menu as EditMenuDialog
        }
    }

    /**
     * Bound in E() from w; every init method below reads it, so they must run after that line.
     */
    private lateinit var mBinding: DialogEditShortcutBinding

    private val menuSource: ShortcutMenuController = ShortcutMenuController(
        context, isGameMode
    )
    /**
     * Column count shared by both grids, set in E() before either GridLayoutManager is built; a
     * count of 0 would make GridLayoutManager throw.
     */
    private var spanCount: Int = 0
    private lateinit var editAdapter: MenuEditListRvAdapter
    private lateinit var sortAdapter: MenuSortListRvAdapter

    /**
     * Backs the upper grid through setNewData(allItems) and is replaced wholesale in initData.
     */
    private var allItems: MutableList<EditMenuItem> = mutableListOf()
    /**
     * Selected items in display order. The same list is given to MenuSortListRvAdapter and to
     * setNewData, so drag moves and removeItemById act on it directly.
     */
    private val selectList = mutableListOf<EditMenuItem>()
    /**
     * Reused and cleared on each sync, so a listener that keeps this reference sees later changes.
     */
    private val resultList = mutableListOf<EditMenuItem>()

    private var saveDataObserver = Observer<EditMenuItem> {
        onItemAdded(it)
    }

    /**
     * Both adapters were given allItems and selectList as their data, so addData extends those
     * lists. The listener is not notified here.
     */
    private fun onItemAdded(menuItem: EditMenuItem?) {
        menuItem?.let {
            menuItem.isCheck = true

            editAdapter.addData(menuItem)
            sortAdapter.addData(menuItem)
        }
    }

    private var deleteDataObserver = Observer<EditMenuItem> {
        onItemRemoved(it)
    }

    /**
     * Drops the first entry with a matching editMenuId from each list and redraws both grids.
     * resultList and the listener stay unchanged until the next toggle or drag.
     */
    private fun onItemRemoved(menuItem: EditMenuItem?) {
        menuItem?.let {
            removeItemById(menuItem, allItems)
            removeItemById(menuItem, selectList)
            editAdapter.notifyDataSetChanged()
            sortAdapter.notifyDataSetChanged()
        }
    }

    private fun onAddClick() {
        AddShortcutKeyBoardDialog.show(
            context,
            isGameMode,
            isPort
        )
    }

    /**
     * Checking appends to the end, so the sort order is the order of selection, e.g. tapping C
     * then A gives [C, A]. remove() relies on EditMenuItem equality, unlike removeItemById, which
     * compares editMenuId.
     */
    private fun onEditItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.data[position] as EditMenuItem
        item.isCheck = !item.isCheck
        if (item.isCheck) {
            selectList.add(item)
        } else {
            selectList.remove(item)
        }
        sortAdapter.setNewData(selectList)
        syncSelectedItems()
        adapter.notifyItemChanged(position)
    }

    private fun onEditItemLongClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ): Boolean {
        // Always returns true, which consumes the long click even when no dialog opens.
        val item = editAdapter.data[position] as EditMenuItem
        // Only user-defined shortcuts can be deleted
        if (item.shortCutType == 1) {
            showDeleteShortcutDialog(view, item)
        }
        return true
    }

    private fun showDeleteShortcutDialog(view: View, item: EditMenuItem) {
        DeleteShortCutKeyDialog.show(
            context, view, item
        )
    }


    /**
     * Order matters: binding, then spanCount, then initData before the list setups that read
     * allItems and selectList, with the observers attached last.
     */
    override fun E() {
        super.E()
        mBinding = DialogEditShortcutBinding.bind(w)

        spanCount = if (isPort) {
            4
        } else {
            8
        }

        initData()
        initDataEditList()
        initDataSortList()

        mBinding.ivClose.setOnClickListener {
            o()
        }

        initListener()
    }

    private fun syncSelectedItems() {
        resultList.clear()
        selectList.forEach {
            resultList.add(it)
        }
        // Called after every toggle and every finished drag, always with true.
        editMenuChangeListener?.onMenuItemsUpdated(true, resultList)
    }

    private fun initDataSortList() {
        val layoutManager = GridLayoutManager(context, spanCount)
        mBinding.recySort.layoutManager = layoutManager
        sortAdapter = MenuSortListRvAdapter(selectList)
        mBinding.recySort.adapter = sortAdapter

        // getViewByPosition in the drag listener needs the adapter bound to its RecyclerView.
        sortAdapter.bindToRecyclerView(mBinding.recySort)

        val callback = ItemDragAndSwipeCallback(sortAdapter)
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(mBinding.recySort)

        // The drag handle is cl_item_root, and true starts a drag on long press.
        sortAdapter.enableDragItem(itemTouchHelper, R.id.cl_item_root, true)
        sortAdapter.setOnItemDragListener(object : OnItemDragListener {
            override fun onItemDragEnd(
                viewHolder: RecyclerView.ViewHolder,
                position: Int
            ) {
                // By drag end the adapter has already moved the item inside selectList, so syncing
                // reports the new order.
                val animView = sortAdapter.getViewByPosition(position, R.id.cl_item_root)
                if (animView is RConstraintLayout) {
                    animView.isSelected = false
                }

                syncSelectedItems()
            }

            override fun onItemDragMoving(
                source: RecyclerView.ViewHolder,
                from: Int,
                target: RecyclerView.ViewHolder,
                to: Int
            ) {
            }

            override fun onItemDragStart(
                viewHolder: RecyclerView.ViewHolder,
                position: Int
            ) {
                val animView = sortAdapter.getViewByPosition(position, R.id.cl_item_root)
                if (animView is RConstraintLayout) {
                    animView.isSelected = true
                }
            }
        })

    }

    /**
     * Each inList entry checks the first still-unchecked item in allItems with the same
     * editMenuId, so selectList follows inList's order. Ids missing from allItems are ignored. An
     * item that loadMenuItems already marked checked is skipped and not added.
     */
    private fun initData() {
        allItems = menuSource.loadMenuItems()
        inList?.takeIf { it.isNotEmpty() }?.also {
            inList.forEach { result ->
                for (all in allItems) {
                    if (StringUtils.equals(all.editMenuId, result.editMenuId)) {
                        if (!all.isCheck) {
                            all.isCheck = true
                            selectList.add(all)
                            break
                        }
                    }
                }
            }
        }
    }

    private fun initDataEditList() {
        editAdapter = MenuEditListRvAdapter()
        mBinding.recyEdit.adapter = editAdapter
        val layoutManager = GridLayoutManager(context, spanCount)
        mBinding.recyEdit.layoutManager = layoutManager
        editAdapter.setNewData(allItems)
        // The footer is the add tile; setFooterViewAsFlow(true) places it as one grid cell instead
        // of a full-width row.
        val view = View.inflate(context, R.layout.recy_item_edit_shortcut_foot, null)
        editAdapter.setFooterViewAsFlow(true);
        editAdapter.addFooterView(view)
        view.setOnClickListener {
            onAddClick()
        }

        editAdapter.setOnItemClickListener { adapter, view, position ->
            onEditItemClick(adapter, view, position)
        }

        editAdapter.setOnItemLongClickListener { adapter, view, position ->
            onEditItemLongClick(adapter, view, position)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_edit_shortcut
    }

    private fun initListener() {
        EventDefineOfShortcutKeyUpDataEvent.saveCustomShortcutKey().c(saveDataObserver)
        EventDefineOfShortcutKeyUpDataEvent.deleteCustomShortcutKey().c(deleteDataObserver)
    }

    /**
     * Stops at the first match. StringUtils.equals counts two null ids as equal.
     */
    private fun removeItemById(menuItem: EditMenuItem, data: MutableList<EditMenuItem>) {
        val iterator = data.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (StringUtils.equals(menuItem.editMenuId, item.editMenuId)) {
                iterator.remove() // 使用迭代器的 remove 方法
                break
            }
        }
    }

    /**
     * Pairs with initListener: the observers are passed to d() after super.o().
     */
    override fun o() {
        super.o()
        EventDefineOfShortcutKeyUpDataEvent.saveCustomShortcutKey().d(saveDataObserver)
        EventDefineOfShortcutKeyUpDataEvent.deleteCustomShortcutKey().d(deleteDataObserver)
    }
}
