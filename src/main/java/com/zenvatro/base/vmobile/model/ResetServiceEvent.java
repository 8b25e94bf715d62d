/*
 * Event that carries one public flag, needReset, fixed at construction for the subscriber to
 * check.
 */
package com.zenvatro.base.vmobile.model;

/**
 * EventBus event asking the Application to schedule the lock service restart.
 */
public class ResetServiceEvent {
    public boolean needReset;

    public ResetServiceEvent(boolean needReset) {
        this.needReset = needReset;
    }
}
