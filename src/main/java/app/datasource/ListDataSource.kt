/*
 * Contract pairing paged data loading with choosing an adapter item for each entry.
 */
package app.datasource

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.AdapterItem
import app.callback.DataCallback
import io.reactivex.Observable

interface ListDataSource {
    fun getDataObservable(context: Context, isLoadMore:Boolean, page: Int, args: Any?, listener: DataCallback<Unit>): Observable<out List<Any>>

    /**
     * The nullable return lets an implementation decline an entry.
     */
    fun getItemType(context: Context, data: Any?, position: Int): AdapterItem<*, out RecyclerView.ViewHolder>?
}
