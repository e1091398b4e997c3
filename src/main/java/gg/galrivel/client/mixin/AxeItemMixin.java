/*
 * On the client, when the server handshake is available, stops an axe from predicting log
 * stripping locally by returning PASS, which leaves the outcome to the server. Items carrying the
 * tree_stripper enchantment are exempt and keep the normal behaviour.
 */
package gg.galrivel.client.mixin;

import gg.galrivel.client.GalrivelServer;

import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AxeItem.class)
public class AxeItemMixin {
    /**
     * Each enchantment on the held item is compared against this identifier.
     */
    private static final Identifier TREE_STRIPPER_ID = Identifier.fromNamespaceAndPath("galrivel", "tree_stripper");

    @Shadow
    @Final
    protected static Map<Block, Block> STRIPPABLES;

    @Inject(method = "useOn", at = @At("HEAD"), cancellable = true)
    private void galrivel$suppressClientSideStrippingPrediction(UseOnContext context, CallbackInfoReturnable<InteractionResult> cir) {
        Level level = context.getLevel();
        if (!level.isClientSide()) {
            return;
        }

        if (!GalrivelServer.HANDSHAKE.isAvailable()) {
            return;
        }

        // Only blocks in the strip table are affected, so using the axe on any other block runs
        // the normal code.
        if (!STRIPPABLES.containsKey(level.getBlockState(context.getClickedPos()).getBlock())) {
            return;
        }

        // An item with this enchantment keeps the local prediction.
        if (galrivel$hasTreeStripper(context.getItemInHand())) {
            return;
        }

        // Setting a return value cancels the rest of useOn.
        cir.setReturnValue(InteractionResult.PASS);
    }

    /**
     * Scans the item's enchantment keys one by one and returns false when there are none.
     */
    private static boolean galrivel$hasTreeStripper(ItemStack stack) {
        for (Holder<Enchantment> enchantment : stack.getEnchantments().keySet()) {
            if (enchantment.is(TREE_STRIPPER_ID)) {
                return true;
            }
        }

        return false;
    }
}
