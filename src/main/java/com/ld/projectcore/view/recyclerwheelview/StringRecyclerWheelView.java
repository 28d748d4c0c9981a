package com.ld.projectcore.view.recyclerwheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.mine.databinding.ViewNorRecyclerWheelViewBinding;
import com.ld.mine.databinding.ViewPaddingRecyclerWheelViewBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of strings: five rows show, the middle one is the selection, and a fling snaps
 * to a row. Two empty rows above and below let the first and last strings reach the middle.
 */
public class StringRecyclerWheelView extends RecyclerView {
    private static final int PADDING_ROWS = 2;
    private final int rowHeight;
    private final List<String> items = new ArrayList<>();

    public StringRecyclerWheelView(@NonNull Context context) {
        this(context, null);
    }

    public StringRecyclerWheelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        rowHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
        setLayoutManager(new LinearLayoutManager(context));
        new LinearSnapHelper().attachToRecyclerView(this);
        setAdapter(new WheelAdapter());
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(rowHeight * (PADDING_ROWS * 2 + 1), MeasureSpec.EXACTLY));
    }

    public void setStringItemList(List<String> list) {
        items.clear();
        items.addAll(list);
        getAdapter().notifyDataSetChanged();
        scrollToPosition(0);
    }

    /** The index of the string in the middle row. */
    public int getCurrentItem() {
        if (items.isEmpty()) {
            return 0;
        }
        int index = Math.round(computeVerticalScrollOffset() / (float) rowHeight);
        return Math.max(0, Math.min(items.size() - 1, index));
    }

    private final class WheelAdapter extends Adapter<ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            return position < PADDING_ROWS || position >= PADDING_ROWS + items.size() ? 1 : 0;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            ViewGroup row = viewType == 1
                    ? ViewPaddingRecyclerWheelViewBinding.inflate(inflater, parent, false).getRoot()
                    : ViewNorRecyclerWheelViewBinding.inflate(inflater, parent, false).getRoot();
            row.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
            return new ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (getItemViewType(position) == 0) {
                ViewNorRecyclerWheelViewBinding.bind(holder.itemView).tvContent.setText(items.get(position - PADDING_ROWS));
            }
        }

        @Override
        public int getItemCount() {
            return items.size() + PADDING_ROWS * 2;
        }
    }
}
