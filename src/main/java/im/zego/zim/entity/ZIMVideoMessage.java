package im.zego.zim.entity;

import im.zego.zim.enums.ZIMMessageType;

/**
 * ZIM 视频消息
 * <p>
 * 调用 {@link ZIM#createVideoMessage(String, long)} 方法创建 {@link ZIMVideoMessage} 实例，配合其它消息发送接口，可完成多媒体消息的发送。
 * <p>
 * 收到视频消息 {@link ZIMVideoMessage} 后，调用 {@link ZIM#downloadMediaFile(ZIMMediaMessage, ZIMMediaFileType, ZIMMediaDownloadingProgress, ZIMMediaDownloadedCallback)} 方法可下载视频文件到本地。
 * <p>
 */
public class ZIMVideoMessage extends ZIMMediaMessage {

    /**
     * 创建视频消息实例
     * <p>
     * <b>注意：</b>
     * 此方法仅用于创建 {@link ZIMVideoMessage} 消息实例。调用此方法创建消息实例后，必须通过发送接口才能完成视频消息发送，消息发送完成后才会真正产生视频消息。
     * <p>
     *
     * @param filePath      视频文件本地路径。路径含视频文件名及后缀名。如: /storage/emulated/0/zego/video.mp4。请确保开发者对该文件路径有读写权限，且文件存在。
     * @param videoDuration 视频时长，单位：秒
     */
    public ZIMVideoMessage(String filePath, long videoDuration) {
        // Duration is in seconds; the instance initializer already set it to 0, and this
        // assignment overrides that because the constructor body runs after initializers.
        super(ZIMMessageType.VIDEO, filePath);
        this.videoDuration = videoDuration;
    }

    /**
     * 获取视频时长
     * <p>
     * 发送视频文件后，可调用本接口获取视频时长。
     *
     * @return 视频时长
     */
    public long getVideoDuration() {
        return videoDuration;
    }

    /**
     * 获取视频首帧下载地址
     * <p>
     * 发送视频文件后，可调用本接口获取视频首帧的下载地址。
     *
     * @return 视频首帧下载地址
     */
    public String getVideoFirstFrameDownloadUrl() {
        return videoFirstFrameDownloadUrl;
    }

    /**
     * 获取视频首帧图片的高度
     * <p>
     * 发送视频文件后，可调用本接口获取视频首帧图片的高度。
     *
     * @return 视频首帧图片的高度
     */
    public int getVideoFirstFrameHeight() {
        return videoFirstFrameHeight;
    }

    /**
     * 获取视频首帧图片本地路径
     * <p>
     * 发送视频文件后，可调用本接口可获取视频首帧图片的本地路径。
     *
     * @return 视频首帧图片本地路径
     */
    public String getVideoFirstFrameLocalPath() {
        return videoFirstFrameLocalPath;
    }

    /**
     * 获取视频首帧图片的宽度
     * <p>
     * 发送视频文件后，可调用本接口获取视频首帧图片的宽度。
     *
     * @return 视频首帧图片的宽度
     */
    public int getVideoFirstFrameWidth() {
        return videoFirstFrameWidth;
    }

    /**
     * 设置视频时长
     *
     * @param videoDuration 视频时长，单位：秒
     */
    public void setVideoDuration(long videoDuration) {
        // No range check; negative values are stored as given.
        this.videoDuration = videoDuration;
    }

    /**
     * 设置视频首帧下载地址
     * <p>
     * 通过 ZIM 服务器下载时，无需设置此参数
     *
     * @param videoFirstFrameDownloadUrl 视频首帧下载地址
     */
    public void setVideoFirstFrameDownloadUrl(String videoFirstFrameDownloadUrl) {
        this.videoFirstFrameDownloadUrl = videoFirstFrameDownloadUrl;
    }

    /**
     * 首帧图片路径
     */
    private String videoFirstFrameLocalPath;
    /**
     * 首帧图片下载地址
     */
    private String videoFirstFrameDownloadUrl;
    /**
     * 视频时长，单位：秒
     */
    private long videoDuration;
    /**
     * 首帧图片宽度
     */
    private int videoFirstFrameWidth;
    /**
     * 首帧图片高度
     */
    private int videoFirstFrameHeight;

    {
        // Also resets videoDuration to 0 before the constructor body assigns the caller's value.
        // First-frame strings start empty and sizes start at 0 until known.
        videoDuration = 0;
        videoFirstFrameDownloadUrl = "";
        videoFirstFrameLocalPath = "";
        videoFirstFrameWidth = 0;
        videoFirstFrameHeight = 0;
    }

    @Override
    public String toString() {
        return super.toString() +
                "ZIMVideoMessage{" +
                "videoDuration=" + videoDuration +
                ", videoFirstFrameLocalPath='" + videoFirstFrameLocalPath + '\'' +
                ", videoFirstFrameDownloadUrl='" + videoFirstFrameDownloadUrl + '\'' +
                ", videoFirstFrameWidth=" + videoFirstFrameWidth +
                ", videoFirstFrameHeight=" + videoFirstFrameHeight +
                '}';
    }
}
