/*
 * Caches one player's perk states in a concurrent map that mirrors the player file. The
 * constructor captures the uuid and name and then calls loadValues. That method creates the file
 * entry if needed and aligns each perk with the player's permissions: -1 without permission, a
 * stored -1 turned into 0 with it. It then copies every stored value into the map. changePerkState
 * touches only the map, so changes reach the file only when setValuesIntoFile is called.
 */
package de.cydavia.perkssystemplugins.utils.clients;

import com.google.common.collect.Maps;

import de.cydavia.perkssystemplugins.PerksSystemPlugin;
import de.cydavia.perkssystemplugins.utils.enums.PerkTypes;

import java.util.Map;

import org.bukkit.entity.Player;

public class PerkPlayer {

    // NetworkValues
    private final PerksSystemPlugin perksSystemPlugin;
    private final String uuid;
    private final String name;

    // Values
    private final Map<PerkTypes, Integer> perks;

    // Bukkit
    private final Player player;

    // Constructor
    public PerkPlayer(PerksSystemPlugin perksSystemPlugin, Player player) {
        this.perksSystemPlugin = perksSystemPlugin;

        this.uuid = player.getUniqueId().toString();
        this.name = player.getName();

        this.perks = Maps.newConcurrentMap();

        this.player = player;

        this.loadValues();
    }

    public final void loadValues() {
        if (!perksSystemPlugin.getPlayerFileManager().doesUserExist(uuid)) {
            perksSystemPlugin.getPlayerFileManager().createUser(uuid, name);
        }

        for (PerkTypes perkType : PerkTypes.values()) {

            // Either perks.* or the lowercased perk name grants the perk, e.g. NoFallDamage checks
            // perks.nofalldamage.
            if (player.hasPermission("perks.*") || player.hasPermission("perks." + perkType.toString().toLowerCase())) {
                if (perksSystemPlugin.getPlayerFileManager().getValue(uuid, perkType) == -1) {
                    perksSystemPlugin.getPlayerFileManager().setValue(uuid, perkType, 0);
                }
            } else {
                if (perksSystemPlugin.getPlayerFileManager().getValue(uuid, perkType) != -1) {
                    perksSystemPlugin.getPlayerFileManager().setValue(uuid, perkType, -1);
                }
            }

            // The value is read back after any write, so the map matches the file.
            this.perks.put(perkType, perksSystemPlugin.getPlayerFileManager().getValue(uuid, perkType));
        }
    }

    public final void changePerkState(PerkTypes perkTypes, int value) {
        this.perks.remove(perkTypes);
        this.perks.put(perkTypes, value);
    }

    public final void setValuesIntoFile() {
        for (PerkTypes perkType : PerkTypes.values()) {
            // Each setValue call saves the whole file, so this loop saves once per perk.
            perksSystemPlugin.getPlayerFileManager().setValue(uuid, perkType, this.perks.get(perkType));
        }
    }

    /**
     * Returns the value of the given perk.
     * -1: The player has no permission for the perk
     *
     * @param perkTypes The given perk
     * @return The current state of the given perk
     */
    public final int getPerkState(PerkTypes perkTypes) {
        // Unboxing here relies on loadValues having put an entry for every perk.
        return this.perks.get(perkTypes);
    }
}
