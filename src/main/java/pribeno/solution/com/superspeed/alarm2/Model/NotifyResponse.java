/*
 * The Gson target for the config body. getItem scans the list in order and skips null entries, so
 * when two entries share a type only the earlier one is ever returned.
 */
package pribeno.solution.com.superspeed.alarm2.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The notification config: {"list": [NotifyItem, ...]}.
 */
public class NotifyResponse {
    @SerializedName("list")
    public List<NotifyItem> list;

    /** The first item of that type, or null. */
    public NotifyItem getItem(String type) {
        if (list == null || type == null) {
            return null;
        }
        for (NotifyItem item : list) {
            if (item != null && type.equals(item.type)) {
                return item;
            }
        }
        return null;
    }
}
