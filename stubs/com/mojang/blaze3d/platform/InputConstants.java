// Stand-in for Minecraft's InputConstants.
package com.mojang.blaze3d.platform;

import java.util.*;

import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

public final class InputConstants {
	public static final int KEY_ESCAPE = 256;
	public static final Key UNKNOWN = Type.KEYSYM.getOrCreate(-1);

	private InputConstants() {
	}

	public static Key getKey(String name) {
		String rest = name.substring(name.lastIndexOf('.') + 1);
		if (name.startsWith(Type.MOUSE.prefix)) {
			return Type.MOUSE.getOrCreate(Integer.parseInt(rest) - 1);
		}
		// In this stub, a keyboard name maps to the first character of its last part, uppercased,
		// so only letter and digit names come out right. Minecraft looks names up in its key
		// table.
		return rest.equals("unknown") ? UNKNOWN : Type.KEYSYM.getOrCreate(Character.toUpperCase(rest.charAt(0)));
	}

	public static Key getKey(KeyEvent event) {
		return Type.KEYSYM.getOrCreate(event.key());
	}

	public enum Type {
		KEYSYM("key.keyboard."),
		MOUSE("key.mouse.");

		private final String prefix;
		private final Map<Integer, Key> keys = new HashMap<>();

		Type(String prefix) {
			this.prefix = prefix;
		}

		public Key getOrCreate(int value) {
			return this.keys.computeIfAbsent(value, code -> new Key(this, code));
		}
	}

	/** A keyboard key is named by its character, as letters and digits are. */
	public static final class Key {
		private final Type type;
		private final int value;

		private Key(Type type, int value) {
			this.type = type;
			this.value = value;
		}

		public String getName() {
			String name = this.type == Type.MOUSE ? String.valueOf(this.value + 1) : this.value == -1 ? "unknown" : String.valueOf((char) Character.toLowerCase(this.value));
			return this.type.prefix + name;
		}

		public Component getDisplayName() {
			String name = this.getName().substring(this.type.prefix.length());
			return Component.literal(this.value == -1 ? "Not Bound" : this.type == Type.MOUSE ? "Button " + name : name.toUpperCase());
		}
	}
}
