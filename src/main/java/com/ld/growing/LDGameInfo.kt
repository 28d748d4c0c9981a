/*
 * Describes one game offer and fills URL placeholders with device, app and offer values.
 */
package com.ld.growing

import com.ld.smile.internal.LDIdentifiers
import com.ld.smile.util.LDDeviceUtils

data class LDGameInfo(
    val clickUrl: String?,
    val directLink: String?,
    val iconUrl: String,
    val isAndroidUrl:String,
    val offerId: Int,
    val packageName: String,
    val partner: String,
    val regionCode: String,
    val titleName: String,
    val highlightText: String?,
    val awardAmount: String,
    var status: Int = 0  // 游戏状态
) {

    /**
     * Replaces each literal token in turn, so "a={android_id}" becomes "a=" plus the Android ID;
     * fromLiteral matches braces as plain text.
     */
    fun replaceUrlArgs(url: String): String {
        // Stays empty if any lookup or replacement throws, returning "" instead of a partly filled
        // URL.
        var newUrl = ""
        if (url.isEmpty()) return ""
        try {
            // {click_id} gets the current milliseconds, so repeated calls yield different URLs.
            newUrl = url.replace(Regex.fromLiteral("{android_id}"), LDDeviceUtils.getAndroidID())
                .replace(Regex.fromLiteral("{advertising_id}"), LDIdentifiers.getAdvertId())
                .replace(Regex.fromLiteral("ldp_adid"), offerId.toString())
                .replace(Regex.fromLiteral("ldp_openid"), LDGrowing.getOpenId())
                .replace(Regex.fromLiteral("ldp_position"), LDGrowing.getPosition())
                .replace(Regex.fromLiteral("{placement_id}"), LDGrowing.getPosition())
                .replace(Regex.fromLiteral("{click_id}"), System.currentTimeMillis().toString())
                .replace(Regex.fromLiteral("ldp_version"), LDDeviceUtils.getAppVersionName())
        } catch (ignored: Exception) {
        }
        return newUrl
    }
}
