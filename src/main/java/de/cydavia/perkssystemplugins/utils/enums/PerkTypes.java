/*
 * Perks tracked per player; names form permission and file keys.
 */
package de.cydavia.perkssystemplugins.utils.enums;

public enum PerkTypes {
    NoFallDamage, NightSeeing, DoubleXP, FastBlockBreaking, NoFireDamage, PlotFly, FastRun, NoDrown, KeepXP, NoHunger, KeepInventory;
}
