/*
 * Assembles a Gson from the gson subpackage's exclusion strategy, adapter factory and hierarchy
 * adapters for Integer, Double and Float.
 */
package com.selmevia.xintoutiao.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selmevia.xintoutiao.net.gson.DoubleDeserializer;
import com.selmevia.xintoutiao.net.gson.FloatDeserializer;
import com.selmevia.xintoutiao.net.gson.IntegerDeserializer;
import com.selmevia.xintoutiao.net.gson.NullStringToEmptyAdapterFactory;
import com.selmevia.xintoutiao.net.gson.SerializationExclusionStrategy;

public class MyGsonBuilder {
    public static Gson createGson() {
        // A new builder on each call means nothing is cached, so callers wanting reuse must keep
        // the returned instance.
        final GsonBuilder builder = new GsonBuilder();
        // 过滤器
        builder.addSerializationExclusionStrategy(new SerializationExclusionStrategy());
        // 字符空转
        builder.registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory());
        // int 型转整形
        builder.registerTypeHierarchyAdapter(Integer.class, new IntegerDeserializer());
        // double 型转换
        builder.registerTypeHierarchyAdapter(Double.class, new DoubleDeserializer());
        // float 型转float型
        builder.registerTypeHierarchyAdapter(Float.class, new FloatDeserializer());
        // Registrations finish before create(), so the returned Gson carries all five of them.
        return builder.create();
    }
}
