/*
 * Registers the mod's coin items and keeps their conversion chain in step with the config. Each
 * coin item is built once by its supplier and reached through get(), so every update here changes
 * the shared BasicCoin instance directly. updateDisabledCoins sets each coin's disabled flag.
 * updateCoinConversions then walks a list of coin names, gives each listed coin the rate and links
 * it to its nearest enabled neighbours below and above. The neighbour search reads those flags, so
 * they need to be set before the chain is rebuilt.
 */
package uk.co.altemex.coin.item;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import java.util.Arrays;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.world.item.Item;

import uk.co.altemex.coin.DCM;

public class ModItems {
    /**
     * Every coin below is added to this register under the "dotcoinmod" namespace, and get() on a
     * supplier returns that coin's single instance.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create("dotcoinmod", Registry.f_122904_);

    public static BasicCoin[] currencyOrder = new BasicCoin[4];

    /* COPPER, IRON, GOLD, PLATINUM */
    public static final RegistrySupplier<BasicCoin> COPPER_COIN = ITEMS.register("copper_coin", () -> new BasicCoin(0, true));
    public static final RegistrySupplier<BasicCoin> IRON_COIN = ITEMS.register("iron_coin", () -> new BasicCoin(1, true));
    public static final RegistrySupplier<BasicCoin> GOLD_COIN = ITEMS.register("gold_coin", () -> new BasicCoin(2, true));
    public static final RegistrySupplier<BasicCoin> PLATINUM_COIN = ITEMS.register("platinum_coin", () -> new BasicCoin(3, true));

    /* TOKEN */
    public static final RegistrySupplier<BasicCoin> TOKEN = ITEMS.register("token", () -> new BasicCoin(4, false));

    /* METAL COINS */
    public static final RegistrySupplier<BasicCoin> TIN_COIN = ITEMS.register("tin_coin", () -> new BasicCoin(5, true));
    public static final RegistrySupplier<BasicCoin> NICKEL_COIN = ITEMS.register("nickel_coin", () -> new BasicCoin(6, true));
    public static final RegistrySupplier<BasicCoin> SILVER_COIN = ITEMS.register("silver_coin", () -> new BasicCoin(7, true));
    public static final RegistrySupplier<BasicCoin> STEEL_COIN = ITEMS.register("steel_coin", () -> new BasicCoin(8, true));
    public static final RegistrySupplier<BasicCoin> BRONZE_COIN = ITEMS.register("bronze_coin", () -> new BasicCoin(9, true));
    public static final RegistrySupplier<BasicCoin> BRASS_COIN = ITEMS.register("brass_coin", () -> new BasicCoin(10, true));
    public static final RegistrySupplier<BasicCoin> OSMIUM_COIN = ITEMS.register("osmium_coin", () -> new BasicCoin(11, true));

    /* GEMSTONE  */
    public static final RegistrySupplier<BasicCoin> DIAMOND_COIN = ITEMS.register("diamond_coin", () -> new BasicCoin(12, true));
    public static final RegistrySupplier<BasicCoin> EMERALD_COIN = ITEMS.register("emerald_coin", () -> new BasicCoin(13, true));
    public static final RegistrySupplier<BasicCoin> RUBY_COIN = ITEMS.register("ruby_coin", () -> new BasicCoin(14, true));
    public static final RegistrySupplier<BasicCoin> SAPPHIRE_COIN = ITEMS.register("sapphire_coin", () -> new BasicCoin(15, true));
    public static final RegistrySupplier<BasicCoin> TOPAZ_COIN = ITEMS.register("topaz_coin", () -> new BasicCoin(16, true));

    /**
     * Holds the sixteen convertible coins in declaration order, which need not match the
     * conversion order.
     */
    public static List<RegistrySupplier<BasicCoin>> ALL_COINS = Arrays.asList(COPPER_COIN, IRON_COIN, GOLD_COIN,
            PLATINUM_COIN, TIN_COIN, NICKEL_COIN, SILVER_COIN, STEEL_COIN, BRONZE_COIN,
            BRASS_COIN, OSMIUM_COIN, DIAMOND_COIN, EMERALD_COIN, RUBY_COIN, SAPPHIRE_COIN,
            TOPAZ_COIN);

    /**
     * Starts as the config's order when the class loads; updateCoinConversions replaces it with
     * whatever order it is given.
     */
    public static String[] coinConfigOrder = DCM.modConfig.coinConfig.coinConversionOrder;

