package com.ld.smile.internal

import com.ld.smile.LDConst
import com.ld.smile.LDSdk
import com.ld.smile.util.LDSp
import java.util.UUID

/**
 * Advertising identifier of the SDK. No ad-id service is queried here: an id is made once per
 * install and kept in the SDK's preferences, so it stays stable across starts.
 */
object LDIdentifiers {

    class Identifiers(val advertiserId: String)

    val advertId: String
        @JvmName("advertIdValue") get() = getAdvertId()

    @JvmStatic
    fun getAdvertId(): String = cacheAndReturnIdentifiers().advertiserId

    @JvmStatic
    @Synchronized
    fun cacheAndReturnIdentifiers(): Identifiers {
        val sp = LDSp.getInstance(LDSdk.getApp())
        var id = sp.getString(LDConst.KEY_ADVERT_ID, null)
        if (id.isNullOrEmpty()) {
            id = UUID.randomUUID().toString()
            sp.put(LDConst.KEY_ADVERT_ID, id)
        }
        return Identifiers(id)
    }
}
