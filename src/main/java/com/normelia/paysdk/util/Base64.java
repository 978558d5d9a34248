package com.normelia.paysdk.util;

/**
 * Base64 encoding and decoding with the standard alphabet and '=' padding.
 */
public final class Base64 {

    /**
     * Size of the Base64 alphabet.
     */
    private static final int BASE64_SIZE = 64;

    /**
     * Sign bit of a byte.
     */
    private static final int SIGN_MASK = -128;

    /**
     * Number of bits in a byte.
     */
    private static final int BYTE_BITS = 8;

    /**
     * US-ASCII character table size.
     */
    private static final int ASCII_SIZE = 0x80; // are equal to 128

    /**
     * Number of characters in a quartet.
     */
    private static final int QUARTET_SIZE = 4;

    /**
     * Number of bits in two bytes.
     */
    private static final int DOUBLE_BYTE_BITS = 16;

    /**
     * Number of bits in a triple of bytes.
     */
    private static final int TRIPLE_BITS = 24;

    /**
     * A padding symbol
     */
    private static char PAD_CHAR = '=';

    /**
     * A table that associates indexed byte to byte.
     */
    private static byte[] DECODE_TABLE = new byte[ASCII_SIZE];

    /**
     * A table that associates indexed character to another character from the
     * Base64 alphabet.
     */
    private static char[] ENCODE_TABLE = new char[BASE64_SIZE];

    /**
     * Encode an array of byte with Base64 using the 64-character Base64 set.
     *
     * @param binaryData Bytes to encode in Base64 characters.
     * @return the encoded string, or null if the input is null.
     */
    public static String encode(final byte[] binaryData) {

        if (binaryData == null) {
            return null;
        }

        // Input length in bits. Each 24-bit triple becomes four output characters.
        int bitCount = binaryData.length * BYTE_BITS;

        if (bitCount == 0) {
            return "";
        }

        // The leftover is 0, 8 or 16 bits, giving zero, two or one '=' characters. For example, 5
        // bytes is 40 bits: one full triple with 16 bits left, which gives 8 characters ending in
        // one '='.
        int leftoverBits = bitCount % TRIPLE_BITS;
        int tripletCount = bitCount / TRIPLE_BITS;
        // The output length is rounded up to a whole quartet.
        char[] encoded = new char[(leftoverBits != 0 ? tripletCount + 1 : tripletCount) * QUARTET_SIZE];

        byte firstOctet;
        byte secondOctet;
        byte thirdOctet;
        byte firstLow; // Last 2 bits of the first byte
        byte secondLow; // Last 4 bits of the second byte
        byte firstHigh; // Upper 6 bits of the first byte
        byte secondHigh; // Upper 4 bits of the second byte
        byte thirdHigh; // Upper 2 bits of the third byte
        int encodedIndex = 0;
        int dataIndex = 0;
        byte upperBits = (byte) 0xC0;
        byte upperHalf = (byte) 0xF0;
        byte upperQuart = (byte) 0xFC;
        byte lowerBits = 0x3F;


        for (int i = 0; i < tripletCount; i++) {
            firstOctet = binaryData[dataIndex++];
            secondOctet = binaryData[dataIndex++];
            thirdOctet = binaryData[dataIndex++];

            secondLow = (byte) (secondOctet & 0x0F);
            firstLow = (byte) (firstOctet & 0x03);
            // Negative bytes are shifted with sign extension, so the extended bits are cleared again
            firstHigh = (firstOctet & SIGN_MASK) == 0 ? (byte) (firstOctet >> 2)
                    : (byte) ((firstOctet >> 2) ^ upperBits);
            secondHigh = (secondOctet & SIGN_MASK) == 0 ? (byte) (secondOctet >> 4)
                    : (byte) ((secondOctet >> 4) ^ upperHalf);
            thirdHigh = (thirdOctet & SIGN_MASK) == 0 ? (byte) (thirdOctet >> 6)
                    : (byte) ((thirdOctet >> 6) ^ upperQuart);

            encoded[encodedIndex++] = ENCODE_TABLE[firstHigh];
            // The second symbol combines the low 2 bits of the first byte with the high 4 bits of
            // the second byte.
            encoded[encodedIndex++] = ENCODE_TABLE[secondHigh | firstLow << 4];
            encoded[encodedIndex++] = ENCODE_TABLE[secondLow << 2 | thirdHigh];
            // The fourth symbol is the low 6 bits of the third byte, so no sign handling is
            // needed.
            encoded[encodedIndex++] = ENCODE_TABLE[thirdOctet & lowerBits];
        }

        switch (leftoverBits) {
            // One byte is left over. It gives two symbols, and the second carries only 2 data bits
            // followed by zeros, then "==".
            case BYTE_BITS:
                firstOctet = binaryData[dataIndex];
                firstLow = (byte) (firstOctet & 0x03);
                firstHigh = (firstOctet & SIGN_MASK) == 0 ? (byte) (firstOctet >> 2)
                        : (byte) ((firstOctet >> 2) ^ upperBits);
                encoded[encodedIndex++] = ENCODE_TABLE[firstHigh];
                encoded[encodedIndex++] = ENCODE_TABLE[firstLow << 4];
                encoded[encodedIndex++] = PAD_CHAR;
                encoded[encodedIndex] = PAD_CHAR;
                break;
            // Two bytes are left over. They give three symbols followed by one '='.
            case DOUBLE_BYTE_BITS:
                firstOctet = binaryData[dataIndex];
                secondOctet = binaryData[dataIndex + 1];
                secondLow = (byte) (secondOctet & 0x0F);
                firstLow = (byte) (firstOctet & 0x03);
                firstHigh = (firstOctet & SIGN_MASK) == 0 ? (byte) (firstOctet >> 2)
                        : (byte) ((firstOctet >> 2) ^ upperBits);
                secondHigh = (secondOctet & SIGN_MASK) == 0 ? (byte) (secondOctet >> 4)
                        : (byte) ((secondOctet >> 4) ^ upperHalf);
                encoded[encodedIndex++] = ENCODE_TABLE[firstHigh];
                encoded[encodedIndex++] = ENCODE_TABLE[secondHigh | firstLow << 4];
                encoded[encodedIndex++] = ENCODE_TABLE[secondLow << 2];
                encoded[encodedIndex] = PAD_CHAR;
                break;
            // The leftover is 0, so every byte has already been encoded.
            default: {
                break;
            }
        }

        return new String(encoded);
    }

