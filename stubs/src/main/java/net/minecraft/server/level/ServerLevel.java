// Stand-in for Minecraft's ServerLevel: a level of a running server.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.phys.Vec3;

public class ServerLevel extends Level implements WorldGenLevel {
    private final MinecraftServer server;
    private final BlockPos sharedSpawnPos;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, long seed, BlockPos sharedSpawnPos) {
        super(dimension, false, seed);
        this.server = server;
        this.sharedSpawnPos = sharedSpawnPos;
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    public BlockPos getSharedSpawnPos() {
        return sharedSpawnPos;
    }

    public List<ServerPlayer> players() {
        return getEntitiesOfClass(ServerPlayer.class, new net.minecraft.world.phys.AABB(-3.0E7, -3.0E7, -3.0E7, 3.0E7, 3.0E7, 3.0E7));
    }

    /**
     * Sends particles to the players of this level within 32 blocks of them, as the game's packet
     * does; returns how many were sent to. (A level's addParticle on the server reaches nobody.)
     */
    public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count,
                                                         double dx, double dy, double dz, double speed) {
        Vec3 at = new Vec3(x, y, z);
        int sent = 0;
        for (ServerPlayer player : players()) {
            if (player.distanceToSqr(at) < 32.0 * 32.0) {
                player.receivedParticles.add(particle);
                sent++;
            }
        }
        return sent;
    }
}
