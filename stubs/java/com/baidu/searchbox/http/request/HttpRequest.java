// Stand-in for the maker's HTTP SDK request type (not served); only named in the host hooks.
package com.baidu.searchbox.http.request;

public abstract class HttpRequest<T extends HttpRequestBuilder<?>> {
}
