/*
 * Declares Fragment lifecycle callbacks as an interface with default bodies. Every default
 * forwards to the matching function of the nested FragmentLifecycleDispatcher object, passing this
 * and its own arguments. Every dispatcher function has an empty body, so an implementer only needs
 * to override the callbacks it wants to react to. The interface holds no state and enforces no
 * call order.
 */
package game.callback

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Each default is an expression body that returns the dispatcher call, so its inferred return type
 * is Unit. This means onFragmentCreateView produces no View by default, and the dispatcher cannot
 * return one either.
 */
interface FragmentLifecycleHelper {
    // 基础生命周期方法
    fun onFragmentCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentLifecycleDispatcher.onFragmentCreateView2(this, inflater, container, savedInstanceState)
    
    /**
     * onFragmentViewCreated, onFragmentActivityCreated, onFragmentResume, onFragmentPause and
     * onFragmentDestroyView all route through the dispatcher. onFragmentStart and onFragmentStop,
     * declared between them, are empty directly in the interface.
     */
    fun onFragmentViewCreated(view: View, savedInstanceState: Bundle?) = FragmentLifecycleDispatcher.onFragmentViewCreated2(this, view, savedInstanceState)
    fun onFragmentActivityCreated(savedInstanceState: Bundle?) = FragmentLifecycleDispatcher.onFragmentActivityCreated2(this, savedInstanceState)
    fun onFragmentStart() {}
    fun onFragmentResume() = FragmentLifecycleDispatcher.onFragmentResume2(this)
    fun onFragmentPause() = FragmentLifecycleDispatcher.onFragmentPause2(this)
    fun onFragmentStop() {}
    fun onFragmentDestroyView() = FragmentLifecycleDispatcher.onFragmentDestroyView2(this)
    
    // 扩展的生命周期方法
    
    /**
     * 对应 Fragment.onCreate
     */
    fun onFragmentCreate(savedInstanceState: Bundle?) = FragmentLifecycleDispatcher.onFragmentCreate2(this, savedInstanceState)
    
    /**
     * 对应 Fragment.onDestroy
     */
    fun onFragmentDestroy() = FragmentLifecycleDispatcher.onFragmentDestroy2(this)
    
    /**
     * 对应 Fragment.onDetach
     */
    fun onFragmentDetach() = FragmentLifecycleDispatcher.onFragmentDetach2(this)
    
    /**
     * 对应 Fragment.onAttach
     */
    fun onFragmentAttach(activity: Context) = FragmentLifecycleDispatcher.onFragmentAttach2(this, activity)
    
    /**
     * Carries a plain visibility flag rather than mirroring a named Fragment method. The
     * dispatcher ignores the flag, so nothing happens unless an implementer overrides this.
     */
    fun onFragmentVisibilityChanged(isVisible: Boolean) = FragmentLifecycleDispatcher.onFragmentVisibilityChanged2(this, isVisible)
    
    /**
     * Like the visibility callback, the interaction flag is dropped by the default dispatcher
     * function.
     */
    fun onFragmentUserInteractionChanged(isInteractive: Boolean) = FragmentLifecycleDispatcher.onFragmentUserInteractionChanged2(this, isInteractive)
    
    /**
     * 对应 Fragment.onSaveInstanceState
     */
    fun onFragmentSaveInstanceState(outState: Bundle) = FragmentLifecycleDispatcher.onFragmentSaveInstanceState2(this, outState)
    
    /**
     * 对应 Fragment.onViewStateRestored
     */
    fun onFragmentViewStateRestored(savedInstanceState: Bundle?) = FragmentLifecycleDispatcher.onFragmentViewStateRestored2(this, savedInstanceState)
    
    /**
     * 提供默认实现
     */
    object FragmentLifecycleDispatcher {

        // Each dispatcher function takes the calling helper first, followed by the callback's own
        // arguments. None of them reads any parameter, so every forwarded default is a no-op.
        fun onFragmentCreate2(helper: FragmentLifecycleHelper, savedInstanceState: Bundle?) {
            // 默认实现为空
        }

        fun onFragmentDestroy2(helper: FragmentLifecycleHelper) {
            // 默认实现为空
        }

        fun onFragmentDetach2(helper: FragmentLifecycleHelper) {
            // 默认实现为空
        }

        fun onFragmentAttach2(helper: FragmentLifecycleHelper, activity: Context) {
            // 默认实现为空
        }

        fun onFragmentVisibilityChanged2(helper: FragmentLifecycleHelper, isVisible: Boolean) {
            // 默认实现为空
        }

        fun onFragmentUserInteractionChanged2(helper: FragmentLifecycleHelper, isInteractive: Boolean) {
            // 默认实现为空
        }

        // The outState bundle is left untouched by default, so nothing is saved unless an
        // implementer writes to it.
        fun onFragmentSaveInstanceState2(helper: FragmentLifecycleHelper, outState: Bundle) {
            // 默认实现为空
        }

        fun onFragmentViewStateRestored2(helper: FragmentLifecycleHelper, savedInstanceState: Bundle?) {
            // 默认实现为空
        }
        
        // 补充其他生命周期的默认实现
        fun onFragmentCreateView2(
            helper: FragmentLifecycleHelper, 
            inflater: LayoutInflater, 
            container: ViewGroup?, 
            savedInstanceState: Bundle?
        ) {
            // 默认实现为空
        }
        
        fun onFragmentViewCreated2(helper: FragmentLifecycleHelper, view: View, savedInstanceState: Bundle?) {
            // 默认实现为空
        }
        
        fun onFragmentActivityCreated2(helper: FragmentLifecycleHelper, savedInstanceState: Bundle?) {
            // 默认实现为空
        }
        
        // onFragmentStart and onFragmentStop have no helper here; their empty defaults are in the
        // interface itself.
        fun onFragmentResume2(helper: FragmentLifecycleHelper) {
            // 默认实现为空
        }
        
        fun onFragmentPause2(helper: FragmentLifecycleHelper) {
            // 默认实现为空
        }
        
        fun onFragmentDestroyView2(helper: FragmentLifecycleHelper) {
            // 默认实现为空
        }
    }
}
