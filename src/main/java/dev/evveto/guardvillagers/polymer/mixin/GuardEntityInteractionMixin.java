package dev.evveto.guardvillagers.polymer.mixin;

import dev.evveto.guardvillagers.polymer.gui.GuardVillagerSGui;

import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin to intercept guard interaction and show the SGUI instead of the original GUI.
 */
@Pseudo
@Mixin(targets = "dev.evveto.guardvillagers.common.entity.GuardEntity", remap = false)
public abstract class GuardEntityInteractionMixin extends class_1297 {

    /**
     * Remapping is off, so these bind to GuardEntity members by their exact names; renaming them
     * there breaks this mixin.
     */
    @Shadow
    public abstract void setOwnerId(UUID ownerId);

    @Shadow
    public boolean interacting;

    /**
     * Mixin does not apply this constructor to the target; the super call only lets the class
     * compile against class_1297.
     */
    public GuardEntityInteractionMixin() {
        super(null, null);
    }

    /**
     * When openGui is called, cancels the original behavior and opens the SGUI.
     */
    @Inject(
            method = "openGui",
            at = @At("HEAD"),
            cancellable = true,
            remap = false
    )
    private void onOpenGui(class_3222 player, CallbackInfo ci) {
        // Always cancel original behavior (prevents vanilla container)
        ci.cancel();

        // Set the player as owner
        this.setOwnerId(player.method_5667());

        // Close any open screen
        if (player.field_7512 != player.field_7498) {
            // Called only when field_7512 is a different object from field_7498.
            player.method_7346();
        }

        // Mark the guard as interacting
        this.interacting = true;

        // Called last, after the owner and the interacting flag are set.
        GuardVillagerSGui.open(player, this);
    }
}
