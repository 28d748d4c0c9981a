package com.ld.growing;

import ys.k_2;

/**
 * Int codes for an item's download state; the class only holds constants.
 */
public final class DownloadStatus {
    public static final int UNINSTALL = 0;
    public static final int INSTALLED = 1;
    public static final int LAUNCHED = 2;
    public static final int RECEIVED = 3;
    public static final int REFUSE = 4;

    @k_2
    public static final DownloadStatus INSTANCE = new DownloadStatus();

    private DownloadStatus() {
    }
}
