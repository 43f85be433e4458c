/*
 * Computes a 128-bit digest of a string's UTF-16LE bytes and returns it as 32 uppercase hex
 * characters. computeDigest loads four starting words into a–d and feeds each 64-byte block to
 * processBlock. processBlock copies the block into words and runs three rounds of 16 steps.
 * computeDigest then pads the tail and writes a–d little-endian as the digest. The state lives in
 * instance fields, so calls on one instance must not overlap.
 */
package com.common.vpn.common.util;

import java.nio.charset.StandardCharsets;

/**
 * 哈希摘要算法
 */
public class HashDigest {
    public HashDigest() {
        
    }
    
    public String hash(String content) {
        // Each char becomes two bytes, low byte first, so "AB" gives the bytes 41 00 42 00 and a
        // bit length of 32.
        byte[] data = content.getBytes(StandardCharsets.UTF_16LE);
        
        return toHex(computeDigest(data)).toUpperCase();
    }
    
    private static int rotateLeft(int value, int rot) {
        // The right shift is arithmetic, so the mask keeps only the low rot bits and drops copied
        // sign bits; for rot 3 the mask is 7.
        return (value << rot) | ((value >> (32 - rot)) & (0x7fffffff >> (31 - rot)));
    }
    
    private static int choose(int x, int y, int z) {
        // Takes each bit from y where x has a 1 and from z where x has a 0.
        return (x & y) | (~x & z);
    }
    
    private static int majority(int x, int y, int z) {
        // Sets a bit wherever at least two of the three inputs have it.
        return (x & y) | (x & z) | (y & z);
    }
    
    private static int xor3(int x, int y, int z) {
        return x ^ y ^ z;
    }
    
    /**
     * Holds the current block's 16 words; the round helpers read it by index, so processBlock must
     * fill it first.
     */
    private int[] words = new int[16];
    
    private int applyRound1(int a, int b, int c, int d, int i, int s) {
        return rotateLeft(a + choose(b, c, d) + words[i], s);
    }
    
    private int applyRound2(int a, int b, int c, int d, int i, int s) {
        return rotateLeft(a + majority(b, c, d) + words[i] + 0x5A827999, s);
    }
    
    private int applyRound3(int a, int b, int c, int d, int i, int s) {
        return rotateLeft(a + xor3(b, c, d) + words[i] + 0x6ED9EBA1, s);
    }
    
    private int a;
    private int b;
    private int c;
    private int d;
    
    private void writeIntLe(byte[] bytes, int i, int v) {
        bytes[i] = (byte) (v & 0xff);
        bytes[i + 1] = (byte) ((v >> 8) & 0xff);
        bytes[i + 2] = (byte) ((v >> 16) & 0xff);
        bytes[i + 3] = (byte) ((v >> 24) & 0xff);
    }
    
    private void processBlock(int[] block) {
        for (int i = 0; i < 16; ++i) words[i] = block[i];
        
        // The state before this block is saved and added back at the end, so each block builds on
        // all earlier ones.
        int ra = a;
        int rb = b;
        int rc = c;
        int rd = d;
        
        // Round 1 takes the words in order 0..15 with shifts 3, 7, 11, 19. Round 2 walks columns
        // (0, 4, 8, 12, ...) and round 3 a bit-reversed order (0, 8, 4, 12, ...). Each step
        // updates one of a–d from the other three.
        a = applyRound1(a, b, c, d, 0, 3);
        d = applyRound1(d, a, b, c, 1, 7);
        c = applyRound1(c, d, a, b, 2, 11);
        b = applyRound1(b, c, d, a, 3, 19);
        a = applyRound1(a, b, c, d, 4, 3);
        d = applyRound1(d, a, b, c, 5, 7);
        c = applyRound1(c, d, a, b, 6, 11);
        b = applyRound1(b, c, d, a, 7, 19);
        a = applyRound1(a, b, c, d, 8, 3);
        d = applyRound1(d, a, b, c, 9, 7);
        c = applyRound1(c, d, a, b, 10, 11);
        b = applyRound1(b, c, d, a, 11, 19);
        a = applyRound1(a, b, c, d, 12, 3);
        d = applyRound1(d, a, b, c, 13, 7);
        c = applyRound1(c, d, a, b, 14, 11);
        b = applyRound1(b, c, d, a, 15, 19);
        
        a = applyRound2(a, b, c, d, 0, 3);
        d = applyRound2(d, a, b, c, 4, 5);
        c = applyRound2(c, d, a, b, 8, 9);
        b = applyRound2(b, c, d, a, 12, 13);
        a = applyRound2(a, b, c, d, 1, 3);
        d = applyRound2(d, a, b, c, 5, 5);
        c = applyRound2(c, d, a, b, 9, 9);
        b = applyRound2(b, c, d, a, 13, 13);
        a = applyRound2(a, b, c, d, 2, 3);
        d = applyRound2(d, a, b, c, 6, 5);
        c = applyRound2(c, d, a, b, 10, 9);
        b = applyRound2(b, c, d, a, 14, 13);
        a = applyRound2(a, b, c, d, 3, 3);
        d = applyRound2(d, a, b, c, 7, 5);
        c = applyRound2(c, d, a, b, 11, 9);
        b = applyRound2(b, c, d, a, 15, 13);
        
        a = applyRound3(a, b, c, d, 0, 3);
        d = applyRound3(d, a, b, c, 8, 9);
        c = applyRound3(c, d, a, b, 4, 11);
        b = applyRound3(b, c, d, a, 12, 15);
        a = applyRound3(a, b, c, d, 2, 3);
        d = applyRound3(d, a, b, c, 10, 9);
        c = applyRound3(c, d, a, b, 6, 11);
        b = applyRound3(b, c, d, a, 14, 15);
        a = applyRound3(a, b, c, d, 1, 3);
        d = applyRound3(d, a, b, c, 9, 9);
        c = applyRound3(c, d, a, b, 5, 11);
        b = applyRound3(b, c, d, a, 13, 15);
        a = applyRound3(a, b, c, d, 3, 3);
        d = applyRound3(d, a, b, c, 11, 9);
        c = applyRound3(c, d, a, b, 7, 11);
        b = applyRound3(b, c, d, a, 15, 15);
        
        a += ra;
        b += rb;
        c += rc;
        d += rd;
        
        a &= 0xffffffff;
        b &= 0xffffffff;
        c &= 0xffffffff;
        d &= 0xffffffff;
    }
    
