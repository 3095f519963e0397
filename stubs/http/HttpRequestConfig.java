package http;

/** Stand-in for the analytics SDK's request settings (outside code). */
public class HttpRequestConfig {
    private final String contentType;
    private final boolean gzipEnabled;
    private final boolean encryptEnabled;
    private final boolean retryEnabled;

    private HttpRequestConfig(Builder builder) {
        contentType = builder.contentType;
        gzipEnabled = builder.gzipEnabled;
        encryptEnabled = builder.encryptEnabled;
        retryEnabled = builder.retryEnabled;
    }

    public static class Builder {
        private String contentType;
        private boolean gzipEnabled;
        private boolean encryptEnabled;
        private boolean retryEnabled;

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setGzipEnabled(boolean gzipEnabled) {
            this.gzipEnabled = gzipEnabled;
            return this;
        }

        public Builder setEncryptEnabled(boolean encryptEnabled) {
            this.encryptEnabled = encryptEnabled;
            return this;
        }

        public Builder setRetryEnabled(boolean retryEnabled) {
            this.retryEnabled = retryEnabled;
            return this;
        }

        public HttpRequestConfig build() {
            return new HttpRequestConfig(this);
        }
    }
}
