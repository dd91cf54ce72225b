package net.telvodor.hudiconlib;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Main client-side entry point for the HUD Icon Library mod.
 * Handles initialization and lifecycle of the library.
 */
public class HudIconLibClient implements ClientModInitializer {
    
    public static final String MOD_ID = "hudiconlib";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    
    @Override
    public void onInitializeClient() {
        LOGGER.info("Initializing HUD Icon Library");
        
        // Register the HUD render callback
        HudRenderCallback.EVENT.register((drawContext, tickDelta) -> {
            // Runs on every HUD frame, not once per game tick. Updating before rendering means
            // icons that expired this frame are removed before they would be drawn.
            IconManager manager = IconManager.getInstance();
            
            // Update all icons (handle duration expiration, etc.)
            manager.update();
            
            // Render all active icons
            manager.getRenderer().renderIcons(drawContext, manager.getAllIcons());
        });
        
        LOGGER.info("HUD Icon Library initialized successfully");
    }
}
