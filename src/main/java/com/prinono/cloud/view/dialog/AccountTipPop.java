/*
 * Shows an attached popup listing account strings in a vertical RecyclerView, reading the data and
 * callback fields that the constructor sets. onCreate builds the list with AccountTipAdapter and
 * routes taps back through AccountTipCallback. A tap on a row reports the chosen string through
 * onSelect. A tap on a row's close view reports the adapter's list plus that string through
 * onClose.
 */
package com.prinono.cloud.view.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ld.playstream.R;
import com.lxj.xpopup.core.AttachPopupView;

import java.util.List;

import com.lxj.xpopup.util.XPopupUtils;

public class AccountTipPop extends AttachPopupView {

    public List<String> data;
    public RecyclerView recyclerView;
    public AccountTipAdapter adapter;

    public AccountTipCallback callback;

    public AccountTipPop(@NonNull Context context, List<String> data, AccountTipCallback callback) {
        super(context);
        this.data = data;
        this.callback = callback;
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.pop_account_tip;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.rcy_account_tip);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AccountTipAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewData(data);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (callback != null) {
                    // Reads the item from the adapter's own data by the clicked position, so it
                    // reflects whatever list the adapter holds at tap time.
                    callback.onSelect((String) AccountTipPop.this.adapter.getData().get(position));
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
                if (view.getId() == R.id.close) {
                    // Hands the callback the adapter's current list and the string at the tapped
                    // position; changing or refreshing that list is left to the callback.
                    callback.onClose(adapter1.getData(), (String) adapter.getData().get(position));
                }
            }
        });
        Q();
        // Replaces the background of x with a drawable from XPopupUtils.createBackground, picking
        // the dark or light popup colour resource by a_5.G.
        x.setBackground(
                XPopupUtils.createBackground(
                        getResources().getColor(a_5.G ? R.color._xpopup_dark_color : R.color._xpopup_light_color),
                        a_5.n)
        );
    }


    public interface AccountTipCallback {
        void onClose(List<String> accounts, String item);
        void onSelect(String item);

    }
}
