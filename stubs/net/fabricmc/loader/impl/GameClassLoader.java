// Stand-in for the loader's class loader: game and mod classes pass through Mixin.
package net.fabricmc.loader.impl;

import java.io.*;
import java.net.URL;
import java.util.*;

import net.fabricmc.loader.api.FabricLoader;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.logging.*;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.IConsumer;

public final class GameClassLoader extends ClassLoader {
	private static IMixinTransformer transformer;

	public GameClassLoader(ClassLoader parent) {
		super(parent);
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		URL url = this.getParent().getResource(name.replace('.', '/') + ".class");
		// The JDK and libraries come from jars and stay with the parent, as does the loader itself.
		if (url == null || !"file".equals(url.getProtocol()) || name.startsWith("net.fabricmc.loader.")) {
			return super.loadClass(name, resolve);
		}

		synchronized (this.getClassLoadingLock(name)) {
			Class<?> loaded = this.findLoadedClass(name);
			if (loaded == null) {
				byte[] bytes;
				try (InputStream in = url.openStream()) {
					bytes = transformer().transformClassBytes(name, name, in.readAllBytes());
				} catch (IOException exception) {
					throw new ClassNotFoundException(name, exception);
				}
				loaded = this.defineClass(name, bytes, 0, bytes.length);
			}
			return loaded;
		}
	}

	private static synchronized IMixinTransformer transformer() {
		if (transformer == null) {
			// The first game class starts the loader, which bootstraps Mixin.
			FabricLoader.getInstance();
			transformer = Service.transformerFactory.createTransformer();
		}
		return transformer;
	}

	/** Mixin's service; META-INF/services names it for both service types. */
	public static final class Service extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {
		private static IMixinTransformerFactory transformerFactory;
		private static IConsumer<MixinEnvironment.Phase> phaseConsumer;
		private final Map<IPropertyKey, Object> properties = new HashMap<>();

		public static void startDefaultPhase() {
			phaseConsumer.accept(MixinEnvironment.Phase.DEFAULT);
		}

		@Override
		public void offer(IMixinInternal internal) {
			if (internal instanceof IMixinTransformerFactory factory) {
				transformerFactory = factory;
			}
			super.offer(internal);
		}

		@Override
		public void wire(MixinEnvironment.Phase phase, IConsumer<MixinEnvironment.Phase> consumer) {
			super.wire(phase, consumer);
			phaseConsumer = consumer;
		}

		/** Mixin's own default logs nothing, so failures to apply would go unseen. */
		@Override
		protected ILogger createLogger(String name) {
			return new LoggerAdapterConsole(name);
		}

		@Override
		public String getName() {
			return "GameClassLoader";
		}

		@Override
		public boolean isValid() {
			return true;
		}

		@Override
		public IClassProvider getClassProvider() {
			return this;
		}

		@Override
		public IClassBytecodeProvider getBytecodeProvider() {
			return this;
		}

		@Override
		public ITransformerProvider getTransformerProvider() {
			return null;
		}

		@Override
		public IClassTracker getClassTracker() {
			return null;
		}

		@Override
		public IMixinAuditTrail getAuditTrail() {
			return null;
		}

		@Override
		public Collection<String> getPlatformAgents() {
			return List.of();
		}

		@Override
		public IContainerHandle getPrimaryContainer() {
			return new ContainerHandleVirtual(this.getName());
		}

		@Override
		public InputStream getResourceAsStream(String name) {
			return ClassLoader.getSystemResourceAsStream(name);
		}

		@Override
		public URL[] getClassPath() {
			return new URL[0];
		}

		@Override
		public Class<?> findClass(String name) throws ClassNotFoundException {
			return this.findClass(name, true);
		}

		@Override
		public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
			// The stub looks classes up through the system class loader, where Fabric's Knot
			// service uses Knot's own game class loader.
			return Class.forName(name, initialize, ClassLoader.getSystemClassLoader());
		}

		@Override
		public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
			return Class.forName(name, initialize, Service.class.getClassLoader());
		}

		@Override
		public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {
			return this.getClassNode(name, true);
		}

		@Override
		public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
			return this.getClassNode(name, runTransformers, 0);
		}

		@Override
		public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException, IOException {
			try (InputStream in = this.getResourceAsStream(name.replace('.', '/') + ".class")) {
				if (in == null) {
					throw new ClassNotFoundException(name);
				}
				ClassNode node = new ClassNode();
				new ClassReader(in).accept(node, readerFlags);
				return node;
			}
		}

		@Override
		public IPropertyKey resolveKey(String name) {
			return new Key(name);
		}

		@Override
		@SuppressWarnings("unchecked")
		public <T> T getProperty(IPropertyKey key) {
			return (T) this.properties.get(key);
		}

		@Override
		public void setProperty(IPropertyKey key, Object value) {
			this.properties.put(key, value);
		}

		@Override
		@SuppressWarnings("unchecked")
		public <T> T getProperty(IPropertyKey key, T defaultValue) {
			return (T) this.properties.getOrDefault(key, defaultValue);
		}

		@Override
		public String getPropertyString(IPropertyKey key, String defaultValue) {
			return String.valueOf(this.properties.getOrDefault(key, defaultValue));
		}

		private record Key(String name) implements IPropertyKey {
		}
	}
}
