// Stand-in for Mod Menu's ModMenuApi: the "modmenu" entrypoint that hands out a config screen factory.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
