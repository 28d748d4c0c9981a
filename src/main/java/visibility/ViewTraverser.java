/*
 * Contract for walking views: a traverser hands views to a visitor, which receives the traverser
 * to continue; it also gives rectangles as JSON.
 */
package visibility;

import android.view.View;

import org.json.JSONObject;

public interface ViewTraverser {
    interface ViewVisitor {
        void visit(View view, ViewTraverser viewTraverser, JSONObject arrayNode, boolean includeView);
    }

    void traverse(View root, JSONObject arrayNode, ViewVisitor visitor, boolean includeOtherWindows, boolean countViewInDescendants);

    JSONObject getViewRect(View view);
}
