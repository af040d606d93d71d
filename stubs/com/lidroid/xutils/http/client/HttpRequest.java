// Stands in for xUtils' HttpRequest, of which the app uses only HttpMethod.
package com.lidroid.xutils.http.client;

public class HttpRequest {
    public enum HttpMethod {
        /**
         * Only POST is defined; xUtils' HttpMethod also has GET, PUT, DELETE and more.
         */
        POST
    }
}
