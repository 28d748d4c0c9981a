/*
 * LiveData holding players in a map keyed by name, in insertion order. Each change republishes the
 * same map object through setValue so observers refresh. Under LiveData rules, setValue must be
 * called on the main thread.
 */
package com.prinono.cloud.core.phone2phone;

import androidx.lifecycle.LiveData;

import java.util.LinkedHashMap;

/**
 * @Description <手机对手机 > 玩家管理
 */

public class PhonePlayerMapLiveData extends LiveData<LinkedHashMap<String, PhonePlayer>> {
    public LinkedHashMap<String, PhonePlayer> players = new LinkedHashMap<>();

    public void removePlayer(String name){
        players.remove(name);
        setValue(players);
    }

    /**
     * Only the player's playerName changes; the map key stays the old name, so later lookups and
     * removals still use oldPlayerName. An unknown name changes nothing.
     */
    public void renamePlayer(String newPlayerName, String oldPlayerName){
        PhonePlayer player = players.get(oldPlayerName);
        if (player != null) {
            player.playerName = newPlayerName;
            setValue(players);
        }
    }

    public LinkedHashMap<String, PhonePlayer> getPlayers() {
        return players;
    }

    /**
     * Replaces the whole map and publishes it.
     */
    public void setPlayers(LinkedHashMap<String, PhonePlayer> players){
        this.players = players;
        setValue(players);
    }
}
