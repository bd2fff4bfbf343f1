/*
 * Runs /currency and /pay through the server's command dispatcher as Steve at level 4 and Alex at
 * level 0. Results are read from the returned int, each player's CoinData, CoinUtil.goldCoinClient
 * and the players' chat. The tests treat a return of 1 as success and 0 as refusal. Gold is
 * CoinData slot 2 and topaz is slot 16.
 */
package uk.co.altemex.coin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerPlayer;

import uk.co.altemex.coin.entity.PlayerEntityExtension;

class CommandTest {
    @BeforeEach
    void setUp() { Game.reset(); }

    private static int run(ServerPlayer player, String command) {
        return Game.server.getCommands().performCommand(player.createCommandSourceStack(), command);
    }

    private static int gold(ServerPlayer player) {
        return ((PlayerEntityExtension) player).getCoinData().getValue(2);
    }

    private static String chat(ServerPlayer player) {
        // Joins the messages with "|" so a whole chat history can be compared as one string.
        return String.join("|", player.chat.stream().map(c -> c.getString()).toList());
    }

    @Test
    void setPayAndGetMoveAndShowCoins() {
        ServerPlayer steve = Game.steve, alex = Game.alex;
        run(steve, "/currency set Steve gold 40");
        assertEquals(1, run(steve, "/currency set Steve gold 50"));
        assertEquals(50, gold(steve));
        // goldCoinClient follows Steve, the player who joined through the client. His own pay
        // lowers it, Alex paying him 5 raises it to 35, and setting Alex's topaz leaves it at 35.
        assertEquals(50, CoinUtil.goldCoinClient);
        assertEquals(1, run(steve, "/pay Alex gold 20"));
        assertEquals(30, gold(steve));
        assertEquals(20, gold(alex));
        assertEquals(30, CoinUtil.goldCoinClient);
        // set reports every change, including the unchecked first one, so Steve has three lines.
        assertEquals("Set gold to 40|Set gold to 50|Sent 20 gold coins to Alex", chat(steve));
        assertEquals("Steve sent you 20 gold coins!", chat(alex));

        run(alex, "/pay Steve gold 5");
        assertEquals(35, CoinUtil.goldCoinClient);
        run(steve, "/currency set Alex topaz 7");
        assertEquals(7, ((PlayerEntityExtension) alex).getCoinData().getValue(16));
        assertEquals(35, CoinUtil.goldCoinClient);

        steve.chat.clear();
        alex.chat.clear();
        run(steve, "/currency get");
        run(steve, "/currency get Alex");
        run(alex, "/currency get");
        // Without a name, get shows the sender's own wallet; with a name, the line starts with
        // that player's wallet label.
        assertTrue(steve.chat.get(0).getString().startsWith("Copper: 0, Iron: 0, Gold: 35, Platinum: 0, Tokens: 0, Tin: 0"));
        assertTrue(steve.chat.get(1).getString().startsWith("Alex's wallet - Copper: 0, Iron: 0, Gold: 15"));
        assertTrue(alex.chat.get(0).getString().contains("Gold: 15") && alex.chat.get(0).getString().endsWith(", Topaz: 7"));

        // The currency argument suggests all 17 names in id order, token included.
        assertEquals(List.of("copper", "iron", "gold", "platinum", "token", "tin", "nickel", "silver", "steel", "bronze",
                "brass", "osmium", "diamond", "emerald", "ruby", "sapphire", "topaz"),
                Game.server.getCommands().suggest(steve.createCommandSourceStack(), "/pay Alex ").getList()
                        .stream().map(s -> s.getText()).toList());
    }

    @Test
    void payRefusesShortFundsUnknownTypeAndBadArguments() {
        ServerPlayer steve = Game.steve;
        run(steve, "/currency set Steve gold 10");
        steve.chat.clear();
        // Short funds give one chat line and no transfer; the return value is not asserted.
        run(steve, "/pay Alex gold 11");
        assertEquals(0, run(steve, "/pay Alex mithril 1"));
        // Each of these returns 0: a negative amount, an amount above 1000000, an unknown player,
        // or missing arguments, for both pay and set.
        for (String bad : new String[] {"/pay Alex gold -1", "/pay Alex gold 1000001", "/pay Herobrine gold 1",
                "/pay Alex gold", "/pay Alex", "/currency set Steve gold 1000001", "/currency set Steve gold -3"}) {
            assertEquals(0, run(steve, bad), bad);
        }
        assertEquals(10, gold(steve));
        assertEquals(0, gold(Game.alex));
        // Nine messages in all: insufficient funds, the unknown type, then one for each of the
        // seven bad commands. Index 4 comes from the third bad command, the unknown player.
        assertEquals(9, steve.chat.size());
        assertEquals("Insufficient funds!", steve.chat.get(0).getString());
        assertTrue(steve.chat.get(1).getString().startsWith("Failed to send mithril to Alex"));
        assertEquals("No player was found", steve.chat.get(4).getString());
        assertEquals(0, run(steve, "/currency set Steve mithril 5"));
        // Index 9 is the tenth message, from the set with the unknown type.
        assertEquals("Failed to set mithril to 5", steve.chat.get(9).getString());
        // 1000000 is accepted, so it is the inclusive upper bound.
        assertEquals(1, run(steve, "/currency set Steve gold 1000000"));
        assertEquals(1000000, gold(steve));
    }

    @Test
    void levelZeroPlayerCannotSeeOthersOrSet() {
        ServerPlayer alex = Game.alex;
        run(Game.steve, "/currency set Steve gold 50");
        // At level 0, Alex can neither read another wallet nor set any wallet, his own included.
        // Each refusal adds one chat line and no balances.
        assertEquals(0, run(alex, "/currency get Steve"));
        assertEquals(0, run(alex, "/currency set Alex gold 5"));
        assertEquals(0, run(alex, "/currency set Steve gold 5"));
        assertEquals(0, gold(alex));
        assertEquals(50, gold(Game.steve));
        assertEquals(3, alex.chat.size());
        assertFalse(chat(alex).contains("Gold:"));
        // Alex gets no suggestions after "set Alex ", consistent with set being refused to him.
        assertEquals(List.of(), Game.server.getCommands().suggest(alex.createCommandSourceStack(), "/currency set Alex ").getList());
    }
}