    /**
     * Decodes a String of characters into an array of bytes.
     *
     * @param encoded A String of characters to decode.
     * @return Return a possibly null array of bytes representing the decoded string.
     */
    public static byte[] decode(String encoded) {
        if (encoded == null) {
            return null;
        }

        char[] base64Data = encoded.toCharArray();

        // Whitespace is removed in place first, so "QUJD\nREVG" decodes the same as "QUJDREVG".
        int len = stripWhitespace(base64Data);
        // A length that is not a multiple of 4 after stripping returns null rather than throwing.
        if (len % QUARTET_SIZE != 0) {
            return null;
        }

        int quartetCount = len / QUARTET_SIZE;
        // An empty or all-whitespace string gives a zero-length array, not null.
        if (quartetCount == 0) {
            return new byte[0];
        }

        int dataIndex = 0;
        int decodedIndex = 0;
        char firstSymbolCharacter;
        char secondSymbolCharacter;
        char thirdSymbolCharacter;
        char forthSymbolCharacter;

        byte firstSymbolByte;
        byte secondSymbolByte;
        byte thirdSymbolByte;
        byte forthSymbolByte;

        // Sized for full quartets. When the final quartet has padding, the result is copied into a
        // shorter array.
        byte[] decodedBytes = new byte[(quartetCount) * 3];

        byte twoBits = 2;
        byte sixBits = 6;
        byte fourBits = 4;
        byte lowFourBits = 0x0F;


        // Decode full quartets first
        for (int i = 0; i < quartetCount - 1; i++) {
            firstSymbolCharacter = base64Data[dataIndex++];
            secondSymbolCharacter = base64Data[dataIndex++];
            thirdSymbolCharacter = base64Data[dataIndex++];
            forthSymbolCharacter = base64Data[dataIndex++];

            // Any character outside the alphabet, including '=' before the last quartet, makes the
            // whole result null.
            if (!isDecodable(firstSymbolCharacter) || !isDecodable(secondSymbolCharacter)
                    || !isDecodable(thirdSymbolCharacter) || !isDecodable(forthSymbolCharacter)) {
                return null;
            } else {
                firstSymbolByte = DECODE_TABLE[firstSymbolCharacter];
                secondSymbolByte = DECODE_TABLE[secondSymbolCharacter];
                thirdSymbolByte = DECODE_TABLE[thirdSymbolCharacter];
                forthSymbolByte = DECODE_TABLE[forthSymbolCharacter];
                // Decode table values are 0..63, so right shifts never bring in sign bits. For
                // example, "TWFu" gives 19, 22, 5, 46, which decode to 77, 97, 110 ("Man").
                decodedBytes[decodedIndex++] = (byte) (firstSymbolByte << twoBits
                        | secondSymbolByte >> fourBits);
                decodedBytes[decodedIndex++] = (byte) (((secondSymbolByte & lowFourBits) << fourBits)
                        | (thirdSymbolByte >> twoBits) & lowFourBits);
                decodedBytes[decodedIndex++] = (byte) (thirdSymbolByte << sixBits
                        | forthSymbolByte);
            }
        }

        // Decode the last quartet appended with filler
        firstSymbolCharacter = base64Data[dataIndex++];
        secondSymbolCharacter = base64Data[dataIndex++];
        // The first two symbols of the last quartet must always be real symbols, never padding.
        if (!isDecodable(firstSymbolCharacter) || !isDecodable(secondSymbolCharacter)) {
            return null;
        } else {
            firstSymbolByte = DECODE_TABLE[firstSymbolCharacter];
            secondSymbolByte = DECODE_TABLE[secondSymbolCharacter];
            thirdSymbolCharacter = base64Data[dataIndex++];
            forthSymbolCharacter = base64Data[dataIndex];
            if (!isDecodable(thirdSymbolCharacter) || !isDecodable(forthSymbolCharacter)) { // Check if they are PAD characters
                if (isPadding(thirdSymbolCharacter) && isPadding(forthSymbolCharacter)) { // Two PAD e.g. 3c[Pad][Pad]

                    if ((secondSymbolByte & lowFourBits) != 0) { // last 4 bits should be zero
                        return null;
                    }
                    // The result is trimmed to one byte for this quartet. For example, "QQ=="
                    // gives 16, 16, which decodes to 0x41.
                    byte[] tmp = new byte[(quartetCount - 1) * 3 + 1];
                    System.arraycopy(decodedBytes, 0, tmp, 0, (quartetCount - 1) * 3);
                    // At this point decodedIndex equals (quartetCount - 1) * 3, the first free
                    // slot in tmp.
                    tmp[decodedIndex] = (byte) (firstSymbolByte << twoBits | secondSymbolByte >> fourBits);
                    return tmp;

                } else if (isDecodable(thirdSymbolCharacter) && isPadding(forthSymbolCharacter)) { // One PAD e.g. 3cY[Pad]
                    thirdSymbolByte = DECODE_TABLE[thirdSymbolCharacter];
                    if ((thirdSymbolByte & 0x03) != 0) { // last two bits should be zero
                        return null;
                    }
                    byte[] tmp = new byte[(quartetCount - 1) * 3 + 2];
                    System.arraycopy(decodedBytes, 0, tmp, 0, (quartetCount - 1) * 3);
                    tmp[decodedIndex++] = (byte) (firstSymbolByte << twoBits | secondSymbolByte >> fourBits);
                    tmp[decodedIndex] = (byte) (((secondSymbolByte & lowFourBits) << fourBits) | (thirdSymbolByte >> twoBits)
                            & lowFourBits);
                    return tmp;

                } else {
                    // A symbol after a pad, as in "ab=c", or any other invalid character is
                    // rejected.
                    return null;
                }
            } else { // No PAD e.g 3cYe
                thirdSymbolByte = DECODE_TABLE[thirdSymbolCharacter];
                forthSymbolByte = DECODE_TABLE[forthSymbolCharacter];
                decodedBytes[decodedIndex++] = (byte) (firstSymbolByte << twoBits | secondSymbolByte >> fourBits);
                decodedBytes[decodedIndex++] = (byte) (((secondSymbolByte & lowFourBits) << fourBits) | (thirdSymbolByte >> twoBits)
                        & lowFourBits);
                decodedBytes[decodedIndex] = (byte) (thirdSymbolByte << sixBits | forthSymbolByte);
            }
        }

        return decodedBytes;
    }

