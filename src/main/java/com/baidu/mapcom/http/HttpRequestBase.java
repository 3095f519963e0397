/*
 * Abstract task base for requests; run() forwards to the subclass's execute().
 */
package com.baidu.mapcom.http;

abstract class HttpRequestBase extends HttpExecutor.HttpTask {

    protected HttpRequestBase() {
    }

}
