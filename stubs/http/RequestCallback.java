package http;

/** Stand-in for the analytics SDK's request callback (outside code); nothing in the project calls its members. */
public interface RequestCallback {
}
