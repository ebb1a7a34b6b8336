package com.example.mymvp.okrx;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.convert.Converter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Reads T from the body with Gson, T being the type argument of the subclass (use it as
 * {@code object : JsonConvert<X>() {}}). A body whose code is not RIGHT_CODE becomes a
 * MyException with that code and the envelope's msg (or message).
 */
public class JsonConvert<T> implements Converter<T> {
    public static int RIGHT_CODE = 200;

    @Override
    public T convertResponse(Response response) throws Throwable {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        ResponseBody body = response.body();
        if (body == null) return null;
        String json = body.string();
        response.close();
        if (type == String.class) return (T) json;
        JsonElement element = JsonParser.parseString(json);
        if (element.isJsonObject()) {
            JsonObject envelope = element.getAsJsonObject();
            JsonElement code = envelope.get("code");
            if (code != null && !code.isJsonNull() && code.getAsInt() != RIGHT_CODE) {
                throw new MyException(code.getAsInt(), text(envelope, "msg", text(envelope, "message", "")));
            }
        }
        return new Gson().fromJson(element, type);
    }

    private static String text(JsonObject o, String name, String orElse) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? orElse : e.getAsString();
    }
}
