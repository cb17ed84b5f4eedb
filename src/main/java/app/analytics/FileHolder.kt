/*
 * Holds one mutable, nullable File reference that callers can read or replace.
 */
package app.analytics

import java.io.File

class FileHolder(var file: File? = null)
