/*
 * Defines the /currency and /pay server commands, which read, overwrite and transfer a player's
 * per-type coin counts held in CoinData. register subscribes to the command registration event.
 * When that event fires, loadCommands attaches the get, set and pay argument trees to two static
 * literal builders, and those builders are then passed to the dispatcher. Each executor turns a
 * type word into an index with CoinUtil.typeId, reads or changes that CoinData slot, and pushes
 * changes with sendChangedData. Indices 0 to 16 follow the copper-to-topaz order used by both the
 * suggestion list and the wallet printouts.
 */
package uk.co.altemex.coin.commands;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import dev.architectury.event.events.common.CommandRegistrationEvent;

import java.util.concurrent.CompletableFuture;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

import uk.co.altemex.coin.CoinUtil;
import uk.co.altemex.coin.DCM;
import uk.co.altemex.coin.entity.CoinData;
import uk.co.altemex.coin.entity.PlayerEntityExtension;

public class ModCommands {

    /**
     * Root literals shared by two methods: loadCommands adds child nodes to them and register
     * hands them to the dispatcher. The children must be attached before dispatch.register runs.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> currencyCommand = Commands.m_82127_("currency");
    private static LiteralArgumentBuilder<CommandSourceStack> payCommand = Commands.m_82127_("pay");

    /**
     * This only subscribes a listener. The commands are built and registered later, when the
     * platform fires the registration event.
     */
    public static void register()
    {
        CommandRegistrationEvent.EVENT.register((dispatch, registry, select) ->
        {
            // Builds the child nodes first, so the dispatcher receives the complete trees.
            loadCommands();
            dispatch.register(currencyCommand);
            dispatch.register(payCommand);
        });
    }

    /**
     * Builds three paths: /currency get with an optional player, /currency set player type amount,
     * and /pay player type amount. Brigadier bounds each amount to 0 through walletMaxSlotSize,
     * read from config when this runs, so larger values are rejected before any executor is
     * reached.
     */
    private static void loadCommands()
    {
        // Register initial /currency command; viewing another player's wallet needs permission level 4
        currencyCommand.then(Commands.m_82127_("get")
                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                        .requires(source -> {
                            // This check gates only the player child. The bare /currency get
                            // below, which shows the caller's own wallet, has no requires.
                            return source.m_6761_(4);
                        })
                        .executes(context -> getCurrencyOther(context.getSource(), EntityArgument.m_91474_(context, "player"))))
                .executes(context -> getCurrency(context.getSource()))
        );

