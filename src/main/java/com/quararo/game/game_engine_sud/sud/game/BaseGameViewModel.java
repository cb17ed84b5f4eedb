package com.quararo.game.game_engine_sud.sud.game;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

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

/**
 * One Sud game at a time: token, SDK init, loadMG and the game view hand-off on switchGame, and
 * the answers to the game's requests for its code, config and view size.
 */
public abstract class BaseGameViewModel implements SudFSMMGListener {
    /** The app's messages to the loaded game. */
    public final SudFSTAPPDecorator sudEngine = new SudFSTAPPDecorator();
    public final SudFSMMGDecorator sudFSMMGDecorator = new SudFSMMGDecorator();
    public final GameConfigModel gameConfig = new GameConfigModel();
    private final Handler retryHandler = new Handler(Looper.getMainLooper());
    public String gameRoomId;
    public View gameView;
    private long currentGameId;
    private boolean running = true;

    public interface GameCallback {
        void onSuccess(String code);

        void onFailure();
    }

    public abstract boolean isTestEnvironment();

    /** Fetches the login code the game is loaded with. */
    public abstract void getGameToken(Activity activity, String userId, String appId, GameCallback callback);

    public abstract String getSelfUserId();

    /** The game view is gone: the page removes it. */
    public abstract void detachGameView();

    /** The game view is ready: the page adds it. */
    public abstract void attachView(View view);

    /** The Sud app id. */
    public abstract String getGameId();

    /** The Sud app key. */
    public abstract String getGameKey();

    public abstract void fillViewInfo(GameViewInfoModel gameViewModel);

    public abstract String getLanguage();

    public long getCurrentGameId() {
        return currentGameId;
    }

    /** Loads the game into the room; the same room and game again is a no-op. */
    public void switchGame(Activity activity, String roomId, long gameId) {
        if (TextUtils.isEmpty(roomId) || !running) {
            return;
        }
        if (currentGameId == gameId && roomId.equals(gameRoomId)) {
            return;
        }
        destroyMG();
        gameRoomId = roomId;
        currentGameId = gameId;
        login(activity, gameId);
    }

    private void login(final Activity activity, final long gameId) {
        if (activity == null || activity.isDestroyed() || gameId <= 0) {
            return;
        }
        final String roomId = gameRoomId;
        getGameToken(activity, getSelfUserId(), getGameId(), new GameCallback() {
            @Override
            public void onSuccess(String code) {
                // A result for a game that is no longer current is dropped.
                if (!running || gameId != currentGameId || !TextUtils.equals(roomId, gameRoomId)) {
                    return;
                }
                initSdk(activity, gameId, code);
            }

            @Override
            public void onFailure() {
                delayLoadGame(activity, gameId);
            }
        });
    }

    private void initSdk(final Activity activity, final long gameId, final String code) {
        SudMGP.initSDK(activity, getGameId(), getGameKey(), isTestEnvironment(), new ISudListenerInitSDK() {
            @Override
            public void onSuccess() {
                loadGame(activity, code, gameId);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                delayLoadGame(activity, gameId);
            }
        });
    }

    private void loadGame(Activity activity, String code, long gameId) {
        if (activity.isDestroyed() || !running || gameId != currentGameId) {
            return;
        }
        sudFSMMGDecorator.setSudFSMMGListener(this);
        ISudFSTAPP fstapp = SudMGP.loadMG(activity, getSelfUserId(), gameRoomId, code, gameId, getLanguage(), sudFSMMGDecorator);
        if (fstapp == null) {
            delayLoadGame(activity, gameId);
            return;
        }
        sudEngine.setISudFSTAPP(fstapp);
        gameView = fstapp.getGameView();
        attachView(gameView);
    }

    /** Starts over from the token after 5 seconds; a game changed meanwhile is not loaded. */
    private void delayLoadGame(final Activity activity, final long gameId) {
        retryHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (running && gameId == currentGameId) {
                    login(activity, gameId);
                }
            }
        }, 5000L);
    }

    /** Destroys the loaded game and hands its view back; the model stays usable. */
    public void destroyMG() {
        if (currentGameId > 0) {
            sudEngine.destroyMG();
            sudFSMMGDecorator.destroyMG();
            currentGameId = 0;
            gameView = null;
            detachGameView();
        }
    }

    /** Tells the game that this user left it. */
    public void leaveGame(String userId) {
        if (currentGameId > 0 && TextUtils.equals(userId, getSelfUserId())) {
            sudEngine.notifyAPPCommonSelfIn(false, -1, true, 1);
        }
    }

    public void onResume() {
        sudEngine.playMG();
    }

    public void onPause() {
        sudEngine.pauseMG();
    }

    public void onDestroy() {
        running = false;
        retryHandler.removeCallbacksAndMessages(null);
        destroyMG();
    }

    @Override
    public void onGameStarted() {
    }

    @Override
    public void onGameDestroyed() {
    }

    /** The login code expired: a new one goes to the game. */
    @Override
    public void onExpireCode(final ISudFSMStateHandle handle, String userId) {
        getGameToken(null, getSelfUserId(), getGameId(), new GameCallback() {
            @Override
            public void onSuccess(String code) {
                if (!running) {
                    return;
                }
                sudEngine.updateCode(code, null);
                MGStateResponse response = new MGStateResponse();
                response.ret_code = 0;
                handle.success(SudJsonUtils.toJson(response));
            }

            @Override
            public void onFailure() {
                MGStateResponse response = new MGStateResponse();
                response.ret_code = -1;
                handle.failure(SudJsonUtils.toJson(response));
            }
        });
    }

    @Override
    public void onGetGameCfg(ISudFSMStateHandle handle, String userId) {
        handle.success(SudJsonUtils.toJson(gameConfig));
    }

    /** Answers with the game view's size once it is laid out. */
    @Override
    public void onGetGameViewInfo(final ISudFSMStateHandle handle, String userId) {
        final View view = gameView;
        if (view == null) {
            MGStateResponse response = new MGStateResponse();
            response.ret_code = -1;
            handle.failure(SudJsonUtils.toJson(response));
            return;
        }
        if (view.getMeasuredWidth() > 0 && view.getMeasuredHeight() > 0) {
            sendViewInfo(handle, view.getMeasuredWidth(), view.getMeasuredHeight());
            return;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                sendViewInfo(handle, view.getMeasuredWidth(), view.getMeasuredHeight());
            }
        });
    }

    private void sendViewInfo(ISudFSMStateHandle handle, int width, int height) {
        GameViewInfoModel data = new GameViewInfoModel();
        data.ret_code = 0;
        data.view_size.width = width;
        data.view_size.height = height;
        fillViewInfo(data);
        handle.success(SudJsonUtils.toJson(data));
    }
}
