// Stand-in for Minecraft's MinecraftServer: loads the mod, then runs an overworld and an End with one
// operator player, and the commands the mod registers.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import org.jetbrains.annotations.Nullable;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final ServerPlayer player;
    private final Commands commands;

    public MinecraftServer() {
        ModLoader.load();
        levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD, 12345L, new BlockPos(0, 64, 0)));
        ServerLevel end = new ServerLevel(this, Level.END, 12345L, new BlockPos(0, 61, 0));
        levels.put(Level.END, end);
        // The End's main island, so that arrivals have ground to stand on.
        for (int x = -8; x <= 8; x++) {
            for (int z = -8; z <= 8; z++) {
                if (x * x + z * z <= 64) {
                    end.setBlock(new BlockPos(x, 60, z), Blocks.END_STONE.defaultBlockState(), 3);
                }
            }
        }
        this.player = new ServerPlayer(this, overworld(), 4);
        player.setPos(0.5, 64, 0.5);
        overworld().addFreshEntity(player);
        this.commands = new Commands();
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
    }

    public ServerLevel overworld() {
        return levels.get(Level.OVERWORLD);
    }

    @Nullable
    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    /** Stand-in only: the one operator player. */
    public ServerPlayer getPlayer() {
        return player;
    }

    public Commands getCommands() {
        return commands;
    }

    public CommandSourceStack createCommandSourceStack() {
        // Sources at the origin with no level entity; the game's server source sits at the
        // overworld's shared spawn position.
        return new CommandSourceStack(this, overworld(), Vec3.ZERO, null, 4);
    }

    public void tick() {
        levels.values().forEach(Level::tick);
    }
}
