/*
 * Marks an object that can be closed through a single no-argument dismiss call.
 */
package app.dialog.api;

public interface Dismissible {
    void dismiss();
}
