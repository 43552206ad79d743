/*
 * Computes the MD5 digest of a byte range and returns it as lowercase hex. Each public call builds
 * a fresh instance, so no hash state is shared between calls. enc feeds the bytes through update,
 * which buffers them into 64-byte blocks and hands each full block to transform. digest then
 * appends the padding and the bit length and writes out the four state words. encode16 returns the
 * middle 16 of the 32 hex characters.
 */
package com.melvebex.tools;

/**
 * <p/> 
 * Jure系列开源类 MD5加密的API <br/>
 * 此类提供的功能主要有: <br/>
 * A. MD5加密 encode32() / encode16()  <br/>
 */
public final class MD5Encoder {

	/** MD5 加密类的Hash算法的因子 */
    private final int[] count;
    /**
     * Four-word chaining value; transform adds to it after each 64-byte block, and digest writes
     * it out as the result.
     */
    private final int[] state;
    /**
     * Holds the bytes of the current partial block that have not yet been transformed.
     */
    private final byte[] buffer;

    /**
     * A 0x80 byte followed by zeros; digest feeds a prefix of it to pad the message.
     */
    private static final byte[] MD5_PADDING;
    static {
        MD5_PADDING = new byte[64];
        MD5_PADDING[0] = (byte) 0x80;
    }

    private MD5Encoder() {
        // count holds the message length in bits as one 64-bit number: the low word in count[0],
        // the high word in count[1].
        count = new int[2];
        count[0] = 0;
        count[1] = 0;

        state = new int[4];
        // The standard MD5 starting values for the four state words.
        state[0] = 0x67452301;
        state[1] = 0xefcdab89;
        state[2] = 0x98badcfe;
        state[3] = 0x10325476;

        buffer = new byte[64];
    }

    /**
     * Each round helper mixes b, c and d with its own function, adds the message word and
     * constant, rotates left by s and adds b; >>> keeps sign bits out of the rotation.
     */
    private static int roundFF(int a, int b, int c, int d, int x, int s,
            int ac) {
        a += ((b & c) | (~b & d)) + x + ac;
        return ((a << s) | (a >>> (32 - s))) + b;
    }

    /**
     * Bitwise, takes b where d is set and c where it is clear.
     */
    private static int roundGG(int a, int b, int c, int d, int x, int s,
            int ac) {
        a += ((b & d) | (c & ~d)) + x + ac;
        return ((a << s) | (a >>> (32 - s))) + b;
    }

    /**
     * Bitwise parity of b, c and d.
     */
    private static int roundHH(int a, int b, int c, int d, int x, int s,
            int ac) {
        a += (b ^ c ^ d) + x + ac;
        return ((a << s) | (a >>> (32 - s))) + b;
    }

    private static int roundII(int a, int b, int c, int d, int x, int s,
            int ac) {
        a += (c ^ (b | ~d)) + x + ac;
        return ((a << s) | (a >>> (32 - s))) + b;
    }

    /**
     * Writes each int little-endian, four bytes per int, until target is full: 8 bytes take both
     * count words, 16 take all four state words.
     */
    private static void copyArray(int[] source, byte[] target) {
        int ai = 0, i = 0;
        while (ai < target.length) {
            target[ai] = (byte) (source[i] & 0xff);
            target[ai + 1] = (byte) ((source[i] >> 8) & 0xff);
            target[ai + 2] = (byte) ((source[i] >> 16) & 0xff);
            target[ai + 3] = (byte) ((source[i] >> 24) & 0xff);
            ai += 4;
            i++;
        }
    }

    private void update(byte[] input, int index, int inLen) {
        byte[] tempArray = new byte[64];
        int i;
        // Number of bytes already buffered, the byte count mod 64; e.g. after 70 bytes count[0] is
        // 560, 560 >> 3 is 70, and 70 & 0x3f is 6.
        int offset = ((count[0] >> 3) & 0x3f);

        // Adds the new bit count to the low word and carries into count[1] when the comparison
        // shows a wrap.
        if ((count[0] += inLen << 3) < (inLen << 3)) {
            count[1]++;
        }
        // Adds the top bits of inLen*8 that the 32-bit shift above dropped.
        count[1] += inLen >>> 29;

        // Room left in the buffer; e.g. offset 6 and inLen 100 fill 58 bytes, transform that
        // block, find no further full block, and keep the last 42.
        int pl = 64 - offset;

        if (inLen >= pl) {
            System.arraycopy(input, index, buffer, offset, pl);
            transform(buffer);
            // Later whole blocks go straight from the input through tempArray, without touching
            // buffer.
            for (i = pl; i + 63 < inLen; i += 64) {
                System.arraycopy(input, i + index, tempArray, 0, 64);
                transform(tempArray);
            }
            offset = 0;
        } else {
            i = 0;
        }
        // Saves what is left for the next call; when the input did not fill the buffer, all of it
        // is appended at offset.
        System.arraycopy(input, i + index, buffer, offset, inLen - i);
    }

