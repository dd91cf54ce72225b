// Stand-in for the game client: the one running client, its loaded world, text renderer and texture manager.
package net.minecraft;

public class class_310 {
    private static class_310 instance;

    /** The loaded world, or null when none is. */
    public ClientWorld field_1687;
    public final class_327 field_1772 = new class_327();
    private final TextureManager textureManager = new TextureManager();

    /** Made once by the host, before the mod asks for it. */
    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public TextureManager method_1531() {
        return textureManager;
    }
}
