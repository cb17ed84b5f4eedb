// Stand-in for the Sud mini-game SDK and its SudMGPWrapper (tech.renlefen.mgp, not served): no game engine here, the SDK initialises and hands back an empty game view.
package tech.renlefen.mgp.SudMGPWrapper.decorator;

import java.util.HashMap;
import java.util.Map;

import tech.renlefen.mgp.SudMGPWrapper.utils.SudJsonUtils;
import tech.renlefen.mgp.core.ISudFSTAPP;
import tech.renlefen.mgp.core.ISudListenerNotifyStateChange;

/** The app's messages to the loaded game; without a loaded game each call does nothing. */
public class SudFSTAPPDecorator {
    public static final String APP_COMMON_SELF_IN = "app_common_self_in";
    public static final String APP_COMMON_SELF_END = "app_common_self_end";
    public static final String APP_COMMON_SELF_TEXT_HIT = "app_common_self_text_hit";
    public static final String APP_COMMON_WORST_TEAMMATE = "app_common_worst_teammate";

    private ISudFSTAPP fstapp;

    public void setISudFSTAPP(ISudFSTAPP fstapp) {
        this.fstapp = fstapp;
    }

    /**
     * Returns nothing in this stub and drops the boolean that ISudFSTAPP gives back; the
     * SudMGPWrapper decorator's start, play, pause, stop and destroy calls return that result, or
     * false when no game is loaded.
     */
    public void startMG() {
        if (fstapp != null) fstapp.startMG();
    }

    public void playMG() {
        if (fstapp != null) fstapp.playMG();
    }

    public void pauseMG() {
        if (fstapp != null) fstapp.pauseMG();
    }

    public void stopMG() {
        if (fstapp != null) fstapp.stopMG();
    }

    /** Destroys the loaded game and forgets it. */
    public void destroyMG() {
        if (fstapp != null) {
            fstapp.destroyMG();
            fstapp = null;
        }
    }

    public void updateCode(String code, ISudListenerNotifyStateChange listener) {
        if (fstapp != null) fstapp.updateCode(code, listener);
    }

    public void notifyAPPCommonSelfIn(boolean isIn, int seatIndex, boolean isSeatRandom, int teamId) {
        Map<String, Object> data = new HashMap<>();
        data.put("isIn", isIn);
        data.put("seatIndex", seatIndex);
        data.put("isSeatRandom", isSeatRandom);
        data.put("teamId", teamId);
        notify(APP_COMMON_SELF_IN, data);
    }

    public void notifyAPPCommonSelfEnd() {
        notify(APP_COMMON_SELF_END, new HashMap<String, Object>());
    }

    public void notifyAPPCommonSelfTextHitState(boolean isHit, String keyWord, String text, String wordType, Object keyWordList, Object numberList) {
        Map<String, Object> data = new HashMap<>();
        data.put("isHit", isHit);
        data.put("keyWord", keyWord);
        data.put("text", text);
        data.put("wordType", wordType);
        data.put("keyWordList", keyWordList);
        data.put("numberList", numberList);
        notify(APP_COMMON_SELF_TEXT_HIT, data);
    }

    public void notifyAppWorstTeammate(boolean isGood) {
        Map<String, Object> data = new HashMap<>();
        data.put("isGood", isGood);
        notify(APP_COMMON_WORST_TEAMMATE, data);
    }

    private void notify(String state, Map<String, Object> data) {
        if (fstapp != null) fstapp.notifyStateChange(state, SudJsonUtils.toJson(data), null);
    }
}
