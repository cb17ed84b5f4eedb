/*
 * Declares an empty subclass of TreeNodeComponent that adds no members or overrides.
 */
package com.alrivio.base.component.utils

import com.alrivio.base.component.TreeNodeComponent

class ComponentTraversalUtilsTest1 : TreeNodeComponent()
