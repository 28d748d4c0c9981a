// Stand-in for ZEGO Express (im.zego.zegoexpress, not served): told when destroyEngine has
// finished.
package im.zego.zegoexpress.callback;

public interface IZegoDestroyCompletionCallback {
    void onDestroyCompletion();
}
