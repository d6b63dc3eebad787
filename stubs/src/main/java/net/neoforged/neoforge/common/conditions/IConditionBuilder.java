// Stand-in for NeoForge's IConditionBuilder: helpers for recipe load conditions; the mod uses none.
package net.neoforged.neoforge.common.conditions;

public interface IConditionBuilder {
}
