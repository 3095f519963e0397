package http;

import org.json.JSONObject;

import java.util.Map;

/** Stand-in for the analytics SDK's response parser contract (outside code). */
public interface ResponseParser {
    Map parse(JSONObject jsonObject);
}
