/*
 * Callback receiving a family flag and a nullable list of possibly-null rooms.
 */
package family

import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom

interface FamilyListView{
    fun showFamilyList(isFamily:Boolean,liveRoom:List<DranoLorRoom?>?)
}
