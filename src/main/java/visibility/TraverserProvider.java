/*
 * Builds one ViewGroupTraverser and one RootViewTraverser that delegates to it, so walks started
 * at the roots descend with the same group traverser instance.
 */
package visibility;

public class TraverserProvider {
    public final ViewGroupTraverser viewGroupTraverser;
    public final RootViewTraverser rootTraverser;

    public TraverserProvider() {
        this.viewGroupTraverser = new ViewGroupTraverser();
        this.rootTraverser = new RootViewTraverser(viewGroupTraverser);
    }

    /**
     * 获取根视图遍历器
     * 用于遍历各窗口的根视图。
     * @return 根视图遍历器
     */
    public ViewTraverser getRootTraverser() {
        return rootTraverser;
    }


    /**
     * 获取视图组遍历器
     * 用于遍历单个ViewGroup的子视图，可按Z轴顺序遍历。
     * @return 视图组遍历器
     */
    public ViewTraverser getViewGroupTraverser() {
        return viewGroupTraverser;
    }
}
