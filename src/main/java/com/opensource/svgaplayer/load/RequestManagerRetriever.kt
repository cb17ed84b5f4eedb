package com.opensource.svgaplayer.load

import android.app.Activity
import android.app.Application
import android.app.FragmentManager
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.annotation.RequiresApi
import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.opensource.svgaplayer.manager.ApplicationLifecycle
import com.opensource.svgaplayer.manager.RequestManagerFragment
import com.opensource.svgaplayer.manager.SupportRequestManagerFragment
import com.opensource.svgaplayer.utils.log.LogUtils

/**
 * Hands out one RequestManager per page. An Activity or Fragment gets its manager through a
 * hidden, tagged fragment, so the manager follows that page's lifecycle. Application contexts, and
 * views with no reachable Activity, share one app-wide manager.
 */
class RequestManagerRetriever(private val context: Context):Handler.Callback {
    private val TAG = RequestManagerRetriever::class.java.simpleName
    private val tempViewToSupportFragment= ArrayMap<View,Fragment>()
    private val tempViewToFragment=ArrayMap<View,android.app.Fragment>()
    private val applicationRequestManager:RequestManager by lazy {
        RequestManager(context,ApplicationLifecycle())
    }
    /**
     * This one Bundle is reused for every index probe in findAllFragmentsWithViewsPreO; each probe
     * overwrites the same key.
     */
    private val tempBundle = Bundle()
    private val requestManagerFragments =
        mutableMapOf<FragmentManager,RequestManagerFragment>()//Fragment对应Map
    private val supportsRequestManagerFragments =
        mutableMapOf<androidx.fragment.app.FragmentManager, SupportRequestManagerFragment>()//AndroidX的FragmentManager对应Map
    /**
     * Bound to the main looper, so REMOVE_SUPPORT_FRAGMENT runs only after transactions already
     * queued there.
     */
    private var handler: Handler=Handler(Looper.getMainLooper(),this)
    /**
     * Unwraps ContextWrapper layers recursively until an Activity turns up. Returns null for an
     * Application or any other non-Activity base.
     */
    private fun findActivity(context:Context):Activity?{
        return when{
            context is Activity->context
            context is ContextWrapper->findActivity((context.baseContext))
            else->null
        }
    }
    @Suppress("DEPRECATION")
    private fun findAllFragmentsWithViews(fragmentManager: FragmentManager,result:ArrayMap<View,android.app.Fragment>){
        // FragmentManager.fragments exists only from API 26. Older platforms probe fragments by
        // index instead.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            for (child in fragmentManager.fragments) {
                if (child.view == null)
                    continue
                result[child.view!!] = child
                child.childFragmentManager?.let {
                    findAllFragmentsWithViews(it, result)
                }
            }
        }else{
            findAllFragmentsWithViewsPreO(fragmentManager,result)
        }
    }
    @Suppress("DEPRECATION")
    private fun findAllFragmentsWithViewsPreO(fragmentManager: FragmentManager,result:ArrayMap<View,android.app.Fragment>){
        var i=0
        var fragment:android.app.Fragment?
        while (true){
            // Asks getFragment for index 0, 1, 2, and so on. The first index that throws or yields
            // null ends the scan, so indexes are assumed contiguous.
            tempBundle.putInt(FRAGMENT_INDEX_KEY,i++)
            fragment=try {
                fragmentManager.getFragment(tempBundle,FRAGMENT_INDEX_KEY)
            }catch (e:Exception){
                null
            }
            if (fragment == null) {
                return
            }
            // A fragment without a view cannot contain the target, but its successors are still
            // probed.
            if (fragment.view == null) {
                continue
            }
            result[fragment.view!!] = fragment
            fragment.childFragmentManager?.let {
                findAllFragmentsWithViews(it, result)
            }
        }
    }
    private fun findAllSupportFragmentsWithViews(fragments: Collection<Fragment>?,result: MutableMap<View, Fragment>){
        if(fragments==null)
            return
        fragments.forEach{ fragment->
            if(fragment.view==null)
                return@forEach
            result[fragment.view!!]=fragment
            fragment.childFragmentManager?.let {fragmentManager->
                findAllSupportFragmentsWithViews(fragmentManager.fragments,result)
            }
        }
    }
    /**
     * Look for and return the fragment that contains this view and a that view is the top most fragment in hierarchy for the given activity.
     *
     * This method is deprecated because it depends on a deprecated fragment implementation, [android.app.Fragment].
     * Prefer [findSupportFragment].
     *
     *
     * @param target   The view that the fragment we're looking for wraps.
     * @param activity The activity that contains the fragment hierarchy that the fragment we're
     * looking for is a part of.
     *
     * @return Either a [android.app.Fragment] or null if no such wrapping fragment exists.
     */
    @Deprecated("")
    private fun findFragment(target: View, activity: Activity): android.app.Fragment? {
        // Cleared before and after each lookup so the shared map never keeps views alive between
        // calls.
        tempViewToFragment.clear()
        findAllFragmentsWithViews(activity.fragmentManager, tempViewToFragment)
        val activityRoot: View = activity.findViewById(android.R.id.content)
        var result: android.app.Fragment? = null
        var current = target
        // Walks up from the target to the content root. The first ancestor that belongs to a
        // fragment wins, which is the innermost fragment. The walk also stops if a parent is not a
        // View, such as the root ViewRootImpl.
        while (current != activityRoot) {
            result = tempViewToFragment[current]
            if (result != null || current.parent !is View) {
                break
            }
            current = current.parent as View
        }
        tempViewToFragment.clear()
        return result
    }

    /**
     * Look for and return a support Fragmetn that contains this view and that is a
     * descendant of the given global Activity object.
     *
     * **WARNING:** Because support fragments are added asynchronously there is a small window
     * of time after the activity is started that the fragment will not be added or attached. If
     * this method is called during that window, you will retriever null instead of the correct
     * fragment. If you are displaying multiple Fragments on a single Activity, you may find that
     * this method incorrectly returns the first instead of the second. In both cases, using
     * Fragments created locally will get you the right Fragment without any heroics.
     *
     * @param target   The view that the fragment we're looking for wraps.
     * @param activity The activity that contains the fragment hierarchy that the fragment we're
     * looking for is a part of.
     *
     * @return Either a [Fragment] or null if no such wrapping fragment exists.
     */
    private fun findSupportFragment(target: View?, activity: FragmentActivity): Fragment? {
        tempViewToSupportFragment.clear()
        findAllSupportFragmentsWithViews(activity.supportFragmentManager.fragments, tempViewToSupportFragment)
        val activityRoot: View = activity.findViewById(android.R.id.content)
        var result: Fragment? = null
        var current = target
        while (current != activityRoot) {
            // Nested fragments were collected too, so the nearest enclosing fragment is found
            // first.
            result = tempViewToSupportFragment[current]
            if (result != null || current!!.parent !is View) {
                break
            }
            current = current.parent as View
        }
        tempViewToSupportFragment.clear()
        return result

    }
    private fun fragmentGet(pageName: String, fm: FragmentManager): RequestManager {
        LogUtils.info(TAG,"fragmentGet:: pageName=$pageName")
        val requestManagerFragment = getRequestManagerFragment(pageName, fm)
        var requestManager = requestManagerFragment.requestManager
        // The manager is stored on the tagged fragment, so later calls for the same
        // FragmentManager reuse it instead of building another.
        if (requestManager == null) {
            requestManager = RequestManager(context, requestManagerFragment.lifecycle)
            requestManager.pageName = pageName
            requestManagerFragment.requestManager = requestManager
        }
        return requestManager
    }
    /**
     * [FragmentManager] and pageName -> [RequestManagerFragment].
     */
    private fun getRequestManagerFragment(pageName: String, fm: FragmentManager): RequestManagerFragment {
        LogUtils.info(TAG,"getSupportRequestManagerFragment:: pageName=$pageName, mapSize=${requestManagerFragments.size}")
        // The tag lookup misses right after commitAllowingStateLoss, because the transaction is
        // still pending. The map bridges that gap so a second call does not add a second fragment.
        var current = fm.findFragmentByTag(FRAG_TAG) as RequestManagerFragment?
        if (current == null) {
            current = requestManagerFragments[fm]
            if (current == null) {
                current = RequestManagerFragment()
                requestManagerFragments[fm] = current
                // commitAllowingStateLoss lets the add go through even after onSaveInstanceState.
                // It queues the add rather than running it at once.
                fm.beginTransaction().add(current, FRAG_TAG).commitAllowingStateLoss()
                // Posted after the commit, so by the time it is handled the fragment is findable
                // by tag and the map entry can be dropped.
                handler.obtainMessage(REMOVE_SUPPORT_FRAGMENT,fm).sendToTarget()
                LogUtils.info(TAG,"getSupportRequestManagerFragment:: REMOVE_SUPPORT_FRAGMENT pageName=$pageName")
            }
        }
        return current
    }
    /**
     * [androidx.fragment.app.FragmentManager] and pageName -> [SupportRequestManagerFragment].
     */
    private fun getSupportRequestManagerFragment(pageName: String, fm: androidx.fragment.app.FragmentManager): SupportRequestManagerFragment {
        LogUtils.info(TAG,"getSupportRequestManagerFragment:: pageName=$pageName, mapSize=${supportsRequestManagerFragments.size}")
        // Same two-step lookup as getRequestManagerFragment: first the committed fragment by tag,
        // then the pending one from the map.
        var current = fm.findFragmentByTag(FRAG_TAG) as SupportRequestManagerFragment?
        if (current == null) {
            current = supportsRequestManagerFragments[fm]
            if (current == null) {
                current = SupportRequestManagerFragment()
                supportsRequestManagerFragments[fm] = current
                // The tag is shared with the platform variant. Each FragmentManager holds at most
                // one such fragment.
                fm.beginTransaction().add(current, FRAG_TAG).commitAllowingStateLoss()
                // Removes the pending entry once the queued add has run, so the map does not keep
                // the FragmentManager alive.
                handler.obtainMessage(REMOVE_SUPPORT_FRAGMENT,fm).sendToTarget()
                LogUtils.info(TAG,"getSupportRequestManagerFragment:: REMOVE_SUPPORT_FRAGMENT pageName=$pageName")
            }
        }
        return current
    }
    private fun supportFragmentGet(pageName: String, fm: androidx.fragment.app.FragmentManager): RequestManager{
        LogUtils.info(TAG,"supportFragmentGet:: pageName=$pageName")
        val requestManagerFragment = getSupportRequestManagerFragment(pageName, fm)
        var requestManager = requestManagerFragment.requestManager
        if (requestManager == null) {
            requestManager =
                RequestManager(context, requestManagerFragment.activityLifecycle)
            requestManager.pageName = pageName
            requestManagerFragment.requestManager = requestManager
        }
        return requestManager
    }
    /**
     * Smart casts route each case to the most specific overload. ContextWrapper is unwrapped until
     * an Application or Activity appears, and anything else falls back to the app-wide manager.
     */
    operator fun get(context: Context): RequestManager {
        LogUtils.info(TAG,"get:: context=${context.javaClass.simpleName}")
        return if (context is Application) {
            applicationRequestManager
        } else if (context is FragmentActivity) {
            get(context)
        }else if(context is Activity){
            get(context)
        } else if (context is ContextWrapper) {
            get(context.baseContext)
        } else {
            applicationRequestManager
        }
    }
    operator fun get(activity: FragmentActivity): RequestManager {
        LogUtils.info(TAG,"get:: activity=${activity.javaClass.simpleName}")
        val pageName: String = activity.javaClass.simpleName
        val fm = activity.supportFragmentManager
        return supportFragmentGet(pageName, fm)
    }
    operator fun get(activity:Activity):RequestManager{
        LogUtils.info(TAG,"get:: activity=${activity.javaClass.simpleName}")
        val pageName = activity.javaClass.simpleName
        val fm = activity.fragmentManager
        return fragmentGet(pageName, fm)
    }
    operator fun get(fragment: Fragment): RequestManager{
        LogUtils.info(TAG,"get:: fragment=${fragment.javaClass.simpleName}")
        val pageName = fragment.javaClass.simpleName
        // The child FragmentManager gives each Fragment its own tagged fragment and manager,
        // separate from its Activity's.
        val fm = fragment.childFragmentManager
        return supportFragmentGet(pageName,fm)
    }
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    operator fun get(fragment: android.app.Fragment): RequestManager{
        LogUtils.info(TAG,"get:: fragment=${fragment.javaClass.simpleName}")
        val pageName = fragment.javaClass.simpleName
        val fm = fragment.childFragmentManager
        return fragmentGet(pageName,fm)
    }
    @RequiresApi(Build.VERSION_CODES.HONEYCOMB)
    operator fun get(view: View?): RequestManager{
        LogUtils.info(TAG,"get:: view=${view?.javaClass?.simpleName}")
        if(view==null){
            return applicationRequestManager
        }
        val activity=findActivity(view.context)
        if(activity==null){
            return applicationRequestManager
        }else if(activity is FragmentActivity){
            val fragmentInActivity= findSupportFragment(view,activity)
            return if(fragmentInActivity==null){
                this.get(activity)
            }else{
                this.get(fragmentInActivity)
            }
        }else{
            val fragmentInActivity=findFragment(view,activity)
            return if(fragmentInActivity==null){
                this[activity]
            }else{
                this[fragmentInActivity]
            }
        }
    }
    override fun handleMessage(msg: Message?): Boolean {
        // One message code clears both maps. The type of obj decides which map the entry is
        // removed from.
        if (msg?.what == REMOVE_SUPPORT_FRAGMENT) {
            val obj=msg.obj
            if (obj is FragmentManager) {
                requestManagerFragments.remove(obj)
            }
            if(obj is androidx.fragment.app.FragmentManager){
                supportsRequestManagerFragments.remove(obj)
            }
        }
        // Returning false leaves the message unconsumed by this callback.
        return false
    }
    companion object{
        const val FRAG_TAG = "svga_fragment"
        private const val FRAGMENT_INDEX_KEY = "key"
        private var REMOVE_SUPPORT_FRAGMENT=1
    }
}
