/*
 * Wraps a replaceable list of class name strings in a BaseEvent subclass.
 */
package app.classlist

import app.base2.BaseEvent

class ClassNameList(var classNames: List<String>) : BaseEvent()
