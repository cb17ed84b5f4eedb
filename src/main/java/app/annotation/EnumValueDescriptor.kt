/*
 * Wraps one enum constant, giving its name as a lili11i_2 value and the class id of the enum type
 * it belongs to.
 */
package app.annotation

internal class EnumValueDescriptor(
    parent: il1lIil1li.lili11i_2?,
    @JvmField val value: Enum<*>
) : DranoLorManager(parent), l1l1llI1I.l11iI1Il_2 {

    override fun Ili1il11l(): il1lIil1li.lili11i_2 =
        il1lIil1li.lili11i_2.iIiIilI(value.name)
    override fun llIi1ilI1(): il1lIil1li.Ilili_2 {
        // A constant declared with its own body is an anonymous subclass whose class is not itself
        // an enum, so its enclosing class is used instead.
        val enumClass = if (value.javaClass.isEnum) value.javaClass else value.javaClass.enclosingClass
        return classIdOf(enumClass)
    }
}
