/*
 * Open, fieldless BaseEvent subclass, so other classes may extend it.
 */
package app.event

import app.base2.BaseEvent

open class PkBattleBean : BaseEvent()
