/*
 * Talks to remote devices over the app's message channel about recorded operation scripts. It
 * loads and sorts a device's script file list, fetches a file's recording details, and sends
 * operaterecord commands built from OperateRecord JSON, answering each through a callback. It also
 * caches the last known operation per device index. requestMissingOperations fills that cache with
 * placeholders, and handleOperateUpdate overwrites entries and tells every registered listener.
 * Every request goes through sendCommand, which wraps the command text in a CommandReq message.
 */
package record;

import com.ld.cloud.core.LdMessage;
import com.prinono.cloud.core.channel.MsgRequest;
import com.prinono.cloud.core.channel.MsgWrapper;
import com.prinono.cloud.core.channel.OnMsgListener;
import com.prinono.cloud.core.control.record.RecordInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.core3.AppContext;
import account.UserSession;

public class RecordManager {
    public static final boolean DEBUG = false;

    /**
     * Receivers of handleOperateUpdate notifications; because this is a set, a listener added
     * twice is notified once.
     */
    public Set<IndexedInfoListener> listeners;
    /**
     * Last file list from loadFileList, replaced on each successful reply and possibly null.
     */
    public List<ScriptFile> files;
    /**
     * Operation record per device index; a value can be a placeholder with opType 0, or null after
     * a failed parse.
     */
    public Map<Integer, OperateRecord> operations;
    public String channelId;

    /**
     * Starts with no listeners, files or cached operations, and every request is sent on
     * channelId.
     */
    public RecordManager(String channelId) {
        listeners = new HashSet<>();
        files = new ArrayList<>();
        operations = new HashMap<>();
        this.channelId = channelId;
    }

    /**
     * 拿到文件列表
     */
    public boolean loadFileList(int deviceIdx, ListCallback callback) {
        if (callback == null) {
            return false;
        }

        // The device index goes in the command text, while the message index is left at -1.
        final String cmd = "operatelist --index " + deviceIdx;
        sendCommand(channelId, -1, cmd, "",
                new OnMsgListener() {
                    @Override
                    public void onReceive(MsgWrapper msgWrapper) {
                        // A non-LdMessage reply or a channel error ends in onListLoaded(null)
                        // below and leaves files unchanged.
                        if (msgWrapper.msg != null && msgWrapper.msg instanceof LdMessage.Msg) {
                            LdMessage.Msg msg = (LdMessage.Msg) msgWrapper.msg;
                            if (MsgWrapper.isMsgSuccess(msgWrapper.error, msg)) {
                                String content = msg.getOperateRecord().getContent();
                                // parseFileList returns null for bad JSON, and that null is stored
                                // and passed on.
                                files = ScriptFile.parseFileList(content);
                                if (files != null && !files.isEmpty()) {
                                    // Newest first; see sortByTime.
                                    sortByTime(files);
                                }
                                // The callback gets the same list object held in files, so any
                                // change to it is shared.
                                callback.onListLoaded(files);
                                return;
                            }
                        }
                        callback.onListLoaded(null);
                    }
                });
        // true only means the request was queued; false means no callback was given and nothing
        // was sent.
        return true;
    }

    /**
     * 拿到设备的脚本名
     */
    public List<ScriptFile> getFileList() {
        return files;
    }

    /**
     * 拿到设备的脚本信息
     */
    public OperateRecord getOperation(int idx) {
        // Returns null both for unknown indexes and for indexes whose stored record is null.
        if (operations.containsKey(idx)) {
            return operations.get(idx);
        }
        return null;
    }

    public int getOpType(int idx) {
        // Gives 0, the same value as OP_TYPE_0, for unknown indexes, null records and placeholders
        // alike.
        return operations.get(idx) != null ? operations.get(idx).opType : 0;
    }

    /**
     * 根据文件名查询脚本信息
     */
    public List<Integer> findIndexesByFile(String file) {
        List<Integer> indexList = new ArrayList<>();
        OperateRecord operateRecord;
        for (Map.Entry<Integer, OperateRecord> entry : operations.entrySet()) {
            operateRecord = entry.getValue();
            // Only records of type 12 or 13 match, compared with the exact stored file name; a
            // null file matches nothing.
            if (operateRecord != null && (operateRecord.opType == OperateRecord.OP_TYPE_12 || operateRecord.opType == OperateRecord.OP_TYPE_13)
                    && file != null && file.equals(operateRecord.file)) {
                indexList.add(entry.getKey());
            }
        }
        return indexList;
    }

