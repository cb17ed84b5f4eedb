/*
 * Binds one editable text row of a RecyclerView form: it fills the title, subtitle and an EditText
 * from the bean, then copies every edit, trimmed, into the shared CardInfo's nickname. Holders are
 * recycled, so each bind keeps its TextWatcher in the EditText's tag and removes the previous one
 * before setting new text. Tapping anywhere on the row moves focus to the field and asks for the
 * soft keyboard.
 */
package com.cydanix.member.icard.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.member.icard.R
import com.cydanix.member.icard.bean.CardInfo
import com.cydanix.member.icard.bean.ICreateAlteNiaListBean
import lib.core.common.ui.widget.recycler.adapter.BaseItemType

/**
 * desc: 基本资料编辑类型 EditText
 */
class ICardInfoEditType(private val bean: ICreateAlteNiaListBean?, val cardInfo: CardInfo?) :
    BaseItemType<ICreateAlteNiaListBean, RecyclerView.ViewHolder>(bean) {
    override fun getLayoutId(): Int {
        return R.layout.item_interest_card_create_edit
    }

    override fun bindData(holder: RecyclerView.ViewHolder, position: Int) {
        val title = holder.itemView.findViewById<TextView>(R.id.tv_title_edit)
        title?.text = bean?.title
        val subTitle = holder.itemView.findViewById<TextView>(R.id.tv_title_sub_edit)
        subTitle?.text = bean?.subTitle
        val input = holder.itemView.findViewById<EditText>(R.id.et_input_text)
        (input.getTag(R.id.et_input_text) as? TextWatcher)?.let { input.removeTextChangedListener(it) }
        holder.itemView.findViewById<EditText>(R.id.et_input_text).setText(bean?.content)
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // Runs after every change, so typing "  Tom " leaves nickname as "Tom".
                cardInfo?.nickname = editable.toString().trim()
            }
        }
        input.addTextChangedListener(watcher)
        // Tagged under the EditText's own id so the next bind of this holder can find and remove
        // it.
        input.setTag(R.id.et_input_text, watcher)

        holder.itemView.setOnClickListener {
            holder.itemView.findViewById<EditText>(R.id.et_input_text)?.apply {
                // Both focus flags are set before requestFocus, which has no effect on a view that
                // isn't focusable.
                this.isFocusable = true
                this.isFocusableInTouchMode = true
                this.requestFocus()
                val inputManager = this.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                inputManager?.showSoftInput(this, 0)
            }
        }
    }
}
