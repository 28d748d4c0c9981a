/*
 * Declares six callbacks under the GamepadSender annotation: four return an LdMessage type or a
 * String, while the disconnect and real-name-success callbacks return nothing.
 */
package com.prinono.cloud.core.phone2phone

import com.ld.cloud.core.LdMessage
import events.GamepadSender

@GamepadSender
interface Phone2PhoneEvent {
    fun onAirControlSupportPowerOn():LdMessage.AirControlSupportPowerOn

    fun onAirControlConnectRes():LdMessage.AirControlConnectRes

    fun onAirControlDisConnect()

    fun onAirControlScreenState():LdMessage.AirControlScreenState

    fun onRotationChanged():String

    fun onRealNameSuccess()
}
