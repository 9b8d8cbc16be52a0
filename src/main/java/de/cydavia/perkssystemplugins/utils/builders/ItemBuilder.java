/*
 * Fluent wrapper for creating Bukkit item stacks: a constructor creates or takes the stack and
 * snapshots its ItemMeta, the setters edit that snapshot, and build() writes it back. Custom NBT
 * string tags are collected separately and merged only in build(), by converting to and from the
 * server's internal v1_8_R3 item class. A static block works out the server version and looks up
 * CraftBukkit and server classes by name, which setSkullTexture uses through reflection.
 * Type-specific setters cast the meta and throw ClassCastException when the item's meta is of a
 * different kind.
 */
package de.cydavia.perkssystemplugins.utils.builders;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.NBTBase;
import net.minecraft.server.v1_8_R3.NBTTagCompound;
import net.minecraft.server.v1_8_R3.NBTTagString;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.DyeColor;
import org.bukkit.FireworkEffect;
import org.bukkit.Material;
import org.bukkit.block.BlockState;
import org.bukkit.block.banner.Pattern;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemStack;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BannerMeta;
import org.bukkit.inventory.meta.BlockStateMeta;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.inventory.meta.FireworkEffectMeta;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.MapMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class ItemBuilder {

	/**
	 * Digits of the server version string read as one integer, for example package v1_8_R3 gives
	 * "183" and so 183.
	 */
	private static int mcVersion;
	private final ItemStack currentItem;
	private static Class<?> skullMetaClass, tileEntityClass, blockPositionClass;
	/**
	 * Pending custom tags by key; setting the same key again replaces the earlier value.
	 */
	private HashMap<String, NBTBase> nbtTags = new HashMap<>();
	/**
	 * Working copy of the meta; changes reach the item only through build() or setSkullTexture().
	 */
	private ItemMeta itemMeta;

	static {
		// The fourth dot-separated part of the CraftServer package name, such as v1_8_R3.
		String version = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
		mcVersion = Integer.parseInt(version.replaceAll("[^0-9]", ""));
		try {
			skullMetaClass = Class.forName("org.bukkit.craftbukkit." + version + ".inventory.CraftMetaSkull");
			tileEntityClass = Class.forName("net.minecraft.server." + version + ".TileEntitySkull");

			// BlockPosition is looked up only when the version digits exceed 174; with v1_8_R3 the
			// value 183 passes.
			if (mcVersion > 174) {
				blockPositionClass = Class.forName("net.minecraft.server." + version + ".BlockPosition");
			} else {
				blockPositionClass = null;
			}

		} catch (ClassNotFoundException e) {
			// A missing class is only logged, so the class fields not yet assigned stay null.
			e.printStackTrace();
		}
	}

	/**
	 * Wraps the given stack itself rather than a copy of it, so a build() without tags returns
	 * this same instance.
	 */
	public ItemBuilder(ItemStack itemStack) {
		this.currentItem = itemStack;
		this.buildMeta();
	}

	/**
	 * Falls back to id 352 when the numeric id has no matching Material; the amount and damage are
	 * kept.
	 */
	public ItemBuilder(int id, int amount, short damage) {
		if (Material.getMaterial(id) != null) {
			this.currentItem = new ItemStack(id, amount, damage);
		} else {
			this.currentItem = new ItemStack(352, amount, damage);
		}
        this.buildMeta();
  }

	public ItemBuilder(Material type, int amount) {
		this.currentItem = new ItemStack(type, amount, (short) 0);
		this.buildMeta();
	}

	public ItemBuilder(Material type, int amount, short data) {
		this.currentItem = new ItemStack(type, amount, data);
		this.buildMeta();
	}

	public ItemBuilder(Material type) {
		this.currentItem = new ItemStack(type, 1, (short) 0);
		this.buildMeta();
	}

	public ItemBuilder(int id) {
		if (Material.getMaterial(id) != null) {
			this.currentItem = new ItemStack(id);
		} else {
			this.currentItem = new ItemStack(352);
		}
		this.buildMeta();
	}

	/**
	 * Every constructor must end with this call, because all setters dereference itemMeta.
	 */
	private void buildMeta() {
		this.itemMeta = this.currentItem.getItemMeta();
	}

	public ItemBuilder setDisplayname(String name) {
		this.itemMeta.setDisplayName(name);
		return this;
	}

	public ItemBuilder setLore(String... lore) {
		this.itemMeta.setLore(Arrays.asList(lore));
		return this;
	}

	public ItemBuilder removeItemFlags(ItemFlag... itemFlags) {
		this.itemMeta.removeItemFlags(itemFlags);
		return this;
	}

	public ItemBuilder addItemFlags(ItemFlag... itemFlags) {
		this.itemMeta.addItemFlags(itemFlags);
		return this;
	}

	public ItemBuilder addEnchantment(Enchantment enchantment, int value) {
		// Passing true lets the level go beyond the enchantment's normal maximum.
		this.itemMeta.addEnchant(enchantment, value, true);
		return this;
	}

	public ItemBuilder removeEnchantment(Enchantment enchantment) {
		this.itemMeta.removeEnchant(enchantment);
		return this;
	}

	public ItemBuilder setUnbreakable(boolean flag) {
		this.itemMeta.spigot().setUnbreakable(flag);
		return this;
	}

	public ItemBuilder addItemFlag(ItemFlag flag) {
		this.itemMeta.addItemFlags(flag);
		return this;
	}

	public ItemBuilder setLeatherArmorColor(Color color) {
        ((LeatherArmorMeta) this.itemMeta).setColor(color);
        return this;
  }

  public ItemBuilder setLeatherArmorColorRGB(int r, int g, int b) {
	  ((LeatherArmorMeta) this.itemMeta).setColor(Color.fromRGB(r, g, b));
	  return this;
  }

  public ItemBuilder setBannerBaseDyeColor(DyeColor dyeColor) {
	  ((BannerMeta) this.itemMeta).setBaseColor(dyeColor);
	  return this;
  }

  public ItemBuilder setBannerPattern(int index, Pattern pattern) {
	  ((BannerMeta) this.itemMeta).setPattern(index, pattern);
	  return this;
  }

	public ItemBuilder setBannerPatterns(List<Pattern> patterns) {
        ((BannerMeta) this.itemMeta).setPatterns(patterns);
        return this;
  }

	public ItemBuilder setBlockState(BlockState blockState) {
        ((BlockStateMeta) this.itemMeta).setBlockState(blockState);
        return this;
  }

	public ItemBuilder setBookTitle(String title) {
        ((BookMeta) this.itemMeta).setTitle(title);
        return this;
  }

	public ItemBuilder setBookAuthor(String author) {
        ((BookMeta) this.itemMeta).setAuthor(author);
        return this;
  }

	public ItemBuilder setBookPage(int page, String text) {
        ((BookMeta) this.itemMeta).setPage(page, text);
        return this;
  }

	public ItemBuilder setBookPages(List<String> pages) {
        ((BookMeta) this.itemMeta).setPages(pages);
        return this;
  }

	public ItemBuilder setBookPages(String... pages) {
        ((BookMeta) this.itemMeta).setPages(pages);
        return this;
  }

	public ItemBuilder setFireworkEffect(FireworkEffect fireworkEffect) {
        ((FireworkEffectMeta) this.itemMeta).setEffect(fireworkEffect);
        return this;
  }

	public ItemBuilder setFireworkPower(int power) {
        ((FireworkMeta) this.itemMeta).setPower(power);
        return this;
  }

	public ItemBuilder addFireworkEffect(FireworkEffect fireworkEffect) {
        ((FireworkMeta) this.itemMeta).addEffect(fireworkEffect);
        return this;
  }

	public ItemBuilder removeFireworkEffect(int index) {
        ((FireworkMeta) this.itemMeta).removeEffect(index);
        return this;
  }

	public ItemBuilder addFireworkEffects(FireworkEffect... fireworkEffects) {
        ((FireworkMeta) this.itemMeta).addEffects(fireworkEffects);
        return this;
  }

	public ItemBuilder addFireworkEffects(Iterable<FireworkEffect> fireworkEffects) {
        ((FireworkMeta) this.itemMeta).addEffects(fireworkEffects);
        return this;
  }

	public ItemBuilder setMapScaling(boolean flag) {
        ((MapMeta) this.itemMeta).setScaling(flag);
        return this;
  }

	public ItemBuilder setPotionMainEffect(PotionEffectType potionEffectType) {
        ((PotionMeta) this.itemMeta).setMainEffect(potionEffectType);
        return this;
  }

	public ItemBuilder addPotionCustomEffect(PotionEffect potionEffect, boolean overwrite) {
        ((PotionMeta) this.itemMeta).addCustomEffect(potionEffect, overwrite);
        return this;
  }

	public ItemBuilder removePotionCustomEffect(PotionEffectType potionEffectType) {
        ((PotionMeta) this.itemMeta).removeCustomEffect(potionEffectType);
        return this;
  }

	public ItemBuilder setSkullOwner(String skullOwner) {
      ((SkullMeta) this.itemMeta).setOwner(skullOwner);
      return this;
  }

	/**
	 * Replaces the private profile field of the CraftBukkit skull meta with a profile that carries
	 * the given textures value. Any reflection failure, including a class left null by the static
	 * block, is only printed, and the item keeps its old profile. The meta is written to the item
	 * here and again in build().
	 */
	public ItemBuilder setSkullTexture(String texture) {
		final SkullMeta meta = (SkullMeta) itemMeta;
		try {
			final Field profileField = skullMetaClass.getDeclaredField("profile");
			profileField.setAccessible(true);
			profileField.set(meta, getProfileFromTexture(texture));
		} catch (final Exception ex) {
			ex.printStackTrace();
		}
		currentItem.setItemMeta(meta);
		return this;
	}

	/**
	 * Only stores the tag; it is applied to the item in build().
	 */
	public ItemBuilder setNBTTag(String key, String value) {
		this.nbtTags.put(key, new NBTTagString(value));
		return this;
	}

	public static NBTTagCompound getNBTTag(ItemStack itemStack) {
		// Returns the item's tag, or an empty compound when it has none; the stack is converted
		// twice, once for the null check and once for the result.
		return CraftItemStack.asNMSCopy(itemStack).getTag() == null ? new NBTTagCompound() : CraftItemStack.asNMSCopy(itemStack).getTag();
	}

	public ItemStack build() {
		// The meta is applied first so the internal copy made below already includes the name,
		// lore and enchantments.
		this.currentItem.setItemMeta(this.itemMeta);
       // With no pending tags, or for air, the builder's own stack is returned. Otherwise the
       // result is a new stack converted back from the internal copy.
       if (this.nbtTags.isEmpty() || this.currentItem.getType() == Material.AIR) {
			return this.currentItem;
		} else {
			net.minecraft.server.v1_8_R3.ItemStack itemStack = CraftItemStack.asNMSCopy(this.currentItem);
			NBTTagCompound tagCompound = !itemStack.hasTag() ? new NBTTagCompound() : itemStack.getTag();

			// Existing tags on the item are kept; only the keys present in nbtTags are
			// overwritten.
			this.nbtTags.forEach(tagCompound::set);
			// a freshly created compound is not attached to the item yet
			itemStack.setTag(tagCompound);

			return CraftItemStack.asBukkitCopy(itemStack);
		}
	}

	/**
	 * Creates a profile with a random UUID and no name, whose textures property holds the given
	 * string, so each call produces a distinct profile.
	 */
	private GameProfile getProfileFromTexture(String textures) {
		final GameProfile profile = new GameProfile(UUID.randomUUID(), null);
		Property property = new Property("textures", textures);
		profile.getProperties().put("textures", property);
		return profile;
	}
}
