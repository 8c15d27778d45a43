package com.chat.yixianglian.widget.greendao;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.ArrayUtils;
import unnamed.Result;
import unnamed.ResultKt;
import unnamed.StringExt2;

public final class StringListRoomConverter {
    private final Gson gson;

    public StringListRoomConverter() {
        gson = new Gson();
    }

    /** Parses a JSON string array; blank or unparsable input gives an empty list. */
    public final ArrayList<String> fromJson(String jsonStr) {
        if ((jsonStr == null || StringExt2.isEmpty(jsonStr))) {
            return new ArrayList<>();
        }
        Object it;
        try {
            // JSON "null" yields a null array, and reading its length throws, so the catch turns
            // it into an empty list.
            String[] strings = this.gson.fromJson(jsonStr, String[].class);
            it = Result.constructorImpl(ArrayUtils.asList(Arrays.copyOf(strings, strings.length)));
        } catch (Throwable e) {
            it = Result.constructorImpl(ResultKt.createFailure(e));
        }
        if (Result.isFailureImpl(it)) {
            it = new ArrayList();
        }
        return (ArrayList)it;
    }

    public final String toJson(ArrayList<String> list) {
        // A null list gives null, not "[]". fromJson maps both back to an empty list.
        if (list != null) {
            return this.gson.toJson(list);
        }
        return null;
    }
}
