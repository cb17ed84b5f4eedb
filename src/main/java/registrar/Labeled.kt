/*
 * Pairs the ModuleRegistrar contract with a string label each implementer supplies.
 */
package registrar

interface Labeled: ModuleRegistrar {
    val label: String
}
