/*
 * Models a paged server reply as immutable data: an envelope with a status code, a message and a
 * Data payload holding three lists of message records (files, list, medias) plus page, size and
 * type. Each record type nests its own Content, TargetInfo and User classes, so same-shaped
 * classes under different parents are distinct types and moving values between them needs explicit
 * copying. Every property has a default, so Kotlin also emits a no-argument constructor. Only
 * Item0 has behaviour: it exposes a view type for a multi-type list adapter.
 */
package com.chat.yixianglian.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Nothing here checks code, so callers decide what a given value means before trusting data or
 * msg.
 */
data class FileListEntity(
    val code: Int = 0,
    val `data`: Data = Data(),
    val msg: String = ""
) {
    /**
     * gourpId and groupId are separate properties, both Int here but String on each record. page
     * and size are kept as given, and nothing checks that a list's length matches size.
     */
    data class Data(
        val files: List<File> = emptyList(),
        val gourpId: Int = 0,
        val groupId: Int = 0,
        val list: List<Item0> = emptyList(),
        val medias: List<Media> = emptyList(),
        val page: Int = 0,
        val size: Int = 0,
        val type: String = ""
    ) {
        /**
         * size is a String on the record but an Int on its Content, so comparing the two needs a
         * conversion.
         */
        data class File(
            val content: Content = Content(),
            val ctype: String = "",
            val fileUrl: String = "",
            val gourpId: String = "",
            val groupId: String = "",
            val linkName: String = "",
            val messageUId: String = "",
            val name: String = "",
            val receiveTime: Long = 0,
            val senderUserId: String = "",
            val sentTime: Long = 0,
            val size: String = "",
            val type: String = ""
        ) {
            /**
             * at is typed List<Any>, so whoever reads it gets untyped elements and must cast them.
             */
            data class Content(
                val at: List<Any> = emptyList(),
                val cmd: Int = 0,
                val content: String = "",
                val ctype: String = "",
                val extra: String = "",
                val fileUrl: String = "",
                val messageUId: String = "",
                val name: String = "",
                val receiveTime: Long = 0,
                val senderUserId: String = "",
                val sentTime: Long = 0,
                val size: Int = 0,
                val targetId: String = "",
                val targetInfo: TargetInfo = TargetInfo(),
                val type: String = "",
                val user: User = User()
            ) {
                /**
                 * TargetInfo and User are separate from the same-named classes under Item0 and
                 * Media, even though the fields match.
                 */
                data class TargetInfo(
                    val targetAva: String = "",
                    val targetName: String = ""
                )

                data class User(
                    val friendName: String = "",
                    val id: String = "",
                    val name: String = "",
                    val portrait: String = ""
                )
            }
        }

        /**
         * itemType reads type on every access, and the comparison is exact and case-sensitive. For
         * example, "FILE" gives 1, while "file" or "" gives 0.
         */
        data class Item0(
            val content: Content = Content(),
            val ctype: String = "",
            val fileUrl: String = "",
            val gourpId: String = "",
            val groupId: String = "",
            val linkName: String = "",
            val messageUId: String = "",
            val name: String = "",
            val receiveTime: Long = 0,
            val senderUserId: String = "",
            val sentTime: Long = 0,
            val size: String = "",
            val type: String = ""
        ) : MultiItemEntity{
            // "FILE" entries use view type 1, everything else view type 0
            override val itemType: Int get() = if(type=="FILE") 1 else 0
            /**
             * Unlike File.Content, fileUrl, imageUri, name and size are nullable here. Readers
             * must handle null even though the defaults are non-null.
             */
            data class Content(
                val at: List<Any> = emptyList(),
                val cmd: Int = 0,
                val content: String = "",
                val ctype: String = "",
                val extra: String = "",
                val fileUrl: String? = "",
                val imageUri: String? = "",
                val messageUId: String = "",
                val name: String? = "",
                val receiveTime: Long = 0,
                val senderUserId: String = "",
                val sentTime: Long = 0,
                val size: Int? = 0,
                val targetId: String = "",
                val targetInfo: TargetInfo = TargetInfo(),
                val type: String = "",
                val user: User = User()
            ) {
                data class TargetInfo(
                    val targetAva: String = "",
                    val targetName: String = ""
                )

                data class User(
                    val friendName: String = "",
                    val id: String = "",
                    val name: String = "",
                    val portrait: String = ""
                )
            }
        }

        /**
         * Media has the same fields as File, but its Content has no fileUrl, name or size and has
         * a non-null imageUri.
         */
        data class Media(
            val content: Content = Content(),
            val ctype: String = "",
            val fileUrl: String = "",
            val gourpId: String = "",
            val groupId: String = "",
            val linkName: String = "",
            val messageUId: String = "",
            val name: String = "",
            val receiveTime: Long = 0,
            val senderUserId: String = "",
            val sentTime: Long = 0,
            val size: String = "",
            val type: String = ""
        ) {
            data class Content(
                val at: List<Any> = emptyList(),
                val cmd: Int = 0,
                val content: String = "",
                val ctype: String = "",
                val extra: String = "",
                val imageUri: String = "",
                val messageUId: String = "",
                val receiveTime: Long = 0,
                val senderUserId: String = "",
                val sentTime: Long = 0,
                val targetId: String = "",
                val targetInfo: TargetInfo = TargetInfo(),
                val type: String = "",
                val user: User = User()
            ) {
                data class TargetInfo(
                    val targetAva: String = "",
                    val targetName: String = ""
                )

                data class User(
                    val friendName: String = "",
                    val id: String = "",
                    val name: String = "",
                    val portrait: String = ""
                )
            }
        }
    }
}
