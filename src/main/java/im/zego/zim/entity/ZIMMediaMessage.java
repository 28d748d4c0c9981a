package im.zego.zim.entity;

import im.zego.zim.enums.ZIMMessageType;

/**
 * ZIM 媒体消息基类
 * <p>
 * 目前支持以下消息类型：
 * <p>
 * 图片（{@link ZIMImageMessage}）<br>
 * 视频（{@link ZIMVideoMessage}）<br>
 * 文件（{@link ZIMFileMessage}）<br>
 * 语音（{@link ZIMAudioMessage}）<br>
 * 位置（{@link ZIMLocationMessage}）<br>
 * 自定义类型
 * <p>
 * 调用 ZIM#send 系列发送接口即可发送以上类型媒体消息
 * <p>
 * 调用 {@link ZIM#downloadMediaFile(ZIMMediaMessage, ZIMMediaFileType, ZIMMediaDownloadingProgress, ZIMMediaDownloadedCallback)} 可下载媒体消息相关文件到本地。
 */
public class ZIMMediaMessage extends ZIMMessage {
    /**
     * 获取文件下载地址
     * <p>
     * 调用本接口获取消息文件下载地址。
     *
     * @return 文件下载地址
     */
    public String getFileDownloadUrl() {
        return fileDownloadUrl;
    }

    /**
     * 获取文件本地路径
     *
     * @return 文件本地路径
     */
    public String getFileLocalPath() {
        return fileLocalPath;
    }

    /**
     * 获取文件名称，包括扩展后缀
     * 如 cat.jpg。
     *
     * @return 文件名称
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * 获取文件大小，单位：byte
     *
     * @return 文件大小
     */
    public long getFileSize() {
        return fileSize;
    }

    /**
     * 获取服务器生成的消息文件唯一标识
     *
     * @return 服务器生成的消息文件唯一标识
     */
    public String getFileUID() {
        return fileUID;
    }

    /**
     * @param fileDownloadUrl 文件的下载地址
     */
    public void setFileDownloadUrl(String fileDownloadUrl) {
        this.fileDownloadUrl = fileDownloadUrl;
    }

    /**
     * 设置文件的本地路径
     * <p>
     * <b>注意：</b>
     * 请确保开发者对该文件路径具有读写权限，且文件存在。
     * <p>
     *
     * @param fileLocalPath 文件的本地路径
     */
    public void setFileLocalPath(String fileLocalPath) {
        this.fileLocalPath = fileLocalPath;
    }

    /**
     * @param fileName 文件名称，包括扩展后缀
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * 文件本地路径
     */
    private String fileLocalPath;
    /**
     * 服务器生成的消息文件唯一标识
     */
    private String fileUID;
    /**
     * 文件下载地址
     */
    private String fileDownloadUrl;
    /**
     * 文件名称，包括扩展名，如 cat.jpg
     */
    private String fileName;
    /**
     * 文件大小
     */
    private long fileSize;

    {
        // fileLocalPath is not defaulted here; the constructor always assigns it, and it can still
        // be null if null is passed. fileUID and fileSize have no setters in this class.
        fileDownloadUrl = "";
        fileName = "";
        fileUID = "";
        fileSize = 0;
    }

    /**
     * 创建媒体消息
     *
     * @param type  消息类型
     * @param fileLocalPath 媒体文件路径，无论是发送一方还是接收一方，媒体文件本地路径都会含媒体文件名及后缀名，如 /storage/emulated/0/zego/test.mp4。其中，test是文件名，.mp4是指文件后缀名。
     */
    public ZIMMediaMessage(ZIMMessageType type, String fileLocalPath) {
        // The super call must come first, so the subtype is fixed before the path is stored.
        super(type);
        this.fileLocalPath = fileLocalPath;
    }

    @Override
    public String toString() {
        return super.toString() +
                "ZIMMediaMessage{" +
                "fileLocalPath='" + fileLocalPath + '\'' +
                ", fileUID='" + fileUID + '\'' +
                ", fileDownloadUrl='" + fileDownloadUrl + '\'' +
                ", fileName='" + fileName + '\'' +
                ", fileSize=" + fileSize +
                '}';
    }
}
