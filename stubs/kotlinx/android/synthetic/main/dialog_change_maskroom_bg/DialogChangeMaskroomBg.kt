// Stand-in for the view accessors that the Kotlin Android Extensions compiler plugin generated from
// layout dialog_change_maskroom_bg (the plugin is gone from Kotlin 2.x): the views the code names,
// each found by its id in the dialog's content.
package kotlinx.android.synthetic.main.dialog_change_maskroom_bg

import android.app.Dialog
import androidx.recyclerview.widget.RecyclerView
import com.fennevik.R

val Dialog.maskBgRecyclerView: RecyclerView get() = findViewById(R.id.maskBgRecyclerView)
