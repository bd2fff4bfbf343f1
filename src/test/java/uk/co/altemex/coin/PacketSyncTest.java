/*
 * Checks what the coin mod passes between server and client through Game: settings and the auto
 * pickup choice on join, wallet contents in CoinUtil's static client counts, and where touched
 * stacks end up. joinSam adds a second player, Sam, through the shared client object, then hands
 * that client back to Steve. touch spawns a stack at the origin of a player's level and makes the
 * player touch it; both pickup tests go through it.
 */
package uk.co.altemex.coin;

import static org.junit.jupiter.api.Assertions.*;
import static uk.co.altemex.coin.CoinUtil.*;

import java.util.stream.IntStream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import uk.co.altemex.coin.config.ModConfig;
import uk.co.altemex.coin.entity.CoinData;
import uk.co.altemex.coin.entity.PlayerEntityExtension;
import uk.co.altemex.coin.item.ModItems;

class PacketSyncTest {
    @BeforeEach
    void setUp() {
        Game.reset();
    }

    /**
     * Collects CoinUtil's seventeen static client counts, copper first and topaz last, in wallet
     * slot order; the touch test compares this array slot by slot with the server wallet.
     */
    private static int[] client() {
        return new int[]{copperCoinClient, ironCoinClient, goldCoinClient, platinumCoinClient, tokenClient, tinCoinClient,
                nickelCoinClient, silverCoinClient, steelCoinClient, bronzeCoinClient, brassCoinClient, osmiumCoinClient,
                diamondCoinClient, emeraldCoinClient, rubyCoinClient, sapphireCoinClient, topazCoinClient};
    }

    private static ServerPlayer joinSam() {
        try {
            // The server player is read from the join before the finally block runs, so the client
            // switch below does not change what is returned.
            return Game.mc.joinWorld(Game.server, "Sam", 0).serverPlayer;
        } finally {
            Game.mc.f_91074_ = Game.steve.client;
            // Keeps only the first two entries of the server's player list, which drops Sam from
            // it; callers still use the returned ServerPlayer.
            Game.server.players.subList(2, Game.server.players.size()).clear();
        }
    }

    private static ItemEntity touch(ServerPlayer player, ItemStack stack) {
        ItemEntity entity = new ItemEntity(player.f_19853_, Vec3.ZERO, stack);
        player.f_19853_.addFreshEntity(entity);
        entity.playerTouch(player);
        return entity;
    }

    @Test
    void joinAppliesServerConfigOnClientAndClientsAutoPickupOnServer() {
        ModConfig.CoinConfig coins = DCM.modConfig.coinConfig;
        coins.disableGoldCoin = true;
        coins.conversionRate = 10;
        coins.coinConversionOrder = new String[]{"iron", "gold", "copper"};
        DCM.modConfig.loot.autoPickup = false;
        // Set non-zero first, so the all-zero check below shows the join overwrote the client
        // counts rather than finding them untouched.
        copperCoinClient = 99;
        ServerPlayer sam = joinSam();

        assertTrue(ModItems.GOLD_COIN.get().isDisabled);
        assertArrayEquals(new int[17], client());
        assertFalse(((PlayerEntityExtension) sam).isAutoPickupEnabled());
        // iron's next coin up skips disabled gold to copper, at 10 a coin
        sam.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.IRON_COIN.get(), 10));
        ModItems.IRON_COIN.get().m_7203_(sam.f_19853_, sam, InteractionHand.MAIN_HAND);
        // All 10 iron coins are used up for one copper coin: 10 divided by the rate of 10 gives 1.
        assertEquals(0, sam.m_21120_(InteractionHand.MAIN_HAND).m_41613_());
        ItemStack got = Game.droppedItems().get(0);
        assertEquals(ModItems.COPPER_COIN.get(), got.m_41720_());
        assertEquals(1, got.m_41613_());
    }

    @Test
    void joinSendsWholeWalletOnlyWithWalletOn() {
        // Values 1 to 17 differ in every slot, so a dropped, zeroed or shifted slot makes the
        // comparison fail.
        int[] wallet = IntStream.rangeClosed(1, 17).toArray();
        ((PlayerEntityExtension) Game.steve).getCoinData().setAll(wallet);
        DCM.modConfig.gui.walletEnabled = false;
        Game.server.placeNewPlayer(Game.steve);
        assertArrayEquals(new int[17], client());

        DCM.modConfig.gui.walletEnabled = true;
        Game.server.placeNewPlayer(Game.steve);
        assertArrayEquals(wallet, client());
    }

    @Test
    void touchedCoinsGoToTheirWalletSlotOthersToInventory() {
        // Each slot gets slot + 3 coins, from 3 for slot 0 to 19 for slot 16, so no slot is zero
        // and each total is distinct.
        int[] want = new int[17];
        for (int slot = 0; slot < 17; slot++) {
            want[slot] = slot + 3;
            ItemEntity coin = touch(Game.steve, CoinUtil.generateCoinStack(slot, slot + 3));
            assertTrue(coin.isRemoved());
        }
        CoinData wallet = ((PlayerEntityExtension) Game.steve).getCoinData();
        assertArrayEquals(want, IntStream.range(0, 17).map(wallet::getValue).toArray());
        assertArrayEquals(want, client());
        assertTrue(Game.steve.m_150109_().items.stream().allMatch(ItemStack::m_41619_));

        Item stick = new Item(new Item.Properties());
        touch(Game.steve, new ItemStack(stick, 5));
        assertEquals(5, Game.steve.m_150109_().countItem(stick));

        // With the wallet off even coins go to the inventory: all 12 gold land there and gold's
        // slot 2 keeps the 5 (2 + 3) from the loop.
        DCM.modConfig.gui.walletEnabled = false;
        touch(Game.steve, new ItemStack(ModItems.GOLD_COIN.get(), 12));
        assertEquals(12, Game.steve.m_150109_().countItem(ModItems.GOLD_COIN.get()));
        assertEquals(5, wallet.getValue(2));
    }

    @Test
    void serverRefusesAutoPickupWhenNotAllowed() {
        DCM.modConfig.loot.serverAllowAutoPickup = false;
        ServerPlayer sam = joinSam();
        assertFalse(((PlayerEntityExtension) sam).isAutoPickupEnabled());

        // With auto pickup refused, the 12 gold coins go to the inventory and the wallet's gold
        // slot stays at 0.
        touch(sam, new ItemStack(ModItems.GOLD_COIN.get(), 12));
        assertEquals(12, sam.m_150109_().countItem(ModItems.GOLD_COIN.get()));
        assertEquals(0, ((PlayerEntityExtension) sam).getCoinData().getValue(2));
    }
}
