/*
 * Draws one currency slot of the coin overlay and turns clicks on it into deposit or withdraw
 * packets for that currency. The slot's currency id is read once from its registered coin at
 * construction. render uses that id to pick both the client-side balance from CoinUtil and the
 * coin's sprite in the shared overlay texture. render layers the slot background, the coin sprite,
 * the inherited hover highlight and then the balance text, in that order. click checks the carried
 * stack to choose between depositing it and withdrawing coins.
 */
package uk.co.altemex.coin.client.module;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import dev.architectury.event.EventResult;
import dev.architectury.registry.registries.RegistrySupplier;

import java.awt.Rectangle;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.item.ItemStack;

import uk.co.altemex.coin.CoinUtil;
import uk.co.altemex.coin.DCM;
import uk.co.altemex.coin.client.CoinScreenOverlay;
import uk.co.altemex.coin.item.BasicCoin;
import uk.co.altemex.coin.packet.PacketHandler;
import uk.co.altemex.coin.packet.SendCoinDepositPacket;
import uk.co.altemex.coin.packet.SendCoinWithdrawPacket;

public class CoinOverlayModuleSlot extends CoinOverlayModuleClickable {

    /**
     * Registry handle for the coin this slot stands for; click compares the carried stack's item
     * against its resolved value.
     */
    private RegistrySupplier<BasicCoin> coin;
    /**
     * Selects the balance and sprite in render and is sent in every deposit and withdraw packet.
     */
    private int currencyId = 0;

    public CoinOverlayModuleSlot(Rectangle textureBounds, Rectangle hoverTextureBounds, int hoverTextureOffsetX, int hoverTextureOffsetY, int offsetX, int offsetY, RegistrySupplier<BasicCoin> coin) {
        super(textureBounds, hoverTextureBounds, hoverTextureOffsetX, hoverTextureOffsetY, offsetX, offsetY);
        this.coin = coin;
        // coin.get() is called here, so the coin must already be registered when the slot is
        // built.
        this.currencyId = coin.get().currencyId;
    }

