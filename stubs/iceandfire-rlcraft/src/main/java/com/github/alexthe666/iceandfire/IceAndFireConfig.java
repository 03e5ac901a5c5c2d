// Stand-in for Ice and Fire (RLCraft edition): the settings that chain lightning reads.
package com.github.alexthe666.iceandfire;

public class IceAndFireConfig {
    public static final Misc MISC_SETTINGS = new Misc();

    public static class Misc {
        public boolean chainLightningParalysis = true;
        public int[] chainLightningParalysisTicksPerHop = { 60, 50, 40, 30, 20 };
    }
}
