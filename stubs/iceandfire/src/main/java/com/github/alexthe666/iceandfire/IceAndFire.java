// Stand-in for Ice and Fire (both editions): the mod class; loading it brings its language file.
package com.github.alexthe666.iceandfire;

import net.minecraftforge.fml.common.Mod;

@Mod(modid = "iceandfire")
public class IceAndFire {
}