    private void transform(byte[] block) {
        int[] x = new int[16];
        int a = state[0];
        int b = state[1];
        int c = state[2];
        int d = state[3];
        int bi = 0, xi = 0;

        // Reads the block as 16 little-endian words.
        for (; bi < 64; bi += 4, xi++) {
            x[xi] = (block[bi] & 0xff) | ((block[bi + 1] & 0xff) << 8)
                    | (((block[bi + 2] & 0xff)) << 16)
                    | (((block[bi + 3] & 0xff)) << 24);
        }

        /* Round 1 */
        a = roundFF(a, b, c, d, x[0], 7, 0xd76aa478);// 1
        d = roundFF(d, a, b, c, x[1], 12, 0xe8c7b756);// 2
        c = roundFF(c, d, a, b, x[2], 17, 0x242070db);// 3
        b = roundFF(b, c, d, a, x[3], 22, 0xc1bdceee);// 4
        a = roundFF(a, b, c, d, x[4], 7, 0xf57c0faf);// 5
        d = roundFF(d, a, b, c, x[5], 12, 0x4787c62a);// 6
        c = roundFF(c, d, a, b, x[6], 17, 0xa8304613);// 7
        b = roundFF(b, c, d, a, x[7], 22, 0xfd469501);// 8
        a = roundFF(a, b, c, d, x[8], 7, 0x698098d8);// 9
        d = roundFF(d, a, b, c, x[9], 12, 0x8b44f7af);// 10
        c = roundFF(c, d, a, b, x[10], 17, 0xffff5bb1);// 11
        b = roundFF(b, c, d, a, x[11], 22, 0x895cd7be);// 12
        a = roundFF(a, b, c, d, x[12], 7, 0x6b901122);// 13
        d = roundFF(d, a, b, c, x[13], 12, 0xfd987193);// 14
        c = roundFF(c, d, a, b, x[14], 17, 0xa679438e);// 15
        b = roundFF(b, c, d, a, x[15], 22, 0x49b40821);// 16

        /* Round 2 */
        a = roundGG(a, b, c, d, x[1], 5, 0xf61e2562);// 17
        d = roundGG(d, a, b, c, x[6], 9, 0xc040b340);// 18
        c = roundGG(c, d, a, b, x[11], 14, 0x265e5a51);// 19
        b = roundGG(b, c, d, a, x[0], 20, 0xe9b6c7aa);// 20
        a = roundGG(a, b, c, d, x[5], 5, 0xd62f105d);// 21
        d = roundGG(d, a, b, c, x[10], 9, 0x02441453);// 22
        c = roundGG(c, d, a, b, x[15], 14, 0xd8a1e681);// 23
        b = roundGG(b, c, d, a, x[4], 20, 0xe7d3fbc8);// 24
        a = roundGG(a, b, c, d, x[9], 5, 0x21e1cde6);// 25
        d = roundGG(d, a, b, c, x[14], 9, 0xc33707d6);// 26
        c = roundGG(c, d, a, b, x[3], 14, 0xf4d50d87);// 27
        b = roundGG(b, c, d, a, x[8], 20, 0x455a14ed);// 28
        a = roundGG(a, b, c, d, x[13], 5, 0xa9e3e905);// 29
        d = roundGG(d, a, b, c, x[2], 9, 0xfcefa3f8);// 30
        c = roundGG(c, d, a, b, x[7], 14, 0x676f02d9);// 31
        b = roundGG(b, c, d, a, x[12], 20, 0x8d2a4c8a);// 32

        /* Round 3 */
        a = roundHH(a, b, c, d, x[5], 4, 0xfffa3942);// 33
        d = roundHH(d, a, b, c, x[8], 11, 0x8771f681);// 34
        c = roundHH(c, d, a, b, x[11], 16, 0x6d9d6122);// 35
        b = roundHH(b, c, d, a, x[14], 23, 0xfde5380c);// 36
        a = roundHH(a, b, c, d, x[1], 4, 0xa4beea44);// 37
        d = roundHH(d, a, b, c, x[4], 11, 0x4bdecfa9);// 38
        c = roundHH(c, d, a, b, x[7], 16, 0xf6bb4b60);// 39
        b = roundHH(b, c, d, a, x[10], 23, 0xbebfbc70);// 40
        a = roundHH(a, b, c, d, x[13], 4, 0x289b7ec6);// 41
        d = roundHH(d, a, b, c, x[0], 11, 0xeaa127fa);// 42
        c = roundHH(c, d, a, b, x[3], 16, 0xd4ef3085);// 43
        b = roundHH(b, c, d, a, x[6], 23, 0x04881d05);// 44
        a = roundHH(a, b, c, d, x[9], 4, 0xd9d4d039);// 45
        d = roundHH(d, a, b, c, x[12], 11, 0xe6db99e5);// 46
        c = roundHH(c, d, a, b, x[15], 16, 0x1fa27cf8);// 47
        b = roundHH(b, c, d, a, x[2], 23, 0xc4ac5665);// 48

        /* Round 4 */
        a = roundII(a, b, c, d, x[0], 6, 0xf4292244);// 49
        d = roundII(d, a, b, c, x[7], 10, 0x432aff97);// 50
        c = roundII(c, d, a, b, x[14], 15, 0xab9423a7);// 51
        b = roundII(b, c, d, a, x[5], 21, 0xfc93a039);// 52
        a = roundII(a, b, c, d, x[12], 6, 0x655b59c3);// 53
        d = roundII(d, a, b, c, x[3], 10, 0x8f0ccc92);// 54
        c = roundII(c, d, a, b, x[10], 15, 0xffeff47d);// 55
        b = roundII(b, c, d, a, x[1], 21, 0x85845dd1);// 56
        a = roundII(a, b, c, d, x[8], 6, 0x6fa87e4f);// 57
        d = roundII(d, a, b, c, x[15], 10, 0xfe2ce6e0);// 58
        c = roundII(c, d, a, b, x[6], 15, 0xa3014314);// 59
        b = roundII(b, c, d, a, x[13], 21, 0x4e0811a1);// 60
        a = roundII(a, b, c, d, x[4], 6, 0xf7537e82);// 61
        d = roundII(d, a, b, c, x[11], 10, 0xbd3af235);// 62
        c = roundII(c, d, a, b, x[2], 15, 0x2ad7d2bb);// 63
        b = roundII(b, c, d, a, x[9], 21, 0xeb86d391);// 64

        // The round results are added to the state from before this block.
        state[0] += a;
        state[1] += b;
        state[2] += c;
        state[3] += d;
    }

