package net.telvodor.hudiconlib;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4587;

/**
 * Handles the actual rendering of icons on the HUD.
 */
public class IconRenderer {
    
    private final class_310 client;
    
    public IconRenderer() {
        // The client instance is captured once, when the renderer is constructed.
        this.client = class_310.method_1551();
    }
    
    /**
     * Renders a single icon on the screen.
     * 
     * @param context Draw context for rendering operations
     * @param icon The icon to render
     */
    public void renderIcon(class_332 context, Icon icon) {
        // Hidden icons and icons without a texture draw nothing, including their text.
        if (!icon.isVisible() || icon.getTextureIdentifier() == null) {
            return;
        }
        icon.layout(context.method_51421(), context.method_51443());
        
        class_4587 matrices = context.method_51448();
        matrices.method_22903();
        
        // Enable transparency
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        
        // Set texture and shader color with alpha
        RenderSystem.setShaderTexture(0, icon.getTextureIdentifier());
        // Alpha goes through the global shader colour. It must be set back to opaque white after
        // the draw, or everything drawn later in the frame would inherit the transparency.
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, icon.getAlpha());
        
        // Draw the icon texture
        context.method_25290(
            icon.getTextureIdentifier(),
            icon.getX(),
            icon.getY(),
            0.0f,
            0.0f,
            icon.getWidth(),
            icon.getHeight(),
            icon.getWidth(),
            icon.getHeight()
        );
        
        // Reset shader color
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        
        // Draw text if available
        if (icon.getText() != null && !icon.getText().isEmpty()) {
            renderText(context, icon);
        }
        
        matrices.method_22909();
        // Blending is switched off only after the text is drawn, so the text shadow is blended
        // too.
        RenderSystem.disableBlend();
    }
    
    /**
     * Renders the text associated with an icon.
     */
    private void renderText(class_332 context, Icon icon) {
        class_327 textRenderer = client.field_1772;
        String text = icon.getText();
        
        // Position text to the right of the icon
        int textX = icon.getX() + icon.getWidth() + 4;
        // Text starts 4 px right of the icon and is centred on its height. With x 5 and width 16,
        // textX is 25; with height 16 and field_2000 of 9, textY is y + 3.
        int textY = icon.getY() + (icon.getHeight() - textRenderer.field_2000) / 2;
        
        context.method_51433(
            textRenderer,
            text,
            textX,
            textY,
            icon.getTextColor(),
            true  // Draw shadow for better visibility
        );
    }
    
    /**
     * Renders multiple icons.
     * 
     * @param context Draw context
     * @param icons Collection of icons to render
     */
    public void renderIcons(class_332 context, Iterable<Icon> icons) {
        // Draw order follows the map's iteration order, not registration order, so which icon ends
        // up on top where icons overlap is not fixed.
        for (Icon icon : icons) {
            renderIcon(context, icon);
        }
    }
}
