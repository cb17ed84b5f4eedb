package com.telnolio.playlink.ui.fragment;

import com.telnolio.playlink.error.GlobalErrorStatus;
import com.telnolio.playlink.exceptions.PlayLinkException;

import functions.Function0;

import kotlin.Unit;

import jvm.Lambda;

/**
 * Fires after the 90000 ms (90 s) load limit and reports ERROR_GAME_LOAD_TIMEOUT to the fragment,
 * along with an exception that states the limit.
 */
public final class GameLoadTimeoutHandler extends Lambda implements Function0 {
    public final GameFragment this$0;

    public GameLoadTimeoutHandler(GameFragment gameFragment) {
        super(0);
        this.this$0 = gameFragment;
    }

    @Override
    public final Object invoke() {
        // The 90000 in the message is a literal copy, so it must be changed together with the
        // timer that schedules this handler.
        this.this$0.handleError(GlobalErrorStatus.ERROR_GAME_LOAD_TIMEOUT, new PlayLinkException("游戏加载超时，限制时间=" + 90000 + "ms", null, 2, null));
        return Unit.INSTANCE;
    }
}
