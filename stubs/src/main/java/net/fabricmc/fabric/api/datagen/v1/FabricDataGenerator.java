// Stand-in for Fabric API's FabricDataGenerator: the generator handed to the datagen entrypoint.
// No provider is registered on it, so there is nothing for it to generate.
package net.fabricmc.fabric.api.datagen.v1;

public class FabricDataGenerator {
}
