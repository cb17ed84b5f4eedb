/*
 * Extension helpers over descriptors: a top-level check, an outward walk to a containing class,
 * recognition of the equals member on Any, and lookup of a class from a qualified name.
 */
package classifier.util

import conventions.SpecialNames
import descriptorutils.isAny
import lookup.LookupLocation
import names.FqName
import typeutils.isAnyOrNullableAny
import typeutils.isNullableAny
import typeutils.makeNotNullable

fun DeclarationDescriptor.isTopLevelDeclaration(): Boolean {
    return containingDeclaration is PackageFragmentDescriptor
}

/**
 * The walk stops at the container whose parent is a package. For f inside Outer.Inner, it passes
 * Inner and returns Outer, or null if that container is no classifier.
 */
fun DeclarationDescriptor.getNearestClass(): ClassifierDescriptor? {
    val declaration = containingDeclaration
    if (declaration == null || this is PackageFragmentDescriptor) {
        return null
    }
    if (declaration.isTopLevelDeclaration()){
        return declaration as? ClassifierDescriptor
    }
    return declaration.getNearestClass()
}

/**
 * True only for equals declared on Any itself, with no type parameters or extension receiver, and
 * one parameter whose non-null type equals Any's.
 */
fun FunctionDescriptor.isEqualsFunction(): Boolean {
    val containingClass = containingDeclaration as? ClassDescriptor
    if (containingClass == null || !containingClass.isAny()) {
        return false
    }
    val containingClassDefaultNotNullType = containingClass.defaultType?.makeNotNullable() ?: return false
    val dispatchReceiverType = dispatchReceiverParameter?.type ?: return false
    return (this.name == SpecialNames.EQUALS) && (dispatchReceiverType.isAnyOrNullableAny()
            || dispatchReceiverType.isNullableAny()) && (this.valueParameters.size == 1) && (this.valueParameters[0].type.makeNotNullable() == containingClassDefaultNotNullType)
            && this.typeParameters.isEmpty() && this.extensionReceiverParameter == null
}

/**
 * 根据FqName获取对应的ClassDescriptor
 */
fun ModuleDescriptor.findClassByFqName(fqName: FqName, lookupLocation: LookupLocation): ClassDescriptor? {
    if (fqName.isRoot) {
        return null
    }

    // 检查该类是否为顶层类
    val parentFqName = fqName.parent()
    val parentClassScope = getPackage(parentFqName).memberScope
    val className = fqName.shortName()
    val classOrObjectClassifier = parentClassScope.getContributedClassifier(className, lookupLocation)
    if (classOrObjectClassifier is ClassDescriptor) {
        return classOrObjectClassifier
    }

    // 是内部类，则递归查找外部类
    val parentClass = this.findClassByFqName(parentFqName, lookupLocation) ?: return null
    val innerClassifier = parentClass.unsubstitutedInnerClassesScope?.getContributedClassifier(className, lookupLocation)
    return innerClassifier as? ClassDescriptor
}
