/*
 * Recycler adapter that inflates one image row layout per item and always reports 10000 items,
 * whatever data the caller has.
 */
package com.cydanix.feature.echo.echo_api.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.feature.echo.echo_api.R

class CityImageAdapter : RecyclerView.Adapter<CityImageAdapter.CityImageHolder>() {
    /**
     * Must be set before the list creates rows, because inflation reads it and an unset lateinit
     * property throws.
     */
    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CityImageHolder(
            LayoutInflater.from(context).inflate(R.layout.echo_layout_item_city_image, parent, false)
        )

    override fun getItemCount() = 10000

    override fun onBindViewHolder(holder: CityImageHolder, position: Int) {
    }

    class CityImageHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {}
}
