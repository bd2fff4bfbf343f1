/*
 * Draws a four-way arrow control on the coin overlay. On a left click it moves the wallet's
 * configured screen edge (axis) and its slot along that edge (position) in the hovered direction.
 * The constructor turns each highlight's offset into an offset rectangle once. updateCoordinates
 * then builds absolute hit boxes from the current render origin, checkHovering sets one flag per
 * direction from those boxes, and render and click both read the flags, so a click only acts after
 * the other two have run in that order. After a move, the new axis and position are written to the
 * shared mod config as strings, the overlay is rebuilt and the config is saved.
 */
package uk.co.altemex.coin.client.module;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.architectury.event.EventResult;

import java.awt.Rectangle;

import uk.co.altemex.coin.DCM;
import uk.co.altemex.coin.client.CoinScreenOverlay;
import uk.co.altemex.coin.client.WalletGuiAxis;
import uk.co.altemex.coin.client.WalletGuiPosition;
import uk.co.altemex.coin.config.ConfigHandler;

public class CoinOverlayModuleMove extends CoinOverlayModuleClickable {

    /**
     * Source rectangles in the overlay texture for each direction's highlight; a null one means
     * that direction never gets a hit box.
     */
    private Rectangle upHoverTextureBounds;
    private Rectangle downHoverTextureBounds;
    private Rectangle leftHoverTextureBounds;
    private Rectangle rightHoverTextureBounds;
    /**
     * Offsets of each highlight from the control's render origin, used both to draw it and,
     * through setMouseBoundsOffsets, to place its hit box.
     */
    private int upHoverTextureOffsetX;
    private int upHoverTextureOffsetY;
    private int downHoverTextureOffsetX;
    private int downHoverTextureOffsetY;
    private int leftHoverTextureOffsetX;
    private int leftHoverTextureOffsetY;
    private int rightHoverTextureOffsetX;
    private int rightHoverTextureOffsetY;

    /**
     * Hover flags, recomputed on every checkHovering call and read by render and click; more than
     * one can be true if hit boxes overlap.
     */
    private boolean upHovered = false;
    private boolean downHovered = false;
    private boolean leftHovered = false;
    private boolean rightHovered = false;

    /**
     * Absolute hit boxes rebuilt by updateCoordinates; they stay null until its first call, so
     * checkHovering reports nothing before then.
     */
    private Rectangle mouseBoundsUp;
    private Rectangle mouseBoundsDown;
    private Rectangle mouseBoundsLeft;
    private Rectangle mouseBoundsRight;
    /**
     * Per-direction position offsets plus extra width and height added to the highlight's size;
     * setMouseBoundsOffsets always sets that extra size to zero.
     */
    private Rectangle mouseBoundsOffsetsUp;
    private Rectangle mouseBoundsOffsetsDown;
    private Rectangle mouseBoundsOffsetsLeft;
    private Rectangle mouseBoundsOffsetsRight;

    public CoinOverlayModuleMove(Rectangle textureBounds, Rectangle upHoverTextureBounds, Rectangle downHoverTextureBounds, Rectangle leftHoverTextureBounds, Rectangle rightHoverTextureBounds, int upHoverTextureOffsetX, int upHoverTextureOffsetY, int downHoverTextureOffsetX, int downHoverTextureOffsetY, int leftHoverTextureOffsetX, int leftHoverTextureOffsetY, int rightHoverTextureOffsetX, int rightHoverTextureOffsetY, int offsetX, int offsetY) {
        // The parent gets no hover texture, because this control draws and tracks its four
        // highlights itself.
        super(textureBounds, null, 0, 0, offsetX, offsetY);
        this.upHoverTextureBounds = upHoverTextureBounds;
        this.upHoverTextureOffsetX = upHoverTextureOffsetX;
        this.upHoverTextureOffsetY = upHoverTextureOffsetY;
        this.downHoverTextureBounds = downHoverTextureBounds;
        this.downHoverTextureOffsetX = downHoverTextureOffsetX;
        this.downHoverTextureOffsetY = downHoverTextureOffsetY;
        this.leftHoverTextureBounds = leftHoverTextureBounds;
        this.leftHoverTextureOffsetX = leftHoverTextureOffsetX;
        this.leftHoverTextureOffsetY = leftHoverTextureOffsetY;
        this.rightHoverTextureBounds = rightHoverTextureBounds;
        this.rightHoverTextureOffsetX = rightHoverTextureOffsetX;
        this.rightHoverTextureOffsetY = rightHoverTextureOffsetY;
        // Must follow the assignments above because it reads the hover bounds and offsets; until
        // it runs, updateCoordinates builds no hit boxes.
        setMouseBoundsOffsets();
    }

