/*
 * Captures String as a Gson Type passed with the "delete_comment_from_page" lookup.
 */
package com.daltavia.business.moment.tourist.ui.fragment

import com.google.gson.reflect.TypeToken

class DeleteCommentFromPageType : TypeToken<String>()
