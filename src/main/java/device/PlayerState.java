package device;

import com.prinono.cloud.core.device.Player;

/**
 * One player's progress in a file push: state 1 waiting for a result, 2 pushed, 3 push failed,
 * 4 timed out. timeoutTask is the pending timeout of the current attempt.
 */
public class PlayerState {
    public Player player;
    public String fileName;
    public int state;
    public Runnable timeoutTask;

    public boolean isPending() {
        return state == 1;
    }
}
