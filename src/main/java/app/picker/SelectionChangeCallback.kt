/*
 * MediaSelectionManager hands implementations its live selection list, not a copy.
 */
package app.picker

import com.luck.picture.lib.entity.LocalMedia

interface SelectionChangeCallback {
    fun onSelectionChanged(selected: List<LocalMedia>)
}
