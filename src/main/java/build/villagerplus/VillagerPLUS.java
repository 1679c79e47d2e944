/*
 * Entry point of the mod. onInitialize loads the settings through SimpleConfig.carregar into the
 * static CONFIG field, which the Mod Menu screen later reads and edits, and then logs one info
 * message.
 */
package build.villagerplus;

import build.villagerplus.config.SimpleConfig;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VillagerPLUS implements ModInitializer {
	public static final String MOD_ID = "villager-plus";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
	
	public static SimpleConfig CONFIG;
	
	public static boolean isChainMining = false;		
	public static boolean isTreeCutting = false;		

	@Override
	public void onInitialize() {
		CONFIG = SimpleConfig.carregar();

		LOGGER.info("[Villager PLUS] Loaded successfully via Data-driven system!");
	}
}
