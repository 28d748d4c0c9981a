/*
 * Decides whether a player's share notice is new, and opens the share-management screen. The last
 * seen timestamp is kept in KvStore under the player id. canShare compares against that value, and
 * saveTimestamp updates it.
 */
package app.player;

import android.content.Context;
import android.os.Bundle;

import com.ld.playstream.R;
import com.ld.projectcore.base.LDActivity;
import com.prinono.cloud.core.device.Player;
import com.prinono.cloud.view.share.ShareManagerFragment;

import app.storage.KvStore;

public class ShareHelper {

    public static boolean canShare(Player player, String uid, long timestamp) {
        // On the user's own player with a matching uid, the answer is always false. Otherwise the
        // timestamp must be strictly newer than the saved one. Example: if 1000 is saved, 1000
        // gives false and 1001 gives true. With nothing saved the default is 0, so any positive
        // timestamp passes.
        if (player.isMyPlayer( ) && uid.equals(player.user.uid)) {
            return false;
        } else {
            long lastTimestamp = getLastTimestamp(player);
            return timestamp > lastTimestamp;
        }
    }

    public static long getLastTimestamp(Player player) {
        return KvStore.getLong(player.getPlayerId(), 0L);
    }

    public static void saveTimestamp(Player player, long timestamp) {
        KvStore.putLong(player.getPlayerId(), timestamp);
    }

    public static void openShareFragment(Context context, Player player) {
        // Only an LDActivity can host the fragment. Any other context does nothing.
        if (!(context instanceof LDActivity)) {
            return;
        }
        LDActivity activity = (LDActivity) context;
        Bundle bundle = new Bundle();
        // ShareManagerFragment receives these bundle keys: the player index, the device id and a
        // localized title.
        bundle.putInt("Indexemu", player.playerIndex);
        bundle.putString("deviceId", player.deviceId);
        bundle.putString("title", activity.getString(R.string.share_manager));
        activity.startFragment(ShareManagerFragment.class, bundle, null);
    }
}
