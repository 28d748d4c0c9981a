/*
 * Pairs a String user ID with an int game ID; no logic.
 */
package com.prinono.cloud.core.server.bean;

public class GameKeyConfigReq {
    public String userID;
    public int gameID;

}
