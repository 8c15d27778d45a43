/*
 * Converts between an ArrayList of strings and JSON array text with a single Gson instance per
 * converter. Any parse failure is caught into a Kotlin Result.Failure, which is then replaced by
 * an empty list. toJson passes null straight through.
 */
package com.chat.yixianglian.widget.greendao;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;

public final class StringListRoomConverter {
    private final Gson gson;

    public StringListRoomConverter() {
        gson = new Gson();
    }

    /** Parses a JSON string array; blank or unparsable input gives an empty list. */
    public final ArrayList<String> fromJson(String jsonStr) {
        if ((jsonStr == null || jsonStr.isEmpty())) {
            return new ArrayList<>();
        }
        Object it;
        try {
            // For the JSON literal null, Gson returns null, so strings.length throws and the catch
            // also yields an empty list.
            String[] strings = this.gson.fromJson(jsonStr, String[].class);
            it = CollectionsKt.arrayListOf(Arrays.copyOf(strings, strings.length));
        } catch (Throwable e) {
            it = ResultKt.createFailure(e);
        }
        if (it instanceof Result.Failure) {
            it = new ArrayList();
        }
        return (ArrayList)it;
    }

    public final String toJson(ArrayList<String> list) {
        if (list != null) {
            return this.gson.toJson(list);
        }
        return null;
    }
}
