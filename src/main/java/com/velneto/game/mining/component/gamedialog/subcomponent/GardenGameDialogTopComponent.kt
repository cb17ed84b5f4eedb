/*
 * Child component for the dialog's top game view: once it has a view, onInitView passes the
 * component's lifecycle to the view's initView. Its own view model holds no state.
 */
package com.velneto.game.mining.component.gamedialog.subcomponent

import androidx.lifecycle.ViewModel
import app.guide.GardenGameDataRepository
import com.alrivio.base.component.MVVMComponent
import com.velneto.game.mining.component.gamedialog.viewmodel.GardenGameDialogRootComponentViewModel
import com.velneto.game.mining.view.GardenGameTopViewInDialog

class GardenGameDialogTopComponent :
    MVVMComponent<GardenGameTopViewInDialog, GardenGameDataRepository, GardenGameDialogTopComponent.VM>() {

    /**
     * Looked up lazily from the shared component context on first read, so componentContext must
     * be ready by then.
     */
    val rootViewModel by lazy { componentContext.getViewModel<GardenGameDialogRootComponentViewModel>() }

    override fun onInitView() {
        super.onInitView()
        getView()?.initView(lifecycle)
    }

    class VM : ViewModel() {

    }
}
