/*
 * Carries the generic String type used when the fragments inject their scene argument.
 */
package com.fennevik.ai.friend.fragment

import com.google.gson.reflect.TypeToken

public class SceneTypeToken : TypeToken<String>()
