package com.zenvatro.base.vmobile.model;

/**
 * Sticky EventBus event posted when the exit ad has closed and the app is finishing.
 */
public class AdsFinishEvent {
}
