/*
 * On the client, when the server handshake is available, cancels the anvil's own result
 * computation so that only the server's result is shown. It also marks a result as pending until
 * AbstractContainerMenuMixin clears the mark.
 */
package gg.galrivel.client.mixin;

import gg.galrivel.client.AnvilMenuSyncState;
import gg.galrivel.client.GalrivelServer;

import net.minecraft.world.inventory.AnvilMenu;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AnvilMenu.class)
public class AnvilMenuMixin implements AnvilMenuSyncState {
    /**
     * This is per-menu state and starts false.
     */
    private boolean galrivel$waitingForServerResult;

    @Inject(method = "createResult", at = @At("HEAD"), cancellable = true)
    private void galrivel$suppressClientSideCostPrediction(CallbackInfo ci) {
        ItemCombinerMenuAccessor self = (ItemCombinerMenuAccessor) this;
        // Menus on the server side compute the result as normal.
        if (!self.galrivel$getPlayer().level().isClientSide()) {
            return;
        }

        // Without the handshake, the normal client prediction stays.
        if (!GalrivelServer.HANDSHAKE.isAvailable()) {
            return;
        }

        galrivel$waitingForServerResult = true;
        ci.cancel();
    }

    @Override
    public void galrivel$setWaitingForServerResult(boolean waiting) {
        galrivel$waitingForServerResult = waiting;
    }

    @Override
    public boolean galrivel$isWaitingForServerResult() {
        return galrivel$waitingForServerResult;
    }
}
