/*
 * Plain fields only; id starts at 0 until a caller sets it.
 */
package pribeno.solution.com.superspeed.bean;

/**
 * One row of the install table (app.storage.db.InstallDao): a title and the time it was stored.
 */
public class TimeConfigActive {
    public int id;
    public String title;
    public long time;
}
