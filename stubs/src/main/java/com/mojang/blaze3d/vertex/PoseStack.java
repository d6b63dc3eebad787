// Stand-in for Minecraft's PoseStack: only what the mod calls, written from those calls.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

/** A stack of transforms: each entry holds a position matrix and the matching normal matrix. */
public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new Pose(new Matrix4f(), new Matrix3f()));
    }

    public void pushPose() {
        Pose top = last();
        poses.push(new Pose(new Matrix4f(top.pose()), new Matrix3f(top.normal())));
    }

    public void popPose() {
        if (poses.size() == 1) throw new IllegalStateException("PoseStack popped past its base");
        poses.pop();
    }

    public Pose last() {
        return poses.peek();
    }

    /** Stand-in check (the game has the same): true when every push has been popped. */
    public boolean clear() {
        return poses.size() == 1;
    }

    public void scale(float x, float y, float z) {
        Pose top = last();
        top.pose().scale(x, y, z);
        // Normals take the inverse scale; a uniform scale only keeps its sign, so they stay unit.
        if (x == y && y == z) {
            if (x < 0) top.normal().scale(-1);
        } else {
            top.normal().scale(1 / x, 1 / y, 1 / z);
        }
    }

    public void mulPose(Quaternionf rotation) {
        Pose top = last();
        top.pose().rotate(rotation);
        top.normal().rotate(rotation);
    }

    public record Pose(Matrix4f pose, Matrix3f normal) {
    }
}
