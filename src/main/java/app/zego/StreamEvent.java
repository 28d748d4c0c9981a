/*
 * Holds the quality data for one pulled stream and turns it into two localized text reports built
 * from the app context's string resources. Its fields are plain public values that callers
 * overwrite in place; RenderTarget, for example, refreshes playQuality, endTime, videoStreamId and
 * roomId on each quality update. buildStatsReport and buildNetworkInfo read the fields only when
 * called, and print zero for each playQuality metric while playQuality is null. UpStreamQuality is
 * a separate holder for an upstream test result, and its toString lists its five fields.
 */
package app.zego;

import com.ld.playstream.R;

import app.prefs.AppHolder;
import app.prefs.PercentFormatter;

import im.zego.zegoexpress.entity.ZegoPlayStreamQuality;

import java.text.DecimalFormat;

//统计事件承载对象
public class StreamEvent {

    /**
     * Set from resourceType in the stream info. The value "p2p" makes buildNetworkInfo report a
     * peer-to-peer connection.
     */
    public String deliveryType;

    //每当收到拉流统计回调时更新
    public ZegoPlayStreamQuality playQuality;

    /**
     * Printed together with videoHeight as width x height on the video source line, so an unset
     * pair prints as 0x0.
     */
    public int videoWidth;
    public int videoHeight;

    /**
     * Decides both the room line and the video stream line of the stats report.
     */
    public String roomId;

    public String videoStreamId;


    /**
     * 上行（推流）网络探测结果
     */
    public static class UpStreamQuality {
        public int testResult;

        public double videoKBPS;

        public double packetLostRate;

        public int rtt;

        //当前发送/接收流量的码率
        public double trafficBitrate;


        @Override
        public String toString() {
            return "UpStreamQuality{" +
                    "testResult=" + testResult +
                    ", videoKBPS=" + videoKBPS +
                    ", packetLostRate=" + packetLostRate +
                    ", rtt=" + rtt +
                    ", trafficBitrate=" + trafficBitrate +
                    '}';
        }
    }


    public long startTime;

    /**
     * RenderTarget sets this from the engine's network time on every quality update.
     */
    public long endTime;

    public UpStreamQuality upStreamQuality;

    /**
     * 拼接拉流统计信息文本
     */
    public String buildStatsReport() {
        // "#" rounds frame rates to whole numbers, so 59.6 prints as "60". Until playQuality is
        // set, every metric below prints as 0.
        DecimalFormat df = new DecimalFormat("#");
        // Lines are joined with "\n", and the final stream line gets no trailing newline.
        StringBuffer buf = new StringBuffer();
        buf.append(AppHolder.appContext.getString(R.string.video_rendering_frame_rate)).append(df.format(playQuality != null ? playQuality.videoRenderFPS : 0)).append(" f/s\n");
        buf.append(AppHolder.appContext.getString(R.string.video_recv_frame_rate)).append(df.format(playQuality != null ? playQuality.videoRecvFPS : 0)).append(" f/s\n");
        buf.append(AppHolder.appContext.getString(R.string.video_decode_frame_rate)).append(df.format(playQuality != null ? playQuality.videoDecodeFPS : 0)).append(" f/s\n");
        // Loss rates are formatted by PercentFormatter, while delays, counts and the quality level
        // are appended as they are.
        buf.append(AppHolder.appContext.getString(R.string.packet_loss_probability)).append(PercentFormatter.format(playQuality != null ? playQuality.packetLostRate : 0)).append("\n");
        buf.append(AppHolder.appContext.getString(R.string.end_to_end_delay)).append(playQuality != null ? playQuality.peerToPeerDelay : 0).append(" ms\n");
        buf.append(AppHolder.appContext.getString(R.string.s_to_c_delay)).append(playQuality != null ? playQuality.rtt : 0).append(" ms\n");
        buf.append(AppHolder.appContext.getString(R.string.end_to_end_packet_loss)).append(PercentFormatter.format(playQuality != null ? playQuality.peerToPeerPacketLostRate : 0.0)).append("\n");
        buf.append(AppHolder.appContext.getString(R.string.pull_stream_quality_level)).append(playQuality != null ? playQuality.level : 0).append("\n");
        buf.append(AppHolder.appContext.getString(R.string.play_delay)).append(playQuality != null ? playQuality.delay : 0).append(" ms\n");
        buf.append(AppHolder.appContext.getString(R.string.cumulative_number_of_video_delays)).append(playQuality != null ? playQuality.videoCumulativeBreakCount : 0).append("\n");
        buf.append(AppHolder.appContext.getString(R.string.cumulative_video_card_is_suddenly_long)).append(playQuality != null ? playQuality.videoCumulativeBreakTime : 0).append(" ms\n");
        buf.append(AppHolder.appContext.getString(R.string.cumulative_video_decoding_duration)).append(playQuality != null ? playQuality.videoCumulativeDecodeTime : 0).append(" ms\n");


        // Reads videoWidth and videoHeight rather than playQuality, so this line is filled even
        // before any quality update.
        buf.append(AppHolder.appContext.getString(R.string.video_source)).append(videoWidth).append("x").append(videoHeight).append("\n");
        if (roomId != null) {
            buf.append(AppHolder.appContext.getString(R.string.room_number_colon)).append(roomId).append("\n");
        } else {
            // Without a room id, a fixed string of zeros is printed.
            buf.append(AppHolder.appContext.getString(R.string.room_number_colon)).append("0000000000000000000").append("\n");
        }

        // The choice depends on roomId, not on videoStreamId, so a set roomId prints whatever
        // videoStreamId holds.
        if (roomId != null) {
            buf.append(AppHolder.appContext.getString(R.string.video_stream)).append(videoStreamId);
        } else {
            buf.append(AppHolder.appContext.getString(R.string.video_stream)).append("0000000000000000000");
        }
        return buf.toString();
    }

    public String buildNetworkInfo() {
        // "#.00" always prints two decimals and drops the leading zero below one, so 0.5 prints as
        // ".50".
        DecimalFormat df = new DecimalFormat("#.00");
        StringBuffer buf = new StringBuffer();
        // d holds the end-to-end delay, or 0 while playQuality is null.
        double d = playQuality != null ? playQuality.peerToPeerDelay : 0;
        // Network delay is end-to-end delay minus play delay, so 120 minus 80 prints "40.00".
        double peerToPeerDelay = d - (playQuality != null ? playQuality.delay : 0);
        // Starts with the not-peer-to-peer string and switches only on an exact "p2p" match, so
        // "P2P" is reported as not peer-to-peer.
        String isP2P = AppHolder.appContext.getString(R.string.stream_flase);
        // Calling equals on the literal keeps a null deliveryType from throwing and reports it as
        // not peer-to-peer.
        if ("p2p".equals(deliveryType)) isP2P = AppHolder.appContext.getString(R.string.stream_true);
        // Speed uses the same "#.00" pattern, so 1234.5 prints as "1234.50".
        buf.append(AppHolder.appContext.getString(R.string.network_speed)).append(df.format(playQuality != null ? playQuality.videoKBPS : 0)).append(" kb/s\n");
        buf.append(AppHolder.appContext.getString(R.string.network_delay)).append(": ").append(df.format(peerToPeerDelay)).append(" ms\n");
        // Unlike the two lines above, this last line ends without a newline.
        buf.append(AppHolder.appContext.getString(R.string.network_connected)).append(": ").append(isP2P);
        return buf.toString();
    }


}
