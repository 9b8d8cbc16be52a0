/*
 * Stores each player's name and perk values in plugins/Perks/Players.yml, under a section keyed by
 * the uppercased uuid, e.g. UUID.NoFallDamage. The file is loaded once in the constructor. Every
 * write saves the whole file immediately.
 */
package de.cydavia.perkssystemplugins.utils.files;

import de.cydavia.perkssystemplugins.utils.enums.PerkTypes;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

public class PlayerFileManager {

    private final File file;
    private YamlConfiguration cfg;

    public PlayerFileManager() {
        this.file = new File("plugins/Perks", "Players.yml");

        if (!this.file.exists()) {
            try {
                this.file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        this.cfg = YamlConfiguration.loadConfiguration(this.file);
    }

    // Checks if the user exists or not. true == exists, false == does not exist
    public final boolean doesUserExist(String uuid) {
        // A user counts as existing only when the Name key is set.
        if (this.cfg.getString(uuid.toUpperCase() + ".Name") != null) return true;

        return false;
    }

    public final void createUser(String uuid, String name) {
        this.cfg.set(uuid.toUpperCase() + ".Name", name);

        for (PerkTypes perkType : PerkTypes.values()) {
            // New users start at -1 for every perk, the value meaning no permission.
            this.cfg.set(uuid.toUpperCase() + "." + perkType.toString(), -1);
        }

        this.save();
    }

    public final void setValue(String uuid, PerkTypes perkTypes, int value) {
        // Uppercasing the uuid makes keys match regardless of the case the caller passes.
        this.cfg.set(uuid.toUpperCase() + "." + perkTypes.toString(), value);

        this.save();
    }

    public final int getValue(String uuid, PerkTypes perkTypes) {
        // getInt returns 0 for a missing key, so a perk absent from an existing entry reads as 0,
        // not -1.
        return this.cfg.getInt(uuid.toUpperCase() + "." + perkTypes.toString());
    }

    private void save() {
        try {
            this.cfg.save(this.file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
