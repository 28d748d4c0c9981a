/*
 * Holds one end-time string in an immutable, Serializable data class.
 */
package com.ld.smile.bean

import java.io.Serializable

data class CoolingOffBean(val coolingOffPeriodEndTime: String) : Serializable
