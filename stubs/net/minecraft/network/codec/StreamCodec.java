// Stand-in for Minecraft's StreamCodec, the writing half.
package net.minecraft.network.codec;

public interface StreamCodec<B, V> {
	void encode(B buffer, V value);

	/** Writes nothing; only the given instance may be encoded. */
	static <B, V> StreamCodec<B, V> unit(V instance) {
		return (buffer, value) -> {
			if (!value.equals(instance)) {
				throw new IllegalStateException("Can't encode '" + value + "', expected '" + instance + "'");
			}
		};
	}
}
