/*
 * Lists music tag tabs and passes taps to an optional listener that is set after construction. The
 * first tag is drawn apart from the rest: it gets a fixed local background with the note icon
 * shown. Every other tag hides the icon and loads its own image into the same view, with a default
 * drawable.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.com.cydanix.feature.maskedball.maskedball_api.R
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.SmallTeamMusicTag

import app.image2.ImageLoader

/**
 * 音频tab分类适配器
 */
class MusicTagAdapter(private val context:Context, private val tags:ArrayList<SmallTeamMusicTag>):RecyclerView.Adapter<MusicTagAdapter.MyViewHolder>(){
    private var listener:OnTagClickListener?=null

    inner class MyViewHolder(val view:View):RecyclerView.ViewHolder(view)

    interface OnTagClickListener{
        fun onTagClick(positon:Int, tag:SmallTeamMusicTag)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view=LayoutInflater.from(context).inflate(R.layout.music_tag_item_view,parent,false)
        return MyViewHolder(view)
    }

    fun setOnTagClickListener(listener:OnTagClickListener?){
        this.listener=listener
    }

    override fun getItemCount(): Int {
        return tags.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val musicTag=tags[position]
        val textView=holder.view.findViewById<TextView>(R.id.text_tag_name)
        textView.text=musicTag.name
        if(position==0){
            //设置背景样式
            holder.view.findViewById<ImageView>(R.id.image_music_bg).setBackgroundResource(R.drawable.live_group_local_music_tag_bg)
            // A view bound earlier at another position may still hold a loaded image, so clearing
            // it leaves only the fixed background showing.
            holder.view.findViewById<ImageView>(R.id.image_music_bg).setImageDrawable(null)
            //显示音符图标
            val imageNote=holder.view.findViewById<ImageView>(R.id.image_music_note)
            imageNote.visibility=View.VISIBLE
        }else{
            // Removing the first tag's background resource keeps it from showing behind the loaded
            // image when this view is reused for a later tag.
            holder.view.findViewById<ImageView>(R.id.image_music_bg).setBackgroundResource(0)
            //隐藏音符图标
            val imageNote=holder.view.findViewById<ImageView>(R.id.image_music_note)
            imageNote.visibility=View.GONE
            // Because the image goes through toString(), a null image reaches the loader as the
            // text "null".
            ImageLoader.load(holder.view.findViewById<ImageView>(R.id.image_music_bg),musicTag.image.toString(),R.drawable.music_tag_default_bg)
        }
        holder.view.findViewById<RelativeLayout>(R.id.rl_music_tag).setOnClickListener {
            // The listener gets the position and tag captured when this row was bound.
            listener?.onTagClick(position,musicTag)
        }
    }

}
