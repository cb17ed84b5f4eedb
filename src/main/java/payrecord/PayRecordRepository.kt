/*
 * Fetches pay-related records and products from a remote service and hands each result to a
 * caller-supplied callback. Every public method follows the same path: it gets a service from
 * ApiClient.instance via getDefaultService(FileUtils::class.java), calls one endpoint, and wires
 * response, error and failure handlers through the request builder. The callbacks carry a success
 * flag, an optional message and the payload. No state is shared between calls beyond the log tag,
 * so the methods can be called in any order.
 */
package payrecord

import com.cydanix.pay.api.bean.DealRecord
import com.cydanix.pay.api.bean.NewRoseResponse
import com.cydanix.pay.api.bean.PayConsumeRecord
import com.cydanix.pay.api.bean.ProductWrapper
import com.cydanix.pay.api.bean.ReceiveGiftRecord
import com.cydanix.pay.api.bean.SendGiftRecord
import app.pay.PayLogManager as LogManager
import app.network.ApiClient
import app.net.request.request

/**
 * Each PayRepository operation is answered asynchronously through its callback. The return value
 * is Unit, so callers must wait for the callback rather than reading a result.
 */
class PayRecordRepository : PayRepository {

    /**
     * The simple class name is used as the tag for every info and error log line in this class.
     */
    private val TAG = PayRecordRepository::class.java.simpleName

    /**
     * Loads one page of sent-gift records. On success the callback gets (true, "", record_list). A
     * server error passes the server's error text, and a transport failure passes a fixed
     * network-settings message; in both cases the list is null.
     */
    override fun getSendGiftRecordList(
        page: Int,
        cb: (Boolean, String?, List<SendGiftRecord>?) -> Unit
    ) {
        LogManager.logger.getLogger().i(TAG, "getSendGiftRecordList:: page=$page")
        // The page number is forwarded unchanged, so paging rules such as the first index are set
        // by the server.
        ApiClient.instance.getDefaultService(FileUtils::class.java).sendGiftList(page = page)
            .request {
                setOnResponse { _, response ->
                    LogManager.logger.getLogger()
                        .i(TAG, "getSendGiftRecordList:: size=${response?.record_list?.size ?: 0}")
                    // Success is reported even when the response or its list is null. For example,
                    // a null response logs size=0 and calls back (true, "", null), so callers must
                    // null-check the list.
                    cb.invoke(true, "", response?.record_list)
                }
                // The callback runs before the error is logged. If the callback throws, this log
                // line is not written.
                setOnError { _, error ->
                    cb.invoke(false, error?.error, null)
                    LogManager.logger.getLogger().e(TAG, "getSendGiftRecordList:: onError:: code=${error?.code}, msg=${error?.error}")
                }
                // The throwable's message is only logged and never passed to the caller.
                setOnFailure { _, t ->
                    cb.invoke(false, "网络未连接，请检查网络设置", null)
                    LogManager.logger.getLogger().e(TAG, "getSendGiftRecordList::onFailure:: msg=${t?.message} ")
                }
            }
    }

    /**
     * Works like getSendGiftRecordList, but reads consume_asset_list from the response instead of
     * record_list.
     */
    override fun getConsumeList(
        page: Int,
        cb: (Boolean, String?, List<PayConsumeRecord>?) -> Unit
    ) {
        LogManager.logger.getLogger().i(TAG, "getConsumeList:: page=$page")
        ApiClient.instance.getDefaultService(FileUtils::class.java).consumeList(page = page)
            .request {
                setOnResponse { _, response ->
                    LogManager.logger.getLogger()
                        .i(TAG, "getConsumeList:: size=${response?.consume_asset_list?.size ?: 0}")
                    cb.invoke(true, "", response?.consume_asset_list)
                }
                setOnError { _, error ->
                    cb.invoke(false, error?.error, null)
                    LogManager.logger.getLogger().e(TAG, "getConsumeList:: onError:: code=${error?.code}, msg=${error?.error}")
                }
                setOnFailure { _, t ->
                    cb.invoke(false, "网络未连接，请检查网络设置", null)
                    LogManager.logger.getLogger().e(TAG, "getConsumeList::onFailure:: msg=${t?.message} ")
                }
            }
    }

