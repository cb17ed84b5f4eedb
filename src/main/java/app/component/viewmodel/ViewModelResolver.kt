/*
 * Resolves by reflection the concrete classes a component subclass binds to MVVMComponent's type
 * parameters, then builds a ViewModel from the third of them. createViewModel goes through a
 * per-class cache. resolveGenericType starts where the supplied arguments are concrete, and
 * resolveSuperType climbs the chain, renaming type variables via resolveTypeArguments.
 * Unresolvable types throw ApiException.
 */
package app.component.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alrivio.base.component.MVVMComponent
import error.ApiException
import app.viewmodel.viewModelLazy
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

/**
 * ViewModel 自动创建器
 * 解析 MVVMComponent 里的泛型然后自动创建 ViewModel
 *
 * @Description: Component 组件上的泛型创建工具。
 */
object ViewModelResolver {

    data class GenericType(
        val clazz: Class<*>,
        val actualTypeArguments: Array<Class<*>>
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as GenericType

            if (clazz != other.clazz) return false
            // Arrays are compared by content, since default array equality would compare
            // references only.
            if (!actualTypeArguments.contentEquals(other.actualTypeArguments)) return false

            return true
        }

        override fun hashCode(): Int {
            return clazz.hashCode() * 31 + actualTypeArguments.contentHashCode()
        }

        override fun toString(): String {
            return "clazz={$clazz}, actualTypeArguments={${actualTypeArguments.contentToString()}}"
        }
    }

    /**
     * Keyed by component class; a resolution that throws ApiException stores no entry.
     */
    val cache: ConcurrentHashMap<Class<*>, GenericType> = ConcurrentHashMap()

    /**
     * 沿组件类的继承链向上解析，得到 MVVMComponent 的实际泛型参数
     *
     * @return 泛型对象
     */
    fun resolveGenericType(componentClazz: Class<*>): GenericType {
        // Skips up to the class whose direct superclass declares type parameters, so its
        // genericSuperclass carries the arguments to start from.
        val genericSubClass = findGenericSubclass(componentClazz)
        // 获得超类的所有泛型
        val superType = genericSubClass.genericSuperclass as? ParameterizedType
            ?: throw ApiException("无法获取泛型超类: $genericSubClass")
        // Starting arguments must be plain classes; a type variable or a parameterised type such
        // as List<String> throws.
        val actualTypeArguments = superType.actualTypeArguments.map {
            when (it) {
                is Class<*> -> it

                // 类型变量
                is TypeVariable<*> -> throw ApiException("无法解析泛型类型变量: $it")

                else -> throw ApiException("未知的泛型类型: $it")
            }
        }.toTypedArray()

        // Example: Foo extends Bar<A,B,C> and Bar<X,Y,Z> extends MVVMComponent<X,Y,Z>. The walk
        // starts at Bar with [A,B,C], maps X,Y,Z to A,B,C, and returns MVVMComponent with [A,B,C].
        val genericType = resolveSuperType(genericSubClass.superclass, actualTypeArguments)
            ?: throw ApiException("无法找到 MVVMComponent 的泛型类型: $componentClazz")
        return genericType
    }

    fun resolveSuperType(
        clazz: Class<*>?,
        actualTypeArguments: Array<Class<*>>,
    ): GenericType? {
        // Passing the top of the hierarchy without meeting MVVMComponent yields null, which
        // resolveGenericType turns into an exception.
        clazz ?: return null

        // 找到 MVVMComponent
        if (clazz == MVVMComponent::class.java) {
            return GenericType(
                clazz = clazz,
                actualTypeArguments = actualTypeArguments
            )
        }

        // 找到参数
        val superType = clazz.genericSuperclass as? ParameterizedType
            ?: throw ApiException("无法获取泛型超类: $clazz")

        val typeVariables = clazz.typeParameters
        val nextActualTypeArguments = superType.actualTypeArguments

        // Rewrites the superclass's arguments in terms of this class's known arguments, so each
        // level hands concrete classes upward.
        val newActualTypeArguments = resolveTypeArguments(
            typeParameters = typeVariables,
            actualTypeArguments = actualTypeArguments,
            superTypeArguments = nextActualTypeArguments
        )

        val superClassType = resolveSuperType(
            clazz = clazz.superclass,
            actualTypeArguments = newActualTypeArguments
        )
        return superClassType
    }

    /**
     * 解析真实的参数类型
     */
    fun resolveTypeArguments(
        typeParameters: Array<out TypeVariable<out Class<*>>>,
        actualTypeArguments: Array<Class<*>>,
        superTypeArguments: Array<Type>,
    ): Array<Class<*>> {
        val typeMapping = typeParameters.mapIndexed { index, typeVariable ->
            typeVariable.name to actualTypeArguments[index]
        }.toMap()

        // A fixed class in the superclass declaration, such as String in
        // MVVMComponent<String,Y,Z>, passes through unchanged.
        return superTypeArguments.map {
            when (it) {
                is Class<*> -> it

                // 类型变量
                is TypeVariable<*> -> typeMapping[it.name] ?: throw ApiException("无法解析泛型类型变量: $it")

                else -> throw ApiException("未知的泛型类型: $it")
            }
        }.toTypedArray()
    }

    fun getCachedGenericType(componentClazz: Class<*>): GenericType? {
        return cache.getOrPut(componentClazz) {
            resolveGenericType(componentClazz)
        }
    }

    // 向上寻找其父类带有泛型参数的类
    fun findGenericSubclass(clazz: Class<*>): Class<*> {
        val genericSuperclass = clazz.superclass
        val genericSuperclassTypeParameters = genericSuperclass.typeParameters
        // 如果父类泛型不存在那么往上寻找
        return if (genericSuperclassTypeParameters.isEmpty()) {
            // Recurses until a superclass declares type parameters; the class returned is the one
            // just below it.
            findGenericSubclass(genericSuperclass)
        } else {
            clazz
        }
    }

    /**
     * 创建 ViewModel
     */
    fun <VM : ViewModel> createViewModel(component: MVVMComponent<*, *, *>): VM {
        val genericType = getCachedGenericType(component.javaClass)
            ?: throw ApiException("无法解析泛型类型: ${component.javaClass}")
        // The third resolved argument is taken as the ViewModel class.
        @Suppress("UNCHECKED_CAST")
        val clazz = genericType.actualTypeArguments[2].kotlin as KClass<VM>

        // Reading value creates or fetches the instance in the component's own ViewModelStore;
        // NewInstanceFactory needs a public no-argument constructor.
        val modelInstance = component.viewModelLazy(
            viewModelClass = clazz,
            storeProducer = { component.viewModelStore },
            factoryProducer = { ViewModelProvider.NewInstanceFactory() }
        ).value

        return modelInstance
    }
}
