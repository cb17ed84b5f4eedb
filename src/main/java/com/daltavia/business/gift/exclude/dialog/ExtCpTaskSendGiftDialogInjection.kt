/*
 * Copies named parameters into the fields of an ExtCpTaskSendGiftDialog fragment. For each of
 * eleven keys, inject asks the VariableInjector for a value of the declared type, passing a
 * TypeToken for that type. A field is assigned only when the injector returns non-null, so a
 * missing parameter leaves the field's current value in place. The nested TypeToken subclasses
 * exist only so that each lookup can carry its target type at runtime.
 */
package com.daltavia.business.gift.exclude.dialog

import androidx.annotation.Keep
import app.param.ParamType
import injection.BaseInjection
import component.ComponentType
import com.google.gson.reflect.TypeToken
import inject.VariableInjector

@Keep
class ExtCpTaskSendGiftDialogInjection : BaseInjection<ExtCpTaskSendGiftDialog>() {
    /**
     * Declares the injected target as a fragment component.
     */
    override fun getType(): ComponentType = ComponentType.FRAGMENT
    
    /**
     * TypeToken must be subclassed so that its type argument survives erasure; getType() on each
     * subclass returns the Type passed to getVariable.
     */
    class TargetIdTypeToken : TypeToken<String>()
    class GiftIdTypeToken : TypeToken<Int>()
    class GiftNameTypeToken : TypeToken<String>()
    class GiftIconTypeToken : TypeToken<String>()
    class GiftPriceTypeToken : TypeToken<Long>()
    class PackageItemIdTypeToken : TypeToken<Int>()
    class SceneTypeTypeToken : TypeToken<String>()
    class SceneIdTypeToken : TypeToken<String>()
    class CategoryTypeToken : TypeToken<String>()
    class CostTypeTypeToken : TypeToken<Int>()
    class GiftNumTypeToken : TypeToken<Int>()
    
    override fun inject(target: Any, injector: VariableInjector) {
        /**
         * If target is not the dialog, view is null: each lookup still runs, but every view?.
         * assignment is skipped.
         */
        val view = target as? ExtCpTaskSendGiftDialog
        /**
         * A non-null value of another runtime type makes the as cast throw ClassCastException
         * instead of being ignored.
         */
        injector
            .getVariable<String, ExtCpTaskSendGiftDialog>(this, view, "target_id", TargetIdTypeToken().getType(), String::class, ParamType.AUTO)
            ?.let { value -> view?.target_id = value as String }
        
        injector
            .getVariable<Int, ExtCpTaskSendGiftDialog>(this, view, "gift_id", GiftIdTypeToken().getType(), Int::class, ParamType.AUTO)
            ?.let { value -> view?.giftId = value as Int }
        
        injector
            .getVariable<String, ExtCpTaskSendGiftDialog>(this, view, "gift_name", GiftNameTypeToken().getType(), String::class, ParamType.AUTO)
            ?.let { value -> view?.giftName = value as String }
        
        injector
            .getVariable<String, ExtCpTaskSendGiftDialog>(this, view, "gift_icon", GiftIconTypeToken().getType(), String::class, ParamType.AUTO)
            ?.let { value -> view?.giftIcon = value as String }
        
        /**
         * Unlike the Int ids and counts, gift_price is read and stored as Long.
         */
        injector
            .getVariable<Long, ExtCpTaskSendGiftDialog>(this, view, "gift_price", GiftPriceTypeToken().getType(), Long::class, ParamType.AUTO)
            ?.let { value -> view?.giftPrice = value as Long }
        
        injector
            .getVariable<Int, ExtCpTaskSendGiftDialog>(this, view, "package_item_id", PackageItemIdTypeToken().getType(), Int::class, ParamType.AUTO)
            ?.let { value -> view?.packageItemId = value as Int }
        
        injector
            .getVariable<String, ExtCpTaskSendGiftDialog>(this, view, "scene_type", SceneTypeTypeToken().getType(), String::class, ParamType.AUTO)
            ?.let { value -> view?.scene_type = value as String }
        
        injector
            .getVariable<String, ExtCpTaskSendGiftDialog>(this, view, "scene_id", SceneIdTypeToken().getType(), String::class, ParamType.AUTO)
            ?.let { value -> view?.scene_id = value as String }
        
        injector
            .getVariable<String, ExtCpTaskSendGiftDialog>(this, view, "category", CategoryTypeToken().getType(), String::class, ParamType.AUTO)
            ?.let { value -> view?.category = value as String }
        
        injector
            .getVariable<Int, ExtCpTaskSendGiftDialog>(this, view, "cost_type", CostTypeTypeToken().getType(), Int::class, ParamType.AUTO)
            ?.let { value -> view?.cost_type = value as Int }
        
        injector
            .getVariable<Int, ExtCpTaskSendGiftDialog>(this, view, "gift_num", GiftNumTypeToken().getType(), Int::class, ParamType.AUTO)
            ?.let { value -> view?.gift_num = value as Int }
    }
    
}
