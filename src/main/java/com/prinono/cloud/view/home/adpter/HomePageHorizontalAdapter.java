/*
 * Supplies one HomePageHorizontalFragment page per DevicePlayers group, each created from its
 * position alone. Page ids are the group's hashCode widened to long, and containsItem rebuilds the
 * same ids to check membership. setData diffs the current and new lists with HPagerDiffUtil,
 * replaces the contents, then dispatches the changes, so pages are inserted, moved or removed
 * individually instead of all being reset.
 */
package com.prinono.cloud.view.home.adpter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DiffUtil;

import device.DevicePlayers;

import com.ld.projectcore.view.viewpager2.adapter.FragmentStateAdapter;
import com.prinono.cloud.view.home.HPagerDiffUtil;
import com.prinono.cloud.view.home.HomePageHorizontalFragment;

import app.cloud.CloudLog;

import java.util.ArrayList;
import java.util.List;

public class HomePageHorizontalAdapter extends FragmentStateAdapter {

    public static final String TAG = "Home--HomePageHorizontalAdapter:";
    public List<DevicePlayers> items = new ArrayList<>();

    public HomePageHorizontalAdapter(Fragment fragment) {
        super(fragment);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        HomePageHorizontalFragment fragment = HomePageHorizontalFragment.newInstance(position);
        CloudLog.infoSafe(TAG, "createFragment ==> " + position);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).hashCode();
    }

    @Override
    public boolean containsItem(long itemId) {
        List<Long> ids = new ArrayList<>();
        for (DevicePlayers players : items) {
            ids.add((long) players.hashCode());
        }
        return ids.contains(itemId);
    }

    public List<DevicePlayers> getItems() {
        return items;
    }

    public void setData(List<DevicePlayers> items) {
        // calculateDiff runs synchronously and is handed the live list, so it must run before that
        // list is cleared below.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new HPagerDiffUtil(this.items, items));
        this.items.clear();
        this.items.addAll(items);
        result.dispatchUpdatesTo(this);
    }
}
