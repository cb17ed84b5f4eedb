/*
 * Sends a GET for a URL through the shared NetworkDiagnostics client and reports the outcome
 * through a logger, packaged as a two-argument coroutine block. invoke builds a fresh instance
 * through create and runs invokeSuspend once with Unit. A successful response goes to
 * NetworkDiagnostics.readResponse with the same logger. Any other status logs HTTP and the code.
 * Thrown errors are caught and logged by kind, and the response is closed on both normal and
 * exceptional exit.
 */
package com.telnolio.playlink.download;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import iiliiIlll.l1ilIIi_2;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.io.CloseableKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.Request;
import okhttp3.Response;

@DebugMetadata(c = "com.telnolio.playlink.download.NetworkDiagnostics$testPartialDownload$2", f = "NetworkDiagnostics.kt", l = {}, m = "invokeSuspend")
public final class PartialDownloadCheck extends SuspendLambda implements Function2 {
    public Object L$0;
    public final Function1<String, Unit> $logger;
    public final String $url;

    public PartialDownloadCheck(String url, Function1<? super String, Unit> logger, Continuation<? super PartialDownloadCheck> continuation) {
        super(2, (Continuation<Object>) continuation);
        this.$url = url;
        this.$logger = (Function1<String, Unit>) logger;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        PartialDownloadCheck partialDownloadCheck = new PartialDownloadCheck(this.$url, this.$logger, (Continuation) continuation);
        partialDownloadCheck.L$0 = value;
        return (Continuation<Unit>) (Continuation) partialDownloadCheck;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((PartialDownloadCheck) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object value) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(value);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        String url = this.$url;
        Function1<String, Unit> logger = this.$logger;
        Object result;
        try {
            l1ilIIi_2.iI1ill1I_2 companion = l1ilIIi_2.iiIiii1;
            // Request.Builder uses GET unless another method is set; url throws
            // IllegalArgumentException for a malformed URL, which the outer catch records.
            Request request = new Request.Builder()
                .url(url)
                .build();
            // execute runs the call synchronously on the current thread and throws IOException on
            // network failure, which lands in the outer catch.
            Response response = NetworkDiagnostics.getClient().newCall(request).execute();
            try {
                // isSuccessful covers codes 200 to 299, so a 206 goes to readResponse while a 404
                // logs "HTTP 404".
                if (response.isSuccessful()) {
                    NetworkDiagnostics networkDiagnostics = NetworkDiagnostics.INSTANCE;
                    ilIi11ii.l11iI1Il_2.lili11i(response, "resp");
                    NetworkDiagnostics.readResponse(networkDiagnostics, response, logger);
                } else {
                    logger.invoke("[FAIL] [Download] HTTP " + response.code());
                }
                Unit unit = Unit.INSTANCE;
            } catch (Throwable th) {
                // closeFinally closes the response and, if closing also throws, attaches that
                // error to th as suppressed; th2 is the same object as th, so it then reaches the
                // outer catch.
                try {
                    throw th;
                } catch (Throwable th2) {
                    CloseableKt.closeFinally(response, th);
                    throw th2;
                }
            }
            // On the normal path there is no cause, so an error thrown while closing surfaces on
            // its own in the outer catch.
            CloseableKt.closeFinally(response, null);
            result = l1ilIIi_2.Ilili(Unit.INSTANCE);
        } catch (Throwable th) {
            l1ilIIi_2.iI1ill1I_2 companion = l1ilIIi_2.iiIiii1;
            result = l1ilIIi_2.Ilili(ResultKt.createFailure(th));
        }
        Throwable error = l1ilIIi_2.llIi1ilI1(result);
        if (error != null) {
            // None of these three exception types extends another, so each gets its own message;
            // anything else, such as the IllegalArgumentException from a bad URL, logs its simple
            // class name, e.g. "IllegalArgumentException: ...".
            if (error instanceof SocketTimeoutException) {
                logger.invoke("[FAIL] [Download] Timeout: " + error.getMessage());
            } else if (error instanceof SocketException) {
                logger.invoke("[FAIL] [Download] Socket error: " + error.getMessage());
            } else if (error instanceof UnknownHostException) {
                logger.invoke("[FAIL] [Download] Unknown host: " + error.getMessage());
            } else {
                logger.invoke("[FAIL] [Download] " + error.getClass().getSimpleName() + ": " + error.getMessage());
            }
        }
        // Both the success and failure paths return whatever l1ilIIi_2.iI1ill1I derives from
        // result.
        return l1ilIIi_2.iI1ill1I(result);
    }
}
