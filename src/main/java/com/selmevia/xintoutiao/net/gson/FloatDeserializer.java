/*
 * Lenient Float reading. The text form of any JSON primitive is trimmed and parsed, and anything
 * unparsable falls back to 0f.
 */
package com.selmevia.xintoutiao.net.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Float 宽松解析：数字或数字文本照常读出，"" 和不是数字的文本读成 0f。
 */
public class FloatDeserializer implements JsonDeserializer<Float> {

    @Override
    public Float deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Objects and arrays are rejected; a boolean gives "true" or "false", which fails parsing
        // and becomes 0f.
        if (!json.isJsonPrimitive()) {
            throw new JsonParseException("not a number: " + json);
        }
        String text = json.getAsString().trim();
        if (text.length() == 0) {
            return 0f;
        }
        try {
            // The value is rounded to float precision, e.g. "0.1" becomes the nearest float, and
            // "1e3" becomes 1000f.
            return Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
