// Stand-in for Forge 1.12.2: posted with a dead entity's drops; canceled, nothing drops.
package net.minecraftforge.event.entity.living;

import java.util.ArrayList;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.util.DamageSource;

public class LivingDropsEvent extends LivingEvent {
    private final DamageSource source;
    private final ArrayList<EntityItem> drops;

    /**
     * The lootingLevel and recentlyHit arguments are dropped here; Forge keeps them and gives them
     * back through getLootingLevel and isRecentlyHit.
     */
    public LivingDropsEvent(EntityLivingBase entity, DamageSource source, ArrayList<EntityItem> drops, int lootingLevel, boolean recentlyHit) {
        super(entity);
        this.source = source;
        this.drops = drops;
    }

    public DamageSource getSource() { return source; }
    public ArrayList<EntityItem> getDrops() { return drops; }
}
