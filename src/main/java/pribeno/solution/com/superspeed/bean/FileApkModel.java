/*
 * Data holder with no logic; it is Serializable so it can travel as an Intent extra, and all three
 * fields are Strings, which serialize as they are.
 */
package pribeno.solution.com.superspeed.bean;

import java.io.Serializable;

/**
 * One app's APK: the file path, the package name and the app's label. Passed to
 * CleanApkMainActivity as an Intent extra under this class's name, and kept in ListAppModel.
 */
public class FileApkModel implements Serializable {
    public String filePath;
    public String packageName;
    public String nameApk;
}
