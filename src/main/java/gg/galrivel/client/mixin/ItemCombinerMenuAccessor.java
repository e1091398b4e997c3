/*
 * Exposes ItemCombinerMenu's player and resultSlots fields. AnvilMenuMixin casts itself to this
 * accessor to read the player's level.
 */
package gg.galrivel.client.mixin;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ItemCombinerMenu;
import net.minecraft.world.inventory.ResultContainer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(ItemCombinerMenu.class)
public interface ItemCombinerMenuAccessor {
    @Accessor("player")
    Player galrivel$getPlayer();

    @Accessor("resultSlots")
    ResultContainer galrivel$getResultSlots();
}
