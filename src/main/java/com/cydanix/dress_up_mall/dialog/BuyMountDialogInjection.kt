package com.cydanix.dress_up_mall.dialog

import injection.BaseInjection
import component.ComponentType
import app.param.ParamType
import androidx.annotation.Keep
import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg
import com.google.gson.reflect.TypeToken
import inject.VariableInjector

@Keep
class BuyMountDialogInjection : BaseInjection<BuyMountDialog>() {
    override fun getType(): ComponentType {
        return ComponentType.FRAGMENT
    }

    /**
     * Reads "msg_data" as a DranoLorRoomMsg; data is left unchanged when the target is not a
     * BuyMountDialog or the variable is missing.
     */
    override fun inject(target: Any, injector: VariableInjector) {
        val dialog = target as? BuyMountDialog
        injector.getVariable<DranoLorRoomMsg, BuyMountDialog>(
            this,
            dialog,
            "msg_data",
            object : TypeToken<DranoLorRoomMsg>() {}.type,
            DranoLorRoomMsg::class,
            ParamType.AUTO
        )?.let {
            dialog?.data = it
        }
    }
}
