package net.telvodor.hudiconlib;

import net.minecraft.class_2960;

/**
 * Public API for the HUD Icon Library.
 * This is the main interface that other mods should use to interact with the library.
 */
public class HudIconLib {
    
    /**
     * Creates a new icon with default position (5, 5).
     * 
     * @param id Unique identifier for this icon
     * @param textureIdentifier Texture resource location
     * @return The created Icon
     */
    public static Icon createIcon(String id, class_2960 textureIdentifier) {
        // Same defaults as IconBuilder: 16x16 at (5, 5).
        return new Icon(id, textureIdentifier, 5, 5, 16, 16);
    }
    
    /**
     * Creates a new icon with custom position and size.
     * 
     * @param id Unique identifier for this icon
     * @param textureIdentifier Texture resource location
     * @param x X position
     * @param y Y position
     * @param width Icon width
     * @param height Icon height
     * @return The created Icon
     */
    public static Icon createIcon(String id, class_2960 textureIdentifier, int x, int y, int width, int height) {
        return new Icon(id, textureIdentifier, x, y, width, height);
    }
    
    /**
     * Creates a new icon with a predefined position and custom size.
     * 
     * @param id Unique identifier for this icon
     * @param textureIdentifier Texture resource location
     * @param position Predefined position (e.g., TOP_RIGHT, CENTER, etc.)
     * @param width Icon width
     * @param height Icon height
     * @return The created Icon
     */
    public static Icon createIcon(String id, class_2960 textureIdentifier, IconPosition position, int width, int height) {
        Icon icon = new Icon(id, textureIdentifier, 0, 0, width, height);
        // The position is worked out on every frame against the scaled HUD size, so it follows
        // window and GUI scale changes. On a 427x240 HUD, TOP_RIGHT with width 16 gives (406, 5).
        icon.setPosition(position);
        return icon;
    }
    
    /**
     * Registers an icon with the library.
     * 
     * @param icon The icon to register
     * @return true if registration was successful, false if an icon with the same ID already exists
     */
    public static boolean registerIcon(Icon icon) {
        // A temporary icon's timer starts here, so setDuration must be called before registering.
        // A duration set afterwards leaves the icon unstarted, and the next update removes it.
        return IconManager.getInstance().registerIcon(icon);
    }
    
    /**
     * Removes an icon from the library.
     * 
     * @param iconId The ID of the icon to remove
     * @return true if the icon was found and removed
     */
    public static boolean removeIcon(String iconId) {
        return IconManager.getInstance().removeIcon(iconId);
    }
    
    /**
     * Gets an icon by ID.
     * 
     * @param iconId The ID to search for
     * @return The icon, or null if not found
     */
    public static Icon getIcon(String iconId) {
        return IconManager.getInstance().getIcon(iconId);
    }
    
    /**
     * Shows an icon by ID.
     * 
     * @param iconId The ID of the icon to show
     * @return true if the icon was found and shown, false otherwise
     */
    public static boolean showIcon(String iconId) {
        // Only flips visibility. The icon stays registered and its expiry keeps counting.
        return IconManager.getInstance().showIcon(iconId);
    }
    
    /**
     * Hides an icon by ID.
     * 
     * @param iconId The ID of the icon to hide
     * @return true if the icon was found and hidden, false otherwise
     */
    public static boolean hideIcon(String iconId) {
        return IconManager.getInstance().hideIcon(iconId);
    }
    
    /**
     * Removes all icons from the library.
     */
    public static void clearAllIcons() {
        // Drops temporary icons too, whatever time they have left.
        IconManager.getInstance().clearAll();
    }
    
    /**
     * Gets the current number of active icons.
     * 
     * @return The number of icons
     */
    public static int getIconCount() {
        return IconManager.getInstance().getIconCount();
    }
    
    /**
     * Checks if an icon with the given ID exists.
     * 
     * @param iconId The ID to check
     * @return true if an icon with this ID exists
     */
    public static boolean hasIcon(String iconId) {
        return IconManager.getInstance().hasIcon(iconId);
    }
    
    /**
     * Creates an icon builder for more fluent icon creation.
     * 
     * @param id Unique identifier for this icon
     * @param textureIdentifier Texture resource location
     * @return A new IconBuilder
     */
    public static IconBuilder builder(String id, class_2960 textureIdentifier) {
        return new IconBuilder(id, textureIdentifier);
    }
    
    /**
     * Fluent builder for creating icons.
     */
    public static class IconBuilder {
        private String id;
        private final class_2960 textureIdentifier;
        private int x = 5;
        private int y = 5;
        private int width = 16;
        private int height = 16;
        /**
         * An empty string draws no text at all.
         */
        private String text = "";
        private int textColor = 0xFFFFFF;
        /**
         * -1 means no duration; any value up to 0 is ignored by build().
         */
        private int durationSeconds = -1;
        /**
         * Stored as given; it is clamped to 0..1 only when build() passes it to Icon.setAlpha.
         */
        private float alpha = 1.0f;
        
        public IconBuilder(String id, class_2960 textureIdentifier) {
            this.id = id;
            this.textureIdentifier = textureIdentifier;
        }
        
        public IconBuilder position(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }
        
        public IconBuilder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }
        
        public IconBuilder text(String text) {
            this.text = text;
            return this;
        }
        
        public IconBuilder textColor(int color) {
            this.textColor = color;
            return this;
        }
        
        public IconBuilder duration(int seconds) {
            this.durationSeconds = seconds;
            return this;
        }
        
        public IconBuilder alpha(float alpha) {
            this.alpha = alpha;
            return this;
        }
        
        public Icon build() {
            Icon icon = new Icon(id, textureIdentifier, x, y, width, height);
            icon.setText(text);
            icon.setTextColor(textColor);
            icon.setAlpha(alpha);
            // Only a positive duration makes the icon temporary. The default -1, zero and negative
            // values all leave it permanent, whereas Icon.setDuration(0) itself would make it
            // expire on its first update.
            if (durationSeconds > 0) {
                icon.setDuration(durationSeconds);
            }
            return icon;
        }
        
        public boolean buildAndRegister() {
            // On a duplicate id this returns false and the freshly built icon is dropped; the
            // already registered icon is kept unchanged.
            return registerIcon(build());
        }
    }
}
