/*
 * Registers the mod's twelve custom mob effects in one deferred register under the
 * "overpoweredweapons" namespace, each as a holder keyed by a lowercase path. The holders stay
 * unbound until register has attached the deferred register to the mod event bus and the registry
 * event has run. Code such as the effect classes' hasEffect checks must therefore read them only
 * after registration.
 */
package net.solretia.effects;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.effect.MobEffect;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.solretia.effects.custom.BloodlustEffect;
import net.solretia.effects.custom.EthericDecayEffect;
import net.solretia.effects.custom.FragilityEffect;
import net.solretia.effects.custom.FreezingAuraEffect;
import net.solretia.effects.custom.FreezingEffect;
import net.solretia.effects.custom.FrozenBloodEffect;
import net.solretia.effects.custom.HellfireEffect;
import net.solretia.effects.custom.IceArmorEffect;
import net.solretia.effects.custom.OmnipotenceEffect;
import net.solretia.effects.custom.PlagueEffect;
import net.solretia.effects.custom.SpatialStasisEffect;
import net.solretia.effects.custom.VulnerabilityEffect;

public class ModEffects {
    /**
     * Each register call below adds an entry whose full id is this namespace plus the given path,
     * for example overpoweredweapons:frozen_blood, so two entries with the same path would clash
     * in the registry.
     */
    public static final DeferredRegister<MobEffect> EFFECTS =
            DeferredRegister.create(BuiltInRegistries.MOB_EFFECT, "overpoweredweapons");


    /**
     * The constructor reference is a supplier. The effect object is built when the registry event
     * fires, not when this class loads.
     */
    public static final DeferredHolder<MobEffect, HellfireEffect> HELLFIRE =
            EFFECTS.register("hellfire", HellfireEffect::new);


    public static final DeferredHolder<MobEffect, PlagueEffect> PLAGUE =
            EFFECTS.register("plague", PlagueEffect::new);


    public static final DeferredHolder<MobEffect, SpatialStasisEffect> SPATIAL_STASIS =
            EFFECTS.register("spatial_stasis", SpatialStasisEffect::new);

    public static final DeferredHolder<MobEffect, BloodlustEffect> BLOODLUST =
            EFFECTS.register("bloodlust", BloodlustEffect::new);


    public static final DeferredHolder<MobEffect, FreezingEffect> FREEZING =
            EFFECTS.register("freezing", FreezingEffect::new);

    public static final DeferredHolder<MobEffect, VulnerabilityEffect> VULNERABILITY =
            EFFECTS.register("vulnerability", VulnerabilityEffect::new);
    public static final DeferredHolder<MobEffect, FragilityEffect> FRAGILITY =
            EFFECTS.register("fragility", FragilityEffect::new);

    public static final DeferredHolder<MobEffect, FrozenBloodEffect> FROZEN_BLOOD =
            EFFECTS.register("frozen_blood", FrozenBloodEffect::new);
    public static final DeferredHolder<MobEffect, FreezingAuraEffect> FREEZING_AURA =
            EFFECTS.register("freezing_aura", FreezingAuraEffect::new);
    public static final DeferredHolder<MobEffect, IceArmorEffect> ICE_ARMOR =
            EFFECTS.register("ice_armor", IceArmorEffect::new);


    public static final DeferredHolder<MobEffect, EthericDecayEffect> ETHERIC_DECAY =
            EFFECTS.register("etheric_decay", EthericDecayEffect::new);


    public static final DeferredHolder<MobEffect, OmnipotenceEffect> OMNIPOTENCE =
            EFFECTS.register("omnipotence", OmnipotenceEffect::new);





    /**
     * Must be called with the mod event bus while the mod is being constructed. Without it, none
     * of the holders above is ever filled.
     */
    public static void register(IEventBus eventBus) {
        EFFECTS.register(eventBus);
    }
}
