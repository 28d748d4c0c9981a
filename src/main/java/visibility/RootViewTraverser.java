/*
 * Gathers the root views of every visible tracked view, ordered by ascending Z, and hands each to
 * the visitor along with a delegate traverser that walks inside it. getViewRect reports a zero
 * rectangle plus registry info instead of measuring.
 */
package visibility;

import android.view.View;

import androidx.annotation.NonNull;

import common.JsonUtils;
import common.ViewRegistry;
import common.ViewUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Map;

import org.json.JSONObject;

import registry.DeviceRegistry;
import tracking.TrackedView;

public class RootViewTraverser implements ViewTraverser {
    public final ViewTraverser delegate;

    public RootViewTraverser(ViewTraverser delegate) {
        this.delegate = delegate;
    }

    @Override
    public JSONObject getViewRect(View view) {
        //返回一个空的矩形表示
        JSONObject rect = JsonUtils.createRect(0, 0, 0, 0);
        JsonUtils.addInfo(rect, ViewRegistry.getInfo());
        return rect;
    }

    @NonNull
    public ArrayList<View> getRootViews() {
        ArrayList<View> orderedRootViews = new ArrayList<>();

        final DeviceRegistry deviceRegistry = DeviceRegistry.getInstance();
        // A missing registry yields an empty list, so traverse visits nothing.
        if (deviceRegistry == null) {
            return orderedRootViews;
        }

        final Collection<TrackedView> trackedViews = deviceRegistry.getTrackedViews();
        // Identity map so each root is kept once by reference, however many tracked views share
        // it.
        final Map<View, View> rootViewIndex = new IdentityHashMap<>(trackedViews.size() * 2 + 3);
        int count;

        for (TrackedView trackedView : trackedViews) {
            View view = trackedView.getView();
            if (view == null || !ViewUtils.isVisible(view)) {
                continue;
            }

            View rootView = view.getRootView();
            if (rootView == null || rootViewIndex.containsKey(rootView)) {
                continue;
            }

            rootViewIndex.put(rootView, rootView);

            // Insertion sort from the end keeps ties in discovery order. Example: list Z [0, 2],
            // new root Z 1: count starts at 2, 2 > 1 so count becomes 1, 0 is not > 1, insert at 1
            // giving [0, 1, 2].
            final float rootViewZIndex = ViewUtils.getZ(rootView);
            count = orderedRootViews.size();
            while (count > 0 && ViewUtils.getZ(orderedRootViews.get(count - 1)) > rootViewZIndex) {
                count--;
            }

            orderedRootViews.add(count, rootView);
        }

        return orderedRootViews;
    }
    /**
     * view and sortByDepth are ignored; the delegate is passed so the visitor descends with it.
     */
    @Override
    public void traverse(View view,
                         JSONObject rootArgs,
                         ViewVisitor visitor,
                         boolean sortByDepth,
                         boolean needsIsObscuredCheck) {
        //按Z顺序遍历各窗口的根视图
        final ArrayList<View> rootViews = getRootViews();
        for (View rootView : rootViews) {
            visitor.visit(rootView, delegate, rootArgs, needsIsObscuredCheck);
        }
    }
}
