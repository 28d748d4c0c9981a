/*
 * Passes each game event from the shared LDGameHelper LiveData to a callback at most once per
 * packageStatusKey; keys already present when the manager is built count as seen, so observers
 * only get events that arrive afterwards.
 */
package com.ld.growing.event

import androidx.lifecycle.LifecycleOwner

class GameEventManager {
    private val eventKeys = mutableListOf<String>()
    init {
        LDGameHelper.mGameEventLiveData.value?.forEach {
            eventKeys.add(it.packageStatusKey)
        }
    }
    private fun addEvent(event: GameEvent) {
        eventKeys.add(event.packageStatusKey)
    }
    private fun hasEvent(event: GameEvent): Boolean {
        return eventKeys.contains(event.packageStatusKey)
    }
    /**
     * 监听事件
     */
    fun observe(owner: LifecycleOwner, callback: (GameEvent) -> Unit) {
        LDGameHelper.mGameEventLiveData.observe(owner){
            it.forEach { event->
                if (hasEvent(event)) {
                    return@forEach
                }
                addEvent(event)
                callback(event)
            }
        }
    }
}