    @Override
    public void render(PoseStack ps) {
        // The base arrows are drawn first so any highlight lands on top of them.
        CoinScreenOverlay.renderToOverlay(ps, this.renderX, this.renderY, this.textureBounds);

        // Each highlight shows from the flag set by the last checkHovering call, at the same
        // offset its hit box uses.
        if (upHovered)
            CoinScreenOverlay.renderToOverlay(ps, this.renderX + upHoverTextureOffsetX, this.renderY + upHoverTextureOffsetY, this.upHoverTextureBounds);

        if (downHovered)
            CoinScreenOverlay.renderToOverlay(ps, this.renderX + downHoverTextureOffsetX, this.renderY + downHoverTextureOffsetY, this.downHoverTextureBounds);

        if (leftHovered)
            CoinScreenOverlay.renderToOverlay(ps, this.renderX + leftHoverTextureOffsetX, this.renderY + leftHoverTextureOffsetY, this.leftHoverTextureBounds);

        if (rightHovered)
            CoinScreenOverlay.renderToOverlay(ps, this.renderX + rightHoverTextureOffsetX, this.renderY + rightHoverTextureOffsetY, this.rightHoverTextureBounds);
    }

    @Override
    public void updateCoordinates(int leftX, int topY) {
        // The parent call sets renderX and renderY, which every hit box below is built from, so it
        // has to come first.
        super.updateCoordinates(leftX, topY);
        // A hit box is the highlight area plus padding. For example, renderX 100, renderY 40,
        // offset (4, 0) and an 8x6 highlight give Rectangle(104, 40, 8, 6). A direction with no
        // offset rectangle keeps its previous box, which may be null.
        if (mouseBoundsOffsetsUp != null)
            mouseBoundsUp = new Rectangle(this.renderX + mouseBoundsOffsetsUp.x, this.renderY + mouseBoundsOffsetsUp.y, upHoverTextureBounds.width + mouseBoundsOffsetsUp.width, upHoverTextureBounds.height + mouseBoundsOffsetsUp.height);

        if (mouseBoundsOffsetsDown != null)
            mouseBoundsDown = new Rectangle(this.renderX + mouseBoundsOffsetsDown.x, this.renderY + mouseBoundsOffsetsDown.y, downHoverTextureBounds.width + mouseBoundsOffsetsDown.width, downHoverTextureBounds.height + mouseBoundsOffsetsDown.height);

        if (mouseBoundsOffsetsLeft != null)
            mouseBoundsLeft = new Rectangle(this.renderX + mouseBoundsOffsetsLeft.x, this.renderY + mouseBoundsOffsetsLeft.y, leftHoverTextureBounds.width + mouseBoundsOffsetsLeft.width, leftHoverTextureBounds.height + mouseBoundsOffsetsLeft.height);

        if (mouseBoundsOffsetsRight != null)
            mouseBoundsRight = new Rectangle(this.renderX + mouseBoundsOffsetsRight.x, this.renderY + mouseBoundsOffsetsRight.y, rightHoverTextureBounds.width + mouseBoundsOffsetsRight.width, rightHoverTextureBounds.height + mouseBoundsOffsetsRight.height);

    }

