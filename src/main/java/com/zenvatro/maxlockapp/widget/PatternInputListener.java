/*
 * Reduces LockPatternView's four callbacks to one: only onPatternDetected is passed on, to the
 * Callback, and onPatternStart resets the view's colouring, while cleared and cell-added events
 * are ignored. The constructor only stores the view, so the caller must still pass this listener
 * to setOnPatternListener.
 */
package com.zenvatro.maxlockapp.widget;

import java.util.List;

/**
 * Listens to a {@link LockPatternView} and hands each finished pattern (finger lifted) to its
 * {@link Callback}.
 */
public class PatternInputListener implements LockPatternView.OnPatternListener {

    public interface Callback {
        void onPatternComplete(List<LockPatternView.Cell> pattern);
    }

    private final LockPatternView patternView;
    /**
     * May stay null, in which case finished patterns are dropped.
     */
    private Callback callback;

    public PatternInputListener(LockPatternView patternView) {
        this.patternView = patternView;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onPatternStart() {
        // A new stroke is drawn in the normal colours even if the last one was marked wrong.
        patternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
    }

    @Override
    public void onPatternCleared() {
    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        if (callback != null) {
            callback.onPatternComplete(pattern);
        }
    }
}
