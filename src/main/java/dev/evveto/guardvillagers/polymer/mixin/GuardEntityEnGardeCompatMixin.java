package dev.evveto.guardvillagers.polymer.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;

/**
 * Compatibility mixin for En Garde mod.
 */
@Pseudo
@Mixin(targets = "dev.evveto.guardvillagers.common.entity.GuardEntity")
public abstract class GuardEntityEnGardeCompatMixin {
    // This mixin is a placeholder for En Garde compatibility
}
