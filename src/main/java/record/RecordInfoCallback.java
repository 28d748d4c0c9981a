package record;

import com.prinono.cloud.core.control.record.RecordInfo;

/**
 * Gets the parsed record info, or null when the request failed.
 */
public interface RecordInfoCallback {
    void onRecordInfo(RecordInfo info);
}