    /**
     * 拿到录制文件信息
     */
    public boolean requestFileInfo(final int idx, String file, final RecordInfoCallback callback) {
        if (callback == null) {
            return false;
        }

        // Spaces become slashes so the name stays one token in the command; file must not be null.
        file = OperateRecord.replaceSpaces(file);
        final String cmd = "operateinfo --index " + idx + " --file " + file;
        sendCommand(channelId, -1, cmd, "",
                new OnMsgListener() {
                    @Override
                    public void onReceive(MsgWrapper msgWrapper) {
                        if (msgWrapper.msg != null && msgWrapper.msg instanceof LdMessage.Msg) {
                            LdMessage.Msg msg = (LdMessage.Msg) msgWrapper.msg;
                            if (MsgWrapper.isMsgSuccess(msgWrapper.error, msg)) {
                                // The reply content is parsed by RecordInfo.toRecordInfo and
                                // passed on as it comes.
                                RecordInfo info = RecordInfo.toRecordInfo(msg.getOperateRecord().getContent());
                                callback.onRecordInfo(info);
                                return;
                            }
                        }
                        callback.onRecordInfo(null);
                    }
                });
        return true;
    }

    /**
     * Delegates to sendOperation, so it always returns true and reports the outcome through the
     * callback.
     */
    public boolean saveOperation(int opType, int idx, String file, BooleanCallback callback) {
        return sendOperation(opType, idx, file, callback);
    }

    /**
     * 获取操作信息
     */
    public void requestOperation(int idx) {
        // With a null callback the reply is ignored; the empty file is still written as an empty
        // file field in the JSON.
        sendOperation(OperateRecord.OP_TYPE_20, idx, "", null);
    }

    /**
     * 获取对应索引的操作内容
     */
    public void requestMissingOperations(List<Integer> indexList) {
        for (Integer integer : indexList) {
            int idx = integer;
            // The placeholder is stored before the request, so later calls for the same index send
            // nothing, whether or not an update has arrived; a stored null also counts as present.
            if (!operations.containsKey(idx)) {
                OperateRecord operateRecord = new OperateRecord();
                operateRecord.opType = OperateRecord.OP_TYPE_0;
                operateRecord.file = "";
                operations.put(idx, operateRecord);
                requestOperation(idx);
            }
        }
    }

    /**
     * 添加监听
     */
    public void addListener(IndexedInfoListener listener) {
        listeners.add(listener);
    }

