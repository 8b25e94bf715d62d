/*
 * Plain fields with no logic; ChargingAppService fills the start pair on connect, the end pair on
 * disconnect, and zeroes the end pair on connect.
 */
package pribeno.solution.com.superspeed.bean;

/**
 * One row of the charging table (app.storage.db.ChargingDao): the battery level and time when
 * charging started and ended, and whether the charging report is on (active = 1).
 */
public class ChargingModel {
    public String title;
    public long percentage_start;
    public long percentage_end;
    public long time_start;
    public long time_end;
    public int active;
}
