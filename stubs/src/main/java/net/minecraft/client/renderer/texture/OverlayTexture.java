// Stand-in for Minecraft's OverlayTexture: only what the mod calls, written from those calls.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    /** Overlay coordinates u 0 (no white flash), v 10 (no red hurt tint), packed u | v << 16. */
    public static final int NO_OVERLAY = 10 << 16;
}
