/*
 * Server-side player hooks for the coin wallet. When config keeps coins on death, a clone listener
 * hands the old player's CoinData to the replacement player object, or fills it with zeros if
 * there is none. A pickup listener turns coin item entities into wallet balance for players with
 * auto-pickup on. It matches each of seventeen coin items to a wallet index from 0 to 16, deposits
 * through CoinUtil, and discards the entity. Both listeners reach per-player state only through
 * the PlayerEntityExtension cast.
 */
package uk.co.altemex.coin.events;

import dev.architectury.event.EventResult;
import dev.architectury.event.events.common.PlayerEvent;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

import uk.co.altemex.coin.CoinUtil;
import uk.co.altemex.coin.DCM;
import uk.co.altemex.coin.entity.CoinData;
import uk.co.altemex.coin.entity.PlayerEntityExtension;
import uk.co.altemex.coin.item.ModItems;

public class PlayerEvents
{
    /**
     * Call once during setup. The death-drop setting is read here rather than inside the listener,
     * so changing it later does not add or remove the clone listener.
     */
    public static void registerEvents()
    {
        // Carries coin data over to the new player object when coins are not dropped on death
        if (!DCM.modConfig.loot.dropCoinsOnPlayerDeath)
        {
            // The wonGame flag is ignored, so the same handling applies on every clone.
            PlayerEvent.PLAYER_CLONE.register((oldPlayer, newPlayer, wonGame) ->
            {
                // If we have data for a player, copy it to the new player object
                if (((PlayerEntityExtension)oldPlayer).getCoinData() != null)
                {
                    CoinData oldCoins = ((PlayerEntityExtension)oldPlayer).getCoinData();
                    ((PlayerEntityExtension)newPlayer).setCoinData(oldCoins);
                }
                // Else, if there is no data, enter default values
                else
                {
                    CoinData newCoinData = new CoinData();
                    // Seventeen zeros, one per wallet index, matching the seventeen coin items
                    // handled below.
                    newCoinData.setAll(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
                    ((PlayerEntityExtension)newPlayer).setCoinData(newCoinData);
                }
            });
        }

        // Intercept coin entities for a player with autopickup enabled
        PlayerEvent.PICKUP_ITEM_PRE.register((player, entity, stack) ->
        {
            // All three conditions must hold. The third one, on f_19853_, guards the ServerPlayer
            // casts in the branches below. A player failing any condition skips every branch and
            // reaches pass.
            if (((PlayerEntityExtension)player).isAutoPickupEnabled() && DCM.modConfig.gui.walletEnabled && !player.f_19853_.m_5776_()) {
                // Each branch repeats the same four steps and differs only in the item and the
                // wallet index. It deposits the stack's m_41613_ amount at that index, fires the
                // criteria trigger, calls m_41764_(0) on the stack, and then discards the item
                // entity. The trigger runs before m_41764_(0), so it receives the stack as it was
                // picked up.
                if (stack.m_41720_() == ModItems.COPPER_COIN.get()) {
                    CoinUtil.depositCoins((ServerPlayer) player, 0, stack.m_41613_());
                    CriteriaTriggers.f_10571_.m_43149_((ServerPlayer) player, player.m_150109_(), stack);
                    stack.m_41764_(0);
                    entity.m_142687_(Entity.RemovalReason.DISCARDED);

                    // interruptTrue stops the event from reaching later listeners. The entity is
                    // already discarded at this point.
                    return EventResult.interruptTrue();
                }
                if (stack.m_41720_() == ModItems.IRON_COIN.get()) {
                    CoinUtil.depositCoins((ServerPlayer) player, 1, stack.m_41613_());
                    CriteriaTriggers.f_10571_.m_43149_((ServerPlayer) player, player.m_150109_(), stack);
                    stack.m_41764_(0);
                    entity.m_142687_(Entity.RemovalReason.DISCARDED);

                    return EventResult.interruptTrue();
                }
                if (stack.m_41720_() == ModItems.GOLD_COIN.get()) {
                    CoinUtil.depositCoins((ServerPlayer) player, 2, stack.m_41613_());
                    CriteriaTriggers.f_10571_.m_43149_((ServerPlayer) player, player.m_150109_(), stack);
                    stack.m_41764_(0);
                    entity.m_142687_(Entity.RemovalReason.DISCARDED);

                    return EventResult.interruptTrue();
                }
                if (stack.m_41720_() == ModItems.PLATINUM_COIN.get()) {
                    CoinUtil.depositCoins((ServerPlayer) player, 3, stack.m_41613_());
                    CriteriaTriggers.f_10571_.m_43149_((ServerPlayer) player, player.m_150109_(), stack);
                    stack.m_41764_(0);
                    entity.m_142687_(Entity.RemovalReason.DISCARDED);

                    return EventResult.interruptTrue();
                }
                // Tokens take index 4, the slot /currency get labels Tokens.
                if (stack.m_41720_() == ModItems.TOKEN.get()) {
                    CoinUtil.depositCoins((ServerPlayer) player, 4, stack.m_41613_());
                    CriteriaTriggers.f_10571_.m_43149_((ServerPlayer) player, player.m_150109_(), stack);
                    stack.m_41764_(0);
                    entity.m_142687_(Entity.RemovalReason.DISCARDED);

                    return EventResult.interruptTrue();
                }
                // Indices 5 to 16 continue the command suggestion order: tin, nickel, silver,
                // steel, bronze, brass, osmium, diamond, emerald, ruby, sapphire, topaz.
                if (stack.m_41720_() == ModItems.TIN_COIN.get())
                {
                    CoinUtil.depositCoins((ServerPlayer) player, 5, stack.m_41613_());
                    CriteriaTriggers.f_10571_.m_43149_((ServerPlayer) player, player.m_150109_(), stack);
                    stack.m_41764_(0);
                    entity.m_142687_(Entity.RemovalReason.DISCARDED);

                    return EventResult.interruptTrue();
                }
                if (stack.m_41720_() == ModItems.NICKEL_COIN.get())
                {
                    CoinUtil.depositCoins((ServerPlayer) player, 6, stack.m_41613_());
                    CriteriaTriggers.f_10571_.m_43149_((ServerPlayer) player, player.m_150109_(), stack);
                    stack.m_41764_(0);
                    entity.m_142687_(Entity.RemovalReason.DISCARDED);

                    return EventResult.interruptTrue();
                }
                if (stack.m_41720_() == ModItems.SILVER_COIN.get())
                {
                    CoinUtil.depositCoins((ServerPlayer) player, 7, stack.m_41613_());
                    CriteriaTriggers.f_10571_.m_43149_((ServerPlayer) player, player.m_150109_(), stack);
                    stack.m_41764_(0);
                    entity.m_142687_(Entity.RemovalReason.DISCARDED);

                    return EventResult.interruptTrue();
                }
                if (stack.m_41720_() == ModItems.STEEL_COIN.get())
                {
                    CoinUtil.depositCoins((ServerPlayer) player, 8, stack.m_41613_());
                    CriteriaTriggers.f_10571_.m_43149_((ServerPlayer) player, player.m_150109_(), stack);
                    stack.m_41764_(0);
                    entity.m_142687_(Entity.RemovalReason.DISCARDED);

                    return EventResult.interruptTrue();
                }
                if (stack.m_41720_() == ModItems.BRONZE_COIN.get())
                {
                    CoinUtil.depositCoins((ServerPlayer) player, 9, stack.m_41613_());
                    CriteriaTriggers.f_10571_.m_43149_((ServerPlayer) player, player.m_150109_(), stack);
                    stack.m_41764_(0);
                    entity.m_142687_(Entity.RemovalReason.DISCARDED);

                    return EventResult.interruptTrue();
                }
                if (stack.m_41720_() == ModItems.BRASS_COIN.get())
                {
                    CoinUtil.depositCoins((ServerPlayer) player, 10, stack.m_41613_());
                    CriteriaTriggers.f_10571_.m_43149_((ServerPlayer) player, player.m_150109_(), stack);
                    stack.m_41764_(0);
                    entity.m_142687_(Entity.RemovalReason.DISCARDED);

                    return EventResult.interruptTrue();
                }
                if (stack.m_41720_() == ModItems.OSMIUM_COIN.get())
                {
                    CoinUtil.depositCoins((ServerPlayer) player, 11, stack.m_41613_());
                    CriteriaTriggers.f_10571_.m_43149_((ServerPlayer) player, player.m_150109_(), stack);
                    stack.m_41764_(0);
                    entity.m_142687_(Entity.RemovalReason.DISCARDED);

                    return EventResult.interruptTrue();
                }
                if (stack.m_41720_() == ModItems.DIAMOND_COIN.get())
                {
                    CoinUtil.depositCoins((ServerPlayer) player, 12, stack.m_41613_());
                    CriteriaTriggers.f_10571_.m_43149_((ServerPlayer) player, player.m_150109_(), stack);
                    stack.m_41764_(0);
                    entity.m_142687_(Entity.RemovalReason.DISCARDED);

                    return EventResult.interruptTrue();
                }
                if (stack.m_41720_() == ModItems.EMERALD_COIN.get())
                {
                    CoinUtil.depositCoins((ServerPlayer) player, 13, stack.m_41613_());
                    CriteriaTriggers.f_10571_.m_43149_((ServerPlayer) player, player.m_150109_(), stack);
                    stack.m_41764_(0);
                    entity.m_142687_(Entity.RemovalReason.DISCARDED);

                    return EventResult.interruptTrue();
                }
                if (stack.m_41720_() == ModItems.RUBY_COIN.get())
                {
                    CoinUtil.depositCoins((ServerPlayer) player, 14, stack.m_41613_());
                    CriteriaTriggers.f_10571_.m_43149_((ServerPlayer) player, player.m_150109_(), stack);
                    stack.m_41764_(0);
                    entity.m_142687_(Entity.RemovalReason.DISCARDED);

                    return EventResult.interruptTrue();
                }
                if (stack.m_41720_() == ModItems.SAPPHIRE_COIN.get())
                {
                    CoinUtil.depositCoins((ServerPlayer) player, 15, stack.m_41613_());
                    CriteriaTriggers.f_10571_.m_43149_((ServerPlayer) player, player.m_150109_(), stack);
                    stack.m_41764_(0);
                    entity.m_142687_(Entity.RemovalReason.DISCARDED);

                    return EventResult.interruptTrue();
                }
                // Topaz takes the highest index, 16, which is the last slot read by the /currency
                // printouts.
                if (stack.m_41720_() == ModItems.TOPAZ_COIN.get())
                {
                    CoinUtil.depositCoins((ServerPlayer) player, 16, stack.m_41613_());
                    CriteriaTriggers.f_10571_.m_43149_((ServerPlayer) player, player.m_150109_(), stack);
                    stack.m_41764_(0);
                    entity.m_142687_(Entity.RemovalReason.DISCARDED);

                    return EventResult.interruptTrue();
                }
            }

            // Reached for any item that is not one of the seventeen coins, and whenever a
            // condition above fails. Passing lets other listeners and the default handling
            // proceed.
            return EventResult.pass();
        });
    }
}
