package uk.co.altemex.coin.client;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.architectury.event.EventResult;
import dev.architectury.registry.registries.RegistrySupplier;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiComponent;
import net.minecraft.resources.ResourceLocation;

import uk.co.altemex.coin.DCM;
import uk.co.altemex.coin.client.module.CoinOverlayModuleClickable;
import uk.co.altemex.coin.client.module.CoinOverlayModuleMove;
import uk.co.altemex.coin.client.module.CoinOverlayModuleSlot;
import uk.co.altemex.coin.item.BasicCoin;
import uk.co.altemex.coin.item.ModItems;

/**
 * The wallet drawn beside container screens: one slot per enabled coin and the move control, in a
 * row on the top and bottom axes and a column on the sides.
 */
public class CoinScreenOverlay {
    public static final ResourceLocation MODULAR_TEXTURE = new ResourceLocation("dotcoinmod", "textures/gui/wallet.png");
    /**
     * The texture is 256 × 256. The regions below are pixel rectangles within it.
     */
    private static final int TEXTURE_SIZE = 256;

    // Regions of the texture: slots in a row are 20x24, in a column 24x20; the move control is 24x24.
    private static final Rectangle ROW_SLOT = new Rectangle(0, 0, 20, 24);
    private static final Rectangle ROW_SLOT_HOVER = new Rectangle(20, 0, 20, 24);
    private static final Rectangle COLUMN_SLOT = new Rectangle(0, 24, 24, 20);
    private static final Rectangle COLUMN_SLOT_HOVER = new Rectangle(0, 44, 24, 20);
    private static final Rectangle MOVE = new Rectangle(100, 0, 24, 24);
    private static final Rectangle MOVE_UP = new Rectangle(124, 0, 8, 6);
    /**
     * The up and down arrows are 8 × 6, while the left and right arrows are 6 × 8.
     */
    private static final Rectangle MOVE_DOWN = new Rectangle(124, 6, 8, 6);
    private static final Rectangle MOVE_LEFT = new Rectangle(132, 0, 6, 8);
    private static final Rectangle MOVE_RIGHT = new Rectangle(138, 0, 6, 8);

    /**
     * Example: with 16 enabled coins, a column is 24 wide and 16 × 20 + 24 = 344 tall.
     */
    public static int walletSizeX;
    public static int walletSizeY;

    /**
     * This list is static and shared by all overlays. Building a new overlay replaces the layout
     * of the old one.
     */
    private static final List<CoinOverlayModuleClickable> modules = new ArrayList<>();

    public CoinScreenOverlay() {
        build();
    }

    /**
     * Lays the modules out again for the configured axis and the enabled coins.
     */
    public static void build() {
        boolean row = isTopBottom();
        // The list is cleared so a rebuild does not stack a second set of modules.
        modules.clear();
        int slots = 0;
        for (RegistrySupplier<BasicCoin> coin : ModItems.ALL_COINS) {
            // A disabled coin takes no slot, so the coins after it move up one place.
            if (!coin.get().isDisabled) {
                modules.add(new CoinOverlayModuleSlot(row ? ROW_SLOT : COLUMN_SLOT, row ? ROW_SLOT_HOVER : COLUMN_SLOT_HOVER,
                        0, 0, row ? slots * ROW_SLOT.width : 0, row ? 0 : slots * COLUMN_SLOT.height, coin));
                slots++;
            }
        }
        // The move control always comes last, right after the final slot.
        modules.add(new CoinOverlayModuleMove(MOVE, MOVE_UP, MOVE_DOWN, MOVE_LEFT, MOVE_RIGHT, 8, 2, 8, 16, 2, 8, 16, 8,
                row ? slots * ROW_SLOT.width : 0, row ? 0 : slots * COLUMN_SLOT.height));
        walletSizeX = row ? slots * ROW_SLOT.width + MOVE.width : MOVE.width;
        walletSizeY = row ? MOVE.height : slots * COLUMN_SLOT.height + MOVE.height;
    }

    public static boolean isTopBottom() {
        // An axis name in the config that is not LEFT, RIGHT, TOP or BOTTOM (in any case) throws
        // here.
        WalletGuiAxis axis = WalletGuiAxis.getPosition(DCM.modConfig.gui.walletGuiAxis);
        return axis == WalletGuiAxis.TOP || axis == WalletGuiAxis.BOTTOM;
    }

    public static void renderToOverlay(PoseStack ps, int x, int y, Rectangle texBounds) {
        GuiComponent.m_93133_(ps, x, y, texBounds.x, texBounds.y, texBounds.width, texBounds.height, TEXTURE_SIZE, TEXTURE_SIZE);
    }

    /**
     * The modules are laid out for the axis at build time; here they only follow the wallet's corner.
     */
    public void updateCoordinates(WalletGuiAxis axis, WalletGuiPosition pos, int left, int top) {
        modules.forEach(module -> module.updateCoordinates(left, top));
    }

    public void checkMouseHover(double mouseX, double mouseY) {
        modules.forEach(module -> module.checkHovering(mouseX, mouseY));
    }

    public void render(PoseStack ps) {
        modules.forEach(module -> module.render(ps));
    }

    /**
     * The module under the mouse takes the click; elsewhere the screen gets it.
     */
    public EventResult processClick(double mouseX, double mouseY, int button) {
        // The first hovered module in list order takes the click.
        for (CoinOverlayModuleClickable module : modules) {
            if (module.checkHovering(mouseX, mouseY)) {
                return module.click(mouseX, mouseY, button);
            }
        }
        // pass hands the click on to the screen underneath.
        return EventResult.pass();
    }
}
