// Stand-in for Minecraft's ClientboundAddEntityPacket: tells a client an entity appeared.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerEntity;
import net.minecraft.world.entity.Entity;

public class ClientboundAddEntityPacket implements Packet<ClientGamePacketListener> {
    private final Entity entity;

    /**
     * Keeps the entity and ignores serverEntity; the game's packet copies the entity's fields.
     */
    public ClientboundAddEntityPacket(Entity entity, ServerEntity serverEntity) {
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }
}
