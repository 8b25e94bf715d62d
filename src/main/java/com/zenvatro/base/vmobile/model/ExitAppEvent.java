/*
 * Holds one public flag set by its constructor; FinishActivity reacts to the event whatever the
 * flag's value.
 */
package com.zenvatro.base.vmobile.model;

/**
 * Sticky EventBus event posted when the app exits without an ad.
 */
public class ExitAppEvent {
    public boolean exit;

    public ExitAppEvent(boolean exit) {
        this.exit = exit;
    }
}
