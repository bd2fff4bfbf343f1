/*
 * Checks, after one Game.reset(), that the server and client player objects both carry the wallet
 * extension, the client overlay exists and the conversion rate reads 100.
 */
package uk.co.altemex.coin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import org.junit.jupiter.api.Test;

import uk.co.altemex.coin.entity.PlayerEntityExtension;
import uk.co.altemex.coin.events.ClientEvents;

class StartTest {
    @Test
    void dcmStartsBothSidesAndMixinMakesPlayersWallets() {
        Game.reset();
        assertInstanceOf(PlayerEntityExtension.class, Game.steve);
        assertInstanceOf(PlayerEntityExtension.class, Game.mc.f_91074_);
        assertNotNull(ClientEvents.overlay);
        assertEquals(100, DCM.modConfig.coinConfig.conversionRate);
    }
}
