// Stand-in for Minecraft's VertexFormat: only its draw modes, which say how many vertices make one
// primitive.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    public enum Mode {
        QUADS(4);

        public final int primitiveLength;

        Mode(int primitiveLength) {
            this.primitiveLength = primitiveLength;
        }
    }
}
