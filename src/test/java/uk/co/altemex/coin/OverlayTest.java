/*
 * Drives the wallet overlay on a 427x240 ContainerScreen by rendering, clicking and releasing key
 * 80. Results are checked in the draw commands recorded by Game.mc.render, in Steve's wallet
 * slots, and in the stack from f_36096_.m_142621_(). click renders at the point before it clicks.
 * arrow finds the 24x24 move control in a render, clicks at an offset from its corner, and returns
 * the new axis/position pair. tearDown resets and then saves, so the config file holds defaults
 * for later tests.
 */
package uk.co.altemex.coin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import uk.co.altemex.coin.config.ConfigHandler;
import uk.co.altemex.coin.entity.PlayerEntityExtension;
import uk.co.altemex.coin.item.ModItems;

class OverlayTest {
    @BeforeEach
    void setUp() {
        Game.reset();
        Game.mc.setScreen(new ContainerScreen(427, 240));
    }

    @AfterEach
    void tearDown() {
        Game.reset();
        ConfigHandler.save();
    }

    private static void click(int x, int y, int button) {
        Game.mc.render(x, y);
        Game.mc.mouseClicked(x, y, button);
    }

    private static int wallet(int slot) {
        return ((PlayerEntityExtension) Game.steve).getCoinData().getValue(slot);
    }

    private static ItemStack cursor() {
        return Game.steve.f_36096_.m_142621_();
    }

    private static String config() throws Exception {
        return Files.readString(Path.of("config", "dotcoinmod.json"));
    }

    private static String arrow(int dx, int dy, int button) {
        String move = Game.mc.render(0, 0).drawn.stream().filter(s -> s.endsWith("24x24 from 100,0")).findFirst().get();
        // Parses the x,y pair out of "blit x,y ..." to get the control's top-left corner.
        String[] xy = move.split(" ")[1].split(",");
        click(Integer.parseInt(xy[0]) + dx, Integer.parseInt(xy[1]) + dy, button);
        return DCM.modConfig.gui.walletGuiAxis + "/" + DCM.modConfig.gui.walletGuiPos;
    }

    @Test
    void walletBesideChestShowsCountsWithdrawsAndDeposits() {
        CoinUtil.depositCoins(Game.steve, 2, 100);
        List<String> drawn = Game.mc.render(0, 0).drawn;
        // 16 slot backgrounds, one per coin, with the token not given a slot.
        assertEquals(16, drawn.stream().filter(s -> s.endsWith(" 24x20 from 0,24")).count());
        // Slots are 20 high starting at y 37, so gold, the third slot, starts at 77 and its count
        // is drawn at 306,88. The move control sits at 37 + 16 × 20 = 357, below the sixteenth
        // slot.
        assertTrue(drawn.containsAll(List.of("blit 301,37 24x20 from 0,24", "blit 301,77 24x20 from 0,24",
                "text '100' at 306,88", "blit 301,357 24x24 from 100,0")));
        // A plain left click on gold takes 32 of the 100, leaving 68. The two-digit count is drawn
        // 6 further right, at 312.
        click(310, 85, 0);
        assertEquals(ModItems.GOLD_COIN.get(), cursor().m_41720_());
        assertEquals(32, cursor().m_41613_());
        assertEquals(68, wallet(2));
        assertTrue(Game.mc.render(0, 0).drawn.contains("text '68' at 312,88"));
        // A left click with coins on the cursor puts them back, and goldCoinClient shows the
        // client saw 100 again.
        click(310, 85, 0);
        assertTrue(cursor().m_41619_());
        assertEquals(100, CoinUtil.goldCoinClient);
    }

