package app.core;

import com.ld.mine.fragment.FeedbackFragment;
import com.ld.projectcore.base.LDFragment;

import api.ApiFactory;

/**
 * Addresses of the web pages the app opens (agreements, renewal terms, the PC client page, the
 * store page) for the build's region, and the preference keys of the home grid sizes.
 */
public class WebUrls {
    /** Key that signs account-service requests until setChannelInfo replaces it. */
    public static final String signingKey = "";
    /** The help page opened from the game help screen outside the overseas builds. */
    public static final Class<? extends LDFragment> helpFragmentClass = FeedbackFragment.class;

    private static String site() {
        return ApiFactory.resolve(EnvState.isEnabled() ? "https://www.cloud-intl.example/" : "https://www.cloud.example/");
    }

    public static String getAgreementUrl() {
        return site() + "agreement/user.html";
    }

    public static String getTermsUrl() {
        return site() + "agreement/terms.html";
    }

    public static String getServiceTermsUrl() {
        return site() + "agreement/service.html";
    }

    public static String getPrivacyUrl() {
        return site() + "agreement/privacy.html";
    }

    public static String getVipAgreementUrl() {
        return site() + "agreement/vip.html";
    }

    public static String getRenewUrl() {
        return site() + "agreement/renew.html";
    }

    public static String getAutoRenewUrl() {
        return site() + "agreement/autorenew.html";
    }

    public static String getPayAuthAgreementUrl() {
        return site() + "agreement/payauth.html";
    }

    /** The PC client page; callers append "/#/..." routes. */
    public static String getWinUrl() {
        return site() + "win";
    }

    public static String getStoreUrl() {
        return site() + "download";
    }

    public static String getPhoneMainPageItemCountKey() {
        return "phone_main_page_item_count";
    }

    public static String getTabletItemCountKey() {
        return "tablet_main_page_item_count";
    }

    public static String getPcPhoneItemCountKey() {
        return "pc_phone_item_count";
    }

    public static String getPcTabletItemCountKey() {
        return "pc_tablet_item_count";
    }
}
