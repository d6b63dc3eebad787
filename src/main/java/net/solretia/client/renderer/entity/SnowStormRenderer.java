/*
 * Draws the snow storm entity as hundreds of small textured squares laid out in four passes: a
 * widening cone of rings, a faster counter-rotating inner vortex, a loose spiral of drifting snow
 * around it, and a low swirl at its foot. render derives shared inputs once per frame: seconds of
 * game time, interpolated age, power, and a lifetime-based fade. It applies a Y spin and a grow-in
 * scale to the pose stack, so each pass only places particles in the storm's local frame. Every
 * pass ends in renderSnowParticle, which spins a square about its own center, moves it into place
 * and writes four vertices into one shared buffer.
 */
package net.solretia.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.solretia.entity.custom.SnowStormEntity;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class SnowStormRenderer extends EntityRenderer<SnowStormEntity> {

    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath(
            "overpoweredweapons",
            "textures/entity/snow_storm.png"
    );

    /**
     * Created once from TEXTURE; every pass below writes into this one translucent emissive type.
     */
    private static final RenderType RENDER_TYPE = RenderType.entityTranslucentEmissive(TEXTURE);

    // Cone shape parameters
    private static final float CONE_HEIGHT = 6.0f;
    /**
     * With BOTTOM_RADIUS below TOP_RADIUS, the cone opens upward, from radius 0.3 at y = 0 to 3.5
     * at y = CONE_HEIGHT, in local units before scaling.
     */
    private static final float TOP_RADIUS = 3.5f;
    private static final float BOTTOM_RADIUS = 0.3f;
    /**
     * Must stay above 1, because layer progress divides by CONE_LAYERS - 1.
     */
    private static final int CONE_LAYERS = 15; // Number of vertical layers
    private static final int PARTICLES_PER_LAYER = 24; // Particles around each layer

    // Surrounding blizzard parameters
    private static final int STORM_DENSITY = 120; // Number of surrounding snow particles
    private static final float STORM_SPREAD = 5.0f; // Radius of the surrounding snow

    public SnowStormRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void render(SnowStormEntity entity, float entityYaw, float partialTicks,
                       PoseStack poseStack, MultiBufferSource buffer, int packedLight) {

        poseStack.pushPose();

        // Calculate animation timing
        long gameTime = entity.level().getGameTime();
        // Seconds of game time, including the partial tick; this value drives every spin and wave
        // below.
        float time = (gameTime + partialTicks) / 20f;
        // Age is interpolated the same way, so the grow-in scale is smooth between ticks.
        float age = entity.getAge() + partialTicks;

        // Scale based on power and age
        float powerScale = 0.8f + entity.getPower() * 0.4f;
        // The storm grows from nothing to full size over its first 40 ticks and then holds; for
        // example, power 1 at age 20 gives 1.2 × 0.5 = 0.6.
        float ageScale = Math.min(1.0f, age / 40.0f);
        float totalScale = powerScale * ageScale;

        // Calculate fade based on lifetime progress
        float lifetimeProgress = (float) entity.getAge() / entity.getLifetime();
        // The fade falls linearly from 1 at birth to 0.2 at the end of the lifetime and is clamped
        // at 0.2 after that; halfway through it is 0.6.
        float lifetimeRatio = Math.max(0.2f, 1.0f - lifetimeProgress * 0.8f); // Keep some visibility

        // Main storm rotation
        poseStack.mulPose(Axis.YP.rotationDegrees(time * 45.0f));
        // The scale covers everything, including the surrounding snow's spread, so a newborn storm
        // starts as a point at the origin and grows outward.
        poseStack.scale(totalScale, totalScale, totalScale);

        // Taken after the spin and scale, so every particle position below is given in the storm's
        // local frame.
        Matrix4f matrix = poseStack.last().pose();
        Matrix3f normal = poseStack.last().normal();
        VertexConsumer builder = buffer.getBuffer(RENDER_TYPE);

        // Render the cone shape
        renderStormCone(builder, matrix, normal, time, age, entity.getPower(), lifetimeRatio, packedLight);

        // Add inner vortex effect
        renderInnerVortex(builder, matrix, normal, time, age, entity.getPower(), lifetimeRatio, packedLight);

        // Add surrounding snowstorm
        renderSurroundingSnow(builder, matrix, normal, time, age, entity.getPower(), lifetimeRatio, packedLight);

        // Every pass scales its alpha by lifetimeRatio; only the cone clamps its result, at a
        // floor of 0.3.
        renderStormBase(builder, matrix, normal, time, age, entity.getPower(), lifetimeRatio, packedLight);

        // Pops before the base render call, so that call receives the stack unchanged.
        poseStack.popPose();
        super.render(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    /**
     * Cone pass: stacked rings whose radius, spin rate, particle count, size and alpha all derive
     * from the layer's progress, from 0 at the bottom to 1 at the top.
     */
    private void renderStormCone(VertexConsumer builder, Matrix4f matrix, Matrix3f normal,
                                 float time, float age, float power, float lifetimeRatio, int light) {

        for (int layer = 0; layer < CONE_LAYERS; layer++) {
            // Layer 7 of 15 gives progress 0.5: height 3, radius 1.9, a spin of 1.5 rad/s and 30
            // particles.
            float layerProgress = (float) layer / (CONE_LAYERS - 1);
            float layerHeight = layerProgress * CONE_HEIGHT;
            float layerRadius = Mth.lerp(layerProgress, BOTTOM_RADIUS, TOP_RADIUS);

            // Spiral rotation slows with height
            float rotationSpeed = 2.0f - layerProgress; // Slower at top
            float layerRotation = time * rotationSpeed;

            // More particles toward the top layers
            int particlesInLayer = (int)(PARTICLES_PER_LAYER * (0.5f + layerProgress * 1.5f));

            // Rings hold from 12 particles at the bottom to 48 at the top; dividing p by that
            // count spaces each ring evenly, and the layer's rotation shifts the whole set.
            for (int p = 0; p < particlesInLayer; p++) {
                float particleProgress = (float) p / particlesInLayer;
                float angle = particleProgress * Mth.TWO_PI + layerRotation;

                // Calculate base position on the ring
                float x = Mth.cos(angle) * layerRadius;
                float z = Mth.sin(angle) * layerRadius;
                float y = layerHeight;

                // Add tangential turbulence
                float turbulence = Mth.sin(time * 3.0f + angle * 2.0f + layerHeight * 0.5f) * 0.15f;
                // The offset is added along angle + 90°, tangent to the ring, so turbulence pushes
                // particles sideways by up to 0.15 without changing their height.
                x += turbulence * Mth.cos(angle + Mth.HALF_PI);
                z += turbulence * Mth.sin(angle + Mth.HALF_PI);

                // Size varies by layers
                float baseSize = 0.06f + power * 0.02f;
                // With power 1, size runs from 0.064 at the bottom to 0.096 at the top.
                float layerSizeMultiplier = 0.8f + layerProgress * 0.4f;
                float size = baseSize * layerSizeMultiplier;

                // Transparency based on layer (more opaque in middle)
                float densityFactor = 1.0f - Math.abs(layerProgress - 0.6f) * 1.2f;
                // densityFactor peaks at 1 at progress 0.6 and drops to 0.28 at the bottom and
                // 0.52 at the top; the 0.3 floor holds even after the lifetime fade.
                float alpha = Math.max(0.3f, densityFactor * 0.9f * lifetimeRatio);

                // The ring angle in radians, multiplied by 30, is passed on and read as degrees of
                // spin.
                renderSnowParticle(builder, matrix, normal,
                        new Vector3f(x, y, z), size, angle * 30.0f, alpha, light, true);
            }
        }
    }

    /**
     * Inner vortex: ten tighter rings reaching up to 90% of the cone's height.
     */
    private void renderInnerVortex(VertexConsumer builder, Matrix4f matrix, Matrix3f normal,
                                   float time, float age, float power, float lifetimeRatio, int light) {

        // Inner vortex core - tight spiral
        int vortexLayers = 10;

        for (int layer = 0; layer < vortexLayers; layer++) {
            float layerProgress = (float) layer / (vortexLayers - 1);
            // Progress divides by 9, so the top ring lands at height 5.4; the negative rotation of
            // 6 to 8 rad/s turns against the cone's 1 to 2.
            float layerHeight = layerProgress * CONE_HEIGHT * 0.9f;

            // Faster, reversed rotation in the core
            float rotation = -time * (6.0f + layerProgress * 2.0f);

            // Small radius that widens toward top
            float innerRadius = Mth.lerp(layerProgress, 0.15f, 1.4f);

            // Fewer particles in core
            int particlesInLayer = 6 + layer;

            // Rings grow from 6 to 15 particles and from radius 0.15 to 1.4, which keeps the core
            // inside the cone at each height.
            for (int p = 0; p < particlesInLayer; p++) {
                float particleProgress = (float) p / particlesInLayer;
                float angle = particleProgress * Mth.TWO_PI + rotation;

                float x = Mth.cos(angle) * innerRadius;
                float z = Mth.sin(angle) * innerRadius;
                float y = layerHeight;

                // Smaller particles in core
                float size = 0.04f * (1.0f + power * 0.3f);
                // Alpha falls from 0.7 at the bottom to 0.56 at the top before the lifetime fade,
                // with no floor.
                float alpha = 0.7f * lifetimeRatio * (1.0f - layerProgress * 0.2f);

                renderSnowParticle(builder, matrix, normal,
                        new Vector3f(x, y, z), size, -angle * 60.0f, alpha, light, true);
            }
        }
    }

    /**
     * Surrounding snow: STORM_DENSITY particles strung along a single 2.5-turn spiral rather than
     * rings, with radius, height and sway each set by the particle's progress and by time.
     */
    private void renderSurroundingSnow(VertexConsumer builder, Matrix4f matrix, Matrix3f normal,
                                       float time, float age, float power, float lifetimeRatio, int light) {

        // Surrounding snowstorm spiralling around the cone
        for (int i = 0; i < STORM_DENSITY; i++) {
            float progress = i / (float) STORM_DENSITY;

            // Wide-spread spiral positioning
            float angle = progress * Mth.TWO_PI * 2.5f + time * 0.3f;
            // sin(1.5π·progress) rises to 1 at progress 1/3 and falls toward -1 at the end, so the
            // radius swings between about 1 and 5.
            float radius = STORM_SPREAD * (0.6f + 0.4f * Mth.sin(progress * Mth.PI * 1.5f));
            // Climbs to about 6.6 by the last particle, bobbing by up to ±0.8.
            float height = progress * CONE_HEIGHT * 1.1f + Mth.sin(time * 0.8f + progress * 8.0f) * 0.8f;

            float x = Mth.cos(angle) * radius;
            float z = Mth.sin(angle) * radius;
            float y = height;

            // Add wind sway
            x += Mth.sin(time * 1.5f + progress * 4.0f) * 1.2f;
            // The sway shifts each particle by up to 1.2 on x and 1.0 on z, by a different amount
            // for each progress value.
            z += Mth.cos(time * 1.2f + progress * 3.0f) * 1.0f;

            // Smaller, more delicate particles
            float size = 0.03f + 0.02f * Mth.sin(time * 2.0f + progress * 6.0f);
            // Size stays between 0.01 and 0.05; alpha peaks at 0.4 mid-spiral and drops to 0.25 at
            // both ends, before the fade.
            float alpha = (0.25f + 0.15f * Mth.sin(progress * Mth.PI)) * lifetimeRatio;

            // Passing false selects the tinted color in renderSnowParticle.
            renderSnowParticle(builder, matrix, normal,
                    new Vector3f(x, y, z), size, time * 30.0f + progress * 120.0f, alpha, light, false);
        }
    }

    /**
     * Ground swirl: 32 particles on one fast ring, turning at 8 rad/s near y = 0 under the cone's
     * narrow base.
     */
    private void renderStormBase(VertexConsumer builder, Matrix4f matrix, Matrix3f normal,
                                 float time, float age, float power, float lifetimeRatio, int light) {

        // Ground-level swirl
        int baseParticles = 32;
        float baseHeight = 0.48f;

        for (int i = 0; i < baseParticles; i++) {
            float progress = (float) i / baseParticles;
            float angle = progress * Mth.TWO_PI + time * 8.0f;
            // The radius wobbles through three half-waves around the ring, between 0.3 and 0.9.
            float radius = 0.3f * (2.0f + Mth.sin(progress * Mth.PI * 3.0f));

            float x = Mth.cos(angle) * radius;
            float z = Mth.sin(angle) * radius;
            // Height and alpha both follow sin(π·progress): the ring arches to 0.48 halfway round,
            // and the first particle, at progress 0, gets alpha 0.
            float y = Mth.sin(progress * Mth.PI) * baseHeight;

            // Turbulent base
            x += Mth.sin(time * 10.0f + progress * 15.0f) * 0.3f;
            // Jitter of up to ±0.3 on each axis changes quickly, at 8 to 10 rad/s.
            z += Mth.cos(time * 8.0f + progress * 12.0f) * 0.3f;

            float size = 0.05f + power * 0.02f;
            float alpha = 0.8f * lifetimeRatio * Mth.sin(progress * Mth.PI);

            renderSnowParticle(builder, matrix, normal,
                    new Vector3f(x, y, z), size, angle * 90.0f, alpha, light, true);
        }
    }

    /**
     * Builds one flat square of half-width size in the local XY plane, spins it about Z by
     * rotation degrees, moves it to pos, and writes its four corners with a single normal; nothing
     * here turns it toward the camera.
     */
    private void renderSnowParticle(VertexConsumer builder, Matrix4f matrix, Matrix3f normal,
                                    Vector3f pos, float size, float rotation, float alpha, int light, boolean isStormCore) {

        // Create 4 corners of a small quad (particle)
        Vector3f[] corners = {
                new Vector3f(-size, -size, 0),
                new Vector3f( size, -size, 0),
                new Vector3f( size,  size, 0),
                new Vector3f(-size,  size, 0)
        };

        // Apply rotation
        float radians = rotation * Mth.DEG_TO_RAD;
        float cos = Mth.cos(radians);
        float sin = Mth.sin(radians);

        // The 2D rotation is applied before the offset, so each square spins about its own center
        // rather than the storm's axis.
        for (Vector3f corner : corners) {
            float x = corner.x * cos - corner.y * sin;
            float y = corner.x * sin + corner.y * cos;
            corner.set(x, y, corner.z);
            corner.add(pos);
        }

        // UV coordinates
        float[][] uvs = {
                { 0, 1 }, { 1, 1 }, { 1, 0 }, { 0, 0 }
        };

        // Enhanced white colors
        int red, green, blue;
        // Core passes get pure white; the surrounding pass lowers red to 250.
        if (isStormCore) {
            // Pure bright white for storm core
            red = 255;
            green = 255;
            blue = 255;
        } else {
            // Slightly blue-tinted white for surrounding snow
            red = 250;
            green = 255;
            blue = 255;
        }
        // Alpha is boosted by 1.3 and capped at 1; for example, 0.3 becomes 99 out of 255, and
        // anything from about 0.77 up becomes 255.
        int alphaValue = (int)(255 * Math.min(1.0f, alpha * 1.3f)); // Brighter, more opaque

        Vector3f billboardNormal = new Vector3f(0, 0, 1);
        // One normal serves all four corners: the square's local +Z, carried through the normal
        // matrix.
        billboardNormal.mul(normal);

        // Render the quad
        for (int i = 0; i < 4; i++) {
            Vector3f vertex = new Vector3f(corners[i]);
            // Each corner is copied before mulPosition so the array keeps its local coordinates;
            // vertex order matches uvs, which puts texture (0, 1) at the corner that started at
            // (-size, -size).
            vertex.mulPosition(matrix);

            builder.addVertex(vertex.x(), vertex.y(), vertex.z())
                    .setColor(red, green, blue, alphaValue)
                    .setUv(uvs[i][0], uvs[i][1])
                    .setOverlay(OverlayTexture.NO_OVERLAY)
                    .setLight(light)
                    .setNormal(billboardNormal.x(), billboardNormal.y(), billboardNormal.z());
        }
    }

    @Override
    public ResourceLocation getTextureLocation(SnowStormEntity entity) {
        // Reports the same texture that RENDER_TYPE draws with.
        return TEXTURE;
    }
}
