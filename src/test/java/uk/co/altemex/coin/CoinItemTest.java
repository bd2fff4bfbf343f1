/*
 * Tests coin use and coin tooltips in the shared Game after each Game.reset(). Config changes are
 * followed by running LifecycleEvent.SETUP again, as disableIron and the rate test do, before
 * results are checked. The tests cover display names ordered by currencyId, converting up (and
 * down while shift is held), skipping disabled neighbours, coins that convert nothing, and
 * refusals that keep the stack and post a chat line.
 */
package uk.co.altemex.coin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.architectury.event.events.common.LifecycleEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import uk.co.altemex.coin.item.BasicCoin;
import uk.co.altemex.coin.item.ModItems;

class CoinItemTest {
    @BeforeEach
    void setUp() {
        Game.reset();
    }

    private static String use(Player player, BasicCoin coin, int count) {
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(coin, count));
        coin.m_7203_(player.f_19853_, player, InteractionHand.MAIN_HAND);
        // The result is the hand stack, a space, then the list of items lying in the world, for
        // example "50 item.dotcoinmod.copper_coin [1 item.dotcoinmod.iron_coin]".
        String result = player.m_21120_(InteractionHand.MAIN_HAND) + " " + Game.droppedItems();
        // Discarding every entity after reading keeps this call's drops out of the next call's
        // list.
        Game.server.overworld.getEntities().forEach(e -> e.m_142687_(Entity.RemovalReason.DISCARDED));
        return result;
    }

    private static List<String> tooltip(BasicCoin coin) {
        List<Component> lines = new ArrayList<>();
        // Builds the tooltip for a fresh one-item stack and keeps only the text of each line.
        coin.m_7373_(new ItemStack(coin), Game.steve.f_19853_, lines, TooltipFlag.NORMAL);
        return lines.stream().map(Component::getString).toList();
    }

    private static void disableIron() {
        DCM.modConfig.coinConfig.disableIronCoin = true;
        // Runs setup again so the coin items pick up the changed config before they are used.
        LifecycleEvent.SETUP.invoker().run();
    }

    @Test
    void coinsAreNamedConvertUpAndDownAndTellHowInTooltips() {
        // When sorted by currencyId the token sits at id 4, between Platinum Coin and Tin Coin.
        assertEquals("Copper Coin,Iron Coin,Gold Coin,Platinum Coin,Token,Tin Coin,Nickel Coin,Silver Coin,Steel Coin,"
                + "Bronze Coin,Brass Coin,Osmium Coin,Diamond Coin,Emerald Coin,Ruby Coin,Sapphire Coin,Topaz Coin",
                String.join(",", Stream.concat(Stream.of(ModItems.TOKEN), ModItems.ALL_COINS.stream())
                        .map(c -> c.get()).sorted((a, b) -> a.currencyId - b.currencyId)
                        .map(c -> Component.m_237115_(c.m_5524_()).getString()).toList()));

        // At the default rate of 100, a stack of 150 copper converts once: 100 become 1 iron
        // dropped in the world and 50 stay in hand.
        assertEquals("50 item.dotcoinmod.copper_coin [1 item.dotcoinmod.iron_coin]", use(Game.steve, ModItems.COPPER_COIN.get(), 150));
        Game.steve.setShiftKeyDown(true);
        // With shift held, one of two gold converts down to 100 iron and 1 gold stays in hand.
        assertEquals("1 item.dotcoinmod.gold_coin [100 item.dotcoinmod.iron_coin]", use(Game.steve, ModItems.GOLD_COIN.get(), 2));
        assertEquals(List.of("Use to convert to Gold Coin", "Sneak and use to convert to Copper Coin"), tooltip(ModItems.IRON_COIN.get()));
        assertEquals(List.of(), Game.steve.chat);
    }

    @Test
    void disabledCoinsAreSkippedAsNeighboursAndDisabledCoinsTokenAndEndsConvertNothing() {
        disableIron();
        // With iron disabled, copper skips it and converts straight to gold, 100 to 1, emptying
        // the hand.
        assertEquals("empty [1 item.dotcoinmod.gold_coin]", use(Game.steve, ModItems.COPPER_COIN.get(), 100));
        Game.steve.setShiftKeyDown(true);
        assertEquals("empty [100 item.dotcoinmod.copper_coin]", use(Game.steve, ModItems.GOLD_COIN.get(), 1));
        assertEquals(List.of("Use to convert to Platinum Coin", "Sneak and use to convert to Copper Coin"), tooltip(ModItems.GOLD_COIN.get()));
        assertEquals(List.of("This coin is disabled"), tooltip(ModItems.IRON_COIN.get()));
        // A disabled coin converts neither way, and copper has nothing below it, so both stacks
        // stay whole and nothing drops.
        assertEquals("100 item.dotcoinmod.iron_coin []", use(Game.steve, ModItems.IRON_COIN.get(), 100));
        assertEquals("100 item.dotcoinmod.copper_coin []", use(Game.steve, ModItems.COPPER_COIN.get(), 100));
        Game.steve.setShiftKeyDown(false);
        assertEquals("100 item.dotcoinmod.iron_coin []", use(Game.steve, ModItems.IRON_COIN.get(), 100));
        // Platinum going up and the token also convert nothing.
        assertEquals("100 item.dotcoinmod.platinum_coin []", use(Game.steve, ModItems.PLATINUM_COIN.get(), 100));
        assertEquals("100 item.dotcoinmod.token []", use(Game.steve, ModItems.TOKEN.get(), 100));
        assertEquals(List.of(), tooltip(ModItems.TOKEN.get()));
        // None of these refusals posts chat, unlike the too-few case in the next test.
        assertEquals(List.of(), Game.steve.chat);
    }

    @Test
    void tooFewInHandOrRateZeroTellsThePlayerAndClientNeverConverts() {
        // 99 copper is one short of the rate of 100, so the stack stays and a chat line explains
        // why.
        assertEquals("99 item.dotcoinmod.copper_coin []", use(Game.steve, ModItems.COPPER_COIN.get(), 99));
        assertEquals("You need 100 coins in hand to convert", Game.steve.chat.get(0).getString());

        // A rate of 0 turns conversion off, which is reported both in chat and as the tooltip's
        // only line.
        DCM.modConfig.coinConfig.conversionRate = 0;
        LifecycleEvent.SETUP.invoker().run();
        assertEquals("100 item.dotcoinmod.copper_coin []", use(Game.steve, ModItems.COPPER_COIN.get(), 100));
        assertEquals("Coin conversion is disabled", Game.steve.chat.get(1).getString());
        assertEquals(List.of("Coin conversion is disabled"), tooltip(ModItems.COPPER_COIN.get()));

        // After reset the rate is back to 100, yet using 100 copper through Game.mc.f_91074_ keeps
        // all 100 and drops nothing. The hand is emptied afterwards because reset clears hands
        // only for server.players.
        Game.reset();
        assertEquals("100 item.dotcoinmod.copper_coin []", use(Game.mc.f_91074_, ModItems.COPPER_COIN.get(), 100));
        Game.mc.f_91074_.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        assertEquals(List.of(), Game.steve.chat);
    }
}
