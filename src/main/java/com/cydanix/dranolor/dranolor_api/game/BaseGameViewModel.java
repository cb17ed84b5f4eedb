/*
 * Runs a hosted mini-game inside a room by chaining enterRoom, startLogin, the subclass's
 * requestLogin, initSdk and loadGame, which hands the game view to the subclass. A failure at the
 * login, SDK-init or load step schedules a fresh start from login after five seconds. The fields
 * gameId, roomId and active are shared by all steps. Async callbacks compare their captured gameId
 * with the current one and check active, so results from an earlier game or after release are
 * dropped. The SDK then calls back through the listener methods to ask for config, view size and a
 * renewed login code, and each request is answered through its state handle.
 */
package com.cydanix.dranolor.dranolor_api.game;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import com.cydanix.feature.config.bean.AppConfiguration;

import base.core.feature.config.ConfigProvider;
import base.core.live.api.game.state.CurrentGameHolder;
import base.core.live.api.room.RoomManager;
import base.core.live.api.stats.EventTracker;
import base.core.live.api.stats.GameStepReporter;

import tech.renlefen.mgp.SudMGPWrapper.decorator.SudFSMMGDecorator;
import tech.renlefen.mgp.SudMGPWrapper.decorator.SudFSMMGListener;
import tech.renlefen.mgp.SudMGPWrapper.decorator.SudFSTAPPDecorator;
import tech.renlefen.mgp.SudMGPWrapper.model.GameConfigModel;
import tech.renlefen.mgp.SudMGPWrapper.model.GameViewInfoModel;
import tech.renlefen.mgp.SudMGPWrapper.state.MGStateResponse;
import tech.renlefen.mgp.SudMGPWrapper.utils.SudJsonUtils;
import tech.renlefen.mgp.core.ISudFSMStateHandle;
import tech.renlefen.mgp.core.ISudFSTAPP;
import tech.renlefen.mgp.core.ISudListenerInitSDK;
import tech.renlefen.mgp.core.SudMGP;

public abstract class BaseGameViewModel implements SudFSMMGListener {
    /**
     * Bound to the main looper, so delayed retries run startLogin on the UI thread.
     */
    public final Handler mainHandler;
    /**
     * Receives game-to-app callbacks; loadGame sets this object as its listener.
     */
    public final SudFSMMGDecorator mgDecorator;
    public GameConfigModel gameConfig;
    /**
     * Zero means no game is loaded; destroyGame tests gameId > 0 and resets it to 0.
     */
    public long gameId;
    /**
     * Set true in the constructor and false only in release, with nothing setting it back. Once
     * false, enterRoom and loadGame return early and the login success callbacks do nothing.
     */
    public boolean active;
    /**
     * Wraps the app-to-game handle that loadMG returns; play, pause, destroy and notify calls go
     * through it.
     */
    public final SudFSTAPPDecorator fstappDecorator = new SudFSTAPPDecorator();
    public View gameView;
    public String roomId;
    public BaseGameViewModel() {
        mainHandler = new Handler(Looper.getMainLooper());
        mgDecorator = new SudFSMMGDecorator();
        gameConfig = new GameConfigModel();
        active = true;
    }

    public abstract String getAppId();

    public abstract String getAppKey();

    public abstract boolean isDebugMode();

    public abstract void requestLogin(Activity activity, String userId, String appId, LoginCallback callback);

    /**
     * 销毁上次创建的游戏
     */
    public abstract void onGameReset();

    /**
     * 游戏视图已创建，交由子类添加到页面中
     */
    public abstract void onGameViewReady(View gameView);

    /**
     * 提供游戏视图的尺寸信息
     */
    public abstract void fillViewInfo(GameViewInfoModel data);

    // ----------- 游戏相关 ----------------------
    public void play() {
        fstappDecorator.playMG();
    }

    /**
     * Checks run in order: an empty room id shows a toast, a released model is ignored, and a
     * repeat of the same game and room is a no-op. For example, calling enterRoom(a, "r1", 5)
     * twice starts the chain once.
     */
    public void enterRoom(Activity activity, String roomId, long gameId) {
        if (TextUtils.isEmpty(roomId)) {
            Toast.makeText(activity, "gameRoomId can not be empty", Toast.LENGTH_LONG).show();
            return;
        }
        if (!active) {
            return;
        }
        if (this.gameId == gameId && roomId.equals(this.roomId)) {
            return;
        }
        // destroyGame zeroes gameId and calls onGameReset, so the new ids must be assigned after
        // it or they would be wiped.
        destroyGame();
        this.roomId = roomId;
        this.gameId = gameId;
        CurrentGameHolder.holder.setGameId(gameId);
        startLogin(activity, gameId);
    }

