package uk.co.altemex.coin.events;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

import uk.co.altemex.coin.DCM;
import uk.co.altemex.coin.packet.PacketHandler;
import uk.co.altemex.coin.packet.SendAutoPickupPacket;
import uk.co.altemex.coin.packet.SendCoinInventoryPacket;
import uk.co.altemex.coin.packet.SendServerCoinConfigPacket;

/**
 * Pushes coin state across when a player joins a world: the server sends its coin settings and
 * the wallet to the client, and the client reports its auto-pickup setting to the server.
 */
public class WorldJoinEvent {
    public static void onWorldLogin(Player player) {
        // On the server, send to the client; on the client, report auto-pickup to the server.
        if(!player.f_19853_.f_46443_) {
            ServerPlayer serverPlayer = (ServerPlayer) player;

            // Arguments are positional and must match the packet constructor: rate, order, then 16
            // disable flags from copper to topaz, then wallet and auto-pickup.
            PacketHandler.sendToClient(new SendServerCoinConfigPacket(
                    DCM.modConfig.coinConfig.conversionRate,
                    DCM.modConfig.coinConfig.coinConversionOrder,
                    DCM.modConfig.coinConfig.disableCopperCoin,
                    DCM.modConfig.coinConfig.disableIronCoin,
                    DCM.modConfig.coinConfig.disableGoldCoin,
                    DCM.modConfig.coinConfig.disablePlatinumCoin,
                    DCM.modConfig.coinConfig.disableTinCoin,
                    DCM.modConfig.coinConfig.disableNickelCoin,
                    DCM.modConfig.coinConfig.disableSilverCoin,
                    DCM.modConfig.coinConfig.disableSteelCoin,
                    DCM.modConfig.coinConfig.disableBronzeCoin,
                    DCM.modConfig.coinConfig.disableBrassCoin,
                    DCM.modConfig.coinConfig.disableOsmiumCoin,
                    DCM.modConfig.coinConfig.disableDiamondCoin,
                    DCM.modConfig.coinConfig.disableEmeraldCoin,
                    DCM.modConfig.coinConfig.disableRubyCoin,
                    DCM.modConfig.coinConfig.disableSapphireCoin,
                    DCM.modConfig.coinConfig.disableTopazCoin,
                    DCM.modConfig.gui.walletEnabled,
                    DCM.modConfig.loot.serverAllowAutoPickup
            ), serverPlayer);

            // The inventory packet goes out only when the wallet is enabled, and only after the
            // config packet.
            if(DCM.modConfig.gui.walletEnabled) PacketHandler.sendToClient(new SendCoinInventoryPacket(serverPlayer), serverPlayer);
        } else {
            PacketHandler.sendToServer(new SendAutoPickupPacket(DCM.modConfig.loot.autoPickup));
        }
    }

}
