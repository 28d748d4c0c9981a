/*
 * Gathers the distinct root views of every visible tracked node in the registry and orders them by
 * ascending z. Each root is passed to the visitor along with the wrapped tree walker, which the
 * visitor can use to descend. traverse ignores its root and byZOrder arguments, and the bounds it
 * reports are zeros plus the current window state.
 */
package view.traverse;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;

import tracking.TrackedNode;

import org.json.JSONObject;

import viewutil.ViewHelper;
import viewutil.ViewInfoJson;
import viewutil.WindowState;

import registry.ViewTrackerRegistry;

/**
 * Traverser which visits the root views of all tracked views, ordered by their z value.
 */
public class RootViewTraverser implements ViewTraverser {
    public final ViewTraverser treeWalker;

    public RootViewTraverser(ViewTraverser treeWalker) {
        this.treeWalker = treeWalker;
    }

    @Override
    public JSONObject getViewBounds(View view) {
        // The view argument is ignored, so the bounds are zero for every call.
        JSONObject json = ViewInfoJson.createBoundsJson(0, 0, 0, 0);

        // Fill in the values from the current window state
        ViewInfoJson.putWindowState(json, WindowState.current());

        return json;
    }

    @NonNull
    public ArrayList<View> getRootViews() {
        ArrayList<View> rootViews = new ArrayList<View>();
        ViewTrackerRegistry viewTrackerBank = ViewTrackerRegistry.getInstance();
        // With no registry instance, an empty list is returned.
        if (viewTrackerBank != null) {
            Collection<TrackedNode> views = viewTrackerBank.getTrackedNodes();
            // Identity comparison means each distinct root object is kept once, whatever its
            // equals does. The capacity is sized from the number of tracked nodes.
            IdentityHashMap<View, View> rootFinder = new IdentityHashMap<>(3 + (views.size() * 2));
            for (TrackedNode node : views) {
                View view = node.getView();
                if (view != null && ViewHelper.isVisible(view)) {
                    View rootView = view.getRootView();
                    if (rootView != null) {
                        if (false == rootFinder.containsKey(rootView)) {
                            rootFinder.put(rootView, rootView);
                            float z = ViewHelper.getZ(rootView);
                            int i = rootViews.size();
                            // An insertion sort that steps back only past roots with a strictly
                            // larger z, so roots with equal z keep discovery order. Example: with
                            // existing z values [0, 2], a new root with z 1 stops at i=1 and lands
                            // between them.
                            while (i > 0 && ViewHelper.getZ(rootViews.get(i - 1)) > z) {
                                i--;
                            }
                            rootViews.add(i, rootView);
                        }
                    }
                }
            }
        }

        return rootViews;
    }

    @Override
    public void traverse(View root, JSONObject state, ViewVisitor visitor, final boolean byZOrder, final boolean isVisible) {
        ArrayList<View> rootViews = getRootViews();
        for (View rootView : rootViews) {
            visitor.visit(rootView, treeWalker, state, isVisible);
        }
    }
}
