/*
 * Carries three error strings in a Serializable data class.
 */
package com.ld.smile.bean

import java.io.Serializable

data class LDErrorBean(
    val message: String,
    val popupsType: String,
    val msgTitle: String,
) :
    Serializable {

    /**
     * Replaces the generated toString; msgTitle follows a full-width colon.
     */
    override fun toString(): String {
        return "message: $message , popupsType: $popupsType , msgTitle：$msgTitle"
    }
}