    public void removeListener(IndexedInfoListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * 接收脚本信息变更
     */
    public void handleOperateUpdate(LdMessage.Msg msg) {
        // The message's device index, not the JSON, decides which entry is replaced.
        int idx = msg.getUniIndexEmu();
        String content = msg.getOperateRecord().getContent();
        OperateRecord operateRecord = OperateRecord.fromJson(content);

        // A failed parse stores null, so requestMissingOperations still sees the index as known,
        // but listeners are not told.
        operations.put(idx, operateRecord);

        if (operateRecord != null) {
            for (IndexedInfoListener listener : listeners) {
                listener.onItemUpdated(idx, operateRecord);
            }
        }
    }

    public void sendOperationInfo(int opType, int idx, String file, final RecordInfo info, final BooleanCallback callback) {
        OperateRecord operateRecord = new OperateRecord();
        operateRecord.opType = opType;
        operateRecord.index = idx;
        operateRecord.file = file;

        // When info is null, toJsonWithInfo returns null, and concatenation puts the text null in
        // the command.
        final String cmd = "operaterecord --index " + idx + " --content " + operateRecord.toJsonWithInfo(info);
        sendCommand(channelId, -1, cmd, "",
                new OnMsgListener() {
                    @Override
                    public void onReceive(MsgWrapper msgWrapper) {
                        if (msgWrapper.msg != null && msgWrapper.msg instanceof LdMessage.Msg) {
                            LdMessage.Msg msg = (LdMessage.Msg) msgWrapper.msg;
                            if (MsgWrapper.isMsgSuccess(msgWrapper.error, msg)) {
                                String content = msg.getOperateRecord().getContent();
                                // Success needs both a successful channel reply and content whose
                                // code is 0; every other case reports false.
                                if (OperateRecord.isSuccessResponse(content)) {
                                    if (callback != null) {
                                        callback.onResult(true);
                                    }
                                    return;
                                }
                            }
                        }
                        if (callback != null) {
                            callback.onResult(false);
                        }
                    }
                });
    }

    public void sendOperationName(int opType, int idx, String file, final String name, final BooleanCallback callback) {
        OperateRecord operateRecord = new OperateRecord();
        operateRecord.opType = opType;
        operateRecord.index = idx;
        operateRecord.file = file;

        // Works like sendOperationInfo, but the JSON carries the script name; a null name puts the
        // text null in the command.
        final String cmd = "operaterecord --index " + idx + " --content " + operateRecord.toJsonWithName(name);
        sendCommand(channelId, -1, cmd, "",
                new OnMsgListener() {
                    @Override
                    public void onReceive(MsgWrapper msgWrapper) {
                        if (msgWrapper.msg != null && msgWrapper.msg instanceof LdMessage.Msg) {
                            LdMessage.Msg msg = (LdMessage.Msg) msgWrapper.msg;
                            if (MsgWrapper.isMsgSuccess(msgWrapper.error, msg)) {
                                String content = msg.getOperateRecord().getContent();
                                if (OperateRecord.isSuccessResponse(content)) {
                                    if (callback != null) {
                                        callback.onResult(true);
                                    }
                                    return;
                                }
                            }
                        }
                        if (callback != null) {
                            callback.onResult(false);
                        }
                    }
                });
    }

    public boolean sendOperationFiles(int opType, int idx, Map<String, Integer> fileWithDelayTimeMap, final BooleanCallback callback) {
        OperateRecord operateRecord = new OperateRecord();
        operateRecord.opType = opType;
        operateRecord.index = idx;

        // Here and in sendOperation the device index is also the message index, while the other
        // requests pass -1.
        final String cmd = "operaterecord --index " + idx + " --content " + operateRecord.toJsonWithFiles(fileWithDelayTimeMap);
        sendCommand(channelId, idx, cmd, "",
                new OnMsgListener() {
                    @Override
                    public void onReceive(MsgWrapper msgWrapper) {
                        if (msgWrapper.msg != null && msgWrapper.msg instanceof LdMessage.Msg) {
                            LdMessage.Msg msg = (LdMessage.Msg) msgWrapper.msg;
                            if (MsgWrapper.isMsgSuccess(msgWrapper.error, msg)) {
                                String content = msg.getOperateRecord().getContent();
                                if (OperateRecord.isSuccessResponse(content)) {
                                    if (callback != null) {
                                        callback.onResult(true);
                                    }
                                    return;
                                }
                            }
                        }
                        if (callback != null) {
                            callback.onResult(false);
                        }
                    }
                });
        return true;
    }

    /**
     * Sends opType, index and file as operaterecord content and always returns true; the callback,
     * if any, gets true only for a successful reply whose code is 0.
     */
    public boolean sendOperation(int opType, int idx, String file, final BooleanCallback callback) {
        OperateRecord operateRecord = new OperateRecord();
        operateRecord.opType = opType;
        operateRecord.index = idx;
        operateRecord.file = file;

        final String cmd = "operaterecord --index " + idx + " --content " + operateRecord.toJson();
        sendCommand(channelId, idx, cmd, "",
                new OnMsgListener() {
                    @Override
                    public void onReceive(MsgWrapper msgWrapper) {
                        if (msgWrapper.msg != null && msgWrapper.msg instanceof LdMessage.Msg) {
                            LdMessage.Msg msg = (LdMessage.Msg) msgWrapper.msg;
                            if (MsgWrapper.isMsgSuccess(msgWrapper.error, msg)) {
                                String content = msg.getOperateRecord().getContent();
                                if (OperateRecord.isSuccessResponse(content)) {
                                    if (callback != null) {
                                        callback.onResult(true);
                                    }
                                    return;
                                }
                            }
                        }
                        if (callback != null) {
                            callback.onResult(false);
                        }
                    }
                });
        return true;
    }

    /**
     * Sorts in place, newest creation time first. Null entries compare equal to anything, and a
     * time that fails to parse counts as 0 and sorts after valid ones.
     */
    public final void sortByTime(List<ScriptFile> files) {
        Collections.sort(files, new Comparator<ScriptFile>() {
            @Override
            public int compare(ScriptFile o1, ScriptFile o2) {
                if (o1 == null || o2 == null) {
                    return 0;
                }
                long time1 = o1.getCreateTimeMillis();
                long time2 = o2.getCreateTimeMillis();

                if (time1 > time2) {
                    return -1;
                } else if (time1 < time2) {
                    return 1;
                }

                return 0;
            }
        });
    }

    /**
     * Builds a CommandReq with the session's uid and device id, puts cmd in the parameter and
     * fileName in the OperateRecord content, and sends it on channelId; every caller here passes
     * an empty fileName.
     */
    public static void sendCommand(String channelId, int index, String cmd, String fileName, OnMsgListener listener) {
        LdMessage.Msg msg = LdMessage.Msg.newBuilder()
                .setUid(UserSession.getUid())
                .setType(LdMessage.Msg.Type.CommandReq)
                .setUniIndexEmu(index)
                .setOperateRecord(LdMessage.OperateRecord.newBuilder().setContent(fileName).build())
                .setCommandReq(LdMessage.CommandReq.newBuilder().setParameter(cmd).build())
                .setDeviceID(UserSession.getDeviceId()).build();

        MsgRequest request = new MsgRequest();
        request.msgId = 0;
        request.channelId = channelId;
        request.msgBody = msg;
        // Timeout given to the channel for the reply; sendMessage4 passes 0 instead.
        request.timeout = 20000;
        request.listener = listener;
        AppContext.getInstance().getChannel()
                .sendMessage(request);
    }

    /**
     * Sends a caller-built message body without the CommandReq wrapping, with timeout 0.
     */
    public static void sendMessage4(String cid, LdMessage.Msg body, OnMsgListener listener) {
        MsgRequest request = new MsgRequest();
        request.msgId = 0;
        request.channelId = cid;
        request.msgBody = body;
        request.timeout = 0;
        request.listener = listener;
        AppContext.getInstance().getChannel()
                .sendMessage(request);
    }
}
