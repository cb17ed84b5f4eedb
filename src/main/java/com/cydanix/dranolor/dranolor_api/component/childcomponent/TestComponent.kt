/*
 * Tries out component lookup and ViewModel access in a public live fragment's component tree. The
 * component tags itself while child components are built. Its onCreate then looks up
 * PublicLiveRootComponent by class and by tag, looks itself up by tag, and reads its own ViewModel
 * and its parent's.
 */
package com.cydanix.dranolor.dranolor_api.component.childcomponent

import androidx.lifecycle.ViewModel
import component.context.ComponentContext
import com.cydanix.dranolor.dranolor_api.component.PublicLiveRootComponent
import com.cydanix.dranolor.dranolor_api.databinding.FragmentPublicLiveBinding
import com.alrivio.base.component.MVVMComponent

class TestComponent : MVVMComponent<FragmentPublicLiveBinding, Any, TestComponent.MyViewModel>() {

    override fun onBuildChildComponent() {
        super.onBuildChildComponent()
        "onBuildChildComponent: this=$this"
        // This tag is the one that onCreate passes to getComponentByTag to find this component.
        setComponentTag("TestComponent")
    }

    override fun onAttachContext(componentContext: ComponentContext) {
        super.onAttachContext(componentContext)
    }

    override fun onCreate() {
        super.onCreate()
        "onCreate: this=$this"
        val rootComponent1 =
            this.getComponentContext().getComponentByClass(PublicLiveRootComponent::class.java)
        val rootComponent2 =
            this.getComponentContext().getComponentByClass(PublicLiveRootComponent::class.java)
        // The nullable cast lets a missing entry come through as null, but it throws
        // ClassCastException if the tag maps to another component type.
        val rootComponent3 =
            this.getComponentContext().getComponentByTag("PublicLiveRootComponent") as PublicLiveRootComponent?
        val rootComponent4 =
            this.getComponentContext().getComponentByTag("TestComponent") as TestComponent?
        "onCreate: rootComponent1=$rootComponent1"
        "onCreate: rootComponent2=$rootComponent2"
        "onCreate: rootComponent3=$rootComponent3"
        "onCreate: rootComponent4=$rootComponent4"

        val viewModel = getViewModel()
        "onCreate: viewModel=$viewModel"

        // as? gives null when the parent is not an MVVMComponent, so viewModel2 is null and the
        // call does not fail.
        val viewModel2 = (this.getParentComponent() as? MVVMComponent<*, *, *>)?.getViewModel()
        "onCreate: viewModel=$viewModel2"
    }

    class MyViewModel : ViewModel() {

    }
}
