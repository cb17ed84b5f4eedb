/*
 * Inflates the family level layout into this ConstraintLayout and fills it from a FamilyGrade: a
 * level icon, a "current/needed" experience text and a percentage progress bar. A null grade or
 * null fields are treated as 0 throughout.
 */
package com.cydanix.dranolor.dranolor_api.family.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.family.FamilyRoles
import com.cydanix.feature.common.bean.bean.dranolor.FamilyGrade
import com.cydanix.dranolor.dranolor_api.databinding.ViewFamilyLevelBinding

class FamilyLevelView @JvmOverloads constructor(context: Context,
                                                attrs: AttributeSet? = null,
                                                defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {

    private var mBinding: ViewFamilyLevelBinding? = null

    init {
        mBinding = ViewFamilyLevelBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bindData(grade: FamilyGrade?) {
        // A null grade shows the icon that FamilyRoles maps for level 0.
        mBinding?.levelIcon?.setImageResource(FamilyRoles.levelToResId(grade?.grade ?: 0))
        mBinding?.levelValueText?.text = "${grade?.cur_empirical ?: 0}/${grade?.up_empirical ?: 0}"

        // A zero threshold would divide by zero, so progress is 0 then. Otherwise it uses integer
        // math, multiplying before dividing: current 30 of 120 gives 100*30/120 = 25, and a value
        // past the threshold gives more than 100.
        val progress = if ((grade?.up_empirical ?: 0) == 0) {
            0
        } else {
            100 * (grade?.cur_empirical ?: 0) / grade?.up_empirical!!
        }
        mBinding?.progressBar?.setProgress(progress)
    }
}
