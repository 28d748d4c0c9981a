/*
 * Holds one operation command for a device index and converts it to and from the JSON carried in
 * operaterecord commands. Every serializer writes opType and index, and adds file with spaces
 * turned into slashes when file is set. Each then adds its own extra: a name, a files array with
 * delay times, or a nested info object. Errors are printed and become a null result instead of
 * being thrown.
 */
package record;

import com.prinono.cloud.core.control.record.RecordInfo;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class OperateRecord {
    /**
     * Operation type codes stored in opType. RecordManager sends 20 to request a device's
     * operation, searches files only among 12 and 13, and uses 0 for placeholders.
     */
    public static final int OP_TYPE_20 = 20;// 询问状态
    public static final int OP_TYPE_21 = 21;
    public static final int OP_TYPE_22 = 22;
    public static final int OP_TYPE_23 = 23;
    public static final int OP_TYPE_24 = 24;

    public static final int OP_TYPE_15 = 15;
    public static final int OP_TYPE_14 = 14;
    public static final int OP_TYPE_13 = 13;
    public static final int OP_TYPE_12 = 12;
    public static final int OP_TYPE_11 = 11;

    public static final int OP_TYPE_4 = 4;
    public static final int OP_TYPE_3 = 3;
    public static final int OP_TYPE_2 = 2;
    public static final int OP_TYPE_1 = 1;

    public static final int OP_TYPE_0 = 0;

    /**
     * fromJson does not read index, so parsed records keep 0 here; RecordManager keys them by the
     * message's index instead.
     */
    public int index;
    public int opType;
    public String file;
    public int loopTimes;
    public int timeSeconds;

    public static boolean isSuccessResponse(String content) {
        try {
            JSONObject obj = new JSONObject(content);
            // optInt yields 0 for a missing code too, so an object without code counts as success;
            // content that fails to parse gives false.
            if (obj.optInt("code") == 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static String replaceSpaces(String content) {
        if (!content.contains(" ")) {
            return content;
        }
        // Keeps a file name one token in a space-separated command, so "my file.txt" becomes
        // "my/file.txt"; content must not be null.
        return content.replace(' ', '/');
    }

    public static OperateRecord fromJson(String content) {
        try {
            OperateRecord info = new OperateRecord();
            JSONObject obj = new JSONObject(content);

            // Missing fields become 0 or an empty string; only a parse failure returns null.
            info.opType = obj.optInt("opType");
            info.file = obj.optString("file");
            info.timeSeconds = obj.optInt("timeSeconds");
            info.loopTimes = obj.optInt("loopTimes");
            return info;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String toJson() {
        try {
            JSONObject obj = new JSONObject();

            obj.put("opType", opType);
            obj.put("index", index);
            if (file != null) {
                obj.put("file", replaceSpaces(file));
            }

            return obj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public String toJsonWithName(String scriptName) {
        if (scriptName == null) {
            // A null name yields null before any JSON is built.
            return null;
        }
        try {
            JSONObject obj = new JSONObject();

            obj.put("opType", opType);
            obj.put("index", index);
            if (file != null) {
                obj.put("file", replaceSpaces(file));
            }
            obj.put("name",scriptName);

            return obj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public String toJsonWithFiles(Map<String, Integer> fileWithDelayTimeMap) {
        try {
            // A null or empty map yields null rather than a record with an empty files array.
            if (fileWithDelayTimeMap == null || fileWithDelayTimeMap.isEmpty()) {
                return null;
            }
            JSONObject parent = new JSONObject();

            parent.put("opType", opType);
            parent.put("index", index);
            if (file != null) {
                parent.put("file", replaceSpaces(file));
            }

            JSONArray array = new JSONArray();
            JSONObject child;
            // One object per entry, in the map's iteration order, with the space-replaced key as
            // file and the value as delayTime.
            for (Map.Entry<String, Integer> entry : fileWithDelayTimeMap.entrySet()) {
                child = new JSONObject();

                String entryKey = entry.getKey();
                child.put("file", replaceSpaces(entryKey));
                child.put("delayTime", entry.getValue());

                array.put(child);
            }
            parent.put("files", array);

            return parent.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public String toJsonWithInfo(RecordInfo info) {
        if (info == null) {
            return null;
        }

        try {
            JSONObject obj = new JSONObject();

            obj.put("opType", opType);
            obj.put("index", index);
            if (file != null) {
                obj.put("file", replaceSpaces(file));
            }
            // info is serialized by its own toJsonObj and nested as an object.
            obj.put("info", info.toJsonObj());
            return obj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
