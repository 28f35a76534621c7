/*
 * Second mod entry point. It hooks the guard texture into resource pack creation, then registers
 * the guardvillagers:guard entity type with Polymer as a whole type rather than as a per-entity
 * overlay, and logs each outcome. The guard type must already be in the entity registry when
 * onInitialize runs; otherwise the lookup misses and only an error is logged.
 */
package dev.evveto.guardvillagers.polymer;

import eu.pb4.polymer.core.api.entity.PolymerEntityUtils;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_1299;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Patch mod for vanilla client compatibility.
 */
public class GuardVillagersPolymerPatch implements ModInitializer {
    private static final Logger LOGGER = LoggerFactory.getLogger("guardvillagers-polymer-patch");

    @Override
    public void onInitialize() {
        LOGGER.info("=========================================");
        LOGGER.info("GuardVillagers Polymer Patch loading...");
        LOGGER.info("=========================================");

        // Register guard texture resource pack
        GuardTextureResourcePack.initialize();
        LOGGER.info("✓ Registered guard textures for Polymer resourcepack");

        // Register Guard entity as Polymer entity
        try {
            class_2960 guardId = class_2960.method_60655("guardvillagers", "guard");
            // The lookup runs before the containment check, and its result is used only when the
            // check on the next line passes.
            class_1299<?> guardType = class_7923.field_41177.method_63535(guardId);

            if (class_7923.field_41177.method_10250(guardId)) {
                PolymerEntityUtils.registerType(guardType);
                LOGGER.info("✓ Registered GuardEntity as Polymer entity");
                LOGGER.info("  Vanilla clients will see Guards with custom skull heads + equipment");
            } else {
                LOGGER.error("✗ Could not find guardvillagers:guard entity type!");
            }
        } catch (Exception e) {
            // Any exception from the lookup or the registration is logged with its stack trace and
            // does not stop the server-start listener from being registered.
            LOGGER.error("Failed to register Polymer entity", e);
        }

        // Log once the server has started
        ServerLifecycleEvents.SERVER_STARTED.register((server) -> {
            LOGGER.info("GuardVillagers Polymer Patch active - Guards virtualized for vanilla clients");
        });
    }

}
