/*
 * Int codes 0 through 4 for states from UNINSTALL to REFUSE; the class holds only these and one
 * shared instance.
 */
package com.ld.growing;

import org.jetbrains.annotations.NotNull;

public final class DownloadStatus {
    public static final int UNINSTALL = 0;
    public static final int INSTALLED = 1;
    public static final int LAUNCHED = 2;
    public static final int RECEIVED = 3;
    public static final int REFUSE = 4;

    @NotNull
    public static final DownloadStatus INSTANCE = new DownloadStatus();

    private DownloadStatus() {
    }
}
