// Stand-in for the Bukkit API of Spigot 1.8.8, which no reachable registry serves: a change of a player's food level.
package org.bukkit.event.entity;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class FoodLevelChangeEvent extends Event implements Cancellable {

    private final HumanEntity entity;
    private final int foodLevel;

    public FoodLevelChangeEvent(HumanEntity entity, int foodLevel) {
        this.entity = entity;
        this.foodLevel = foodLevel;
    }

    public HumanEntity getEntity() {
        return entity;
    }

    public int getFoodLevel() {
        return foodLevel;
    }
}
