/*
 * Requires implementers to expose a builtIns AppConfigProvider alongside the StringUtils2
 * contract.
 */
package descriptors

import classifier.util.AppConfigProvider
import classifier.util.StringUtils2

interface BuiltInsOwner : StringUtils2 {
    val builtIns: AppConfigProvider
}
