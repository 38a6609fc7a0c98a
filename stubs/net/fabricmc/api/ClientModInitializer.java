// Stand-in for Fabric Loader's client entrypoint type; class_310.startClientMods plays the loader's part.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
