/*
 * Reads plugins/Perks/Config.yml and exposes its PlotSquared flag. When the file is absent, it is
 * created and the flag is written as false.
 */
package de.cydavia.perkssystemplugins.utils.files;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigFileManager {

    private final File file;
    private YamlConfiguration cfg;

    public ConfigFileManager() {
        this.file = new File("plugins/Perks", "Config.yml");

        if (!this.file.exists()) {
            try {
                this.file.createNewFile();

                // The new empty file is loaded so that setDefault has a configuration to fill
                // before saving.
                this.cfg = YamlConfiguration.loadConfiguration(this.file);
                this.setDefault();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            this.cfg = YamlConfiguration.loadConfiguration(this.file);
        }
    }

    private void setDefault() {
        this.cfg.set("PlotSquared", false);

        this.save();
    }

    public final boolean getPlotSquaredState() {
        // getBoolean yields false when the key is absent.
        return this.cfg.getBoolean("PlotSquared");
    }

    private void save() {
        try {
            this.cfg.save(this.file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
