package com.mojang.authlib;

import com.mojang.authlib.properties.PropertyMap;

import java.util.UUID;

// Stands in for authlib's GameProfile.
public record GameProfile(UUID id, String name, PropertyMap properties) {
}
