/*
 * Immutable event holding a single flag, fixed at construction.
 */
package com.zenvatro.maxlockapp.model;

/** Posted when an app's lock state was flipped, so the locked count is read again. */
public class LockChangeEvent {
    public final boolean changed;

    public LockChangeEvent(boolean changed) {
        this.changed = changed;
    }
}
