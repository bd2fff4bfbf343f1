package uk.co.altemex.coin.mixin;

import java.util.ArrayList;
import java.util.Random;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.LootingEnchantFunction;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemKilledByPlayerCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import uk.co.altemex.coin.CoinUtil;
import uk.co.altemex.coin.DCM;
import uk.co.altemex.coin.item.BasicCoin;
import uk.co.altemex.coin.item.ItemLikeAsSpecificItem;
import uk.co.altemex.coin.item.ModItems;

/**
 * Injected into every LivingEntity, players included, so all coin-drop rules below apply to any
 * living thing that dies.
 */
@Mixin(LivingEntity.class)
public abstract class MixinLivingEntity {

    /**
     * Runs at HEAD of die, before the entity's own death handling.
     */
    @Inject(method = "die", at = @At("HEAD"))
    public void onDeath(DamageSource source, CallbackInfo callback) {
        Level level = getInstance().f_19853_;

        if (!level.m_5776_()) {

            boolean shouldDropCoins = false;

            // Both the global drop switch and the dimension allow-list must pass before any
            // per-entity rule is checked.
            if (DCM.modConfig.coinConfig.enableCoinDrops && CoinUtil.isCurrentDimensionAllowed(level.m_46472_().m_135782_().toString())) {
                //Wont drop coins for the entity if its matches a blacklist condition
                String entityName = getInstance().m_20078_();
                if (!CoinUtil.isEntityBlacklisted(entityName)) {
                    //Override all other checks if the entity is on the include list, these must always drop loot
                    if (CoinUtil.isIncluded(entityName)) {
                        shouldDropCoins = true;
                    }
                    //If not forcefully included continue checking if we can drop coins and whether its hostile only.
                    else {
                        //Drop loot if loot from spawner entities is enabled, or if the entity was not spawned from a spawner
                        if ((!DCM.modConfig.loot.lootFromSpawnerEntities && !getInstance().m_19880_().contains("spawnedFromSpawner")) || DCM.modConfig.loot.lootFromSpawnerEntities) {
                            //If only hostile drops is enabled, ensure the killed entity is in the monster creature classification
                            if (DCM.modConfig.coinConfig.onlyHostileDrops) {
                                if (getInstance().m_6095_().m_20674_() == MobCategory.MONSTER) {
                                    shouldDropCoins = true;
                                }
                            }
                            //Only hostiles disabled, drop coins
                            else {
                                shouldDropCoins = true;
                            }
                        }
                    }
                }
            }
            if (shouldDropCoins) {
                dropCoins(source);
            }
        }
    }

