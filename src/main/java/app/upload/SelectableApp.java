/*
 * Pairs a FileItem with the selection flag that toggleApp flips.
 */
package app.upload;

import app.files.FileItem;

public class SelectableApp {
    public boolean selected;
    public FileItem appInfo;
}
