/*
 * Holds top-level class ids built from annotation names and checks whether a binary class carries
 * the RepeatableMarker annotation. The check passes a visitor to visitAnnotations that sets a
 * local flag when the id matches. The flag is read only after visitAnnotations returns.
 */
package annotation.repeatable

import app.jvmtype.BinaryClass
import classifier.util.SourceElement
import jvmnames.JvmAnnotationNames
import jvmnames.RepeatableMarker
import names.ClassId

internal object RepeatableAnnotations {
    /**
     * Each name becomes a top-level ClassId, and collecting into a set drops any duplicates.
     */
    val repeatableAnnotationIds: Set<ClassId> =
        listOf(
            JvmAnnotationNames.ANNOTATION_1,
            JvmAnnotationNames.ANNOTATION_2,
            JvmAnnotationNames.ANNOTATION_3,
            JvmAnnotationNames.ANNOTATION_4,
            JvmAnnotationNames.ANNOTATION_5,
            JvmAnnotationNames.ANNOTATION_6,
        ).mapTo(mutableSetOf()) { ClassId.topLevel(it) }
    val repeatableAnnotationId: ClassId = ClassId.topLevel(JvmAnnotationNames.REPEATABLE_ANNOTATION)

    fun hasRepeatableAnnotation(klass: BinaryClass): Boolean {
        var found = false
        klass.visitAnnotations(
            object : BinaryClass.AnnotationsVisitor {
                override fun visitAnnotation(
                    classId: ClassId,
                    source: SourceElement,
                ): BinaryClass.AnnotationArgumentVisitor? {
                    if (classId == RepeatableMarker.classId) {
                        found = true
                    }
                    // Returning null skips the annotation's arguments, because only its class id
                    // is compared.
                    return null
                }

                override fun visitEnd() = Unit
            },
            null,
        )
        return found
    }
}
