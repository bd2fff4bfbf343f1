// Stand-in for Minecraft 1.19.2: what a loot roll knows: the level's random and the parameters.
// Creating one checks that the set's required parameters are there. Luck only changes entries of
// some quality, and the stand-in's entries have none, so it is not kept.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class LootContext {
    private final ServerLevel level;
    private final Map<LootContextParam<?>, Object> params;
    private LootContext(ServerLevel level, Map<LootContextParam<?>, Object> params) {
        this.level = level;
        this.params = params;
    }

    public RandomSource getRandom() {
        return level.f_46441_;
    }

    public boolean hasParam(LootContextParam<?> param) {
        return params.containsKey(param);
    }

    public static class Builder {
        private final ServerLevel level;
        private final Map<LootContextParam<?>, Object> params = new HashMap<>();

        public Builder(ServerLevel level) {
            this.level = level;
        }

        public <T> Builder m_78972_(LootContextParam<T> param, T value) {
            params.put(param, value);
            return this;
        }

        public <T> Builder m_78984_(LootContextParam<T> param, T value) {
            if (value != null) params.put(param, value);
            return this;
        }

        public Builder m_78963_(float luck) {
            return this;
        }

        /**
         * Only missing required parameters fail here; the game also rejects parameters outside the
         * set.
         */
        public LootContext m_78975_(LootContextParamSet set) {
            for (LootContextParam<?> param : set.required()) {
                if (!params.containsKey(param)) throw new IllegalArgumentException("Missing required loot parameter " + param);
            }
            return new LootContext(level, new HashMap<>(params));
        }
    }
}
