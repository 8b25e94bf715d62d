/*
 * Holds only the list; the field stays null until a caller assigns it.
 */
package pribeno.solution.com.superspeed.bean;

import java.util.List;

/**
 * The installed apps (label and package), cached under this class's name so an uninstalled app
 * can still be named.
 */
public class ListAppModel {
    public List<FileApkModel> list;
}
