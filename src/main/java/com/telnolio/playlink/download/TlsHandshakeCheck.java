/*
 * Sends a HEAD request to a URL through the shared NetworkDiagnostics client and logs the
 * negotiated protocol, the status code and the elapsed time, packaged as a two-argument coroutine
 * block that yields a boxed Boolean. invoke builds a fresh instance through create and runs
 * invokeSuspend once with Unit, which never suspends. Only a thrown error takes the failure
 * branch, so any status code, 404 included, is logged as SUCCESS. Failures are logged by exception
 * type.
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

import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

@DebugMetadata(c = "com.telnolio.playlink.download.NetworkDiagnostics$checkTlsHandshake$2", f = "NetworkDiagnostics.kt", l = {}, m = "invokeSuspend")
public final class TlsHandshakeCheck extends SuspendLambda implements Function2 {
    public Object L$0;
    public final Function1<String, Unit> $logger;
    public final String $url;

    public TlsHandshakeCheck(String url, Function1<? super String, Unit> logger, Continuation<? super TlsHandshakeCheck> continuation) {
        super(2, (Continuation<Object>) continuation);
        this.$url = url;
        this.$logger = (Function1<String, Unit>) logger;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        TlsHandshakeCheck tlsHandshakeCheck = new TlsHandshakeCheck(this.$url, this.$logger, (Continuation) continuation);
        tlsHandshakeCheck.L$0 = value;
        return (Continuation<Unit>) (Continuation) tlsHandshakeCheck;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((TlsHandshakeCheck) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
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
            // The timing covers connecting, the handshake and the arrival of the response headers,
            // because execute returns once the headers are in.
            long startTime = System.currentTimeMillis();
            Request request = new Request.Builder()
                .url(url)
                .head()
                .build();
            Response response = NetworkDiagnostics.getClient().newCall(request).execute();
            try {
                long elapsed = System.currentTimeMillis() - startTime;
                // A Protocol prints as its identifier, so a line reads, for example, "[SUCCESS]
                // [TLS] h2 200 (85ms)".
                Protocol protocol = response.protocol();
                int code = response.code();
                logger.invoke("[SUCCESS] [TLS] " + protocol + " " + code + " (" + elapsed + "ms)");
                Unit unit = Unit.INSTANCE;
            } catch (Throwable th) {
                // The nested rethrow closes the response with th as the cause, then sends th on to
                // the outer catch.
                try {
                    throw th;
                } catch (Throwable th2) {
                    CloseableKt.closeFinally(response, th);
                    throw th2;
                }
            }
            CloseableKt.closeFinally(response, null);
            // On success the wrapped value is boxed true.
            result = l1ilIIi_2.Ilili(Boxing.boxBoolean(true));
        } catch (Throwable th) {
            l1ilIIi_2.iI1ill1I_2 companion = l1ilIIi_2.iiIiii1;
            result = l1ilIIi_2.Ilili(ResultKt.createFailure(th));
        }
        Throwable error = l1ilIIi_2.llIi1ilI1(result);
        if (error != null) {
            // These two SSL exceptions are siblings, not subtypes of each other, so each test
            // matches exactly. An unresolvable host throws UnknownHostException, which falls to
            // the last branch and logs its class name.
            if (error instanceof SSLHandshakeException) {
                logger.invoke("[FAIL] [TLS] SSL handshake failed: " + error.getMessage());
            } else if (error instanceof SSLPeerUnverifiedException) {
                logger.invoke("[FAIL] [TLS] Peer not verified: " + error.getMessage());
            } else if (error instanceof SocketTimeoutException) {
                logger.invoke("[FAIL] [TLS] Timeout: " + error.getMessage());
            } else {
                logger.invoke("[FAIL] [TLS] " + error.getClass().getSimpleName() + ": " + error.getMessage());
            }
        }
        // The method returns either boxed false or result itself, depending on what
        // l1ilIIi_2.lili11i(result) reports.
        Boolean fallback = Boxing.boxBoolean(false);
        return l1ilIIi_2.lili11i(result) ? fallback : result;
    }
}
