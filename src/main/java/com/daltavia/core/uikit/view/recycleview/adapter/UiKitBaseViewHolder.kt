/*
 * A view holder that also carries the adapter's Context, which may be null.
 */
package com.daltavia.core.uikit.view.recycleview.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class UiKitBaseViewHolder(itemView: View, var context: Context?) : RecyclerView.ViewHolder(itemView)
