/*
 * Notified with an int when an item is selected or removed.
 */
package app.ui;

public interface ItemListener {
    void onItemRemoved(int i);

    void onItemSelected(int i);
}