    @Override
    public boolean checkHovering(double mouseX, double mouseY) {
        // Each flag is set both ways on every call, so moving off a box clears it; a null box
        // counts as not hovered.
        if (mouseBoundsUp != null && mouseBoundsUp.contains(mouseX, mouseY))
            upHovered = true;
        else
            upHovered = false;

        if (mouseBoundsDown != null && mouseBoundsDown.contains(mouseX, mouseY))
            downHovered = true;
        else
            downHovered = false;

        if (mouseBoundsLeft != null && mouseBoundsLeft.contains(mouseX, mouseY))
            leftHovered = true;
        else
            leftHovered = false;

        if (mouseBoundsRight != null && mouseBoundsRight.contains(mouseX, mouseY))
            rightHovered = true;
        else
            rightHovered = false;

        // True when the cursor is over any of the four direction boxes; the base texture itself is
        // not tested.
        return (upHovered || downHovered || leftHovered || rightHovered);
    }

    /**
     * Zero width and height padding make each hit box exactly the size of its highlight; a null
     * highlight leaves its offset rectangle unset.
     */
    public void setMouseBoundsOffsets() {
        if (upHoverTextureBounds != null)
            mouseBoundsOffsetsUp = new Rectangle(upHoverTextureOffsetX, upHoverTextureOffsetY, 0, 0);
        if (downHoverTextureBounds != null)
            mouseBoundsOffsetsDown = new Rectangle(downHoverTextureOffsetX, downHoverTextureOffsetY, 0, 0);
        if (leftHoverTextureBounds != null)
            mouseBoundsOffsetsLeft = new Rectangle(leftHoverTextureOffsetX, leftHoverTextureOffsetY, 0, 0);
        if (rightHoverTextureBounds != null)
            mouseBoundsOffsetsRight = new Rectangle(rightHoverTextureOffsetX, rightHoverTextureOffsetY, 0, 0);
    }

