/*
 * Carries the generic String type for the injected chapter argument.
 */
package com.fennevik.ai.friend.dialog

import com.google.gson.reflect.TypeToken

public class ChapterTypeToken : TypeToken<String>()
