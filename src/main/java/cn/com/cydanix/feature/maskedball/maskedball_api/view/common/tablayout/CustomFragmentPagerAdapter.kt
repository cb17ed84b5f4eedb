package cn.com.cydanix.feature.maskedball.maskedball_api.view.common.tablayout

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import cn.com.cydanix.feature.maskedball.maskedball_api.R
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems

class CustomFragmentPagerAdapter(
    private val context: Context?,
    fm: FragmentManager,
    private val pages: FragmentPagerItems,
) :
    FragmentPagerItemAdapter(fm, pages) {

    private var fragmentInitListener: OnFragmentInitListener? = null

    /**
     * Each call creates a new fragment instance and reports it to the listener before returning
     * it.
     */
    override fun getItem(position: Int): Fragment {
        val item = getPagerItem(position)
        val fragment = item.instantiate(pages.context, position)
        fragmentInitListener?.onFragmentInit(fragment, position)
        return fragment
    }

    fun setOnFragmentInitListener(initFragment: OnFragmentInitListener) {
        fragmentInitListener = initFragment
    }

    interface OnFragmentInitListener {
        fun onFragmentInit(fragment: Fragment, position: Int)
    }

    /**
     * An object that is not a View keeps the default position; a View must carry an Int position
     * tag. A missing tag throws with a localized message, and a tag of any other type fails the cast.
     */
    override fun getItemPosition(any: Any): Int {
        val view = any as? View ?: return super.getItemPosition(any)
        if (view?.tag == null) {
            throw NullPointerException(context?.getString(R.string.string_hint_no_tag))
        }
        return view?.tag as Int
    }
}
