package com.zenvatro.maxlockapp.model;

/**
 * Steps of drawing a new pattern: draw it, then draw it again to confirm.
 */
public enum LockStage {
    /** Waiting for the first drawing. */
    Introduction,
    /** The first drawing had too few dots; waiting for a new first drawing. */
    ChoiceTooShort,
    /** The first drawing was accepted; it becomes the pending pattern. */
    FirstChoiceValid,
    /** Waiting for the same pattern again. */
    NeedToConfirm,
    /** The second drawing differed from the pending one; waiting for another try. */
    ConfirmWrong,
    /** Both drawings matched; the pattern is saved. */
    ChoiceConfirmed
}
