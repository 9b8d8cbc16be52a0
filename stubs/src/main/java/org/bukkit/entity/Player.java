// Stand-in for the Bukkit API of Spigot 1.8.8, which no reachable registry serves: an online player, played by the server stand-in's typed lines.
package org.bukkit.entity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player implements HumanEntity, CommandSender {

    private final String name;
    private final UUID uniqueId;
    private final Set<String> permissions;
    private final Map<PotionEffectType, PotionEffect> potionEffects = new LinkedHashMap<>();
    private boolean allowFlight;
    private boolean flying;
    private int foodLevel = 20;
    private Inventory openInventory;

    public Player(String name, UUID uniqueId, Set<String> permissions) {
        this.name = name;
        this.uniqueId = uniqueId;
        this.permissions = permissions;
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    /**
     * Only the names granted at join count here; Bukkit also resolves permission defaults, such as
     * those given to operators.
     */
    public boolean hasPermission(String permission) {
        return permissions.contains(permission.toLowerCase());
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[to " + name + "] " + message);
    }

    /** Replaces an effect of the same type. */
    public boolean addPotionEffect(PotionEffect effect) {
        // This always returns true, while Bukkit's one-argument addPotionEffect returns false and
        // keeps the old effect when one of that type is already active.
        potionEffects.put(effect.getType(), effect);
        return true;
    }

    public void removePotionEffect(PotionEffectType type) {
        potionEffects.remove(type);
    }

    public Collection<PotionEffect> getActivePotionEffects() {
        return potionEffects.values();
    }

    public boolean getAllowFlight() {
        return allowFlight;
    }

    public void setAllowFlight(boolean allowFlight) {
        this.allowFlight = allowFlight;
    }

    public boolean isFlying() {
        return flying;
    }

    public void setFlying(boolean flying) {
        this.flying = flying;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public Inventory getOpenInventory() {
        return openInventory;
    }

    public void openInventory(Inventory inventory) {
        this.openInventory = inventory;
    }

    /** Nothing to resend: the stand-in has no client. */
    public void updateInventory() {
    }
}
