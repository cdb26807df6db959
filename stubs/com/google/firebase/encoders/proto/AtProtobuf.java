// Stand-in for Firebase encoders' AtProtobuf (firebase-encoders-proto, not served).
package com.google.firebase.encoders.proto;

import java.lang.annotation.Annotation;

/**
 * Builds @Protobuf annotation values at run time.
 */
public final class AtProtobuf {
    private int tag;
    private Protobuf.IntEncoding intEncoding = Protobuf.IntEncoding.DEFAULT;

    public static AtProtobuf builder() {
        return new AtProtobuf();
    }

    public AtProtobuf tag(int tag) {
        this.tag = tag;
        return this;
    }

    public AtProtobuf intEncoding(Protobuf.IntEncoding intEncoding) {
        this.intEncoding = intEncoding;
        return this;
    }

    public Protobuf build() {
        final int t = tag;
        final Protobuf.IntEncoding e = intEncoding;
        return new Protobuf() {
            @Override
            public int tag() {
                return t;
            }

            @Override
            public IntEncoding intEncoding() {
                return e;
            }

            @Override
            public Class<? extends Annotation> annotationType() {
                return Protobuf.class;
            }

            @Override
            public boolean equals(Object o) {
                return o instanceof Protobuf && ((Protobuf) o).tag() == t && ((Protobuf) o).intEncoding() == e;
            }

            @Override
            public int hashCode() {
                return (14552422 ^ t) + (2041407134 ^ e.hashCode());
            }

            @Override
            public String toString() {
                return "@com.google.firebase.encoders.proto.Protobuf(tag=" + t + "intEncoding=" + e + ')';
            }
        };
    }
}
