/*
 * Exposes two static tracked-data keys of class_11891, one typed class_9296 and one typed
 * class_2561, through static getters.
 */
package dev.evveto.guardvillagers.polymer.mixin;

import net.minecraft.class_11891;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_9296;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Accessor for the mannequin entity's profile and description tracked data.
 */
@Mixin(class_11891.class)
public interface MannequinEntityAccessor {
    @Accessor("field_62516")
    static class_2940<class_9296> getProfileData() {
        // Mixin replaces this body with a read of the named static field, so the throw only runs
        // if the accessor was never applied.
        throw new UnsupportedOperationException();
    }

    @Accessor("field_63025")
    static class_2940<class_2561> getDescriptionData() {
        throw new UnsupportedOperationException();
    }
}
