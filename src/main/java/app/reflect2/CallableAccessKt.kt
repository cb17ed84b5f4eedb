/*
 * Checks each Java field, getter, setter, method or constructor that the JavaReflectKt helpers
 * resolve for a reflect Callable. It returns false at the first one whose
 * AccessibleObject.isAccessible is false.
 */
package app.reflect2

import reflection.ReflectionRefs
import reflect.Callable
import reflect.Function
import reflect.MutableProperty
import reflect.Property
import java.lang.reflect.AccessibleObject

/**
 * Returns true only if every Java member behind this callable is accessible.
 */
public fun Callable<*>.isAccessible(): Boolean {
    // Branch order matters, because a MutableProperty is also a Property, as its use of the
    // Property extensions shows; testing it first is what gets its setter checked. In every
    // branch, a part that resolves to null is skipped rather than counted as inaccessible.
    if (this is MutableProperty<*>) {
        val field = this.toJavaField()
        if (field != null) {
            if (!(field as AccessibleObject).isAccessible) {
                return false
            }
        }

        val getter = this.toJavaGetter()
        if (getter != null) {
            if (!(getter as AccessibleObject).isAccessible) {
                return false
            }
        }

        val setter = this.toJavaSetter()
        if (setter != null) {
            if (!(setter as AccessibleObject).isAccessible) {
                return false
            }
        }
    } else if (this is Property<*>) {
        val field = this.toJavaField()
        if (field != null) {
            if (!(field as AccessibleObject).isAccessible) {
                return false
            }
        }

        val getter = this.toJavaGetter()
        if (getter != null) {
            if (!(getter as AccessibleObject).isAccessible) {
                return false
            }
        }
    } else if (this is Property.Getter<*>) {
        // For an accessor, the owning property's backing field is checked along with the accessor
        // method itself.
        val field = this.property.toJavaField()
        if (field != null) {
            if (!(field as AccessibleObject).isAccessible) {
                return false
            }
        }

        val method = this.toJavaMethod()
        if (method != null) {
            if (!(method as AccessibleObject).isAccessible) {
                return false
            }
        }
    } else if (this is MutableProperty.Setter<*>) {
        val field = this.property.toJavaField()
        if (field != null) {
            if (!(field as AccessibleObject).isAccessible) {
                return false
            }
        }

        val method = this.toJavaMethod()
        if (method != null) {
            if (!(method as AccessibleObject).isAccessible) {
                return false
            }
        }
    } else {
        // Any callable that matches none of the branches and is not a Function throws, naming its
        // class, instead of returning a result.
        if (this !is Function<*>) {
            throw UnsupportedOperationException("Unknown callable: " + this + " (" + this.javaClass + ")")
        }

        val method = this.toJavaMethod()
        if (method != null) {
            if (!(method as AccessibleObject).isAccessible) {
                return false
            }
        }

        // A Function is checked three ways: its caller's Method, the member held by callableRef if
        // it is an AccessibleObject, and a constructor. For a constructor reference, toJavaMethod
        // yields null and toJavaConstructor supplies the member.
        val callable = ReflectionRefs.callableRef(this)
        val member = callable?.member?.member
        val accessibleMember = member as? AccessibleObject
        if (accessibleMember != null) {
            if (!accessibleMember.isAccessible) {
                return false
            }
        }

        val constructor = this.toJavaConstructor()
        if (constructor != null) {
            if (!(constructor as AccessibleObject).isAccessible) {
                return false
            }
        }
    }

    // Also reached when nothing resolved at all, so a callable with no Java members counts as
    // accessible.
    return true
}
