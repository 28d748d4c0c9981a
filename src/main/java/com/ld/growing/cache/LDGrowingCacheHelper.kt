package com.ld.growing.cache

import com.google.gson.reflect.TypeToken
import com.ld.growing.GameBean
import com.ld.growing.LDGameInfo
import com.ld.smile.cache.LDCache

/**
 * Keeps, per game package, the state of the game wall: status, last click time and how many times
 * the game was started from the wall. The list is stored in LDCache under one key.
 */
class LDGrowingCacheHelper private constructor() {

    companion object {
        private const val KEY_GAME_LIST = "KEY_LD_GROWING_GAMES"

        @get:JvmName("instance")
        val instance: LDGrowingCacheHelper by lazy { LDGrowingCacheHelper() }

        @JvmStatic
        fun getInstance(): LDGrowingCacheHelper = instance
    }

    private val listType = object : TypeToken<List<GameBean>>() {}.type

    @Synchronized
    fun loadCurrentList(): MutableList<GameBean>? =
        LDCache.getInstance()?.loadList<List<GameBean>>(KEY_GAME_LIST, Long.MAX_VALUE, listType)?.toMutableList()

    @Synchronized
    private fun save(list: List<GameBean>) {
        LDCache.getInstance()?.saveList(KEY_GAME_LIST, list)
    }

    @Synchronized
    private fun findOrAdd(list: MutableList<GameBean>, packageName: String): GameBean =
        list.find { it.packageName == packageName }
            ?: GameBean(packageName, clickTime = 0L).also { list.add(it) }

    /** Stores the game's current status. */
    @Synchronized
    fun updateGameStatus(game: LDGameInfo) {
        val list = loadCurrentList() ?: mutableListOf()
        findOrAdd(list, game.packageName).status = game.status
        save(list)
    }

    /**
     * Runs onClick when the last click on this game is at least interval ms ago (or there was
     * none), and records this click.
     */
    @Synchronized
    fun checkGameClickTime(game: LDGameInfo, interval: Long, onClick: () -> Unit) {
        val list = loadCurrentList() ?: mutableListOf()
        val bean = findOrAdd(list, game.packageName)
        val now = System.currentTimeMillis()
        if (bean.clickTime == 0L || now - bean.clickTime >= interval) {
            bean.clickTime = now
            save(list)
            onClick()
        }
    }

    @Synchronized
    fun deleteGame(packageName: String) {
        val list = loadCurrentList() ?: return
        if (list.removeAll { it.packageName == packageName }) save(list)
    }

    /** Counts one more start of the game from the wall and returns the count. */
    @Synchronized
    fun getOrUpdateStartCount(game: LDGameInfo): Int {
        val list = loadCurrentList() ?: mutableListOf()
        val bean = findOrAdd(list, game.packageName)
        bean.startCount += 1
        save(list)
        return bean.startCount
    }
}
