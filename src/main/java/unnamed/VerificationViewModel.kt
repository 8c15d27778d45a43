/*
 * Starts verification requests through ChatRepository2 on the IO dispatcher in viewModelScope and
 * posts each response to its own LiveData. The submit methods read the URL fields inside the
 * coroutine, so those fields must be set before calling submitRealName or submitEnterprise. Every
 * call creates a new repository and a new coroutine, and concurrent calls are not coordinated.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData as q95

class VerificationViewModel : ChatViewModel4() {
    /**
     * q95 is MutableLiveData. Each field receives, untyped, whatever its matching load call
     * returns.
     */
    val enterpriseResult = q95<Any?>()
    val verifyResult = q95<Any?>()
    val personalResult = q95<Any?>()
    val enterpriseSubmitResult = q95<Any?>()

    fun submitFrontVerify() {
        val wrap = ScopeWrapper {
            val resp0 = ChatRepository2().loadAll()
            // postValue is required here because this block runs on an IO thread, not the main
            // thread.
            verifyResult.postValue(resp0)
        }
        viewModelScope.launch(Dispatchers.IO, block = wrap.block)
    }

    fun submitRealName(realName: String, idCardNumber: String) {
        val wrap = ScopeWrapper {
            val resp1 = ChatRepository2().loadWithMap(
                hashMapOf(
                    "realName" to realName,
                    "idCardNumber" to idCardNumber,
                    "idCardFrontUrl" to frontUrl,
                    "idCardBackUrl" to backUrl
                )
            )
            personalResult.postValue(resp1)
        }
        viewModelScope.launch(Dispatchers.IO, block = wrap.block)
    }

    fun submitEnterpriseResult() {
        val wrap = ScopeWrapper {
            val resp2 = ChatRepository2().load()
            enterpriseResult.postValue(resp2)
        }
        viewModelScope.launch(Dispatchers.IO, block = wrap.block)
    }

    fun submitEnterprise(enterpriseName: String, enterpriseCreditCode: String) {
        val wrap = ScopeWrapper {
            // frontUrl and backUrl are reused here as the legal person's two ID card image URLs.
            val resp3 = ChatRepository2().loadMapped(
                hashMapOf(
                    "enterpriseName" to enterpriseName,
                    "enterpriseCreditCode" to enterpriseCreditCode,
                    "enterpriseLicenseUrl" to licenseUrl,
                    "legalPersonIdCardUrl" to frontUrl,
                    "legalPersonHoldingIdCardUrl" to backUrl
                )
            )
            enterpriseSubmitResult.postValue(resp3)
        }
        viewModelScope.launch(Dispatchers.IO, block = wrap.block)
    }

    /**
     * These start empty and are sent unchanged if the caller never sets them.
     */
    var licenseUrl = ""
    var frontUrl = ""
    var backUrl = ""
}
