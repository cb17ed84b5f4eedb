/*
 * Callbacks a presenter drives to show loading, render picture and card data, and report save or
 * delete success.
 */
package app.altenia

import com.cydanix.member.icard.bean.CardInfo
import com.cydanix.member.icard.bean.Picture

interface AlteNiaView {

    fun showLoading()

    fun hideLoading()


    fun updateAlteNiaImageView(outerBean: Picture?)

    fun updateAlteNiaInfoView(createAlteNia: CardInfo?, cardType: Int?)


    fun saveCardInfoSuccess()

    fun deleteCardInfoSuccess()

}
