// Stand-in for DslTabLayout (com.angcyo.tablayout), its view-pager delegate under the name this code uses: what a
// DslTabLayout asks of the pager it drives - the current page, and to change page when a tab is chosen.
package tabpager;

public interface PagerDelegate {
    int getCurrentItem();

    /** A tab change from oldPosition to newPosition; fromUser when tapped, animator when it should move the pager. */
    void onPageChanged(int oldPosition, int newPosition, boolean fromUser, boolean animator);
}
