// Stand-in for BGABanner's local image size (BGALocalImageSize), under the renamed package this code uses:
// the largest and smallest size that a banner decodes its drawable pages at.
package app.banner;

public class LocalImageSize {
    public final int maxWidth;
    public final int maxHeight;
    public final float minWidth;
    public final float minHeight;

    public LocalImageSize(int maxWidth, int maxHeight, float minWidth, float minHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
    }
}
