/*
 * A mutable record that carries one reminder between MyAlarmDataBase, which fills it from a row,
 * and the code that arms alarms. The eleven-argument constructor sets everything except the id,
 * which setID adds once the row id is known. setUpdate refreshes the shown texts and the offset
 * from a server config item without touching storage.
 */
package pribeno.solution.com.superspeed.alarm2.Model;

/**
 * One stored reminder (a row of MyAlarmDataBase). title holds the reminder type (phone_booster,
 * junk_file, battery_save or cpu_cooler); titleContent, message and strButton are the texts shown;
 * timeOffset is the delay between firings.
 */
public class AlarmModel {

    /**
     * The SQLite row id; it stays 0 until setID is called, for example on a model not yet
     * inserted.
     */
    private int id;
    private String title;
    private String time;
    private String wakeType;
    private String repeatType;
    private String repeatCode;
    private String ring;
    /**
     * Kept as text, not a boolean.
     */
    private String active;
    private String titleContent;
    private String strButton;
    private String message;
    /**
     * Minutes; AlarmService.setSingleAlarm fires at now plus this value.
     */
    private int timeOffset;

    /**
     * Leaves every String null and both ints 0.
     */
    public AlarmModel() {
    }

    /**
     * Takes the fields in the table's column order after id, which is how
     * MyAlarmDataBase.fromCursor calls it.
     */
    public AlarmModel(String title, String time, String wakeType, String repeatType,
                      String repeatCode, String ring, String active, String titleContent,
                      String strButton, String message, int timeOffset) {
        this.title = title;
        this.time = time;
        this.wakeType = wakeType;
        this.repeatType = repeatType;
        this.repeatCode = repeatCode;
        this.ring = ring;
        this.active = active;
        this.titleContent = titleContent;
        this.strButton = strButton;
        this.message = message;
        this.timeOffset = timeOffset;
    }

    /**
     * Copies the texts and the offset of a config item; a null item leaves the alarm as it is.
     */
    public void setUpdate(NotifyItem item) {
        if (item == null) {
            return;
        }
        // title, which names the reminder type, is left alone. The stored row changes only when
        // the caller passes this model to updateAlarm.
        this.titleContent = item.title;
        this.message = item.message;
        this.strButton = item.getTextButton();
        // An offset of 0, which is also what a key missing from the config JSON gives, makes
        // AlarmService arm the reminder about a day later, because the time cut to the minute is
        // never after now.
        this.timeOffset = item.offset_time_show_notify;
    }

    public int getID() {
        return id;
    }

    public void setID(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getWakeType() {
        return wakeType;
    }

    public void setWakeType(String wakeType) {
        this.wakeType = wakeType;
    }

    public String getRepeatType() {
        return repeatType;
    }

    public void setRepeatType(String repeatType) {
        this.repeatType = repeatType;
    }

    public String getRepeatCode() {
        return repeatCode;
    }

    public void setRepeatCode(String repeatCode) {
        this.repeatCode = repeatCode;
    }

    public String getRing() {
        return ring;
    }

    public void setRing(String ring) {
        this.ring = ring;
    }

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public String getTitleContent() {
        return titleContent;
    }

    public void setTitleContent(String titleContent) {
        this.titleContent = titleContent;
    }

    public String getStrButton() {
        return strButton;
    }

    public void setStrButton(String strButton) {
        this.strButton = strButton;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getTimeOffset() {
        return timeOffset;
    }

    public void setTimeOffset(int timeOffset) {
        this.timeOffset = timeOffset;
    }
}
