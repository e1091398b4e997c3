// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Player {
	public int tickCount;
	private final Level level;
	private final Inventory inventory = new Inventory();
	private ItemStack offhandItem = ItemStack.EMPTY;
	private Pose pose = Pose.STANDING;
	private float xRot;
	private float yRot;

	public Player(Level level) {
		this.level = level;
	}

	public void tick() {
		this.tickCount++;
		this.updatePlayerPose();
	}

	protected void updatePlayerPose() {
		// The pose follows the sneak key directly; the game also weighs swimming, flying and room
		// to stand.
		this.setPose(Minecraft.getInstance().options.keyShift.isDown() ? Pose.CROUCHING : Pose.STANDING);
	}

	public Level level() {
		return this.level;
	}

	public Inventory getInventory() {
		return this.inventory;
	}

	public ItemStack getItemInHand(InteractionHand hand) {
		return hand == InteractionHand.MAIN_HAND ? this.inventory.getSelectedItem() : this.offhandItem;
	}

	public void setItemInHand(InteractionHand hand, ItemStack stack) {
		if (hand == InteractionHand.MAIN_HAND) {
			this.inventory.setItem(this.inventory.getSelectedSlot(), stack);
		} else {
			this.offhandItem = stack;
		}
	}

	public Pose getPose() {
		return this.pose;
	}

	public void setPose(Pose pose) {
		this.pose = pose;
	}

	public boolean isCrouching() {
		return this.pose == Pose.CROUCHING;
	}

	public float getXRot() {
		return this.xRot;
	}

	public void setXRot(float xRot) {
		this.xRot = xRot;
	}

	public void setYRot(float yRot) {
		this.yRot = yRot;
	}

	public Vec3 getLookAngle() {
		double pitch = Math.toRadians(this.xRot);
		double yaw = Math.toRadians(-this.yRot);
		return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
	}
}
