/*
 * Notified with a device index and the operation record just stored for it.
 */
package record;

public interface IndexedInfoListener {
    void onItemUpdated(int idx, OperateRecord info);
}
