/*
 * Client-side wiring for the wallet overlay: a key binding toggles it, mouse clicks are offered to
 * it, and after each screen render it is positioned beside the open container and drawn. All three
 * handlers go through walletDisplayCriteriaMet, so the overlay reacts only on non-creative
 * container screens while the wallet is enabled. The shared state is the static overlay and the
 * clientShowWallet flag in DCM.modConfig. The key handler flips and saves that flag, and the other
 * two handlers read it.
 */
package uk.co.altemex.coin.events;

import com.mojang.blaze3d.platform.InputConstants;

import dev.architectury.event.EventResult;
import dev.architectury.event.events.client.ClientGuiEvent;
import dev.architectury.event.events.client.ClientScreenInputEvent;
import dev.architectury.registry.client.keymappings.KeyMappingRegistry;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;

import uk.co.altemex.coin.DCM;
import uk.co.altemex.coin.client.CoinScreenOverlay;
import uk.co.altemex.coin.client.WalletGuiAxis;
import uk.co.altemex.coin.client.WalletGuiPosition;
import uk.co.altemex.coin.config.ConfigHandler;
import uk.co.altemex.coin.mixin.AbstractContainerScreenAccessor;

public class ClientEvents
{
    /**
     * Starts as null. The click and render handlers dereference it whenever the wallet is shown on
     * a qualifying screen, so it must be assigned before then.
     */
    public static CoinScreenOverlay overlay = null;
    public static final KeyMapping WALLET_KEYMAPPING = new KeyMapping("key.dotcoinmod.wallet_key", InputConstants.Type.KEYSYM, 80, "category.dotcoinmod");

    public static void registerEvents()
    {
        KeyMappingRegistry.register(WALLET_KEYMAPPING);
        
        // Fires after the screen has handled the key release, and only while a qualifying screen
        // is open. Each matching release flips clientShowWallet and saves the config, so the
        // choice persists. The event is always passed on.
        ClientScreenInputEvent.KEY_RELEASED_POST.register((mc, screen, keyCode, scanCode, modifiers) ->
        {
            if (walletDisplayCriteriaMet(screen) && WALLET_KEYMAPPING.m_90832_(keyCode, scanCode)) {
                DCM.modConfig.gui.clientShowWallet = !DCM.modConfig.gui.clientShowWallet;
                ConfigHandler.save(); // Save the configuration changes
            }
            return EventResult.pass();
        });

        // Runs before the screen handles the click. Returning the overlay's result lets the
        // overlay decide the outcome of clicks, while a hidden wallet passes every click through.
        ClientScreenInputEvent.MOUSE_CLICKED_PRE.register((mc, screen, mouseX, mouseY, button) ->
        {
            if (DCM.modConfig.gui.clientShowWallet && walletDisplayCriteriaMet(screen))
            {
                return overlay.processClick(mouseX, mouseY, button);
            }
            return EventResult.pass();
        });

        ClientGuiEvent.RENDER_POST.register((screen, poseStack, mouseX, mouseY, delta) ->
        {
            if (DCM.modConfig.gui.clientShowWallet && walletDisplayCriteriaMet(screen))
            {
                overlay.checkMouseHover(mouseX, mouseY);

                // These casts rely on walletDisplayCriteriaMet having already confirmed an
                // AbstractContainerScreen.
                int guiCoordLeft = ((AbstractContainerScreenAccessor)screen).getLeftPos();
                int guiCoordTop = ((AbstractContainerScreenAccessor)screen).getTopPos();
                int guiWidth = ((AbstractContainerScreenAccessor)screen).getImageWidth();
                int guiHeight = ((AbstractContainerScreenAccessor)screen).getImageHeight();

                WalletGuiAxis axis = WalletGuiAxis.getPosition(DCM.modConfig.gui.walletGuiAxis);
                WalletGuiPosition pos = WalletGuiPosition.getPosition(DCM.modConfig.gui.walletGuiPos);

                // axis picks the side of the container the wallet sits against, and pos aligns it
                // along that side. For LEFT and RIGHT the alignment is vertical. For TOP and
                // BOTTOM it is horizontal, where TOP means the left edge and BOTTOM the right
                // edge.
                switch (axis)
                {
                    case LEFT:
                        switch (pos)
                        {
                            case TOP:
                                // Shifts one wallet width outward, so the wallet's right edge
                                // touches the container's left edge.
                                guiCoordLeft -= CoinScreenOverlay.walletSizeX;
                                break;
                            case MIDDLE:
                                guiCoordLeft -= CoinScreenOverlay.walletSizeX;
                                // Centres vertically using integer division. Example: with topPos
                                // 50, imageHeight 166 and a wallet 60 high, the top becomes 50 +
                                // 83 - 30 = 103.
                                guiCoordTop += (guiHeight / 2) - (CoinScreenOverlay.walletSizeY / 2);
                                break;
                            case BOTTOM:
                                guiCoordLeft -= CoinScreenOverlay.walletSizeX;
                                guiCoordTop += (guiHeight) - (CoinScreenOverlay.walletSizeY);
                        }
                        break;
                    case RIGHT:
                        switch (pos)
                        {
                            case TOP:
                                guiCoordLeft += guiWidth;
                                break;
                            case MIDDLE:
                                guiCoordLeft += guiWidth;
                                guiCoordTop += (guiHeight / 2) - (CoinScreenOverlay.walletSizeY / 2);
                                break;
                            case BOTTOM:
                                guiCoordLeft += guiWidth;
                                guiCoordTop += (guiHeight) - (CoinScreenOverlay.walletSizeY);
                                break;
                        }
                        break;
                    case TOP:
                        switch (pos)
                        {
                            case TOP:
                                guiCoordTop -= CoinScreenOverlay.walletSizeY;
                                break;
                            case MIDDLE:
                                guiCoordLeft += (guiWidth / 2) - (CoinScreenOverlay.walletSizeX / 2);
                                guiCoordTop -= CoinScreenOverlay.walletSizeY;
                                break;
                            case BOTTOM:
                                // Right-aligns along the top edge: container left plus container
                                // width minus wallet width.
                                guiCoordLeft += (guiWidth) - (CoinScreenOverlay.walletSizeX);
                                guiCoordTop -= CoinScreenOverlay.walletSizeY;
                                break;
                        }
                        break;
                    case BOTTOM:
                        switch (pos)
                        {
                            case TOP:
                                guiCoordTop += guiHeight;
                                break;
                            case MIDDLE:
                                guiCoordLeft += (guiWidth / 2) - (CoinScreenOverlay.walletSizeX / 2);
                                guiCoordTop += guiHeight;
                                break;
                            case BOTTOM:
                                guiCoordLeft += (guiWidth) - (CoinScreenOverlay.walletSizeX);
                                guiCoordTop += guiHeight;
                                break;
                        }
                }

                // Recomputed each frame from the screen's current values, so the overlay follows
                // any move of the container.
                overlay.updateCoordinates(axis, pos, guiCoordLeft, guiCoordTop);
                overlay.render(poseStack);
            }
        });
    }

    /**
     * True only when the wallet is enabled and the screen is an AbstractContainerScreen other than
     * the creative inventory. A null screen fails the instanceof test, so the result is false.
     */
    private static boolean walletDisplayCriteriaMet(Screen screen)
    {
        if (DCM.modConfig.gui.walletEnabled)
        {
            if (!(screen instanceof CreativeModeInventoryScreen))
            {
                if (screen instanceof AbstractContainerScreen)
                {
                    return true;
                }
            }
        }
        return false;
    }
}
