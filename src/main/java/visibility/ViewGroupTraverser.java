/*
 * Visits a ViewGroup's direct children, in index order or grouped by ascending Z, passing itself
 * to the visitor so the visitor can recurse; also measures a view's on-screen rectangle.
 */
package visibility;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import common.JsonUtils;

public class ViewGroupTraverser implements ViewTraverser {

    /**
     * Reused by each getViewRect call rather than allocated per call.
     */
    public final int[] locationBuffer = new int[2];
    @Override
    public JSONObject getViewRect(View view) {
        // Null yields an all-zero rectangle instead of throwing.
        if(view==null){
            return JsonUtils.createRect(0,0,0,0);
        }

        int w = view.getWidth();
        int h = view.getHeight();
        view.getLocationOnScreen(locationBuffer);
        int x = locationBuffer[0];
        int y = locationBuffer[1];
        return JsonUtils.createRect(x, y, w, h);

    }

    @Override
    public void traverse(View view, JSONObject parentArgs, ViewVisitor visitor, boolean sortByDepth, boolean needsIsObscuredCheck) {
        // Anything that is not a ViewGroup produces no visits.
        if(view instanceof ViewGroup){
            final ViewGroup g = (ViewGroup) view;
            if(sortByDepth){
                traverseSortedByZ(g, parentArgs, visitor, needsIsObscuredCheck);
            }else{
                traverseChildren(g, parentArgs, visitor, needsIsObscuredCheck);
            }
        }

    }

    public final void traverseChildren(ViewGroup viewGroup, JSONObject parentArgs, ViewVisitor visitor, boolean needsIsObscuredCheck) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            final View child = viewGroup.getChildAt(i);
            visitor.visit(child, this, parentArgs, needsIsObscuredCheck);
        }
    }

    /**
     * View.getZ needs API 21. Children sharing a Z keep index order in their bucket. Example: Z
     * [1, 0, 1] visits child 1, then children 0 and 2.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void traverseSortedByZ(ViewGroup viewGroup, JSONObject parentArgs, ViewVisitor visitor, boolean needsIsObscuredCheck) {
        final Map<Float, ArrayList<View>> zMap = new HashMap<>();
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            final View child = viewGroup.getChildAt(i);
            ArrayList<View> children = zMap.get(child.getZ());
            if (children == null) {
                children = new ArrayList<>();
                zMap.put(child.getZ(), children);
            }
            children.add(child);
        }

        final ArrayList<Float> sortedZ = new ArrayList<>(zMap.keySet());
        Collections.sort(sortedZ);
        for (Float z : sortedZ) {
            for (View child : zMap.get(z)) {
                visitor.visit(child, this, parentArgs, needsIsObscuredCheck);
            }
        }
    }

}
