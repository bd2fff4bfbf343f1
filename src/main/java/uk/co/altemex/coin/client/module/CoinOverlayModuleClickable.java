package uk.co.altemex.coin.client.module;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.architectury.event.EventResult;

import java.awt.Rectangle;

/**
 * A part of the wallet overlay, drawn from a region of the overlay texture at an offset from the
 * wallet's corner, that reacts to the mouse.
 */
public abstract class CoinOverlayModuleClickable {
    protected Rectangle textureBounds;
    protected Rectangle hoverTextureBounds;
    protected int hoverTextureOffsetX;
    protected int hoverTextureOffsetY;
    protected int offsetX;
    protected int offsetY;
    /**
     * These stay 0 until updateCoordinates runs, so a hover test before that measures from the
     * screen's corner.
     */
    protected int renderX;
    protected int renderY;
    protected boolean isHovered = false;

    public CoinOverlayModuleClickable(Rectangle textureBounds, Rectangle hoverTextureBounds, int hoverTextureOffsetX, int hoverTextureOffsetY, int offsetX, int offsetY) {
        this.textureBounds = textureBounds;
        this.hoverTextureBounds = hoverTextureBounds;
        this.hoverTextureOffsetX = hoverTextureOffsetX;
        this.hoverTextureOffsetY = hoverTextureOffsetY;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public abstract void render(PoseStack ps);

    public abstract EventResult click(double mouseX, double mouseY, int button);

    /**
     * This must run before checkHovering, which reads renderX and renderY.
     */
    public void updateCoordinates(int leftX, int topY) {
        this.renderX = leftX + offsetX;
        this.renderY = topY + offsetY;
    }

    /**
     * The module is hovered while the mouse is over its texture's area.
     */
    public boolean checkHovering(double mouseX, double mouseY) {
        // The hover area uses the normal texture's size. Rectangle.contains excludes the right and
        // bottom edges, so a width of 24 at x 301 covers 301 to 324.
        isHovered = new Rectangle(renderX, renderY, textureBounds.width, textureBounds.height).contains(mouseX, mouseY);
        return isHovered;
    }
}
