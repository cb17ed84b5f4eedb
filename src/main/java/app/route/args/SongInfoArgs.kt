/*
 * Event carrying a nullable SongInfo, shaped like PlaySongArgs but distinct.
 */
package app.route.args

import app.base2.BaseEvent
import com.cydanix.feature.common.bean.bean.dranolor.SongInfo

class SongInfoArgs(val songInfo: SongInfo?) : BaseEvent()
