/*
 * Builds one tree walker and a root traverser that delegates to that same instance, and exposes
 * both as ViewTraverser.
 */
package view.traverse;

public class TraverserHolder {
    public final ViewTreeWalker treeWalker;
    public final RootViewTraverser rootWalker;

    public TraverserHolder() {
        treeWalker = new ViewTreeWalker();
        rootWalker = new RootViewTraverser(treeWalker);
    }

    public ViewTraverser getRootWalker() {
        return rootWalker;
    }

    public ViewTraverser getTreeWalker() {
        return treeWalker;
    }
}
