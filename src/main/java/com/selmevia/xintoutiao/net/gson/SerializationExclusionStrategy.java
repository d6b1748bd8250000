/*
 * An ExclusionStrategy whose two checks both return false, so registering it excludes no field and
 * no class.
 */
package com.selmevia.xintoutiao.net.gson;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

/**
 * 序列化过滤器：应用不把 bean 写成 json，所以不过滤任何字段。
 */
public class SerializationExclusionStrategy implements ExclusionStrategy {

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        return false;
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
