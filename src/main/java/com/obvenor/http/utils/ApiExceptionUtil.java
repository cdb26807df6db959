/*
 * Sorts a Throwable by its type into a fixed description and puts that, the request path and the
 * HTTP code into a map for reporting.
 */
package com.obvenor.http.utils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;

import com.google.gson.JsonParseException;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Turns a request failure into the properties of the "jkcw" report: path, desc and status
 * (the HTTP code, or -1 when no response arrived).
 */
public class ApiExceptionUtil {

    public static HashMap<String, Object> handleException(Throwable e) {
        HashMap<String, Object> properties = new HashMap<>();
        // Only the HttpException branch changes status and path; a timeout, for example, yields
        // path "", desc "timeout" and status -1.
        int status = -1;
        String path = "";
        String desc;
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            status = httpException.code();
            Response<?> response = httpException.response();
            if (response != null) {
                // The encoded path leaves out the query string.
                path = response.raw().request().url().encodedPath();
            }
            desc = "http error " + status;
        } else if (e instanceof SocketTimeoutException) {
            desc = "timeout";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            desc = "network unavailable";
        } else if (e instanceof JsonParseException) {
            desc = "parse error";
        } else {
            // Any other error, such as an IllegalStateException, is described by its toString, the
            // class name and message.
            desc = String.valueOf(e);
        }
        properties.put("path", path);
        properties.put("desc", desc);
        properties.put("status", status);
        return properties;
    }
}