    /**
     * Every entry must be a name getCoinFromString knows. Coins missing from the order keep their
     * earlier rate and neighbours.
     */
    public static void updateCoinConversions(int conversionRate, String[] conversionOrder) {
        coinConfigOrder = conversionOrder;
        for (int i = 0; i < coinConfigOrder.length; i++) {
            RegistrySupplier<BasicCoin> current = getCoinFromString(coinConfigOrder[i]);
            current.get().setConversionRate(conversionRate);

            BasicCoin superiorCurrency = null;
            BasicCoin inferiorCurrency = null;
            // With the order COPPER, IRON, GOLD, PLATINUM and IRON disabled, GOLD at index 2
            // checks IRON first, skips it and then takes COPPER. COPPER's upward search skips IRON
            // in the same way and reaches GOLD.
            int inferiorCurrencyCountDown = 1;
            // The search stops below index 0. If every coin beneath is disabled, inferiorCurrency
            // stays null, and BasicCoin then has nothing to break this coin into.
            while (inferiorCurrency == null && i - inferiorCurrencyCountDown >= 0) {
                BasicCoin c = getCoinFromString(coinConfigOrder[i - inferiorCurrencyCountDown]).get();
                if(c.isDisabled) {
                    inferiorCurrencyCountDown++;
                } else {
                    // suitable
                    inferiorCurrency = c;
                    break;
                }
            }

            int superiorCurrencyCountUp = 1;
            // This mirrors the downward search and stops at the end of the order. With no enabled
            // coin above, the coin cannot be merged upward.
            while (superiorCurrency == null && i + superiorCurrencyCountUp < coinConfigOrder.length) {
                BasicCoin c = getCoinFromString(coinConfigOrder[i + superiorCurrencyCountUp]).get();
                if(c.isDisabled) {
                    superiorCurrencyCountUp++;
                } else {
                    // suitable
                    superiorCurrency = c;
                    break;
                }
            }

            // A disabled coin still gets neighbours here. BasicCoin blocks its conversion through
            // its own isDisabled check instead.
            current.get().setCurrencyConversions(superiorCurrency, inferiorCurrency);
        }
    }

    /**
     * Only the flags change here. Neighbour links already set stay as they were until
     * updateCoinConversions runs again.
     */
    public static void updateDisabledCoins(boolean copperDisabled, boolean ironDisabled, boolean goldDisabled, boolean platinumDisabled,
                                           boolean tinDisabled, boolean nickelDisabled, boolean silverDisabled, boolean steelDisabled, boolean bronzeDisabled,
                                           boolean brassDisabled, boolean osmiumDisabled, boolean diamondDisabled, boolean emeraldDisabled, boolean rubyDisabled,
                                           boolean sapphireDisabled, boolean topazDisabled) {
        // Vanilla
        COPPER_COIN.get().setDisabled(copperDisabled);
        IRON_COIN.get().setDisabled(ironDisabled);
        GOLD_COIN.get().setDisabled(goldDisabled);
        PLATINUM_COIN.get().setDisabled(platinumDisabled);

        // Metals
        TIN_COIN.get().setDisabled(tinDisabled);
        NICKEL_COIN.get().setDisabled(nickelDisabled);
        SILVER_COIN.get().setDisabled(silverDisabled);
        STEEL_COIN.get().setDisabled(steelDisabled);
        BRONZE_COIN.get().setDisabled(bronzeDisabled);
        BRASS_COIN.get().setDisabled(brassDisabled);
        OSMIUM_COIN.get().setDisabled(osmiumDisabled);

        // Gemstones
        DIAMOND_COIN.get().setDisabled(diamondDisabled);
        EMERALD_COIN.get().setDisabled(emeraldDisabled);
        RUBY_COIN.get().setDisabled(rubyDisabled);
        SAPPHIRE_COIN.get().setDisabled(sapphireDisabled);
        TOPAZ_COIN.get().setDisabled(topazDisabled);

    }

    /**
     * Only the value 1 counts as disabled. Any other value, such as 0, 2 or -1, leaves the coin
     * enabled.
     */
    public static void updateDisabledCoins(int copperDisabled, int ironDisabled, int goldDisabled, int platinumDisabled,
                                           int tinDisabled, int nickelDisabled, int silverDisabled, int steelDisabled, int bronzeDisabled,
                                           int brassDisabled, int osmiumDisabled, int diamondDisabled, int emeraldDisabled, int rubyDisabled,
                                           int sapphireDisabled, int topazDisabled) {
        updateDisabledCoins(
                copperDisabled == 1,
                ironDisabled == 1,
                goldDisabled == 1,
                platinumDisabled == 1,
                tinDisabled == 1,
                nickelDisabled == 1,
                silverDisabled == 1,
                steelDisabled == 1,
                bronzeDisabled == 1,
                brassDisabled == 1,
                osmiumDisabled == 1,
                diamondDisabled == 1,
                emeraldDisabled == 1,
                rubyDisabled == 1,
                sapphireDisabled == 1,
                topazDisabled == 1
        );

    }

    public static RegistrySupplier<BasicCoin> getCoinFromString(String str) {
        // Matching ignores case, so "gold" and "Gold" both return GOLD_COIN.
        switch (str.toUpperCase()) {
            case "COPPER" -> {
                return COPPER_COIN;
            }
            case "IRON" -> {
                return IRON_COIN;
            }
            case "GOLD" -> {
                return GOLD_COIN;
            }
            case "PLATINUM" -> {
                return PLATINUM_COIN;
            }
            case "TIN" -> {
                return TIN_COIN;
            }
            case "NICKEL" -> {
                return NICKEL_COIN;
            }
            case "SILVER" -> {
                return SILVER_COIN;
            }
            case "STEEL" -> {
                return STEEL_COIN;
            }
            case "BRONZE" -> {
                return BRONZE_COIN;
            }
            case "BRASS" -> {
                return BRASS_COIN;
            }
            case "OSMIUM" -> {
                return OSMIUM_COIN;
            }
            case "DIAMOND" -> {
                return DIAMOND_COIN;
            }
            case "EMERALD" -> {
                return EMERALD_COIN;
            }
            case "RUBY" -> {
                return RUBY_COIN;
            }
            case "SAPPHIRE" -> {
                return SAPPHIRE_COIN;
            }
            case "TOPAZ" -> {
                return TOPAZ_COIN;
            }
        }
        // Any name not listed above, "token" included, ends here with null.
        return null;
    }
}
