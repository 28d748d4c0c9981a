/*
 * Wraps the list of game offers as one value object.
 */
package com.ld.growing

data class LDGameList(val ads: List<LDGameInfo>)
