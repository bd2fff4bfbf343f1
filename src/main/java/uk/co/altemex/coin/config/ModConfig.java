package uk.co.altemex.coin.config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The mod's settings, kept in config/dotcoinmod.json. Field initialisers are the defaults, so a
 * file that leaves a setting out keeps its default.
 */
public class ModConfig {
    public Gui gui = new Gui();
    public CoinConfig coinConfig = new CoinConfig();
    public Loot loot = new Loot();

    public static class Gui {
        public boolean walletEnabled = true;
        public boolean clientShowWallet = true;
        // Read back through WalletGuiAxis.getPosition and WalletGuiPosition.getPosition.
        public String walletGuiAxis = "RIGHT";
        /**
         * Must be TOP, MIDDLE or BOTTOM, in any case; anything else throws when it is read.
         */
        public String walletGuiPos = "TOP";
        // The largest amount /currency set and /pay accept.
        public int walletMaxSlotSize = 1000000;
    }

    public static class CoinConfig {
        public boolean enableCoinDrops = true;
        public boolean onlyHostileDrops = true;
        public int conversionRate = 100;
        /**
         * These names must match CoinUtil's type names and the keys in droprates.weights.
         */
        public String[] coinConversionOrder = {"copper", "iron", "gold", "platinum"};
        public boolean disableCopperCoin = false;
        public boolean disableIronCoin = false;
        public boolean disableGoldCoin = false;
        public boolean disablePlatinumCoin = false;
        public boolean disableTinCoin = false;
        public boolean disableNickelCoin = false;
        public boolean disableSilverCoin = false;
        public boolean disableSteelCoin = false;
        public boolean disableBronzeCoin = false;
        public boolean disableBrassCoin = false;
        public boolean disableOsmiumCoin = false;
        public boolean disableDiamondCoin = false;
        public boolean disableEmeraldCoin = false;
        public boolean disableRubyCoin = false;
        public boolean disableSapphireCoin = false;
        public boolean disableTopazCoin = false;
    }

    public static class Loot {
        public boolean dropCoinsOnPlayerDeath = false;
        /**
         * When false, mobs tagged "spawnedFromSpawner" drop no coin loot.
         */
        public boolean lootFromSpawnerEntities = false;
        public boolean autoPickup = true;
        /**
         * The server's flag wins. A client asking for auto-pickup gets it only while this is true.
         */
        public boolean serverAllowAutoPickup = true;
        // Plain lists, as Gson reads them: a player has no entity id, and looking up null must not throw.
        public List<String> allowedDimensions = new ArrayList<>(List.of("minecraft:overworld", "minecraft:the_nether", "minecraft:the_end"));
        public List<String> entityBlacklist = new ArrayList<>();
        public List<String> entityIncludeList = new ArrayList<>();
        public Droprates droprates = new Droprates();
    }

    public static class Droprates {
        // The loot weight of each coin, by the names used in coinConversionOrder.
        public Map<String, Integer> weights = new LinkedHashMap<>(Map.of(
                "copper", 60, "iron", 25, "gold", 10, "platinum", 5));
        /**
         * Only these four coins have weights. Any other coin counts as weight 0 in
         * getDropratesFor.
         */
        public boolean enableHealthDroprates = true;
        // One max-health threshold per coin of coinConversionOrder; used only when the lengths match.
        public int[] dropboostHealth = {20, 50, 100, 300};
        public int lootingBonusMax = 3;
        public boolean shouldDropRandomExtra = false;
        public int dropExtraLimit = 3;
    }
}
