/*
 * Draws the etheric sphere entity as two nested, translucent icosahedra built from one shared
 * vertex and face table. render sets up a time-driven size pulse and a three-axis tumble on the
 * pose stack. renderSphere and renderInnerGlow then each turn the twenty faces into vertices
 * through their own per-vertex helper. Time is game ticks plus the partial tick, divided by 20, so
 * every animation rate below is per second of game time and stays smooth between ticks. Both
 * passes write into one buffer of the same emissive translucent render type: the outer shell is
 * colored by height, and the inner core pulses as a whole.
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
import net.solretia.entity.custom.EthericSphereEntity;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class EthericSphereRenderer extends EntityRenderer<EthericSphereEntity> {

    /**
     * Resolved under the overpoweredweapons namespace; this one location feeds both RENDER_TYPE
     * and getTextureLocation.
     */
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath(
            "overpoweredweapons",
            "textures/entity/etheric_sphere.png"
    );

    /**
     * Built once from TEXTURE; the translucent type blends using the alpha each vertex carries.
     */
    private static final RenderType RENDER_TYPE = RenderType.entityTranslucentEmissive(TEXTURE);

    // Icosahedron constants
    private static final float PHI = (1.0f + (float) Math.sqrt(5.0)) / 2.0f; // Golden ratio

    // Icosahedron vertices (12 points)
    private static final Vector3f[] ICOSAHEDRON_VERTICES = {
            new Vector3f(-1, PHI, 0), new Vector3f(1, PHI, 0), new Vector3f(-1, -PHI, 0), new Vector3f(1, -PHI, 0),
            new Vector3f(0, -1, PHI), new Vector3f(0, 1, PHI), new Vector3f(0, -1, -PHI), new Vector3f(0, 1, -PHI),
            new Vector3f(PHI, 0, -1), new Vector3f(PHI, 0, 1), new Vector3f(-PHI, 0, -1), new Vector3f(-PHI, 0, 1)
    };

    // Icosahedron faces (20 triangular faces)
    private static final int[][] ICOSAHEDRON_FACES = {
            {0, 11, 5}, {0, 5, 1}, {0, 1, 7}, {0, 7, 10}, {0, 10, 11},
            {1, 5, 9}, {5, 11, 4}, {11, 10, 2}, {10, 7, 6}, {7, 1, 8},
            {3, 9, 4}, {3, 4, 2}, {3, 2, 6}, {3, 6, 8}, {3, 8, 9},
            {4, 9, 5}, {2, 4, 11}, {6, 2, 10}, {8, 6, 7}, {9, 8, 1}
    };

    public EthericSphereRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void render(EthericSphereEntity entity, float entityYaw, float partialTicks,
                       PoseStack poseStack, MultiBufferSource buffer, int packedLight) {

        // Every transform below stays inside this push/pop pair, so the scale and tumble do not
        // leak into the base render call.
        poseStack.pushPose();

        // Calculate animation timing
        long gameTime = entity.level().getGameTime();
        // Ticks are converted to seconds, with partialTicks smoothing motion between ticks; for
        // example, game time 100 and partial 0.5 give 5.025.
        float time = (gameTime + partialTicks) / 20.0f;

        // Calculate scale based on amplifier
        float baseScale = 0.2f + entity.getAmplifier() * 0.03f;

        // Add gentle pulsing effect
        float pulseScale = 1.0f + 0.05f * Mth.sin(time * 2.5f);
        // The amplifier sets the base size (0 gives 0.2, 10 gives 0.5), and the pulse swings it by
        // up to 5% either way about every 2.5 seconds.
        float totalScale = baseScale * pulseScale;

        // The vertex tables are unit length after normalising, so this factor equals the outer
        // shell's radius in the entity's frame.
        poseStack.scale(totalScale, totalScale, totalScale);

        // Tumbling rotation around all three axes
        poseStack.mulPose(Axis.YP.rotationDegrees(time * 30.0f)); // Slow Y rotation
        // At 30, 20 and 15 degrees per second, the axes complete a turn every 12, 18 and 24
        // seconds, so the combined orientation repeats only every 72 seconds.
        poseStack.mulPose(Axis.XP.rotationDegrees(time * 20.0f)); // Slower X rotation
        poseStack.mulPose(Axis.ZP.rotationDegrees(time * 15.0f)); // Even slower Z rotation

        // Both matrices are captured after all transforms: the pose matrix places vertices, and
        // the normal matrix carries face normals into the same frame.
        Matrix4f matrix = poseStack.last().pose();
        Matrix3f normal = poseStack.last().normal();
        // One buffer serves both passes, so core and shell share the same texture and blending.
        VertexConsumer builder = buffer.getBuffer(RENDER_TYPE);

        // Render the main sphere structure
        renderSphere(builder, matrix, normal, time, packedLight);

        // Render inner energy core with different effects
        renderInnerGlow(builder, matrix, normal, time, packedLight);

        // Restores the stack before the base renderer runs, so it sees the pose exactly as it was
        // passed in.
        poseStack.popPose();
        super.render(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    /**
     * Outer shell: each vertex of a face receives that face's normal, so the twenty facets shade
     * as flat panels.
     */
    private void renderSphere(VertexConsumer builder, Matrix4f matrix, Matrix3f normal, float time, int packedLight) {
        // Render icosahedron faces with vibrant colors
        Vector3f[] normalizedVertices = new Vector3f[ICOSAHEDRON_VERTICES.length];
        for (int i = 0; i < ICOSAHEDRON_VERTICES.length; i++) {
            // The vertex is copied before normalising because JOML's normalize works in place, and
            // the shared table must keep its raw coordinates for every later frame.
            normalizedVertices[i] = new Vector3f(ICOSAHEDRON_VERTICES[i]).normalize();
        }

        // The render type draws quads, so each triangular face emits its third vertex twice; every
        // face entry needs exactly three valid indices into the vertex array.
        for (int[] face : ICOSAHEDRON_FACES) {
            Vector3f v1 = normalizedVertices[face[0]];
            Vector3f v2 = normalizedVertices[face[1]];
            Vector3f v3 = normalizedVertices[face[2]];

            // Calculate face normal using vector operations
            Vector3f faceNormal = new Vector3f();
            Vector3f edge1 = new Vector3f(v2).sub(v1);
            Vector3f edge2 = new Vector3f(v3).sub(v1);
            // The result is written into faceNormal as edge1 × edge2, so the order of each face
            // entry decides which side the normal points to; reordering a face's indices flips it.
            edge1.cross(edge2, faceNormal);
            faceNormal.normalize();

            // Render triangle face
            addSphereVertex(builder, matrix, normal, v1, faceNormal, time, packedLight);
            addSphereVertex(builder, matrix, normal, v2, faceNormal, time, packedLight);
            addSphereVertex(builder, matrix, normal, v3, faceNormal, time, packedLight);
            addSphereVertex(builder, matrix, normal, v3, faceNormal, time, packedLight);
        }
    }

    /**
     * Inner core: the same faces shrunk to 0.7 of the shell's radius, with inverted normals and a
     * color that does not vary by position.
     */
    private void renderInnerGlow(VertexConsumer builder, Matrix4f matrix, Matrix3f normal, float time, int packedLight) {
        // Render inner energy core - smaller icosahedron with different colors
        float innerScale = 0.7f;
        Vector3f[] normalizedVertices = new Vector3f[ICOSAHEDRON_VERTICES.length];
        for (int i = 0; i < ICOSAHEDRON_VERTICES.length; i++) {
            // Normalising first and then multiplying puts every core vertex at distance 0.7 from
            // the center, inside the unit shell.
            normalizedVertices[i] = new Vector3f(ICOSAHEDRON_VERTICES[i]).normalize().mul(innerScale);
        }

        for (int[] face : ICOSAHEDRON_FACES) {
            Vector3f v1 = normalizedVertices[face[0]];
            Vector3f v2 = normalizedVertices[face[1]];
            Vector3f v3 = normalizedVertices[face[2]];

            // Calculate face normal using vector operations
            Vector3f faceNormal = new Vector3f();
            Vector3f edge1 = new Vector3f(v2).sub(v1);
            Vector3f edge2 = new Vector3f(v3).sub(v1);
            edge1.cross(edge2, faceNormal);
            faceNormal.normalize();
            // The normal is negated after normalising, so the core's normals point toward the
            // center while its vertex order matches the shell's.
            faceNormal.negate(); // Inward facing normals

            addGlowVertex(builder, matrix, normal, v1, faceNormal, time, packedLight);
            addGlowVertex(builder, matrix, normal, v2, faceNormal, time, packedLight);
            addGlowVertex(builder, matrix, normal, v3, faceNormal, time, packedLight);
            addGlowVertex(builder, matrix, normal, v3, faceNormal, time, packedLight);
        }
    }

    /**
     * Builds one vertex: the position goes through the pose matrix, the normal through the normal
     * matrix, the color comes from a vertical wave, and the UV from a spherical projection of the
     * untransformed position.
     */
    private void addSphereVertex(VertexConsumer builder, Matrix4f matrix, Matrix3f normal,
                                 Vector3f pos, Vector3f faceNormal, float time, int light) {
        Vector3f transformedPos = new Vector3f(pos);
        transformedPos.mulPosition(matrix);

        Vector3f transformedNormal = new Vector3f(faceNormal);
        transformedNormal.mul(normal);

        // Purple color wave running along the vertical axis
        float wave = Mth.sin(time * 3.0f + pos.y * 5.0f) * 0.3f + 0.7f;
        // The wave runs from 0.4 to 1.0 and uses the untransformed y, so the bands turn with the
        // sphere; at wave 1 the color is (100, 50, 200), and near 0.4 it is about (40, 20, 80).
        int red = (int) (100 * wave);
        int green = (int) (50 * wave);
        int blue = (int) (200 * wave);
        // A fixed alpha of 180 out of 255 keeps the shell partly see-through.
        int alpha = 180;

        // UV coordinates
        float u = (float) (Math.atan2(pos.z, pos.x) / (2.0 * Math.PI)) + 0.5f;
        // atan2 maps the angle around the vertical axis into 0 to 1, and asin(y)/π + 0.5 maps
        // height into 0 to 1; asin stays defined because each shell position is unit length, so
        // |y| never exceeds 1.
        float v = (float) (Math.asin(pos.y) / Math.PI) + 0.5f;

        builder.addVertex(transformedPos.x(), transformedPos.y(), transformedPos.z())
                .setColor(red, green, blue, alpha)
                .setUv(u, v)
                .setOverlay(OverlayTexture.NO_OVERLAY)
                .setLight(light)
                .setNormal(transformedNormal.x(), transformedNormal.y(), transformedNormal.z());
    }

    /**
     * Same layout as addSphereVertex, but the color depends on time alone, so all core vertices
     * share one color in each frame.
     */
    private void addGlowVertex(VertexConsumer builder, Matrix4f matrix, Matrix3f normal,
                               Vector3f pos, Vector3f faceNormal, float time, int light) {
        Vector3f transformedPos = new Vector3f(pos);
        transformedPos.mulPosition(matrix);

        Vector3f transformedNormal = new Vector3f(faceNormal);
        transformedNormal.mul(normal);

        // Inner glow colors - more purple/white
        float intensity = Mth.sin(time * 4.0f) * 0.2f + 0.8f;
        // Intensity swings between 0.6 and 1.0 about every 1.6 seconds; at 1.0 the color is (150,
        // 100, 255).
        int red = (int) (150 * intensity);
        int green = (int) (100 * intensity);
        int blue = (int) (255 * intensity);
        // Alpha 120, lower than the shell's 180.
        int alpha = 120;

        float u = (float) (Math.atan2(pos.z, pos.x) / (2.0 * Math.PI)) + 0.5f;
        // Core positions have length 0.7, so v spans only about 0.30 to 0.70, against roughly 0.18
        // to 0.82 on the shell.
        float v = (float) (Math.asin(pos.y) / Math.PI) + 0.5f;

        builder.addVertex(transformedPos.x(), transformedPos.y(), transformedPos.z())
                .setColor(red, green, blue, alpha)
                .setUv(u, v)
                .setOverlay(OverlayTexture.NO_OVERLAY)
                .setLight(light)
                .setNormal(transformedNormal.x(), transformedNormal.y(), transformedNormal.z());
    }

    @Override
    public ResourceLocation getTextureLocation(EthericSphereEntity entity) {
        // Reports the same texture that RENDER_TYPE draws with.
        return TEXTURE;
    }
}
