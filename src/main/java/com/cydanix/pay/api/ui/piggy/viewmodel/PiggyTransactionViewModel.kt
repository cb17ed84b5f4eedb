/*
 * Loads the piggy balance and pages of transaction records through PiggyApi and pushes each result
 * into a shared flow for the UI to collect. Record requests share one page counter: a reset
 * returns it to 1, and each success stamps the bean with its page and then advances it. Errors and
 * failures instead emit a placeholder bean carrying the current page. Because these flows have no
 * replay, a result emitted while nothing collects is dropped.
 */
package com.cydanix.pay.api.ui.piggy.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.PiggyApi
import com.cydanix.pay.api.bean.PiggyTransactionBean
import com.cydanix.pay.api.bean.RoseResponse
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.net.request.request
import app.network.ApiClient

class PiggyTransactionViewModel : ViewModel() {
    private var recordFlow = MutableSharedFlow<PiggyTransactionBean?>()
    val recordStateFlow: MutableSharedFlow<PiggyTransactionBean?> = recordFlow
    private var balanceFlow = MutableSharedFlow<RoseResponse?>()
    val balanceStateFlow: MutableSharedFlow<RoseResponse?> = balanceFlow

    // Next page to load; advanced after each successful response
    private var page = 1

    fun requestBalanceData() {
        ApiClient.getDefaultService(PiggyApi::class.java).balance().request<RoseResponse> {
            setOnResponse { _, response ->
                viewModelScope.launch {
                    balanceFlow.emit(response)
                }
            }
        }
    }

    fun requestRecord(index: Int, reset: Boolean) {
        if (reset) {
            page = 1
        }

        ApiClient.getDefaultService(PiggyApi::class.java).records(page).request<PiggyTransactionBean> {
            setOnResponse { _, any ->
                viewModelScope.launch {
                    // Stamping the page lets collectors tell page 1 from later pages; the counter
                    // rises only after emit, so page 2 is requested only after page 1 arrives.
                    any?.page = page
                    recordFlow.emit(any)
                    page++
                }
            }
            setOnError { _, any ->
                viewModelScope.launch {
                    // The page counter is left as is here, so the next call retries the same page.
                    recordFlow.emit(
                        PiggyTransactionBean().apply {
                            this.page = this@PiggyTransactionViewModel.page
                            this.page = this@PiggyTransactionViewModel.page
                            error = any?.error
                        }
                    )

                }
            }
            setOnFailure { _, _ ->
                viewModelScope.launch {
                    recordFlow.emit(
                        PiggyTransactionBean().apply {
                            this.page = this@PiggyTransactionViewModel.page
                            this.page = this@PiggyTransactionViewModel.page
                        }
                    )

                }
            }
        }
    }
}
