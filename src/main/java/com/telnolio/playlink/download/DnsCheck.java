/*
 * Resolves the host of a URL and reports the outcome as text lines through a supplied logger,
 * packaged as a two-argument coroutine block. invoke builds a fresh copy through create, which
 * puts the scope in L$0, then runs invokeSuspend once with Unit. invokeSuspend never suspends: it
 * gets the host from NetworkDiagnostics.extractHost, looks up every address for that host, and
 * logs either the addresses with the time taken or the failure message.
 */
package com.telnolio.playlink.download;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import iiliiIlll.l1ilIIi_2;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.collections.ArraysKt;

import java.net.InetAddress;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.telnolio.playlink.download.NetworkDiagnostics$checkDns$2", f = "NetworkDiagnostics.kt", l = {}, m = "invokeSuspend")
public final class DnsCheck extends SuspendLambda implements Function2 {
    public Object L$0;
    public final Function1<String, Unit> $logger;
    public final String $url;

    public DnsCheck(String url, Function1<? super String, Unit> logger, Continuation<? super DnsCheck> continuation) {
        super(2, (Continuation<Object>) continuation);
        this.$url = url;
        this.$logger = (Function1<String, Unit>) logger;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        DnsCheck dnsCheck = new DnsCheck(this.$url, this.$logger, (Continuation) continuation);
        dnsCheck.L$0 = value;
        return (Continuation<Unit>) (Continuation) dnsCheck;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((DnsCheck) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object value) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(value);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        String host = NetworkDiagnostics.extractHost(NetworkDiagnostics.INSTANCE, this.$url);
        // A null host is logged as an invalid URL and ends the check with Unit, without any
        // lookup.
        if (host == null) {
            this.$logger.invoke("[FAIL] [DNS] Invalid URL: " + this.$url);
            return Unit.INSTANCE;
        }
        Function1<String, Unit> logger = this.$logger;
        Object result;
        try {
            l1ilIIi_2.iI1ill1I_2 companion = l1ilIIi_2.iiIiii1;
            long startTime = System.currentTimeMillis();
            // getAllByName blocks this thread until resolution ends and throws
            // UnknownHostException when no address is found; the catch below turns that into a
            // failure value instead of letting it escape.
            InetAddress[] allByName = InetAddress.getAllByName(host);
            // Wall-clock milliseconds, so a start of 1000 and an end of 1042 log "(42ms)".
            long elapsed = System.currentTimeMillis() - startTime;
            ilIi11ii.l11iI1Il_2.lili11i(allByName, "addresses");
            logger.invoke("[SUCCESS] [DNS] " + host + " -> "
                    + ArraysKt.joinToString$default(allByName, null, null, null, 0, null, null, 63, null) + " (" + elapsed + "ms)");
            result = l1ilIIi_2.Ilili(Unit.INSTANCE);
        } catch (Throwable th) {
            l1ilIIi_2.iI1ill1I_2 companion = l1ilIIi_2.iiIiii1;
            result = l1ilIIi_2.Ilili(ResultKt.createFailure(th));
        }
        // A throwable here comes only from the catch branch, so resolver errors end up as a FAIL
        // log line rather than propagating out of the block.
        Throwable error = l1ilIIi_2.llIi1ilI1(result);
        if (error != null) {
            this.$logger.invoke("[FAIL] [DNS] Failed to resolve " + host + ": " + error.getMessage());
        }
        return l1ilIIi_2.iI1ill1I(result);
    }
}
