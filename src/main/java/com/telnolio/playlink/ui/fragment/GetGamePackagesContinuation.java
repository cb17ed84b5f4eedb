/*
 * Holds the suspended state of `SettingsKt.getGamePackages`. On resumption it stores the resume
 * value in `result`, sets the sign bit of `label`, and calls `SettingsKt.loadGameList` with this
 * continuation. If that call suspends again, the marker is passed straight up. Otherwise the
 * outcome goes through `Result.iI1ill1I` before being returned.
 */
package com.telnolio.playlink.ui.fragment;

import kotlin.Result;

import coroutines.Continuation;

import intrinsics.IntrinsicsKt;

import internal.ContinuationImpl;
import internal.DebugMetadata;

@DebugMetadata(c = "com.telnolio.playlink.ui.fragment.SettingsKt", f = "Settings.kt", l = {37}, m = "getGamePackages")
public final class GetGamePackagesContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public GetGamePackagesContinuation(Continuation<? super GetGamePackagesContinuation> continuation) {
        super((Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = SettingsKt.loadGameList(null, null, this, null, false);
        if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return outcome;
        }
        return Result.iI1ill1I(outcome);
    }
}
