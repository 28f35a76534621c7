package eu.pb4.polymer.resourcepack.api;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.function.Consumer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import net.fabricmc.fabric.api.event.Event;

// Stands in for Polymer's PolymerResourcePackUtils: the pack's creation event and a build to a zip.
public final class PolymerResourcePackUtils {
	public static final Event<Consumer<ResourcePackBuilder>> RESOURCE_PACK_CREATION_EVENT = new Event<>(
			listeners -> builder -> listeners.forEach(listener -> listener.accept(builder)));

	public static boolean buildMain(Path output) throws IOException {
		ResourcePackBuilder builder = new ResourcePackBuilder();
		RESOURCE_PACK_CREATION_EVENT.invoker().accept(builder);
		try (OutputStream out = Files.newOutputStream(output); ZipOutputStream zip = new ZipOutputStream(out)) {
			for (Map.Entry<String, byte[]> file : builder.files.entrySet()) {
				zip.putNextEntry(new ZipEntry(file.getKey()));
				zip.write(file.getValue());
			}
		}
		// Always true here, while Polymer's build returns false when it fails.
		return true;
	}
}