    private static boolean isWhitespace(final char chr) {
        return (chr == ' ' || chr == '\r' || chr == '\n' || chr == '\t');
    }

    private static boolean isPadding(final char chr) {
        return chr == PAD_CHAR;
    }

    private static boolean isDecodable(char ch) {
        // The bound check comes first because DECODE_TABLE has only 128 entries and chars can be
        // larger.
        return ch < ASCII_SIZE && DECODE_TABLE[ch] != -1;
    }

    /**
     * Remove whitespace from MIME containing encoded Base64 data.
     *
     * @param data is the byte array of base64 data (with whitespace)
     * @return the new length of the byte array
     */
    private static int stripWhitespace(final char[] data) {
        // Compacts the array in place and returns the new length. Characters past that length are
        // stale and must be ignored.
        if (data == null) {
            return 0;
        }

        int dataLength = data.length;
        int dataIndex = 0;
        int newIndex = 0;
        char actualChar;

        for (int i = 0; i < dataLength; i++) {
            actualChar = data[dataIndex];
            if (!isWhitespace(actualChar)) {
                data[newIndex++] = data[dataIndex];
            }
            dataIndex++;
        }

        return newIndex;
    }

    static {
        // Every entry starts at -1, so anything not assigned below, including '=', is undecodable.
        for (int i = 0; i < ASCII_SIZE; i++) {
            DECODE_TABLE[i] = (byte) 0xFF;// -1
        }

        // The alphabet order is A-Z = 0..25, a-z = 26..51, 0-9 = 52..61, '+' = 62 and '/' = 63.
        // ENCODE_TABLE below must be its exact inverse.
        for (int i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }
        for (int i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }
        for (int i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        for (int i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }

        for (int i = 26, j = 0; i <= 51; i++, j++) {
            ENCODE_TABLE[i] = (char) ('a' + j);
        }
        for (int i = 52, j = 0; i <= 61; i++, j++) {
            ENCODE_TABLE[i] = (char) ('0' + j);
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }
}
