/*
 * Tests ConfigHandler against config/dotcoinmod.json. A hand-written partial file is loaded: keys
 * missing from it keep their defaults, its values change coin conversion and the wallet's
 * placement, and toggling the wallet writes the whole config back. A missing file yields defaults
 * and is written out. Each test runs between Game.reset() calls and deletes the file afterwards,
 * so no file carries over into later test classes.
 */
package uk.co.altemex.coin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.architectury.event.events.common.LifecycleEvent;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import uk.co.altemex.coin.client.CoinScreenOverlay;
import uk.co.altemex.coin.config.ConfigHandler;
import uk.co.altemex.coin.item.ModItems;

class ConfigTest {
    private static final Path FILE = Path.of("config", "dotcoinmod.json");

    @BeforeEach
    void setUp() {
        Game.reset();
    }

    @AfterEach
    void tearDown() throws Exception {
        Files.deleteIfExists(FILE);
        Game.reset();
    }

    @Test
    void handEditedFileTakesEffectAndWalletToggleWritesIt() throws Exception {
        Files.createDirectories(FILE.getParent());
        Files.writeString(FILE, "{\"coinConfig\":{\"conversionRate\":10},\"gui\":{\"walletGuiAxis\":\"LEFT\"}}");
        // Loads the file, runs setup again and rebuilds the overlay, in that order, before the
        // loaded values are checked through the coins and the wallet drawing.
        DCM.modConfig = ConfigHandler.load();
        LifecycleEvent.SETUP.invoker().run();
        CoinScreenOverlay.build();
        // Neither key is in the file, so both keep their defaults: the wallet shown and the
        // position TOP.
        assertTrue(DCM.modConfig.gui.clientShowWallet);
        assertEquals("TOP", DCM.modConfig.gui.walletGuiPos);

        Game.steve.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.COPPER_COIN.get(), 10));
        // The file's rate of 10 turns 10 copper into 1 iron and leaves the hand empty.
        ModItems.COPPER_COIN.get().m_7203_(Game.steve.f_19853_, Game.steve, InteractionHand.MAIN_HAND);
        List<ItemStack> dropped = Game.droppedItems();
        assertEquals(1, dropped.size());
        assertEquals(ModItems.IRON_COIN.get(), dropped.get(0).m_41720_());
        assertEquals(1, dropped.get(0).m_41613_());
        assertTrue(Game.steve.m_21120_(InteractionHand.MAIN_HAND).m_41619_());

        Game.mc.setScreen(new ContainerScreen(427, 240));
        // chest left 125 minus the 24-wide wallet column
        assertTrue(Game.mc.render(0, 0).drawn.contains("blit 101,37 24x20 from 0,24"));
        // Releasing key 80 hides the wallet and saves. The saved file keeps the hand-edited rate
        // and axis next to the new flag.
        Game.mc.keyReleased(80, 0);
        String saved = Files.readString(FILE);
        assertTrue(saved.contains("\"clientShowWallet\": false"), saved);
        assertTrue(saved.contains("\"conversionRate\": 10,"), saved);
        assertTrue(saved.contains("\"walletGuiAxis\": \"LEFT\""), saved);
    }

    @Test
    void absentFileGetsDefaultsWritten() throws Exception {
        Files.deleteIfExists(FILE);
        // load writes the defaults when the file is missing: rate 100 and axis RIGHT.
        assertEquals(100, ConfigHandler.load().coinConfig.conversionRate);
        String written = Files.readString(FILE);
        assertTrue(written.contains("\"conversionRate\": 100,"), written);
        assertTrue(written.contains("\"walletGuiAxis\": \"RIGHT\""), written);
    }
}
