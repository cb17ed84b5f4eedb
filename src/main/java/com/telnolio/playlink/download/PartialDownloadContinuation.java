/*
 * Resumes a suspended testPartialDownload call of NetworkDiagnostics. invokeSuspend stores the
 * resumed value, sets the sign bit of label and calls NetworkDiagnostics.probeUrl again with null
 * arguments, passing this object as the continuation.
 */
package com.telnolio.playlink.download;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import iiliiIlll.l1ilIIi_2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.telnolio.playlink.download.NetworkDiagnostics", f = "NetworkDiagnostics.kt", l = {186}, m = "testPartialDownload-0E7RQCE")
public final class PartialDownloadContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final NetworkDiagnostics this$0;

    public PartialDownloadContinuation(NetworkDiagnostics networkDiagnostics, Continuation<? super PartialDownloadContinuation> continuation) {
        super((Continuation<Object>) continuation);
        this.this$0 = networkDiagnostics;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        Object probeResult = NetworkDiagnostics.probeUrl(this.this$0, null, null, this);
        // If probeUrl suspends again, the COROUTINE_SUSPENDED marker goes back unchanged so the
        // caller also suspends; otherwise the value passes through l1ilIIi_2.iI1ill1I before it is
        // returned.
        return probeResult == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? probeResult : l1ilIIi_2.iI1ill1I(probeResult);
    }
}
