package com.ld.projectcore.view.viewpager2.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Pager adapter with one fragment per item. Each fragment is created once per item id, added to
 * the FragmentManager under the tag "f" + item id when its page is attached, and removed once its
 * item is gone from the data set.
 */
public abstract class FragmentStateAdapter extends RecyclerView.Adapter<FragmentViewHolder> {
    private final FragmentManager fragmentManager;
    private final Map<Long, Fragment> fragments = new HashMap<>();

    public FragmentStateAdapter(@NonNull FragmentActivity activity) {
        this(activity.getSupportFragmentManager());
    }

    public FragmentStateAdapter(@NonNull Fragment fragment) {
        this(fragment.getChildFragmentManager());
    }

    public FragmentStateAdapter(@NonNull FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        super.setHasStableIds(true);
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                removeStaleFragments();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                removeStaleFragments();
            }
        });
    }

    @NonNull
    public abstract Fragment createFragment(int position);

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** Whether an item with this id is still in the data set; ids default to positions. */
    public boolean containsItem(long itemId) {
        return itemId >= 0 && itemId < getItemCount();
    }

    @NonNull
    @Override
    public final FragmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return FragmentViewHolder.create(parent);
    }

    @Override
    public final void onBindViewHolder(@NonNull FragmentViewHolder holder, int position) {
        long itemId = getItemId(position);
        if (!fragments.containsKey(itemId)) {
            Fragment restored = fragmentManager.findFragmentByTag("f" + itemId);
            fragments.put(itemId, restored != null ? restored : createFragment(position));
        }
        if (holder.getContainer().isAttachedToWindow()) {
            placeFragment(holder);
        }
    }

    @Override
    public final void onViewAttachedToWindow(@NonNull FragmentViewHolder holder) {
        placeFragment(holder);
    }

    @Override
    public final void onViewRecycled(@NonNull FragmentViewHolder holder) {
        holder.getContainer().removeAllViews();
        removeStaleFragments();
    }

    /** Adds the holder's fragment into its container, or moves its view there if already added. */
    private void placeFragment(FragmentViewHolder holder) {
        Fragment fragment = fragments.get(holder.getItemId());
        if (fragment == null) {
            return;
        }
        FrameLayout container = holder.getContainer();
        if (!fragment.isAdded()) {
            fragmentManager.beginTransaction()
                    .add(container.getId(), fragment, "f" + holder.getItemId())
                    .commitNowAllowingStateLoss();
            return;
        }
        View view = fragment.getView();
        if (view != null && view.getParent() != container) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
            container.removeAllViews();
            container.addView(view);
        }
    }

    private void removeStaleFragments() {
        for (Long itemId : new ArrayList<>(fragments.keySet())) {
            if (containsItem(itemId)) {
                continue;
            }
            Fragment fragment = fragments.remove(itemId);
            if (fragment.isAdded()) {
                fragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
            }
        }
    }
}
