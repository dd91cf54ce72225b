package net.telvodor.hudiconlib;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_2960;
import net.minecraft.class_310;

/**
 * Represents a single icon to be displayed on the HUD.
 * Supports both permanent icons and temporary icons that disappear after a duration.
 */
public class Icon {
    private final String id;
    private class_2960 textureIdentifier;  // Not final so loadTexture can replace it
    private int x;
    private int y;
    private IconPosition position; // null for a free position
    private int width;
    private int height;
    private String text;
    private int textColor;
    /**
     * -1 together with permanent = true marks an icon that never expires.
     */
    private long durationTicks; // -1 for permanent
    /**
     * -1 means the timer was never started. update() treats such a temporary icon as finished.
     */
    private long startTick;
    private boolean visible;
    private boolean permanent;
    private float alpha; // 0.0 to 1.0
    
    /**
     * Creates a new icon with default settings.
     * 
     * @param id Unique identifier for this icon
     * @param textureIdentifier Resource location of the icon texture
     * @param x X position on screen (in pixels)
     * @param y Y position on screen (in pixels)
     * @param width Icon width (in pixels)
     * @param height Icon height (in pixels)
     */
    public Icon(String id, class_2960 textureIdentifier, int x, int y, int width, int height) {
        this.id = id;
        this.textureIdentifier = textureIdentifier;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.text = "";
        this.textColor = 0xFFFFFF;
        this.durationTicks = -1;
        this.startTick = -1;
        this.visible = true;
        this.permanent = true;
        this.alpha = 1.0f;
    }
    
    /**
     * Load a texture from a file path.
     * 
     * @param texturePath Path to the image file (PNG, JPG, etc.)
     */
    public void loadTexture(String texturePath) {
        try {
            Path path = Path.of(texturePath);
            if (!Files.exists(path)) {
                System.err.println("Texture file not found: " + texturePath);
                return;
            }
            
            try (InputStream inputStream = Files.newInputStream(path)) {
                class_1011 image = class_1011.method_4309(inputStream);
                class_1043 texture = new class_1043(image);
                
                // Create a unique identifier for this texture
                String textureId = "fabric-icon-lib:icon_" + id.replace("/", "_").replace(":", "_");
                this.textureIdentifier = new class_2960(textureId);
                
                // Register the texture with Minecraft's texture manager
                class_310.method_1551().method_1531().method_4616(this.textureIdentifier, texture);
            }
        } catch (IOException e) {
            System.err.println("Failed to load texture: " + texturePath);
            e.printStackTrace();
        }
    }
    
    /**
     * Sets the text to display next to the icon.
     * 
     * @param text The text to display
     * @return This icon for method chaining
     */
    public Icon setText(String text) {
        this.text = text;
        return this;
    }
    
    /**
     * Sets the text color.
     * 
     * @param color RGB color value (0xRRGGBB)
     * @return This icon for method chaining
     */
    public Icon setTextColor(int color) {
        this.textColor = color;
        return this;
    }
    
    /**
     * Sets how long the icon should be displayed before disappearing.
     * Call this before start() to make the icon temporary.
     * 
     * @param durationSeconds Time in seconds before the icon disappears
     * @return This icon for method chaining
     */
    public Icon setDuration(int durationSeconds) {
        // Converts at 20 ticks per second in long arithmetic, so a large seconds value cannot
        // overflow int; 3 s becomes 60 ticks. Zero or negative seconds give an icon that expires
        // on its first update.
        this.durationTicks = durationSeconds * 20L;
        this.permanent = false;
        return this;
    }
    
    /**
     * Sets the icon's position on the screen.
     * 
     * @param x X coordinate
     * @param y Y coordinate
     * @return This icon for method chaining
     */
    public Icon setPosition(int x, int y) {
        this.x = x;
        this.y = y;
        this.position = null;
        return this;
    }
    
    /**
     * Sets a predefined position; the renderer works it out against the HUD's size on every frame.
     */
    void setPosition(IconPosition position) {
        this.position = position;
    }
    
    /**
     * Moves an icon with a predefined position to where it falls on a HUD of the given size.
     */
    void layout(int screenWidth, int screenHeight) {
        if (position != null) {
            int[] pos = position.calculatePosition(screenWidth, screenHeight, width, height);
            this.x = pos[0];
            this.y = pos[1];
        }
    }
    
    /**
     * Sets the icon's size.
     * 
     * @param width Icon width in pixels
     * @param height Icon height in pixels
     * @return This icon for method chaining
     */
    public Icon setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }
    
    /**
     * Sets the icon's transparency.
     * 
     * @param alpha Transparency value (0.0 = invisible, 1.0 = fully opaque)
     * @return This icon for method chaining
     */
    public Icon setAlpha(float alpha) {
        // Clamped into 0..1, so 1.5 becomes 1.0 and -0.2 becomes 0.0.
        this.alpha = Math.max(0f, Math.min(1f, alpha));
        return this;
    }
    
    /**
     * Starts the icon timer for temporary icons.
     */
    public void start() {
        // Permanent icons have no timer, so this is a no-op for them. With no world loaded, the
        // start is taken as tick 0.
        if (!permanent) {
            this.startTick = class_310.method_1551().field_1687 != null 
                ? class_310.method_1551().field_1687.method_8510() 
                : 0;
            this.visible = true;
        }
    }
    
    /**
     * Updates the icon's state based on the current tick.
     * Hides the icon if its duration has expired.
     * 
     * @param currentTick The current game tick
     * @return false if the icon should be removed, true otherwise
     */
    public boolean update(long currentTick) {
        if (permanent) {
            return true;
        }
        
        // A temporary icon that was never started is reported for removal without being shown.
        if (startTick == -1) {
            return false;
        }
        
        long elapsed = currentTick - startTick;
        // With startTick 100 and durationTicks 60, the icon is visible through tick 159. At tick
        // 160 it is hidden and reported for removal.
        if (elapsed >= durationTicks) {
            visible = false;
            return false;
        }
        
        return true;
    }
    
    public String getId() {
        return id;
    }
    
    public class_2960 getTextureIdentifier() {
        return textureIdentifier;
    }
    
    public int getX() {
        return x;
    }
    
    public int getY() {
        return y;
    }
    
    public int getWidth() {
        return width;
    }
    
    public int getHeight() {
        return height;
    }
    
    public String getText() {
        return text;
    }
    
    public int getTextColor() {
        return textColor;
    }
    
    public boolean isVisible() {
        return visible;
    }
    
    public boolean isPermanent() {
        return permanent;
    }
    
    public float getAlpha() {
        return alpha;
    }
    
    /**
     * Hiding does not pause a temporary icon; its duration keeps running against world time.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
