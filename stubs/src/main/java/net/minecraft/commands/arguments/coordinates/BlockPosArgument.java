// Stand-in for Minecraft's BlockPosArgument: only what the mod calls, written from those calls.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

/** Three coordinates, each a whole number or '~' with an optional offset from the source's position. */
public class BlockPosArgument implements ArgumentType<BlockPosArgument.Coordinates> {
    /** The parsed coordinates: per axis a value and whether it is relative to the source. */
    public record Coordinates(double[] values, boolean[] relative) {
        public BlockPos getBlockPos(CommandSourceStack source) {
            Vec3 at = source.getPosition();
            double[] base = {at.x, at.y, at.z};
            int[] pos = new int[3];
            for (int i = 0; i < 3; i++) pos[i] = (int) Math.floor(relative[i] ? base[i] + values[i] : values[i]);
            return new BlockPos(pos[0], pos[1], pos[2]);
        }
    }

    public static BlockPosArgument blockPos() {
        return new BlockPosArgument();
    }

    public static BlockPos getBlockPos(CommandContext<CommandSourceStack> context, String name) {
        return context.getArgument(name, Coordinates.class).getBlockPos(context.getSource());
    }

    @Override
    public Coordinates parse(StringReader reader) throws CommandSyntaxException {
        double[] values = new double[3];
        boolean[] relative = new boolean[3];
        for (int i = 0; i < 3; i++) {
            if (i > 0) {
                if (!reader.canRead() || reader.peek() != ' ') {
                    throw new CommandSyntaxException("Incomplete (expected 3 coordinates)", reader);
                }
                reader.skip();
            }
            if (reader.canRead() && reader.peek() == '~') {
                relative[i] = true;
                reader.skip();
                if (reader.canRead() && reader.peek() != ' ') values[i] = reader.readDouble();
            } else {
                values[i] = reader.readInt();
            }
        }
        return new Coordinates(values, relative);
    }
}
