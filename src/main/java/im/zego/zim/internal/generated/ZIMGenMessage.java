/*
 * Carries one message as a flat record of 49 fields: ID and ordering numbers, conversation and
 * status codes, text or raw command bytes, file and media paths, URLs and sizes, image and video
 * frame dimensions, revoke details, search text and a reaction list. Each field has a getter and a
 * setter that store and return values as given, with no validation and no copying of the byte
 * array or the reaction list. The full constructor assigns all 49 fields by position in
 * declaration order, and toString prints them in that same order. None of the fields is private,
 * so code in the same package can also read and write them directly.
 */
package im.zego.zim.internal.generated;

import java.util.ArrayList;

public final class ZIMGenMessage {
    /**
     * Defaults to false; it is set through setIsNull or the constructor's first argument and read
     * back through getIsNull.
     */
    boolean IsNull;
    /**
     * Type, Direction, SentStatus, ConversationType, ReceiptStatus and every other int code in
     * this class are bare ints with no range check, and the no-argument constructor leaves each
     * one at 0.
     */
    int Type;
    /**
     * MessageID and LocalMessageId are separate longs. Nothing here derives one from the other, so
     * each must be set on its own, and both read 0 until then.
     */
    long MessageID;
    long LocalMessageId;
    /**
     * IsUserInsert and IsBroadcastMessage are independent flags, with no check that they agree
     * with Direction or any other field.
     */
    boolean IsUserInsert;
    boolean IsBroadcastMessage;
    String ConversationID;
    int Direction;
    int SentStatus;
    int ConversationType;
    int ReceiptStatus;
    /**
     * Held as a long and written by setConversationSeq and by the constructor's seq parameter,
     * whose names differ from the field's name.
     */
    long ConversationSeq;
    /**
     * No unit or time base is applied or checked here; Timestamp and RevokeTimestamp are stored
     * exactly as passed.
     */
    long Timestamp;
    /**
     * Message and CommandMessage are independent. Nothing here stops both from being set at once,
     * and neither is required to be non-null.
     */
    String Message;
    /**
     * Held by reference, not copied: the getter returns this same array and the setter keeps the
     * caller's array, so a write to it through any holder changes this message.
     */
    byte[] CommandMessage;
    /**
     * OrderKey, ConversationSeq and Timestamp are separate longs; this class never compares them
     * or derives one from another.
     */
    long OrderKey;
    /**
     * Accepts any long, including negatives, and applies no unit.
     */
    long MediaDuration;
    String SenderUserId;
    String FileLocalPath;
    String FileUid;
    String FileUrl;
    String FileName;
    /**
     * A long, so sizes past the int limit fit: 3,000,000,000 is more than 2,147,483,647 but is
     * stored unchanged. Negative values are not rejected either.
     */
    long FileSize;
    /**
     * The large image, the thumbnail and the video first frame each keep a download URL and a
     * local path in separate fields, and setting one never fills or clears the other.
     */
    String LargeImageDownloadUrl;
    String LargeImageLocalPath;
    String ThumbnailDownloadUrl;
    String ThumbnailLocalPath;
    String VideoFirstFrameLocalPath;
    String VideoFirstFrameDownloadUrl;
    /**
     * ExtendedData and LocalExtendedData are separate strings, and nothing here copies one into
     * the other.
     */
    String ExtendedData;
    String LocalExtendedData;
    /**
     * The four width and height pairs are plain ints with no positivity or aspect check, and none
     * is derived from another: setting OriginalImageWidth to 4000 leaves LargeImageWidth at its
     * own value, which is 0 if it was never set.
     */
    int OriginalImageWidth;
    int OriginalImageHeight;
    int LargeImageWidth;
    int LargeImageHeight;
    int ThumbnailWidth;
    int ThumbnailHeight;
    int VideoFirstFrameWidth;
    int VideoFirstFrameHeight;
    /**
     * RevokeType through RevokeStatus hold revoke details alongside the rest of the message. They
     * stay at 0 or null until set, and nothing here ties them to Type or SentStatus.
     */
    int RevokeType;
    long RevokeTimestamp;
    String OperatedUserId;
    int OriginalMessageType;
    String OriginalTextMessage;
    String RevokeExtendedData;
    int RevokeStatus;
    int SubType;
    /**
     * Stored independently of Message; nothing here fills it from the text fields.
     */
    String SearchedContent;
    /**
     * Shared by reference with whoever passed it in. Both null and an empty list are allowed, and
     * they print as null and [] in toString.
     */
    ArrayList<ZIMGenMessageReaction> Reactions;


