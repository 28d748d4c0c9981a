/*
 * Receives the parsed script file list, or null when loading fails.
 */
package record;

import java.util.List;

public interface ListCallback {
    void onListLoaded(List<ScriptFile> fileList);
}
