/*
 * Suspend lambda that builds the game-package list for a set of package names. It takes the
 * `gameList` object from the supplied config, or fetches it with `SettingsKt.fetchGameListJson`
 * when the config is null or lacks that key. It then parses the entry for each requested name that
 * is present. Failures are caught and returned inside the result value rather than thrown.
 * `invoke` first builds a fresh instance through `create`, copying the captured fields, and then
 * runs it at once.
 */
package com.telnolio.playlink.ui.fragment;

import functions.Function2;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import coroutines.Continuation;

import intrinsics.IntrinsicsKt;

import internal.DebugMetadata;
import internal.SuspendLambda;

import org.json.JSONException;
import org.json.JSONObject;

@DebugMetadata(c = "com.telnolio.playlink.ui.fragment.SettingsKt$getGamePackages$2", f = "Settings.kt", l = {}, m = "invokeSuspend")
public final class GamePackagesSuspendLambda extends SuspendLambda implements Function2 {
    public final String $configKey;
    public final JSONObject $gameConfig;
    public final boolean $isTestMode;
    public final List<String> $packageNames;

    public GamePackagesSuspendLambda(String configKey, List packageNames, Continuation continuation, JSONObject gameConfig, boolean isTestMode) {
        super(2, continuation);
        this.$gameConfig = gameConfig;
        this.$configKey = configKey;
        this.$isTestMode = isTestMode;
        this.$packageNames = packageNames;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new GamePackagesSuspendLambda(this.$configKey, this.$packageNames, continuation, this.$gameConfig, this.$isTestMode);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((GamePackagesSuspendLambda) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The suspended marker is fetched but never returned. The body contains no suspension
        // point.
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // If the lambda is resumed with a failure, that failure is thrown here, before any work is
        // done.
        ResultKt.throwOnFailure(obj);
        Object result;
        try {
            JSONObject gameConfig = this.$gameConfig;
            JSONObject gameList = gameConfig != null ? gameConfig.optJSONObject("gameList") : null;
            if (gameList == null) {
                gameList = SettingsKt.fetchGameListJson(this.$configKey, this.$isTestMode);
            }
            // Reached when neither the config nor the fetch yields an object. The exception thrown
            // here is caught just below and turned into a failure result.
            if (gameList == null) {
                throw new JSONException("Missing gameList object");
            }
            List<String> packageNames = this.$packageNames;
            ArrayList packages = new ArrayList();
            // Names are looked up in the caller's order, and names absent from `gameList` are
            // skipped. For example, with names [a, b, a] and only `a` in the list, the result
            // holds two parsed entries for `a`.
            for (String packageName : packageNames) {
                JSONObject gameJson = gameList.optJSONObject(packageName);
                if (gameJson != null) {
                    packages.add(SettingsKt.parseGamePackage(gameJson));
                }
            }
            result = Result.Ilili(packages);
        } catch (IOException e) {
            result = Result.Ilili(ResultKt.createFailure(e));
        } catch (JSONException e2) {
            result = Result.Ilili(ResultKt.createFailure(e2));
        } catch (Exception e3) {
            result = Result.Ilili(ResultKt.createFailure(e3));
        }
        return Result.iI1ill1I(result);
    }
}