    private void loadBlock(int[] dest, byte[] bytes) {
        loadBlockAt(dest, bytes, 0);
    }
    
    private void loadBlockAt(int[] dest, byte[] bytes, int i) {
        // Reads 16 little-endian 32-bit words from 64 bytes starting at i; each byte is masked
        // because a shifted byte sign-extends, and 0xFF would otherwise set all the high bits.
        for (int j = 0; j < 16; j++)
            dest[j] = ((bytes[(i + j * 4 + 3)] << 24) & 0xff000000) | ((bytes[(i + j * 4 + 2)] << 16) & 0x00ff0000) | ((bytes[(i + j
                    * 4 + 1)] << 8) & 0x0000ff00) | (bytes[(i + j * 4)] & 0xff);
    }
    
    /**
     * Compute digest
     */
    private byte[] computeDigest(byte[] buffer) {
        byte[] digest = new byte[16];
        byte[] blockBuf = new byte[128];
        int rem = buffer.length;
        int block = 0;
        int[] blockWords = new int[16];
        int lenBits = buffer.length * 8;
        a = 0x67452301;
        b = 0xefcdab89;
        c = 0x98badcfe;
        d = 0x10325476;
        // Only full blocks with more bytes after them go through here; when the length is an exact
        // multiple of 64, the last full block stays behind with rem 64 for the padding step.
        while (rem > 64) {
            loadBlockAt(blockWords, buffer, block);
            processBlock(blockWords);
            block += 64;
            rem -= 64;
        }
        // The tail, 0 to 64 bytes, is copied into a zeroed 128-byte buffer so the padding can
        // spill into a second block.
        for (int j = 0; j < 128; j++)
            blockBuf[j] = (j + block < buffer.length ? buffer[block + j] : 0);
        // Padding is a 0x80 byte right after the data, with the bit length placed at the end of
        // the last block.
        blockBuf[rem] = (byte) 0x80;
        // Example: 20 bytes leave rem 20, so the length goes at byte 56 and one block is hashed.
        // 60 bytes leave rem 60, too few free bytes for the 8-byte length, so it goes at byte 120
        // and two blocks are hashed. Empty input puts 0x80 at byte 0 and hashes one block.
        if (rem <= 55) {
            // Only the low 32 bits of the length are written; the next four bytes stay zero from
            // the cleared buffer.
            writeIntLe(blockBuf, 56, lenBits);
            loadBlock(blockWords, blockBuf);
            processBlock(blockWords);
        } else {
            writeIntLe(blockBuf, 120, lenBits);
            loadBlock(blockWords, blockBuf);
            processBlock(blockWords);
            loadBlockAt(blockWords, blockBuf, 64);
            processBlock(blockWords);
        }
        // Zeroes the work buffers after use; the digest does not depend on this.
        for (int j = 0; j < 128; j++)
            blockBuf[j] = 0;
        loadBlock(blockWords, blockBuf);
        
        writeIntLe(digest, 0, a);
        writeIntLe(digest, 4, b);
        writeIntLe(digest, 8, c);
        writeIntLe(digest, 12, d);
        // Clears the chaining words after the digest is written; the next computeDigest reloads
        // the starting values anyway.
        a = b = c = d = 0;
        return digest;
    }
    
    private final char[] hexDigits = new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8',
            '9', 'A', 'B', 'C', 'D', 'E', 'F' };
    
    private String toHex(byte[] bytes) {
        return toHexRange(bytes, 0, bytes.length);
    }
    
    private String toHexRange(byte[] bytes, int start, int length) {
        char[] str = new char[length * 2];
        for (int i = 0, j = 0; j < length; j++) {
            byte byt = bytes[start + j];
            // A negative byte sign-extends when shifted, so & 0x0f keeps the true high nibble:
            // 0xAB becomes 0xFFFFFFAB, and >>> 4 then & 0x0f gives 0xA.
            str[i++] = hexDigits[(byt >>> 4) & 0x0f];
            str[i++] = hexDigits[byt & 0x0f];
        }
        return new String(str);
    }
}
