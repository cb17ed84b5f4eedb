package gift.request

import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.gift.GiftSend
import com.daltavia.business.gift.view.panel.bean.GiftPiecePackageResponse

/** Result of a gift request: success flag, error code, message and the data. */
typealias GiftResultCallback = (Boolean, String?, String?, Gift?) -> Unit

typealias GiftSendResultCallback = (Boolean, String?, String?, GiftSend?) -> Unit

typealias GiftSendAltResultCallback = (Boolean, String?, String?, GiftSend?) -> Unit

typealias GiftPiecesCloseResultCallback = (Boolean, String?, String?, GiftPiecePackageResponse?) -> Unit
