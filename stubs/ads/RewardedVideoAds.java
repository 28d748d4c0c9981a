// Stand-in for the rewarded-video ad network that ads.AdVideoLoader loads and shows through (its SDK,
// whose mediation adapter copies ads/AdProvider and app/ads2 are out of the build, is not served, and
// ad services are not rebuilt). A load fetches nothing: a video is ready a moment later. Showing it
// covers the activity with a plain full-screen "Ad" screen for the video's length, then reports it
// watched to the end and loads the next one. Runs on the main looper.
package ads;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

final class RewardedVideoAds {

    static final long LOAD_MS = 1_000, VIDEO_MS = 5_000;

    interface Watched {
        /** The reward of the video watched to the end, or null when none was shown. */
        void onEnd(String reward);
    }

    private static final List<Runnable> waiting = new ArrayList<>();
    private static boolean ready, loading;

    private RewardedVideoAds() {
    }

    static boolean isReady() {
        return ready;
    }

    /** Starts a load unless a video is ready or loading; onLoaded, if any, runs once one is ready. */
    static void load(Runnable onLoaded) {
        if (ready) {
            if (onLoaded != null) onLoaded.run();
            return;
        }
        if (onLoaded != null) waiting.add(onLoaded);
        if (loading) return;
        loading = true;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            loading = false;
            ready = true;
            List<Runnable> loaded = new ArrayList<>(waiting);
            waiting.clear();
            for (Runnable r : loaded) r.run();
        }, LOAD_MS);
    }

    /** Plays the ready video over the activity. */
    static void show(Activity activity, Watched watched) {
        if (!ready || activity == null || activity.isFinishing()) {
            watched.onEnd(null);
            return;
        }
        ready = false;
        Dialog screen = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView label = new TextView(activity);
        label.setText("Ad");
        label.setGravity(Gravity.CENTER);
        screen.setContentView(label);
        screen.setCancelable(false);
        screen.show();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            screen.dismiss();
            watched.onEnd("rewarded video");
            load(null);
        }, VIDEO_MS);
    }
}
