package im.zego.zim.entity;

import im.zego.zim.enums.ZIMMessageType;

/**
 * ZIM 图片消息
 * <p>
 * 调用 {@link ZIM#createImageMessage(String)} 方法创建 {@link ZIMImageMessage} 实例，配合其它消息发送接口，可完成多媒体消息的发送。
 * <p>
 * 收到图片消息 {@link ZIMImageMessage} 后，
 * 调用 {@link ZIM#downloadMediaFile(ZIMMediaMessage, ZIMMediaFileType, ZIMMediaDownloadingProgress, ZIMMediaDownloadedCallback)} 方法可下载该图片文件到本地。
 * <p>
 */
public class ZIMImageMessage extends ZIMMediaMessage {

    /**
     * 创建图片消息实例
     * <p>
     * <b>注意：</b>
     * 此方法仅用于创建 {@link ZIMImageMessage} 消息实例。调用此方法创建消息实例后，必须通过发送接口才能完成图片消息发送，消息发送完成后才会真正产生图片消息。
     * <p>
     *
     * @param imageFilePath 图片文件本地路径。路径含图片文件名及扩展名。如: /storage/emulated/0/zego/image.png。请确保开发者对该文件路径具有读写权限，且文件存在。
     */
    public ZIMImageMessage(String imageFilePath) {
        // The path goes to fileLocalPath in ZIMMediaMessage; this class's own largeImageLocalPath
        // and thumbnailLocalPath start empty and are separate from it.
        super(ZIMMessageType.IMAGE, imageFilePath);
    }

    /**
     * 获取大图文件下载地址
     * <p>
     * 发送图片文件后，可调用本接口获取大图文件下载地址。
     *
     * @return 返回大图文件下载地址
     */
    public String getLargeImageDownloadUrl() {
        return largeImageDownloadUrl;
    }

    /**
     * 获取大图高度单位为像素
     * <p>
     * 发送图片文件后，可调用此方法获取大图高度。
     *
     * @return 返回大图高度。
     */
    public int getLargeImageHeight() {
        return largeImageHeight;
    }

    /**
     * 获取大图文件本地路径
     *
     * @return 返回大图文件本地路径
     */
    public String getLargeImageLocalPath() {
        return largeImageLocalPath;
    }

    /**
     * 获取大图宽度，单位为像素
     * <p>
     * 发送图片文件后，可调用此方法获取大图宽度。
     *
     * @return 返回大图宽度。
     */
    public int getLargeImageWidth() {
        return largeImageWidth;
    }

    /**
     * 获取原图高度，单位为像素
     * <p>
     * 发送图片文件后，可调用此方法获取原图高度。
     *
     * @return 返回原图高度。
     */
    public int getOriginalImageHeight() {
        return originalImageHeight;
    }

    /**
     * 获取原图宽度，单位为像素
     * <p>
     * 发送图片文件后，可调用此方法获取原图宽度。
     *
     * @return 返回原图宽度。
     */
    public int getOriginalImageWidth() {
        return originalImageWidth;
    }

    /**
     * 获取缩略图下载地址
     * <p>
     * 发送图片文件后，可调用此方法获取缩略图下载地址。
     *
     * @return 返回缩略图下载地址。
     */
    public String getThumbnailDownloadUrl() {
        return thumbnailDownloadUrl;
    }

    /**
     * 获取缩略图高度，单位为像素
     * <p>
     * 发送图片文件后，可调用此方法获取缩略图高度。
     *
     * @return 返回缩略图高度。
     */
    public int getThumbnailHeight() {
        return thumbnailHeight;
    }

    /**
     * 获取缩略图文件本地路径
     * <p>
     * 发送图片文件后，可调用此方法获取缩略图文件本地路径。
     *
     * @return 返回缩略图本地路径。
     */
    public String getThumbnailLocalPath() {
        return thumbnailLocalPath;
    }

    /**
     * 获取缩略图宽度，单位为像素
     * <p>
     * 发送图片文件后，可调用此方法获取缩略图的宽度。
     *
     * @return 返回缩略图宽度。
     */
    public int getThumbnailWidth() {
        return thumbnailWidth;
    }

    /**
     * 设置大图文件下载地址
     * <p>
     * 通过 ZIM 服务器下载时，无需设置此属性
     *
     * @param imageDownloadUrl 大图文件下载地址
     */
    public void setLargeImageDownloadUrl(String imageDownloadUrl) {
        // Only the two download URLs have setters; the local paths and all dimensions have none in
        // this class, so they stay at their initializer defaults unless set elsewhere.
        this.largeImageDownloadUrl = imageDownloadUrl;
    }

    /**
     * 设置缩略图下载地址
     * <p>
     * 通过 ZIM 服务器下载时，无需设置此属性
     *
     * @param thumbnailDownloadUrl 缩略图下载地址
     */
    public void setThumbnailDownloadUrl(String thumbnailDownloadUrl) {
        this.thumbnailDownloadUrl = thumbnailDownloadUrl;
    }

    /**
     * 压缩大图路径
     */
    private String largeImageLocalPath;
    /**
     * 缩略图路径
     */
    private String thumbnailLocalPath;
    /**
     * 大图下载地址
     */
    private String largeImageDownloadUrl;
    /**
     * 缩略图下载地址
     */
    private String thumbnailDownloadUrl;
    /**
     * 原图宽度
     */
    private int originalImageWidth;
    /**
     * 原图高度
     */
    private int originalImageHeight;
    /**
     * 大图宽度
     */
    private int largeImageWidth;
    /**
     * 大图高度
     */
    private int largeImageHeight;
    /**
     * 缩略图宽度
     */
    private int thumbnailWidth;
    /**
     * 缩略图高度
     */
    private int thumbnailHeight;

    {
        // Instance initializers run after the superclass constructor and before the constructor
        // body, so these defaults hold for every image message. Strings start empty rather than
        // null, so toString and callers never see null here. Dimensions of 0 mean the size is not
        // yet known, for example before sending.
        largeImageDownloadUrl = "";
        largeImageLocalPath = "";

        thumbnailDownloadUrl = "";
        thumbnailLocalPath = "";

        originalImageWidth = 0;
        originalImageHeight = 0;

        largeImageWidth = 0;
        largeImageHeight = 0;

        thumbnailWidth = 0;
        thumbnailHeight = 0;
    }

    @Override
    public String toString() {
        return super.toString() +
                "ZIMImageMessage{" +
                "thumbnailLocalPath='" + thumbnailLocalPath + '\'' +
                ", largeImageLocalPath='" + largeImageLocalPath + '\'' +
                ", thumbnailDownloadUrl='" + thumbnailDownloadUrl + '\'' +
                ", largeImageDownloadUrl='" + largeImageDownloadUrl + '\'' +
                ", originalImageWidth=" + originalImageWidth +
                ", originalImageHeight=" + originalImageHeight +
                ", largeImageWidth=" + largeImageWidth +
                ", largeImageHeight=" + largeImageHeight +
                ", thumbnailWidth=" + thumbnailWidth +
                ", thumbnailHeight=" + thumbnailHeight +
                '}';
    }
}
