/*
 * Gives an amphithere wearing the full silver armor set a hidden cure effect from the potioncore
 * mod. The static handler is registered on the Forge event bus through the subscriber annotation
 * and runs on every living entity's update tick. It keeps only amphitheres on the server, then
 * every 100 ticks adds the effect when all five pieces are worn and removes it when the set is
 * incomplete.
 */
package zendalin.setbonuses;

import zendalin.config.ConfigHandler;
import zendalin.handlers.ModItemRegistry;

import com.github.alexthe666.iceandfire.entity.EntityAmphithere;

import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

@Mod.EventBusSubscriber(modid = "zendalin")
public class AmphithereSilverArmor
{
    @SubscribeEvent
    public static void onLivingUpdate(LivingEvent.LivingUpdateEvent event)
    {
        // Both gates are checked before anything else, so with the bonus disabled or potioncore
        // absent the handler does no work for any entity.
        if (ConfigHandler.amphithereArmor.enableSilverSetBonus && Loader.isModLoaded("potioncore"))
        {
            // Must be amphi
            if (!(event.getEntityLiving() instanceof EntityAmphithere))
                return;

            EntityAmphithere amphi = (EntityAmphithere)event.getEntityLiving();

            // Must be server side
            if (amphi.field_70170_p.field_72995_K)
                return;

            // Looked up by registry name on each tick; null when no potion with that name is
            // registered, and the handler then stops.
            Potion curePotion = Potion.func_180142_b("potioncore:cure");
            if (curePotion == null)
                return;

            ItemStack beak = amphi.func_184582_a(EntityEquipmentSlot.MAINHAND);
            ItemStack head = amphi.func_184582_a(EntityEquipmentSlot.HEAD);
            ItemStack body = amphi.func_184582_a(EntityEquipmentSlot.CHEST);
            ItemStack wings = amphi.func_184582_a(EntityEquipmentSlot.LEGS);
            ItemStack tail = amphi.func_184582_a(EntityEquipmentSlot.FEET);

            // Each slot must hold its matching silver piece: the beak in the main hand, head in
            // head, body in chest, wings in legs and tail in feet. An empty stack fails its slot.
            boolean isWearingFullSet = !beak.func_190926_b() && beak.func_77973_b() == ModItemRegistry.AMPHITHERE_SILVER_BEAK_ATTACHMENT &&
                !head.func_190926_b() && head.func_77973_b() == ModItemRegistry.AMPHITHERE_SILVER_HEAD_ARMOR &&
                !body.func_190926_b() && body.func_77973_b() == ModItemRegistry.AMPHITHERE_SILVER_BODY_ARMOR &&
                !wings.func_190926_b() && wings.func_77973_b() == ModItemRegistry.AMPHITHERE_SILVER_WING_ARMOR &&
                !tail.func_190926_b() && tail.func_77973_b() == ModItemRegistry.AMPHITHERE_SILVER_TAIL_ARMOR;
            boolean hasEffect = amphi.func_70644_a(curePotion);

            // Acts only when the entity's tick age is a multiple of 100, for example ages 100, 200
            // and 300, so each amphithere is checked once per 100 ticks.
            if (amphi.field_70173_aa % 100 != 0)
                return;

            if (isWearingFullSet && !hasEffect)
            {
                // The effect lasts 200 ticks at amplifier 0 (level one), is ambient and shows no
                // particles; its duration is longer than the 100-tick check interval.
                amphi.func_70690_d(new PotionEffect(curePotion, 200, 0, true, false));
            }
            else if (!isWearingFullSet && hasEffect)
            {
                // Removal happens only while the effect is present, so taking off any piece clears
                // the effect at the next check.
                amphi.func_184589_d(curePotion);
            }
        }
    }
}
