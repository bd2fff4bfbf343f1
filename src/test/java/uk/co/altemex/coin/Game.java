/*
 * Holds the one server and client shared by every test class, built once in the static block and
 * returned to a known start by reset(). The static block deletes any saved config, starts DCM on
 * both sides, runs setup, starts the server, then has Steve join through the client and Alex join
 * the server directly. Tests reach the players through steve and alex, and read drops through
 * droppedItems, which maps each ItemEntity in the overworld to its stack.
 */
package uk.co.altemex.coin;

import dev.architectury.event.events.common.LifecycleEvent;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;

import uk.co.altemex.coin.client.CoinScreenOverlay;
import uk.co.altemex.coin.config.ModConfig;
import uk.co.altemex.coin.entity.CoinData;
import uk.co.altemex.coin.entity.PlayerEntityExtension;

/**
 * The stand-in game the tests play in, started once per JVM as the example does: a fresh game
 * folder, DCM started on both sides, Steve (level 4) on this client and Alex (level 0) online.
 */
public class Game {
    public static final MinecraftServer server = new MinecraftServer();
    public static final Minecraft mc = Minecraft.m_91087_();
    public static ServerPlayer steve;
    public static ServerPlayer alex;

    static {
        try {
            // Removes a config file left from an earlier run so that it cannot shape this run's
            // first load.
            Files.deleteIfExists(Path.of("config", "dotcoinmod.json"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        DCM.init();
        DCM.initClient();
        LifecycleEvent.SETUP.invoker().run();
        server.start();
        // Steve is the player the client follows; Alex exists on the server only.
        steve = mc.joinWorld(server, "Steve", 4).serverPlayer;
        alex = server.join("Alex", 0);
    }

    /**
     * Back to the default config and game rules, empty wallets, hands and inventories, and nothing lying in the world.
     */
    public static void reset() {
        DCM.modConfig = new ModConfig();
        // Setup runs again after the config is replaced so state that depends on it follows the
        // fresh defaults before the overlay is rebuilt.
        LifecycleEvent.SETUP.invoker().run();
        CoinScreenOverlay.build();
        // Steve is fetched again as the first server player.
        steve = server.players.get(0);
        for (ServerPlayer player : server.players) {
            ((PlayerEntityExtension) player).setCoinData(new CoinData());
            ((PlayerEntityExtension) player).setAutoPickup(1);
            player.chat.clear();
            player.setShiftKeyDown(false);
            player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            player.f_36096_.m_142503_(ItemStack.f_41583_);
            Collections.fill(player.m_150109_().items, ItemStack.f_41583_);
        }
        // Sending an empty CoinData to Steve puts the client's copy back to zero, which the tests
        // read through CoinUtil.goldCoinClient.
        new CoinData().sendChangedData(steve);
        server.overworld.m_46469_().set(GameRules.f_46133_, false);
        server.overworld.getEntities().forEach(entity -> entity.m_142687_(Entity.RemovalReason.DISCARDED));
        mc.setScreen(null);
        // Shift is a static flag on Screen, so it would carry from one test into the next unless
        // cleared here.
        Screen.shiftDown = false;
    }

    public static List<ItemStack> droppedItems() {
        return server.overworld.getEntities().stream().filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).getItem()).toList();
    }
}
