/*
 * Dialog type whose whole contract is the inherited DeviceSelectListener interface.
 */
package app.dialog.api;

import device.DeviceSelectListener;

public interface DismissibleDialog extends DeviceSelectListener {
}