    /**
     * Leaves every reference field null, every number 0 and every boolean false, so callers must
     * set what they need through the setters or the package-visible fields.
     */
    public ZIMGenMessage() {
    }

    public byte[] getCommandMessage() {
        // Returns the stored array itself, so a caller that modifies the result also modifies this
        // message's bytes.
        return this.CommandMessage;
    }

    public String getConversationID() {
        return this.ConversationID;
    }

    public long getConversationSeq() {
        return this.ConversationSeq;
    }

    public int getConversationType() {
        return this.ConversationType;
    }

    public int getDirection() {
        return this.Direction;
    }

    public String getExtendedData() {
        return this.ExtendedData;
    }

    public String getFileLocalPath() {
        return this.FileLocalPath;
    }

    public String getFileName() {
        return this.FileName;
    }

    public long getFileSize() {
        return this.FileSize;
    }

    public String getFileUid() {
        return this.FileUid;
    }

    public String getFileUrl() {
        return this.FileUrl;
    }

    public boolean getIsBroadcastMessage() {
        return this.IsBroadcastMessage;
    }

    public boolean getIsNull() {
        return this.IsNull;
    }

    public boolean getIsUserInsert() {
        return this.IsUserInsert;
    }

    public String getLargeImageDownloadUrl() {
        return this.LargeImageDownloadUrl;
    }

    public int getLargeImageHeight() {
        return this.LargeImageHeight;
    }

    public String getLargeImageLocalPath() {
        return this.LargeImageLocalPath;
    }

    public int getLargeImageWidth() {
        return this.LargeImageWidth;
    }

    public String getLocalExtendedData() {
        return this.LocalExtendedData;
    }

    public long getLocalMessageId() {
        return this.LocalMessageId;
    }

    public long getMediaDuration() {
        return this.MediaDuration;
    }

    public String getMessage() {
        return this.Message;
    }

    public long getMessageID() {
        return this.MessageID;
    }

    public String getOperatedUserId() {
        return this.OperatedUserId;
    }

    public long getOrderKey() {
        return this.OrderKey;
    }

    public int getOriginalImageHeight() {
        return this.OriginalImageHeight;
    }

    public int getOriginalImageWidth() {
        return this.OriginalImageWidth;
    }

    public int getOriginalMessageType() {
        return this.OriginalMessageType;
    }

    public String getOriginalTextMessage() {
        return this.OriginalTextMessage;
    }

    public ArrayList<ZIMGenMessageReaction> getReactions() {
        // Returns the stored list itself, so adding or removing reactions through it changes this
        // message without a call to setReactions.
        return this.Reactions;
    }

    public int getReceiptStatus() {
        return this.ReceiptStatus;
    }

    public String getRevokeExtendedData() {
        return this.RevokeExtendedData;
    }

    public int getRevokeStatus() {
        return this.RevokeStatus;
    }

    public long getRevokeTimestamp() {
        return this.RevokeTimestamp;
    }

    public int getRevokeType() {
        return this.RevokeType;
    }

    public String getSearchedContent() {
        return this.SearchedContent;
    }

    public String getSenderUserId() {
        return this.SenderUserId;
    }

    public int getSentStatus() {
        return this.SentStatus;
    }

    public int getSubType() {
        return this.SubType;
    }

    public String getThumbnailDownloadUrl() {
        return this.ThumbnailDownloadUrl;
    }

    public int getThumbnailHeight() {
        return this.ThumbnailHeight;
    }

    public String getThumbnailLocalPath() {
        return this.ThumbnailLocalPath;
    }

    public int getThumbnailWidth() {
        return this.ThumbnailWidth;
    }

    public long getTimestamp() {
        return this.Timestamp;
    }

    public int getType() {
        return this.Type;
    }

    public String getVideoFirstFrameDownloadUrl() {
        return this.VideoFirstFrameDownloadUrl;
    }

    public int getVideoFirstFrameHeight() {
        return this.VideoFirstFrameHeight;
    }

    public String getVideoFirstFrameLocalPath() {
        return this.VideoFirstFrameLocalPath;
    }

    public int getVideoFirstFrameWidth() {
        return this.VideoFirstFrameWidth;
    }

    /**
     * Keeps the caller's array, null included, without copying it or checking its length.
     */
    public void setCommandMessage(byte[] commandMessage) {
        this.CommandMessage = commandMessage;
    }

    public void setConversationID(String conversationID) {
        this.ConversationID = conversationID;
    }

