package lifecycle

import android.content.Context
import app.game.GameEngineStartBean

interface LifecycleCallback {
    fun setCallback(callback: GameEngineStartBean)
    fun initialize(context: Context)
}
