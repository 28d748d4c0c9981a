package control.keyboard;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.ld.cloud.core.LdMessage;

/**
 * Syncs text between the phone clipboard and the virtual host. lastText blocks echoing back text
 * that just came from the other side.
 */
public class ClipboardSync {
    public ClipboardManager clipboardManager;
    public String deviceId;
    public int playerIndex;

    /**
     *
     * 定义一个剪贴板改变监听器。当剪贴板的内容发生变化时，该监听器会被调用，执行 onPrimaryClipChanged 方法中的
     * 代码。在方法内部，首先通过 readClipboardText 方法获取真实剪贴板的文本内容，如果该文本内容不为空且与上一次记录的文本不一致，
     * 则使用串流测发送剪贴板文本内容。
     */
    public ClipboardManager.OnPrimaryClipChangedListener clipListener = new ClipboardManager.OnPrimaryClipChangedListener() {
        @Override
        public void onPrimaryClipChanged() {
            String text = readClipboardText(clipboardManager);
            // Local changes are sent only when non-empty and different from lastText, which then
            // records them, so a phone's copy that differs from the local one is written again.
            if (!TextUtils.isEmpty(text) && !text.equals(lastText)) {
                lastText = text;
                KeyboardCommands.sendClipboardText(deviceId, playerIndex, text);
            }
        }
    };

    public String lastText = "";

    /**
     * 初始化剪贴板同步：记录设备信息，读取当前剪贴板的文本并发送到虚拟主机一次。
     */
    public void start(Context context,String deviceId,int playerIndex) {
        this.deviceId = deviceId;
        this.playerIndex = playerIndex;
        // 获取安卓手机的剪切板的管理器
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // If no clipboard service is available, the manager field is left null, and incoming text
        // is then dropped by setClipboardText.
        if(clipboardManager==null){
            return;
        }
        this.clipboardManager = clipboardManager;
        // Local copies go to the phone while the live screen shows it (added once).
        clipboardManager.removePrimaryClipChangedListener(clipListener);
        clipboardManager.addPrimaryClipChangedListener(clipListener);
        // 读取剪切板的文本内容
        String text = readClipboardText(clipboardManager);
        // 如果剪切板的文本不为空，记录并发送到虚拟主机一次
        if (!TextUtils.isEmpty(text)) {
            // Records the first clipboard text as lastText, so the host sending the same text back
            // does not rewrite the clipboard.
            lastText = text;
            KeyboardCommands.sendClipboardText(this.deviceId, this.playerIndex, text);
        }
    }

    public void stop() {
        if (clipboardManager != null) {
            clipboardManager.removePrimaryClipChangedListener(clipListener);
        }
        // A stopped sync takes nothing from the phones: setClipboardText drops text without a manager.
        clipboardManager = null;
    }


    public static void setClipboardText(ClipboardManager clipboardManager, String text) {
        try {
            if (!TextUtils.isEmpty(text) && null != clipboardManager) {
                // Writes a trimmed copy first and then the untrimmed text as the primary clip. The
                // second write is the one that remains.
                clipboardManager.setText(text.trim());
                ClipData rawClipData = ClipData.newPlainText(null, text);
                clipboardManager.setPrimaryClip(rawClipData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取剪切板的内容
     *
     * @param clipboardManager ClipboardManager
     * @return String the content in the clipboard
     */
    public String readClipboardText(ClipboardManager clipboardManager) {
        try {
            if (null != clipboardManager) {
                if (clipboardManager.hasPrimaryClip()) {
                    ClipDescription des = clipboardManager.getPrimaryClipDescription();
                    if (des.hasMimeType("text/plain")) {
                        ClipData clipData = clipboardManager.getPrimaryClip();
                        if (clipData != null) {
                            ClipData.Item item = clipData.getItemAt(0);
                            if (item != null && item.getText() != null) {
                                String text = item.getText().toString();
                                // Text longer than 2048 characters is treated as empty and not
                                // synced.
                                if (text.length() > 2048) {
                                    return "";
                                }
                                return text;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 处理剪贴板消息
     *
     */
    public void handleClipboardMessage(LdMessage.Msg msg) {
        String text = msg.getImeClipboardReq().getText();
        // Ignores empty text and repeats, then records it so the local listener will not send it
        // back.
        if (TextUtils.isEmpty(text) || text.equals(lastText)) {
            return;
        }
        lastText = text;
        setClipboardText(clipboardManager, text);
    }
}
