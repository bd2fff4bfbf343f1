/*
 * Gives each player a coin wallet of seventeen slots plus an auto-pickup flag, kept in the
 * coinData and autoPickup fields. The wallet is written into the player's save data as keys
 * "coinslot0" to "coinslot16" and "autoPickup", and read back on load. On death it drops each slot
 * as a coin stack and zeroes the wallet. Saving, loading and dropping all do nothing unless the
 * wallet is enabled in DCM.modConfig.gui. Other code reaches the wallet through
 * PlayerEntityExtension: getCoinData creates an all-zero wallet on first use, and setCoinData
 * replaces it outright.
 */
package uk.co.altemex.coin.mixin;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import uk.co.altemex.coin.CoinUtil;
import uk.co.altemex.coin.DCM;
import uk.co.altemex.coin.entity.CoinData;
import uk.co.altemex.coin.entity.PlayerEntityExtension;

@Mixin(Player.class)
public abstract class MixinPlayer implements PlayerEntityExtension {

    /**
     * Stays null until a save, load, getCoinData or setCoinData call fills it; dropCoins skips the
     * whole drop while it is still null.
     */
    private CoinData coinData;
    /**
     * Stored as an int so it can go straight into NBT; only the value 1 counts as enabled, and the
     * default of 1 stands for saves that lack the key.
     */
    private int autoPickup = 1;

    /**
     * Injected at RETURN so the wallet keys are added after the player's own data has been written
     * into the same tag.
     */
    @Inject(method = "addAdditionalSaveData", at = @At("RETURN"))
    public void injectWriteSaveData(CompoundTag nbt, CallbackInfo ci) {
        if (DCM.modConfig.gui.walletEnabled) {
            // Creates a wallet here so the seventeen getValue calls below have an object to read,
            // even if nothing ever loaded or set one.
            if (coinData == null) {
                coinData = new CoinData();
            }
            // Each key name must match the one read back in injectReadSaveData; slot index i is
            // also the index passed to CoinUtil.generateCoinStack in dropCoins.
            nbt.m_128405_("coinslot0", coinData.getValue(0));
            nbt.m_128405_("coinslot1", coinData.getValue(1));
            nbt.m_128405_("coinslot2", coinData.getValue(2));
            nbt.m_128405_("coinslot3", coinData.getValue(3));
            nbt.m_128405_("coinslot4", coinData.getValue(4));
            nbt.m_128405_("coinslot5", coinData.getValue(5));
            nbt.m_128405_("coinslot6", coinData.getValue(6));
            nbt.m_128405_("coinslot7", coinData.getValue(7));
            nbt.m_128405_("coinslot8", coinData.getValue(8));
            nbt.m_128405_("coinslot9", coinData.getValue(9));
            nbt.m_128405_("coinslot10", coinData.getValue(10));
            nbt.m_128405_("coinslot11", coinData.getValue(11));
            nbt.m_128405_("coinslot12", coinData.getValue(12));
            nbt.m_128405_("coinslot13", coinData.getValue(13));
            nbt.m_128405_("coinslot14", coinData.getValue(14));
            nbt.m_128405_("coinslot15", coinData.getValue(15));
            nbt.m_128405_("coinslot16", coinData.getValue(16));
            nbt.m_128405_("autoPickup", autoPickup);
        }
    }

    /**
     * Every load builds a fresh wallet; a slot key missing from the tag reads as 0 through
     * CompoundTag's int getter.
     */
    @Inject(method = "readAdditionalSaveData", at = @At("RETURN"))
    public void injectReadSaveData(CompoundTag nbt, CallbackInfo ci) {
        if (DCM.modConfig.gui.walletEnabled) {
            coinData = new CoinData();
            coinData.setValue(0, nbt.m_128451_("coinslot0"));
            coinData.setValue(1, nbt.m_128451_("coinslot1"));
            coinData.setValue(2, nbt.m_128451_("coinslot2"));
            coinData.setValue(3, nbt.m_128451_("coinslot3"));
            coinData.setValue(4, nbt.m_128451_("coinslot4"));
            coinData.setValue(5, nbt.m_128451_("coinslot5"));
            coinData.setValue(6, nbt.m_128451_("coinslot6"));
            coinData.setValue(7, nbt.m_128451_("coinslot7"));
            coinData.setValue(8, nbt.m_128451_("coinslot8"));
            coinData.setValue(9, nbt.m_128451_("coinslot9"));
            coinData.setValue(10, nbt.m_128451_("coinslot10"));
            coinData.setValue(11, nbt.m_128451_("coinslot11"));
            coinData.setValue(12, nbt.m_128451_("coinslot12"));
            coinData.setValue(13, nbt.m_128451_("coinslot13"));
            coinData.setValue(14, nbt.m_128451_("coinslot14"));
            coinData.setValue(15, nbt.m_128451_("coinslot15"));
            coinData.setValue(16, nbt.m_128451_("coinslot16"));
            // Checked with a contains test because a missing key would read as 0 and switch
            // auto-pickup off; without the key, the current value (1 by default) is kept.
            if (nbt.m_128441_("autoPickup")) {
                autoPickup = nbt.m_128451_("autoPickup");
            }
        }
    }




