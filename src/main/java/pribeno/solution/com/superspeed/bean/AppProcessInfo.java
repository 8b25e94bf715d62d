/*
 * A mutable holder filled by the scans and passed between screens as a Parcelable. writeToParcel
 * and the Parcel constructor must handle the same fields in the same order, since Parcel data
 * carries no names.
 */
package pribeno.solution.com.superspeed.bean;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One app, running process or file found by a cleaner scan: name, icon, size in bytes, package,
 * file path (junk and big-file scans), process ids and whether it is checked for cleaning.
 * The icon is not parcelled; it is loaded again from the package where it is shown.
 */
public class AppProcessInfo implements Parcelable {
    private String appName;
    /**
     * Not parcelled, so a copy read from a Parcel has a null icon.
     */
    private Drawable icon;
    private long memory;
    private String appPkg;
    private String path;
    private int uid;
    private int pid;
    private String processName;
    private boolean check;
    private boolean system;

    public AppProcessInfo() {
    }

    /**
     * processName starts as the package name; pid and system stay 0 and false until they are set.
     */
    public AppProcessInfo(String appName, Drawable icon, long memory, String appPkg, String path, int uid, boolean check) {
        this.appName = appName;
        this.icon = icon;
        this.memory = memory;
        this.appPkg = appPkg;
        this.path = path;
        this.uid = uid;
        this.check = check;
        this.processName = appPkg;
    }

    protected AppProcessInfo(Parcel in) {
        appName = in.readString();
        memory = in.readLong();
        appPkg = in.readString();
        path = in.readString();
        uid = in.readInt();
        pid = in.readInt();
        processName = in.readString();
        // Each boolean travels as one byte, 1 for true and 0 for false.
        check = in.readByte() != 0;
        system = in.readByte() != 0;
    }

    public static final Creator<AppProcessInfo> CREATOR = new Creator<AppProcessInfo>() {
        @Override
        public AppProcessInfo createFromParcel(Parcel in) {
            return new AppProcessInfo(in);
        }

        @Override
        public AppProcessInfo[] newArray(int size) {
            return new AppProcessInfo[size];
        }
    };

    /**
     * Writes appName, memory, appPkg, path, uid, pid, processName, check, system in that order.
     * Reordering here without the Parcel constructor misreads every field after the change.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appName);
        dest.writeLong(memory);
        dest.writeString(appPkg);
        dest.writeString(path);
        dest.writeInt(uid);
        dest.writeInt(pid);
        dest.writeString(processName);
        dest.writeByte((byte) (check ? 1 : 0));
        dest.writeByte((byte) (system ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAppName() { return appName; }
    public void setAppName(String appName) { this.appName = appName; }
    public Drawable getIcon() { return icon; }
    public void setAppIcon(Drawable icon) { this.icon = icon; }
    public long getMemory() { return memory; }
    public void setMemory(long memory) { this.memory = memory; }
    public String getAppPkg() { return appPkg; }
    /**
     * appPkg and path have no setters; only the seven-argument constructor or a Parcel sets them.
     */
    public String getPath() { return path; }
    public int getPid() { return pid; }
    public void setPid(int pid) { this.pid = pid; }
    /**
     * uid can be set but has no getter; it still travels in the Parcel.
     */
    public void setUid(int uid) { this.uid = uid; }
    public String getProcessName() { return processName; }
    public void setProcessName(String processName) { this.processName = processName; }
    public boolean isCheck() { return check; }
    public void setCheck(boolean check) { this.check = check; }
    public void setSystem(boolean system) { this.system = system; }
}
