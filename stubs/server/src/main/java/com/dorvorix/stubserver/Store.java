package com.dorvorix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * The stub server's in-memory data: named collections of JSON records, seeded from the data
 * file and changed by the endpoints' actions.
 */
public class Store {
    private final JsonObject collections;

    private Store(JsonObject collections) {
        this.collections = collections;
    }

    static Store load(Path dataFile) throws IOException {
        return new Store(JsonParser.parseString(Files.readString(dataFile, StandardCharsets.UTF_8)).getAsJsonObject());
    }

    /** The records of a collection (live: changes to them change the store). */
    public List<JsonObject> all(String collection) {
        List<JsonObject> records = new ArrayList<>();
        JsonArray array = collections.has(collection) ? collections.getAsJsonArray(collection) : new JsonArray();
        for (JsonElement element : array) {
            records.add(element.getAsJsonObject());
        }
        return records;
    }

    public List<JsonObject> where(String collection, Predicate<JsonObject> filter) {
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject record : all(collection)) {
            if (filter.test(record)) {
                records.add(record);
            }
        }
        return records;
    }

    /** The first record whose field has the value (compared as text), or null. */
    public JsonObject find(String collection, String field, Object value) {
        for (JsonObject record : all(collection)) {
            if (record.has(field) && !record.get(field).isJsonNull()
                    && record.get(field).getAsString().equals(String.valueOf(value))) {
                return record;
            }
        }
        return null;
    }

    /** Page pageIdx (counted from 0) of pageSize records; past the end, or with no size, none. */
    public static <T> List<T> page(List<T> records, int pageIdx, int pageSize) {
        int from = Math.max(0, pageIdx) * pageSize;
        return from >= records.size() || pageSize <= 0
                ? new ArrayList<>() : records.subList(from, Math.min(records.size(), from + pageSize));
    }

    public void add(String collection, JsonObject record) {
        if (!collections.has(collection)) {
            collections.add(collection, new JsonArray());
        }
        collections.getAsJsonArray(collection).add(record);
    }
}
