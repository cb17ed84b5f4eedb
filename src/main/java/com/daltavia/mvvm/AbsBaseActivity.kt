package com.daltavia.mvvm

import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.mvvm.util.ClassUtil

/**
 * Base activity that sets up the view model first, then runs bindData, initView and initData in
 * that order from onCreate.
 */
abstract class AbsBaseActivity<VM : BaseViewModel<BaseModel>, SV : ViewDataBinding> :
    AppCompatActivity(), DialogInterface.OnDismissListener {
    protected lateinit var bindingView: SV

    protected var viewModel: VM? = null

    open fun initView() {}

    var mCompositeDisposable: CompositeDisposable? = null

    /**
     * After dispose the container is no longer null, so later calls to addSubscription keep adding
     * to a disposed container.
     */
    fun cancelDisposable() {
        if (mCompositeDisposable != null) {
            if (!mCompositeDisposable!!.isDisposed) {
                mCompositeDisposable!!.dispose()
            }
        }
    }

    fun addSubscription(disposable: Disposable?) {
        if (disposable == null) return
        if (mCompositeDisposable == null) {
            mCompositeDisposable = CompositeDisposable()
        }
        mCompositeDisposable!!.add(disposable)
    }

    /**
     * Unlike addSubscription, the list here is not null-checked, and each item goes through
     * add with its result thrown away.
     */
    fun addSubscriptionList(disposables: ArrayList<Disposable>) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = CompositeDisposable()
        }
        disposables.map { mCompositeDisposable!!.add(it) }
    }

    /**
     * Skipped once the container is disposed, so removing after cancelDisposable does nothing.
     */
    fun removeDisposable(disposable: Disposable?) {
        if (disposable == null) return
        if (mCompositeDisposable != null) {
            if (!mCompositeDisposable!!.isDisposed) {
                mCompositeDisposable!!.remove(disposable)
            }
        }
    }

    open fun enableShowAntiDialog(): Boolean {
        return true
    }

    open fun initData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
        bindData()
        initView()
        initData()
    }

    open fun bindData() {

    }

    /**
     * Clears the subscriptions but keeps the container usable, and, unless the activity is being
     * recreated for a configuration change, calls onCleared on the view model directly as well as
     * through the framework.
     */
    override fun onDestroy() {
        super.onDestroy()
        mCompositeDisposable?.clear()
        if (!isChangingConfigurations) {
            viewModel?.onCleared()
        }
    }

    override fun onDismiss(dialog: DialogInterface?) {

    }

    /**
     * Only set when ClassUtil finds a generic class, so viewModel stays null for subclasses whose
     * type argument can't be resolved.
     */
    private fun initViewModel() {
        ClassUtil.getGenericClass<VM>(this)?.let {
            viewModel = ViewModelProviders.of(this).get(it) as VM
        }
    }
}
