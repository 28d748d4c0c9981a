package com.ld.projectcore.view.recyclerwheelview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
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
 * A wheel of strings: a vertical list of VISIBLE_ROWS rows that snaps one row to its centre.
 * Blank padding rows above and below let the first and last strings reach the centre; the
 * centred string is the current item.
 */
public class StringRecyclerWheelView extends RecyclerView {
    private static final int VISIBLE_ROWS = 5;
    private static final int PADDING_ROWS = VISIBLE_ROWS / 2;
    private static final int TYPE_PADDING = 0, TYPE_ITEM = 1;

    private final List<String> items = new ArrayList<>();
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private final int rowHeight;

    public StringRecyclerWheelView(@NonNull Context context) {
        this(context, null);
    }

    public StringRecyclerWheelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        rowHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
        setLayoutManager(new LinearLayoutManager(context));
        snapHelper.attachToRecyclerView(this);
        setAdapter(new WheelAdapter());
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(rowHeight * VISIBLE_ROWS, MeasureSpec.EXACTLY));
    }

    public void setStringItemList(List<String> list) {
        items.clear();
        items.addAll(list);
        getAdapter().notifyDataSetChanged();
        scrollToPosition(0);
    }

    /** Index of the string at the centre, 0 before the first layout. */
    public int getCurrentItem() {
        View centre = snapHelper.findSnapView(getLayoutManager());
        if (centre == null) {
            return 0;
        }
        int index = getChildAdapterPosition(centre) - PADDING_ROWS;
        return Math.max(0, Math.min(index, items.size() - 1));
    }

    private final class WheelAdapter extends Adapter<ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            return position < PADDING_ROWS || position >= PADDING_ROWS + items.size() ? TYPE_PADDING : TYPE_ITEM;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View row = viewType == TYPE_PADDING
                    ? ViewPaddingRecyclerWheelViewBinding.inflate(inflater, parent, false).getRoot()
                    : ViewNorRecyclerWheelViewBinding.inflate(inflater, parent, false).getRoot();
            row.getLayoutParams().height = rowHeight;
            return new ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (getItemViewType(position) == TYPE_ITEM) {
                ViewNorRecyclerWheelViewBinding row = ViewNorRecyclerWheelViewBinding.bind(holder.itemView);
                row.tvContent.setText(items.get(position - PADDING_ROWS));
                row.tvContent.setTextColor(Color.BLACK);
            }
        }

        @Override
        public int getItemCount() {
            return items.size() + 2 * PADDING_ROWS;
        }
    }
}
