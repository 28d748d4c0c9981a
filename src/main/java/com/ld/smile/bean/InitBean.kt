/*
 * Holds one sid string; unlike the other beans, not Serializable.
 */
package com.ld.smile.bean

data class InitBean(
    val sid: String,
)
