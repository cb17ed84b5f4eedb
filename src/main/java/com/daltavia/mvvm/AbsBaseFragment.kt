/*
 * Base fragment that inflates a data-binding layout, gets a view model whose class is resolved
 * from the generic type, and turns that view model's UI events into overridable show and hide
 * hooks. onCreateView inflates the layout from initLayout once and keeps the binding.
 * onViewCreated then builds the view model, makes it a lifecycle observer, subscribes the hooks on
 * viewLifecycleOwner, and only after that runs initView and bindData. Rx disposables go into a
 * lazily created CompositeDisposable, which onDestroy clears.
 */
package com.daltavia.mvvm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.viewmodel.CreationExtras
import com.daltavia.core.uikit.containers.BaseFragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.router.Router2
import app.mvvm.util.ClassUtil

abstract class AbsBaseFragment<VM : BaseViewModel<BaseModel>, SV : ViewDataBinding>(isEmbed: Boolean = false) :
    BaseFragment() {
    val TAG = this.javaClass.simpleName

    /**
     * Created on first add. onDestroy only clears it, while cancelDisposable disposes it, and
     * after that RxJava disposes any newly added item at once.
     */
    private var mCompositeDisposable: CompositeDisposable? = null
    protected var viewModel: VM? = null
    /**
     * When false, onViewCreated still sets up the view model and event hooks but skips initView
     * and bindData.
     */
    var isInitView: Boolean = true
    /**
     * Kept when the view is destroyed, so a recreated view reuses the same binding and root
     * instead of inflating again.
     */
    var mBinding: SV? =null

    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    open fun bindData() {
    }

    abstract fun initLayout(): Int

    open fun showEmpty() {
    }

    open fun initView() {
    }

    open fun hideLoading() {
    }

    open fun hideEmpty() {
    }

    open fun showErrorView() {
    }

    open fun hideErrorView() {
    }

    open fun showLoading() {

    }

    fun addSubscription(disposable: Disposable?) {
        if (disposable == null) return
        if (mCompositeDisposable == null) {
            mCompositeDisposable = CompositeDisposable()
        }
        mCompositeDisposable!!.add(disposable)
    }

    fun addSubscriptionList(disposables: ArrayList<Disposable>) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = CompositeDisposable()
        }
        disposables.map { mCompositeDisposable!!.add(it) }
    }

    fun removeDisposable(disposable: Disposable?) {
        if (disposable == null) return
        if (mCompositeDisposable != null) {
            if (!mCompositeDisposable!!.isDisposed) {
                // RxJava's remove also disposes the item. The call is skipped once the container
                // itself is disposed.
                mCompositeDisposable!!.remove(disposable)
            }
        }
    }


    fun cancelDisposable() {
        if (mCompositeDisposable != null) {
            if (!mCompositeDisposable!!.isDisposed) {
                mCompositeDisposable!!.dispose()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router2.inject(this)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start as well as in onCreate, so injection repeats each time the fragment
        // starts.
        Router2.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?

    ): View {
        if (mBinding == null) {
            // Inflated with no parent and without attaching, using the fragment's own
            // layoutInflater rather than the inflater argument.
            mBinding = DataBindingUtil.inflate(layoutInflater, initLayout(), null, false)
        }
        return mBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before initView and bindData, which may read viewModel. The hooks are
        // registered here because viewLifecycleOwner exists only once the view has been created.
        initViewModel()
        if (isInitView) {
            initView()
            bindData()
        }
    }

    private fun initViewModel() {
        val viewModelClass = ClassUtil.getGenericClass<VM>(this)
        // If no class is resolved, viewModel stays null and neither the lifecycle observer nor the
        // event hooks are registered.
        if (viewModelClass != null) {
            viewModel = ViewModelProviders.of(this).get(viewModelClass) as VM
        }
        mBinding?.let {
            it.lifecycleOwner = this
        }
        viewModel?.let {
            lifecycle.addObserver(it)
            registeredUIChangeLiveDataCallBack()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mCompositeDisposable?.clear()
        // When activity is null, the check is not true, so onCleared runs.
        if (activity?.isChangingConfigurations != true) {
            viewModel?.onCleared()
        }
    }

    /**
     * 注册ViewModel与View的契约UI回调事件
     */
    private fun registeredUIChangeLiveDataCallBack() {
        viewModel ?: return
        //加载对话框显示
        viewModel!!.getUiChangeLiveData().getShowLoadingEvent()?.observe(viewLifecycleOwner) {
            showLoading()
        }
        //加载对话框消失
        viewModel!!.getUiChangeLiveData().getHideLoadingEvent()?.observe(viewLifecycleOwner) {
            hideLoading()
        }
        // 显示空页面
        viewModel!!.getUiChangeLiveData().getShowEmptyEvent()?.observe(viewLifecycleOwner) {
            showEmpty()
        }
        // 隐藏空页面
        viewModel!!.getUiChangeLiveData().getHideEmptyEvent()?.observe(viewLifecycleOwner) {
            hideEmpty()
        }
        // 显示错误页面
        viewModel!!.getUiChangeLiveData().getShowErrorEvent()?.observe(viewLifecycleOwner) {
            showErrorView()
        }
        // 隐藏错误页面
        viewModel!!.getUiChangeLiveData().getHideErrorEvent()?.observe(viewLifecycleOwner) {
            hideErrorView()
        }
        // 显示正常页面
        viewModel!!.getUiChangeLiveData().getShowContentEvent()?.observe(viewLifecycleOwner) {
            showContentView()
        }
    }

    /**
     * The default content state only hides the loading, empty and error views through the other
     * hooks.
     */
    open fun showContentView() {
        hideLoading()
        hideEmpty()
        hideErrorView()
    }
}
