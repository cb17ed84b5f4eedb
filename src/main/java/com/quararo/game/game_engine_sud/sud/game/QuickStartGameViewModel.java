/*
 * Connects the game engine's callbacks to the app. Player joins, playing state, microphone,
 * headphone and score events go to an attached SudGameEngineViewModel listener. Game-state and
 * player-icon events are posted on EventBus. Self-join, text-hit and worst-teammate results are
 * pushed back through the inherited sudEngine. Game id and key switch between test and production
 * values on AppContext.isTestMode(), and the game token comes from a VoiceBridge session. Several
 * callbacks share state: the pending self-join flag, the keyword to hit and the optional view
 * rect.
 */
package com.quararo.game.game_engine_sud.sud.game;

import session.UserSession;

import app.model.IdBean;
import app.model.TypeGameBean;

import app.scheduling.MainDispatcher;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.quararo.game.game_engine_sud.sud.game.dialog.WorstTeammateTipDialog;
import com.cydanix.core.common.data.live.DranoLorMember;
import com.daltavia.core.common.utils.lifecycle.WrapLivedata;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import apm.ApmTracker;
import apm.RoomInfoProvider;

import app.coroutine2.Globals.AppContext;

import app.action.PlayerInAction;
import app.action.PlayerPlayingAction;
import app.action.PlayerScoreAction;
import app.action.SelfHeadphoneAction;
import app.action.SelfMicrophoneAction;
import app.action.ViewAttachAction;

import app.base2.EventBus;
import app.log4.Logger2;
import app.live.cpgift.NavManager;

import liveroom.LivingRoomInfoHolder;

import voice.VoiceBridge;

import app.game2.SudGameEngineViewModel;

import tech.renlefen.mgp.core.ISudFSMStateHandle;
import tech.renlefen.mgp.SudMGPWrapper.model.GameViewInfoModel;
import tech.renlefen.mgp.SudMGPWrapper.state.SudMGPMGState;
import tech.renlefen.mgp.SudMGPWrapper.utils.ISudFSMStateHandleUtils;

public class QuickStartGameViewModel extends BaseGameViewModel {
    /**
     * Every send to this listener is guarded by a null check, so events that arrive before
     * setListener is called are dropped.
     */
    public SudGameEngineViewModel listener;
    /**
     * While this is null, fillViewInfo leaves the rect already in the passed model untouched.
     */
    public GameViewInfoModel.GameViewRectModel viewRect;
    public final WrapLivedata<Boolean> loadingLiveData = new WrapLivedata<>();
    public String language = "zh-CN";
    /**
     * When true, the first loading callback reporting 100 percent schedules one automatic
     * self-join and clears the flag.
     */
    public boolean selfInPending = false;
    /**
     * Holds the word the game asked players to hit; notifyTextHit matches outgoing text against
     * it.
     */
    public String keyword = "";
    public boolean ready = false;
    /**
     * Every callback and message queued on this handler is removed once a join click's live status
     * update succeeds.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * getGameId and getGameKey pick the test or production pair according to
     * AppContext.isTestMode().
     */
    public static String testGameId = "YOUR_SUD_APP_ID";
    public static String testGameKey = "YOUR_SUD_APP_KEY";
    public static String prodGameId = "YOUR_SUD_APP_ID";
    public static String prodGameKey = "YOUR_SUD_APP_KEY";
    public long lastEventTime = 0L;
    /**
     * Computed once when the class is initialised, so every instance in the process shares the
     * same eight-character id.
     */
    public static String randomSessionId = Md5Util.randomShortId();

    @Override
    public boolean isTestEnvironment() {
        return AppContext.isTestMode();
    }

