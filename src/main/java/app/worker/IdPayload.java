/*
 * Carries either encrypted ID bytes with their key, or a text ID; each constructor fills only its
 * own fields and leaves the rest null.
 */
package app.worker;

/**
 * 封装加密后的ID与密钥，或可直接保存的ID文本
 *
 */
public class IdPayload {
    private byte[] id;
    private byte[] key;
    private String text;

    public IdPayload(byte[] id, byte[] key) {
        this.id = id;
        this.key = key;
    }

    public IdPayload(String id) {
        this.text = id;
    }

    public byte[] getId() {
        return id;
    }

    public byte[] getKey() {
        return key;
    }

    public String getText() {
        return text;
    }
}