    private byte[] digest() {
        byte[] tmp1 = new byte[16];
        byte[] bits = new byte[8];
        // Taken before padding because the update calls below change count.
        copyArray(count, bits);
        int oIndex = ((count[0] >> 3) & 0x3f);
        // Pads to 56 mod 64 so the 8 length bytes finish a block; e.g. oIndex 6 gives 50 bytes,
        // and oIndex 60 gives 60, reaching byte 56 of the next block.
        int pl = (oIndex >= 56) ? (120 - oIndex) : (56 - oIndex);
        update(MD5_PADDING, 0, pl);

        update(bits, 0, 8);

        copyArray(state, tmp1);

        return tmp1;
    }

    private String enc(byte[] in, int inOffset, int inLen) {
        // Clips the length to the bytes after the offset; e.g. a 10-byte array with offset 4 and
        // length 20 hashes 6 bytes.
        int len = Math.min(inLen, in.length - inOffset);
        update(in, inOffset, len);
        byte[] raw = digest();
        StringBuffer hash = new StringBuffer();
        for (int i = 0; i < 16; i++) {
            int c = raw[i] & 0xff;
            // Pads each byte to two hex digits, e.g. 0x0a becomes "0a".
            if (c < 16) {
                hash.append('0');
            }
            hash.append(Integer.toHexString(c));
        }
        return hash.toString();
    }

    /**
     * 返回32位的MD5加密后的字符串
     * 
     * @param bits
     *            传入需要加密的字节数组
     * @param offset
     *            起始位置
     * @param length
     *            长度
     * @return 加密后的MD5
     */
    public static String encode32(byte[] bits, int offset, int length) {
        // A new instance is needed because update and digest change count, state and buffer and
        // nothing resets them.
        return new MD5Encoder().enc(bits, offset, length);
    }

    /**
     * 返回32位的MD5加密后的字符串
     * 
     * @param bits
     *            传入需要加密的字节数组
     * @return 加密后的MD5
     */
    public static String encode32(byte[] bits) {
        return encode32(bits, 0, bits.length);
    }

    /**
     * 返回16位的MD5加密后的字符串
     * 
     * @param bits
     *            传入需要加密的字节数组
     * @param offset
     *            起始位置
     * @param length
     *            长度
     * @return 加密后的MD5
     */
    public static String encode16(byte[] bits, int offset, int length) {
        // Characters 8 through 23 are the hex of digest bytes 4 through 11.
        return encode32(bits, offset, length).substring(8, 24);
    }

    /**
     * 返回16位的MD5加密后的字符串
     * 
     * @param bits
     *            传入需要加密的字节数组
     * @return 加密后的MD5
     */
    public static String encode16(byte[] bits) {
        return encode16(bits, 0, bits.length);
    }
}
