/*
 * Clears the anvil's waiting-for-server-result flag when the client receives slot data from the
 * server. A single-slot update clears it only for the result slot, while a full contents sync
 * always clears it. AnvilMenuMixin is what sets this flag.
 */
package gg.galrivel.client.mixin;

import gg.galrivel.client.AnvilMenuSyncState;

import java.util.List;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractContainerMenu.class)
public class AbstractContainerMenuMixin {
    @Inject(method = "setItem", at = @At("TAIL"))
    private void galrivel$markAnvilResultSynced(int slotId, int stateId, ItemStack stack, CallbackInfo ci) {
        // The cast through Object is needed because the mixin class is not a subtype of the menu
        // at compile time.
        AbstractContainerMenu self = (AbstractContainerMenu) (Object) this;
        if (!(self instanceof AnvilMenu)) {
            return;
        }
        // Slot 2 is the anvil's output slot, so updates to the two input slots leave the flag set.
        if (slotId != 2) {
            return;
        }
        ((AnvilMenuSyncState) self).galrivel$setWaitingForServerResult(false);
    }

    /**
     * A full sync replaces every slot, including the result, so the flag is cleared without
     * checking the slot.
     */
    @Inject(method = "initializeContents", at = @At("TAIL"))
    private void galrivel$markAnvilContentsSynced(int stateId, List<ItemStack> items, ItemStack carried, CallbackInfo ci) {
        AbstractContainerMenu self = (AbstractContainerMenu) (Object) this;
        if (!(self instanceof AnvilMenu)) {
            return;
        }
        ((AnvilMenuSyncState) self).galrivel$setWaitingForServerResult(false);
    }
}
