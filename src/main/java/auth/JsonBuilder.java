/*
 * Builds JSON text by appending tokens to one buffer. A needComma flag decides whether a comma
 * goes before the next key, value or object. Calls must come in JSON order, because nothing checks
 * structure or nesting.
 */
package auth;

import org.json.JSONObject;

public class JsonBuilder {
    private StringBuilder buffer = new StringBuilder();
    private boolean needComma = false;

    public JsonBuilder key(String key) {
        appendSeparator();
        buffer.append(JSONObject.quote(key));
        buffer.append(":");
        // Cleared so that the value following this key gets no comma.
        resetComma();
        return this;
    }

    /**
     * key, value and beginObject call this first; endObject does not, so a closing brace never
     * gets a comma in front of it.
     */
    private void appendSeparator() {
        if (needComma) {
            buffer.append(",");
        }
    }

    private void markNeedComma() {
        this.needComma = true;
    }

    private void resetComma() {
        this.needComma = false;
    }

    public JsonBuilder beginObject() {
        appendSeparator();
        buffer.append("{");
        resetComma();
        return this;
    }

    public JsonBuilder value(int value) {
        appendSeparator();
        buffer.append(value);
        // Example: beginObject().key("a").value(1).key("b").value("x").endObject() gives
        // {"a":1,"b":"x"}, because value(1) sets the flag and key("b") therefore writes the comma.
        markNeedComma();
        return this;
    }

    public JsonBuilder value(String value) {
        appendSeparator();
        buffer.append(JSONObject.quote(value));
        markNeedComma();
        return this;
    }

    public String build() {
        return buffer.toString();
    }

    @Override
    public String toString() {
        return build();
    }

    public JsonBuilder endObject() {
        buffer.append("}");
        markNeedComma();
        return this;
    }

    /**
     * A null value skips the key as well, so no key is left without a value.
     */
    public JsonBuilder putIfNotNull(String key, String value) {
        if (value != null) {
            key(key).value(value);
        }
        return this;
    }
}
