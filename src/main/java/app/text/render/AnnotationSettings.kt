/*
 * Mutable settings for rendering annotations: which qualifiers and targets apply, how text is
 * escaped, how synthesized items are handled, and several reporting flags. The two
 * argument-inclusion checks read straight from options, so they always follow it rather than being
 * stored separately.
 */
package app.text.render

import app.reflect.support.ClassId2

public interface AnnotationSettings {
    public var qualifiers: Set<ClassId2>


    public var enabled: Boolean


    public var targets: Set<AnnotationTargetType>?


    public val options: AnnotationOptions


    public var level: FileUtils


    public var escapeMode: EscapeMode


    public var synthetized: SynthesizedMode

    public val isCompatibilityMode: Boolean


    public var verbose: Boolean


    public var requireExplicit: Boolean


    public var checkDefaults: Boolean


    public var strict: Boolean


    public var reportWarnings: Boolean


    // Defaults taken from the annotation options
    public fun shouldIncludeEmptyArguments(): Boolean {
        return options.includeEmptyAnnotationArguments
    }

    public fun shouldIncludeArguments(): Boolean {
        return options.includeAnnotationArguments
    }


    public var allowNulls: Boolean

}
