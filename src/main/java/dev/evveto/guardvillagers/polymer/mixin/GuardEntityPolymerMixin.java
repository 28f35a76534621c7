/*
 * Makes the targeted guard entity a Polymer virtual entity, so clients are sent a substitute
 * entity type plus a profile that carries one fixed textures property. Polymer calls
 * getPolymerEntityType to choose the type clients see. It calls onBeforeSpawnPacket just before
 * the spawn packet, and that method emits a player-list packet whose profile id is the entity's
 * own UUID, so the client can pair the two. The tracked-data and equipment hooks return their
 * inputs unchanged.
 */
package dev.evveto.guardvillagers.polymer.mixin;

import com.google.common.collect.ImmutableMultimap;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;
import com.mojang.authlib.properties.PropertyMap;
import com.mojang.datafixers.util.Pair;

import eu.pb4.polymer.core.api.entity.PolymerEntity;
import eu.pb4.polymer.core.api.entity.PolymerEntityUtils;

import java.util.EnumSet;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1934;
import net.minecraft.class_2561;
import net.minecraft.class_2596;
import net.minecraft.class_2703;
import net.minecraft.class_2945;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;

import xyz.nucleoid.packettweaker.PacketContext;

/**
 * Mixin to apply the Polymer virtual entity interface to GuardEntity:
 * - Implement PolymerEntity
 * - Override getPolymerEntityType to return the player type
 * - Override onBeforeSpawnPacket to send a player list entry carrying the guard skin
 * <p>
 * Note: Annotated @Pseudo so it is skipped when the GuardEntity class doesn't exist.
 */
@Pseudo
@Mixin(targets = "dev.evveto.guardvillagers.common.entity.GuardEntity")
public abstract class GuardEntityPolymerMixin implements PolymerEntity {
    /**
     * One shared property holding a name, a value and a signature, all passed as they stand; every
     * guard instance hands out this same object.
     */
    private static final Property GUARD_SKIN = new Property(
            "textures",
            "ewogICJ0aW1lc3RhbXAiIDogMTc2ODQwNTI0NDA1NSwKICAicHJvZmlsZUlkIiA6ICI0ODM1Njc5ZWVjYzU0MDlmOTI2NTM3OWEzMDE5MTUxNiIsCiAgInByb2ZpbGVOYW1lIiA6ICI3NmxvY2MiLAogICJzaWduYXR1cmVSZXF1aXJlZCIgOiB0cnVlLAogICJ0ZXh0dXJlcyIgOiB7CiAgICAiU0tJTiIgOiB7CiAgICAgICJ1cmwiIDogImh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZWQxYzY3YjdmOTUzYmY0ZjJhNGYxMmMxODdlMTcwYTE0MWZmYjk1MTEwZjc0ZDU3YWNlMzEzZTRkZGRkZTA3OCIKICAgIH0sCiAgICAiQ0FQRSIgOiB7CiAgICAgICJ1cmwiIDogImh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvY2Q5ZDgyYWIxN2ZkOTIwMjJkYmQ0YTg2Y2RlNGMzODJhNzU0MGUxMTdmYWU3YjlhMjg1MzY1ODUwNWE4MDYyNSIKICAgIH0KICB9Cn0=",
            "Ycxx1kUEH89Xr80soauzAG4BvzJhx1ERDXL9h4meUc1u0anJ5FnIbLD6wzmKHc2DcclcghEo0EQRHfxHaagdpJnx+ferx9vAfDPfY7/Cy8Uwz/QntO4qVvu6hvM8pzyVZoxBiwkvpTlx/tyA+6awH0JDN4dRgK6JinKiF8OImcIO56Bl4Ws76qcOqy1UsPYkFynExhsrcTqWR3Z9sInyBohhLiVDvtgqsdhDYQVk+CpJn1HcbG9YsHs4fWAqFaJTBuy3s4poCQ2nzDdsNk5EYXHXWLKuIVtsqIDsKpMbAyl12S7CDljgIm2+9jrE0nREpwauUCjaTuDuJm18fDGJK//ndCAXeaBlS/FdZUXi5y4rePApJifaU1G4aaYV4aySKXx0rsPfBUgxYdza6wXrp+wvqzT6qgjiKDsAQVm4/XiCi+9xfj81Zo8AMzHlm/8Jf5NL/Zdy1fkKGFOKW/9lnNOp2u4ap2s556ScbQz2YhA417dFzfNZuJvfBMFOrgAIg1pqWutnC1tDFS+kqPh154h9ykjVnxysSF/4C6kAZXD9JS3LpZGOA5r1dlb8J8I43LDdBTXFey2At9bi0Zpm5R2jFlhTNXOK0gRTE6BQKGPwYWArxxkmCZB4L2af9JogJJFeWYxokgkuYbcxRHpw6YMHprxvtBfudbsn43LZM0I="
    );

    /**
     * Bound to the target class's own method when the mixin is applied; it is declared abstract
     * only so that this class compiles.
     */
    @Shadow
    public abstract int getGuardVariant();

    /**
     * Always returns the same constant, which is the single property that the profile built below
     * receives.
     */
    public Property getSkin() {
        return GUARD_SKIN;
    }

    /**
     * Return the player type for skin support.
     */
    @Override
    public class_1299<?> getPolymerEntityType(PacketContext context) {
        return class_1299.field_6097;
    }

    /**
     * Sends a player list entry with the guard skin before the entity spawn packet.
     */
    @Override
    public void onBeforeSpawnPacket(class_3222 player, Consumer<class_2596<?>> packetConsumer) {
        // The cast goes through Object because this mixin class does not extend class_1297; at
        // runtime this is the guard instance.
        class_1297 entity = (class_1297) (Object) this;
        // A mutable packet limited to the one action in the EnumSet, so entries can be appended to
        // it below.
        class_2703 packet = PolymerEntityUtils.createMutablePlayerListPacket(EnumSet.of(class_2703.class_5893.field_29136));
        // Using the entity's UUID as the profile id ties the list entry to the spawn packet for
        // that same entity; the name is empty and the map holds only the textures key.
        GameProfile profile = new GameProfile(entity.method_5667(), "",
                new PropertyMap(ImmutableMultimap.of("textures", getSkin())));
        // Exactly one entry is added, so the packet carries only this guard's profile.
        packet.method_46329()
                .add(new class_2703.class_2705(profile.id(), profile, false, Integer.MAX_VALUE, class_1934.field_9216,
                        class_2561.method_43473(), true, 0, null));
        // Handed to the consumer before the spawn packet goes out, so the client already holds the
        // profile when the entity appears.
        packetConsumer.accept(packet);
    }

    /**
     * The empty body leaves the raw tracked-data list as Polymer built it.
     */
    @Override
    public void modifyRawTrackedData(List<class_2945.class_7834<?>> data, class_3222 player, boolean initial) {
    }

    /**
     * The list passes through unchanged, so clients see the same equipment pairs that the server
     * supplied.
     */
    @Override
    public List<Pair<class_1304, class_1799>> getPolymerVisibleEquipment(List<Pair<class_1304, class_1799>> items,
            class_3222 player) {
        return items;
    }
}
