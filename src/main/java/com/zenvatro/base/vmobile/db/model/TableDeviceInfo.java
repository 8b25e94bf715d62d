/*
 * LitePal model whose public string fields are stored as the columns of one table; DatabaseUtil
 * only ever reads the first row.
 */
package com.zenvatro.base.vmobile.db.model;

import org.litepal.crud.LitePalSupport;

/**
 * The single stored device row: registration time (ms), ANDROID_ID, app identity, OS version and
 * the country from the lookup.
 */
public class TableDeviceInfo extends LitePalSupport {
    public String timereg;
    public String deviceID;
    public String packageName;
    public String code;
    public String osVersion;
    public String version;
    public String country;

    @Override
    public String toString() {
        // Readable dump of every field for logging; a null field prints as "null".
        return "TableDeviceInfo{deviceID=" + deviceID + ", packageName=" + packageName + ", code=" + code
                + ", version=" + version + ", osVersion=" + osVersion + ", country=" + country
                + ", timereg=" + timereg + "}";
    }
}
