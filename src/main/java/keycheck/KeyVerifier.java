/*
 * Compares the app's signing certificates against one fixed value and reports when none matches.
 * It returns at once when BuildFlags.enabled is set. Otherwise each SHA-256 signature string goes
 * through TextCodec.encode and is compared with the constant. If nothing matches, the user id is
 * logged when a user is signed in, and a key_no_match analytics event is reported.
 */
package keycheck;

import app.core.BuildFlags;

import app.cloud.CloudLog;

import com.ld.projectcore.analysis.Analysis;
import com.ld.projectcore.base.application.BaseApplication;
import com.ld.projectcore.entity.UserInfo;

import java.util.List;

import codec.TextCodec;

public class KeyVerifier {

    public static void checkKeys() {

        if (BuildFlags.enabled) {
            return;
        }

        boolean keyNotMatch = true;
        List<String> data = com.blankj.utilcode.util.AppUtils.getAppSignaturesSHA256();
        for (String s : data) {
            byte[] decode = TextCodec.encode(s);
            String s1 = new String(decode);
            if (s1.equals("M0I6NUU6Njc6RDY6RTY6QjA6QjU6RDU6QjI6MDI6RkI6NDc6NTA6QkI6MEE6Q0U6REE6QTA6M0I6NDA6NTA6QTM6REQ6Q0M6MEI6NzI6OTM6RkQ6RUQ6M0Y6RjU6QzU=")) {
                keyNotMatch = false;
                break;
            }
        }
        if (keyNotMatch) {
            UserInfo userInfo = BaseApplication.getInstance().getUserInfo();
            if (userInfo != null) {
                CloudLog.info("AIR_CONTROL   ", "key_no_match,uid = " + userInfo.userId);
            }
            // The event is reported even with no signed-in user, and then carries an empty uid.
            Analysis.newEvent("key_no_match")
                    .put("key_no_match_uid", userInfo != null ? userInfo.userId : "")
                    .report();
        }
    }
}
