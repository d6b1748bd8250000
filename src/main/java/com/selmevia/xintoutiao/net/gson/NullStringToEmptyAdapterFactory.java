/*
 * Registers a custom adapter only for String and gives every other type back to Gson's remaining
 * factories. The adapter reads null as "", booleans and numbers as their text, and writes null as
 * "".
 */
package com.selmevia.xintoutiao.net.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * String 字段：json 里的 null 读成 ""，数字和布尔读成文本。
 */
public class NullStringToEmptyAdapterFactory implements TypeAdapterFactory {

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Returning null is how a TypeAdapterFactory tells Gson it does not handle a type.
        if (type.getRawType() != String.class) {
            return null;
        }
        return (TypeAdapter<T>) new StringAdapter();
    }

    static class StringAdapter extends TypeAdapter<String> {

        @Override
        public String read(JsonReader reader) throws IOException {
            JsonToken token = reader.peek();
            if (token == JsonToken.NULL) {
                reader.nextNull();
                return "";
            }
            if (token == JsonToken.BOOLEAN) {
                // Booleans need their own branch; e.g. true becomes "true".
                return String.valueOf(reader.nextBoolean());
            }
            // Covers strings and numbers; a number comes back as its literal text, e.g. 12.50
            // gives "12.50". An object or array here makes the reader throw.
            return reader.nextString();
        }

        @Override
        public void write(JsonWriter writer, String value) throws IOException {
            if (value == null) {
                // null is written as an empty JSON string rather than a JSON null.
                writer.value("");
                return;
            }
            writer.value(value);
        }
    }
}
