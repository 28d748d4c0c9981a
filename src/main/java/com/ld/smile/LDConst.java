/*
 * Gathers SDK-wide constants: preference and cache names, storage keys, default service hosts,
 * protocol and header names, timeouts and platform labels. Two values can change at run time: the
 * log tag and the connect timeout. Both are static but reached through instance methods on the
 * single INSTANCE. A change made through INSTANCE is therefore seen by every later reader in the
 * process.
 */
package com.ld.smile;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class LDConst {
    private LDConst() {

    }

    @NotNull
    public final static LDConst INSTANCE = new LDConst();

    @NotNull
    public final static String SP_NAME = "ld_pref";

    @NotNull
    public final static String DEFAULT_MIDDLE_DATA_URL = "https://middledata.datahub.example";

    @NotNull
    public final static String DEFAULT_PROTOCOL_VERSION = "1";

    @NotNull
    public final static String HEADER_SDK_VERSION = "sdk_version";

    /**
     * Production and test hosts come in pairs for the user and pay services. These end with a
     * slash, while the middle data URL does not.
     */
    @NotNull
    public final static String DEFAULT_BASE_HOST = "https://usersdk.sdkhost.example/";

    @NotNull
    public final static String DEFAULT_BASE_TEST_HOST = "https://test-overseas-usercenter.sdkhost.example/";

    @NotNull
    public final static String DEFAULT_PAY_BASE_URL = "https://paysdk.sdkhost.example/";

    @NotNull
    public final static String DEFAULT_PAY_BASE_TEST_URL = "https://test-overseas-paycenter.sdkhost.example/";

    @NotNull
    public final static String DEFAULT_HARMONY_SYSTEM = "Harmony";

    @NotNull
    public final static String DEFAULT_CACHE_DIR_NAME = "ldsdk";

    @NotNull
    public final static String KEY_ADVERT_ID = "KEY_LD_ADVERT_ID";

    @NotNull
    public final static String KEY_GUID = "KEY_LD_GUID";

    @NotNull
    public final static String KEY_SID = "KEY_LD_SID";

    @NotNull
    public final static String KEY_CPI_LIST = "KEY_LD_CPI_LIST";

    @NotNull
    public final static String KEY_USER_INFO = "KEY_LD_USER_INFO";

    /**
     * Read and write timeouts are fixed, while the connect timeout below can be changed through
     * INSTANCE.
     */
    public final static int DEFAULT_READ_TIME_OUT = 30;
    public final static int DEFAULT_WRITE_TIME_OUT = 30;

    public final static int DEFAULT_SUCCESS_CODE = 200;

    @NotNull
    public final static String DEFAULT_SDK_PLATFORM = "Android";

    @NotNull
    private static String TAG = "LD_LOG";

    private static int DEFAULT_CONNECT_TIME_OUT = 30;

    @NotNull
    public final String getTAG() {
        return TAG;
    }

    /**
     * Rejects null with an exception before replacing the shared tag.
     */
    public final void setTAG(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "");
        TAG = str;
    }

    public final int getDEFAULT_CONNECT_TIME_OUT() {
        return DEFAULT_CONNECT_TIME_OUT;
    }

    /**
     * Stores any int without a range check, so zero or a negative value is kept as given.
     */
    public final void setDEFAULT_CONNECT_TIME_OUT(int i) {
        DEFAULT_CONNECT_TIME_OUT = i;
    }
}
