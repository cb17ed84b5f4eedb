/*
 * Mask state values passed with loaders to MaskController.dispatchMaskState.
 */
package mask

enum class MaskState {
    ADD,
    REMOVE,
    TIMEOUT
}