        // Register /currency set command
        currencyCommand.then(Commands.m_82127_("set")
                .requires(source -> {
                    // The check sits on the set literal itself, so it hides every node beneath it.
                    // Under get, only the player branch is gated.
                    return source.m_6761_(4);
                })
                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                        .then(Commands.m_82129_("type", StringArgumentType.word())
                                .suggests(ModCommands::wordArgumentSuggestions)
                                .then(Commands.m_82129_("amount", IntegerArgumentType.integer(0, DCM.modConfig.gui.walletMaxSlotSize))

                                        .executes(context -> setCurrency(
                                                context.getSource(),
                                                EntityArgument.m_91474_(context, "player"),
                                                StringArgumentType.getString(context, "type"),
                                                IntegerArgumentType.getInteger(context, "amount"))
                                        )
                                )
                        )));

        // Register /pay command
        payCommand.then(Commands.m_82129_("player", EntityArgument.m_91466_())
                .then(Commands.m_82129_("type", StringArgumentType.word())
                        .suggests(ModCommands::wordArgumentSuggestions)
                        .then(Commands.m_82129_("amount", IntegerArgumentType.integer(0, DCM.modConfig.gui.walletMaxSlotSize))

                                .executes(context -> sendCurrency(
                                        context.getSource(),
                                        EntityArgument.m_91474_(context, "player"),
                                        StringArgumentType.getString(context, "type"),
                                        IntegerArgumentType.getInteger(context, "amount"))
                                )
                        )
                ));
    }

    /**
     * Offers the seventeen type words in wallet-index order. Brigadier does not limit input to
     * these words, so an unlisted word still reaches the executor and is rejected there when
     * typeId yields -1.
     */
    private static CompletableFuture<Suggestions> wordArgumentSuggestions(
            CommandContext<CommandSourceStack> context,
            SuggestionsBuilder builder) {
        // Provide the word suggestions
        return builder.suggest("copper")
                .suggest("iron")
                .suggest("gold")
                .suggest("platinum")
                .suggest("token")
                .suggest("tin")
                .suggest("nickel")
                .suggest("silver")
                .suggest("steel")
                .suggest("bronze")
                .suggest("brass")
                .suggest("osmium")
                .suggest("diamond")
                .suggest("emerald")
                .suggest("ruby")
                .suggest("sapphire")
                .suggest("topaz")
                .buildFuture();
    }

    /**
     * Moves coins of one type from the player running the command to receiver. It acts only when
     * the source entity is a Player; any other source changes nothing and returns 1. It returns 0
     * only for an unknown type word.
     */
    private static int sendCurrency(CommandSourceStack source, ServerPlayer receiver, String type, int amount) {
        Entity senderEntity = source.m_81373_();
        if (senderEntity instanceof Player) {
            ServerPlayer sender = (ServerPlayer) senderEntity;
            CoinData senderCoins = ((PlayerEntityExtension)sender).getCoinData();

            int typeInt = CoinUtil.typeId(type);

            if (typeInt == -1)
            {
                source.m_81352_(Component.m_237113_("Failed to send " + type + " to " + receiver.m_7755_().getString() + " using typeInt " + typeInt + "! Contact mod developer."));
                return 0;
            }
            else if (senderCoins.getValue(typeInt) >= amount)
            {
                // Example: the sender holds 10 gold and pays 4. Index 2 receives 4 on the
                // receiver, and the sender's slot is then set to 10 - 4 = 6. The balance check
                // above keeps this result at zero or more.
                CoinUtil.depositCoins(receiver, typeInt, amount);
                senderCoins.setValue(typeInt, senderCoins.getValue(typeInt) - amount);
                // Pushes the sender's updated CoinData to the sender.
                senderCoins.sendChangedData(sender);
                source.m_81354_(Component.m_237113_("Sent " + amount + " " + type + " coins to " + receiver.m_7755_().getString()), true);
                receiver.m_5661_(Component.m_237113_(sender.m_7755_().getString() + " sent you " + amount + " " + type + " coins!"), true);
            }
            else
            {
                // On insufficient funds nothing changes, and the method still returns 1.
                source.m_81352_(Component.m_237113_("Insufficient funds!"));
            }
        }
        return 1;
    }

    /**
     * Overwrites one coin type on player with value, which the argument bounds keep within 0 to
     * walletMaxSlotSize. The Player check applies to the command source, not to the target, so
     * only a player-run command takes effect.
     */
    private static int setCurrency(CommandSourceStack source, ServerPlayer player, String type, int value)
    {
        Entity senderEntity = source.m_81373_();
        if (senderEntity instanceof Player) {
            CoinData coins = ((PlayerEntityExtension)player).getCoinData();

            // An unknown type word reports failure and returns 0 before any slot is touched.
            if (CoinUtil.typeId(type) == -1)
            {
                source.m_81352_(Component.m_237113_("Failed to set " + type + " to " + value));
                return 0;
            }
            coins.setValue(CoinUtil.typeId(type), value);
            // Pushes the new value to the target player, who may not be the one who ran the
            // command.
            coins.sendChangedData(player);
            
            source.m_81354_(Component.m_237113_("Set " + type + " to " + value), true);
        }
        return 1;
    }

    /**
     * Prints the caller's own wallet, with index 4 labelled Tokens. A non-player source gets no
     * output.
     */
    private static int getCurrency(CommandSourceStack source) {
        Entity entity = source.m_81373_();
        if (entity instanceof Player) {
            CoinData coins = ((PlayerEntityExtension)entity).getCoinData();
            String info = "Copper: " + coins.getValue(0) +
                    ", Iron: " + coins.getValue(1) +
                    ", Gold: " + coins.getValue(2) +
                    ", Platinum: " + coins.getValue(3) +
                    ", Tokens: " + coins.getValue(4) +
                    ", Tin: " + coins.getValue(5) +
                    ", Nickel: " + coins.getValue(6) +
                    ", Silver: " + coins.getValue(7) +
                    ", Steel: " + coins.getValue(8) +
                    ", Bronze: " + coins.getValue(9) +
                    ", Brass: " + coins.getValue(10) +
                    ", Osmium: " + coins.getValue(11) +
                    ", Diamond: " + coins.getValue(12) +
                    ", Emerald: " + coins.getValue(13) +
                    ", Ruby: " + coins.getValue(14) +
                    ", Sapphire: " + coins.getValue(15) +
                    ", Topaz: " + coins.getValue(16);

            source.m_81354_(Component.m_237113_(info), false);
        }
        return 1;
    }

    /**
     * Prints another player's wallet in the same order as getCurrency, prefixed with that player's
     * name. There is no Player check on the source, so a non-player source that passes the branch
     * requirement also gets an answer.
     */
    private static int getCurrencyOther(CommandSourceStack source, ServerPlayer player)
    {
        CoinData coins = ((PlayerEntityExtension)player).getCoinData();
        String info = player.m_7755_().getString() + "'s wallet - Copper: " + coins.getValue(0) +
                ", Iron: " + coins.getValue(1) +
                ", Gold: " + coins.getValue(2) +
                ", Platinum: " + coins.getValue(3) +
                ", Tokens: " + coins.getValue(4) +
                ", Tin: " + coins.getValue(5) +
                ", Nickel: " + coins.getValue(6) +
                ", Silver: " + coins.getValue(7) +
                ", Steel: " + coins.getValue(8) +
                ", Bronze: " + coins.getValue(9) +
                ", Brass: " + coins.getValue(10) +
                ", Osmium: " + coins.getValue(11) +
                ", Diamond: " + coins.getValue(12) +
                ", Emerald: " + coins.getValue(13) +
                ", Ruby: " + coins.getValue(14) +
                ", Sapphire: " + coins.getValue(15) +
                ", Topaz: " + coins.getValue(16);

        source.m_81354_(Component.m_237113_(info), false);
        return 1;
    }
}
