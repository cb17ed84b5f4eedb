/*
 * Maps reflect callables, properties and types to java.lang.reflect objects. Fields come from
 * ReflectionRefs.fieldRef, methods and constructors come from the member of the callable's caller,
 * and getters and setters are resolved through their accessor's toJavaMethod.
 */
package app.reflect2

import reflection.ReflectionRefs
import reflection.TimeFormatter
import reflect.Function
import reflect.MutableProperty
import reflect.Property
import reflect.ReflectType
import reflect.TypeMapper
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Type

public fun MutableProperty<*>.toJavaSetter(): Method? {
    return this.setter.toJavaMethod()
}

public fun Property<*>.toJavaField(): Field? {
    val fieldRef = ReflectionRefs.fieldRef(this)
    return if (fieldRef != null) fieldRef.field else null
}

/**
 * The member is only known to be a Constructor<*>, so it is cast to Constructor<T>; a Method or a
 * missing caller yields null.
 */
@Suppress("UNCHECKED_CAST")
public fun <T> Function<out T>.toJavaConstructor(): Constructor<T>? {
    val callable = ReflectionRefs.callableRef(this)
    val caller = callable?.caller
    val member = if (caller != null) caller.member else null
    return if (member is Constructor<*>) member as Constructor<T> else null
}

/**
 * The receiver must also be a TimeFormatter, or the cast throws ClassCastException; TypeMapper is
 * used only when its javaType is null.
 */
public fun ReflectType.toJavaType(): Type {
    val javaType: Type? = (this as TimeFormatter).javaType
    return javaType ?: TypeMapper.javaType(this)
}

public fun Property<*>.toJavaGetter(): Method? {
    return this.getter.toJavaMethod()
}

/**
 * Returns null when the caller's member is a constructor, so this and toJavaConstructor never both
 * return a value for the same callable.
 */
public fun Function<*>.toJavaMethod(): Method? {
    val callable = ReflectionRefs.callableRef(this)
    val caller = callable?.caller
    val member = if (caller != null) caller.member else null
    return if (member is Method) member else null
}