    @Test
    void slotClickAndHoverBranches() {
        CoinUtil.depositCoins(Game.steve, 2, 100);
        CoinUtil.depositCoins(Game.steve, 0, 10);
        Screen.shiftDown = true;
        // With shift held, a left click takes 64.
        click(310, 85, 0);
        assertEquals(64, cursor().m_41613_());
        // A right click with coins held returns them all to 100; a right click with an empty
        // cursor then takes just 1.
        click(310, 85, 1);
        assertEquals(100, wallet(2));
        click(310, 85, 1);
        assertEquals(1, cursor().m_41613_());
        click(310, 85, 0);
        click(310, 85, 2);
        // After a left click and a button-2 click, the cursor is empty and gold is back at 100.
        assertTrue(cursor().m_41619_());
        assertEquals(100, wallet(2));
        // Copper's slot (y 45) holds only 10, so shift takes all 10 rather than 64.
        click(310, 45, 0);
        assertEquals(10, cursor().m_41613_());
        assertEquals(0, wallet(0));
        // With copper held, clicking gold changes neither the cursor nor gold's count.
        click(310, 85, 0);
        assertEquals(10, cursor().m_41613_());
        assertEquals(100, wallet(2));
        // Hovering over gold draws its slot from texture row 44 instead of 24.
        assertTrue(Game.mc.render(310, 85).drawn.contains("blit 301,77 24x20 from 0,44"));
        assertTrue(Game.mc.render(312, 375).drawn.contains("blit 309,373 8x6 from 124,6"));
    }

    @Test
    void keyPTogglesAndSavesOnContainerScreensOnly() throws Exception {
        // On a container screen, key 80 hides the wallet and saves the flag straight away; with it
        // hidden, nothing is drawn.
        Game.mc.keyReleased(80, 0);
        assertFalse(DCM.modConfig.gui.clientShowWallet);
        assertTrue(config().contains("\"clientShowWallet\": false"));
        assertTrue(Game.mc.render(0, 0).drawn.isEmpty());
        Game.mc.keyReleased(80, 0);
        assertTrue(config().contains("\"clientShowWallet\": true"));
        assertFalse(Game.mc.render(0, 0).drawn.isEmpty());
        // On the creative screen the key leaves the flag as it is and nothing is drawn.
        Game.mc.setScreen(new CreativeModeInventoryScreen(427, 240));
        Game.mc.keyReleased(80, 0);
        assertTrue(DCM.modConfig.gui.clientShowWallet);
        assertTrue(Game.mc.render(0, 0).drawn.isEmpty());
        Game.mc.setScreen(new ContainerScreen(427, 240));
        // With walletEnabled false, as the server can set it, the key leaves the flag unchanged.
        DCM.modConfig.gui.walletEnabled = false;
        Game.mc.keyReleased(80, 0);
        assertTrue(DCM.modConfig.gui.clientShowWallet);
    }

    @Test
    void arrowsMoveWalletWrappingAtCornersAndSave() throws Exception {
        // A right click on the control leaves the default RIGHT/TOP. A left click on the upper
        // arrow from that top corner wraps onto the TOP axis at BOTTOM.
        assertEquals("RIGHT/TOP", arrow(10, 18, 1));
        assertEquals("TOP/BOTTOM", arrow(10, 4, 0));
        assertTrue(config().contains("\"walletGuiAxis\": \"TOP\""));
        // row of 16 slots + move control, right-aligned above the chest: x 125+176-344
        assertTrue(Game.mc.render(0, 0).drawn.containsAll(List.of("blit -43,13 20x24 from 0,0", "blit 277,13 24x24 from 100,0")));
        assertEquals("RIGHT/TOP", arrow(18, 10, 0));
        assertEquals("LEFT/TOP", arrow(4, 10, 0));
        // Going down the LEFT axis steps TOP, MIDDLE, BOTTOM, and from BOTTOM it wraps onto the
        // BOTTOM axis.
        assertEquals("LEFT/MIDDLE", arrow(10, 18, 0));
        assertEquals("LEFT/BOTTOM", arrow(10, 18, 0));
        assertEquals("BOTTOM/TOP", arrow(10, 18, 0));
        // On the BOTTOM axis the first slot sits below the chest at 125,203, with its count at
        // 137,218.
        assertTrue(Game.mc.render(0, 0).drawn.containsAll(List.of("blit 125,203 20x24 from 0,0", "text '0' at 137,218")));
        assertEquals("LEFT/BOTTOM", arrow(4, 10, 0));
    }
}
