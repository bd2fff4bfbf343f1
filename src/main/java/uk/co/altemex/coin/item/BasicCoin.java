package uk.co.altemex.coin.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import uk.co.altemex.coin.DCM;

/**
 * A coin that converts to its neighbour coins on use. Neighbours and rate are set from outside by
 * ModItems.updateCoinConversions. A coin built with canConvert false never converts and gets no
 * tooltip lines.
 */
public class BasicCoin extends Item {
    private Item superiorCurrency;
    private Item inferiorCurrency;
    private int conversionRate;
    public int currencyId; // 0 = copper, 1 = iron, 2 = gold, 3 = platinum, 4 = token
    public boolean isDisabled = false; // `false` by default, changed at runtime from the config.
    private boolean canConvert;

    public BasicCoin(int currencyId, boolean canConvert) {
        super(new Properties().m_41491_(CreativeModeTab.f_40753_));
        this.currencyId = currencyId;
        this.canConvert = canConvert;
        // This is a snapshot taken when the item is constructed, so DCM.modConfig must already be
        // loaded. setConversionRate overwrites it later.
        this.conversionRate = DCM.modConfig.coinConfig.conversionRate;
    }

    /**
     * A disabled coin shows only the red line, whatever the rate is. A rate of 0 or less shows the
     * "conversion disabled" line instead of the neighbour names.
     */
    @Override
    public void m_7373_(ItemStack stack, Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
        super.m_7373_(stack, worldIn, tooltip, flagIn);
        if (canConvert) {
            if(!isDisabled) {
                if(this.conversionRate > 0) {
                    if(this.superiorCurrency != null) {
                        tooltip.add(Component.m_237115_("tooltip.dotcoinmod.convert_to").m_7220_(Component.m_237113_(" ").m_7220_(Component.m_237115_(this.superiorCurrency.m_5524_()))).m_130940_(ChatFormatting.GRAY));
                    }
                    if(this.inferiorCurrency != null) {
                        tooltip.add(Component.m_237115_("tooltip.dotcoinmod.convert_to_shift").m_7220_(Component.m_237113_(" ").m_7220_(Component.m_237115_(this.inferiorCurrency.m_5524_()))).m_130940_(ChatFormatting.GRAY));
                    }
                } else {
                    tooltip.add(Component.m_237115_("tooltip.dotcoinmod.conversion_disabled").m_130940_(ChatFormatting.GRAY));
                }
            } else {
                tooltip.add(Component.m_237115_("tooltip.dotcoinmod.coin_disabled").m_130940_(ChatFormatting.RED));
            }

        }
    }

    public void setConversionRate(int conversionRate) {
        this.conversionRate = conversionRate;
    }

    /**
     * Only exactly 1 disables the coin; every other value enables it.
     */
    public void setDisabled(int value) {
        this.setDisabled(value == 1);
    }

    public void setDisabled(boolean value) {
        this.isDisabled = value;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        // Conversion happens only on the server. Every path that converts nothing,
        // including a disabled coin or a coin with no neighbour, falls through to the super
        // result.
        if (!world.f_46443_ && canConvert) {
            if(this.conversionRate > 0) {
                if(!this.isDisabled) {
                    // While the player sneaks, one coin breaks into conversionRate inferior
                    // coins. Otherwise conversionRate coins merge into one superior coin. With a
                    // rate of 100, one coin gives 100 of the coin below, and 100 coins give one of
                    // the coin above.
                    if (player.m_6047_()) {
                        if (this.inferiorCurrency != null) { // if not null, then there is inferior currency in queue to receive
                            ItemStack currentItemstack = player.m_21120_(hand);
                            if (currentItemstack.m_41613_() >= 1) {
                                currentItemstack.m_41774_(1);
                                player.m_7197_(new ItemStack(this.inferiorCurrency, this.conversionRate), false, false);
                                return InteractionResultHolder.m_19098_(player.m_21120_(hand));
                            }
                        }
                    } else {
                        if (this.superiorCurrency != null) { // if not null, then there is superior currency in queue to receive
                            ItemStack currentItemstack = player.m_21120_(hand);
                            // Only the stack in the used hand counts, not coins elsewhere in the
                            // inventory. With a rate of 100 and 99 in hand, nothing is taken and
                            // the message reads the prefix, " 100 ", then the suffix.
                            if (currentItemstack.m_41613_() >= this.conversionRate) {
                                currentItemstack.m_41774_(this.conversionRate);
                                player.m_7197_(new ItemStack(this.superiorCurrency), false, false);
                                return InteractionResultHolder.m_19098_(player.m_21120_(hand));
                            } else { // tells the player how many coins are needed to convert
                                player.m_213846_(Component.m_237115_("tooltip.dotcoinmod.convert_fail_prefix").m_7220_(
                                        Component.m_237113_(" " + this.conversionRate + " ").m_7220_(
                                                Component.m_237115_("tooltip.dotcoinmod.convert_fail_suffix")
                                        )
                                ));
                            }
                        }
                    }
                }
            } else {
                player.m_213846_(Component.m_237115_("tooltip.dotcoinmod.conversion_disabled"));
            }
        }
        return super.m_7203_(world, player, hand);
    }

    /**
     * Either neighbour may be null at the ends of the order. The use and tooltip code check for
     * null before converting.
     */
    public void setCurrencyConversions(Item superiorCurrency, Item inferiorCurrency) {
        this.superiorCurrency = superiorCurrency;
        this.inferiorCurrency = inferiorCurrency;
    }

}
