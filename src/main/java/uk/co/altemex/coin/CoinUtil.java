package uk.co.altemex.coin;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.architectury.registry.registries.RegistrySupplier;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import uk.co.altemex.coin.entity.CoinData;
import uk.co.altemex.coin.entity.PlayerEntityExtension;
import uk.co.altemex.coin.item.BasicCoin;
import uk.co.altemex.coin.item.ModItems;

/**
 * Shared coin rules, and the client's copy of its own wallet.
 */
public class CoinUtil {
    /**
     * The coin type names in wallet slot order, copper 0 to topaz 16.
     */
    private static final List<String> TYPES = List.of("copper", "iron", "gold", "platinum", "token", "tin", "nickel",
            "silver", "steel", "bronze", "brass", "osmium", "diamond", "emerald", "ruby", "sapphire", "topaz");

    // The client's wallet, set from SendCoinInventoryPacket.
    public static int copperCoinClient, ironCoinClient, goldCoinClient, platinumCoinClient, tokenClient,
            tinCoinClient, nickelCoinClient, silverCoinClient, steelCoinClient, bronzeCoinClient, brassCoinClient,
            osmiumCoinClient, diamondCoinClient, emeraldCoinClient, rubyCoinClient, sapphireCoinClient, topazCoinClient;

    /**
     * The wallet slot of a coin type name, ignoring case, or -1 for an unknown name.
     */
    public static int typeId(String type) {
        // Matches ignoring case, so "Gold" gives 2. Any name not in TYPES gives -1, and a null
        // name throws.
        return TYPES.indexOf(type.toLowerCase());
    }

    /**
     * Slot 4, the token, is taken from ModItems.TOKEN and not looked up by name. A slot outside 0
     * to 16 throws from List.get.
     */
    public static ItemStack generateCoinStack(int slot, int count) {
        RegistrySupplier<BasicCoin> coin = slot == 4 ? ModItems.TOKEN : ModItems.getCoinFromString(TYPES.get(slot));
        return new ItemStack(coin.get(), count);
    }

    /**
     * Adds to the player's wallet slot and sends the changed wallet to that player.
     */
    public static void depositCoins(ServerPlayer player, int slot, int amount) {
        CoinData coins = ((PlayerEntityExtension) player).getCoinData();
        // No cap is applied here, and a negative amount takes coins away.
        coins.setValue(slot, coins.getValue(slot) + amount);
        // The whole wallet is sent, not only the changed slot.
        coins.sendChangedData(player);
    }

    /**
     * How many times a dying mob's coin loot is rolled: once per 20 max health, at least once.
     */
    public static float dropLevelFromHealth(float maxHealth) {
        // Examples: max health 45 gives ceil(2.25) = 3 rolls, and max health 10 gives 1. Zero
        // health still gives 1.
        return Math.max(1, (float) Math.ceil(maxHealth / 20));
    }

    public static int getDropratesFor(String coinName) {
        // Names are lowercased before lookup, so "Gold" finds "gold". An unlisted coin weighs 0.
        return DCM.modConfig.loot.droprates.weights.getOrDefault(coinName.toLowerCase(), 0);
    }

    public static boolean isCurrentDimensionAllowed(String dimension) {
        // An exact match on the full id, such as "minecraft:overworld", is required.
        return DCM.modConfig.loot.allowedDimensions.contains(dimension);
    }

    public static boolean isEntityBlacklisted(String entityId) {
        return DCM.modConfig.loot.entityBlacklist.contains(entityId);
    }

    public static boolean isIncluded(String entityId) {
        return DCM.modConfig.loot.entityIncludeList.contains(entityId);
    }

    public static void drawString(PoseStack poseStack, String text, int x, int y, int color) {
        DCM.mc.f_91062_.m_92883_(poseStack, text, x, y, color);
    }
}
