package zendalin;

import java.util.Arrays;
import java.util.List;

import zone.rong.mixinbooter.ILateMixinLoader;

/**
 * Hands the mod's mixin configs to MixinBooter. Of the two beak configs only the one for the installed
 * Ice and Fire is queued: the RLCraft edition is known by its capability API.
 */
public class ZendaLinMixinLoader implements ILateMixinLoader {
    private static final String NORMAL_BEAKS = "mixins.zendalin.beaks.json";
    private static final String RLCRAFT_BEAKS = "mixins.zendalin.beaks.rlcraft.json";

    @Override
    public List<String> getMixinConfigs() {
        return Arrays.asList("mixins.zendalin.json", NORMAL_BEAKS, RLCRAFT_BEAKS);
    }

    @Override
    public boolean shouldMixinConfigQueue(String mixinConfig) {
        boolean rlcraft = getClass().getClassLoader().getResource("com/github/alexthe666/iceandfire/api/InFCapabilities.class") != null;
        if (mixinConfig.equals(NORMAL_BEAKS)) return !rlcraft;
        if (mixinConfig.equals(RLCRAFT_BEAKS)) return rlcraft;
        return true;
    }
}
