/*
 * Fills the first eight slots of the targeted screen handler with fixed display stacks: four armor
 * stacks given a dyed-color component, then four plain stacks. It acts only when the shadowed slot
 * list already holds at least eight entries, so it has to run after the handler has added its
 * slots.
 */
package dev.evveto.guardvillagers.polymer.mixin;

import java.util.List;

import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_9282;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;

/**
 * Mixin to populate the symbolic slot items in the chest-based Guard GUI.
 */
@Pseudo
@Mixin(targets = "dev.evveto.guardvillagers.common.screenhandler.GuardVillagerScreenHandler")
public abstract class GuardScreenHandlerMixin {

    /**
     * This is the target handler's own slot list; the method below writes into existing slots and
     * never adds any.
     */
    @Shadow
    protected List<class_1735> slots;

    /**
     * Sets up the symbolic slot items when at least eight slots exist.
     * <p>
     * Slot indices 0-3: black-dyed armor pieces (head, chest, legs, feet)
     * Slot indices 4-7: further symbolic items
     */
    public void populateSymbolicSlots() {
        // Any Exception thrown while writing the slots is caught and printed to standard error
        // with its message, so no Exception reaches the caller.
        try {
            // Indices 0 to 7 are read below without further size checks, so a null list or one
            // with fewer than eight entries changes nothing; for example, a five-slot list makes
            // the call a no-op.
            if (this.slots != null && this.slots.size() >= 8) {
                // Create black-dyed armor items
                class_1799 blackHelm = new class_1799(class_1802.field_8267);
                class_1799 blackChest = new class_1799(class_1802.field_8577);
                class_1799 blackLegs = new class_1799(class_1802.field_8570);
                class_1799 blackBoots = new class_1799(class_1802.field_8370);
                // The dye step has its own Throwable catch, so if setting the component fails, the
                // four armor stacks are still placed, only without the color.
                try {
                    // Color value 0; this single instance is shared by all four stacks.
                    class_9282 black = new class_9282(0);
                    blackHelm.method_57379(class_9334.field_49644, black);
                    blackChest.method_57379(class_9334.field_49644, black);
                    blackLegs.method_57379(class_9334.field_49644, black);
                    blackBoots.method_57379(class_9334.field_49644, black);
                } catch (Throwable ignored) {
                }
                // Place the display items
                if (this.slots.get(0) != null) this.slots.get(0).method_53512(blackHelm);
                if (this.slots.get(1) != null) this.slots.get(1).method_53512(blackChest);
                if (this.slots.get(2) != null) this.slots.get(2).method_53512(blackLegs);
                if (this.slots.get(3) != null) this.slots.get(3).method_53512(blackBoots);
                // Slots 4 to 7 each receive a new stack with no components set.
                if (this.slots.get(4) != null) this.slots.get(4).method_53512(new class_1799(class_1802.field_8572));
                if (this.slots.get(5) != null) this.slots.get(5).method_53512(new class_1799(class_1802.field_8600));
                if (this.slots.get(6) != null) this.slots.get(6).method_53512(new class_1799(class_1802.field_8251));
                if (this.slots.get(7) != null) this.slots.get(7).method_53512(new class_1799(class_1802.field_8719));
            }
        } catch (Exception e) {
            System.err.println("[GuardVillagers-Polymer] ERROR setting up chest GUI: " + e.getMessage());
        }
    }
}
