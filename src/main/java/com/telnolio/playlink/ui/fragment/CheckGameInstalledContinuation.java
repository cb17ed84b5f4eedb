/*
 * Holds the suspended state of `GameFragment.checkGameInstalled`. `invokeSuspend` saves the resume
 * value in `result`, sets the sign bit of `label` to mark the call as a resumption, and re-enters
 * `checkGameInstalled` with this same object so it continues from its saved state.
 */
package com.telnolio.playlink.ui.fragment;

import coroutines.Continuation;

import internal.ContinuationImpl;
import internal.DebugMetadata;

@DebugMetadata(c = "com.telnolio.playlink.ui.fragment.GameFragment", f = "GameFragment.kt", l = {602}, m = "checkGameInstalled")
public final class CheckGameInstalledContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    // This field holds the fragment passed back as the first argument when the call is re-entered.
    public final GameFragment this$0;

    public CheckGameInstalledContinuation(GameFragment gameFragment, Continuation<? super CheckGameInstalledContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = gameFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return GameFragment.checkGameInstalled(this.this$0, this);
    }
}
