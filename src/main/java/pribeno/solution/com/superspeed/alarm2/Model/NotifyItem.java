/*
 * Gson fills these public fields from one config entry, using the names in @SerializedName. A key
 * missing from the JSON leaves its String null and the offset 0.
 */
package pribeno.solution.com.superspeed.alarm2.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One reminder of the notification config: type is phone_booster, junk_file, battery_save or
 * cpu_cooler; offset_time_show_notify is the delay between reminders in minutes.
 */
public class NotifyItem {
    @SerializedName("type")
    public String type;

    @SerializedName("title")
    public String title;

    @SerializedName("message")
    public String message;

    @SerializedName("textButton")
    public String textButton;

    @SerializedName("offset_time_show_notify")
    public int offset_time_show_notify;

    public String getTextButton() {
        return textButton;
    }
}
