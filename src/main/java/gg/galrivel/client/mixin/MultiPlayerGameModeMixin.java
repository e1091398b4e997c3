package gg.galrivel.client.mixin;

import gg.galrivel.client.GalrivelConfig;

import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.BlockHitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * While offhand use is disabled, a right-click's off-hand attempts do nothing; the main hand is
 * never affected.
 */
@Mixin(MultiPlayerGameMode.class)
public class MultiPlayerGameModeMixin {
    /**
     * Setting a return value at HEAD cancels the call, so none of the vanilla body runs for an
     * off-hand use on a block.
     */
    @Inject(method = "useItemOn", at = @At("HEAD"), cancellable = true)
    private void galrivel$skipOffhandUseOn(LocalPlayer player, InteractionHand hand, BlockHitResult hitResult, CallbackInfoReturnable<InteractionResult> cir) {
        galrivel$skipOffhand(hand, cir);
    }

    /**
     * Both entry points are hooked, since an off-hand item can be used on a block or on its own;
     * hooking only one would leave the other path open.
     */
    @Inject(method = "useItem", at = @At("HEAD"), cancellable = true)
    private void galrivel$skipOffhandUse(Player player, InteractionHand hand, CallbackInfoReturnable<InteractionResult> cir) {
        galrivel$skipOffhand(hand, cir);
    }

    /**
     * PASS lets the right-click go on as if the off hand held nothing usable.
     */
    private static void galrivel$skipOffhand(InteractionHand hand, CallbackInfoReturnable<InteractionResult> cir) {
        // The setting is read on every call, so toggling it takes effect on the next right-click;
        // main-hand calls always fall through.
        if (hand == InteractionHand.OFF_HAND && GalrivelConfig.isOffhandUseDisabled()) {
            cir.setReturnValue(InteractionResult.PASS);
        }
    }
}
