package dev.evveto.guardvillagers.polymer.mixin;

import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Polymer patch: at the end of each tick, set head yaw (field_6241) to body yaw (field_6283)
 * for all entities with "GuardEntity" in their class name.
 */
@Mixin(class_1309.class)
public abstract class GuardEntityHeadRotationMixin {
    /**
     * Runs at TAIL so the copied yaw wins over any head yaw the tick itself set.
     */
    @Inject(method = "method_5773()V", at = @At("TAIL"))
    private void clampGuardHeadYaw(CallbackInfo ci) {
        class_1309 entity = (class_1309) (Object) this;
        // A name substring match, so any class whose name contains "GuardEntity" is affected too.
        if (entity.getClass().getName().contains("GuardEntity")) {
            entity.field_6241 = entity.field_6283;
        }
    }
}
