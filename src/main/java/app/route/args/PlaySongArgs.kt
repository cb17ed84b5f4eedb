/*
 * Event carrying a nullable SongInfo, the same payload as SongInfoArgs.
 */
package app.route.args

import app.base2.BaseEvent
import com.cydanix.feature.common.bean.bean.dranolor.SongInfo

class PlaySongArgs(val songInfo: SongInfo?) : BaseEvent()
