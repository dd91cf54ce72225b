package net.telvodor.hudiconlib;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_310;

/**
 * Central manager for all HUD icons.
 * Handles registration, unregistration, and lifecycle management of icons.
 */
public class IconManager {
    private static IconManager instance;
    
    /**
     * Keyed by icon id. ConcurrentHashMap lets update and rendering iterate while the map changes
     * without ConcurrentModificationException. It rejects null keys, so an icon with a null id
     * throws NullPointerException here.
     */
    private final Map<String, Icon> icons = new ConcurrentHashMap<>();
    private final IconRenderer renderer;
    
    private IconManager() {
        this.renderer = new IconRenderer();
    }
    
    public static IconManager getInstance() {
        if (instance == null) {
            instance = new IconManager();
        }
        return instance;
    }
    
    /**
     * Registers an icon to be displayed on the HUD.
     * 
     * @param icon The icon to register
     * @return true if registration was successful, false if an icon with the same ID already exists
     */
    public boolean registerIcon(Icon icon) {
        // A second icon with an existing id is refused. The first one is kept and the new one is
        // never started.
        if (icons.containsKey(icon.getId())) {
            System.err.println("Icon with ID '" + icon.getId() + "' already exists!");
            return false;
        }
        
        icons.put(icon.getId(), icon);
        
        // Start temporary icons immediately
        if (!icon.isPermanent()) {
            // This is the only place the manager starts an icon. A duration set after registration
            // therefore leaves startTick at -1, and the icon is removed on the next update.
            icon.start();
        }
        
        return true;
    }
    
    /**
     * Removes an icon from the HUD.
     * 
     * @param iconId The ID of the icon to remove
     * @return true if the icon was found and removed
     */
    public boolean removeIcon(String iconId) {
        return icons.remove(iconId) != null;
    }
    
    /**
     * Gets an icon by its ID.
     * 
     * @param iconId The ID of the icon to retrieve
     * @return The icon, or null if not found
     */
    public Icon getIcon(String iconId) {
        return icons.get(iconId);
    }
    
    /**
     * Updates all icons and removes expired ones.
     * Should be called from the HUD render callback.
     */
    public void update() {
        class_310 client = class_310.method_1551();
        // Without a loaded world nothing is checked or removed, so temporary icons stay until a
        // world exists.
        if (client.field_1687 == null) {
            return;
        }
        
        // Expiry is measured in world time ticks, not in frames or wall-clock time.
        long currentTick = client.field_1687.method_8510();
        
        // Remove expired icons
        List<String> toRemove = new ArrayList<>();
        for (Icon icon : icons.values()) {
            if (!icon.update(currentTick)) {
                toRemove.add(icon.getId());
            }
        }
        
        for (String id : toRemove) {
            icons.remove(id);
        }
    }
    
    /**
     * Gets an iterable view of all active icons.
     * 
     * @return Iterable of icons
     */
    public Iterable<Icon> getAllIcons() {
        // A live view of the map, not a copy. Icons added or removed later show up in it.
        return icons.values();
    }
    
    /**
     * Gets the renderer for drawing icons.
     * 
     * @return The icon renderer
     */
    public IconRenderer getRenderer() {
        return renderer;
    }
    
    /**
     * Removes all icons from the HUD.
     */
    public void clearAll() {
        icons.clear();
    }
    
    /**
     * Gets the number of currently active icons.
     * 
     * @return The icon count
     */
    public int getIconCount() {
        return icons.size();
    }
    
    /**
     * Checks if an icon with the given ID exists.
     * 
     * @param iconId The ID to check
     * @return true if an icon with this ID exists
     */
    public boolean hasIcon(String iconId) {
        return icons.containsKey(iconId);
    }
    
    /**
     * Shows an icon by its ID.
     * 
     * @param iconId The ID of the icon to show
     * @return true if the icon was found and shown, false otherwise
     */
    public boolean showIcon(String iconId) {
        // Only visibility changes here; an expired temporary icon is still removed on the next
        // update.
        Icon icon = icons.get(iconId);
        if (icon != null) {
            icon.setVisible(true);
            return true;
        }
        return false;
    }
    
    /**
     * Hides an icon by its ID.
     * 
     * @param iconId The ID of the icon to hide
     * @return true if the icon was found and hidden, false otherwise
     */
    public boolean hideIcon(String iconId) {
        Icon icon = icons.get(iconId);
        if (icon != null) {
            icon.setVisible(false);
            return true;
        }
        return false;
    }
}
