// The host's part, and no more: starts the stand-in game (integrated server and client in one
// JVM), calls the mod's start as the mod loader would, and walks a player through the jobs.
package example;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.architectury.event.events.common.LifecycleEvent;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import uk.co.altemex.coin.CoinUtil;
import uk.co.altemex.coin.DCM;
import uk.co.altemex.coin.entity.PlayerEntityExtension;
import uk.co.altemex.coin.item.ModItems;

/**
 * Runs the mod's start and then each job in turn in one thread, printing what every step left
 * behind so the output can be read top to bottom.
 */
public class Example {
    public static void main(String[] args) {
        MinecraftServer server = new MinecraftServer();
        Minecraft mc = Minecraft.m_91087_();
        // init loads the config before ModItems registers and adds the SETUP listener, so it has
        // to come before the SETUP invoker below.
        DCM.init();
        DCM.initClient();
        // Firing SETUP runs the listener init added, which applies the config's disabled coins and
        // then its conversion order to the items.
        LifecycleEvent.SETUP.invoker().run();
        server.start();
        // Steve joins through mc, so he is the player the screen clicks below act for; Alex joins
        // only on the server and serves as the target of the commands.
        ServerPlayer steve = mc.joinWorld(server, "Steve", 4).serverPlayer;
        ServerPlayer alex = server.join("Alex", 0);
        System.out.println("Steve is a PlayerEntityExtension: " + (steve instanceof PlayerEntityExtension)
                + ", auto-pickup " + ((PlayerEntityExtension) steve).isAutoPickupEnabled()
                + ", config rate " + DCM.modConfig.coinConfig.conversionRate + ", axis " + DCM.modConfig.gui.walletGuiAxis);

        // Coin conversion and tooltips
        steve.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.COPPER_COIN.get(), 150));
        // Calls m_7203_ on the copper coin with 150 copper in the main hand; with the default
        // conversion rate of 100, the hand and drops printed next show what it did.
        ModItems.COPPER_COIN.get().m_7203_(steve.f_19853_, steve, InteractionHand.MAIN_HAND);
        // items lists every item entity in the level, so anything dropped earlier still shows
        // here.
        System.out.println("Used 150 copper: hand " + steve.m_21120_(InteractionHand.MAIN_HAND) + ", dropped " + items(steve));
        List<Component> tooltip = new ArrayList<>();
        // The tooltip lines are collected into the list and printed as plain strings.
        ModItems.IRON_COIN.get().m_7373_(new ItemStack(ModItems.IRON_COIN.get()), steve.f_19853_, tooltip, TooltipFlag.NORMAL);
        System.out.println("Iron coin tooltip: " + tooltip.stream().map(Component::getString).toList());

        // Auto-pickup into the wallet
        pickUpAll(steve);
        // Slot 1 is iron in CoinUtil's order; the client count is what the last
        // SendCoinInventoryPacket carried.
        System.out.println("After pickup: wallet iron " + ((PlayerEntityExtension) steve).getCoinData().getValue(1)
                + ", client iron count " + CoinUtil.ironCoinClient);

        // Coins dropped by mobs
        Mob zombie = new Mob(EntityType.ZOMBIE, server.overworld);
        // A NATURAL spawn gets no spawnedFromSpawner tag, so this kill may drop coins.
        server.overworld.spawn(zombie, MobSpawnType.NATURAL);
        zombie.die(new DamageSource("player", steve));
        System.out.println("Zombie killed by Steve dropped " + items(steve));
        pickUpAll(steve);
        Mob spawned = new Mob(EntityType.ZOMBIE, server.overworld);
        // A SPAWNER spawn makes the LIVING_CHECK_SPAWN listener tag the mob, and
        // lootFromSpawnerEntities is false by default.
        server.overworld.spawn(spawned, MobSpawnType.SPAWNER);
        spawned.die(new DamageSource("player", steve));
        System.out.println("Spawner zombie dropped " + items(steve) + " (nothing new: loot from spawner mobs is off)");
        pickUpAll(steve);

        // Commands
        server.getCommands().performCommand(steve.createCommandSourceStack(), "/currency set Steve gold 50");
        server.getCommands().performCommand(steve.createCommandSourceStack(), "/pay Alex gold 20");
        server.getCommands().performCommand(steve.createCommandSourceStack(), "/currency get");
        server.getCommands().performCommand(alex.createCommandSourceStack(), "/currency get Steve");
        System.out.println("Steve's chat: " + steve.chat.stream().map(Component::getString).toList());
        System.out.println("Alex's chat: " + alex.chat.stream().map(Component::getString).toList());
        // The trailing space asks for suggestions for the argument after the target name.
        System.out.println("Type suggestions: " + server.getCommands().suggest(steve.createCommandSourceStack(), "/pay Alex ").getList());

        // The wallet overlay on a chest screen
        mc.setScreen(new ContainerScreen(427, 240));
        PoseStack frame = mc.render(0, 0);
        System.out.println("Overlay drew " + frame.drawn.size() + " things, first: " + frame.drawn.subList(0, 4));
        Screen.shiftDown = true;
        // With the wallet at x 301 and slots 20 tall from y 37, y 85 is 48 into the column, so it
        // lands in slot index 2, gold, as long as no earlier coin is disabled.
        mc.mouseClicked(310, 85, 0);
        Screen.shiftDown = false;
        System.out.println("Shift-click on the gold slot: cursor " + steve.f_36096_.m_142621_() + ", client gold " + CoinUtil.goldCoinClient);
        // The same spot clicked without shift, for comparison with the shift-click.
        mc.mouseClicked(310, 85, 0);
        System.out.println("Click again: cursor " + steve.f_36096_.m_142621_() + ", client gold " + CoinUtil.goldCoinClient);
        // The wallet sits right of the chest (x 301), its column of 16 slots from y 37; the move
        // control follows at y 357, with its down arrow 16 pixels into it.
        mc.render(312, 375);
        // y 375 is 18 below the control's top at 357, inside a down arrow that starts 16 in and is
        // 6 tall; x 312 is 11 into the 24-wide control.
        mc.mouseClicked(312, 375, 0);
        System.out.println("Down arrow: wallet now " + DCM.modConfig.gui.walletGuiAxis + "/" + DCM.modConfig.gui.walletGuiPos);
        // Centred on the chest's side now, the wallet starts at y -52, so its up arrow is at y 270.
        mc.render(312, 272);
        // The control now sits at -52 + 320 = 268, so y 272 is 4 into it and inside the up arrow,
        // which starts 2 in.
        mc.mouseClicked(312, 272, 0);
        System.out.println("Up arrow: wallet back at " + DCM.modConfig.gui.walletGuiAxis + "/" + DCM.modConfig.gui.walletGuiPos);
        // Key 80 is GLFW's P; the printout shows clientShowWallet and how much a frame draws after
        // the release.
        mc.keyReleased(80, 0);
        System.out.println("Key P: wallet shown " + DCM.modConfig.gui.clientShowWallet + ", draws " + mc.render(0, 0).drawn.size());
        // Releases the same key a second time, after the state has been printed.
        mc.keyReleased(80, 0);

        // Save, load, death and respawn
        CompoundTag tag = steve.saveWithoutId(new CompoundTag());
        // The key coinslot2 holds wallet slot 2, gold, and the auto-pickup flag is read back as an
        // int, as setAutoPickup takes one.
        System.out.println("Saved gold slot: " + tag.m_128451_("coinslot2") + ", autoPickup " + tag.m_128451_("autoPickup"));
        ServerPlayer respawned = server.respawn(steve);
        System.out.println("Respawned Steve's wallet gold: " + ((PlayerEntityExtension) respawned).getCoinData().getValue(2));
        // Changed in memory only, not saved, so it applies just to the death below.
        DCM.modConfig.loot.dropCoinsOnPlayerDeath = true;
        // A fall with no entity, so no player is the killer.
        respawned.die(new DamageSource("fall", null));
        System.out.println("Steve died and dropped " + items(respawned) + ", client gold " + CoinUtil.goldCoinClient);
    }

    /**
     * Returns the stacks of all item entities in the player's level, whoever dropped them.
     */
    private static List<ItemStack> items(ServerPlayer player) {
        return player.f_19853_.getEntities().stream().filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).getItem()).toList();
    }

    /**
     * Calls playerTouch on every item entity in the level, wherever it lies relative to the
     * player.
     */
    private static void pickUpAll(ServerPlayer player) {
        for (Entity e : player.f_19853_.getEntities()) {
            if (e instanceof ItemEntity item) item.playerTouch(player);
        }
    }
}
