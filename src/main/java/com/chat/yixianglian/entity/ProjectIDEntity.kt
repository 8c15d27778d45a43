/*
 * Project lookup response: code and msg wrap one nested Data record.
 */
package com.chat.yixianglian.entity

//获取企业群ID
data class ProjectIDEntity(
    val code: Int = 0,
    val msg: String = "",
    val `data`: Data = Data()
) {
    /**
     * All fields have defaults, so the outer default Data() needs no arguments.
     */
    data class Data(
        val projectId: Int = 0,
        val projectName: String = "",
        val projectStatus: String = "",
        val enterpriseGroupId: Int = 0,
        val enterpriseGroupName: String = "",
        val projectGroupId: Int = 0,
        val projectGroupName: String = ""
    )
}
