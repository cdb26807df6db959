package com.obvenor.gostory.db;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Stores a list of strings in one TEXT column as a JSON array, e.g. ["a","b,c"], so items may
 * hold commas.
 */
public class StringConverter implements PropertyConverter<List<String>, String> {

    private static final Type LIST_TYPE = new TypeToken<List<String>>() {
    }.getType();

    private final Gson gson = new Gson();

    @Override
    public List<String> convertToEntityProperty(String databaseValue) {
        return gson.fromJson(databaseValue, LIST_TYPE);
    }

    @Override
    public String convertToDatabaseValue(List<String> entityProperty) {
        return gson.toJson(entityProperty);
    }
}
