/*
 * Computes a 32-bit hash over bytes fed in pieces. update appends input, runs each complete
 * 16-byte block through processBlock into the four lanes in state, and keeps any tail in buffer.
 * finish mixes the lanes with the total length and the buffered tail, then avalanches; when fewer
 * than 16 bytes were fed in total it uses state[2] alone, which still equals the seed. finish only
 * reads fields, so it can be called between updates.
 */
package com.baidu.cesium.hash;

/**
 * Streaming 32-bit hash built on the xxHash32 primes.
 */
class StreamHash {

  private final int seed;

  private final byte[] scratch = new byte[1];
  private final int[] state = new int[4];
  private final byte[] buffer = new byte[16];
  
  private int bufferedLength;
  private int totalLength;

  protected StreamHash() {
    this(0);
  }
  
  protected StreamHash(int seed) {
    this.seed = seed;
    init();
  }

  private static int readIntLE(byte[] b, int i) {
    // Masking keeps the low four bytes; for example, bytes 01 02 03 04 give 0x04030201.
    return (int) (readLongLE(b, i, 4) & 0xFFFFFFFFL);
  }

  private static long readLongLE(byte[] buf, int i, int n) {
    if (n > 8) {
      throw new IllegalArgumentException("can't read more than eight bytes into a long value");
    }

    long res = 0;
    // Little-endian: byte j lands at bits 8j to 8j+7, and the & 0xFF mask stops negative bytes
    // from sign-extending.
    for (int j = 0; j < n; ++j) {
      res |= (buf[i + j] & 0xFFL) << (j * 8);
    }
    return res;
  }

  private void init() {
    state[0] = seed + 0x24234428;
    state[1] = seed + 0x85EBCA77;
    state[2] = seed + 0x00000000;
    state[3] = seed - 0x9E3779B1;
  }

  private void processBlock(byte[] buf, int offset) {
    int k0 = state[0], k1 = state[1], k2 = state[2], k3 = state[3];
    k0 += readIntLE(buf, offset) * 0x85EBCA77;
    k0 = Integer.rotateLeft(k0, 13) * 0x9E3779B1;
    k1 += readIntLE(buf, offset + 4) * 0x85EBCA77;
    k1 = Integer.rotateLeft(k1, 13) * 0x9E3779B1;
    k2 += readIntLE(buf, offset + 8) * 0x85EBCA77;
    k2 = Integer.rotateLeft(k2, 13) * 0x9E3779B1;
    k3 += readIntLE(buf, offset + 12) * 0x85EBCA77;
    k3 = Integer.rotateLeft(k3, 13) * 0x9E3779B1;
    state[0] = k0;
    state[1] = k1;
    state[2] = k2;
    state[3] = k3;
    // Resetting here marks the buffer empty once its block has been consumed.
    bufferedLength = 0;
  }

  protected long finish() {
    int h;
    if (totalLength >= 16) {
      h = Integer.rotateLeft(state[0], 1) + Integer.rotateLeft(state[1], 7)
          + Integer.rotateLeft(state[2], 12) + Integer.rotateLeft(state[3], 18);
    } else {
      h = state[2] + 0x165667B1;
    }
    h += totalLength;

    int o = 0;
    // The tail holds up to 15 bytes, handled as whole 4-byte words first and then single bytes;
    // for example, 7 buffered bytes give one word round and three byte rounds.
    for (; o <= bufferedLength - 4; o += 4) {
      h += readIntLE(buffer, o) * 0xC2B2AE3D;
      h = Integer.rotateLeft(h, 17) * 0x27D4EB2F;
    }
    for (; o < bufferedLength; ++o) {
      h += (buffer[o] & 0xFF) * 0x165667B1;
      h = Integer.rotateLeft(h, 11) * 0x9E3779B1;
    }

    h ^= h >>> 15;
    h *= 0x85EBCA77;
    h ^= h >>> 13;
    h *= 0xC2B2AE3D;
    h ^= h >>> 16;

    // The mask returns the int as an unsigned value in a long.
    return h & 0xFFFFFFFFL;
  }

  protected void update(byte[] source, int offset, int len) {
    if(len <= 0) {
      return;
    }
    this.totalLength += len;
    final int end = offset + len;
    // Example: with 10 bytes buffered, 20 new bytes go to the else branch. Six of them fill the
    // buffer, which is hashed, and the 14 left (under 16) are buffered, leaving bufferedLength at
    // 14.
    if (bufferedLength + len < 16) {
      System.arraycopy(source, offset, buffer, bufferedLength, len);
      bufferedLength += len;
    } else {
      if (bufferedLength > 0) {
        final int copyLength = 16 - bufferedLength;
        System.arraycopy(source, offset, buffer, bufferedLength, copyLength);
        processBlock(buffer, 0);
        offset += copyLength;
      }
      final int limit = end - 16;
      while (offset <= limit) {
        processBlock(source, offset);
        offset += 16;
      }
      if (offset < end) {
        bufferedLength = end - offset;
        System.arraycopy(source, offset, buffer, 0, bufferedLength);
      }
    }
  }
}
