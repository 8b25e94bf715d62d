/*
 * LitePal-persisted holder of one package-name string, with no logic of its own; LitePalSupport
 * supplies the row id and the save and update calls.
 */
package com.zenvatro.maxlockapp.model.app;

import org.litepal.crud.LitePalSupport;

/** Single row (id 1): the package that was unlocked last and is re-locked when the user leaves it. */
public class DataStoreLockApp extends LitePalSupport {
    private String appNamePack;

    public String getAppNamePack() {
        return appNamePack;
    }

    public void setAppNamePack(String appNamePack) {
        this.appNamePack = appNamePack;
    }
}
