/*
 * Visits the direct children of a ViewGroup, either in child-index order or grouped by ascending
 * z. It passes itself as the traverser so a visitor can recurse deeper. It also reports a view's
 * on-screen bounds as JSON. A view that is not a ViewGroup gets no visits.
 */
package view.traverse;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

import viewutil.ViewInfoJson;

/**
 * Executes a visitor on the direct children of the view group specified using
 * {@link #traverse(View, JSONObject, ViewVisitor, boolean, boolean)}.
 */
public class ViewTreeWalker implements ViewTraverser {

    /**
     * A buffer reused by every getViewBounds call for getLocationOnScreen, instead of allocating a
     * new array each time.
     */
    public final int[] location = new int[2];

    /**
     * Converts the view bounds (screen coordinates) into a JSON object.
     */
    @Override
    public JSONObject getViewBounds(View view) {
        JSONObject json;

        // A null view gives zero bounds instead of throwing.
        if (view == null) {
            json = ViewInfoJson.createBoundsJson(0, 0, 0, 0);
        } else {
            int width = view.getWidth();
            int height = view.getHeight();
            view.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];

            // Convert location into JSON object
            json = ViewInfoJson.createBoundsJson(x, y, width, height);
        }

        return json;
    }

    public final void traverseChildren(ViewGroup root, JSONObject state, ViewVisitor visitor, final boolean isVisible) {
        for (int i = 0; i < root.getChildCount(); i++) {
            visitor.visit(root.getChildAt(i), this, state, isVisible);
        }
    }

    /**
     * View.getZ needs API level 21 or later.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void traverseByZOrder(ViewGroup root, JSONObject state, ViewVisitor visitor, final boolean isVisible) {
        // Children are grouped by z, and within a group they keep child-index order. Example:
        // children with z [2, 0, 2] are visited as child 1, then child 0, then child 2.
        HashMap<Float, ArrayList<View>> zOrder = new HashMap<>();

        for (int i = 0; i < root.getChildCount(); i++) {
            View child =  root.getChildAt(i);
            // Boxed Float keys compare with Float.equals, so 0.0 and -0.0 form separate groups,
            // and sorting puts -0.0 first.
            ArrayList<View> viewsAtZ = zOrder.get(child.getZ());
            if (null == viewsAtZ) {
                viewsAtZ = new ArrayList<>();
                zOrder.put(child.getZ(), viewsAtZ);
            }
            viewsAtZ.add(child);
        }

        ArrayList<Float> orderedZ = new ArrayList<>(zOrder.keySet());
        Collections.sort(orderedZ);
        Iterator<Float> iterator = orderedZ.iterator();
        while (iterator.hasNext()) {
            for (View view : zOrder.get(iterator.next())) {
                visitor.visit(view, this, state, isVisible);
            }
        }
    }

    @Override
    public void traverse(View view, JSONObject state, ViewVisitor visitor, final boolean byZOrder, final boolean isVisible) {
        // A leaf view has no children, so there is nothing to visit.
        if (!(view instanceof ViewGroup)) {
            return;
        }

        ViewGroup root = (ViewGroup) view;
        if (byZOrder) {
            traverseByZOrder(root, state, visitor, isVisible);
        } else {
            traverseChildren(root, state, visitor, isVisible);
        }
    }
}
