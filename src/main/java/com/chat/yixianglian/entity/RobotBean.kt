/*
 * Groups two account records, superior and target robot, each holding account name, avatar, id,
 * level and username strings.
 */
package com.chat.yixianglian.entity

data class RobotBean(
    val superior: SuperiorBean,
    val targetRobotInfo: TargetRobotInfoBean
) {
    data class SuperiorBean(
        val accountName: String,
        val avatar: String,
        val id: String,
        val level: String,
        val username: String
    )

    /**
     * Has the same fields as SuperiorBean, plus sn.
     */
    data class TargetRobotInfoBean(
        val accountName: String,
        val avatar: String,
        val id: String,
        val level: String,
        val sn: String,
        val username: String
    )
}