    /**
     * Restarts the whole chain from login, not just the failed step. No attempt count is kept, so
     * every failure schedules another try.
     */
    public final void delayLoadGame(final Activity activity, final long gameId) {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startLogin(activity, gameId);
            }
        }, 5 * 1000L);
    }

    /**
     * 退出并销毁游戏
     */
    public final void destroyGame() {
        // With no game loaded this skips onGameReset too, so calling destroyGame twice is
        // harmless.
        if (gameId > 0) {
            fstappDecorator.destroyMG();
            mgDecorator.destroyMG();
            gameId = 0;
            CurrentGameHolder.holder.setGameId(0);
            gameView = null;
            onGameReset();
        }
    }

    public void reset() {
        destroyGame();
    }

    public void pause() {
        fstappDecorator.pauseMG();
    }

    public void release() {
        active = false;
        destroyGame();
    }

    public long getGameId() {
        return gameId;
    }

    /**
     * Returns -1 when there is no current room, which never matches the mode checks in
     * buildGameConfig.
     */
    public final int getMode() {
        return RoomManager.manager.getCurrentRoom() != null ? RoomManager.manager.getCurrentRoom().mode : -1;
    }

    // 初始化FSA+GameSDK
    public final void initSdk(final Activity activity, final long gameId, final String loginData) {
        final String appId = getAppId();
        final String appKey = getAppKey();
        GameStepReporter.reporter.report(gameId + "", "startInitSDK", null);
        // On success the chain moves to loadGame; on failure the toast appears only in debug mode
        // and a delayed retry is queued.
        SudMGP.initSDK(activity, appId, appKey, isDebugMode(), new ISudListenerInitSDK() {
            @Override
            public void onSuccess() {
                GameStepReporter.reporter.report(gameId + "", "initSDKSuccess", null);
                loadGame(activity, loginData, gameId);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                if (isDebugMode()) {
                    Toast.makeText(activity, "initSDK onFailure:" + errMsg + "(" + errCode + ")", Toast.LENGTH_LONG).show();
                }
                GameStepReporter.reporter.report(gameId + "", "initSDKFailed", "errCode=" + errCode + ",errMsg=" + errMsg + ", delayLoadGame after 5000L");
                delayLoadGame(activity, gameId);
            }
        });
    }

    public final void loadGame(final Activity activity, String loginData, final long gameId) {
        if (activity.isDestroyed() || !active) {
            return;
        }
        // If enterRoom switched games while login or init was in flight, the ids differ and the
        // stale load is dropped.
        if (gameId != this.gameId) {
            return;
        }
        // Set before loadMG, because the SDK reports its state requests through mgDecorator.
        mgDecorator.setSudFSMMGListener(this);

        ISudFSTAPP fstapp = SudMGP.loadMG(
                activity,
                getUserId(),
                roomId,
                loginData,
                gameId,
                getToken(),
                mgDecorator
        );
        // A null handle counts as bad parameters; the toast shows even outside debug mode before
        // the retry.
        if (fstapp != null) {
            GameStepReporter.reporter.report(gameId + "", "loadGameSuccess", null);
            EventTracker.tracker.trackGameLoaded(roomId, gameId);
            fstappDecorator.setISudFSTAPP(fstapp);

            gameView = fstapp.getGameView();
            onGameViewReady(gameView);
        } else {
            Toast.makeText(activity, "loadMG params error", Toast.LENGTH_LONG).show();
            GameStepReporter.reporter.report(gameId + "", "loadGameError", "loadMG params error, delayLoadGame after 5000L");
            delayLoadGame(activity, gameId);
        }
    }

    public final void startLogin(final Activity activity, final long gameId) {
        if (activity.isDestroyed()) {
            return;
        }
        // Rejects 0, the value destroyGame leaves behind, so a retry queued for a destroyed game
        // does nothing further.
        if (gameId <= 0) {
            return;
        }
        GameStepReporter.reporter.report(gameId + "", "startLogin", null);
        requestLogin(activity, getUserId(), getAppId(), new LoginCallback() {
            @Override
            public void onSuccess(String loginData) {
                // Guards against the model being released or a different game starting while the
                // login request was pending.
                if (!active || gameId != BaseGameViewModel.this.gameId) {
                    return;
                }
                GameStepReporter.reporter.report(gameId + "", "loginSuccess", null);
                initSdk(activity, gameId, loginData);
            }

            @Override
            public void onFailure() {
                // No active or game check here; the retried login's success callback performs that
                // filtering.
                GameStepReporter.reporter.report(gameId + "", "loginFailed", "delayLoadGame after 5000L");
                delayLoadGame(activity, gameId);
            }
        });
    }

    public abstract String getToken();

    public abstract String getUserId();

    public void handleCaptainLeft(String user_id) {
        // TextUtils.equals treats two nulls as equal, so the end notice is sent only when the ids
        // match, or when both are null.
        if (TextUtils.equals(mgDecorator.getCaptainUserId(), user_id)) {
            fstappDecorator.notifyAPPCommonSelfEnd();
        }
    }

    // ---------- 各种回调处理 ---------------------------------

    @Override
    public void onGameStarted() {

    }

    @Override
    public void onGameDestroyed() {

    }

    @Override
    public void onGetGameViewInfo(ISudFSMStateHandle stateHandle, String userId) {
        sendGameViewInfo(gameView, stateHandle);
    }

    @Override
    public void onGetGameCfg(ISudFSMStateHandle stateHandle, String userId) {
        buildGameConfig(stateHandle, userId);
    }

    @Override
    public void onExpireCode(ISudFSMStateHandle stateHandle, String userId) {
        // The SDK asks for a renewed login code, which is answered asynchronously through login.
        login(fstappDecorator, stateHandle);
    }

    /**
     * 登录码过期时重新获取登录码，并更新给 SDK
     */
    public void login(final SudFSTAPPDecorator decorator, final ISudFSMStateHandle handle) {
        // Passes a null activity, so every requestLogin implementation must accept null. If the
        // model is inactive when login succeeds, the handle is never answered.
        requestLogin(null, getUserId(), getAppId(), new LoginCallback() {
            @Override
            public void onSuccess(String loginData) {
                if (!active) {
                    return;
                }
                MGStateResponse stateResponse = new MGStateResponse();
                stateResponse.ret_code = 0;
                // The new code is pushed to the game before the handle reports ret_code 0.
                decorator.updateCode(loginData, null);
                handle.success(SudJsonUtils.toJson(stateResponse));
            }

            @Override
            public void onFailure() {
                MGStateResponse stateResponse = new MGStateResponse();
                stateResponse.ret_code = -1;
                handle.failure(SudJsonUtils.toJson(stateResponse));
            }
        });
    }


    public interface LoginCallback {
        void onSuccess(String loginData);

        void onFailure();
    }


    /**
     * SDK 请求应用返回游戏配置
     */
    public void buildGameConfig(ISudFSMStateHandle stateHandle, String userId) {
        // For the first and third listed ids, room mode 22 or 26 gives gameMode 2 and any other
        // mode gives 1. For the second id this applies only when the remote config flag is on. For
        // example, the first id in room mode 22 gives 2, and in mode 5 gives 1. gameConfig is
        // reused across games, but gameMode is reassigned on every call.
        if (gameId == 1472142747708284929L) {
            gameConfig.gameMode = getMode() == 22 || getMode() == 26 ? 2 : 1;
        } else if (gameId == 1599672757949743105L) {
            AppConfiguration appConfiguration = (AppConfiguration) ConfigProvider.current().get();
            if (appConfiguration != null && appConfiguration.getSud_config() != null && appConfiguration.getSud_config().getSswd_use_new_mode()) {
                gameConfig.gameMode = getMode() == 22 || getMode() == 26 ? 2 : 1;
            } else {
                gameConfig.gameMode = 1;
            }
        } else if (gameId == 1564814818015264770L) {
            gameConfig.gameMode = getMode() == 22 || getMode() == 26 ? 2 : 1;
        } else {
            gameConfig.gameMode = 1;
        }
        // Both UI flags are set on every request before the whole config is serialized as the
        // reply.
        gameConfig.ui.lobby_players.custom = true;
        gameConfig.ui.join_btn.custom = true;

        stateHandle.success(SudJsonUtils.toJson(gameConfig));
    }

    /**
     * SDK请求应用返回 Web 游戏视图容器高宽
     *
     * @param gameView     Web游戏视图
     * @param stateHandle 请求回包
     */
    public void sendGameViewInfo(final View gameView, final ISudFSMStateHandle stateHandle) {
        // The size is sent at once if the view is already measured. Otherwise, for example at
        // 1080×0, the reply waits for the next layout pass.
        int measuredWidth = gameView.getMeasuredWidth();
        int measuredHeight = gameView.getMeasuredHeight();
        if (measuredWidth > 0 && measuredHeight > 0) {
            sendViewSize(stateHandle, measuredWidth, measuredHeight);
        } else {
            gameView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener is removed first so the handle is answered only once, even
                    // though layout passes repeat.
                    gameView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int newWidth = gameView.getMeasuredWidth();
                    int newHeight = gameView.getMeasuredHeight();
                    sendViewSize(stateHandle, newWidth, newHeight);
                }
            });
        }
    }

    public final void sendViewSize(final ISudFSMStateHandle stateHandle, int width, int height) {
      // ret_code and the size are filled first; the subclass's fillViewInfo runs after them and
      // can add to or overwrite them before serialization.
      GameViewInfoModel data = new GameViewInfoModel();
        data.ret_code = 0;
        data.view_size.width = width;
        data.view_size.height = height;
        fillViewInfo(data);
        stateHandle.success(SudJsonUtils.toJson(data));
    }
}