    //Drops coins using a loot table built here, used to apply the looting enchant easily
    private void dropCoins(DamageSource source) {
        // dropLevel is how many times the table is rolled at the end.
        float dropLevel = CoinUtil.dropLevelFromHealth(getInstance().m_21233_());
        // Example: a value of 25 gives ceil(2.5) = 3, so each weight shifts by 3.
        int dropMod = (int) Math.ceil((getInstance().m_21233_() / 10));
        ArrayList<Integer> dropWeights = new ArrayList<>();
        for (int i = 0; i < DCM.modConfig.coinConfig.coinConversionOrder.length; i++) {
            dropWeights.add(CoinUtil.getDropratesFor(DCM.modConfig.coinConfig.coinConversionOrder[i]));
        }
        //Apply weight changes for the health droprates table, only if the size of the dropboostHealth array is the same as the conversion order
        if (DCM.modConfig.loot.droprates.enableHealthDroprates && DCM.modConfig.loot.droprates.dropboostHealth.length == DCM.modConfig.coinConfig.coinConversionOrder.length) {
            float maxHealth = getInstance().m_21233_();
            float lastMaxHealthCheck = 0;
            // Every coin whose threshold lies below maxHealth loses dropMod weight. The first coin
            // whose band contains maxHealth gains dropMod and the loop stops. Example with
            // thresholds {10, 50, 100}, maxHealth 40 and dropMod 4: coin 0 loses 4 and coin 1
            // gains 4. Above every threshold, every coin loses weight and none gains.
            for (int i = 0; i < DCM.modConfig.loot.droprates.dropboostHealth.length; i++) {
                int dropboostTarget = DCM.modConfig.loot.droprates.dropboostHealth[i];
                //Boost this coin (unless it is the first) if health is between the last max health check and the current max health check
                if ((maxHealth > lastMaxHealthCheck && maxHealth <= dropboostTarget)) {
                    if (i != 0) {
                        dropWeights.set(i, dropWeights.get(i) + dropMod);
                    }
                    break;
                }
                lastMaxHealthCheck = dropboostTarget;
                dropWeights.set(i, dropWeights.get(i) - dropMod);
            }

        }
        // With no damage source nothing drops, because the loot parameters below are all built
        // from the source.
        if (source != null) {
            Level level = getInstance().f_19853_;
            int lootingEnchant = (level.f_46441_.m_188503_(DCM.modConfig.loot.droprates.lootingBonusMax + 1) + 1);


            LootPool.Builder pool = LootPool.m_79043_()
                    .m_165133_(ConstantValue.m_165692_(1))
                    .m_79080_(LootItemKilledByPlayerCondition.m_81901_());

            for (int i = 0; i < DCM.modConfig.coinConfig.coinConversionOrder.length; i++) {
                BasicCoin coin = ModItems.getCoinFromString(DCM.modConfig.coinConfig.coinConversionOrder[i]).get();
                //If a coin is disabled, don't add it to the LootTable
                if (!coin.isDisabled) {
                    // Disabled coins are skipped, but weights are still read by i, so each
                    // remaining coin keeps its own weight.
                    pool.m_79076_(LootItem.m_79579_(new ItemLikeAsSpecificItem(coin)).m_79707_(dropWeights.get(i)));
                }
            }
            pool.m_79078_(LootingEnchantFunction.m_165229_(ConstantValue.m_165692_(1)).m_80806_(lootingEnchant));

            if (DCM.modConfig.loot.droprates.shouldDropRandomExtra) {
                // Gives 1 to dropExtraLimit inclusive. Random.nextInt throws if dropExtraLimit is
                // zero or negative.
                int randValue = new Random().nextInt(DCM.modConfig.loot.droprates.dropExtraLimit) + 1;
                // Replaces the single roll set when the pool was created.
                pool.m_165133_(ConstantValue.m_165692_(randValue));

            }

            LootTable lootTable = LootTable.m_79147_().m_79161_(pool).m_79167_();

            // The cast relies on dropCoins being called only from the level-checked branch in
            // onDeath.
            LootContext.Builder lootParamsBuilder = new LootContext.Builder((ServerLevel) getInstance().f_19853_);
            lootParamsBuilder.m_78972_(LootContextParams.f_81455_, getInstance())
                    .m_78972_(LootContextParams.f_81460_, getInstance().m_20182_())
                    .m_78972_(LootContextParams.f_81457_, source)
                    .m_78984_(LootContextParams.f_81458_, source.m_7639_())
                    .m_78984_(LootContextParams.f_81459_, source.m_7640_());
            //If a player killed the entity, add the last damage player parameter and the player's luck
            if (source.m_7639_() instanceof Player player) {
                lootParamsBuilder = lootParamsBuilder.m_78972_(LootContextParams.f_81456_, player)
                        .m_78963_(player.m_36336_());
            }
            //Roll the loot table once per drop level (depending on health)
            for (int i = 0; i < dropLevel; i++) {
                lootTable.m_230922_(lootParamsBuilder.m_78975_(LootContextParamSets.f_81415_)).forEach(getInstance()::m_19983_);
            }


        }
    }

    private LivingEntity getInstance() {
        return ((LivingEntity) (Object) this);
    }
}
