/*
 * Builds a fixed catalogue of ten abilities when constructed and answers lookups over it. Each
 * side's abilities come out of forSide in the order they were added, and assignDefaults relies on
 * that order to fill slots 0 to 4. byName searches the whole catalogue.
 */
package com.telrolin.manager;

import com.telrolin.TelroLin;
import com.telrolin.abilities.Ability;
import com.telrolin.abilities.dark.ForceChokeAbility;
import com.telrolin.abilities.dark.ForceLightningAbility;
import com.telrolin.abilities.dark.ForceRageAbility;
import com.telrolin.abilities.dark.ForceScreamAbility;
import com.telrolin.abilities.dark.SithDrainAbility;
import com.telrolin.abilities.light.ForceHealAbility;
import com.telrolin.abilities.light.ForcePullAbility;
import com.telrolin.abilities.light.ForcePushAbility;
import com.telrolin.abilities.light.ForceSpeedAbility;
import com.telrolin.abilities.light.MindTrickAbility;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class AbilityManager {

    private final List<Ability> all = new ArrayList<>();

    public AbilityManager(TelroLin plugin) {
        // Light side
        all.add(new ForcePushAbility());
        all.add(new ForcePullAbility());
        all.add(new ForceHealAbility());
        all.add(new ForceSpeedAbility());
        all.add(new MindTrickAbility());

        // Dark side
        all.add(new ForceLightningAbility());
        all.add(new ForceChokeAbility());
        all.add(new SithDrainAbility());
        all.add(new ForceRageAbility());
        all.add(new ForceScreamAbility());
    }

    /**
     * Builds a new list on each call. It keeps only abilities whose own getSide matches and keeps
     * their order.
     */
    public List<Ability> forSide(ForcePlayer.Side side) {
        return all.stream()
                .filter(a -> a.getSide() == side)
                .collect(Collectors.toList());
    }

    /** Fills the player's slots with the first abilities of the given side */
    public void assignDefaults(ForcePlayer fp, ForcePlayer.Side side) {
        List<Ability> sideAbilities = forSide(side);
        // Stops at 5 to match the slot count in ForcePlayer. With only three matches, slots 3 and
        // 4 keep whatever they held before.
        for (int i = 0; i < 5 && i < sideAbilities.size(); i++) {
            fp.setSlot(i, sideAbilities.get(i));
        }
    }

    public Ability byName(String name) {
        // Ignores case and returns the first match. It returns null when nothing matches,
        // including for a null name.
        return all.stream().filter(a -> a.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    /**
     * Hands out the live list, so a caller who changes it changes the catalogue.
     */
    public List<Ability> getAll() { return all; }
}
