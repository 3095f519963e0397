/*
 * Runs POST requests off the caller's thread. Each postAsync call submits a task that builds a
 * fresh HttpClient with this executor's timeouts, so callbacks fire on a pool thread.
 */
package com.baidu.mapcom.http;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpExecutor {
    
    private ExecutorService executor;
    
    /**
     * Connect and read both default to 15 s, and no member here changes them.
     */
    private int connectTimeout = 15 * 1000;
    private int readTimeout = 15 * 1000;
    
    public HttpExecutor(){
        this.executor = Executors.newCachedThreadPool();
    }
    
    
    public void postAsync(final String url, final String body, final HttpClient.HttpCallback callback) {
        // Only url is checked; a null body is passed on and results in no body being sent.
        if (url == null) {
            throw new IllegalArgumentException("URI cannot be null");
        }
        
        this.executor.submit(new HttpTask() {
            @Override
            public void execute() {
                HttpClient client = new HttpClient("POST", callback);
                client.setConnectTimeout(connectTimeout);
                client.setReadTimeout(readTimeout);
                client.postRequest(url,body);
            }
        });
    }
    
    
    static abstract class HttpTask implements Runnable {

        @Override
        public void run() {
            execute();
        }

        public abstract void execute();
    }
    
}
