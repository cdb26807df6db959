/*
 * Holds process-wide 32-element byte and char scratch arrays plus a static CharsetDecoder slot;
 * the static initializer wraps each array in an NIO buffer and null-checks the result.
 */
package app.io;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharsetDecoder;

import kotlin.jvm.internal.Intrinsics;

public final class CodecBuffers {

    public static final byte[] bytesBuffer = new byte[32];
    public static final char[] charsBuffer = new char[32];

    public static CharsetDecoder decoder;

    static {
        ByteBuffer bytes = ByteBuffer.wrap(bytesBuffer);
        Intrinsics.checkNotNullExpressionValue(bytes, "ByteBuffer.wrap(bytes)");
        CharBuffer chars = CharBuffer.wrap(charsBuffer);
        Intrinsics.checkNotNullExpressionValue(chars, "CharBuffer.wrap(chars)");
    }


}
