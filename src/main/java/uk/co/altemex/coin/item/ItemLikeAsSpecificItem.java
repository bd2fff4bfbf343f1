package uk.co.altemex.coin.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

/**
 * Lets a coin stand as the item of a loot entry.
 */
public class ItemLikeAsSpecificItem implements ItemLike {
    /**
     * The loot item is always this wrapped coin itself.
     */
    private final BasicCoin coin;

    public ItemLikeAsSpecificItem(BasicCoin coin) {
        this.coin = coin;
    }

    @Override
    public Item m_5456_() {
        return coin;
    }
}
