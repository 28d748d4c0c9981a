/*
 * Describes one recorded script file from a device's file list. parseFileList builds entries from
 * a JSON array and derives each display name from the raw file name. The two time getters parse
 * the createTime text with the pattern yyyy-MM-dd HH:mm:ss in the default time zone.
 */
package record;

import android.annotation.SuppressLint;

import com.ld.playstream.R;

import app.prefs.AppHolder;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScriptFile {
    public String rawFileName;
    public String displayName;
    public String createTime;

    /**
     * Strips the last extension. Names containing my_script or merged_script become a localized
     * label followed by the number in parentheses, so my_script(03).json gives the label plus 3. A
     * name without a dot is returned unchanged, and a null name comes back null.
     */
    public static String toDisplayName(String fileName) {
        try {
            int idx = fileName.lastIndexOf(".");
            if (idx != -1) {
                //去除后缀
                String baseName = fileName.substring(0, idx);
                if (baseName.contains("my_script")
                        || baseName.contains("merged_script")) {
                    StringBuilder sb = new StringBuilder();
                    //替换为本地化的名称
                    if (baseName.contains("my_script")) {
                        // my_script is checked first, so a name containing both markers gets its
                        // label.
                        sb.append(AppHolder.appContext.getString(R.string.records_of_my_operations));
                    } else if (baseName.contains("merged_script")) {
                        sb.append(AppHolder.appContext.getString(R.string.merged_operation_records));
                    }
                    //获取序列号
                    try {
                        int m = baseName.indexOf("(");
                        int n = baseName.lastIndexOf(")");
                        if (m != -1 && n != -1) {
                            String number = baseName.substring(m + 1, n);
                            // A non-numeric value between the parentheses is caught and leaves
                            // only the label.
                            int num = Integer.valueOf(number);
                            sb.append(num);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    return sb.toString();
                }
                return baseName;
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return fileName;
    }

    public static Date parseDate(String createTime) {
        @SuppressLint("SimpleDateFormat") DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return df.parse(createTime);
        } catch (ParseException exception) {
            exception.printStackTrace();
        }
        // An unparseable time falls back to the current moment, whereas getCreateTimeMillis falls
        // back to 0.
        return new Date();
    }

    public static List<ScriptFile> parseFileList(String fileListJson) {
        List<ScriptFile> list = new ArrayList<>();

        try {
            JSONArray array = new JSONArray(fileListJson);
            JSONObject jsonObject;
            ScriptFile file;
            for (int i = 0; i < array.length(); i++) {
                jsonObject = array.getJSONObject(i);
                file = new ScriptFile();
                // file is required, and a missing one makes the whole result null; createTime is
                // optional and becomes an empty string.
                file.rawFileName = jsonObject.getString("file");
                file.displayName = toDisplayName(file.rawFileName);
                file.createTime = jsonObject.optString("createTime");

                list.add(file);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            // Any failure discards the entries already parsed, while an empty array still gives an
            // empty list.
            list = null;
        }
        return list;
    }

    public long getCreateDate() {
        return parseDate(createTime).getTime();
    }

    public long getCreateTimeMillis() {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long timeMillis = 0L;
        try {
            timeMillis = sdf.parse(createTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeMillis;
    }
}
