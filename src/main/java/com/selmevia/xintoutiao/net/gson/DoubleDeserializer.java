/*
 * Lenient Double reading. The text form of any JSON primitive is trimmed and parsed, and anything
 * unparsable falls back to 0.0.
 */
package com.selmevia.xintoutiao.net.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Double 宽松解析：数字或数字文本照常读出，"" 和不是数字的文本读成 0.0。
 */
public class DoubleDeserializer implements JsonDeserializer<Double> {

    @Override
    public Double deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Objects and arrays are rejected; booleans are primitives, so "true" goes on to fail
        // parsing and becomes 0.0.
        if (!json.isJsonPrimitive()) {
            throw new JsonParseException("not a number: " + json);
        }
        String text = json.getAsString().trim();
        if (text.length() == 0) {
            return 0.0;
        }
        try {
            // For example, " 2.5 " gives 2.5 and "1e3" gives 1000.0.
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }
}
