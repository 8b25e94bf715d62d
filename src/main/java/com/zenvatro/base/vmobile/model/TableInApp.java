/*
 * LitePal model with one private string column, which is read and written through its getter and
 * setter.
 */
package com.zenvatro.base.vmobile.model;

import org.litepal.crud.LitePalSupport;

/**
 * One row (id 1) holding "1" while an app activity is resumed and "0" after it pauses.
 */
public class TableInApp extends LitePalSupport {
    private String appRun;

    public TableInApp() {
    }

    public TableInApp(String appRun) {
        this.appRun = appRun;
    }

    public String getAppRun() {
        return appRun;
    }

    public void setAppRun(String appRun) {
        this.appRun = appRun;
    }
}
