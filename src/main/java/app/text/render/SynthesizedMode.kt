/*
 * Three modes for synthesized items: all, only non-synthesized, or none.
 */
package app.text.render

enum class SynthesizedMode {
    ALL,
    ONLY_NON_SYNTHESIZED,
    NONE
}
