package com.lidroid.xutils.http.client;

/**
 * Replacement for library xUtils 2 (com.lidroid): only the HTTP method enum that HttpUtil's
 * callers pass.
 */
public final class HttpRequest {
    private HttpRequest() {
    }

    public enum HttpMethod { GET, POST, PUT, DELETE, HEAD, OPTIONS, TRACE }
}
