/*
 * Checks the wallet on each player: saving it to and loading it from a CompoundTag, dropping or
 * keeping it on death, and carrying it to the new player on respawn. setUp resets the game and
 * deposits RICH into Steve, so every test starts with those amounts in his wallet and in
 * CoinUtil's client counts. Behaviour is switched with DCM.modConfig fields, and wallets are read
 * back through slots.
 */
package uk.co.altemex.coin;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.stream.IntStream;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import uk.co.altemex.coin.entity.CoinData;
import uk.co.altemex.coin.entity.PlayerEntityExtension;

class WalletTest {
    // 5 copper, 70 gold, 3 topaz
    static final int[] RICH = {5, 0, 70, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 3};
    static final int[] EMPTY = new int[17];

    @BeforeEach
    void setUp() {
        Game.reset();
        // Deposits through CoinUtil.depositCoins for all 17 slots, zero amounts included; the
        // death test checks this also set the client gold count to 70.
        for (int i = 0; i < 17; i++) CoinUtil.depositCoins(Game.steve, i, RICH[i]);
    }

    static int[] slots(Player player) {
        CoinData coins = ((PlayerEntityExtension) player).getCoinData();
        return IntStream.range(0, 17).map(coins::getValue).toArray();
    }

    @Test
    void saveAndLoadCarryWalletAndAutoPickup() {
        // Saving writes one coinslot entry per slot plus autoPickup, which is 1 while auto pickup
        // is on.
        CompoundTag tag = Game.steve.saveWithoutId(new CompoundTag());
        assertEquals(70, tag.m_128451_("coinslot2"));
        assertEquals(3, tag.m_128451_("coinslot16"));
        assertEquals(1, tag.m_128451_("autoPickup"));
        // A tag with no wallet keys empties the wallet on load, and auto pickup still reads as on
        // afterwards.
        Game.steve.load(new CompoundTag());
        assertArrayEquals(EMPTY, slots(Game.steve));
        assertTrue(((PlayerEntityExtension) Game.steve).isAutoPickupEnabled());
        ((PlayerEntityExtension) Game.alex).setAutoPickup(0);
        Game.alex.load(tag);
        assertArrayEquals(RICH, slots(Game.alex));
        assertTrue(((PlayerEntityExtension) Game.alex).isAutoPickupEnabled());
    }

    @Test
    void deathDropsEachSlotAtPlayerAndEmptiesClientWallet() {
        DCM.modConfig.loot.dropCoinsOnPlayerDeath = true;
        Vec3 pos = new Vec3(4, 70, -2);
        Game.steve.setPos(pos);
        assertEquals(70, CoinUtil.goldCoinClient);
        Game.steve.die(new DamageSource("fall", null));
        // Steve is moved to the origin after dying, so the position check below is made against
        // where he died, not where he is now.
        Game.steve.setPos(Vec3.ZERO);
        // One stack per non-empty slot, in slot order; slots holding 0 give no stack.
        assertEquals("[5 item.dotcoinmod.copper_coin, 70 item.dotcoinmod.gold_coin, 3 item.dotcoinmod.topaz_coin]",
                Game.droppedItems().toString());
        assertTrue(Game.server.overworld.getEntities().stream().map(Entity::m_20182_).allMatch(pos::equals));
        assertArrayEquals(EMPTY, slots(Game.steve));
        assertEquals(0, CoinUtil.copperCoinClient + CoinUtil.goldCoinClient + CoinUtil.topazCoinClient);
    }

    @Test
    void deathKeepsWalletByDefaultOrUnderKeepInventoryAndRespawnCarriesItOver() {
        Game.steve.die(new DamageSource("fall", null));
        assertTrue(Game.droppedItems().isEmpty());
        ServerPlayer respawned = Game.server.respawn(Game.steve);
        assertArrayEquals(RICH, slots(respawned));

        DCM.modConfig.loot.dropCoinsOnPlayerDeath = true;
        // Coin dropping is now on, but with this game rule also set true the next death still
        // drops nothing.
        Game.server.overworld.m_46469_().set(GameRules.f_46133_, true);
        respawned.die(new DamageSource("fall", null));
        assertTrue(Game.droppedItems().isEmpty());
        assertArrayEquals(RICH, slots(Game.server.respawn(respawned)));
    }

    @Test
    void disabledWalletIsNeitherSavedLoadedNorDropped() {
        // Drop-on-death is on as well, so the empty drop list below comes from the wallet switch
        // alone.
        DCM.modConfig.gui.walletEnabled = false;
        DCM.modConfig.loot.dropCoinsOnPlayerDeath = true;
        CompoundTag tag = Game.steve.saveWithoutId(new CompoundTag());
        assertFalse(tag.m_128441_("coinslot0") || tag.m_128441_("autoPickup"));
        Game.steve.load(new CompoundTag());
        Game.steve.die(new DamageSource("fall", null));
        assertTrue(Game.droppedItems().isEmpty());
        // The wallet still holds RICH after both the load and the death.
        assertArrayEquals(RICH, slots(Game.steve));
    }
}