    @Override
    public EventResult click(double mouseX, double mouseY, int button) {
        // Only button 0 moves the wallet; any other button leaves the config untouched and passes.
        if (button == 0) {
            // The current layout is read from the string fields in the mod config and converted to
            // enums.
            WalletGuiAxis axis = WalletGuiAxis.getPosition(DCM.modConfig.gui.walletGuiAxis);
            WalletGuiPosition pos = WalletGuiPosition.getPosition(DCM.modConfig.gui.walletGuiPos);

            // Starting from the current values means a branch that sets only one of them keeps the
            // other.
            WalletGuiAxis newAxis = axis;
            WalletGuiPosition newPos = pos;

            // Moving past the end of an axis wraps the wallet onto the adjacent axis
            if (upHovered) {
                // Up wins if several directions are hovered. On the side axes the position steps
                // BOTTOM to MIDDLE to TOP; from TOP it moves onto the top axis, LEFT/TOP becoming
                // TOP/TOP and RIGHT/TOP becoming TOP/BOTTOM, so TOP is the left end of a
                // horizontal axis. On the top axis nothing changes, and from the bottom axis the
                // position is kept.
                switch (axis) {
                    case LEFT:
                        switch (pos) {
                            case TOP:
                                newAxis = WalletGuiAxis.TOP;
                                break;
                            case MIDDLE:
                                newPos = WalletGuiPosition.TOP;
                                break;
                            case BOTTOM:
                                newPos = WalletGuiPosition.MIDDLE;
                                break;
                        }
                        break;
                    case RIGHT:
                        switch (pos) {
                            case TOP:
                                newAxis = WalletGuiAxis.TOP;
                                newPos = WalletGuiPosition.BOTTOM;
                                break;
                            case MIDDLE:
                                newPos = WalletGuiPosition.TOP;
                                break;
                            case BOTTOM:
                                newPos = WalletGuiPosition.MIDDLE;
                                break;
                        }
                        break;
                    case TOP:
                        break;
                    case BOTTOM:
                        newAxis = WalletGuiAxis.TOP;
                        break;
                }
            } else if (downHovered) {
                // Mirror of up. Side axes step TOP to MIDDLE to BOTTOM, then LEFT/BOTTOM becomes
                // BOTTOM/TOP and RIGHT/BOTTOM becomes BOTTOM/BOTTOM. The top axis drops to the
                // bottom axis keeping its position, and the bottom axis stays put.
                switch (axis) {
                    case LEFT:
                        switch (pos) {
                            case TOP:
                                newPos = WalletGuiPosition.MIDDLE;
                                break;
                            case MIDDLE:
                                newPos = WalletGuiPosition.BOTTOM;
                                break;
                            case BOTTOM:
                                newAxis = WalletGuiAxis.BOTTOM;
                                newPos = WalletGuiPosition.TOP;
                                break;
                        }
                        break;
                    case RIGHT:
                        switch (pos) {
                            case TOP:
                                newPos = WalletGuiPosition.MIDDLE;
                                break;
                            case MIDDLE:
                                newPos = WalletGuiPosition.BOTTOM;
                                break;
                            case BOTTOM:
                                newAxis = WalletGuiAxis.BOTTOM;
                                break;
                        }
                        break;
                    case TOP:
                        newAxis = WalletGuiAxis.BOTTOM;
                        break;
                    case BOTTOM:
                        break;
                }
            } else if (leftHovered) {
                // On horizontal axes left steps BOTTOM to MIDDLE to TOP; past TOP the wallet goes
                // to the left axis, TOP/TOP becoming LEFT/TOP and BOTTOM/TOP becoming LEFT/BOTTOM.
                // From the right axis it jumps across keeping its position.
                switch (axis) {
                    case LEFT:
                        break;
                    case RIGHT:
                        newAxis = WalletGuiAxis.LEFT;
                        break;
                    case TOP:
                        switch (pos) {
                            case TOP:
                                newAxis = WalletGuiAxis.LEFT;
                                break;
                            case MIDDLE:
                                newPos = WalletGuiPosition.TOP;
                                break;
                            case BOTTOM:
                                newPos = WalletGuiPosition.MIDDLE;
                                break;
                        }
                        break;
                    case BOTTOM:
                        switch (pos) {
                            case TOP:
                                newAxis = WalletGuiAxis.LEFT;
                                newPos = WalletGuiPosition.BOTTOM;
                                break;
                            case MIDDLE:
                                newPos = WalletGuiPosition.TOP;
                                break;
                            case BOTTOM:
                                newPos = WalletGuiPosition.MIDDLE;
                                break;
                        }
                        break;
                }
            } else if (rightHovered) {
                // On horizontal axes right steps TOP to MIDDLE to BOTTOM; past BOTTOM, TOP/BOTTOM
                // becomes RIGHT/TOP and BOTTOM/BOTTOM becomes RIGHT/BOTTOM. From the left axis it
                // jumps across keeping its position.
                switch (axis) {
                    case LEFT:
                        newAxis = WalletGuiAxis.RIGHT;
                        break;
                    case RIGHT:
                        break;
                    case TOP:
                        switch (pos) {
                            case TOP:
                                newPos = WalletGuiPosition.MIDDLE;
                                break;
                            case MIDDLE:
                                newPos = WalletGuiPosition.BOTTOM;
                                break;
                            case BOTTOM:
                                newAxis = WalletGuiAxis.RIGHT;
                                newPos = WalletGuiPosition.TOP;
                                break;

                        }
                        break;
                    case BOTTOM:
                        switch (pos) {
                            case TOP:
                                newPos = WalletGuiPosition.MIDDLE;
                                break;
                            case MIDDLE:
                                newPos = WalletGuiPosition.BOTTOM;
                                break;
                            case BOTTOM:
                                newAxis = WalletGuiAxis.RIGHT;
                                break;
                        }
                        break;
                }
            }
            // Runs even when no direction was hovered, in which case the same values are written
            // back; the overlay is rebuilt from the new config before it is saved.
            DCM.modConfig.gui.walletGuiAxis = newAxis.toString();
            DCM.modConfig.gui.walletGuiPos = newPos.toString();
            CoinScreenOverlay.build();
            ConfigHandler.save();
        }
        // Returns pass in every case, including after a move.
        return EventResult.pass();
    }
}