    @Override
    public void render(PoseStack ps) {
        RenderSystem.m_69478_();
        RenderSystem.m_157429_(1.0f, 1.0f, 1.0f, 1.0f);
        RenderSystem.m_157456_(0, CoinScreenOverlay.MODULAR_TEXTURE);
        // The slot background goes first; the sprite, highlight and text are layered over it.
        CoinScreenOverlay.renderToOverlay(ps, this.renderX, this.renderY, this.textureBounds);

        // These defaults remain for any id outside 0 to 16: the balance shows as -1 and the sprite
        // rectangle is empty.
        int amount = -1;
        int coinTextureX = 0;
        int coinTextureY = 0;
        int coinTextureWidth = 0;
        int coinTextureHeight = 0;
        int coinRenderOffsetX = 0;
        int coinRenderOffsetY = 0;

        // Coin sprites sit in a grid of 10x10 cells starting at (44, 11) in the overlay texture.
        // Id 4 uses a 14x14 sprite with offsets (3, 7) instead of (5, 9), which keeps its centre
        // where a 10x10 coin's would be: 3 + 7 = 5 + 5 = 10 across and 7 + 7 = 9 + 5 = 14 down.
        switch (currencyId) {
            case 0:
                amount = CoinUtil.copperCoinClient;
                coinTextureX = 44;
                coinTextureY = 11;
                coinTextureWidth = 10;
                coinTextureHeight = 10;
                coinRenderOffsetX = 5;
                coinRenderOffsetY = 9;
                break;
            case 1:
                amount = CoinUtil.ironCoinClient;
                coinTextureX = 54;
                coinTextureY = 11;
                coinTextureWidth = 10;
                coinTextureHeight = 10;
                coinRenderOffsetX = 5;
                coinRenderOffsetY = 9;
                break;
            case 2:
                amount = CoinUtil.goldCoinClient;
                coinTextureX = 64;
                coinTextureY = 11;
                coinTextureWidth = 10;
                coinTextureHeight = 10;
                coinRenderOffsetX = 5;
                coinRenderOffsetY = 9;
                break;
            case 3:
                amount = CoinUtil.platinumCoinClient;
                coinTextureX = 74;
                coinTextureY = 11;
                coinTextureWidth = 10;
                coinTextureHeight = 10;
                coinRenderOffsetX = 5;
                coinRenderOffsetY = 9;
                break;
            case 4:
                amount = CoinUtil.tokenClient;
                coinTextureX = 84;
                coinTextureY = 11;
                coinTextureWidth = 14;
                coinTextureHeight = 14;
                coinRenderOffsetX = 3;
                coinRenderOffsetY = 7;
                break;
            case 5:
                amount = CoinUtil.tinCoinClient;
                coinTextureX = 44;
                coinTextureY = 21;
                coinTextureWidth = 10;
                coinTextureHeight = 10;
                coinRenderOffsetX = 5;
                coinRenderOffsetY = 9;
                break;
            case 6:
                amount = CoinUtil.nickelCoinClient;
                coinTextureX = 54;
                coinTextureY = 21;
                coinTextureWidth = 10;
                coinTextureHeight = 10;
                coinRenderOffsetX = 5;
                coinRenderOffsetY = 9;
                break;
            case 7:
                amount = CoinUtil.silverCoinClient;
                coinTextureX = 64;
                coinTextureY = 21;
                coinTextureWidth = 10;
                coinTextureHeight = 10;
                coinRenderOffsetX = 5;
                coinRenderOffsetY = 9;
                break;
            case 8:
                amount = CoinUtil.steelCoinClient;
                coinTextureX = 74;
                coinTextureY = 21;
                coinTextureWidth = 10;
                coinTextureHeight = 10;
                coinRenderOffsetX = 5;
                coinRenderOffsetY = 9;
                break;
            case 9:
                amount = CoinUtil.bronzeCoinClient;
                coinTextureX = 44;
                coinTextureY = 31;
                coinTextureWidth = 10;
                coinTextureHeight = 10;
                coinRenderOffsetX = 5;
                coinRenderOffsetY = 9;
                break;
            case 10:
                amount = CoinUtil.brassCoinClient;
                coinTextureX = 54;
                coinTextureY = 31;
                coinTextureWidth = 10;
                coinTextureHeight = 10;
                coinRenderOffsetX = 5;
                coinRenderOffsetY = 9;
                break;
            case 11:
                amount = CoinUtil.osmiumCoinClient;
                coinTextureX = 64;
                coinTextureY = 31;
                coinTextureWidth = 10;
                coinTextureHeight = 10;
                coinRenderOffsetX = 5;
                coinRenderOffsetY = 9;
                break;
            case 12:
                amount = CoinUtil.diamondCoinClient;
                coinTextureX = 74;
                coinTextureY = 31;
                coinTextureWidth = 10;
                coinTextureHeight = 10;
                coinRenderOffsetX = 5;
                coinRenderOffsetY = 9;
                break;
            case 13:
                amount = CoinUtil.emeraldCoinClient;
                coinTextureX = 44;
                coinTextureY = 41;
                coinTextureWidth = 10;
                coinTextureHeight = 10;
                coinRenderOffsetX = 5;
                coinRenderOffsetY = 9;
                break;
            case 14:
                amount = CoinUtil.rubyCoinClient;
                coinTextureX = 54;
                coinTextureY = 41;
                coinTextureWidth = 10;
                coinTextureHeight = 10;
                coinRenderOffsetX = 5;
                coinRenderOffsetY = 9;
                break;
            case 15:
                amount = CoinUtil.sapphireCoinClient;
                coinTextureX = 64;
                coinTextureY = 41;
                coinTextureWidth = 10;
                coinTextureHeight = 10;
                coinRenderOffsetX = 5;
                coinRenderOffsetY = 9;
                break;
            case 16:
                amount = CoinUtil.topazCoinClient;
                coinTextureX = 74;
                coinTextureY = 41;
                coinTextureWidth = 10;
                coinTextureHeight = 10;
                coinRenderOffsetX = 5;
                coinRenderOffsetY = 9;
                break;
        }

        // Side layouts swap the coin's x and y render offsets
        if (CoinScreenOverlay.isTopBottom())
            CoinScreenOverlay.renderToOverlay(ps, this.renderX + coinRenderOffsetX, this.renderY + coinRenderOffsetY, new Rectangle(coinTextureX, coinTextureY, coinTextureWidth, coinTextureHeight));
        else
            CoinScreenOverlay.renderToOverlay(ps, this.renderX + coinRenderOffsetY, this.renderY + coinRenderOffsetX, new Rectangle(coinTextureX, coinTextureY, coinTextureWidth, coinTextureHeight));

        // The highlight goes over the coin but under the balance text; isHovered and the hover
        // fields come from the parent class.
        if (isHovered)
            CoinScreenOverlay.renderToOverlay(ps, this.renderX + hoverTextureOffsetX, this.renderY + hoverTextureOffsetY, this.hoverTextureBounds);

        // The balance is drawn as a plain integer, with no grouping or abbreviation.
        String coinAmount = Integer.toString(amount);

        // The text anchor differs by layout: renderX + 18 and renderY + 15 on the top or bottom
        // edge, renderX + 23 and renderY + 11 on the sides. In both, x is reduced by the value
        // DCM.mc.f_91062_.m_92895_ returns for the string.
        if (CoinScreenOverlay.isTopBottom())
            CoinUtil.drawString(ps, coinAmount, this.renderX + 18 - DCM.mc.f_91062_.m_92895_(coinAmount), this.renderY + 15, ChatFormatting.WHITE.m_126665_());
        else
            CoinUtil.drawString(ps, coinAmount, this.renderX + 23 - DCM.mc.f_91062_.m_92895_(coinAmount), this.renderY + 11, ChatFormatting.WHITE.m_126665_());

        RenderSystem.m_69461_();
    }

    @Override
    public EventResult click(double mouseX, double mouseY, int button) {
        // A carried stack holding this slot's coin takes priority and is deposited whatever button
        // was pressed.
        ItemStack carriedStack = DCM.mc.f_91074_.f_36096_.m_142621_();
        if (carriedStack != null) {
            // The deposit carries this slot's currencyId, and the carried slot is set to
            // ItemStack.f_41583_ locally right after sending; interruptTrue stops the click from
            // being handled further.
            if (carriedStack.m_41720_() == coin.get()) {
                PacketHandler.sendToServer(new SendCoinDepositPacket(currencyId, carriedStack.m_41613_()));
                DCM.mc.f_91074_.f_36096_.m_142503_(ItemStack.f_41583_);
                return EventResult.interruptTrue();
            } else if (carriedStack.m_41619_()) {
                // Button 0 withdraws 64 when Screen.m_96638_() is true and 32 otherwise, button 1
                // withdraws a single coin, and other buttons fall through to pass.
                if (button == 0) {
                    if (Screen.m_96638_())
                        PacketHandler.sendToServer(new SendCoinWithdrawPacket(currencyId, 64));
                    else
                        PacketHandler.sendToServer(new SendCoinWithdrawPacket(currencyId, 32));
                    return EventResult.interruptTrue();
                } else if (button == 1) {
                    PacketHandler.sendToServer(new SendCoinWithdrawPacket(currencyId, 1));
                    return EventResult.interruptTrue();
                }
            }
        }
        // Reached whenever no packet was sent, so other handlers still get the click.
        return EventResult.pass();
    }
}
