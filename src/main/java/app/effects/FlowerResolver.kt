/*
 * Maps a flower type to its display resources: a title, an icon and one of three stage labels
 * picked from a progress value. Each lookup is a stateless, exhaustive when over FlowerType. In
 * all three methods Undefined resolves the same as PinkRose, so an unknown flower still gets the
 * pink rose resources.
 */
package app.effects

import androidx.annotation.DrawableRes
import app.resources4.DrawableRes2
import app.resources4.ValueRes
import com.velneto.game.mining.bean.GardenGameInfoBean

object FlowerResolver {
    
    /**
     * 根据花朵类型和进度获取对应的资源ID
     */
    fun getStageTextRes(type: GardenGameInfoBean.FlowerType, process: Int): Int {
        // Progress falls into three stages: below 50 is stage 1, 50 through 99 is stage 2, and 100
        // or more is stage 3. Negative values land in stage 1. For example, 75 picks stage 2 and
        // 100 picks stage 3.
        val stage = process in 50..99
        // This when is an expression with no else branch, so adding a FlowerType value will not
        // compile until each of these methods handles it.
        return when(type){
            GardenGameInfoBean.FlowerType.Undefined, GardenGameInfoBean.FlowerType.PinkRose -> {
                when {
                    process < 50 -> ValueRes.pinkRoseStage1
                    stage -> ValueRes.pinkRoseStage2
                   else -> ValueRes.pinkRoseStage3
                }
            }
            GardenGameInfoBean.FlowerType.Calendula -> if (process < 50) ValueRes.calendulaStage1 else if (stage) ValueRes.calendulaStage2 else ValueRes.calendulaStage3
            GardenGameInfoBean.FlowerType.WhiteLily -> if (process < 50) ValueRes.whiteLilyStage1 else if (stage) ValueRes.whiteLilyStage2 else ValueRes.whiteLilyStage3
            GardenGameInfoBean.FlowerType.RedRose -> if (process < 50) ValueRes.redRoseStage1 else if (stage) ValueRes.redRoseStage2 else ValueRes.redRoseStage3
            GardenGameInfoBean.FlowerType.Lavender -> if (process < 50) ValueRes.lavenderStage1 else if (stage) ValueRes.lavenderStage2 else ValueRes.lavenderStage3
            GardenGameInfoBean.FlowerType.TULIP -> if (process < 50) ValueRes.tulipStage1 else if (stage) ValueRes.tulipStage2  else ValueRes.tulipStage3
        }
    }
    
    /**
     * 根据花朵类型获取对应的资源ID
     */
    fun getTitleRes(type: GardenGameInfoBean.FlowerType): Int {
        return when (type) {
            GardenGameInfoBean.FlowerType.Undefined, GardenGameInfoBean.FlowerType.PinkRose -> ValueRes.pinkRoseTitle
            GardenGameInfoBean.FlowerType.Calendula -> ValueRes.calendulaTitle
            GardenGameInfoBean.FlowerType.WhiteLily -> ValueRes.whiteLilyTitle
            GardenGameInfoBean.FlowerType.RedRose -> ValueRes.redRoseTitle
            GardenGameInfoBean.FlowerType.Lavender -> ValueRes.lavenderTitle
            GardenGameInfoBean.FlowerType.TULIP -> ValueRes.tulipTitle
        }
    }
    
    /**
     * 根据花朵类型获取图标资源ID
     */
    @DrawableRes
    fun getIconRes(type: GardenGameInfoBean.FlowerType): Int {
        // Returns a drawable id from DrawableRes2, unlike the two other lookups, which return
        // ValueRes entries.
        return when (type) {
            GardenGameInfoBean.FlowerType.Undefined, GardenGameInfoBean.FlowerType.PinkRose -> DrawableRes2.pinkRoseIcon
            GardenGameInfoBean.FlowerType.Calendula -> DrawableRes2.calendulaIcon
            GardenGameInfoBean.FlowerType.WhiteLily -> DrawableRes2.whiteLilyIcon
            GardenGameInfoBean.FlowerType.RedRose -> DrawableRes2.redRoseIcon
            GardenGameInfoBean.FlowerType.Lavender -> DrawableRes2.lavenderIcon
            GardenGameInfoBean.FlowerType.TULIP -> DrawableRes2.tulipIcon
        }
    }
}
