// Stand-in for Minecraft's Holder.
package net.minecraft.core;

import net.minecraft.resources.Identifier;

public record Holder<T>(Identifier id, T value) {
	public boolean is(Identifier other) {
		return this.id.equals(other);
	}
}
