package com.chat.yixianglian.entity

/**
 * The group-operation response: status "SUCCESS" or "error"/"ERROR". On error, error.type
 * "FIELD" carries per-field messages in error.fields, otherwise error.message says why.
 */
data class ResponseBean(
    var status: String? = "",
    var error: ErrorBean? = null
) {
    data class ErrorBean(
        var type: String? = "",
        var message: String? = "",
        var fields: List<FieldsBean> = emptyList()
    ) {
        data class FieldsBean(
            var field: String? = "",
            var message: String? = ""
        )
    }
}
