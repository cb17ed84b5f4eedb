package validation

/**
 * A validation rule bound in the auth Koin module (IdCardRule).
 */
interface Rule
