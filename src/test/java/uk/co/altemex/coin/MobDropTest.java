/*
 * Kills mobs in the shared test world and counts the coin item entities left behind, to check the
 * drop rules. setUp resets the game and weights copper alone at 4, so with the default health
 * settings the coin type depends on the mob: copper for a zombie, iron for the ravager, platinum
 * for the wither. kill clears the level, spawns a Mob at AT with the given spawn type, kills it
 * with a "mob" damage source naming the killer, and returns every item entity present afterwards.
 */
package uk.co.altemex.coin;

import static net.minecraft.world.entity.EntityType.COW;
import static net.minecraft.world.entity.EntityType.WITHER;
import static net.minecraft.world.entity.EntityType.ZOMBIE;
import static net.minecraft.world.entity.MobSpawnType.NATURAL;
import static net.minecraft.world.entity.MobSpawnType.SPAWNER;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import uk.co.altemex.coin.config.ModConfig;
import uk.co.altemex.coin.item.ModItems;

class MobDropTest {
    /**
     * Built here under the ravager id as a MONSTER.
     */
    static final EntityType<Mob> RAVAGER = new EntityType<>("minecraft:ravager", MobCategory.MONSTER, 40, true);
    static final ServerLevel OVER = Game.server.overworld;
    static final Vec3 AT = new Vec3(1, 2, 3);

    @BeforeEach
    void setUp() {
        Game.reset();
        // With only one weighted type, every drop is copper unless the health settings move weight
        // to another coin.
        DCM.modConfig.loot.droprates.weights = Map.of("copper", 4);
    }

    static List<ItemEntity> kill(EntityType<Mob> type, ServerLevel level, MobSpawnType how, Entity killer) {
        // Discarding everything first makes the returned list hold only this kill's drops.
        level.getEntities().forEach(e -> e.m_142687_(Entity.RemovalReason.DISCARDED));
        Mob mob = new Mob(type, level);
        mob.setPos(AT);
        level.spawn(mob, how);
        mob.die(new DamageSource("mob", killer));
        return level.getEntities().stream().filter(e -> e instanceof ItemEntity).map(e -> (ItemEntity) e).toList();
    }

    static int n(EntityType<Mob> type, ServerLevel level, MobSpawnType how, Entity killer) {
        return kill(type, level, how, killer).size();
    }

    static int n(EntityType<Mob> type) {
        return n(type, OVER, NATURAL, Game.steve);
    }

    static void assertDrops(int count, Item coin, EntityType<Mob> type) {
        List<ItemEntity> drops = kill(type, OVER, NATURAL, Game.steve);
        assertEquals(count, drops.size());
        drops.forEach(d -> assertEquals(coin, d.getItem().m_41720_()));
    }

    @Test
    void playerKillingZombieDropsCoinAtIt() {
        List<ItemEntity> drops = kill(ZOMBIE, OVER, NATURAL, Game.steve);
        assertEquals(1, drops.size());
        assertEquals(ModItems.COPPER_COIN.get(), drops.get(0).getItem().m_41720_());
        // The coin lands at the mob's position, AT.
        assertEquals(AT, drops.get(0).m_20182_());
    }

    @Test
    void healthMovesWeightsAndSetsRollsPerDropLevel() {
        ModConfig.Droprates rates = DCM.modConfig.loot.droprates;
        // Under the default health droprates the ravager drops 2 iron.
        assertDrops(2, ModItems.IRON_COIN.get(), RAVAGER);
        // wither 300: platinum gains 30, the rest lose 30; ceil(300/20) = 15 rolls
        assertDrops(15, ModItems.PLATINUM_COIN.get(), WITHER);
        // With dropboostHealth cut to three thresholds, the ravager still drops 2 coins, but they
        // are copper again.
        rates.dropboostHealth = new int[]{20, 50, 100};
        assertDrops(2, ModItems.COPPER_COIN.get(), RAVAGER);
        rates.dropboostHealth = new int[]{20, 50, 100, 300};
        // With health droprates switched off, both mobs drop only copper and still drop 2 and 15,
        // so the roll counts don't depend on this switch.
        rates.enableHealthDroprates = false;
        assertDrops(2, ModItems.COPPER_COIN.get(), RAVAGER);
        assertDrops(15, ModItems.COPPER_COIN.get(), WITHER);
    }

    @Test
    void randomExtraGivesOneToLimitItemsPerRoll() {
        DCM.modConfig.loot.droprates.shouldDropRandomExtra = true;
        Set<Integer> counts = new HashSet<>();
        // Collects the distinct counts over 60 zombie kills; the test expects exactly 1, 2 and 3
        // to appear.
        for (int i = 0; i < 60; i++) {
            counts.add(n(ZOMBIE));
        }
        assertEquals(Set.of(1, 2, 3), counts);
        int wither = n(WITHER);
        // Only multiples of 15 pass, so a single random extra count applies to all 15 rolls of one
        // wither kill.
        assertTrue(wither == 15 || wither == 30 || wither == 45, "wither dropped " + wither);
    }

    @Test
    void refusalsAreLiftedByIncludeOrTheirSetting() {
        ModConfig.Loot loot = DCM.modConfig.loot;
        ServerLevel mine = new ServerLevel(new ResourceKey<>(new ResourceLocation("mymod:mine")));
        // Each default refusal drops nothing: a dimension not allowed, a non-hostile cow, a
        // spawner spawn, no killer, or a mob as the killer.
        assertEquals(0, n(ZOMBIE, mine, NATURAL, Game.steve));
        assertEquals(0, n(COW));
        assertEquals(0, n(ZOMBIE, OVER, SPAWNER, Game.steve));
        assertEquals(0, n(ZOMBIE, OVER, NATURAL, null));
        assertEquals(0, n(ZOMBIE, OVER, NATURAL, new Mob(ZOMBIE, OVER)));
        // Listing an id lifts the cow and spawner refusals, but a kill with no killer still drops
        // nothing.
        loot.entityIncludeList = List.of("minecraft:cow", "minecraft:zombie");
        assertEquals(1, n(COW));
        assertEquals(1, n(ZOMBIE, OVER, SPAWNER, Game.steve));
        assertEquals(0, n(ZOMBIE, OVER, NATURAL, null));
        // The blacklist wins over the include list for the same zombie.
        loot.entityBlacklist = List.of("minecraft:zombie");
        assertEquals(0, n(ZOMBIE));
        loot.entityIncludeList = loot.entityBlacklist = List.of();
        // allowedDimensions replaces the default, so mymod:mine now drops and the overworld
        // doesn't.
        loot.allowedDimensions = List.of("mymod:mine");
        DCM.modConfig.coinConfig.onlyHostileDrops = false;
        loot.lootFromSpawnerEntities = true;
        assertEquals(1, n(ZOMBIE, mine, NATURAL, Game.steve));
        assertEquals(0, n(ZOMBIE));
        // With the overworld allowed again, the two settings changed above let the cow and the
        // spawner zombie drop without any include list.
        loot.allowedDimensions = List.of("minecraft:overworld");
        assertEquals(1, n(COW));
        assertEquals(1, n(ZOMBIE, OVER, SPAWNER, Game.steve));
        // enableCoinDrops set to false stops even a plain zombie kill from dropping.
        DCM.modConfig.coinConfig.enableCoinDrops = false;
        assertEquals(0, n(ZOMBIE));
    }
}
