package com.chat.yixianglian.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * A member picked for an @ mention: the name shown after "@" and the user id sent in "at".
 * Parcelable, because the member picker hands the picks back in an Intent ("resultList").
 */
data class AtSpanBean(
    val name: String = "",
    val id: String = ""
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(id)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AtSpanBean> {
        override fun createFromParcel(source: Parcel): AtSpanBean =
            AtSpanBean(source.readString() ?: "", source.readString() ?: "")

        override fun newArray(size: Int): Array<AtSpanBean?> = arrayOfNulls(size)
    }
}
