package dev.evveto.guardvillagers.polymer;

import eu.pb4.polymer.resourcepack.api.PolymerResourcePackUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import net.minecraft.class_2960;

/**
 * Provides Player skin textures for guards to vanilla clients.
 */
public class GuardTextureResourcePack {

	/**
	 * Seven names, matching the 0 to 6 range that getTextureForVariant accepts.
	 */
	private static final String[] VARIANT_NAMES = {
		"Plains", "Desert", "Savanna", "Swamp", "Jungle", "Taiga", "Snow"
	};

	/**
	 * Register the guard texture in the resource pack, preferring a local
	 * resource pack copy and falling back to the bundled texture.
	 */
	public static void initialize() {
		PolymerResourcePackUtils.RESOURCE_PACK_CREATION_EVENT.register(resourcePackBuilder -> {
			boolean textureAdded = false;

			// This is a relative path, so it resolves against the process working directory.
			Path resourcePackPath = Paths.get("resourcepacks/guard texture pack/assets/minecraft/textures/entity/player/guard_0.png");

			if (Files.exists(resourcePackPath)) {
				// A read failure is swallowed and leaves textureAdded false, so the bundled
				// texture is tried next.
				try {
					byte[] textureData = Files.readAllBytes(resourcePackPath);
					resourcePackBuilder.addData("assets/minecraft/textures/entity/player/guard_0.png", textureData);
					textureAdded = true;
				} catch (IOException ignored) {
				}
			}

			// Both sources write the same pack path; the local copy wins only because this branch
			// is skipped once it was added.
			if (!textureAdded) {
				String texturePath = "assets/guardvillagers/textures/entity/guard_0.png";

				try (InputStream textureStream = GuardTextureResourcePack.class
						.getClassLoader()
						.getResourceAsStream(texturePath)) {

					// If the bundled texture is missing too, nothing is added and no error is
					// reported.
					if (textureStream != null) {
						byte[] textureData = textureStream.readAllBytes();
						resourcePackBuilder.addData("assets/minecraft/textures/entity/player/guard_0.png", textureData);
						textureAdded = true;
					}
				} catch (IOException ignored) {
				}
			}
		});
	}

	/**
	 * Get the polymer texture identifier for a given variant
	 * Returns: guardvillagers:textures/entity/guard_[0-6]
	 */
	public static class_2960 getTextureForVariant(int variant) {
		// Out-of-range variants fall back to 0, so 7 or -1 both give guard_0.
		if (variant < 0 || variant > 6) {
			variant = 0;
		}
		return class_2960.method_60655("guardvillagers", "textures/entity/guard_" + variant);
	}
}
