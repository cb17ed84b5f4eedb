// Stand-in for the view accessors that the Kotlin Android Extensions compiler plugin generated from
// layout daltavia_view_dialog_music (the plugin is gone from Kotlin 2.x): the views the code names,
// each found by its id in the dialog's content.
package kotlinx.android.synthetic.main.daltavia_view_dialog_music

import android.app.Dialog
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daltavia.core.uikit.view.UiKitLoadingView
import com.fennevik.R

val Dialog.rl_title: RelativeLayout get() = findViewById(R.id.rl_title)

val Dialog.layout_music: LinearLayout get() = findViewById(R.id.layout_music)

val Dialog.seekBar: SeekBar get() = findViewById(R.id.seekBar)

val Dialog.layout_refresh_or_stop: LinearLayout get() = findViewById(R.id.layout_refresh_or_stop)

val Dialog.btn_refresh: TextView get() = findViewById(R.id.btn_refresh)

val Dialog.btn_stop: TextView get() = findViewById(R.id.btn_stop)

val Dialog.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)

val Dialog.text_no_date: TextView get() = findViewById(R.id.text_no_date)

val Dialog.loading: UiKitLoadingView get() = findViewById(R.id.loading)
