package net.fabricmc.api;

// Stands in for Fabric Loader's ModInitializer: a mod's main entrypoint.
public interface ModInitializer {
	void onInitialize();
}
