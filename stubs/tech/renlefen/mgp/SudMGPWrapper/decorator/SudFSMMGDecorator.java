// Stand-in for the Sud mini-game SDK and its SudMGPWrapper (tech.renlefen.mgp, not served): no game engine here, the SDK initialises and hands back an empty game view.
package tech.renlefen.mgp.SudMGPWrapper.decorator;

import tech.renlefen.mgp.SudMGPWrapper.state.SudMGPMGState;
import tech.renlefen.mgp.SudMGPWrapper.utils.ISudFSMStateHandleUtils;
import tech.renlefen.mgp.SudMGPWrapper.utils.SudJsonUtils;
import tech.renlefen.mgp.core.ISudFSMMG;
import tech.renlefen.mgp.core.ISudFSMStateHandle;

/** Turns the game's raw state messages into the listener's typed callbacks and keeps the captain. */
public class SudFSMMGDecorator implements ISudFSMMG {
    private SudFSMMGListener listener;
    private String captainUserId;

    public void setSudFSMMGListener(SudFSMMGListener listener) {
        this.listener = listener;
    }

    public String getCaptainUserId() {
        return captainUserId;
    }

    public void destroyMG() {
        listener = null;
        captainUserId = null;
    }

    @Override
    public void onGameStateChange(ISudFSMStateHandle handle, String state, String dataJson) {
        SudFSMMGListener l = listener;
        if (l == null || l.onGameStateChange(handle, state, dataJson)) {
            if (l == null) ISudFSMStateHandleUtils.handleSuccess(handle);
            return;
        }
        if (state == null) {
            ISudFSMStateHandleUtils.handleSuccess(handle);
            return;
        }
        switch (state) {
            case SudMGPMGState.MG_COMMON_GAME_ASR:
                l.onGameMGCommonGameASR(handle, parse(dataJson, SudMGPMGState.MGCommonGameASR.class));
                break;
            case SudMGPMGState.MG_COMMON_GAME_STATE:
                l.onGameMGCommonGameState(handle, parse(dataJson, SudMGPMGState.MGCommonGameState.class));
                break;
            case SudMGPMGState.MG_COMMON_SELF_CLICK_JOIN_BTN:
                l.onGameMGCommonSelfClickJoinBtn(handle, parse(dataJson, SudMGPMGState.MGCommonSelfClickJoinBtn.class));
                break;
            case SudMGPMGState.MG_COMMON_SELF_CLICK_CANCEL_JOIN_BTN:
                l.onGameMGCommonSelfClickCancelJoinBtn(handle, parse(dataJson, SudMGPMGState.MGCommonSelfClickCancelJoinBtn.class));
                break;
            case SudMGPMGState.MG_COMMON_SELF_MICROPHONE:
                l.onGameMGCommonSelfMicrophone(handle, parse(dataJson, SudMGPMGState.MGCommonSelfMicrophone.class));
                break;
            case SudMGPMGState.MG_COMMON_SELF_HEADPHONE:
                l.onGameMGCommonSelfHeadphone(handle, parse(dataJson, SudMGPMGState.MGCommonSelfHeadphone.class));
                break;
            case SudMGPMGState.MG_COMMON_KEY_WORD_TO_HIT:
                l.onGameMGCommonKeyWordToHit(handle, parse(dataJson, SudMGPMGState.MGCommonKeyWordToHit.class));
                break;
            case SudMGPMGState.MG_COMMON_WORST_TEAMMATE:
                l.onGameMGCommonWorstTeammate(handle, parse(dataJson, SudMGPMGState.MGCommonWorstTeammate.class));
                break;
            case SudMGPMGState.MG_COMMON_GAME_PLAYER_SCORE:
                l.onGameMGCommonGamePlayerScore(handle, dataJson);
                break;
            default:
                ISudFSMStateHandleUtils.handleSuccess(handle);
        }
    }

    @Override
    public void onPlayerStateChange(ISudFSMStateHandle handle, String userId, String state, String dataJson) {
        SudFSMMGListener l = listener;
        if (l == null || l.onPlayerStateChange(handle, userId, state, dataJson)) {
            if (l == null) ISudFSMStateHandleUtils.handleSuccess(handle);
            return;
        }
        if (state == null) {
            ISudFSMStateHandleUtils.handleSuccess(handle);
            return;
        }
        switch (state) {
            case SudMGPMGState.MG_COMMON_PLAYER_IN:
                l.onPlayerMGCommonPlayerIn(handle, userId, parse(dataJson, SudMGPMGState.MGCommonPlayerIn.class));
                break;
            case SudMGPMGState.MG_COMMON_PLAYER_READY:
                l.onPlayerMGCommonPlayerReady(handle, userId, parse(dataJson, SudMGPMGState.MGCommonPlayerReady.class));
                break;
            case SudMGPMGState.MG_COMMON_PLAYER_PLAYING:
                l.onPlayerMGCommonPlayerPlaying(handle, userId, parse(dataJson, SudMGPMGState.MGCommonPlayerPlaying.class));
                break;
            case SudMGPMGState.MG_COMMON_SELF_CLICK_GAME_PLAYER_ICON:
                l.onPlayerMGCommonSelfClickGamePlayerIcon(handle, userId, parse(dataJson, SudMGPMGState.MGCommonSelfClickGamePlayerIcon.class));
                break;
            case SudMGPMGState.MG_COMMON_PLAYER_CAPTAIN: {
                SudMGPMGState.MGCommonPlayerCaptain captain = parse(dataJson, SudMGPMGState.MGCommonPlayerCaptain.class);
                if (captain.isCaptain) {
                    captainUserId = userId;
                } else if (userId != null && userId.equals(captainUserId)) {
                    captainUserId = null;
                }
                ISudFSMStateHandleUtils.handleSuccess(handle);
                break;
            }
            default:
                ISudFSMStateHandleUtils.handleSuccess(handle);
        }
    }

    /** Malformed or empty data gives the type's empty model. */
    private static <T> T parse(String dataJson, Class<T> type) {
        T model = SudJsonUtils.fromJson(dataJson, type);
        if (model != null) return model;
        try {
            return type.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
