/*
 * Converts an ImEntity.DataBean to Gson JSON text and back, and treats absent or unusable text as
 * no object.
 */
package com.chat.yixianglian.widget.greendao;

import com.chat.yixianglian.entity.ImEntity;
import com.google.gson.Gson;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.text.StringsKt;

/**
 * 将 ImEntity.DataBean 序列化为 JSON 保存，读取时自动还原成对象。
 */
public final class ImDataRoomConverter {

    private final Gson gson = new Gson();

    public final String toJson(ImEntity.DataBean user) {
        if (user != null) {
            return gson.toJson(user);
        }
        return null;
    }

    /**
     * Text that is null, empty or only whitespace returns null without parsing. Anything Gson
     * throws is caught and wrapped as a Result failure, so malformed JSON also yields null instead
     * of failing the caller.
     */
    public final ImEntity.DataBean fromJson(String value) {
        if (value == null) return null;
        String blank = StringsKt.isBlank(value) ? null : value;
        if (blank == null) return null;

        Object result;
        try {
            ImEntity.DataBean parsed = (ImEntity.DataBean) gson.fromJson(blank, ImEntity.DataBean.class);
            result = parsed;
        } catch (Throwable t) {
            result = ResultKt.createFailure(t);
        }

        // 等价于 getOrNull()
        if (result instanceof Result.Failure) {
            return null;
        }
        return (ImEntity.DataBean) result;
    }
}
