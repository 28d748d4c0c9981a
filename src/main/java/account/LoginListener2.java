package account;

/**
 * Listener for the account manager's events. Every method has an empty default, so a listener
 * overrides only the events it cares about. A user change (onUserChanged) is also passed on as
 * onAccountUpdate and onStatusChanged, the names the listeners use for it.
 */
public interface LoginListener2 {
    default void onLogin(int code) {
    }

    default void onLogout(int code, String msg) {
    }

    default void onLoginFailed(int code) {
    }

    /** The account manager started and restored the stored user. */
    default void onLaunch(int code) {
    }

    default void onDisconnected(int reason) {
    }

    /** User info or VIP state changed; changeType says what. */
    default void onUserChanged(int changeType) {
        onAccountUpdate(changeType);
        onStatusChanged(changeType);
    }

    default void onAccountUpdate(int changeType) {
    }

    default void onStatusChanged(int changeType) {
    }
}