    /**
     * Unlike the other methods, this one logs nothing and drops both error text and failure
     * details. Any non-success outcome becomes (false, null).
     */
    override fun getNewRose(id: String?, cb: (Boolean, NewRoseResponse?) -> Unit) {
        ApiClient.instance.getDefaultService(FileUtils::class.java).newRose(id).request {
            // The whole response object is passed through without checking its fields.
            setOnResponse { call, response ->
                cb.invoke(true, response)
            }
            setOnFailure { call, t ->
                cb.invoke(false, null)
            }
            setOnError { call, error ->
                cb.invoke(false, null)
            }
        }

    }

    /**
     * Uses the same callback contract as the sent-gift list, but for received gifts. The page is
     * passed positionally here rather than by name.
     */
    override fun getReceiveGiftRecordList(
        page: Int,
        cb: (Boolean, String?, List<ReceiveGiftRecord>?) -> Unit
    ) {
        LogManager.logger.getLogger().i(TAG, "getReceiveGiftRecordList:: page=$page")
        ApiClient.instance.getDefaultService(FileUtils::class.java).receiveGiftList(page)
            .request {
                setOnResponse { _, response ->
                    LogManager.logger.getLogger()
                        .i(TAG, "getReceiveGiftRecordList:: size=${response?.record_list?.size ?: 0}")
                    cb.invoke(true, "", response?.record_list)
                }
                setOnError { _, error ->
                    cb.invoke(false, error?.error, null)
                    LogManager.logger.getLogger().e(TAG, "getReceiveGiftRecordList:: onError:: code=${error?.code}, msg=${error?.error}")
                }
                setOnFailure { _, t ->
                    cb.invoke(false, "网络未连接，请检查网络设置", null)
                    LogManager.logger.getLogger().e(TAG, "getReceiveGiftRecordList::onFailure:: msg=${t?.message} ")
                }
            }
    }

    /**
     * Both filters may be null and are forwarded as given. The full ProductWrapper is returned on
     * success without any size logging.
     */
    override fun getProducts(
        category: String?,
        skuType: String?,
        cb: (Boolean, String?, ProductWrapper?) -> Unit
    ) {
        LogManager.logger.getLogger().i(TAG, "getProducts:: category=$category, sku_type=$skuType")
        ApiClient.instance.getDefaultService(FileUtils::class.java).products(category, skuType).request {
            setOnResponse { _, response ->
                cb.invoke(true, "", response)
            }
            setOnError { _, error ->
                cb.invoke(false, error?.error, null)
                LogManager.logger.getLogger().e(TAG, "getProducts:: onError:: code=${error?.code}, error=${error?.error}")
            }
            setOnFailure { _, t ->
                cb.invoke(false, "网络未连接，请检查网络设置", null)
                LogManager.logger.getLogger().e(TAG, "getProducts::onFailure:: error=${t?.message}")
            }
        }
    }

    /**
     * Here the endpoint's response is itself the list, so its size is logged and it is passed
     * straight to the callback.
     */
    override fun getDealRecordList(
        page: Int,
        cb: (Boolean, String?, List<DealRecord>?) -> Unit
    ) {
        LogManager.logger.getLogger().i(TAG,"getDealRecordList:: page=$page")
        ApiClient.instance.getDefaultService(FileUtils::class.java).dealRecordList(page)
            .request {
                setOnResponse { _, response ->
                    LogManager.logger.getLogger().i(TAG,"getDealRecordList:: size=${response?.size ?: 0}")
                    cb.invoke(true, "", response)
                }
                setOnError { _, error ->
                    cb.invoke(false, error?.error, null)
                    LogManager.logger.getLogger().e(TAG, "getDealRecordList:: onError:: code=${error?.code}, msg=${error?.error}")
                }
                setOnFailure { _, t ->
                    cb.invoke(false, "网络未连接，请检查网络设置", null)
                    LogManager.logger.getLogger().e(TAG, "getDealRecordList::onFailure:: msg=${t?.message} ")
                }
            }
    }
}
