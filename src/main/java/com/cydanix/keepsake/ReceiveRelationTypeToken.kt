/*
 * Gson type token for ReceiveRelationResultBean, used for receive_relation_bean injection.
 */
package com.cydanix.keepsake

import com.cydanix.core.common.data.keepsake.ReceiveRelationResultBean
import com.google.gson.reflect.TypeToken

class ReceiveRelationTypeToken : TypeToken<ReceiveRelationResultBean>()
