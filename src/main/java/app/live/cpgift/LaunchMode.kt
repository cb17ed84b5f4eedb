/*
 * Two launch modes that NavOptionsBuilder stores, with STANDARD as its default.
 */
package app.live.cpgift

// ═══════════════════════════════════════════════════════════════════════════════
// Type-Safe Enums
// ═══════════════════════════════════════════════════════════════════════════════
enum class LaunchMode {
	STANDARD,
	SINGLE_INSTANCE
}
