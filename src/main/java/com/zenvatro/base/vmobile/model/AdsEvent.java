/*
 * Carries one public flag, set by the constructor, for subscribers to read.
 */
package com.zenvatro.base.vmobile.model;

/**
 * EventBus event posted when a native ad was clicked.
 */
public class AdsEvent {
    public boolean clicked;

    public AdsEvent(boolean clicked) {
        this.clicked = clicked;
    }
}
