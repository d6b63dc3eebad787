// Stand-in for DataFixerUpper's Codec: only what the mod's feature codec needs, written from those
// calls. Nothing in the stand-in encodes or decodes, so a codec here only names its value type.
package com.mojang.serialization;

import java.util.function.Supplier;

public interface Codec<A> {
    /** The codec of a type with a single value, which always decodes to that value. */
    static <A> Codec<A> unit(Supplier<A> value) {
        return new Codec<>() {
        };
    }
}
