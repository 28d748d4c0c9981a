/*
 * Pairs an event key with the names of the attributes it carries.
 */
package com.ld.track

data class LDEventConfig(
    val eventKey: String,
    val eventAttributes: List<String>,
)
