/*
 * Sends the user to chat, group and community pages by starting intents that carry only a data
 * URI, built from a fixed string or from AppConfig values. When starting throws, the chat methods
 * copy the matching id to the clipboard and show the qq_copied toast instead. The three copy*
 * methods share openQqUri, which prefixes AppConfig.configInfo.openUri to their token keys. Every
 * start goes through startActivityWithLog, while openCommunityByRegion hands a web page chosen by
 * country to JumpUtils.
 */
package app.misc;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ld.playstream.R;
import com.ld.projectcore.base.LDActivity;
import com.prinono.cloud.core.AppConfig;
import com.safedk.android.utils.Logger;

import locale.LocaleManager;

import java.util.Locale;

import app.prefs.ToastUtils;
import app.prefs.JumpUtils;

public class SocialLinkUtils {
    public static void openQqChat(Activity context) {
        var intent = new Intent();
        // The fallback below copies the same number that is embedded in this URI.
        intent.setData(Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=10000000"));
        try {
            startActivityWithLog(context, intent);
        } catch (Exception e) {
            // Any Exception from starting the activity lands here, not just a missing handler app.
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText(null, "10000000"));
            ToastUtils.show(context.getString(R.string.qq_copied));
        }
    }

    public static void openGroupLink(Activity context) {
        var intent = new Intent();
        // Unlike the copy* methods, this URI is built from mirrorOpenUri rather than
        // configInfo.openUri.
        intent.setData(Uri.parse(AppConfig.mirrorOpenUri + AppConfig.mirrorQqTokenKey));
        try {
            startActivityWithLog(context, intent);
        } catch (Exception e) {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText(null, AppConfig.mirrorQq));
            ToastUtils.show(context.getString(R.string.qq_copied));
        }
    }

    public static void copyGameQq(Activity context) {
        boolean success = openQqUri(context, AppConfig.configInfo.gameQQTokenKey);
        if (!success) {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText(null, AppConfig.configInfo.gameQQ));
            ToastUtils.show(context.getString(R.string.qq_copied));
        }
    }

    public static void copyServiceQq(Activity context) {
        // The token key and fallback id come from top-level AppConfig fields, while the URI prefix
        // still comes from configInfo.openUri.
        boolean success = openQqUri(context, AppConfig.medalQqTokenKey);
        if (!success) {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText(null, AppConfig.medalQq));
            ToastUtils.show(context.getString(R.string.qq_copied));
        }
    }

    public static void copyQq(Activity context) {
        boolean success = openQqUri(context, AppConfig.configInfo.qqTokenKey);
        if (!success) {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText(null, AppConfig.configInfo.qq));
            ToastUtils.show(context.getString(R.string.qq_copied));
        }
    }

    /**
     * Reports true when startActivityWithLog returns without throwing and false on any Exception;
     * callers treat false as the signal for their clipboard fallback.
     */
    public static boolean openQqUri(Activity context, String tokenKey) {
        var intent = new Intent();
        intent.setData(Uri.parse(AppConfig.configInfo.openUri + tokenKey));
        try {
            startActivityWithLog(context, intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void openCommunityByRegion(LDActivity context) {
        Locale l1 = LocaleManager.getSystemLocale();
        Locale l2 = LocaleManager.getAppLocale();
        String region = l1.getCountry();
        // A non-null app locale overrides the system country even when its country is empty, and
        // an empty or unmatched region opens the default page.
        if (l2 != null) {
            region = l2.getCountry();
        }
        if (region.equals("TW")) {
            JumpUtils.openUrl(context, "https://line.me/ti/g2/EXAMPLEGROUPTOKEN?utm_source=invitation&utm_medium=link_copy&utm_campaign=default");
        } else if (region.equals("KR")) {
            JumpUtils.openUrl(context, "https://cafe.naver.com/examplecafe");
        } else if (region.equals("TH")) {
            JumpUtils.openUrl(context, "https://www.facebook.com/examplepage.th");
        } else if (!region.equals("VN")) {
            JumpUtils.openUrl(context, "https://www.facebook.com/examplepage/");
        }
    }

    public static void openUrl(LDActivity context, String url) {
        JumpUtils.openUrl(context, url);
    }

    // 记录日志后再调用 startActivity
    public static void startActivityWithLog(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // Returns silently for a null intent after the log line is already written; exceptions
        // from startActivity propagate to the callers' catch blocks.
        if (intent == null) return;
        activity.startActivity(intent);
    }
}
