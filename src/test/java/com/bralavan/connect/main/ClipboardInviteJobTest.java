package com.bralavan.connect.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.room2.DeviceNames;
import standin.http.ApiStandIn;

/**
 * Another user's room invite, copied as the share sheet words it, is found on the
 * clipboard when the main screen gets focus; agreeing joins the room by its code.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class ClipboardInviteJobTest extends MainScreen {

    @Test
    public void copiedInviteOffersTheRoomAndJoinsIt() throws Exception {
        // The room's owner, on another phone: signs in, creates a room and gets its invitation code.
        String token = post("user/login", "{\"loginmode\":\"username\",\"username\":\"friend\",\"auth\":\"friend1234\"}").get("token").getAsString();
        long room = post("rcmnqRoom/createRoom", "{\"token\":\"" + token + "\",\"roomname\":\"Farmers\"}").get("wjroomid").getAsLong();
        String code = post("rcmnqRoom/getRoomInvitationCode", "{\"token\":\"" + token + "\",\"wjroomid\":" + room + "}")
                .get("invitationCode").getAsString();

        MainActivity main = start.FirstLaunchTest.signedIn("13800000029");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("invite", DeviceNames.buildShareText("Farmers", code, 24)));
        main.onWindowFocusChanged(true);
        String question = main.getString(com.ld.playstream.R.string.sure_join_user_room, "Friend", "Farmers");
        settle(() -> shownTexts().contains(question));
        assertTrue(shownTexts().toString(), shownTexts().contains(question));
        start.StartApp.screenshot(main, new java.io.File("target/clipboard-invite.png"));
        assertEquals("", String.valueOf(clipboard.getPrimaryClip() == null ? "" : clipboard.getPrimaryClip().getItemAt(0).getText()));

        clickText(main.getString(com.ld.playstream.R.string.agree));
        String joined = main.getString(com.ld.playstream.R.string.join_success);
        settle(() -> joined.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(joined, ShadowToast.getTextOfLatestToast());
        assertEquals(1, ApiStandIn.received("rcmnqRoom/inRoomByCode").size());
    }

    /** A request to the stand-in as another client sends it; returns the reply's data. */
    public static JsonObject post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(ApiStandIn.start() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        String reply = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data");
    }
}
