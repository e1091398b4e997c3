package gg.galrivel.client.mixin;

import gg.galrivel.client.GalrivelConfig;
import gg.galrivel.client.GalrivelServer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Client-side crawl gesture detection.
 *
 * A crawl gesture starts when the local player begins crouching while the camera pitch lies
 * inside the configured init range, and completes when the pitch moves past the configured
 * threshold within the configured gesture timeout. On completion a crawl request is sent to
 * the server; see {@link GalrivelConfig} for the thresholds.
 *
 * While the local player is in the SWIMMING pose with shift held, the pose update is skipped
 * so that crouching does not switch the player out of the crawl pose.
 */
@Mixin(Player.class)
public abstract class PlayerMixinCrawling {

    @Unique private boolean crouchPrev;
    /**
     * -1 means disarmed; otherwise the tick count at which the gesture was armed.
     */
    @Unique private int crawlInitTick = -1;

    @Inject(method = "tick", at = @At("TAIL"))
    private void galrivel$handleCrawl(CallbackInfo ci) {
        // Both the local config and server support are required before any gesture state changes.
        if (!GalrivelConfig.isCrawlingEnabled()) return;
        if (!GalrivelServer.CRAWLING.isAvailable()) return;

        LocalPlayer player = Minecraft.getInstance().player;
        // Player.tick runs for every player entity, so only the local player is tracked.
        if ((Object) this != player) return;

        boolean crouch = player.isCrouching();
        int tick = player.tickCount;
        float pitch = player.getXRot();

        // Releasing crouch always resets the gesture, so it has to restart from a fresh crouch.
        if (!crouch) {
            crawlInitTick = -1; crouchPrev = false; return;
        }

        if (!crouchPrev) {
            // Edge: just started crouching — arm only if the pitch is inside the init range
            crouchPrev = true;
            // Both bounds are exclusive. It is armed only on the first crouching tick, so tilting
            // into range later does not arm it.
            crawlInitTick = (GalrivelConfig.getCrawlingInitPitchMin() < pitch && pitch < GalrivelConfig.getCrawlingInitPitchMax()) ? tick : -1;
            return;
        }

        // A crouch that began outside the init range stays disarmed until crouch is released.
        if (crawlInitTick < 0) return;

        // Armed: keep waiting until the pitch passes the threshold.
        if (pitch <= GalrivelConfig.getCrawlingPitchThreshold()) return;

        // Pitch is past the threshold: fire if still within the timeout, then disarm
        if (tick - crawlInitTick > GalrivelConfig.getCrawlingGestureTimeoutTicks()) { crawlInitTick = -1; return; }
        // Disarms before the send, so one gesture sends at most one request.
        crawlInitTick = -1;

        // Need a horizontal look direction
        Vec3 look = player.getLookAngle();
        // Squared horizontal length of the look vector; near zero when looking straight up or
        // down.
        double horizontalLengthSqr = look.x * look.x + look.z * look.z;
        if (horizontalLengthSqr < 1e-8) return;

        // Request crawling from the server.
        GalrivelServer.CRAWLING.send();
    }

    /**
     * Cancel updatePlayerPose() for the local player while it is in the SWIMMING pose and
     * shift is held, so crouching does not end the crawl pose.
     */
    @Inject(method = "updatePlayerPose", at = @At("HEAD"), cancellable = true)
    private void galrivel$keepLocalCrawlingPoseWhileShiftHeld(CallbackInfo ci) {
        // Not gated on server support, so the pose is held whenever crawling is enabled in the
        // config.
        if (!GalrivelConfig.isCrawlingEnabled()) return;
        Player player = (Player) (Object) this;
        Minecraft minecraft = Minecraft.getInstance();
        if (player != minecraft.player) return;
        // The crawl pose uses SWIMMING; other poses update normally.
        if (player.getPose() != Pose.SWIMMING) return;
        if (!minecraft.options.keyShift.isDown()) return;
        ci.cancel();
    }
}
