// Stand-in for Minecraft's ServerPlayer: a player on the server, with its game mode and op level.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.portal.DimensionTransition;
import org.jetbrains.annotations.Nullable;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
    private final MinecraftServer server;
    private final int permissionLevel;
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
    /** Stand-in hook: the particles the server has sent this player's client. */
    public final List<ParticleOptions> receivedParticles = new ArrayList<>();

    public ServerPlayer(MinecraftServer server, ServerLevel level, int permissionLevel) {
        super(level);
        this.server = server;
        this.permissionLevel = permissionLevel;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) level();
    }

    @Override
    public GameType gameMode() {
        return gameMode.getGameModeForPlayer();
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(server, serverLevel(), position(), this, permissionLevel);
    }

    /** Moves the player into the transition's level, at its position; the player entity stays the same. */
    @Nullable
    public Entity changeDimension(DimensionTransition transition) {
        ServerLevel target = transition.newLevel();
        level().removeEntity(this);
        target.addFreshEntity(this);
        setPos(transition.pos());
        setDeltaMovement(transition.speed());
        setYRot(transition.yRot());
        setXRot(transition.xRot());
        transition.postDimensionTransition().onTransition(this);
        return this;
    }
}
