// Stand-in for the game's tab ordering: every registered tab, each after the tabs it names as before it.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;

public final class CreativeModeTabs {
    private CreativeModeTabs() {
    }

    public static List<CreativeModeTab> allTabs() {
        List<CreativeModeTab> remaining = new ArrayList<>(BuiltInRegistries.CREATIVE_MODE_TAB.stream().toList());
        List<CreativeModeTab> sorted = new ArrayList<>();
        while (!remaining.isEmpty()) {
            CreativeModeTab next = remaining.stream().filter(tab -> tab.getTabsBefore().stream()
                    .allMatch(before -> sorted.contains(BuiltInRegistries.CREATIVE_MODE_TAB.get(before))
                            || BuiltInRegistries.CREATIVE_MODE_TAB.get(before) == null))
                    .findFirst().orElseThrow(() -> new IllegalStateException("Creative tab ordering has a cycle"));
            remaining.remove(next);
            sorted.add(next);
        }
        return sorted;
    }

}