    /**
     * Writes ConversationSeq even though the parameter is named seq.
     */
    public void setConversationSeq(long seq) {
        this.ConversationSeq = seq;
    }

    public void setConversationType(int conversationType) {
        this.ConversationType = conversationType;
    }

    public void setDirection(int direction) {
        this.Direction = direction;
    }

    public void setExtendedData(String extendedData) {
        this.ExtendedData = extendedData;
    }

    public void setFileLocalPath(String fileLocalPath) {
        this.FileLocalPath = fileLocalPath;
    }

    public void setFileName(String fileName) {
        this.FileName = fileName;
    }

    /**
     * Accepts any long, including 0 and negatives, with no check against FileLocalPath or any
     * other field.
     */
    public void setFileSize(long fileSize) {
        this.FileSize = fileSize;
    }

    public void setFileUid(String fileUid) {
        this.FileUid = fileUid;
    }

    public void setFileUrl(String fileUrl) {
        this.FileUrl = fileUrl;
    }

    public void setIsBroadcastMessage(boolean isBroadcastMessage) {
        this.IsBroadcastMessage = isBroadcastMessage;
    }

    /**
     * Only changes the stored flag; no other field is cleared or reset when it is set to true.
     */
    public void setIsNull(boolean isNull) {
        this.IsNull = isNull;
    }

    public void setIsUserInsert(boolean isUserInsert) {
        this.IsUserInsert = isUserInsert;
    }

    /**
     * Writes LargeImageDownloadUrl only; LargeImageLocalPath keeps its own value.
     */
    public void setLargeImageDownloadUrl(String largeImageDownloadUrl) {
        this.LargeImageDownloadUrl = largeImageDownloadUrl;
    }

    public void setLargeImageHeight(int largeImageHeight) {
        this.LargeImageHeight = largeImageHeight;
    }

    public void setLargeImageLocalPath(String largeImageLocalPath) {
        this.LargeImageLocalPath = largeImageLocalPath;
    }

    public void setLargeImageWidth(int largeImageWidth) {
        this.LargeImageWidth = largeImageWidth;
    }

    public void setLocalExtendedData(String localExtendedData) {
        this.LocalExtendedData = localExtendedData;
    }

    public void setLocalMessageId(long localMessageId) {
        this.LocalMessageId = localMessageId;
    }

    public void setMediaDuration(long mediaDuration) {
        this.MediaDuration = mediaDuration;
    }

    public void setMessage(String message) {
        this.Message = message;
    }

    public void setMessageID(long messageID) {
        this.MessageID = messageID;
    }

    public void setOperatedUserId(String operatedUserId) {
        this.OperatedUserId = operatedUserId;
    }

    public void setOrderKey(long orderKey) {
        this.OrderKey = orderKey;
    }

    public void setOriginalImageHeight(int originalImageHeight) {
        this.OriginalImageHeight = originalImageHeight;
    }

    public void setOriginalImageWidth(int originalImageWidth) {
        this.OriginalImageWidth = originalImageWidth;
    }

    public void setOriginalMessageType(int originalMessageType) {
        this.OriginalMessageType = originalMessageType;
    }

    public void setOriginalTextMessage(String originalTextMessage) {
        this.OriginalTextMessage = originalTextMessage;
    }

    /**
     * Stores the given list as it is, so later changes the caller makes to it show through
     * getReactions.
     */
    public void setReactions(ArrayList<ZIMGenMessageReaction> reactions) {
        this.Reactions = reactions;
    }

    public void setReceiptStatus(int receiptStatus) {
        this.ReceiptStatus = receiptStatus;
    }

    public void setRevokeExtendedData(String revokeExtendedData) {
        this.RevokeExtendedData = revokeExtendedData;
    }

    public void setRevokeStatus(int revokeStatus) {
        this.RevokeStatus = revokeStatus;
    }

    public void setRevokeTimestamp(long revokeTimestamp) {
        this.RevokeTimestamp = revokeTimestamp;
    }

    public void setRevokeType(int revokeType) {
        this.RevokeType = revokeType;
    }

    public void setSearchedContent(String searchedContent) {
        this.SearchedContent = searchedContent;
    }

    public void setSenderUserId(String senderUserId) {
        this.SenderUserId = senderUserId;
    }

    public void setSentStatus(int sentStatus) {
        this.SentStatus = sentStatus;
    }

    public void setSubType(int subType) {
        this.SubType = subType;
    }

