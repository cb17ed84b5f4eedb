/*
 * Holds preset game-style entries as PagingState objects and chooses which of them a list shows.
 * getRealList keeps the fullStyles entries whose maxCount matches a game_type in serverItems, then
 * trims or pads the result to the requested count. createStyleAdapter maps the same type codes to
 * a list style adapter. serverItems is shared mutable state, so it must be assigned before
 * getRealList runs for the filter to match anything.
 */
package lorvotra.config

import app.log4.Logger2
import app.paging.PagingState
import app.resources3.DrawableIds
import com.daltavia.business.moment.welvelor.adapter.LorvoTraListStyleTaiqiuAdapter
import com.daltavia.business.moment.welvelor.adapter.LorvoTraListStyleXiaoxiaoleAdapter
import com.daltavia.business.moment.welvelor.adapter.LorvoTraListStyleZhadanmaoAdapter
import com.daltavia.business.moment.welvelor.adapter.interfaces.ILorvoTraListStyleAdapter
import com.daltavia.business.moment.welvelor.bean.LorvoTraServerItemBean

object LorvoTraConfig {

    /**
     * Read only by getRealList; while it is null, no style matches and the whole result is
     * padding.
     */
    @JvmField
    var serverItems: List<LorvoTraServerItemBean>? = null
    // 默认展示3个游戏风格
    @JvmField
    val defaultStyles = listOf(
        PagingState().apply {
            // In these presets maxCount carries the game type code that getRealList compares with
            // the server's game_type and that createStyleAdapter switches on; getRealList reads
            // only fullStyles, never this list.
            maxCount = 3005
            label = "黑八台球"
            pageCount = DrawableIds.game_hall_item_user_count_hbbt
            total = DrawableIds.game_hall_subheader_title_hbbt
            rank = DrawableIds.game_hall_subheader_rank_hbbt
            endIndex = 2
        },
        PagingState().apply {
            maxCount = 3006
            label = "消消乐"
            pageCount = DrawableIds.game_hall_item_user_count_xxl
            total = DrawableIds.game_hall_subheader_title_xxl
            rank = DrawableIds.game_hall_subheader_rank_xxl
            endIndex = 3
        },
        PagingState().apply {
            maxCount = 1010
            label = "猫炸"
            pageCount = DrawableIds.game_hall_item_user_count_zd
            total = DrawableIds.game_hall_subheader_title_zd
            rank = DrawableIds.game_hall_subheader_rank_zd
            endIndex = 4
        }
    )

    // 5个游戏风格的全量版
    @JvmField
    val fullStyles = listOf(
        PagingState().apply {
            // The order of this list matters: matches keep this order, truncation keeps the
            // earliest ones, and padding always repeats the first entry.
            maxCount = 6
            label = "台球"
            pageCount = DrawableIds.game_hall_item_user_count_hbbt
            total = DrawableIds.game_hall_subheader_title_hbbt
            rank = DrawableIds.game_hall_subheader_rank_hbbt
            pageSize = DrawableIds.game_hall_item_page_hbbt
            startIndex = DrawableIds.game_hall_item_start_hbbt
            endIndex = 2
        },
        PagingState().apply {
            maxCount = 3005
            label = "黑八台球"
            pageCount = DrawableIds.game_hall_item_user_count_hbbt
            total = DrawableIds.game_hall_subheader_title_hbbt
            rank = DrawableIds.game_hall_subheader_rank_hbbt
            pageSize = DrawableIds.game_hall_item_page_hbbt
            startIndex = DrawableIds.game_hall_item_start_hbbt
            endIndex = 2
        },
        PagingState().apply {
            maxCount = 4
            label = "消消乐"
            pageCount = DrawableIds.game_hall_item_user_count_xxl
            total = DrawableIds.game_hall_subheader_title_xxl
            rank = DrawableIds.game_hall_subheader_rank_xxl
            pageSize = DrawableIds.game_hall_item_page_xxl
            startIndex = DrawableIds.game_hall_item_start_xxl
            endIndex = 5
        },
        PagingState().apply {
            maxCount = 3006
            label = "麦时消消乐"
            pageCount = DrawableIds.game_hall_item_user_count_xxl
            total = DrawableIds.game_hall_subheader_title_xxl
            rank = DrawableIds.game_hall_subheader_rank_xxl
            pageSize = DrawableIds.game_hall_item_page_xxl
            startIndex = DrawableIds.game_hall_item_start_xxl
            endIndex = 5
        },
        PagingState().apply {
            maxCount = 1010
            label = "猫炸"
            pageCount = DrawableIds.game_hall_item_user_count_zd
            total = DrawableIds.game_hall_subheader_title_zd
            rank = DrawableIds.game_hall_subheader_rank_zd
            pageSize = DrawableIds.game_hall_item_page_zd
            startIndex = DrawableIds.game_hall_item_start_zd
            endIndex = 6
        }
    )

    // 返回符合条件的真实列表
    fun getRealList(count: Int = 3): List<PagingState> {
        // Receives the trimmed or padded output, while filterList collects every fullStyles entry
        // with a matching server item.
        val targetList = ArrayList<PagingState>()
        val filterList = ArrayList<PagingState>()
        fullStyles.forEach { item ->
            if (serverItems?.any { it.game_type == item.maxCount } == true) {
                filterList.add(item)
            }
        }
        // Example: with count 3 and four matches, the result is the first three matches in
        // fullStyles order.
        if (filterList.size > count) {
            targetList.addAll(filterList.subList(0, count))
        } else if (filterList.size < count) {
            targetList.addAll(filterList)
            // Example: with count 3 and one match, the result is that match followed by two
            // references to the same fullStyles[0] instance.
            val fill = count - filterList.size
            for (i in 0 until fill) {
                targetList.add(fullStyles[0])
            }
        } else {
            // Reached when the number of matches equals count, including zero matches when count
            // is 0.
            targetList.addAll(filterList)
        }
        // Logs the requested count, the match count and the final size, which shows how much
        // padding was added.
        Logger2.info(
            "LorvoTraConfig", "getRealList::" +
                    "count:${count}," +
                    "filterList.size:${filterList.size}," +
                    "resultList.size:${targetList.size}"
        )
        return targetList
    }

    /**
     * Codes grouped in one branch share an adapter, matching the shared drawables in fullStyles;
     * null or any unlisted code falls back to the Taiqiu adapter.
     */
    fun createStyleAdapter(type: Int?): ILorvoTraListStyleAdapter =
        when (type) {
            6,
            3005 -> {
                LorvoTraListStyleTaiqiuAdapter()
            }
            4,
            3006 -> {
                LorvoTraListStyleXiaoxiaoleAdapter()
            }
            1010 -> {
                LorvoTraListStyleZhadanmaoAdapter()
            }
            else -> LorvoTraListStyleTaiqiuAdapter()
        }

}