    @Override
    public void getGameToken(Activity activity, String userId, String password, final GameCallback callback) {
        // VoiceBridge reports a success flag and a token; the callback gets the token on true and
        // onFailure on false.
        VoiceBridge.instance.initSession(new Function2<Boolean, String, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean, String token) {
                if (aBoolean) {
                    callback.onSuccess(token);
                } else {
                    callback.onFailure();
                }
                return null;
            }
        });
    }

    @Override
    public String getSelfUserId() {
        return UserSession.getUserId();
    }

    @Override
    public void detachGameView() {
        if(listener != null){
            // A null view in the attach action is how a detach is sent to the listener.
            listener.sendSudActionGameViewAttach(new ViewAttachAction(null));
        }
    }

    @Override
    public void attachView(View view) {
        if(listener != null){
            listener.sendSudActionGameViewAttach(new ViewAttachAction(view));
        }
    }

    public void setListener(SudGameEngineViewModel listener) {
        this.listener = listener;
    }

    public void setSelfInPending(boolean pending) {
        selfInPending = pending;
    }

    @Override
    public String getGameId() {
        if (AppContext.isTestMode()) {
            return testGameId;
        }
        return prodGameId;
    }

    @Override
    public String getGameKey() {
        if (AppContext.isTestMode()) {
            return testGameKey;
        }
        return prodGameKey;
    }

    public void notifySelfIn(boolean isIn, int readyType, boolean notify, int attachPlayResult) {
        // Callers pass -1 for the automatic join after loading, the clicked seat index for a join
        // click, and 0 when cancelling.
        sudEngine.notifyAPPCommonSelfIn(isIn, readyType, notify, attachPlayResult);
    }

    public String getKeyword() {
        return keyword;
    }

    public void notifyTextHit(String text) {
        if (sudEngine != null && !TextUtils.isEmpty(text)) {
            // A null or empty keyword counts as a miss.
            boolean success = !TextUtils.isEmpty(keyword) && text.contains(keyword);
            sudEngine.notifyAPPCommonSelfTextHitState(success, keyword, text, "text", null, null);
        }
    }

    @Override
    public void fillViewInfo(GameViewInfoModel gameViewModel) {
        if(viewRect!=null){
            gameViewModel.view_game_rect = viewRect;
        }
    }

    @Override
    public String getLanguage() {
        return language;
    }

    @Override
    public void onGameLoadingProgress(int loaded, int total, int progress) {
        super.onGameLoadingProgress(loaded, total, progress);
        if(total!=0){
            // Progress is tracked only when total is non-zero; the event name embeds both counts,
            // e.g. loaded 3 of total 10 gives onGameLoadingProgress_3_10.
            ApmTracker.INSTANCE.trackEvent("sud","" + getCurrentGameId(),"onGameLoadingProgress_" + loaded + "_" + total,null);
        }
        // Runs on every progress callback; the flag is cleared before posting, so only one join
        // is posted.
        if (selfInPending && progress == 100) {
            selfInPending = false;
            // The join is sent 200 ms later through MainDispatcher, not inside the progress
            // callback itself.
            MainDispatcher.INSTANCE.postDelayed(200L, new Runnable() {
                @Override
                public void run() {
                    selfInPending = false;
                    notifySelfIn(true, -1, true, 1);
                }
            });
        }
    }

    @Override
    public void onGameMGCommonGameASR(ISudFSMStateHandle handle, SudMGPMGState.MGCommonGameASR model) {
        Logger2.info("QuickStartGameViewModel","onGameMGCommonGameASR :: asr is open " + model.isOpen);
        super.onGameMGCommonGameASR(handle, model);
    }

    @Override
    public boolean onGameStateChange(ISudFSMStateHandle handle, String state, String data) {
        return super.onGameStateChange(handle, state, data);
    }

    @Override
    public void onGameMGCommonGameState(ISudFSMStateHandle handle, SudMGPMGState.MGCommonGameState model) {
        super.onGameMGCommonGameState(handle, model);
        // Game states 0, 1 and 2 post preparing, loading and playing; any other value posts
        // nothing.
        if (model.gameState == 0) {
            EventBus.post(new TypeGameBean("preparing",null));
        } else if (model.gameState == 1) {
            EventBus.post(new TypeGameBean("loading", null));
        } else if (model.gameState == 2) {
            EventBus.post(new TypeGameBean("playing", null));
        }
    }

    @Override
    public void onPlayerMGCommonPlayerPlaying(ISudFSMStateHandle handle, String userID, SudMGPMGState.MGCommonPlayerPlaying model) {
        super.onPlayerMGCommonPlayerPlaying(handle, userID, model);
        if (listener != null) {
            listener.sendSudActionPlayerPlaying(new PlayerPlayingAction(userID, model.isPlaying));
        }
    }

    @Override
    public void onPlayerMGCommonPlayerIn(ISudFSMStateHandle handle, String userID, SudMGPMGState.MGCommonPlayerIn model) {
        super.onPlayerMGCommonPlayerIn(handle, userID, model);
        Logger2.info("QuickStartGameViewModel","onPlayerMGCommonPlayerIn::model:" + model);
        if (listener != null) {
            // The third PlayerInAction argument is false on this path.
            listener.sendSudActionPlayerJoin(new PlayerInAction(userID, model.isIn,false));
        }
    }

    @Override
    public void onPlayerMGCommonPlayerReady(ISudFSMStateHandle handle, String userID, SudMGPMGState.MGCommonPlayerReady model) {
        super.onPlayerMGCommonPlayerReady(handle, userID, model);
        Logger2.info("","onPlayerMGCommonPlayerReady:: userId:"+userID+",model.isReady:"+model.isReady);
        // Only the local user's readiness is reported to VoiceBridge, and only when a sud room
        // exists whose show type is not 17.
        if(userID.equals(UserSession.getUserId())){
            if(RoomInfoProvider.INSTANCE.getRoom("sud")!=null && RoomInfoProvider.INSTANCE.getRoom("sud").getShow_type().intValue()!=17){
                Logger2.info("","onPlayerMGCommonPlayerReady:: self ready::"+model.isReady);
                VoiceBridge.instance.notifySelfReady(model.isReady);
            }
        }
    }

    @Override
    public void onGameMGCommonSelfClickJoinBtn(ISudFSMStateHandle handle, SudMGPMGState.MGCommonSelfClickJoinBtn model) {
        Logger2.info("onPlayerMGCommonPlayerIn","onGameMGCommonSelfClickJoinBtn,model="+model);
        // The engine hears of the join and the handle is acknowledged only after the live status
        // update reports success. On false, neither happens here.
        LivingRoomInfoHolder.getProvider()
                .updateLiveStatus(
                        "SudGameEngine::onGameMGCommonSelfClickJoinBtn",
                        new Function1<Boolean, Unit>() {
                            @Override
                            public Unit invoke(Boolean aBoolean) {
                                Logger2.info("onPlayerMGCommonPlayerIn","onGameMGCommonSelfClickJoinBtn::selfUpMic,success::"+aBoolean);
                                if (aBoolean) {
                                    mainHandler.removeCallbacksAndMessages(null);
                                    // The seat index comes from the click model, so the engine
                                    // places the user in the seat that was clicked.
                                    notifySelfIn(true, model.seatIndex, true, 1);
                                    ISudFSMStateHandleUtils.handleSuccess(handle);
                                }
                                return null;
                            }
                        });
    }

    @Override
    public void onGameMGCommonSelfClickCancelJoinBtn(ISudFSMStateHandle handle, SudMGPMGState.MGCommonSelfClickCancelJoinBtn model) {
        // A cancel is reported as leaving with seat 0 and is acknowledged at once, with no live
        // status round trip.
        notifySelfIn(false,0,true,1);
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    @Override
    public void onGameMGCommonSelfMicrophone(ISudFSMStateHandle handle, SudMGPMGState.MGCommonSelfMicrophone model) {
        // A null model counts as microphone off, whereas the headphone handler below reads
        // model.isOn directly.
        boolean isOn = model != null && model.isOn;
        if (listener != null) {
            listener.sendSudActionSelfMicrophone(new SelfMicrophoneAction(isOn));
        }
        super.onGameMGCommonSelfMicrophone(handle, model);
    }

    @Override
    public void onGameMGCommonSelfHeadphone(ISudFSMStateHandle handle, SudMGPMGState.MGCommonSelfHeadphone model) {
        if (listener != null) {
            listener.sendSudActionSelfHeadphone(new SelfHeadphoneAction(model.isOn));
        }
        super.onGameMGCommonSelfHeadphone(handle, model);
    }

    @Override
    public void onPlayerMGCommonSelfClickGamePlayerIcon(ISudFSMStateHandle handle, String ownerID, SudMGPMGState.MGCommonSelfClickGamePlayerIcon model) {
        // The clicked player's uid is posted as an IdBean only when it is non-empty.
        if (!TextUtils.isEmpty(model.uid)) {
            EventBus.post(new IdBean(model.uid));
        }
    }

    @Override
    public void onGameMGCommonKeyWordToHit(ISudFSMStateHandle handle, SudMGPMGState.MGCommonKeyWordToHit model) {
        Logger2.info("QuickStartGameViewModel","onGameMGCommonKeyWordToHit :: " + model.word);
        // Replaces any earlier keyword. A null or empty word makes every later notifyTextHit a
        // miss until a new word arrives.
        keyword = model.word;
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    @Override
    public void onGameMGCommonWorstTeammate(ISudFSMStateHandle handle, SudMGPMGState.MGCommonWorstTeammate model) {
        super.onGameMGCommonWorstTeammate(handle, model);
        // Without room info for "sud" no member is found.
        DranoLorMember member =  RoomInfoProvider.INSTANCE.getRoom("sud") != null ? RoomInfoProvider.INSTANCE.getRoom("sud").getMemberById(model.uid) : null;
        if(member!=null){
            // The dialog's two callbacks send voice option "you_good" or "you_bad" respectively.
            NavManager.INSTANCE.showDialog(WorstTeammateTipDialog.Companion.create(member, new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean aBoolean) {
                    VoiceBridge.instance.sendVoiceOption(1, "you_good", new Function1<Boolean, Unit>() {
                        @Override
                        public Unit invoke(Boolean aBoolean) {
                            // Only a successful "you_good" send tells the engine true and
                            // acknowledges the handle.
                            if(aBoolean) {
                                sudEngine.notifyAppWorstTeammate(true);
                                ISudFSMStateHandleUtils.handleSuccess(handle);
                            }
                            return null;
                        }
                    });
                    return null;
                }
            }, new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean aBoolean) {

                    VoiceBridge.instance.sendVoiceOption(1, "you_bad", new Function1<Boolean, Unit>() {
                        @Override
                        public Unit invoke(Boolean aBoolean) {
                            // Only a successful "you_bad" send tells the engine false and
                            // acknowledges the handle; on failure the handle stays unacknowledged.
                            if(aBoolean) {
                                sudEngine.notifyAppWorstTeammate(false);
                                ISudFSMStateHandleUtils.handleSuccess(handle);
                            }
                            return null;
                        }
                    });
                    return null;
                }
            }),null,0,null);
        }
    }

    @Override
    public void onGameMGCommonGamePlayerScore(ISudFSMStateHandle handle, String data) {
        super.onGameMGCommonGamePlayerScore(handle, data);
        // Scores are forwarded only for show type 14; without room info nothing is forwarded.
        if(RoomInfoProvider.INSTANCE.getRoom("sud")!=null && RoomInfoProvider.INSTANCE.getRoom("sud").getShow_type().intValue()==14){

            Logger2.info("onGameMGCommonGamePlayerScore","data:"+data);
            if (listener != null) {
                // The raw score data string is forwarded unparsed inside the PlayerScoreAction.
                listener.sendSudActionGamePlayerScore(new PlayerScoreAction(data));
            }
        }
    }

}