    public void setThumbnailDownloadUrl(String thumbnailDownloadUrl) {
        this.ThumbnailDownloadUrl = thumbnailDownloadUrl;
    }

    public void setThumbnailHeight(int thumbnailHeight) {
        this.ThumbnailHeight = thumbnailHeight;
    }

    public void setThumbnailLocalPath(String thumbnailLocalPath) {
        this.ThumbnailLocalPath = thumbnailLocalPath;
    }

    public void setThumbnailWidth(int thumbnailWidth) {
        this.ThumbnailWidth = thumbnailWidth;
    }

    public void setTimestamp(long timestamp) {
        this.Timestamp = timestamp;
    }

    public void setType(int type) {
        this.Type = type;
    }

    public void setVideoFirstFrameDownloadUrl(String videoFirstFrameDownloadUrl) {
        this.VideoFirstFrameDownloadUrl = videoFirstFrameDownloadUrl;
    }

    public void setVideoFirstFrameHeight(int videoFirstFrameHeight) {
        this.VideoFirstFrameHeight = videoFirstFrameHeight;
    }

    public void setVideoFirstFrameLocalPath(String videoFirstFrameLocalPath) {
        this.VideoFirstFrameLocalPath = videoFirstFrameLocalPath;
    }

    public void setVideoFirstFrameWidth(int videoFirstFrameWidth) {
        this.VideoFirstFrameWidth = videoFirstFrameWidth;
    }

    @Override
    public String toString() {
        // Lists all 49 fields in declaration order. CommandMessage prints as the array's type and
        // identity hash rather than its bytes, null fields print as null, and Reactions prints
        // each element through that element's own toString.
        return "ZIMGenMessage{" + 
            "IsNull=" + this.IsNull + 
        "," + "Type=" + this.Type + 
        "," + "MessageID=" + this.MessageID + 
        "," + "LocalMessageId=" + this.LocalMessageId + 
        "," + "IsUserInsert=" + this.IsUserInsert + 
        "," + "IsBroadcastMessage=" + this.IsBroadcastMessage + 
        "," + "ConversationID=" + this.ConversationID + 
        "," + "Direction=" + this.Direction + 
        "," + "SentStatus=" + this.SentStatus + 
        "," + "ConversationType=" + this.ConversationType + 
        "," + "ReceiptStatus=" + this.ReceiptStatus + 
        "," + "ConversationSeq=" + this.ConversationSeq + 
        "," + "Timestamp=" + this.Timestamp + 
        "," + "Message=" + this.Message + 
        "," + "CommandMessage=" + this.CommandMessage + 
        "," + "OrderKey=" + this.OrderKey + 
        "," + "MediaDuration=" + this.MediaDuration + 
        "," + "SenderUserId=" + this.SenderUserId + 
        "," + "FileLocalPath=" + this.FileLocalPath + 
        "," + "FileUid=" + this.FileUid + 
        "," + "FileUrl=" + this.FileUrl + 
        "," + "FileName=" + this.FileName + 
        "," + "FileSize=" + this.FileSize + 
        "," + "LargeImageDownloadUrl=" + this.LargeImageDownloadUrl + 
        "," + "LargeImageLocalPath=" + this.LargeImageLocalPath + 
        "," + "ThumbnailDownloadUrl=" + this.ThumbnailDownloadUrl + 
        "," + "ThumbnailLocalPath=" + this.ThumbnailLocalPath + 
        "," + "VideoFirstFrameLocalPath=" + this.VideoFirstFrameLocalPath + 
        "," + "VideoFirstFrameDownloadUrl=" + this.VideoFirstFrameDownloadUrl + 
        "," + "ExtendedData=" + this.ExtendedData + 
        "," + "LocalExtendedData=" + this.LocalExtendedData + 
        "," + "OriginalImageWidth=" + this.OriginalImageWidth + 
        "," + "OriginalImageHeight=" + this.OriginalImageHeight + 
        "," + "LargeImageWidth=" + this.LargeImageWidth + 
        "," + "LargeImageHeight=" + this.LargeImageHeight + 
        "," + "ThumbnailWidth=" + this.ThumbnailWidth + 
        "," + "ThumbnailHeight=" + this.ThumbnailHeight + 
        "," + "VideoFirstFrameWidth=" + this.VideoFirstFrameWidth + 
        "," + "VideoFirstFrameHeight=" + this.VideoFirstFrameHeight + 
        "," + "RevokeType=" + this.RevokeType + 
        "," + "RevokeTimestamp=" + this.RevokeTimestamp + 
        "," + "OperatedUserId=" + this.OperatedUserId + 
        "," + "OriginalMessageType=" + this.OriginalMessageType + 
        "," + "OriginalTextMessage=" + this.OriginalTextMessage + 
        "," + "RevokeExtendedData=" + this.RevokeExtendedData + 
        "," + "RevokeStatus=" + this.RevokeStatus + 
        "," + "SubType=" + this.SubType + 
        "," + "SearchedContent=" + this.SearchedContent + 
        "," + "Reactions=" + this.Reactions + 
        "}";
    }

    

    

