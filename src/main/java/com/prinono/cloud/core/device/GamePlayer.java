/*
 * Describes one game found on a device as a Player subtype, carrying launch details, input
 * support, capture settings and a status code, plus helpers that turn those codes into yes/no
 * checks.
 */
package com.prinono.cloud.core.device;

import com.ld.cloud.core.LdMessage;

public class GamePlayer extends Player {

    /**
     * Its top byte is 0x66, which is 102, so Player.isGamePlayer and getPlayerType treat this
     * index as a game player type.
     */
    public static final int MANUAL_PLAYER_ID = 0x66000000;


    /**
     * 游戏id
     */
    public int gameId;
    /**
     * 启动名称
     */
    public String name;

    public String windowName;
    /**
     * 图标
     */
    public String icon;
    /**
     * 启动路径
     */
    public String path;

    public String version;
    /**
     * 启动参数
     */
    public String cmd;
    /**
     * 游戏按键支持情况，0:未知游戏，1：仅支持鼠标键盘，2：仅支持手柄，3：支持鼠标键盘和手柄
     */
    public int gameKeySupport;

    /**
     * 是否是正确游戏识别出来的的游戏
     */
    public boolean isKnowGame;
    public boolean runAsAdmin;

    /**
     * 游戏启动模式，0：位图捕获模式，1：纹理共享模式，2：NDI收流模式
     */
    public int screenMode;
    /**
     * 游戏状态, 0:游戏无运行，1：游戏启动中，2：窗口存在，3：游戏运行中 4：进程异常 10：对象已经被销毁
     */
    public int status;
    /**
     * 捕获模式，0：GDI捕获，1：WGC捕获（暂不支持）
     */
    public int captureMode;
    /**
     * 识别的游戏的优先级
     */
    public int priority;

    public PCGameVideoInfo videoInfo;

    /**
     * True only for the game-running and window-appeared status numbers; every other status value
     * returns false.
     */
    public boolean isGameRunning() {
        return status == LdMessage.GameStatusChangeNotify.Status.game_is_running.getNumber()
                || status == LdMessage.GameStatusChangeNotify.Status.game_window_appear.getNumber();
    }

    public boolean isKnownGame() {
        return isKnowGame;
    }

    /**
     * Value 3 means both input kinds, so it passes this check and isSupportMouseKey, while 0
     * passes neither.
     */
    public boolean isSupportJoystick() {
        return gameKeySupport == 2 || gameKeySupport == 3;
    }

    public boolean isSupportMouseKey() {
        return gameKeySupport == 1 || gameKeySupport == 3;
    }

    public static class HeaderPlayer extends GamePlayer {
        public boolean expand;
        public int size;
    }
}
