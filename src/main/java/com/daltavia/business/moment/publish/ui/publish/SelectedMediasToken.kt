package com.daltavia.business.moment.publish.ui.publish

import com.luck.picture.lib.entity.LocalMedia
import com.google.gson.reflect.TypeToken

/**
 * Holds the full generic type, including the element type, that a raw ArrayList::class loses.
 */
class SelectedMediasToken : TypeToken<ArrayList<LocalMedia>>()
