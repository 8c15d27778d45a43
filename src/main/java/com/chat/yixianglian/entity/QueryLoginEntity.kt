package com.chat.yixianglian.entity

//查询是否已经登陆网页的实体类
data class QueryLoginEntity(
    val bSuccess: String,
    val pwd: String,
    val username: String
)
