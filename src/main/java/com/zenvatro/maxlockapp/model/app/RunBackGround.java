/*
 * LitePal model with one string column; callers must parse it as a number, since nothing here
 * checks the text.
 */
package com.zenvatro.maxlockapp.model.app;

import org.litepal.crud.LitePalSupport;

/** Single row (id 1): the background-run value as a decimal string. */
public class RunBackGround extends LitePalSupport {
    private String runService;

    public String getRunService() {
        return runService;
    }

    public void setRunService(String runService) {
        this.runService = runService;
    }
}
