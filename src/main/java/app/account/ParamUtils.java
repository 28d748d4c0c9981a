package app.account;

import java.util.Iterator;
import java.util.Map;

/** Readies request parameters for signing: drops an old sign and entries without a key. */
public class ParamUtils {
    public static void prepare(Map<String, String> params) {
        params.remove("sign");
        Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
        while (it.hasNext()) {
            if (it.next().getKey() == null) {
                it.remove();
            }
        }
    }
}