    /**
     * Runs at TAIL, after the player's own inventory has been dropped, so the wallet coins fall
     * with it.
     */
    @Inject(method = "dropEquipment", at = @At("TAIL"))
    public void dropCoins(CallbackInfo ci) {
        Level level = getInstance().f_19853_;
        // The wallet is dropped only when all four checks pass; keepInventory keeps it, like the inventory.
        if (!level.f_46443_ && DCM.modConfig.gui.walletEnabled && DCM.modConfig.loot.dropCoinsOnPlayerDeath && !level.m_46469_().m_46207_(GameRules.f_46133_)) {
            //Only handle players
            if (getInstance() instanceof Player) {
                // The cast to ServerPlayer is needed for both the drop call and sendChangedData
                // below.
                ServerPlayer player = ((ServerPlayer) getInstance());
                // A null wallet means no save, load or accessor has touched this player, so there
                // is nothing to drop.
                if (coinData != null) {
                    //Drop the coins of each wallet slot at the player
                    player.m_7197_(CoinUtil.generateCoinStack(0, coinData.getValue(0)), true, false);
                    player.m_7197_(CoinUtil.generateCoinStack(1, coinData.getValue(1)), true, false);
                    player.m_7197_(CoinUtil.generateCoinStack(2, coinData.getValue(2)), true, false);
                    player.m_7197_(CoinUtil.generateCoinStack(3, coinData.getValue(3)), true, false);
                    player.m_7197_(CoinUtil.generateCoinStack(4, coinData.getValue(4)), true, false);
                    player.m_7197_(CoinUtil.generateCoinStack(5, coinData.getValue(5)), true, false);
                    player.m_7197_(CoinUtil.generateCoinStack(6, coinData.getValue(6)), true, false);
                    player.m_7197_(CoinUtil.generateCoinStack(7, coinData.getValue(7)), true, false);
                    player.m_7197_(CoinUtil.generateCoinStack(8, coinData.getValue(8)), true, false);
                    player.m_7197_(CoinUtil.generateCoinStack(9, coinData.getValue(9)), true, false);
                    player.m_7197_(CoinUtil.generateCoinStack(10, coinData.getValue(10)), true, false);
                    player.m_7197_(CoinUtil.generateCoinStack(11, coinData.getValue(11)), true, false);
                    player.m_7197_(CoinUtil.generateCoinStack(12, coinData.getValue(12)), true, false);
                    player.m_7197_(CoinUtil.generateCoinStack(13, coinData.getValue(13)), true, false);
                    player.m_7197_(CoinUtil.generateCoinStack(14, coinData.getValue(14)), true, false);
                    player.m_7197_(CoinUtil.generateCoinStack(15, coinData.getValue(15)), true, false);
                    player.m_7197_(CoinUtil.generateCoinStack(16, coinData.getValue(16)), true, false);
                    //Empty the wallet and send the change to the player
                    coinData.setAll(0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0);
                    // Sends the zeroed wallet to the player so their view matches the emptied
                    // server-side state.
                    coinData.sendChangedData(player);
                }

            }
        }
    }

    /**
     * The double cast through Object lets the mixin class refer to itself as the Player it is
     * merged into.
     */
    private Player getInstance() {
        return ((Player) (Object) this);
    }

    @Override
    public CoinData getCoinData() {
        // Creates the wallet lazily and zeroes all seventeen slots explicitly, so callers never
        // get null from this accessor.
        if (coinData == null) {
            coinData = new CoinData();
            coinData.setAll(0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0);
        }
        return coinData;
    }

    @Override
    public void setCoinData(CoinData coinData) {
        // Replaces the wallet as a whole; a null argument brings back the lazy creation in
        // getCoinData.
        this.coinData = coinData;

    }

    @Override
    public void setAutoPickup(int autoPickup) {
        this.autoPickup = autoPickup;
    }

    @Override
    public boolean isAutoPickupEnabled() {
        // Any value other than exactly 1, including 0 or 2, reads as disabled.
        return autoPickup == 1;
    }
}
