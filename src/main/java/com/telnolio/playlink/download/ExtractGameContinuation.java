/*
 * Holds the saved locals of a suspended extractGame run in DownloadManager: status, manager,
 * callback, game package, file, a long and the resumed result. When it is resumed, invokeSuspend
 * stores the value, sets the top bit of label and calls extractArchive again, passing this object.
 */
package com.telnolio.playlink.download;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import com.telnolio.playlink.models.DownloadStatus;
import com.telnolio.playlink.models.GamePackage;

import java.io.File;

@DebugMetadata(c = "com.telnolio.playlink.download.DownloadManager", f = "DownloadManager.kt", l = {555, 569}, m = "extractGame")
public final class ExtractGameContinuation extends ContinuationImpl {
    public DownloadStatus downloadStatus;
    public DownloadManager downloadManager;
    public Function1 callback;
    public GamePackage gamePackage;
    public long J$0;
    public File file;
    public int label;
    public Object result;
    public final DownloadManager this$0;

    public ExtractGameContinuation(DownloadManager manager, Continuation<? super ExtractGameContinuation> continuation) {
        super((Continuation<Object>) continuation);
        this.this$0 = manager;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // OR with Integer.MIN_VALUE sets only the sign bit, so a label of 1 becomes 0x80000001
        // while the low bits keep their value.
        this.label |= Integer.MIN_VALUE;
        // All four arguments are null, so extractArchive can work only from the state saved in
        // this continuation.
        return this.this$0.extractArchive(null, null, null, null, this);
    }
}
