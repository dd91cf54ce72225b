package net.telvodor.hudiconlib;

/**
 * Represents different predefined positions for icons on the HUD.
 * These can be used to place icons in common locations.
 */
public enum IconPosition {
    // Top positions
    TOP_LEFT(5, 5),
    /**
     * Negative sentinels mean absolute coordinates of -1 or -2 cannot be expressed through this
     * enum.
     */
    TOP_CENTER(-1, 5),  // -1 means center horizontally
    TOP_RIGHT(-2, 5),   // -2 means align right
    
    // Middle positions
    CENTER_LEFT(5, -1), // -1 means center vertically
    CENTER(-1, -1),
    CENTER_RIGHT(-2, -1),
    
    // Bottom positions
    BOTTOM_LEFT(5, -2), // -2 means align bottom
    BOTTOM_CENTER(-1, -2),
    BOTTOM_RIGHT(-2, -2);
    
    private final int x;
    private final int y;
    
    IconPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }
    
    public int getX() {
        return x;
    }
    
    public int getY() {
        return y;
    }
    
    /**
     * Calculates the actual pixel coordinates based on screen dimensions.
     * 
     * @param screenWidth Current screen width
     * @param screenHeight Current screen height
     * @param iconWidth Icon width
     * @param iconHeight Icon height
     * @return Array with [x, y] coordinates in pixels
     */
    public int[] calculatePosition(int screenWidth, int screenHeight, int iconWidth, int iconHeight) {
        // -1 centres the icon and -2 puts it against the far edge with a 5 px margin; any other
        // value is used as-is. On 1920x1080 with a 16x16 icon, centre gives (952, 532) and the
        // bottom-right corner gives (1899, 1059). Integer division rounds odd remainders down.
        int actualX = x;
        int actualY = y;
        
        // Calculate X position
        if (x == -1) {
            // Center horizontally
            actualX = (screenWidth - iconWidth) / 2;
        } else if (x == -2) {
            // Align right
            actualX = screenWidth - iconWidth - 5;
        }
        
        // Calculate Y position
        if (y == -1) {
            // Center vertically
            actualY = (screenHeight - iconHeight) / 2;
        } else if (y == -2) {
            // Align bottom
            actualY = screenHeight - iconHeight - 5;
        }
        
        return new int[]{actualX, actualY};
    }
}
