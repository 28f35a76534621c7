package com.mojang.authlib.properties;

import com.google.common.collect.Multimap;

// Stands in for authlib's PropertyMap.
public record PropertyMap(Multimap<String, Property> properties) {
}
