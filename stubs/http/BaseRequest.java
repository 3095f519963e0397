package http;

import app.worker.IdPayload;

import com.vivo.vcodeimpl.TrackerConfigImpl;

import java.io.UnsupportedEncodingException;

/**
 * Stand-in for the analytics SDK's request base (outside code): it holds what a request is made
 * with (the module is the app's); the SDK's transport is not stood in for, as nothing in the
 * project sends a request.
 */
public abstract class BaseRequest {
    protected final String url;
    protected final IdPayload idPayload;
    protected final RequestCallback callback;
    protected String moduleId = TrackerConfigImpl.getInstance().getModuleId();

    protected BaseRequest(String url, IdPayload idPayload, RequestCallback callback) {
        this.url = url;
        this.idPayload = idPayload;
        this.callback = callback;
    }

    protected abstract ResponseParser createParser();

    protected abstract String buildUrl(String baseUrl, IdPayload idPayload);

    protected abstract HttpRequestConfig createConfig();

    protected abstract byte[] getBody() throws UnsupportedEncodingException;

    protected abstract int getMethod();
}