    /**
     * Assigns all 49 fields by position in declaration order, with no validation. Neighbouring
     * parameters of the same type, such as the many String paths and URLs or the int width and
     * height pairs, can be swapped without a compile error, so the argument order must match the
     * field list exactly.
     */
    public ZIMGenMessage(boolean isNull, int type, long messageID, long localMessageId, boolean isUserInsert, boolean isBroadcastMessage, String conversationID, int direction, int sentStatus, int conversationType, int receiptStatus, long seq, long timestamp, String message, byte[] commandMessage, long orderKey, long mediaDuration, String senderUserId, String fileLocalPath, String fileUid, String fileUrl, String fileName, long fileSize, String largeDownloadUrl, String largeLocalPath, String thumbnailDownloadUrl, String thumbnailLocalPath, String videoFirstFrameLocalPath, String videoFirstFrameDownloadUrl, String extendedData, String localExtendedData, int originalImageWidth, int originalImageHeight, int largeImageWidth, int largeImageHeight, int thumbnailWidth, int thumbnailHeight, int videoFirstFrameWidth, int videoFirstFrameHeight, int revokeType, long revokeTimestamp, String operatedUserId, int originalMessageType, String originalTextMessage, String revokeExtendedData, int revokeStatus, int subType, String searchedContent, ArrayList<ZIMGenMessageReaction> reactions) {
        this.IsNull = isNull;
        this.Type = type;
        this.MessageID = messageID;
        this.LocalMessageId = localMessageId;
        this.IsUserInsert = isUserInsert;
        this.IsBroadcastMessage = isBroadcastMessage;
        this.ConversationID = conversationID;
        this.Direction = direction;
        this.SentStatus = sentStatus;
        this.ConversationType = conversationType;
        this.ReceiptStatus = receiptStatus;
        this.ConversationSeq = seq;
        this.Timestamp = timestamp;
        this.Message = message;
        this.CommandMessage = commandMessage;
        this.OrderKey = orderKey;
        this.MediaDuration = mediaDuration;
        this.SenderUserId = senderUserId;
        this.FileLocalPath = fileLocalPath;
        this.FileUid = fileUid;
        this.FileUrl = fileUrl;
        this.FileName = fileName;
        this.FileSize = fileSize;
        // largeDownloadUrl and largeLocalPath are the constructor's names for
        // LargeImageDownloadUrl and LargeImageLocalPath.
        this.LargeImageDownloadUrl = largeDownloadUrl;
        this.LargeImageLocalPath = largeLocalPath;
        this.ThumbnailDownloadUrl = thumbnailDownloadUrl;
        this.ThumbnailLocalPath = thumbnailLocalPath;
        // For the video first frame the local path comes before the download URL, the reverse of
        // the large image and thumbnail pairs just above; this matches the field order.
        this.VideoFirstFrameLocalPath = videoFirstFrameLocalPath;
        this.VideoFirstFrameDownloadUrl = videoFirstFrameDownloadUrl;
        this.ExtendedData = extendedData;
        this.LocalExtendedData = localExtendedData;
        this.OriginalImageWidth = originalImageWidth;
        this.OriginalImageHeight = originalImageHeight;
        this.LargeImageWidth = largeImageWidth;
        this.LargeImageHeight = largeImageHeight;
        this.ThumbnailWidth = thumbnailWidth;
        this.ThumbnailHeight = thumbnailHeight;
        this.VideoFirstFrameWidth = videoFirstFrameWidth;
        this.VideoFirstFrameHeight = videoFirstFrameHeight;
        this.RevokeType = revokeType;
        this.RevokeTimestamp = revokeTimestamp;
        this.OperatedUserId = operatedUserId;
        this.OriginalMessageType = originalMessageType;
        this.OriginalTextMessage = originalTextMessage;
        this.RevokeExtendedData = revokeExtendedData;
        this.RevokeStatus = revokeStatus;
        this.SubType = subType;
        this.SearchedContent = searchedContent;
        this.Reactions = reactions;
    }
}
