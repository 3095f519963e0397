package crypto;

/**
 * Stand-in for the cipher of the SDK that owns the ".cesium" cache (outside code, no registry
 * serves it). Its algorithm and key are not available, so bytes pass through unchanged: files
 * written "encrypted" by storage.FileCache are plain here.
 */
public class DataCipher {
    public byte[] encrypt(byte[] data) {
        return data;
    }

    public byte[] decrypt(byte[] data) {
        return data;
    }
}
