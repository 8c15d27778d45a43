/*
 * Converts lists of chat history body beans to JSON text and back with one Gson instance. Reading
 * never yields null; writing keeps a null list as null.
 */
package com.chat.yixianglian.widget.greendao;

import com.chat.yixianglian.entity.ChatHistoryBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class ChatHistoryRoomConverter {

    private final Gson gson = new Gson();

    public final ArrayList<ChatHistoryBean.BodyBean> fromJson(String json) {
        // Null, empty or whitespace-only text skips Gson and returns a new empty list.
        if (json != null && !StringsKt.isBlank(json)) {
            Object result;
            try {
                // Parsed as a JSON array; the literal null makes Gson return null, so beans.length
                // throws and the catch handles it.
                ChatHistoryBean.BodyBean[] beans = ChatHistoryRoomConverter.this.gson.fromJson(json, ChatHistoryBean.BodyBean[].class);
                result = CollectionsKt.arrayListOf(Arrays.copyOf(beans, beans.length));
            } catch (Throwable e) {
                result = ResultKt.createFailure(e);
            }
            // a failed parse falls back to an empty list
            ArrayList<ChatHistoryBean.BodyBean> empty = new ArrayList<ChatHistoryBean.BodyBean>();
            return (ArrayList<ChatHistoryBean.BodyBean>) (result instanceof Result.Failure ? empty : result);
        }
        return new ArrayList<ChatHistoryBean.BodyBean>();
    }

    public final String toJson(ArrayList<ChatHistoryBean.BodyBean> list) {
        // A null list stays null instead of becoming the JSON text null.
        return list != null ? ChatHistoryRoomConverter.this.gson.toJson(list) : null;
    }
}
