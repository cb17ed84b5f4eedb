/*
 * RecyclerView holder that also carries the Context the adapter passes in.
 */
package com.cydanix.feature.echo.echo_api.base

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BaseViewHolder(itemView: View, var context: Context?) : RecyclerView.ViewHolder(itemView)
