/*
 * Loads one voucher's detail, confirms it, and pages through its distribution history. Each call
 * starts a coroutine on viewModelScope, calls RepoCoroutine and posts the response to a LiveData
 * for the screen to observe. userVoucherIdCode must be assigned before any call, because every
 * request is built from it. history keeps the page number and the has-more flag between calls, so
 * a load-more continues from the previous page.
 */
package com.pelvavo.ishow.ui.voucher

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pelvavo.ishow.repository.remote.RepoCoroutine
import com.pelvavo.ishow.repository.remote.request.voucher.VoucherHistoryRequest
import com.pelvavo.ishow.repository.remote.request.voucher.VoucherRequest
import com.pelvavo.ishow.repository.remote.response.BaseResponse
import com.pelvavo.ishow.repository.remote.response.voucher.VoucherDetailResponse
import com.pelvavo.ishow.repository.remote.response.voucher.VoucherHistoryResponse

import kotlinx.coroutines.launch

class VoucherViewModel : ViewModel() {

    /**
     * Being lateinit, reading this before it is assigned throws
     * UninitializedPropertyAccessException inside the coroutine of whichever call runs first.
     */
    lateinit var userVoucherIdCode: String

    var voucherData: MutableLiveData<VoucherDetailResponse> = MutableLiveData()

    var confirmData: MutableLiveData<BaseResponse> = MutableLiveData()

    // 派券历史数据
    var historyData: MutableLiveData<ArrayList<VoucherHistoryResponse.DataBean.VoucherHistoryBean>> =
        MutableLiveData()

    /**
     * Starts at 1 and is reset to 1 on each refresh.
     */
    private var historyPageNo = 1
    /**
     * Reset to true on refresh, then replaced by the server's hasMore after each page that returns
     * data.
     */
    private var historyHasMore = true

    fun fetch() {
        viewModelScope.launch {
            val request = VoucherRequest(userVoucherIdCode)
            val detail = RepoCoroutine.getInstance().voucherDetail(request)
            voucherData.postValue(detail)
        }
    }

    fun confirm() {
        viewModelScope.launch {
            val request = VoucherRequest(userVoucherIdCode)
            val confirm = RepoCoroutine.getInstance().voucherConfirm(request)
            confirmData.postValue(confirm)
        }
    }

    // 派券历史
    fun history(refresh: Boolean = true) {
        viewModelScope.launch {
            if (refresh) {
                historyHasMore = true
                historyPageNo = 1
            } else {
                // The page is advanced before the request, so after a refresh (page 1) the next
                // load-more asks for page 2, then 3.
                historyPageNo += 1
            }
            val request = VoucherHistoryRequest(userVoucherIdCode, historyPageNo.toString())
            val history = RepoCoroutine.getInstance().voucherHistory(request)
            val data = history.data
            // When data or its list is null, nothing is posted and observers keep the rows they
            // already have.
            if (data != null) {
                // A missing hasMore is treated as no further pages.
                historyHasMore = data.hasMore ?: false
                val list = data.list
                if (list != null) {
                    // A refresh replaces the list. A load-more posts a new list of the rows held
                    // and the new page, so the adapter can tell the two apart.
                    if (refresh) {
                        historyData.postValue(list)
                    } else {
                        historyData.postValue(ArrayList(historyData.value.orEmpty()).apply { addAll(list) })
                    }
                }
            }
        }
    }

}
