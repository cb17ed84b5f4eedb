package collection

/**
 * 以任意对象为元素的集合基类
 **/
public abstract class ObjectCollection : Collection<Any>
