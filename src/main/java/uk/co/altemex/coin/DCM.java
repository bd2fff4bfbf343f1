package uk.co.altemex.coin;

import dev.architectury.event.EventResult;
import dev.architectury.event.events.client.ClientPlayerEvent;
import dev.architectury.event.events.common.EntityEvent;
import dev.architectury.event.events.common.LifecycleEvent;
import dev.architectury.event.events.common.PlayerEvent;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.MobSpawnType;

import uk.co.altemex.coin.commands.ModCommands;
import uk.co.altemex.coin.client.CoinScreenOverlay;
import uk.co.altemex.coin.config.ConfigHandler;
import uk.co.altemex.coin.config.ModConfig;
import uk.co.altemex.coin.events.ClientEvents;
import uk.co.altemex.coin.events.PlayerEvents;
import uk.co.altemex.coin.events.WorldJoinEvent;
import uk.co.altemex.coin.item.ModItems;
import uk.co.altemex.coin.packet.PacketHandler;

/**
 * The mod's start, called by the mod loader: init on both sides, then initClient on the client.
 */
public class DCM {
    /**
     * This is null until init has loaded the config file.
     */
    public static ModConfig modConfig;
    /**
     * This is set only by initClient, so it stays null on a dedicated server. CoinUtil.drawString
     * needs it.
     */
    public static Minecraft mc;

    public static void init() {
        // ModItems reads the config as it loads, so the config comes first.
        modConfig = ConfigHandler.load();
        ModItems.ITEMS.register();
        PacketHandler.register();
        ModCommands.register();
        PlayerEvents.registerEvents();
        // Wallet login handling runs on the server here and on the client in initClient.
        PlayerEvent.PLAYER_JOIN.register(WorldJoinEvent::onWorldLogin);
        // MixinLivingEntity reads this tag to refuse loot from spawner mobs.
        EntityEvent.LIVING_CHECK_SPAWN.register((entity, level, x, y, z, type, spawner) -> {
            if (type == MobSpawnType.SPAWNER) {
                entity.m_19880_().add("spawnedFromSpawner");
            }
            // pass leaves the spawn itself unchanged; the listener only tags spawner mobs.
            return EventResult.pass();
        });
        // Once the items exist, apply the disabled coins and then the conversion order.
        LifecycleEvent.SETUP.register(() -> {
            ModConfig.CoinConfig coins = modConfig.coinConfig;
            // The arguments follow the coin slot order with the token left out, since the token
            // has no disable flag.
            ModItems.updateDisabledCoins(coins.disableCopperCoin, coins.disableIronCoin, coins.disableGoldCoin, coins.disablePlatinumCoin,
                    coins.disableTinCoin, coins.disableNickelCoin, coins.disableSilverCoin, coins.disableSteelCoin, coins.disableBronzeCoin,
                    coins.disableBrassCoin, coins.disableOsmiumCoin, coins.disableDiamondCoin, coins.disableEmeraldCoin, coins.disableRubyCoin,
                    coins.disableSapphireCoin, coins.disableTopazCoin);
            ModItems.updateCoinConversions(coins.conversionRate, coins.coinConversionOrder);
        });
    }

    public static void initClient() {
        mc = Minecraft.m_91087_();
        // The overlay needs init to have run first, because build reads the wallet axis from
        // modConfig.
        ClientEvents.overlay = new CoinScreenOverlay();
        ClientEvents.registerEvents();
        ClientPlayerEvent.CLIENT_PLAYER_JOIN.register(WorldJoinEvent::onWorldLogin);
    }
}
