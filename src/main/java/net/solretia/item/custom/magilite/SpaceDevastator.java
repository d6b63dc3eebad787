package net.solretia.item.custom.magilite;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * A hit calls a lightning bolt down on the target and sets off an explosion where it stands.
 */
public class SpaceDevastator extends ShovelItem {
    public SpaceDevastator(Tier tier, Properties properties) {
        super(tier, properties);
    }

    @Override
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        boolean result = super.hurtEnemy(stack, target, attacker);
        Level level = target.level();
        if (result && !level.isClientSide()) {
            LightningBolt bolt = EntityType.LIGHTNING_BOLT.create(level);
            if (bolt != null) {
                bolt.setPos(target.position());
                level.addFreshEntity(bolt);
            }
            // The swing has just put the target in its post-hit cooldown, which would swallow the
            // blast and then the bolt; it is cleared before each.
            target.invulnerableTime = 0;
            // TNT's power 4. The attacker is the explosion's source, which an explosion never hurts.
            level.explode(attacker, target.getX(), target.getY(), target.getZ(), 4.0F, Level.ExplosionInteraction.TNT);
            target.invulnerableTime = 0;
        }
        return result;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        tooltipComponents.add(Component.translatable("tooltip.overpoweredweapons.space_devastator"));
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
    }
}
