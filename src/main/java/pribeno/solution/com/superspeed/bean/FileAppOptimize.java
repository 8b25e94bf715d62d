/*
 * Immutable pair of package name and label, made Parcelable by hand: writeToParcel writes
 * packageName and then appName, and the Parcel constructor reads them back in that same order.
 */
package pribeno.solution.com.superspeed.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One app of the running-app battery list: its package and label. Passed as an
 * ArrayList extra under this class's name.
 */
public class FileAppOptimize implements Parcelable {

    private String packageName;
    private String appName;

    public FileAppOptimize(String packageName, String appName) {
        this.packageName = packageName;
        this.appName = appName;
    }

    /**
     * Reads in exactly the order writeToParcel writes; changing either order alone would swap the
     * two fields.
     */
    protected FileAppOptimize(Parcel in) {
        packageName = in.readString();
        appName = in.readString();
    }

    public static final Creator<FileAppOptimize> CREATOR = new Creator<FileAppOptimize>() {
        @Override
        public FileAppOptimize createFromParcel(Parcel in) {
            return new FileAppOptimize(in);
        }

        @Override
        public FileAppOptimize[] newArray(int size) {
            return new FileAppOptimize[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(appName);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }
}
