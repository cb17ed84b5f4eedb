/*
 * Binds one row of a card form: a title, a subtitle and an edit field filled from the item's
 * content, whose edits are trimmed and written into the shared CardInfo's nickname. Each bind
 * replaces the text watcher kept in the field's tag, so a recycled row sends edits through the
 * watcher of its latest bind. Tapping the row focuses the field and asks for the soft keyboard.
 */
package app.card.list

import res.CardLayoutIds
import res.CardViewIds
import app.ui.adapter.AdapterItem
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.member.icard.bean.CardInfo
import com.cydanix.member.icard.bean.ICreateAlteNiaListBean

class CardInfoItemAdapter(
    data: ICreateAlteNiaListBean?,
    val createAlteNia: CardInfo? //用来记录页面输入信息
) : AdapterItem<ICreateAlteNiaListBean?, RecyclerView.ViewHolder>(data) {
    /**
     * bindView looks up titleText, subTitleText and contentEdit inside this layout.
     */
    override fun getItemLayoutRes(): Int {
        return CardLayoutIds.cardInfoItem
    }

    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        holder?.itemView?.findViewById<TextView>(CardViewIds.titleText)?.let {
            it.text = data?.title
        }
        holder?.itemView?.findViewById<TextView>(CardViewIds.subTitleText)?.let {
            it.text = data?.subTitle
        }
        // The watcher left by an earlier bind of this recycled view is removed before the text is reset.
        val contentEdit = holder.itemView.findViewById<EditText>(CardViewIds.contentEdit)
        (contentEdit.getTag(CardViewIds.contentEdit) as? TextWatcher)?.let {
            contentEdit.removeTextChangedListener(it)
        }
        // No watcher fires for this reset, because the old watcher was just removed and the new
        // one is not yet added, so rebinding leaves nickname untouched.
        contentEdit.setText(
            data?.content
        )

        // Each bind attaches one watcher for the current item and keeps it on the view.
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Runs after each edit, for example typing " Ann " stores "Ann"; nothing is
                // written when createAlteNia is null.
                createAlteNia?.nickname = s.toString().trim()
            }
        }
        contentEdit.setTag(CardViewIds.contentEdit, watcher)
        contentEdit.addTextChangedListener(watcher)
        holder.itemView.setOnClickListener {
            holder.itemView?.findViewById<EditText>(CardViewIds.contentEdit)?.let {
                //显示软键盘
                it.isFocusable = true
                it.isFocusableInTouchMode = true
                it.requestFocus()
                (it.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(
                    it,
                    0
                )

            }

        }

    }


}
